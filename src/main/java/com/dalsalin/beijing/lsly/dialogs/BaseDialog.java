/*
 * Base for the app's dialogs: every instance is built with the BaseDialog style from the app's
 * resources.
 */
package com.dalsalin.beijing.lsly.dialogs;

import android.app.Dialog;
import android.content.Context;

import com.dalsalin.beijing.lsly.R;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);

    }
}
