/*
 * Response model whose result is a single question object, read through getResult.
 */
package com.welrinia.make.money.modle;

/**
 * 随机题目: result 为 HomeQustionModle
 */
public class AppQustionResult extends BaseModle {
    private HomeQustionModle result;

    public HomeQustionModle getResult() {
        return result;
    }
}
