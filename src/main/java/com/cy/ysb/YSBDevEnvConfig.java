/*
 * Holds one public constant base URL for a development environment.
 */
package com.cy.ysb;

public class YSBDevEnvConfig {

    public static final String devUrl = "https://sdk.rewards-platform.example/";
}
