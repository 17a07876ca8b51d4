/*
 * Shows the chosen pictures as tiles followed by one extra tile after them, and sends every tap
 * back to the hosting screen. getItemCount adds one to the list size, and getItemViewType gives
 * the last position the second layout, so a list of 3 paths gives 4 tiles with the extra one at
 * position 3. Binding attaches click handlers that call the SubmitOnclickListener taken from the
 * constructor's context. Only the picture tiles get a delete handler and an image load.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.utils.Glide.CustomBindAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddRecipePictureAdapter extends RecyclerView.Adapter<AddRecipePictureAdapter.MyHolder> {

    /**
     * Holds the caller's own list, because the constructor assigns the reference. Changes the
     * caller makes show up after the adapter is notified.
     */
    private List<String> mList=new ArrayList<>();
    /**
     * View type for every position before the last one; these rows show a picked picture.
     */
    private static final int TYPE_ITEM = 0;
    /**
     * View type for the final position only; it is inflated from item_submithomework_two.
     */
    private static final int TYPE_ITEM_TWO = 1;
    private SubmitOnclickListener submitOnclickListener;
    public AddRecipePictureAdapter(Context context, List<String> imageList) {
      mList=imageList;
      // The context must implement SubmitOnclickListener, or this cast throws ClassCastException
      // when the adapter is built.
      submitOnclickListener= (SubmitOnclickListener) context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = null;
        switch (viewType){
            case TYPE_ITEM:
                View itemView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_submithomework, null);
                holder = new MyHolder(itemView1);
                break;
            case TYPE_ITEM_TWO:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_submithomework_two, null);
                holder = new MyHolder(itemView);
                break;
        }
        return holder;
    }

    /**
     * 最后一项为添加图片的条目，其余为已选图片
     */
    @Override
    public int getItemViewType(int position) {
        // With 2 pictures, getItemCount is 3, so only position 2 gets TYPE_ITEM_TWO.
        if (position == getItemCount() - 1) {
            return TYPE_ITEM_TWO;
        }
        return TYPE_ITEM;
    }
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the row is bound, so callers get bind-time
                    // indices. After a picture is removed, the rows must be rebound before those
                    // indices match the list again.
                    submitOnclickListener.onClickListener(position);
                }
            });
           holder.item_submithomework_exit_fl.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // Deletion is offered only on picture tiles; the trailing tile has no delete
                   // handler.
                   submitOnclickListener.onClickDeleterlistener(position);
               }
           });
        }else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitOnclickListener.onClickListener(position);
                }
            });
        }
        // The trailing tile's position equals mList.size(), so this check skips loading an image
        // for it. A null list also skips the load.
        if (mList != null && position < mList.size()) {
            CustomBindAdapter.loadRectImage(holder.item_submithomework_image,null,mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list still yields one row, so the trailing tile always shows.
        return mList == null ? 1 : mList.size() + 1;
    }

    public   class MyHolder extends RecyclerView.ViewHolder {
        ImageView item_submithomework_image;
        FrameLayout item_submithomework_exit_fl;
        public MyHolder(View itemView) {
            super(itemView);
            item_submithomework_image= itemView.findViewById(R.id.item_submithomework_image);
            item_submithomework_exit_fl= itemView.findViewById(R.id.item_submithomework_exit_fl);
        }
    }

    /**
     * Implemented by the hosting context. It gets tile taps through onClickListener and delete
     * taps through onClickDeleterlistener, each with the bound position.
     */
    public interface SubmitOnclickListener {
        void onClickListener(int position);
        void onClickDeleterlistener(int position);

    }
}
