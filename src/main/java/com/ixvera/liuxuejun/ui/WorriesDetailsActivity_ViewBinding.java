/*
 * Binds views from a WorriesDetailsActivity layout to the activity's fields and routes clicks on
 * six of them to its single onViewClicked handler, using ButterKnife's Utils helpers. The
 * constructor finds each view by id under a root view and casts it to the field's declared type.
 * For each clickable view it installs a DebouncingOnClickListener and keeps the view in a private
 * field. unbind reverses this: it clears the activity's fields, detaches the listeners from the
 * stored views and drops the references. The views must exist when the binding is built, and
 * unbind may run only once per binding.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.widget.CustomRecyclerView;

public class WorriesDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; setting it to null there is what marks the bindings as cleared.
     */
    private WorriesDetailsActivity target;

    /**
     * Only the six views that received click listeners are stored here, so that unbind can remove
     * those listeners later.
     */
    private View rlBackView;
    private View rightTitleView;
    private View headImageView;
    private View receiveOrderView;
    private View inviteWorriesView;
    private View connectionView;

    @UiThread
    public WorriesDetailsActivity_ViewBinding(WorriesDetailsActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the whole activity
        // window and the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorriesDetailsActivity_ViewBinding(final WorriesDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the description string names the field and
        // the method for that error message.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        // castView checks that the found view is a RelativeLayout before assigning it, so a layout
        // whose element type differs fails here rather than later in the activity.
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // The debouncing listener suppresses rapid repeated clicks, so a double tap triggers the
        // handler once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All six listeners call the same handler with the clicked view, so onViewClicked
                // has to tell the sources apart by the view's id.
                target.onViewClicked(clicked);
            }
        });
        // findRequiredViewAsType combines lookup and cast for views that get no click handler, so
        // no reference to them is kept in this class.
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
        target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
        rightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvDetailsTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.civ_details_head_image, "field 'civDetailsHeadImage' and method 'onViewClicked'");
        target.civDetailsHeadImage = Utils.castView(view, R.id.civ_details_head_image, "field 'civDetailsHeadImage'", CircleImageView.class);
        headImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_details_name, "field 'tvDetailsName'", TextView.class);
        target.tvDetailsDate = Utils.findRequiredViewAsType(source, R.id.tv_details_date, "field 'tvDetailsDate'", TextView.class);
        target.tvDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_details_content, "field 'tvDetailsContent'", TextView.class);
        // The image list is bound as the app's CustomRecyclerView type; a plain RecyclerView in
        // the layout would fail the cast.
        target.rlvDetailsImage = Utils.findRequiredViewAsType(source, R.id.rlv_details_image, "field 'rlvDetailsImage'", CustomRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_receive_order, "field 'tvReceiveOrder' and method 'onViewClicked'");
        target.tvReceiveOrder = Utils.castView(view, R.id.tv_receive_order, "field 'tvReceiveOrder'", TextView.class);
        receiveOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite_worries, "field 'tvInviteWorries' and method 'onViewClicked'");
        target.tvInviteWorries = Utils.castView(view, R.id.tv_invite_worries, "field 'tvInviteWorries'", TextView.class);
        inviteWorriesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // From here on the fields cover the empty-state container and the evaluation block; only
        // tvConnection among them is clickable.
        target.clytNoData = Utils.findRequiredViewAsType(source, R.id.clyt_no_data, "field 'clytNoData'", ConstraintLayout.class);
        target.tvEvaluateTime = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_time, "field 'tvEvaluateTime'", TextView.class);
        target.ivEvaluateHeader = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_header, "field 'ivEvaluateHeader'", CircleImageView.class);
        target.tvEvaluateName = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_name, "field 'tvEvaluateName'", TextView.class);
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        view = Utils.findRequiredView(source, R.id.tv_connection, "field 'tvConnection' and method 'onViewClicked'");
        target.tvConnection = Utils.castView(view, R.id.tv_connection, "field 'tvConnection'", TextView.class);
        connectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llytEvaluate = Utils.findRequiredViewAsType(source, R.id.llyt_evaluate, "field 'llytEvaluate'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorriesDetailsActivity target = this.target;
        // A second unbind throws, because this.target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's reference is cleared before the fields, so the binding itself no longer
        // holds the activity.
        this.target = null;

        // After this point any activity code that reads these fields sees null instead of a view.
        target.rlBack = null;
        target.centerTitle = null;
        target.rightTitle = null;
        target.tvDetailsTitle = null;
        target.civDetailsHeadImage = null;
        target.tvDetailsName = null;
        target.tvDetailsDate = null;
        target.tvDetailsContent = null;
        target.rlvDetailsImage = null;
        target.tvReceiveOrder = null;
        target.tvInviteWorries = null;
        target.clytNoData = null;
        target.tvEvaluateTime = null;
        target.ivEvaluateHeader = null;
        target.tvEvaluateName = null;
        target.ratingbar = null;
        target.tvConnection = null;
        target.llytEvaluate = null;

        // Each stored view drops its listener, since the listener captured the activity as target;
        // the field is then nulled so the binding holds no views.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        headImageView.setOnClickListener(null);
        headImageView = null;
        receiveOrderView.setOnClickListener(null);
        receiveOrderView = null;
        inviteWorriesView.setOnClickListener(null);
        inviteWorriesView = null;
        connectionView.setOnClickListener(null);
        connectionView = null;
    }
}
