/*
 * Wires ConverterDetailActivity's nine TextView fields to the views with matching ids, and nulls
 * them again on unbind. Utils.findRequiredViewAsType looks up each id and casts it to TextView,
 * failing with the quoted field name when a view is missing or has another type. The target field
 * also serves as the bound flag, so each binding can be cleared once.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class ConverterDetailActivity_ViewBinding implements Unbinder {
  private ConverterDetailActivity target;

  @UiThread
  public ConverterDetailActivity_ViewBinding(ConverterDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConverterDetailActivity_ViewBinding(ConverterDetailActivity target, View source) {
    this.target = target;

    target.brand_tv = Utils.findRequiredViewAsType(source, R.id.brand_tv, "field 'brand_tv'", TextView.class);
    target.convert_state_tv = Utils.findRequiredViewAsType(source, R.id.convert_state_tv, "field 'convert_state_tv'", TextView.class);
    target.convert_temperature_tv = Utils.findRequiredViewAsType(source, R.id.convert_temperature_tv, "field 'convert_temperature_tv'", TextView.class);
    target.convert_runtime_tv = Utils.findRequiredViewAsType(source, R.id.convert_runtime_tv, "field 'convert_runtime_tv'", TextView.class);
    target.power_out_tv = Utils.findRequiredViewAsType(source, R.id.power_out_tv, "field 'power_out_tv'", TextView.class);
    target.power_day_tv = Utils.findRequiredViewAsType(source, R.id.power_day_tv, "field 'power_day_tv'", TextView.class);
    target.power_month_tv = Utils.findRequiredViewAsType(source, R.id.power_month_tv, "field 'power_month_tv'", TextView.class);
    target.power_year_tv = Utils.findRequiredViewAsType(source, R.id.power_year_tv, "field 'power_year_tv'", TextView.class);
    target.power_total_tv = Utils.findRequiredViewAsType(source, R.id.power_total_tv, "field 'power_total_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConverterDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used even though the activity's
    // fields are nulled afterwards.
    this.target = null;

    target.brand_tv = null;
    target.convert_state_tv = null;
    target.convert_temperature_tv = null;
    target.convert_runtime_tv = null;
    target.power_out_tv = null;
    target.power_day_tv = null;
    target.power_month_tv = null;
    target.power_year_tv = null;
    target.power_total_tv = null;
  }
}
