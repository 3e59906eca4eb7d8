// Stand-in for the Qiniu SDK's FixedZone (com.qiniu.android.common): a region with a fixed upload
// host. Only the region the code names (zone2, South China) is held.
package com.qiniu.android.common;

public final class FixedZone extends Zone {
    public static final Zone zone2 = new FixedZone("upload-z2.qiniup.com");

    private final String host;

    public FixedZone(String host) {
        this.host = host;
    }

    @Override
    public String upHost(String token, boolean useHttps, String frozenDomain) {
        return (useHttps ? "https://" : "http://") + host;
    }
}
