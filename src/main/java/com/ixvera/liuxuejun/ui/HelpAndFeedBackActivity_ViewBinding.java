/*
 * Connects HelpAndFeedBackActivity to its layout. The constructor finds each required view by id,
 * casts it into the activity's @BindView fields, and attaches click listeners that forward to
 * onViewClicked. The clickable views are also kept here, so unbind can remove their listeners
 * after clearing the activity's fields. unbind can run only once per binding.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;

public class HelpAndFeedBackActivity_ViewBinding implements Unbinder {
  private HelpAndFeedBackActivity target;

  private View rlBackView;

  private View tvCommitFeedbackContentView;

  @UiThread
  public HelpAndFeedBackActivity_ViewBinding(HelpAndFeedBackActivity target) {
    // When only the activity is given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpAndFeedBackActivity_ViewBinding(final HelpAndFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent. A layout missing any
    // of these views therefore fails when binding is built, not later.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Kept so that unbind can remove this listener.
    rlBackView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.edtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.edt_feedback_content, "field 'edtFeedbackContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_feedback_content, "field 'tvCommitFeedbackContent' and method 'onViewClicked'");
    target.tvCommitFeedbackContent = Utils.castView(view, R.id.tv_commit_feedback_content, "field 'tvCommitFeedbackContent'", TextView.class);
    tvCommitFeedbackContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlvList'", RecyclerView.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpAndFeedBackActivity target = this.target;
    // Clearing target first means a second unbind call throws here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;
    target.edtFeedbackContent = null;
    target.tvCommitFeedbackContent = null;
    target.tvBankCard = null;
    target.rlvList = null;
    target.tvTextCount = null;

    // Removing the listeners from the stored views stops them from forwarding clicks to the
    // released activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCommitFeedbackContentView.setOnClickListener(null);
    tvCommitFeedbackContentView = null;
  }
}
