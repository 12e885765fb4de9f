/*
 * Response model for the ranking and member lists: the shared code and message, plus a result that
 * wraps the user entries.
 */
package com.welrinia.make.money.modle;

import java.util.List;

/**
 * 排行/会员列表: result {records: [RankModle]}
 */
public class RankResult extends BaseModle {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<RankModle> records;

        public List<RankModle> getRecords() {
            return records;
        }
    }
}
