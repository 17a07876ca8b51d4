/*
 * Binding for DcuDetailActivity: stores two text views, the tab layout and the view pager on the
 * activity, throwing if an id is missing or has another type; unbind nulls all four and may run
 * only once.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class DcuDetailActivity_ViewBinding implements Unbinder {
  private DcuDetailActivity target;

  @UiThread
  public DcuDetailActivity_ViewBinding(DcuDetailActivity target) {
    // Binds against the window's decor view, so it has to run after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DcuDetailActivity_ViewBinding(DcuDetailActivity target, View source) {
    this.target = target;

    target.brand_tv = Utils.findRequiredViewAsType(source, R.id.brand_tv, "field 'brand_tv'", TextView.class);
    target.connect_way_tv = Utils.findRequiredViewAsType(source, R.id.connect_way_tv, "field 'connect_way_tv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.dcu_detail_vp = Utils.findRequiredViewAsType(source, R.id.dcu_detail_vp, "field 'dcu_detail_vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DcuDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target doubles as the bound flag: once nulled, any further unbind throws.
    this.target = null;

    target.brand_tv = null;
    target.connect_way_tv = null;
    target.tabLayout = null;
    target.dcu_detail_vp = null;
  }
}
