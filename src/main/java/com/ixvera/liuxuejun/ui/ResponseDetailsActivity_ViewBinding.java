/*
 * Puts the views of a response-details screen into the fields of a ResponseDetailsActivity and
 * sends eight clickable views to its single onViewClicked handler. The constructor looks up each
 * id under a source view and casts it to the field's type. For clickable views it also keeps the
 * raw view here, so that unbind can later remove the listener. unbind clears every activity field
 * and every listener, and can succeed only once for each binding.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.widget.CustomRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ResponseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private ResponseDetailsActivity target;

  /**
   * These view fields exist only so that unbind can remove their click listeners. Each one pairs
   * with one listener set in the constructor.
   */
  private View rlBackView;

  private View rightTitleView;

  private View civHisHeadImageView;

  private View tvInviteResponseView;

  private View tvResponseCollectView;

  private View tvResponseWriteView;

  private View tvDefaultSortView;

  private View tvPublicView;

  /**
   * Uses the activity window's decor view as the lookup root, so it must run after the activity's
   * content view is in place. Otherwise the required-view lookups below fail.
   */
  @UiThread
  public ResponseDetailsActivity_ViewBinding(ResponseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. findRequiredView throws IllegalStateException, naming the field and
   * method from the description string, when the id is absent. castView throws the same kind when
   * the view has another type. So a layout that drops or retypes one of these ids fails here at
   * bind time.
   */
  @UiThread
  public ResponseDetailsActivity_ViewBinding(final ResponseDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The lookup result is cast into the activity field and kept
    // in the matching local field before the listener is attached.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the reset posted by an earlier
    // click has run. Every listener here passes on the clicked view, so onViewClicked must tell
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewLine is kept as a plain View, so no type check is made.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.civ_his_head_image, "field 'civHisHeadImage' and method 'onViewClicked'");
    target.civHisHeadImage = Utils.castView(view, R.id.civ_his_head_image, "field 'civHisHeadImage'", CircleImageView.class);
    civHisHeadImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvResponseCount = Utils.findRequiredViewAsType(source, R.id.tv_response_count, "field 'tvResponseCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_response, "field 'tvInviteResponse' and method 'onViewClicked'");
    target.tvInviteResponse = Utils.castView(view, R.id.tv_invite_response, "field 'tvInviteResponse'", TextView.class);
    tvInviteResponseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_details_content, "field 'tvDetailsContent'", TextView.class);
    target.rlvDetailsImage = Utils.findRequiredViewAsType(source, R.id.rlv_details_image, "field 'rlvDetailsImage'", CustomRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_response_collect, "field 'tvResponseCollect' and method 'onViewClicked'");
    target.tvResponseCollect = Utils.castView(view, R.id.tv_response_collect, "field 'tvResponseCollect'", TextView.class);
    tvResponseCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_response_write, "field 'tvResponseWrite' and method 'onViewClicked'");
    target.tvResponseWrite = Utils.castView(view, R.id.tv_response_write, "field 'tvResponseWrite'", TextView.class);
    tvResponseWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_default_sort, "field 'tvDefaultSort' and method 'onViewClicked'");
    target.tvDefaultSort = Utils.castView(view, R.id.tv_default_sort, "field 'tvDefaultSort'", TextView.class);
    tvDefaultSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlvResponseDetails = Utils.findRequiredViewAsType(source, R.id.rlv_response_details, "field 'rlvResponseDetails'", CustomRecyclerView.class);
    target.etUserComment = Utils.findRequiredViewAsType(source, R.id.et_user_comment, "field 'etUserComment'", EditText.class);
    // tv_public is only clickable. No activity field receives it, so unbind clears its listener
    // but has nothing to null on the activity.
    view = Utils.findRequiredView(source, R.id.tv_public, "method 'onViewClicked'");
    tvPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target once into a local. Setting this.target to null before clearing makes any
    // second call throw instead of touching the views again.
    ResponseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity gets a NullPointerException rather than
    // a view from the old layout.
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.civHisHeadImage = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvResponseCount = null;
    target.tvInviteResponse = null;
    target.tvTime = null;
    target.tvDetailsContent = null;
    target.rlvDetailsImage = null;
    target.tvResponseCollect = null;
    target.tvResponseWrite = null;
    target.tvDefaultSort = null;
    target.refreshLayout = null;
    target.rlvResponseDetails = null;
    target.etUserComment = null;

    // Each anonymous listener holds the activity. Removing them before dropping the references
    // keeps a view that outlives the binding from still calling onViewClicked.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    civHisHeadImageView.setOnClickListener(null);
    civHisHeadImageView = null;
    tvInviteResponseView.setOnClickListener(null);
    tvInviteResponseView = null;
    tvResponseCollectView.setOnClickListener(null);
    tvResponseCollectView = null;
    tvResponseWriteView.setOnClickListener(null);
    tvResponseWriteView = null;
    tvDefaultSortView.setOnClickListener(null);
    tvDefaultSortView = null;
    tvPublicView.setOnClickListener(null);
    tvPublicView = null;
  }
}
