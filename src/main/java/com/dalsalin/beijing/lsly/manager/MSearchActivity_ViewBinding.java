/*
 * Binding for MSearchActivity: stores the view pager and the tab layout on the activity, throwing
 * if an id is missing or has another type; unbind clears both and may run only once.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class MSearchActivity_ViewBinding implements Unbinder {
  private MSearchActivity target;

  @UiThread
  public MSearchActivity_ViewBinding(MSearchActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSearchActivity_ViewBinding(MSearchActivity target, View source) {
    this.target = target;

    target.search_vp = Utils.findRequiredViewAsType(source, R.id.search_vp, "field 'search_vp'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target doubles as the bound flag, checked just above.
    this.target = null;

    target.search_vp = null;
    target.tabLayout = null;
  }
}
