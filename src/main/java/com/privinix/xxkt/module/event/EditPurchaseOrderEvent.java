package com.privinix.xxkt.module.event;

/**
 * 编辑采购订单
 * */
public class EditPurchaseOrderEvent {
}
