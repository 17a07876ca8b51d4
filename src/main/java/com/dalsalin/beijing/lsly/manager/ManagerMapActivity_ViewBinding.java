/*
 * Connects ManagerMapActivity to its views. The constructor looks up bmapView into mMapView and
 * routes clicks on map_goto_bt to goToStation through a debouncing listener, and unbind undoes
 * both. The one-argument constructor searches the window's decor view, so the layout must already
 * be set. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dalsalin.beijing.lsly.R;

public class ManagerMapActivity_ViewBinding implements Unbinder {
  private ManagerMapActivity target;

  /**
   * Kept so that unbind can remove the click listener from the button.
   */
  private View mapGotoBtView;

  @UiThread
  public ManagerMapActivity_ViewBinding(ManagerMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerMapActivity_ViewBinding(final ManagerMapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.map_goto_bt, "method 'goToStation'");
    mapGotoBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToStation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    mapGotoBtView.setOnClickListener(null);
    mapGotoBtView = null;
  }
}
