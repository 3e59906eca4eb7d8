package com.privinix.xxkt.module.event;

/**
 * 订单确认成交
 * */
public class OrderAffirmDealEvent {
}
