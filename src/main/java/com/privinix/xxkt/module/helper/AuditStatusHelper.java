/*
 * Maps an integer review status code to the Chinese label shown to users, through a lazily created
 * shared instance.
 */
package com.privinix.xxkt.module.helper;

/**
 * 审核状态描述工具类
 */
public class AuditStatusHelper {
    public static AuditStatusHelper instance = null;

    public static AuditStatusHelper getInstance() {
        if (null == instance) {
            synchronized (AuditStatusHelper.class) {
                if (null == instance) {
                    instance = new AuditStatusHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Codes -1, 1, 2, 3 and 4 give labels for not submitted, in review, approved, rejected and
     * awaiting confirmation; 0 and any other value fall through to "未知".
     */
    public String getStatusText(int status) {
        String statusText = "未知";
        switch (status) {
            case -1:
                statusText = "未提交审核";
                break;
            case 1:
                statusText = "审核中...";
                break;
            case 2:
                statusText = "审核通过";
                break;
            case 3:
                statusText = "未通过";
                break;
            case 4:
                statusText = "待确认";
                break;
        }
        return statusText;
    }
}
