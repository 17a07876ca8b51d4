/*
 * Shows selectable feedback category strings in a caller-supplied layout, with at most one row
 * highlighted. A tap on a row's text records its layout position in selPosition and redraws every
 * row. The highlighted row gets white text and the user_center_edittext background; the rest get
 * the normal colour and background.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no layout position, so no row is highlighted until the first tap.
     */
    public int selPosition = -1;//初始为-1

    public FeedbackAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        helper.setText(R.id.item_feedback_tv,item);
        // Both branches set colour and background, so a recycled row drops the previous
        // selection's styling.
        if(selPosition == helper.getLayoutPosition()){
            helper.setTextColor(R.id.item_feedback_tv,helper.convertView.getContext().getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.item_feedback_tv,R.drawable.user_center_edittext);
        }else{
            helper.setTextColor(R.id.item_feedback_tv,helper.convertView.getContext().getResources().getColor(R.color.color_text));
            helper.setBackgroundRes(R.id.item_feedback_tv,R.drawable.feedback_title_bg);
        }
        // A new listener is set on every bind. It reads the holder's position when the tap
        // happens, not at bind time.
        helper.getView(R.id.item_feedback_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row that is already selected does nothing; there is no deselect. A
                // new choice redraws all rows so the old highlight is cleared.
                if(selPosition != helper.getLayoutPosition()){
                    selPosition = helper.getLayoutPosition();
                    notifyDataSetChanged();
                }
            }
        });
    }
}
