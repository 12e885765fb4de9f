/*
 * Base of the response models: every subclass inherits the status code and message, and code stays
 * 0 when the response does not carry it.
 */
package com.welrinia.make.money.modle;

/**
 * 接口返回的公共部分: {"code":200,"message":"…"}
 */
public class BaseModle {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
