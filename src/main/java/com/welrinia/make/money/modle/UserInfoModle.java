/*
 * Response model for login. The nested result pairs the session token with an AppUser that holds
 * the user's id, open id, WeChat name, nickname and avatar. Both nested types have getters only.
 */
package com.welrinia.make.money.modle;

/**
 * 登录结果: result {token, appUser{id, openId, wxName, nikename, avatar}}
 */
public class UserInfoModle extends BaseModle {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Session token string returned by login; it is null when the response carries none.
         */
        private String token;
        private AppUser appUser;

        public String getToken() {
            return token;
        }

        public AppUser getAppUser() {
            return appUser;
        }
    }

    /**
     * Static nested type, so it can be built on its own without an outer UserInfoModle instance.
     */
    public static class AppUser {
        private String id;
        private String openId;
        private String wxName;
        private String nikename;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getOpenId() {
            return openId;
        }

        public String getWxName() {
            return wxName;
        }

        public String getNikename() {
            return nikename;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
