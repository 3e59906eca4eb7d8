package com.privinix.xxkt.module.event;

/**
 * 结算结束
 * */
public class OrderSettlementEvent {
}
