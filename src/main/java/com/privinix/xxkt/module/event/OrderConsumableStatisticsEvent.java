package com.privinix.xxkt.module.event;

/**
 * 消耗统计变更
 * */
public class OrderConsumableStatisticsEvent {
}
