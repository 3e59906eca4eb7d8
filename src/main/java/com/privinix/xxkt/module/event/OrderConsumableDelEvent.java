package com.privinix.xxkt.module.event;

/**
 * 删除耗材
 * */
public class OrderConsumableDelEvent {
}
