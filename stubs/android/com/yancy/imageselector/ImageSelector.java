// Stand-in for ImageSelector's entry point: starts ImageSelectorActivity for a result under the config's request code.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class ImageSelector {
    static ImageConfig config;

    public static void open(Activity activity, ImageConfig config) {
        ImageSelector.config = config;
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), config.requestCode);
    }

    public static void open(Fragment fragment, ImageConfig config) {
        ImageSelector.config = config;
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ImageSelectorActivity.class), config.requestCode);
    }
}
