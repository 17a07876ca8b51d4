/*
 * Both constructors share one setup, the short one passing the default confirm label. Confirm runs
 * onConfirm and then dismiss; the cancel button uses cancel, which also notifies any cancel
 * listener, so the two outcomes stay distinguishable.
 */
package com.dalsalin.beijing.lsly.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalsalin.beijing.lsly.R;

/**
 * Asks a question with cancel and confirm buttons; confirm calls onConfirm, then both close.
 */
public abstract class WarningDialog extends BaseDialog {

    public WarningDialog(Context context, String title) {
        this(context, title, "确定");
    }

    public WarningDialog(Context context, String title, String confirm) {
        super(context);
        setContentView(R.layout.dialog_warning);
        ((TextView) findViewById(R.id.warning_title_tv)).setText(title);
        TextView confirmTv = findViewById(R.id.warning_confirm_tv);
        confirmTv.setText(confirm);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onConfirm runs while the dialog is still shown; dismiss follows whatever the
                // subclass does.
                onConfirm();
                dismiss();
            }
        });
        findViewById(R.id.warning_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    protected abstract void onConfirm();
}
