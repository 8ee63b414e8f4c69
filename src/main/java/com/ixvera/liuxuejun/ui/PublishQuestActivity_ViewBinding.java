/*
 * Looks up the views of a PublishQuestActivity layout by id, stores them in the activity's fields,
 * and routes clicks on five of them to the activity's onViewClicked method. The constructor does
 * every lookup and listener setup at once, and unbind reverses that by nulling the activity's
 * fields and detaching the listeners. The private view fields keep the clickable views so unbind
 * can still reach them after the activity's references are cleared. unbind works only once per
 * binding.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.widget.CustomRecyclerView;

public class PublishQuestActivity_ViewBinding implements Unbinder {
  private PublishQuestActivity target;

  private View cancelView;
  private View okView;
  private View labelView;
  private View addPhotoView;
  private View addCameraView;

  @UiThread
  public PublishQuestActivity_ViewBinding(PublishQuestActivity target) {
    // Uses the window's decor view as the root, so each lookup searches the whole window content;
    // the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishQuestActivity_ViewBinding(final PublishQuestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_publish_cancel, "field 'tvPublishCancel' and method 'onViewClicked'");
    target.tvPublishCancel = Utils.castView(view, R.id.tv_publish_cancel, "field 'tvPublishCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener ignores a further click that arrives before the first one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_ok, "field 'tvPublishOk' and method 'onViewClicked'");
    target.tvPublishOk = Utils.castView(view, R.id.tv_publish_ok, "field 'tvPublishOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no click handler, so the typed lookup is enough and no extra reference is
    // kept in this binding.
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", EditText.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    target.rlvTopic = Utils.findRequiredViewAsType(source, R.id.rlv_topic, "field 'rlvTopic'", CustomRecyclerView.class);
    target.llytAddNewTopic = Utils.findRequiredViewAsType(source, R.id.llyt_add_new_topic, "field 'llytAddNewTopic'", LinearLayout.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_label, "field 'tvLabel' and method 'onViewClicked'");
    target.tvLabel = Utils.castView(view, R.id.tv_label, "field 'tvLabel'", TextView.class);
    labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", CustomRecyclerView.class);
    // The photo and camera icons have no field in the activity, so this binding's own field is the
    // only reference used to detach their listeners later.
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "method 'onViewClicked'");
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_camera, "method 'onViewClicked'");
    addCameraView = view;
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
    // Copies target to a local before clearing it so the fields below can still be nulled; a
    // second call finds null and throws.
    PublishQuestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPublishCancel = null;
    target.tvPublishOk = null;
    target.etQuestion = null;
    target.edtMoney = null;
    target.rlvTopic = null;
    target.llytAddNewTopic = null;
    target.edtTitle = null;
    target.tvLabel = null;
    target.rvPhoto = null;

    // The anonymous listeners capture the activity, so removing them from the kept views stops
    // those views from keeping it reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
    labelView.setOnClickListener(null);
    labelView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    addCameraView.setOnClickListener(null);
    addCameraView = null;
  }
}
