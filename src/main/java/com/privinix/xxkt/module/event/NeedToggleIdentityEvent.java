package com.privinix.xxkt.module.event;

/**
 * 需主动切换身份
 * */
public class NeedToggleIdentityEvent {
}
