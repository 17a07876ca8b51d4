/*
 * Searches warnings by a typed or remembered term and shows the paged results, with
 * pull-to-refresh and load-more. putSearchStr sets searchStr, then starts a page-1 request through
 * initData, then updates the history stored in SPUtils under "hitsory_warn". Each request runs on
 * the io scheduler and its results arrive on the main thread. There they replace or extend lists
 * and update current_page and total. onLoadMoreRequested uses those two values to ask for the next
 * page. resetRefresh re-enables both gestures once any request completes or fails, because refresh
 * and load-more each disable the other while running.
 */
package com.dalsalin.beijing.lsly.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.adapters.WarningAdapter;
import com.dalsalin.beijing.lsly.bean.WarningEntity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Both the refresh and load-more callbacks end in initData, and both use the current searchStr.
 */
public class MSearchWarnActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;

    @BindView(R.id.search_result_rv)
    RecyclerView search_result_rv;

    private WarningAdapter warningAdapter;
    /**
     * Page size is 0 until the first successful response sets it to 10. Until then, the short-page
     * check in onLoadMoreRequested cannot pass.
     */
    private int per_page;
    /**
     * Taken from the response's pagecont and compared against current_page to decide whether
     * another page exists.
     */
    private int total;
    private int current_page;
    /**
     * Backing data of warningAdapter. It is cleared for page 1 and appended to for later pages.
     */
    private List<WarningEntity.WarningBean> lists = new ArrayList<>();
    private List<String> searchLists = new ArrayList();
    private SearchHistoryAdapter adapter;
    /**
     * Starts empty, so a refresh before any search sends an empty term.
     */
    private String searchStr = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msearch_warn);

        ButterKnife.bind(this);
        search_result_rv.setLayoutManager(new LinearLayoutManager(this));
        search_result_rv.setAdapter(warningAdapter = new WarningAdapter(lists));
        warningAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the id of the tapped warning, taken from lists at
                // the same position.
                startActivity(new Intent(MSearchWarnActivity.this, WarningDetailActivity.class).putExtra("id", lists.get(position).id));
            }
        });
        warningAdapter.setOnLoadMoreListener(this, search_result_rv);
        refresh_layout.setOnRefreshListener(this);
        initSearch();
    }

    /**
     * The request sends uid, searchStr and page. Page 1 clears the existing rows before new ones
     * are added.
     */
    private void initData(final int page) {
        // Falls back to an empty uid when none is stored.
        String uid = (String) SPUtils.get(MSearchWarnActivity.this, "user_id", "");
        Log.e("请求参数", "    uid   " + uid + "    searchStr   " + searchStr);
        // Runs before subscription is reassigned, while it still holds the previous request.
        unsubscribe();
        subscription = new DataManager(MSearchWarnActivity.this).warningSearchPost(uid, searchStr, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WarningEntity>() {
                    @Override
                    public void onCompleted() {
                        resetRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        resetRefresh();
                        ToastUtils.showToast(MSearchWarnActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(WarningEntity warningEntity) {
                        if (warningEntity.code == 200) {
                            // Fixed at 10 on every success, whatever the response contains.
                            per_page = 10;
                            current_page = warningEntity.page;
                            total = warningEntity.pagecont;
                            if (page == 1) {
                                lists.clear();
                            }
                            lists.addAll(warningEntity.data);
                            warningAdapter.notifyDataSetChanged();
                        } else {
                            // A non-200 code is routed to this observer's onError, which
                            // resets the loading state and shows the message.
                            onError(new Throwable(warningEntity.msg));
                        }
                    }
                });
    }

    /**
     * Called on both completion and error. It ends the refresh spinner and the load-more footer,
     * and turns both gestures back on.
     */
    private void resetRefresh() {
        refresh_layout.setRefreshing(false);
        warningAdapter.setEnableLoadMore(true);
        refresh_layout.setEnabled(true);
        warningAdapter.loadMoreComplete();
    }


    @Override
    public void onRefresh() {
        // Load-more stays off while a refresh runs, so two requests do not overlap; resetRefresh
        // turns it back on.
        warningAdapter.setEnableLoadMore(false);
        initData(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh stays off during load-more. Each branch below that does not fetch turns it back
        // on, and a fetch leaves that to resetRefresh.
        refresh_layout.setEnabled(false);
        // Fewer rows than one page means the list is complete. For example, 7 rows against
        // per_page 10 ends load-more with the footer hidden.
        if (warningAdapter.getData().size() < per_page) {
            warningAdapter.loadMoreEnd(true);
            refresh_layout.setEnabled(true);
        } else {
            // Example: current_page 2 with total 3 requests page 3. At current_page 3 the footer
            // shows the end instead.
            if (current_page < total) {
                initData(current_page + 1);
            } else {
                warningAdapter.loadMoreEnd(false);
                refresh_layout.setEnabled(true);
            }
        }
    }

    private void initSearch() {
        EditText search_et = findViewById(R.id.search_et);
        final ImageView search_delete_iv = findViewById(R.id.search_delete_iv);
        TextView search_cancle_tv = findViewById(R.id.search_cancle_tv);
        ImageView delete_iv = findViewById(R.id.delete_iv);
        final FrameLayout delete_history_fl = findViewById(R.id.delete_fl);
        final RecyclerView history_rv = findViewById(R.id.history_rv);
        // History for this screen uses its own key, so it stays separate from the "history" key
        // used by the other search screen.
        String[] historyArr = ((String) SPUtils.get(this, "hitsory_warn", "")).split(",");
        searchLists.addAll(Arrays.asList(historyArr));


        history_rv.setLayoutManager(new LinearLayoutManager(this));
        history_rv.setAdapter(adapter = new SearchHistoryAdapter(searchLists));
        search_et.setCursorVisible(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips the blank row that appears when the stored history is empty.
                if (searchLists.get(position).length() > 0) {
                    search_et.setText(searchLists.get(position));
                    putSearchStr(searchLists.get(position));
                    search_et.setCursorVisible(false);
                    history_rv.setVisibility(View.GONE);
                    delete_history_fl.setVisibility(View.GONE);
                    closeKeybord(search_et, getApplicationContext());
                }
            }
        });
        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the stored string and the in-memory list together.
                SPUtils.put(MSearchWarnActivity.this, "hitsory_warn", "");
                searchLists.clear();
                adapter.notifyDataSetChanged();
                search_et.setCursorVisible(false);
            }
        });
        search_delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKeybord(search_et, getApplicationContext());
                search_et.setText("");
                search_et.requestFocus();
                search_et.setCursorVisible(true);
            }
        });
        search_cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeybord(search_et, getApplicationContext());
                finish();
            }
        });

        // Consuming ACTION_DOWN bypasses the field's own focus handling, so focus and the keyboard
        // are opened here and the history panel is shown again.
        search_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    openKeybord(search_et, getApplicationContext());
                    search_et.setCursorVisible(true);
                    history_rv.setVisibility(View.VISIBLE);
                    delete_history_fl.setVisibility(View.VISIBLE);
                    search_et.requestFocus();
                    return true;
                }
                return false;
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Closes the keyboard for every editor action, before the action type is checked.
                closeKeybord(search_et, getApplicationContext());
                // Trims the text and removes all spaces, so "ab c" is searched as "abc".
                String searchStr = search_et.getText().toString().trim().replaceAll(" ", "");
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchStr.length() > 0) {
                        putSearchStr(searchStr);
                        search_et.setCursorVisible(false);
                        history_rv.setVisibility(View.GONE);
                        delete_history_fl.setVisibility(View.GONE);
                    }
                    // The search action is consumed even when the term is empty, but no request is
                    // sent.
                    return true;
                }
                return false;
            }
        });
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only when the text has something left after spaces are
                // removed.
                String searchStr = search_et.getText().toString().trim().replaceAll(" ", "");
                if (searchStr.length() > 0) {
                    search_delete_iv.setVisibility(View.VISIBLE);
                } else {
                    search_delete_iv.setVisibility(View.GONE);

                }
            }
        });
    }

    //打开软键盘
    public static void openKeybord(EditText mEditText, Context mContext) {
        try {
            mEditText.findFocus();
        } catch (Exception e) {
        }

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The toggle only stands in when showing is refused; after a show it would hide it again.
        if (!imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    //关闭软键盘
    public static void closeKeybord(EditText mEditText, Context mContext) {
        try {
            mEditText.clearFocus();
        } catch (Exception e) {
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides using the field's window token.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public void putSearchStr(String searchStr) {
        // Must be set before initData(1), which reads the field to build the request. The request
        // starts before the history is rewritten.
        this.searchStr = searchStr;
        initData(1);
        String[] historyArr = ((String) SPUtils.get(this, "hitsory_warn", "")).split(",");
        // New term first, then earlier entries without duplicates of it
        StringBuffer sb = new StringBuffer();
        sb.append(searchStr);
        // Example: stored "x,y" with term "y" gives "y,x". Only the first ten old entries are
        // looked at, so at most eleven are kept.
        for (int i = 0; i < historyArr.length; i++) {
            if (i < 10 && !historyArr[i].equals(searchStr)) {
                sb.append("," + historyArr[i]);
            }
        }
        SPUtils.put(this, "hitsory_warn", sb.toString());
        searchLists.clear();
        // Re-splitting drops the trailing empty entry that an empty store leaves. For example,
        // "y," becomes ["y"].
        searchLists.addAll(Arrays.asList(sb.toString().split(",")));
        adapter.notifyDataSetChanged();
        Log.e("----", sb.toString());
    }


    /**
     * One history term per row. The count is read from searchLists, the list given to the
     * constructor.
     */
    public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SearchHistoryAdapter(@Nullable List<String> data) {
            super(R.layout.item_search_history, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.title_tv, item);
        }


        @Override
        public int getItemCount() {
            return searchLists.size();
        }
    }
}
