/*
 * Binds SearchConverterFragment's RecyclerView field from the inflated layout and nulls it on
 * unbind. A missing or wrongly typed search_converter_tv makes the constructor throw. unbind works
 * once; after that, target is null and another call throws IllegalStateException.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class SearchConverterFragment_ViewBinding implements Unbinder {
  private SearchConverterFragment target;

  @UiThread
  public SearchConverterFragment_ViewBinding(SearchConverterFragment target, View source) {
    this.target = target;

    target.search_converter_tv = Utils.findRequiredViewAsType(source, R.id.search_converter_tv, "field 'search_converter_tv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchConverterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_converter_tv = null;
  }
}
