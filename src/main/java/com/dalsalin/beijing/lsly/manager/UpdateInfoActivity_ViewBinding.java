/*
 * Binds an UpdateInfoActivity's image and text views to its fields, and sends clicks on two rows,
 * the name row and the head row, to one onclick method. The rows are not stored in the activity;
 * this binding holds them so unbind can remove their listeners. unbind nulls the fields, detaches
 * both listeners, and throws if it runs a second time.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class UpdateInfoActivity_ViewBinding implements Unbinder {
  private UpdateInfoActivity target;

  private View nameLlView;

  private View headLlView;

  @UiThread
  public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateInfoActivity_ViewBinding(final UpdateInfoActivity target, View source) {
    this.target = target;

    View view;
    target.update_info_iv = Utils.findRequiredViewAsType(source, R.id.update_info_iv, "field 'update_info_iv'", ImageView.class);
    target.update_info_tv = Utils.findRequiredViewAsType(source, R.id.update_info_tv, "field 'update_info_tv'", TextView.class);
    // The name row and head row share onclick, which receives the clicked row as its only way to
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.name_ll, "method 'onclick'");
    nameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_ll, "method 'onclick'");
    headLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_info_iv = null;
    target.update_info_tv = null;

    // Listeners are cleared before the references are dropped, so neither row keeps a listener
    // that captures the activity.
    nameLlView.setOnClickListener(null);
    nameLlView = null;
    headLlView.setOnClickListener(null);
    headLlView = null;
  }
}
