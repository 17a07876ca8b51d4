/*
 * Binds an UpdatePasswordActivity's three password fields (old, new and confirm) to its fields,
 * and sends clicks on the submit text to onclick. The submit view is held only by this binding so
 * unbind can remove its listener. unbind runs once; calling it again throws.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  private View submitTvView;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each field is found by id and checked to be an EditText; a missing or mistyped view throws
    // at bind time.
    target.old_et = Utils.findRequiredViewAsType(source, R.id.old_et, "field 'old_et'", EditText.class);
    target.new_et = Utils.findRequiredViewAsType(source, R.id.new_et, "field 'new_et'", EditText.class);
    target.confirm_et = Utils.findRequiredViewAsType(source, R.id.confirm_et, "field 'confirm_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onclick'");
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other bindings, onclick here takes no argument, so the clicked view p0 is not
        // passed on.
        target.onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_et = null;
    target.new_et = null;
    target.confirm_et = null;

    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
