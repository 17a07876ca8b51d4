/*
 * Binds a ManagerWarningActivity's list and its swipe-refresh container to the activity's fields
 * by id. unbind nulls both fields and refuses a second call by throwing.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class ManagerWarningActivity_ViewBinding implements Unbinder {
  private ManagerWarningActivity target;

  @UiThread
  public ManagerWarningActivity_ViewBinding(ManagerWarningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerWarningActivity_ViewBinding(ManagerWarningActivity target, View source) {
    this.target = target;

    target.wraning_rv = Utils.findRequiredViewAsType(source, R.id.wraning_rv, "field 'wraning_rv'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerWarningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind fails the check above, so bindings are cleared
    // exactly once.
    this.target = null;

    target.wraning_rv = null;
    target.refresh_layout = null;
  }
}
