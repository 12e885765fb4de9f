/*
 * Read-only withdrawal record. The type, amount, creation time and rejection reason are all
 * strings, so the amount must be parsed before any arithmetic.
 */
package com.welrinia.make.money.modle;

/**
 * 一条提现记录; withdrawalType "0" 申请中, "1" 已通过, "2" 未通过
 */
public class TakeRecordModle {
    private String withdrawalType;
    private String money;
    private String createTime;
    private String errorReason;

    public String getWithdrawalType() {
        return withdrawalType;
    }

    public String getMoney() {
        return money;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getErrorReason() {
        return errorReason;
    }
}
