/*
 * Response model for the award-record list: the status code and message from BaseModle, plus a
 * result object that wraps the list of award records.
 */
package com.welrinia.make.money.modle;

import java.util.List;

/**
 * 领奖记录列表: result {records: [AppGetAward]}
 */
public class AppAwardResult extends BaseModle {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<AppGetAward> records;

        public List<AppGetAward> getRecords() {
            return records;
        }
    }
}
