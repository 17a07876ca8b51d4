/*
 * Shows short toasts from any context, either as a new toast for each call or as one shared toast
 * whose text is replaced.
 */
package com.dalsalin.beijing.lsly.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * The toast is created once and kept, holding the application context, not an activity.
     */
    private static Toast toast;

    public static void showToast(Context context, String msg) {
        if (context == null) return;
        // A null message is shown as an empty toast instead of being passed to makeText.
        Toast.makeText(context.getApplicationContext(), msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
    }

    /** Reuses one Toast, so a new message replaces the last one. */
    public static void showUniqueToast(Context context, String msg) {
        if (context == null) return;
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        toast.setText(msg == null ? "" : msg);
        toast.show();
    }
}
