/*
 * One award record with its time and amount as strings; the amount also has a setter, so a caller
 * can replace it after parsing.
 */
package com.welrinia.make.money.modle;

/**
 * 一条领奖记录: {getTime, getNumber}
 */
public class AppGetAward {
    private String getTime;
    private String getNumber;

    public String getGetTime() {
        return getTime;
    }

    public String getGetNumber() {
        return getNumber;
    }

    public void setGetNumber(String getNumber) {
        this.getNumber = getNumber;
    }
}
