/*
 * Response model for the home-screen bottom image; its nested result holds only the upload path
 * string.
 */
package com.welrinia.make.money.modle;

/**
 * 首页底部图片: result {uploadPath}
 */
public class HomeImgModle extends BaseModle {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String uploadPath;

        public String getUploadPath() {
            return uploadPath;
        }
    }
}
