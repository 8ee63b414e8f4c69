/*
 * Binds seventeen views of the friend ranking screen into the activity's fields and attaches a
 * debounced click listener only to the back row, which calls the activity's no-argument
 * onViewClicked. Every lookup goes through Butter Knife's required-view helpers, so construction
 * fails fast if the layout lacks an id or holds a view of another type. unbind nulls all seventeen
 * fields and detaches the one listener, and it may run only once.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendHonorListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means this binding has been
   * released.
   */
  private FriendHonorListActivity target;

  /**
   * Only the back row has a listener, so it is the one view kept for unbind to detach.
   */
  private View rlBackView;

  @UiThread
  public FriendHonorListActivity_ViewBinding(FriendHonorListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendHonorListActivity_ViewBinding(final FriendHonorListActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the click method that depend on this id, and it is used
    // in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rlvFriendHonorList = Utils.findRequiredViewAsType(source, R.id.rlv_friend_honor_list, "field 'rlvFriendHonorList'", RecyclerView.class);
    // viewLine is declared as a plain View, so findRequiredView alone is enough and no cast is
    // needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llytCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.llyt_common_title_bar, "field 'llytCommonTitleBar'", LinearLayout.class);
    target.ivBackArrow = Utils.findRequiredViewAsType(source, R.id.iv_back_arrow, "field 'ivBackArrow'", ImageView.class);
    target.clytNoData = Utils.findRequiredViewAsType(source, R.id.clyt_no_data, "field 'clytNoData'", ConstraintLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The podium views are bound in the order the activity declares its fields, second place
    // before first. The order has no effect, since each lookup is independent.
    target.civSecondPhoto = Utils.findRequiredViewAsType(source, R.id.civ_second_photo, "field 'civSecondPhoto'", CircleImageView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
    target.tvSecondDatiCount = Utils.findRequiredViewAsType(source, R.id.tv_second_dati_count, "field 'tvSecondDatiCount'", TextView.class);
    target.civFirstPhoto = Utils.findRequiredViewAsType(source, R.id.civ_first_photo, "field 'civFirstPhoto'", CircleImageView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.tvFirstDatiCount = Utils.findRequiredViewAsType(source, R.id.tv_first_dati_count, "field 'tvFirstDatiCount'", TextView.class);
    target.civThreePhoto = Utils.findRequiredViewAsType(source, R.id.civ_three_photo, "field 'civThreePhoto'", CircleImageView.class);
    target.tvThreeName = Utils.findRequiredViewAsType(source, R.id.tv_three_name, "field 'tvThreeName'", TextView.class);
    target.tvThreeDatiCount = Utils.findRequiredViewAsType(source, R.id.tv_three_dati_count, "field 'tvThreeDatiCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendHonorListActivity target = this.target;
    // Throws on a second call, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;
    target.rlvFriendHonorList = null;
    target.viewLine = null;
    target.llytCommonTitleBar = null;
    target.ivBackArrow = null;
    target.clytNoData = null;
    target.refreshLayout = null;
    target.civSecondPhoto = null;
    target.tvSecondName = null;
    target.tvSecondDatiCount = null;
    target.civFirstPhoto = null;
    target.tvFirstName = null;
    target.tvFirstDatiCount = null;
    target.civThreePhoto = null;
    target.tvThreeName = null;
    target.tvThreeDatiCount = null;

    // Detaching the listener releases the anonymous class that captured the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
