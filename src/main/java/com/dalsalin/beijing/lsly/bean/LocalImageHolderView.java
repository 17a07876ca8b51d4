/*
 * Banner holder for ConvenientBanner: createView builds a stretched ImageView and keeps it in a
 * field, and UpdateUI later loads each page's picture into that same view, so createView has to
 * run first for a given holder.
 */
package com.dalsalin.beijing.lsly.bean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dalsalin.beijing.lsly.http.HttpConnector;
import com.dalsalin.beijing.lsly.utils.Glide.CustomBindAdapter;

/**
 * One banner page: an ImageView showing the page's picture from the site root.
 */
public class LocalImageHolderView implements Holder<BannerEntity.BannerBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerEntity.BannerBean data) {
        // The URL is BASE_PHOTO with picurl appended as is, with no slash added; a null picurl
        // would put the text null into the URL.
        CustomBindAdapter.loadRectImageNoHolder(imageView, HttpConnector.BASE_PHOTO + data.picurl);
    }
}
