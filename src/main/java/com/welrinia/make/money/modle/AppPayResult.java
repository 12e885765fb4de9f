/*
 * Response model for the order call; its nested result carries only a url string, read through
 * getUrl.
 */
package com.welrinia.make.money.modle;

/**
 * 开通会员订单: result {url}
 */
public class AppPayResult extends BaseModle {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
