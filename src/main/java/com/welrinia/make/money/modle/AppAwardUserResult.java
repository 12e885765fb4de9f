package com.welrinia.make.money.modle;

/**
 * 当前用户的领奖信息: result {getTime, getNumber}, 无奖励时 result 为 null
 */
public class AppAwardUserResult extends BaseModle {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String getTime;
        private String getNumber;

        public String getGetTime() {
            return getTime;
        }

        public String getGetNumber() {
            return getNumber;
        }
    }
}
