/*
 * Connects RealTimeFragment's annotated fields to views in an inflated layout and later releases
 * them. The constructor finds each view by id in source and casts it to the field's type. It also
 * gives the error frame a debounced click listener that calls clickError. unbind nulls the same
 * fields and removes that listener. A binding can be cleared once; a second unbind throws.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class RealTimeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are written. unbind sets it to null, which marks this binding as
   * cleared.
   */
  private RealTimeFragment target;

  /**
   * Held separately so unbind can still detach the click listener after target.error_fl has been
   * nulled.
   */
  private View errorFlView;

  @UiThread
  public RealTimeFragment_ViewBinding(final RealTimeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view is not a
    // TextView. The quoted description appears in that error message.
    target.current_power_tv = Utils.findRequiredViewAsType(source, R.id.current_power_tv, "field 'current_power_tv'", TextView.class);
    target.full_hour_tv = Utils.findRequiredViewAsType(source, R.id.full_hour_tv, "field 'full_hour_tv'", TextView.class);
    target.total_power_tv = Utils.findRequiredViewAsType(source, R.id.total_power_tv, "field 'total_power_tv'", TextView.class);
    target.day_power_tv = Utils.findRequiredViewAsType(source, R.id.day_power_tv, "field 'day_power_tv'", TextView.class);
    target.month_power_tv = Utils.findRequiredViewAsType(source, R.id.month_power_tv, "field 'month_power_tv'", TextView.class);
    target.year_power_tv = Utils.findRequiredViewAsType(source, R.id.year_power_tv, "field 'year_power_tv'", TextView.class);
    target.day_income_tv = Utils.findRequiredViewAsType(source, R.id.day_income_tv, "field 'day_income_tv'", TextView.class);
    target.moneth_income_tv = Utils.findRequiredViewAsType(source, R.id.moneth_income_tv, "field 'moneth_income_tv'", TextView.class);
    target.year_income_tv = Utils.findRequiredViewAsType(source, R.id.year_income_tv, "field 'year_income_tv'", TextView.class);
    target.total_income_tv = Utils.findRequiredViewAsType(source, R.id.total_income_tv, "field 'total_income_tv'", TextView.class);
    // error_fl is looked up once as a plain View. The same object is cast into the field and also
    // given the click listener.
    View view = Utils.findRequiredView(source, R.id.error_fl, "field 'error_fl' and method 'clickError'");
    target.error_fl = Utils.castView(view, R.id.error_fl, "field 'error_fl'", FrameLayout.class);
    errorFlView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so rapid taps do not start several reloads at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickError();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimeFragment target = this.target;
    // A second unbind fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.current_power_tv = null;
    target.full_hour_tv = null;
    target.total_power_tv = null;
    target.day_power_tv = null;
    target.month_power_tv = null;
    target.year_power_tv = null;
    target.day_income_tv = null;
    target.moneth_income_tv = null;
    target.year_income_tv = null;
    target.total_income_tv = null;
    target.error_fl = null;

    // Removing the listener drops its reference to the fragment.
    errorFlView.setOnClickListener(null);
    errorFlView = null;
  }
}
