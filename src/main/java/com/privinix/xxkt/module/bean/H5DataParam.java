/*
 * Pairs a URL with a TYPE constant; each constant carries an int value from 0 to 3 that equals its
 * declaration order.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;

public class H5DataParam implements Serializable {
    public enum TYPE {
        /**
         * 云课堂
         */
        CLOUD_CLASSROOM(0),
        /**
         * 最新动态
         */
        LATEST_NEWS(1),
        /**
         * 用户协议
         */
        USER_AGREEMENT(2),
        /**
         * 隐私策略
         */
        PRIVACY_POLICY(3);
        public int value;

        TYPE(int value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Prints only the value, so H5DataParam.toString shows USER_AGREEMENT as
            // type=TYPE{value=2} instead of its constant name.
            return "TYPE{" +
                    "value=" + value +
                    '}';
        }
    }

    /**
     * Null until setType is called, in which case toString prints type=null.
     */
    private TYPE type;
    private String url;

    public TYPE getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "H5DataParam{" +
                "type=" + type +
                ", url='" + url + '\'' +
                '}';
    }
}
