package com.privinix.xxkt.module.receivers;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 自定激光推送Receiver
 */
public class CustomJGReceiver extends JPushMessageReceiver {
}
