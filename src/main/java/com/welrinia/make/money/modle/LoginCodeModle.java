/*
 * Response model for the SMS verification code request; its nested result carries the code as a
 * string.
 */
package com.welrinia.make.money.modle;

/**
 * 短信验证码: result {verCode}
 */
public class LoginCodeModle extends BaseModle {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String verCode;

        public String getVerCode() {
            return verCode;
        }
    }
}
