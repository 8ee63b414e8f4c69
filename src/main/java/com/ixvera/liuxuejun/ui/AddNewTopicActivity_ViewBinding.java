/*
 * Connects an AddNewTopicActivity's fields to views found by resource id under a root view. It
 * routes clicks on the back view and the confirm view to the same onViewClicked(View) method. The
 * constructor binds the fields and attaches both listeners. unbind(), allowed once, nulls the
 * fields and detaches both listeners using the views saved in this object.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class AddNewTopicActivity_ViewBinding implements Unbinder {
    private AddNewTopicActivity target;

    private View rlBackView;
    private View tvTopicConfirmView;

    @UiThread
    public AddNewTopicActivity_ViewBinding(AddNewTopicActivity target) {
        // Falls back to the window's decor view as the search root, which needs the content view
        // to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddNewTopicActivity_ViewBinding(final AddNewTopicActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so the shared onViewClicked(View) can tell the
                // back view from the confirm view by its id.
                target.onViewClicked(p0);
            }
        });
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        // The local variable is reused for the second clickable view once the back view is stored
        // in rlBackView.
        view = Utils.findRequiredView(source, R.id.tv_topic_confirm, "field 'tvTopicConfirm' and method 'onViewClicked'");
        target.tvTopicConfirm = Utils.castView(view, R.id.tv_topic_confirm, "field 'tvTopicConfirm'", TextView.class);
        tvTopicConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlvNewTopic = Utils.findRequiredViewAsType(source, R.id.rlv_new_topic, "field 'rlvNewTopic'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddNewTopicActivity target = this.target;
        // Calling unbind() twice throws, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.centerTitle = null;
        target.tvTopicConfirm = null;
        target.rlvNewTopic = null;

        // Both saved views are set in the constructor, so neither is null here and their listeners
        // can be removed directly.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvTopicConfirmView.setOnClickListener(null);
        tvTopicConfirmView = null;
    }
}
