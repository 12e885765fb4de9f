/*
 * Response model for the app config list: the shared code and message, plus a result object that
 * wraps the config entries.
 */
package com.welrinia.make.money.modle;

import java.util.List;

/**
 * app 配置列表: result {records: [AppInfo]}
 */
public class AppInfoResult extends BaseModle {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<AppInfo> records;

        public List<AppInfo> getRecords() {
            return records;
        }
    }
}
