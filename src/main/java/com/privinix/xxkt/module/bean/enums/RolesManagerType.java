/*
 * Lists role and permission codes, each constant bound to an int that getValue exposes and
 * toString prints. Codes come in families: a three-digit code, plus four-digit codes formed by
 * appending one digit to it. For every four-digit value, value / 10 gives the three-digit code it
 * extends. The leading digit follows the legends above: 1 parents, 2 organisation, 4 school, 5
 * supplier, 6 operating platform.
 */
package com.privinix.xxkt.module.bean.enums;

/**
 * Worked example: SCHOOL_1_STAFF_TEACHING_DIRECTOR is 4102, and 4102 / 10 = 410, the code of
 * SCHOOL_1_STAFF. Every three-digit code is below 1000 and every four-digit code is at least 1000,
 * so the tiers never overlap. Each code is currently distinct, but nothing here enforces that when
 * a constant is added.
 */
public enum RolesManagerType {
    /**
     * 110:用于用户-家长端-ACT
     */
    PARENTS_ACT(110),

    /**
     * 1100:用于用户-家长端-ACT
     */
    PARENTS_ACT_ALL(1100),

    /**
     * 210:用于用户-组织-老师-ACT
     */
    ORG_1_TEACHERS(210),

    /**
     * 2100:用于用户-组织-老师-TEACHERS_ALL
     */
    ORG_1_TEACHERS_ALL(2100),

    /**
     * 2101:用于用户-组织-老师-课程认证
     */
    ORG_1_TEACHERS_AUTH(2101),

    /**
     * 211:用于用户-组织-老师-增加老师-TEACHERS_ADD
     */
    ORG_1_TEACHERS_ADD(211),

    /**
     * 2110:用于用户-组织-老师-TEACHERS_ADD_ALL
     */
    ORG_1_TEACHERS_ADD_ALL(2110),

    /**
     * 212:用于用户-组织-老师-组织管理
     */
    ORG_1_ORG_MANAGER(212),

    /**
     * 2120:用于用户-组织-老师-ORG_MANAGER_ALL
     */
    ORG_1_ORG_MANAGER_ALL(2120),

    /**
     * 220:用于用户-组织-管理员-ACT
     */
    ORG_2_ORG_MANAGER(220),

    /**
     * 2200:用于用户-组织-管理员-ACT
     */
    ORG_2_ORG_MANAGER_ALL(2200),

    /**
     * 410:用于用户-校园-校园员工-ACT
     */
    SCHOOL_1_STAFF(410),

    /**
     * 4100:用于用户-校园-校园员工-校园校长
     */
    SCHOOL_1_STAFF_LEADER(4100),

    /**
     * 4101:用于用户-校园-校园员工-班主任
     */
    SCHOOL_1_STAFF_CLASS_TEACHER(4101),

    /**
     * 4102:用于用户-校园-校园员工-教务主管
     */
    SCHOOL_1_STAFF_TEACHING_DIRECTOR(4102),

    /**
     * 4103:用于用户-校园-校园员工-校园认证
     */
    SCHOOL_1_STAFF_AUTH(4103),

    /**
     * 411:用于用户-校园-课程编辑-ACT
     */
    SCHOOL_1_ACT(411),

    /**
     * 4110:用于用户-校园-课程编辑-ACT
     */
    SCHOOL_1_ACT_ALL(4110),

    /**
     * 412:用于用户-校园-供应商-超级管理员
     */
    SCHOOL_1_SUPPLIER_SUPER_MANAGE(412),

    /**
     * 4120:用于用户-校园-供应商-超级管理员
     */
    SCHOOL_1_SUPPLIER_SUPER_MANAGE_ALL(4120),

    /**
     * 413:用于用户-校园-供应商-普通管理员
     */
    SCHOOL_1_SUPPLIER_GENERAL_MANAGE(413),

    /**
     * 4130:用于用户-校园-供应商-普通管理员
     */
    SCHOOL_1_SUPPLIER_GENERAL_MANAGE_ALL(4130),

    /**
     * 414:用于用户-校园-供应商-更换班主任
     */
    SCHOOL_1_CHANGE_CLASS_TEACHER(414),

    /**
     * 4140:用于用户-校园-供应商-更换班主任
     */
    SCHOOL_1_CHANGE_CLASS_TEACHER_ALL(4140),

    /**
     * 415:用于用户-校园-供应商-校园变更
     */
    SCHOOL_1_SCHOOL_LEADER(415),

    /**
     * 4150:用于用户-校园-供应商-校园变更
     */
    SCHOOL_1_SCHOOL_LEADER_ALL(4150),

    /**
     * 420:用于用户-校园-校管端-更换班主任
     */
    SCHOOL_2_ACT(420),

    /**
     * 4200:用于用户-校园-校管端-更换班主任
     */
    SCHOOL_2_ACT_ALL(4200),

    /**
     * 421:用于用户-校园-校管端-校园变更
     */
    SCHOOL_2_SCHOOL_LEADER(421),

    /**
     * 4210:用于用户-校园-校管端-校园变更
     */
    SCHOOL_2_SCHOOL_LEADER_ALL(4210),

    /**
     * 430:用于用户-校园-校管端-更换班主任
     */
    SCHOOL_3_ACT(430),

    /**
     * 4300:用于用户-校园-校管端-更换班主任
     */
    SCHOOL_3_ACT_ALL(4300),

    /**
     * 431:用于用户-校园-校管端-校园变更
     */
    SCHOOL_3_CHANGE_CLASS_TEACHER(431),

    /**
     * 4310:用于用户-校园-校管端-校园变更
     */
    SCHOOL_3_CHANGE_CLASS_TEACHER_ALL(4310),

    /**
     * 432:用于用户-校园-校管端-校园变更
     */
    SCHOOL_3_SCHOOL_LEADER(432),


    /**
     * 4320:用于用户-校园-校管端-校园变更
     */
    SCHOOL_3_SCHOOL_LEADER_ALL(4320),

    /**
     * 510:用于供应商-普通供应商-员工-ACT
     */
    SUPPLIER_1_STAFF(510),

    /**
     * 5100:用于供应商-普通供应商-员工-综合管理
     */
    SUPPLIER_1_STAFF_GENERAL_MANAGEMENT(5100),

    /**
     * 5101:用于供应商-普通供应商-员工-组织管理
     */
    SUPPLIER_1_STAFF_ORG_MANAGEMENT(5101),

    /**
     * 5102:用于供应商-普通供应商-员工-供应商认证
     */
    SUPPLIER_1_STAFF_AUTH(5102),

    /**
     * 511:用于用户-普通供应商-组织变更-ACT
     */
    SUPPLIER_1_ORG(511),

    /**
     * 5110:用于用户-普通供应商-组织变更-ACT
     */
    SUPPLIER_1_ORG_ALL(5110),

    /**
     * 512:用于用户-普通供应商-课程编辑-ACT
     */
    SUPPLIER_1_ACT(512),

    /**
     * 5120:用于用户-普通供应商-课程编辑-ACT
     */
    SUPPLIER_1_ACT_ALL(5120),

    /**
     * 513:用于用户-普通供应商-组织管理员-ACT
     */
    SUPPLIER_1_ORG_MANAGER(513),

    /**
     * 5130:用于用户-普通供应商-组织管理员-ACT
     */
    SUPPLIER_1_ORG_MANAGER_ALL(5130),

    /**
     * 514:用于用户-普通供应商-组织课程-ACT
     */
    SUPPLIER_1_ORG_ACT(514),

    /**
     * 5140:用于用户-普通供应商-组织课程-ACT
     */
    SUPPLIER_1_ORG_ACT_ALL(5140),

    /**
     * 515:用于用户-普通供应商-校区变更-ACT
     */
    SUPPLIER_1_SCHOOL(515),

    /**
     * 5150:用于用户-普通供应商-校区变更-ACT
     */
    SUPPLIER_1_SCHOOL_ALL(5150),

    /**
     * 516:用于用户-普通供应商-观摩老师-ACT
     */
    SUPPLIER_1_SCHOOL_TOUR_TEACHER(516),

    /**
     * 5160:用于用户-普通供应商-观摩老师-ACT
     */
    SUPPLIER_1_SCHOOL_TOUR_TEACHER_ALL(5160),

    /**
     * 517:用于用户-普通供应商-校园认证员工-ACT
     */
    SUPPLIER_1_SCHOOL_AUTH_STAFF(517),

    /**
     * 5170:用于用户-普通供应商-校园认证员工-ACT
     */
    SUPPLIER_1_SCHOOL_AUTH_STAFF_ALL(5170),

    /**
     * 518:用于用户-普通供应商-更换班主任-ACT
     */
    SUPPLIER_1_CHANGE_CLASS_TEACHER(518),

    /**
     * 5180:用于用户-普通供应商-更换班主任-ACT
     */
    SUPPLIER_1_CHANGE_CLASS_TEACHER_ALL(5180),

    /**
     * 519:用于用户-普通供应商-超级管理员-ACT
     */
    SUPPLIER_1_SUPER_MANAGER(519),

    /**
     * 5190:用于用户-普通供应商-超级管理员-ACT
     */
    SUPPLIER_1_SUPER_MANAGER_ALL(5190),

    /**
     * 520:用于用户-报备供应商-组织变更-ACT
     */
    SUPPLIER_2_ORG(520),

    /**
     * 5200:用于用户-报备供应商-组织变更-ACT
     */
    SUPPLIER_2_ORG_ALL(5200),

    /**
     * 521:用于用户-报备供应商-课程编辑-ACT
     */
    SUPPLIER_2_ACT(521),

    /**
     * 5210:用于用户-报备供应商-课程编辑-ACT
     */
    SUPPLIER_2_ACT_ALL(5210),

    /**
     * 522:用于用户-报备供应商-组织管理员-ACT
     */
    SUPPLIER_2_ORG_MANAGER(522),

    /**
     * 5220:用于用户-报备供应商-组织管理员-ACT
     */
    SUPPLIER_2_ORG_MANAGER_ALL(5220),

    /**
     * 523:用于用户-报备供应商-组织课程-ACT
     */
    SUPPLIER_2_ORG_ACT(523),

    /**
     * 5230:用于用户-报备供应商-组织课程-ACT
     */
    SUPPLIER_2_ORG_ACT_ALL(5230),

    /**
     * 524:用于用户-报备供应商-更换班主任-ACT
     */
    SUPPLIER_2_CHANGE_CLASS_TEACHER(524),

    /**
     * 5240:用于用户-报备供应商-更换班主任-ACT
     */
    SUPPLIER_2_CHANGE_CLASS_TEACHER_ALL(5240),

    /**
     * 525:用于用户-报备供应商-超级管理员-ACT
     */
    SUPPLIER_2_SUPER_MANAGER(525),

    /**
     * 5250:用于用户-报备供应商-超级管理员-ACT
     */
    SUPPLIER_2_SUPER_MANAGER_ALL(5250),

    /**
     * 610:用于用户-运营平台-校园管理-ACT
     */
    PLATFORM_1_SCHOOL(610),

    /**
     * 6100:用于用户-运营平台-校园管理-校园认证
     */
    PLATFORM_1_SCHOOL_ALL(6100),

    /**
     * 6101:用于用户-运营平台-校园管理-校园认证
     */
    PLATFORM_1_SCHOOL_AUTH(6101),

    /**
     * 611:用于用户-运营平台-校园变更-ACT
     */
    PLATFORM_1_SCHOOL_LEADER(611),

    /**
     * 6110:用于用户-运营平台-校园变更-校园认证
     */
    PLATFORM_1_SCHOOL_LEADER_ALL(6110),

    /**
     * 612:用于用户-运营平台-供应商管理
     */
    PLATFORM_1_SUPPLIER(612),

    /**
     * 6120:用于用户-运营平台-供应商管理
     */
    PLATFORM_1_SUPPLIER_ALL(6120),

    /**
     * 6121:用于用户-运营平台-供应商管理
     */
    PLATFORM_1_SUPPLIER_AUTH(6121),

    /**
     * 613:用于用户-运营平台-供应商管理员
     */
    PLATFORM_1_SUPPLIER_MANAGER(613),

    /**
     * 6130:用于用户-运营平台-供应商管理员
     */
    PLATFORM_1_SUPPLIER_MANAGER_ALL(6130),

    /**
     * 614:用于用户-运营平台-联盟管理
     */
    PLATFORM_1_LEAGUE(614),

    /**
     * 6140:用于用户-运营平台-联盟申请
     */
    PLATFORM_1_LEAGUE_APPLY(6140),

    /**
     * 6141:用于用户-运营平台-联盟确认
     */
    PLATFORM_1_LEAGUE_CONFIRMED(6141);

    /**
     * Declaration order interleaves the tiers (110, 1100, 210, 2100, and so on), so ordinal() does
     * not match the code. PARENTS_ACT has ordinal 0 but value 110, so the ordinal cannot stand in
     * for this value.
     */
    public int value;

    /**
     * Each constant stores its code once during class initialisation. No method maps an int back
     * to a constant, so such a lookup has to scan values() and compare getValue.
     */
    RolesManagerType(int i) {
        value = i;
    }

    /**
     * Returns the same int the public field holds, the code set in the constructor.
     */
    public int getValue() {
        return value;
    }

    /**
     * Prints only the code, not the constant name, so SCHOOL_1_STAFF_AUTH prints as
     * RolesManagerType{value=4103}. name() still returns the constant name, and valueOf(String)
     * matches on that name, so it cannot parse this output.
     */
    @Override
    public String toString() {
        return "RolesManagerType{" +
                "value=" + value +
                '}';
    }
}
