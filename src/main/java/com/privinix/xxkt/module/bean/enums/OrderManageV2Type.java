package com.privinix.xxkt.module.bean.enums;

/**
 * Replaces OrderManageType. Course list codes 0 to 4 stay below 10, and goods list codes are 10
 * and 11 rather than 2 and 3. Four-digit codes keep the older digit layout, and each status block
 * holds at most ten codes. Course statuses run 4100 to 4108 for school and 5100 to 5108 for
 * supplier. One more status fits at 4109 or 5109 before it would collide with the next block at
 * 4110 or 5110.
 */
public enum OrderManageV2Type {
    /**
     * 0:课程订单-购买
     */
    COURSE_ORDER_PURCHASE(0),

    /**
     * 1:课程订单-回县
     */
    COURSE_ORDER_ORG_HOME(1),

    /**
     * 2:课程订单-待开课
     */
    COURSE_ORDER_OPEN(2),

    /**
     * 3:课程订单-待结算
     */
    COURSE_ORDER_SETTLEMENT(3),

    /**
     * 4:课程订单-订单管理
     */
    COURSE_ORDER_ORDER_MANAGE(4),

    /**
     * 10:物品订单-购买
     */
    GOODS_ORDER_PURCHASE(10),

    /**
     * 11:物品订单-回县
     */
    GOODS_ORDER_ORG_HOME(11),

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
     * 4104:课程订单 - 未开课
     */
    COURSE_SCHOOL_1_WKQ(4104),
    /**
     * 4105:课程订单 - 已开课
     */
    COURSE_SCHOOL_1_YKQ(4105),
    /**
     * 4106:课程订单 - 未结算
     */
    COURSE_SCHOOL_1_WJS(4106),
    /**
     * 4107:课程订单 - 待支付
     */
    COURSE_SCHOOL_1_DZF(4107),
    /**
     * 4108:课程订单 - 已结算
     */
    COURSE_SCHOOL_1_YJS(4108),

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
     * 5102:课程订单 - 已编辑
     */
    COURSE_SUPPLIER_1_EDIT_ORDER(5102),
    /**
     * 5103:课程订单 - 未开课
     */
    COURSE_SUPPLIER_1_WKQ(5103),
    /**
     * 5104:课程订单 - 已开课
     */
    COURSE_SUPPLIER_1_YKQ(5104),
    /**
     * 5105:课程订单 - 待提交
     */
    COURSE_SUPPLIER_1_DTJ(5105),
    /**
     * 5106:课程订单 - 未结算
     */
    COURSE_SUPPLIER_1_WJS(5106),
    /**
     * 5107:课程订单 - 待支付
     */
    COURSE_SUPPLIER_1_DZF(5107),
    /**
     * 5108:课程订单 - 已结算
     */
    COURSE_SUPPLIER_1_YJS(5108),

    /**
     * 5110:课程订单 - 待接单(机构)
     */
    COURSE_SUPPLIER_1_ORG_DJY(5110),

    /**
     * 5111:课程订单 - 已拆解(机构)
     */
    COURSE_SUPPLIER_1_ORG_YCJ(5111),

    /**
     * 5112:课程订单 - 已编辑(机构)
     */
    COURSE_SUPPLIER_1_ORG_EDIT_ORDER(5112),

    /**
     * 5200:课程订单 - 待结算
     */
    COURSE_SUPPLIER_2_DJY(5200),

    /**
     * 5201:课程订单 - 已拆解
     */
    COURSE_SUPPLIER_2_YCJ(5201),

    /**
     * 5202:课程订单 - 已编辑
     */
    COURSE_SUPPLIER_2_EDIT_ORDER(5202),
    /**
     * 5203:课程订单 - 未开课
     */
    COURSE_SUPPLIER_2_WKQ(5203),
    /**
     * 5204:课程订单 - 已开课
     */
    COURSE_SUPPLIER_2_YKQ(5204),
    /**
     * 5205:课程订单 - 待提交
     */
    COURSE_SUPPLIER_2_DTJ(5205),
    /**
     * 5206:课程订单 - 未结算
     */
    COURSE_SUPPLIER_2_WJS(5206),
    /**
     * 5207:课程订单 - 待支付
     */
    COURSE_SUPPLIER_2_DZF(5207),
    /**
     * 5208:课程订单 - 已结算
     */
    COURSE_SUPPLIER_2_YJS(5208),

    /**
     * 5210:课程订单 - 待结算(机构)
     */
    COURSE_SUPPLIER_2_ORG_DJY(5210),

    /**
     * 5211:课程订单 - 已拆解(机构)
     */
    COURSE_SUPPLIER_2_ORG_YCJ(5211),

    /**
     * 5212:课程订单 - 已编辑(机构)
     */
    COURSE_SUPPLIER_2_ORG_EDIT_ORDER(5212),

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
     * Set only in the constructor. No lookup from an int back to a constant is defined, and
     * declaration order is not numeric order: the 5120 block follows 5212.
     */
    private int value;

    OrderManageV2Type(int i) {
        value = i;
    }

    public int getValue() {
        return value;
    }
}
