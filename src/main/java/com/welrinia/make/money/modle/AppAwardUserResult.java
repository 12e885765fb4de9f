package com.welrinia.make.money.modle;

/**
 * 当前用户的领奖信息: result {getTime, getNumber}, 无奖励时 result 为 null
 */
public class AppAwardUserResult extends BaseModle {
    private AppGetAward result;

    public AppGetAward getResult() {
        return result;
    }
}
