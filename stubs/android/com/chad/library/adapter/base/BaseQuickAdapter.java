// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: rows, item clicks, empty view, load-more footer.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int EMPTY = -1, FOOTER = -2;
    private final int layoutResId;
    private final List<T> data;
    private View emptyView;
    private OnItemClickListener itemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnable = true, loading, ended, endGone;
    private ProgressBar footerProgress;
    private TextView footerEnd;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        boolean before = hasFooter();
        loadMoreEnable = enable;
        if (!enable) loading = false;
        footerChanged(before);
    }

    public void loadMoreComplete() {
        boolean before = hasFooter();
        loading = false;
        ended = false;
        footerChanged(before);
    }

    public void loadMoreEnd(boolean gone) {
        boolean before = hasFooter();
        loading = false;
        ended = true;
        endGone = gone;
        footerChanged(before);
    }

    private boolean hasFooter() {
        return loadMoreListener != null && loadMoreEnable && !data.isEmpty() && !(ended && endGone);
    }

    // Re-lays out only when the footer comes or goes, so a visible footer is not rebound (and re-requested) needlessly.
    private void footerChanged(boolean before) {
        if (before != hasFooter()) notifyDataSetChanged();
        else if (footerProgress != null) showFooterState();
    }

    private void showFooterState() {
        footerProgress.setVisibility(ended ? View.GONE : View.VISIBLE);
        footerEnd.setVisibility(ended ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        if (data.isEmpty()) return emptyView != null ? 1 : 0;
        return data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (data.isEmpty()) return EMPTY;
        return position < data.size() ? 0 : FOOTER;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == EMPTY) {
            if (emptyView.getParent() != null) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view = emptyView;
        } else if (viewType == FOOTER) {
            // The footer here is built in code as a spinner or an end text, while the library
            // takes its load-more view from a replaceable view with a failed state as well.
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footerProgress = new ProgressBar(parent.getContext());
            footerEnd = new TextView(parent.getContext());
            footerEnd.setText("没有更多了");
            footerEnd.setPadding(0, 30, 0, 30);
            footer.addView(footerProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            footer.addView(footerEnd, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            view = footer;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        // A plain BaseViewHolder is always made here and cast to K, whereas the library builds an
        // instance of the K subclass itself.
        final K holder = (K) new BaseViewHolder(view);
        if (viewType == 0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (itemClickListener != null && position >= 0 && position < data.size()) {
                        itemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == 0) {
            convert(holder, data.get(position));
        } else if (type == FOOTER) {
            showFooterState();
            // The last row is showing: ask for the next page once, after this layout pass.
            if (!loading && !ended && loadMoreEnable) {
                loading = true;
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loading && loadMoreListener != null) loadMoreListener.onLoadMoreRequested();
                    }
                });
            }
        }
    }
}
