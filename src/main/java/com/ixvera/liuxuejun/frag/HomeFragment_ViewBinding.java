/*
 * Connects a HomeFragment to its layout. The constructor finds nine required views by id and
 * assigns them to fields on the fragment. Five of them get debounced click listeners that forward
 * the clicked view to onViewClicked, and this binder keeps each of those five views in its own
 * fields. unbind reverses this exactly once: it nulls the fragment's fields and detaches the
 * listeners.
 */
package com.ixvera.liuxuejun.frag;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, and unbind then rejects any further call.
   */
  private HomeFragment target;

  /**
   * References to the five clickable views, kept here so their listeners can still be removed
   * after the fragment's own fields are cleared.
   */
  private View etSearchView;
  private View llytInviteView;
  private View ivWriteSignView;
  private View tvRecommendView;
  private View tvSelectedView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    // The search field is bound as an EditText, and its taps go to onViewClicked like the other
    // clickable views.
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // The anonymous listener holds the final target parameter, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_invite, "field 'llytInvite' and method 'onViewClicked'");
    target.llytInvite = Utils.castView(view, R.id.llyt_invite, "field 'llytInvite'", LinearLayout.class);
    llytInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain RecyclerView with no click handler, so nothing needs cleanup here beyond
    // nulling the field.
    target.rlvMian = Utils.findRequiredViewAsType(source, R.id.rlv_mian, "field 'rlvMian'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_write_sign, "field 'ivWriteSign' and method 'onViewClicked'");
    target.ivWriteSign = Utils.castView(view, R.id.iv_write_sign, "field 'ivWriteSign'", ImageView.class);
    ivWriteSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must declare clyt_no_data as a ConstraintLayout, or the type check fails.
    target.clytNoData = Utils.findRequiredViewAsType(source, R.id.clyt_no_data, "field 'clytNoData'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onViewClicked'");
    target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    tvRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onViewClicked'");
    target.tvSelected = Utils.castView(view, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    tvSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last required lookup; it has no listener and is cleared only through the
    // fragment's field in unbind.
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling the field first means a repeated call throws instead of
    // clearing the fields again.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to every view this binder assigned.
    target.etSearch = null;
    target.llytInvite = null;
    target.rlvMian = null;
    target.refreshLayout = null;
    target.ivWriteSign = null;
    target.clytNoData = null;
    target.tvRecommend = null;
    target.tvSelected = null;
    target.tvUnread = null;

    // The order of these steps does not matter. They rely only on the views kept in this object,
    // because the fragment's fields are already null by now.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    llytInviteView.setOnClickListener(null);
    llytInviteView = null;
    ivWriteSignView.setOnClickListener(null);
    ivWriteSignView = null;
    tvRecommendView.setOnClickListener(null);
    tvRecommendView = null;
    tvSelectedView.setOnClickListener(null);
    tvSelectedView = null;
  }
}
