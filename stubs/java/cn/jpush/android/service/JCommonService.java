// Stand-in for the JPush SDK's JCommonService (cn.jpush.android.service), which is not served.
// A plain service that binds nothing: the stand-in SDK keeps no connection to push servers.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
