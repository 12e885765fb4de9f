/*
 * Read-only pair of a config entry's name and its configure value, both kept as raw strings.
 */
package com.welrinia.make.money.modle;

/**
 * 一条 app 配置: {name, configure}
 */
public class AppInfo {
    private String name;
    private String configure;

    public String getName() {
        return name;
    }

    public String getConfigure() {
        return configure;
    }
}
