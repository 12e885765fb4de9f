/*
 * Holds the values the SDK reads: media and user identifiers, OAID, nickname, avatar URL,
 * navigation title, navigation mode and a debug flag. A config can only be created through the
 * nested Builder, whose build() copies its fields in through the private constructor. After
 * building, the user fields, OAID, title and mode can be changed in place through the refresh
 * methods. The media id and the debug flag stay as built. Every string defaults to empty and the
 * mode defaults to bottom navigation.
 */
package com.cy.ysb;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class YSBConfig {
    public static final int BOTTOM_NAVIGATION_MODE = 1;
    public static final int FLOAT_NAVIGATION_MODE = 2;


    @IntDef({BOTTOM_NAVIGATION_MODE, FLOAT_NAVIGATION_MODE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MODE {

    }

    /**
     * The empty default makes YSBSdk.checkInit fail until the Builder sets a non-empty media id,
     * since no refresh method exists for it.
     */
    private String mMediaId = "";
    private String mMediaUserId = "";
    private String mOAID = "";
    private String mMediaUserNickName = "";
    private String mMediaUserHeadImageUrl = "";
    private String mNavigationTitle = "";
    private @MODE
    int mNavigationMode = BOTTOM_NAVIGATION_MODE;
    private boolean mIsDebug = false;

    public String getMediaUserId() {
        return mMediaUserId;
    }

    public String getMediaId() {
        return mMediaId;
    }

    public String getOAID() {
        return mOAID;
    }

    public String getMediaUserNickName() {
        return mMediaUserNickName;
    }

    public String getMediaUserHeadImageUrl() {
        return mMediaUserHeadImageUrl;
    }

    public int getNavigationMode() {
        return mNavigationMode;
    }

    public boolean isDebug() {
        return mIsDebug;
    }

    public String getNavigationTitle() {
        return mNavigationTitle;
    }

    /**
     * Copies every Builder field. Later Builder setter calls only reassign the Builder's own
     * fields, so they do not reach an already built config.
     */
    private YSBConfig(Builder builder) {
        mMediaId = builder.mMediaId;
        mOAID = builder.mOAID;
        mMediaUserId = builder.mMediaUserId;
        mMediaUserNickName = builder.mMediaUserNickName;
        mMediaUserHeadImageUrl = builder.mMediaUserHeadImageUrl;
        mNavigationTitle = builder.mNavigationTitle;
        mNavigationMode = builder.mNavigationMode;
        mIsDebug = builder.mIsDebug;
    }

    /**
     * Accepts null or empty. YSBSdk.checkInit rejects both for the user id, so a refresh must
     * happen before the home page is opened.
     */
    public void refreshMediaUserId(String userId) {
        mMediaUserId = userId;
    }

    /**
     * Same rule as the user id, except that checkInit only requires a non-empty OAID on API 29
     * (Android 10) and above.
     */
    public void refreshOAID(String oaid) {
        mOAID = oaid;
    }

    public void refreshMediaUserNickName(String userNickName) {
        mMediaUserNickName = userNickName;
    }

    public void refreshMediaUserHeadImageUrl(String userHeadImageUrl) {
        mMediaUserHeadImageUrl = userHeadImageUrl;
    }

    public void refreshNavigationTitle(String navigationTitle) {
        mNavigationTitle = navigationTitle;
    }

    public void refreshNavigationMode(@MODE int mode) {
        mNavigationMode = mode;
    }

    /**
     * Mutable collector whose defaults match the config's own. Each setter returns this so calls
     * chain before build().
     */
    public static class Builder {
        private String mMediaId = "";
        private String mMediaUserId = "";
        private String mOAID = "";
        private String mMediaUserNickName = "";
        private String mMediaUserHeadImageUrl = "";
        private String mNavigationTitle = "";
        private @MODE
        int mNavigationMode = YSBConfig.BOTTOM_NAVIGATION_MODE;
        private boolean mIsDebug = false;

        public Builder setMediaId(String mediaId) {
            mMediaId = mediaId;
            return this;
        }

        public Builder setMediaUserId(String mediaUserId) {
            mMediaUserId = mediaUserId;
            return this;
        }

        public Builder setOaid(String oaid) {
            mOAID = oaid;
            return this;
        }

        public Builder setMediaUserNickName(String mediaUserNickName) {
            mMediaUserNickName = mediaUserNickName;
            return this;
        }

        public Builder setMediaUserHeadImageUrl(String mediaUserHeadImageUrl) {
            mMediaUserHeadImageUrl = mediaUserHeadImageUrl;
            return this;
        }

        public Builder setNavigationTitle(String navigationTitle) {
            mNavigationTitle = navigationTitle;
            return this;
        }

        public Builder setDebug(boolean debug) {
            mIsDebug = debug;
            return this;
        }

        public Builder setNavigationMode(@MODE int navigationMode) {
            mNavigationMode = navigationMode;
            return this;
        }

        /**
         * Each call creates a separate config from the current values, so one Builder can produce
         * several configs.
         */
        public YSBConfig build() {
            return new YSBConfig(this);
        }
    }

}
