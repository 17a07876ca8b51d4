/*
 * Binds submitted feedback entries into a caller-supplied layout: an image loaded from the server,
 * plus labelled person, SD code, address and fault-message text.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.Feedbacks;
import com.dalsalin.beijing.lsly.http.HttpConnector;
import com.dalsalin.beijing.lsly.utils.Glide.CustomBindAdapter;

import java.util.List;

public class FeedbackListAdapter extends BaseQuickAdapter<Feedbacks.FeedbackEntity,BaseViewHolder> {
    public FeedbackListAdapter(@LayoutRes int layoutResId, @Nullable List<Feedbacks.FeedbackEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Feedbacks.FeedbackEntity item) {
        ImageView feedback_iv = helper.getView(R.id.feedback_iv);
        // The full image URL is HttpConnector.server() followed by item.images, so images must be
        // a path relative to that base. ic_feedback_holder shows as the placeholder while it
        // loads.
        CustomBindAdapter.loadRectIResHolder(feedback_iv,R.mipmap.ic_feedback_holder,HttpConnector.server() + item.images);
        // Each line gets a fixed Chinese label before the field. A null field shows as "null".
        helper.setText(R.id.person_tv,"电站负责人："+item.name);
        helper.setText(R.id.sd_tv,"SD码："+item.sd);
        helper.setText(R.id.address_tv,"电站地址："+item.address);
        helper.setText(R.id.error_tv,"电站故障："+item.mes);
    }
}
