// Stand-in for the JPush SDK's JPushMessageReceiver (cn.jpush.android.service), which is not served.
// A plain broadcast receiver: the stand-in SDK sends no push messages, so it has nothing to hand on.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
