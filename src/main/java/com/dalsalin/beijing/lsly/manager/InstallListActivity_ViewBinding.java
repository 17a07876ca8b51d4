/*
 * Connects InstallListActivity's two annotated fields to their views in the layout, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view.
 */
package com.dalsalin.beijing.lsly.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsalin.beijing.lsly.R;

public class InstallListActivity_ViewBinding implements Unbinder {
    private InstallListActivity target;

    @UiThread
    public InstallListActivity_ViewBinding(InstallListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InstallListActivity_ViewBinding(InstallListActivity target, View source) {
        this.target = target;

        // Binding fails if the layout lacks either id or if a view has another type.
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
        target.install_rv = Utils.findRequiredViewAsType(source, R.id.install_rv, "field 'install_rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InstallListActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh_layout = null;
        target.install_rv = null;
    }
}
