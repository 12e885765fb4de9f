/*
 * Wires InviteFragment to its layout. The constructor looks up six views by id in the given root
 * and writes them into the fragment's fields, then hooks a click handler on the save button.
 * unbind reverses this by nulling those fields and detaching the handler, so the constructor must
 * run first and unbind at most once.
 */
package com.welrinia.make.money.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrinia.make.money.R;

/**
 * ButterKnife binding: assigns the view fields of InviteFragment and routes the save click to
 * onViewClicked.
 */
public class InviteFragment_ViewBinding implements Unbinder {
    private InviteFragment target;

    /**
     * The clickable view is kept so unbind can detach its listener.
     */
    private View viewBtnSave;

    /**
     * Every id must exist under source; ButterKnife's findRequired calls throw otherwise, naming
     * the quoted field or method in the message.
     */
    public InviteFragment_ViewBinding(final InviteFragment target, View source) {
        this.target = target;

        target.img_qcode = Utils.findRequiredViewAsType(source, R.id.img_qcode, "field 'img_qcode'", ImageView.class);
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TextView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        // btn_save has no field; it is bound only for its click.
        View view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        viewBtnSave = view;
        // The debouncing listener ignores further taps until the main looper runs the post that
        // re-enables clicks, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InviteFragment target = this.target;
        // The null check makes a second unbind throw rather than silently clear nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_qcode = null;
        target.viewTop = null;
        target.rlShare = null;
        target.img_back = null;
        target.titleBar = null;
        target.progressbar = null;

        // The anonymous listener captures target, so removing it stops the button from keeping the
        // fragment reachable.
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
