/*
 * Connects MangerChartFragment to its layout: each annotated field is looked up by id and checked
 * for type, and a missing or mismatched view throws. Both date arrows call Onclick through a
 * debouncing listener, which drops clicks that come too quickly after another. unbind releases the
 * fields and listeners, and it may run only once per binding.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.dalsalin.beijing.lsly.R;

public class MangerChartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MangerChartFragment target;

  /**
   * The arrow views are kept so unbind can remove their click listeners.
   */
  private View dateRightIvView;
  private View dateLeftIvView;

  @UiThread
  public MangerChartFragment_ViewBinding(final MangerChartFragment target, View source) {
    this.target = target;

    // The string names the field in the exception thrown when the view is missing or has the wrong
    // type.
    target.chart_rg = Utils.findRequiredViewAsType(source, R.id.chart_rg, "field 'chart_rg'", RadioGroup.class);
    target.day_rb = Utils.findRequiredViewAsType(source, R.id.day_rb, "field 'day_rb'", RadioButton.class);
    target.time_show_tv = Utils.findRequiredViewAsType(source, R.id.time_show_tv, "field 'time_show_tv'", TextView.class);
    target.unit_tv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unit_tv'", TextView.class);
    target.total_tv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'total_tv'", TextView.class);
    target.linechart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'linechart'", LineChart.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mChart'", BarChart.class);
    target.date_ll = Utils.findRequiredViewAsType(source, R.id.date_ll, "field 'date_ll'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.date_right_iv, "method 'Onclick'");
    dateRightIvView = view;
    // Both arrows share Onclick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_left_iv, "method 'Onclick'");
    dateLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MangerChartFragment target = this.target;
    // A second call finds the target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart_rg = null;
    target.day_rb = null;
    target.time_show_tv = null;
    target.unit_tv = null;
    target.total_tv = null;
    target.linechart = null;
    target.mChart = null;
    target.date_ll = null;

    // Removing the listeners drops their references to the fragment, so the views no longer point
    // at it after unbinding.
    dateRightIvView.setOnClickListener(null);
    dateRightIvView = null;
    dateLeftIvView.setOnClickListener(null);
    dateLeftIvView = null;
  }
}
