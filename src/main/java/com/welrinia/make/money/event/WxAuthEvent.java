/*
 * Immutable event that carries the WeChat authorization code to EventBus subscribers.
 */
package com.welrinia.make.money.event;

/**
 * 微信授权结果 (EventBus)
 */
public class WxAuthEvent {
    private final String code;

    public WxAuthEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
