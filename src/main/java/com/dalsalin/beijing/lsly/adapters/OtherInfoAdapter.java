/*
 * Pairs each string in the list with a fixed Chinese label and shows both in one item_other_info
 * row.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;

import java.util.List;

public class OtherInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OtherInfoAdapter(@Nullable List<String> data) {
        super(R.layout.item_other_info, data);
    }

    String[] titles = {"电站类型", "并网类型", "装机容量", "方位角", "倾角", "平均用电电价", "脱硫上网电价", "发电国补", "发电省补",
            "发电市补", "发电县（区）补", "建设成本", "建设补贴", "贷款比例", "贷款年利率", "还款方式"};

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The label is picked by row position, not by the item, so the data order must follow
        // titles: the item at position 2 gets the third title.
        helper.setText(R.id.title_tv, titles[helper.getAdapterPosition()]);
        helper.setText(R.id.content_tv,item);
    }
}
