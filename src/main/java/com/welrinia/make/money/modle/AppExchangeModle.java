/*
 * Mutable holder for one withdrawal amount option. It keeps the amount and its label as strings,
 * and the sel flag marks the option the user has picked.
 */
package com.welrinia.make.money.modle;

/**
 * 提现金额选项
 */
public class AppExchangeModle {
    private String money;
    private String name;
    private boolean sel;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
