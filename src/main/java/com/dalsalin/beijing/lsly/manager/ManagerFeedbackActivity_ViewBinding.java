/*
 * Binds a ManagerFeedbackActivity's problem text field and list to its fields, and sends clicks on
 * the submit text to its onclick. The submit view is kept only here, so unbind can detach its
 * listener before dropping it. unbind runs once; a second call throws because target is already
 * null.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class ManagerFeedbackActivity_ViewBinding implements Unbinder {
  private ManagerFeedbackActivity target;

  private View submitTvView;

  @UiThread
  public ManagerFeedbackActivity_ViewBinding(ManagerFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerFeedbackActivity_ViewBinding(final ManagerFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.problem_et = Utils.findRequiredViewAsType(source, R.id.problem_et, "field 'problem_et'", EditText.class);
    target.feedback_rv = Utils.findRequiredViewAsType(source, R.id.feedback_rv, "field 'feedback_rv'", RecyclerView.class);
    // The submit view is never stored in the activity; submitTvView exists only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onclick'");
    submitTvView = view;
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
    ManagerFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.problem_et = null;
    target.feedback_rv = null;

    // Removing the listener before dropping the reference releases the anonymous listener that
    // captures the activity.
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
