package com.privinix.xxkt.module.event;

/**
 * 退出登录
 * */
public class ExitLoginEvent {
}
