/*
 * Response model for the withdrawal-record list: the shared code and message, plus a result that
 * wraps the records.
 */
package com.welrinia.make.money.modle;

import java.util.List;

/**
 * 提现记录列表: result {records: [TakeRecordModle]}
 */
public class TakeRecordResult extends BaseModle {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<TakeRecordModle> records;

        public List<TakeRecordModle> getRecords() {
            return records;
        }
    }
}
