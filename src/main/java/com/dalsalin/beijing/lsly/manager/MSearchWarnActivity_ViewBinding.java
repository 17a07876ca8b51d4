/*
 * Binding for MSearchWarnActivity: stores the refresh layout and the result list on the activity,
 * throwing on a missing id or wrong type; unbind clears both fields and may run only once.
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

public class MSearchWarnActivity_ViewBinding implements Unbinder {
  private MSearchWarnActivity target;

  @UiThread
  public MSearchWarnActivity_ViewBinding(MSearchWarnActivity target) {
    // Uses the window's decor view as the search root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSearchWarnActivity_ViewBinding(MSearchWarnActivity target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.search_result_rv = Utils.findRequiredViewAsType(source, R.id.search_result_rv, "field 'search_result_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MSearchWarnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.refresh_layout = null;
    target.search_result_rv = null;
  }
}
