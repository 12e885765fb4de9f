package com.cy.ysb.utils.callback;

/**
 * Lets the host activity hand the back key to a fragment; true means the fragment used it.
 */
public interface KeyBackCallback {
    boolean onKeyBack(int keyCode);
}
