/*
 * One user entry in the ranking and member lists. The answer total is an int, while the award
 * total and VIP time stay strings as they were received.
 */
package com.welrinia.make.money.modle;

/**
 * 排行/会员列表中的一个用户
 */
public class RankModle {
    private String nikename;
    private String avatar;
    private int askTotal;
    private String getAwardTotal;
    private String vipTime;

    public String getNikename() {
        return nikename;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAskTotal() {
        return askTotal;
    }

    public String getGetAwardTotal() {
        return getAwardTotal;
    }

    public String getVipTime() {
        return vipTime;
    }
}
