/*
 * Fills an adapter view from ConvertEntity items and shows each one's device_sn after a fixed
 * label. getView inflates a row only when no recycled view is passed in. It keeps the row's
 * TextView in a ViewHolder stored as the view tag, so recycled rows skip findViewById.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.ConvertBean;

import java.util.List;

public class PopAdapter extends ArrayAdapter<ConvertBean.ConvertEntity> {
    List<ConvertBean.ConvertEntity> popList;
    LayoutInflater layoutInflater;
    Context context;
    /**
     * Resource 0 is passed to super because getView below inflates its own layout. popList is kept
     * so rows can read items by position.
     */
    public PopAdapter(@NonNull Context context, List<ConvertBean.ConvertEntity> popList) {
        super(context, 0, popList);
        layoutInflater = LayoutInflater.from(context);
        this.popList = popList;
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_pop_list, null);
            holder = new ViewHolder();
            holder.item_convert_tv = convertView.findViewById(R.id.item_convert_tv);
            convertView.setTag(holder);
        } else {
            // Recycled views carry the holder set when they were first inflated here, so the cast
            // and the reuse of item_convert_tv rely on every row coming from this method.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.item_convert_tv.setText("逆变器号码：" + popList.get(position).device_sn);
        return convertView;
    }

    class ViewHolder {
        private TextView item_convert_tv;
    }
}
