package com.welrinia.make.money.modle;

/**
 * 支付状态 (只用到 code 与 message)
 */
public class AppPayStatusResult extends BaseModle {
}
