/*
 * Binds InstallModelActivity's four fields to layout views and routes taps on the scan icon and
 * the add button to clickView. It uses DebouncingOnClickListener, which drops rapid repeat clicks.
 * The two clicked views are kept so unbind can detach their listeners along with nulling the
 * fields.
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

public class InstallModelActivity_ViewBinding implements Unbinder {
    private InstallModelActivity target;

    /**
     * Held only so unbind can remove the listeners it attached.
     */
    private View scanIvView;
    private View addBtnView;

    @UiThread
    public InstallModelActivity_ViewBinding(InstallModelActivity target) {
        // Without an explicit root, views are looked up from the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InstallModelActivity_ViewBinding(final InstallModelActivity target, View source) {
        this.target = target;

        target.model_type_tv = Utils.findRequiredViewAsType(source, R.id.model_type_tv, "field 'model_type_tv'", TextView.class);
        target.model_brand_tv = Utils.findRequiredViewAsType(source, R.id.model_brand_tv, "field 'model_brand_tv'", TextView.class);
        target.model_fact_count_tv = Utils.findRequiredViewAsType(source, R.id.model_fact_count_tv, "field 'model_fact_count_tv'", TextView.class);
        target.number_et = Utils.findRequiredViewAsType(source, R.id.number_et, "field 'number_et'", EditText.class);
        View view;
        // Binding fails if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.scan_iv, "method 'clickView'");
        scanIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through so clickView can switch on its id.
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_btn, "method 'clickView'");
        addBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InstallModelActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.model_type_tv = null;
        target.model_brand_tv = null;
        target.model_fact_count_tv = null;
        target.number_et = null;

        // Listeners are removed before the references are dropped, so later taps no longer reach
        // the activity.
        scanIvView.setOnClickListener(null);
        scanIvView = null;
        addBtnView.setOnClickListener(null);
        addBtnView = null;
    }
}
