// Stand-in for the Qiniu SDK's Zone (com.qiniu.android.common): an upload region, known by its host.
package com.qiniu.android.common;

public abstract class Zone {
    public abstract String upHost(String token, boolean useHttps, String frozenDomain);
}
