/*
 * Picture source sheet: the camera and album rows call onCamera or onAlbum, and every click,
 * cancel included, then closes the dialog. onCreate stretches the window to screen width at the
 * bottom.
 */
package com.dalsalin.beijing.lsly.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dalsalin.beijing.lsly.R;

/**
 * Picture source chooser at the bottom of the screen; it shows itself when built.
 */
public abstract class PictureDialog extends BaseDialog implements View.OnClickListener {

    public PictureDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_picture);
        findViewById(R.id.picture_camera_tv).setOnClickListener(this);
        findViewById(R.id.picture_album_tv).setOnClickListener(this);
        findViewById(R.id.picture_cancel_tv).setOnClickListener(this);
        // show runs inside this constructor and so triggers onCreate here; a subclass's own
        // constructor body runs only after it, so that subclass's fields are still unset when the
        // dialog first appears.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.picture_camera_tv:
                onCamera();
                break;
            case R.id.picture_album_tv:
                onAlbum();
                break;
        }
        // Runs for every id, so the cancel row needs no case of its own and any other click also
        // closes the dialog.
        dismiss();
    }

    protected abstract void onCamera();

    protected abstract void onAlbum();
}
