package com.dalsalin.beijing.lsly;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.Window;

/**
 * Base for the app's fragments: one shared loading dialog, as in BaseActivity.
 */
public class BaseFragment extends Fragment {

    private ProgressDialog dialog;

    public void showLoading() {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new ProgressDialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("请求网络中...");
            dialog.show();
        }
    }

    /**
     * Does nothing when no dialog is showing.
     */
    public void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
