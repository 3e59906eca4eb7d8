package com.privinix.xxkt.module.event;

/**
 * 孩子信息变更
 * */
public class ChildrenInfoChangedEvent {
}
