/*
 * Shows collector real-time values as title/content pairs: each row's title comes from a fixed
 * array indexed by row position, and its content is the bound string.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;

import java.util.List;

public class DcuRealTimeAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * There are 12 titles, so the data list must have at most 12 entries in this same order. A
     * 13th row would index past the array.
     */
    String[] titles = {"当前信号强度","总工作时间","本次上电至今的时间","偏移时间","数据上传周期",
            "数据采集周期","最大连接台数","模块版本号","ICCID/ESN","运营商","基站ID","采集器码"
    };
    public DcuRealTimeAdapter(@Nullable List<String> data) {
        super(R.layout.item_dcu_real_time,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The title is chosen by adapter position, so row 0 always gets the first title, whatever
        // string it holds.
        helper.setText(R.id.title_tv,titles[helper.getAdapterPosition()]);
        helper.setText(R.id.content_tv,item);
        // The divider is hidden on even rows and shown on odd rows, for example hidden at 0 and
        // shown at 1. Both branches set it because rows are recycled.
        if(helper.getAdapterPosition()%2 == 0){
            helper.setVisible(R.id.line_rv,false);
        }else{
            helper.setVisible(R.id.line_rv,true);
        }
    }
}
