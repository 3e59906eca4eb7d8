package com.privinix.xxkt.module.services;

import cn.jpush.android.service.JCommonService;

/**
 * 自定义激光推送服务
 */
public class CustomJGService extends JCommonService {
}
