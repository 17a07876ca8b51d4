/*
 * Binds AllButtonActivity's two RecyclerView fields to views looked up by id, and clears them on
 * unbind. unbind throws IllegalStateException if it is called a second time.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class AllButtonActivity_ViewBinding implements Unbinder {
  private AllButtonActivity target;

  @UiThread
  public AllButtonActivity_ViewBinding(AllButtonActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs, or the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllButtonActivity_ViewBinding(AllButtonActivity target, View source) {
    this.target = target;

    target.top_button_rv = Utils.findRequiredViewAsType(source, R.id.top_button_rv, "field 'top_button_rv'", RecyclerView.class);
    target.bottom_button_rv = Utils.findRequiredViewAsType(source, R.id.bottom_button_rv, "field 'bottom_button_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllButtonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind fails at the check above.
    this.target = null;

    target.top_button_rv = null;
    target.bottom_button_rv = null;
  }
}
