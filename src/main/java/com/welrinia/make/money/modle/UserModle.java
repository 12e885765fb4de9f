/*
 * Response model for the current user's profile. The nested result mixes int counters and flags
 * with string amounts, so callers read the int fields directly and parse the string ones.
 */
package com.welrinia.make.money.modle;

/**
 * 用户信息: result 为用户 (余额、金币、精力值为字符串, 由调用方解析)
 */
public class UserModle extends BaseModle {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        /**
         * Level, VIP flag and the ask counters are ints and default to 0 when the response omits
         * them.
         */
        private int level;
        /**
         * Balance, gold coins and energy value are strings, so callers must parse them before
         * comparing or adding.
         */
        private String balance;
        private String goldCoin;
        private String energyValue;
        /**
         * VIP state is an int flag that callers test against a number, not a boolean.
         */
        private int isVip;
        private int askTotal;
        /**
         * Today's answer count and today's correct-answer count are separate fields, so a correct
         * rate is todayAskRightNum / todayAskNum, with 0 asks as a case to guard.
         */
        private int todayAskNum;
        private int todayAskRightNum;
        private String phone;
        private String avatar;
        private String nikename;
        private String aliNum;
        private String aliName;

        public String getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getBalance() {
            return balance;
        }

        public String getGoldCoin() {
            return goldCoin;
        }

        public String getEnergyValue() {
            return energyValue;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getAskTotal() {
            return askTotal;
        }

        public int getTodayAskNum() {
            return todayAskNum;
        }

        public int getTodayAskRightNum() {
            return todayAskRightNum;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNikename() {
            return nikename;
        }

        public String getAliNum() {
            return aliNum;
        }

        public String getAliName() {
            return aliName;
        }
    }
}
