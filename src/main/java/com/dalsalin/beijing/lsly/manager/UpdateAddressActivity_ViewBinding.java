/*
 * Binds an UpdateAddressActivity's station label and detail text field to its fields, and sends
 * clicks on two views, the address row and the confirm text, to its Onclick. Those two views are
 * kept in this binding only so unbind can detach their listeners. unbind must be called once after
 * construction; a second call throws.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class UpdateAddressActivity_ViewBinding implements Unbinder {
  private UpdateAddressActivity target;

  private View addressLlView;

  private View confirmTvView;

  @UiThread
  public UpdateAddressActivity_ViewBinding(UpdateAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAddressActivity_ViewBinding(final UpdateAddressActivity target, View source) {
    this.target = target;

    View view;
    target.address_station_tv = Utils.findRequiredViewAsType(source, R.id.address_station_tv, "field 'address_station_tv'", TextView.class);
    target.address_detail_et = Utils.findRequiredViewAsType(source, R.id.address_detail_et, "field 'address_detail_et'", EditText.class);
    // Both views call the same Onclick with the clicked view, so the activity can tell the address
    // row from the confirm text only by that argument.
    view = Utils.findRequiredView(source, R.id.address_ll, "method 'Onclick'");
    addressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'Onclick'");
    confirmTvView = view;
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
    UpdateAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_station_tv = null;
    target.address_detail_et = null;

    // Each listener is removed before its reference is dropped, releasing the anonymous listeners
    // that capture the activity.
    addressLlView.setOnClickListener(null);
    addressLlView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
