package com.dalsalin.beijing.lsly.utils.Glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Image loading through Glide. The application context is used, so a load that arrives after its
 * screen was destroyed does not throw.
 */
public class CustomBindAdapter {

    private static Context context(ImageView imageView) {
        return imageView.getContext().getApplicationContext();
    }

    /** Circle-cropped; holder is the placeholder and the error image. url may be a local path. */
    public static void loadCircleImage(ImageView imageView, int holder, String url) {
        Glide.with(context(imageView)).load(url).placeholder(holder).error(holder)
                .bitmapTransform(new CropCircleTransformation(context(imageView))).into(imageView);
    }

    /** holder shows while loading and when url is empty or fails. */
    public static void loadRectIResHolder(ImageView imageView, int holder, String url) {
        Glide.with(context(imageView)).load(url).placeholder(holder).error(holder).into(imageView);
    }

    public static void loadRectImage(ImageView imageView, Drawable holder, String url) {
        Glide.with(context(imageView)).load(url).placeholder(holder).into(imageView);
    }

    public static void loadRectImageNoHolder(ImageView imageView, String url) {
        Glide.with(context(imageView)).load(url).into(imageView);
    }
}
