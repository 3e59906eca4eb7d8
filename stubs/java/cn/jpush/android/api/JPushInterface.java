// Stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api), which is not served: push needs
// JPush's servers and a device. It keeps what it was told (debug mode, initialised context), finds the
// app's push receiver and service on init by the manifest actions the SDK looks for, and delivers nothing.
package cn.jpush.android.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class JPushInterface {
    public static boolean debugMode;
    public static Context context;
    public static ComponentName receiver;
    public static ComponentName service;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context ctx) {
        context = ctx != null ? ctx.getApplicationContext() : null;
        if (context != null) {
            Intent message = new Intent("cn.jpush.android.intent.RECEIVER_MESSAGE").setPackage(context.getPackageName());
            List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(message, 0);
            receiver = receivers.isEmpty() ? null : new ComponentName(context, receivers.get(0).activityInfo.name);
            Intent user = new Intent("cn.jiguang.user.service.action").setPackage(context.getPackageName());
            ResolveInfo found = context.getPackageManager().resolveService(user, 0);
            service = found == null ? null : new ComponentName(context, found.serviceInfo.name);
        }
    }
}
