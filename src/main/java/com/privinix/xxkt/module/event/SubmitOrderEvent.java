package com.privinix.xxkt.module.event;

/**
 * 提交订单
 * */
public class SubmitOrderEvent {
}
