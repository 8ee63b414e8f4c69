/*
 * Binds the voice call screen's views into fields of a VoiceCallActivity and sends clicks on the
 * hang-up, end-order, answer and refuse buttons to its single onViewClicked handler, which must
 * tell them apart by the clicked view. The constructor looks up every view by id and fails at once
 * if a required one is missing. unbind later clears the activity's fields and the four listeners.
 * The binding keeps its own references to the clickable views because answer and refuse have no
 * field on the activity.
 */
package com.ixvera.liuxuejun.ui.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;

public class VoiceCallActivity_ViewBinding implements Unbinder {
  private VoiceCallActivity target;

  private View tvHangupCallView;

  private View tvAnswerCallView;

  private View tvRefuseCallView;

  private View tvEndOrderView;

  @UiThread
  public VoiceCallActivity_ViewBinding(VoiceCallActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceCallActivity_ViewBinding(final VoiceCallActivity target, View source) {
    this.target = target;

    View view;
    target.civCallHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_call_head_image, "field 'civCallHeadImage'", CircleImageView.class);
    target.tvCallNickname = Utils.findRequiredViewAsType(source, R.id.tv_call_nickname, "field 'tvCallNickname'", TextView.class);
    target.tvCallState = Utils.findRequiredViewAsType(source, R.id.tv_call_state, "field 'tvCallState'", TextView.class);
    target.llytComingCall = Utils.findRequiredViewAsType(source, R.id.llyt_coming_call, "field 'llytComingCall'", LinearLayout.class);
    // The description string only appears in the exception ButterKnife throws when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_hangup_call, "field 'tvHangupCall' and method 'onViewClicked'");
    target.tvHangupCall = Utils.castView(view, R.id.tv_hangup_call, "field 'tvHangupCall'", TextView.class);
    tvHangupCallView = view;
    // Debouncing ignores further clicks until the main thread has handled the first, so a double
    // tap on hang-up reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_order, "field 'tvEndOrder' and method 'onViewClicked'");
    target.tvEndOrder = Utils.castView(view, R.id.tv_end_order, "field 'tvEndOrder'", TextView.class);
    tvEndOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Answer and refuse are kept only in this binding, so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_answer_call, "method 'onViewClicked'");
    tvAnswerCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse_call, "method 'onViewClicked'");
    tvRefuseCallView = view;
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
    VoiceCallActivity target = this.target;
    // A second unbind throws instead of passing silently, since the first one already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civCallHeadImage = null;
    target.tvCallNickname = null;
    target.tvCallState = null;
    target.llytComingCall = null;
    target.tvHangupCall = null;
    target.tvEndOrder = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    tvHangupCallView.setOnClickListener(null);
    tvHangupCallView = null;
    tvEndOrderView.setOnClickListener(null);
    tvEndOrderView = null;
    tvAnswerCallView.setOnClickListener(null);
    tvAnswerCallView = null;
    tvRefuseCallView.setOnClickListener(null);
    tvRefuseCallView = null;
  }
}
