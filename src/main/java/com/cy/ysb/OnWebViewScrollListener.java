/*
 * Two no-argument callbacks: one while scrolling goes on, one when it stops.
 */
package com.cy.ysb;

public interface OnWebViewScrollListener {
    void onScrolling();

    void onScrollStop();
}
