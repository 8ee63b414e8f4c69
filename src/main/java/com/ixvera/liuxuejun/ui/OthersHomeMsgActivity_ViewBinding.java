/*
 * Binds seventeen views of OthersHomeMsgActivity into its fields. Four of them, the back area, the
 * friend-invite text, the head image and the right title, also get click listeners that pass the
 * clicked view to onViewClicked(View). The four clickable views are also kept here so unbind can
 * detach their listeners after nulling every activity field.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;

public class OthersHomeMsgActivity_ViewBinding implements Unbinder {
  private OthersHomeMsgActivity target;

  /**
   * These four fields exist only for unbind, and each mirrors an activity field that unbind nulls
   * first.
   */
  private View rlBackView;

  private View tvSendFriendInviteView;

  private View civOthersHeadImageView;

  private View rightTitleView;

  @UiThread
  public OthersHomeMsgActivity_ViewBinding(OthersHomeMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OthersHomeMsgActivity_ViewBinding(final OthersHomeMsgActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click source are found once with findRequiredView and then
    // cast. A wrong type fails in castView with the field name, while a missing id fails with both
    // the field and the method named.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Listeners capture the final target parameter, not this.target, so they keep calling the
    // activity until unbind removes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // statusBarView is bound as a plain View with no cast, so any widget type at that id is
    // accepted.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_friend_invite, "field 'tvSendFriendInvite' and method 'onViewClicked'");
    target.tvSendFriendInvite = Utils.castView(view, R.id.tv_send_friend_invite, "field 'tvSendFriendInvite'", TextView.class);
    tvSendFriendInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivImgBg = Utils.findRequiredViewAsType(source, R.id.iv_img_bg, "field 'ivImgBg'", ImageView.class);
    // The cast requires a CircleImageView at this id, and any other class makes binding fail with
    // the field name.
    view = Utils.findRequiredView(source, R.id.civ_others_head_image, "field 'civOthersHeadImage' and method 'onViewClicked'");
    target.civOthersHeadImage = Utils.castView(view, R.id.civ_others_head_image, "field 'civOthersHeadImage'", CircleImageView.class);
    civOthersHeadImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOthersNickName = Utils.findRequiredViewAsType(source, R.id.tv_others_nick_name, "field 'tvOthersNickName'", TextView.class);
    target.tvOthersId = Utils.findRequiredViewAsType(source, R.id.tv_others_id, "field 'tvOthersId'", TextView.class);
    target.tvOthersSchool = Utils.findRequiredViewAsType(source, R.id.tv_others_school, "field 'tvOthersSchool'", TextView.class);
    target.ivLevelLogo = Utils.findRequiredViewAsType(source, R.id.iv_level_logo, "field 'ivLevelLogo'", ImageView.class);
    target.tvLevelTxt = Utils.findRequiredViewAsType(source, R.id.tv_level_txt, "field 'tvLevelTxt'", TextView.class);
    target.tvCurrentGeneration = Utils.findRequiredViewAsType(source, R.id.tv_current_generation, "field 'tvCurrentGeneration'", TextView.class);
    target.tvOthersArea = Utils.findRequiredViewAsType(source, R.id.tv_others_area, "field 'tvOthersArea'", TextView.class);
    // tabLayout and vpContent here are this activity's own fields, because this binding does not
    // extend the tab-list binding.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OthersHomeMsgActivity target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.statusBarView = null;
    target.centerTitle = null;
    target.tvSendFriendInvite = null;
    target.ivImgBg = null;
    target.civOthersHeadImage = null;
    target.tvOthersNickName = null;
    target.tvOthersId = null;
    target.tvOthersSchool = null;
    target.ivLevelLogo = null;
    target.tvLevelTxt = null;
    target.tvCurrentGeneration = null;
    target.tvOthersArea = null;
    target.tabLayout = null;
    target.vpContent = null;
    target.rightTitle = null;
    target.ivLogo = null;

    // Listeners are removed only after all fields are nulled; the four saved views stay reachable
    // through these private fields even though the activity's copies are gone.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvSendFriendInviteView.setOnClickListener(null);
    tvSendFriendInviteView = null;
    civOthersHeadImageView.setOnClickListener(null);
    civOthersHeadImageView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
