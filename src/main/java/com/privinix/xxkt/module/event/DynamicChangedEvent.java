package com.privinix.xxkt.module.event;

/**
 * 动态状态改变
 * */
public class DynamicChangedEvent {
}
