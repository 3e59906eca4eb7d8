package com.privinix.xxkt.module.bean.enums;

/**
 * Superseded by OrderManageV2Type but not interchangeable with it. Goods purchase and goods return
 * are 2 and 3 here but 10 and 11 there. 5102, 5112, 5202 and 5212 mean 可签课次 here but 已编辑 there. A
 * stored code must be read with the enum that wrote it.
 */
@Deprecated
public enum OrderManageType {
    /**
     * 0:课程订单-购买
     */
    COURSE_ORDER_PURCHASE(0),

    /**
     * 1:课程订单-回县
     */
    COURSE_ORDER_ORG_HOME(1),

    /**
     * 2:物品订单-购买
     */
    GOODS_ORDER_PURCHASE(2),

    /**
     * 3:物品订单-回县
     */
    GOODS_ORDER_ORG_HOME(3),

    /**
     * 4100:课程订单 - 未提交
     */
    COURSE_SCHOOL_1_WTJ(4100),

    /**
     * 4101:课程订单 - 已下单
     */
    COURSE_SCHOOL_1_YXD(4101),

    /**
     * 4102:课程订单 - 已拆解
     */
    COURSE_SCHOOL_1_YCJ(4102),

    /**
     * 4103:课程订单 - 已编辑
     */
    COURSE_SCHOOL_1_EDIT_ORDER(4103),

    /**
     * 4110:物品订单 - 未提交
     */
    GOODS_SCHOOL_1_WTJ(4110),

    /**
     * 4111:物品订单 - 待审核
     */
    GOODS_SCHOOL_1_DSH(4111),

    /**
     * 4112:物品订单 - 已完成
     */
    GOODS_SCHOOL_1_YWC(4112),

    /**
     * 4113:物品订单 - 已编辑
     */
    GOODS_SCHOOL_1_EDIT_ORDER(4113),

    /**
     * 5100:课程订单 - 待接单
     */
    COURSE_SUPPLIER_1_DJY(5100),

    /**
     * 5101:课程订单 - 已拆解
     */
    COURSE_SUPPLIER_1_YCJ(5101),

    /**
     * 5102:课程订单 - 可签课次
     */
    COURSE_SUPPLIER_1_KQKC(5102),

    /**
     * 5110:课程订单 - 待接单(机构)
     */
    COURSE_SUPPLIER_1_ORG_DJY(5110),

    /**
     * 5111:课程订单 - 已拆解(机构)
     */
    COURSE_SUPPLIER_1_ORG_YCJ(5111),

    /**
     * 5112:课程订单 - 可签课次(机构)
     */
    COURSE_SUPPLIER_1_ORG_KQKC(5112),

    /**
     * 5200:课程订单 - 待结算
     */
    COURSE_SUPPLIER_2_DJY(5200),

    /**
     * 5201:课程订单 - 已拆解
     */
    COURSE_SUPPLIER_2_YCJ(5201),

    /**
     * 5202:课程订单 - 可签课次
     */
    COURSE_SUPPLIER_2_KQKC(5202),

    /**
     * 5210:课程订单 - 待结算(机构)
     */
    COURSE_SUPPLIER_2_ORG_DJY(5210),

    /**
     * 5211:课程订单 - 已拆解(机构)
     */
    COURSE_SUPPLIER_2_ORG_YCJ(5211),

    /**
     * 5212:课程订单 - 可签课次(机构)
     */
    COURSE_SUPPLIER_2_ORG_KQKC(5212),
    /**
     * 5120:物品订单 - 待接单
     */
    GOODS_SUPPLIER_1_DJY(5120),

    /**
     * 5121:物品订单 - 待发货
     */
    GOODS_SUPPLIER_1_DFH(5121),

    /**
     * 5122:物品订单 - 已完成
     */
    GOODS_SUPPLIER_1_YWC(5122),

    /**
     * 5130:物品订单 - 待接单(机构)
     */
    GOODS_SUPPLIER_1_ORG_DJY(5130),

    /**
     * 5131:物品订单 - 外部待发货(机构)
     */
    GOODS_SUPPLIER_1_ORG_DFH(5131),

    /**
     * 5132:物品订单 - 已完成(机构)
     */
    GOODS_SUPPLIER_1_ORG_YWC(5132),

    /**
     * 5220:物品订单 - 待结算
     */
    GOODS_SUPPLIER_2_DJY(5220),

    /**
     * 5221:物品订单 - 待发货
     */
    GOODS_SUPPLIER_2_DFH(5221),

    /**
     * 5222:物品订单 - 已完成
     */
    GOODS_SUPPLIER_2_YWC(5222),

    /**
     * 5230:物品订单 - 待结算(机构)
     */
    GOODS_SUPPLIER_2_ORG_DJY(5230),

    /**
     * 5231:物品订单 - 已发货(机构)
     */
    GOODS_SUPPLIER_2_ORG_DFH(5231),

    /**
     * 5232:物品订单 - 已完成(机构)
     */
    GOODS_SUPPLIER_2_ORG_YWC(5232);

    /**
     * Four-digit codes read digit by digit: 4 for school or 5 for supplier, then the numeral in
     * the name, then the order kind, then the status. For example, 5231 is SUPPLIER_2, goods for
     * an org, 已发货. Declaration order is not numeric order: the 5120 block follows 5212.
     */
    private int value;

    OrderManageType(int i) {
        value = i;
    }

    public int getValue() {
        return value;
    }
}
