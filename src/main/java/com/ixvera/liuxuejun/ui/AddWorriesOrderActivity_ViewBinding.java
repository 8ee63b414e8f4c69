/*
 * Binds an AddWorriesOrderActivity to its layout. The constructor looks up each required view by
 * resource id and stores it in the activity's fields. Clicks on five of those views are sent to
 * the activity's single onViewClicked method. The binding keeps its own references to those five
 * clickable views, so unbind can detach their listeners after it has nulled the activity's fields.
 * Unbind may run only once per binding.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class AddWorriesOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks this binding as already cleared.
   */
  private AddWorriesOrderActivity target;

  /**
   * This field and the four like it hold only the views that got click listeners, so unbind can
   * reach them without going through target.
   */
  private View rlBackView;

  private View ivOpenCameraView;

  private View ivOpenPhotoListView;

  private View ivOpenSettingView;

  private View rightTitleView;

  @UiThread
  public AddWorriesOrderActivity_ViewBinding(AddWorriesOrderActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be set or
    // the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWorriesOrderActivity_ViewBinding(final AddWorriesOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores rapid repeated taps, so a burst of taps leads to one
    // onViewClicked call rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this handler, so the activity must tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // Views without listeners are fetched and cast in one step, and the lookup fails if the id is
    // missing or the view has a different type.
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.edtPublishWorriesTitle = Utils.findRequiredViewAsType(source, R.id.edt_publish_worries_title, "field 'edtPublishWorriesTitle'", EditText.class);
    target.edtPublishWorriesContent = Utils.findRequiredViewAsType(source, R.id.edt_publish_worries_content, "field 'edtPublishWorriesContent'", EditText.class);
    target.edtPublishWorriesPrice = Utils.findRequiredViewAsType(source, R.id.edt_publish_worries_price, "field 'edtPublishWorriesPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_open_camera, "field 'ivOpenCamera' and method 'onViewClicked'");
    target.ivOpenCamera = Utils.castView(view, R.id.iv_open_camera, "field 'ivOpenCamera'", ImageView.class);
    ivOpenCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_photo_list, "field 'ivOpenPhotoList' and method 'onViewClicked'");
    target.ivOpenPhotoList = Utils.castView(view, R.id.iv_open_photo_list, "field 'ivOpenPhotoList'", ImageView.class);
    ivOpenPhotoListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_setting, "field 'ivOpenSetting' and method 'onViewClicked'");
    target.ivOpenSetting = Utils.castView(view, R.id.iv_open_setting, "field 'ivOpenSetting'", ImageView.class);
    ivOpenSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBackArrow = Utils.findRequiredViewAsType(source, R.id.iv_back_arrow, "field 'ivBackArrow'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlvPhotoList = Utils.findRequiredViewAsType(source, R.id.rlv_photo_list, "field 'rlvPhotoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWorriesOrderActivity target = this.target;
    // A second unbind fails loudly instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding on to views from the layout it was
    // bound to.
    target.rlBack = null;
    target.centerTitle = null;
    target.edtPublishWorriesTitle = null;
    target.edtPublishWorriesContent = null;
    target.edtPublishWorriesPrice = null;
    target.ivOpenCamera = null;
    target.ivOpenPhotoList = null;
    target.ivOpenSetting = null;
    target.rightTitle = null;
    target.ivBackArrow = null;
    target.tvBack = null;
    target.rlvPhotoList = null;

    // Each listener captures target, so removing the listeners stops the views from keeping the
    // activity reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivOpenCameraView.setOnClickListener(null);
    ivOpenCameraView = null;
    ivOpenPhotoListView.setOnClickListener(null);
    ivOpenPhotoListView = null;
    ivOpenSettingView.setOnClickListener(null);
    ivOpenSettingView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
