package com.welrinia.make.money.modle;

/**
 * 一条领奖记录: {nikename, getTime, getNumber}
 */
public class AppGetAward {
    private String nikename;
    private String getTime;
    private String getNumber;

    public String getNikename() {
        return nikename;
    }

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
