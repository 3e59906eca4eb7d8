package com.privinix.xxkt.module.network.bean;

/**
 * Organization in a request: its id (oId). OrgFullParam adds the other organization fields.
 */
public class OrgParam {
    private String oId;

    public void setoId(String oId) {
        this.oId = oId;
    }

    @Override
    public String toString() {
        return "OrgParam{" +
                "oId='" + oId + '\'' +
                '}';
    }
}
