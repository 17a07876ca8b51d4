/*
 * Binds SearchCollectFragment's one RecyclerView field from the inflated layout and clears it on
 * unbind. The constructor throws if search_collect_rv is missing or is not a RecyclerView. A
 * second unbind throws IllegalStateException, because target is nulled the first time.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class SearchCollectFragment_ViewBinding implements Unbinder {
  private SearchCollectFragment target;

  @UiThread
  public SearchCollectFragment_ViewBinding(SearchCollectFragment target, View source) {
    this.target = target;

    target.search_collect_rv = Utils.findRequiredViewAsType(source, R.id.search_collect_rv, "field 'search_collect_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_collect_rv = null;
  }
}
