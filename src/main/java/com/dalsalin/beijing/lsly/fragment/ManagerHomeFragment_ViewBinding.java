/*
 * Connects ManagerHomeFragment's fields to views in the inflated layout and wires the search bar's
 * click to Onclik. The constructor looks up each id in source and assigns the result to the
 * target's field; the required-view lookups throw if an id is missing or the view has the wrong
 * type. unbind reverses that work: it nulls every field, removes the click listener and clears its
 * own reference, so a second call throws IllegalStateException.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalsalin.beijing.lsly.R;

public class ManagerHomeFragment_ViewBinding implements Unbinder {
  private ManagerHomeFragment target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  private View searchBarFlView;

  @UiThread
  public ManagerHomeFragment_ViewBinding(final ManagerHomeFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    // This view serves both the field and the click handler, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.search_bar_fl, "field 'search_bar_fl' and method 'Onclik'");
    target.search_bar_fl = Utils.castView(view, R.id.search_bar_fl, "field 'search_bar_fl'", FrameLayout.class);
    searchBarFlView = view;
    // DebouncingOnClickListener ignores taps that arrive too close together, so a quick double tap
    // opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclik();
      }
    });
    target.home_rv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'home_rv'", RecyclerView.class);
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", SwipeRefreshLayout.class);
    target.home_empty_iv = Utils.findRequiredViewAsType(source, R.id.home_empty_iv, "field 'home_empty_iv'", ImageView.class);
    target.weather_ll = Utils.findRequiredViewAsType(source, R.id.weather_ll, "field 'weather_ll'", LinearLayout.class);
    target.weather_location_tv = Utils.findRequiredViewAsType(source, R.id.weather_location_tv, "field 'weather_location_tv'", TextView.class);
    target.wendu_tv = Utils.findRequiredViewAsType(source, R.id.wendu_tv, "field 'wendu_tv'", TextView.class);
    target.weather_tv = Utils.findRequiredViewAsType(source, R.id.weather_tv, "field 'weather_tv'", TextView.class);
    target.weather_iv = Utils.findRequiredViewAsType(source, R.id.weather_iv, "field 'weather_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerHomeFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.search_bar_fl = null;
    target.home_rv = null;
    target.refresh_view = null;
    target.home_empty_iv = null;
    target.weather_ll = null;
    target.weather_location_tv = null;
    target.wendu_tv = null;
    target.weather_tv = null;
    target.weather_iv = null;

    // Removing the listener stops a later tap from calling Onclik on a fragment whose view fields
    // are now null.
    searchBarFlView.setOnClickListener(null);
    searchBarFlView = null;
  }
}
