package com.privinix.xxkt.module.event;

/**
 * 切换年份
 * */
public class YearScopeChangeEvent {
}
