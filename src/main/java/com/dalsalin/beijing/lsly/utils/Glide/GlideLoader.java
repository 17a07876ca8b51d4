package com.dalsalin.beijing.lsly.utils.Glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalsalin.beijing.lsly.R;
import com.yancy.imageselector.ImageLoader;

/** Thumbnails for the image selector. Stateless, as the loader is Serializable. */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.mipmap.ic_img_holder).centerCrop().into(imageView);
    }
}
