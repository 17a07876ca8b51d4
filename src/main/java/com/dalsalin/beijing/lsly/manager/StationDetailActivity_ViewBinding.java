/*
 * Connects StationDetailActivity's fifteen view fields to views found by id under a source view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that source, so the layout must already be set. findRequiredViewAsType throws if an id
 * is absent or the view is not of the expected class, and its message names the field. Binding
 * must run before onCreate touches any of these fields, and unbind may be called only once.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.weight.MyScrollView;

public class StationDetailActivity_ViewBinding implements Unbinder {
  private StationDetailActivity target;

  @UiThread
  public StationDetailActivity_ViewBinding(StationDetailActivity target) {
    // Delegates with the decor view, the root that holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationDetailActivity_ViewBinding(StationDetailActivity target, View source) {
    this.target = target;

    // Each lookup searches by id inside source; the quoted name only labels the field in the
    // failure message, and the class argument is the type the view is cast to.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.station_iv = Utils.findRequiredViewAsType(source, R.id.station_iv, "field 'station_iv'", ImageView.class);
    target.company_tv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'company_tv'", TextView.class);
    target.station_location_tv = Utils.findRequiredViewAsType(source, R.id.station_location_tv, "field 'station_location_tv'", TextView.class);
    target.wither_tv = Utils.findRequiredViewAsType(source, R.id.wither_tv, "field 'wither_tv'", TextView.class);
    target.weather_iv = Utils.findRequiredViewAsType(source, R.id.weather_iv, "field 'weather_iv'", ImageView.class);
    target.wendu_tv = Utils.findRequiredViewAsType(source, R.id.wendu_tv, "field 'wendu_tv'", TextView.class);
    target.sun_rise_tv = Utils.findRequiredViewAsType(source, R.id.sun_rise_tv, "field 'sun_rise_tv'", TextView.class);
    target.sun_down_tv = Utils.findRequiredViewAsType(source, R.id.sun_down_tv, "field 'sun_down_tv'", TextView.class);
    target.station_owener_tv = Utils.findRequiredViewAsType(source, R.id.station_owener_tv, "field 'station_owener_tv'", TextView.class);
    target.error_fl = Utils.findRequiredViewAsType(source, R.id.error_fl, "field 'error_fl'", FrameLayout.class);
    target.ll_tabView = Utils.findRequiredViewAsType(source, R.id.ll_tabView, "field 'll_tabView'", LinearLayout.class);
    target.ll_tabTopView = Utils.findRequiredViewAsType(source, R.id.ll_tabTopView, "field 'll_tabTopView'", LinearLayout.class);
    // The layout must use MyScrollView here, because onCreate registers its scroll listener
    // through that type.
    target.my_scrollview = Utils.findRequiredViewAsType(source, R.id.my_scrollview, "field 'my_scrollview'", MyScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationDetailActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views; the activity must not use
    // them after this.
    target.tabLayout = null;
    target.refresh_layout = null;
    target.station_iv = null;
    target.company_tv = null;
    target.station_location_tv = null;
    target.wither_tv = null;
    target.weather_iv = null;
    target.wendu_tv = null;
    target.sun_rise_tv = null;
    target.sun_down_tv = null;
    target.station_owener_tv = null;
    target.error_fl = null;
    target.ll_tabView = null;
    target.ll_tabTopView = null;
    target.my_scrollview = null;
  }
}
