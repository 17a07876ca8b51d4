// Stand-in for the Baidu map SDK's BitmapDescriptor: an icon taken from a resource.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class BitmapDescriptor {
    private final int resId;
    private Drawable drawable;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    Drawable drawable(Context context) {
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, resId);
        }
        return drawable;
    }
}
