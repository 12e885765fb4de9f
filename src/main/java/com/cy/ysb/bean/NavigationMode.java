/*
 * Declares an empty class with no fields or methods.
 */
package com.cy.ysb.bean;

public class NavigationMode {

}
