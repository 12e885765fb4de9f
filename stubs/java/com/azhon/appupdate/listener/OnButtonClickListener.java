// Stand-in for AppUpdate's (com.azhon.appupdate) OnButtonClickListener: the update dialog's buttons.
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    int UPDATE = 0;
    int CANCEL = 1;

    void onButtonClick(int id);
}
