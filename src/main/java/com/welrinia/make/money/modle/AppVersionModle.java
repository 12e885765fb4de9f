/*
 * Response model for the latest-version query. Besides the shared code and message, the nested
 * result holds the version number and name, the package download address, a forced-update flag and
 * the change notes.
 */
package com.welrinia.make.money.modle;

/**
 * 最新版本: result {versionNum, versionName, apkPackageUrl, isForced, editContent}
 */
public class AppVersionModle extends BaseModle {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The version number is kept as a string, so comparing it with an int version code needs a
         * parse first.
         */
        private String versionNum;
        private String versionName;
        private String apkPackageUrl;
        /**
         * isForced is an int flag, not a boolean, so callers test it against a number.
         */
        private int isForced;
        private String editContent;

        public String getVersionNum() {
            return versionNum;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getApkPackageUrl() {
            return apkPackageUrl;
        }

        public int getIsForced() {
            return isForced;
        }

        public String getEditContent() {
            return editContent;
        }
    }
}
