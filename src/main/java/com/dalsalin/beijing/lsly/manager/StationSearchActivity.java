/*
 * Searches the user's stations by text and keeps a comma-separated history of past queries in
 * SPUtils under the key hitsory_station. initSearch loads that history into searchLists and wires
 * the search box, clear, cancel and delete-history controls. A query submitted from the keyboard
 * or picked from the history goes through putSearchStr, which stores it in searchStr, starts the
 * request in initData and moves it to the front of the history. Pull-to-refresh repeats the
 * request with whatever searchStr holds, which is empty until the first search.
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
import com.dalsalin.beijing.lsly.adapters.SearchStationAdapter;
import com.dalsalin.beijing.lsly.bean.SearchStataionEntity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StationSearchActivity extends BaseActivity {
    /**
     * Backs searchAdapter; initData clears and refills it in place, so the adapter keeps seeing
     * the same list instance.
     */
    List<SearchStataionEntity.StationBean> lists = new ArrayList<>();

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    private SearchStationAdapter searchAdapter;
    @BindView(R.id.search_result_rv)
    RecyclerView search_result_rv;
    private SearchHistoryAdapter adapter;

    /**
     * History entries shown by SearchHistoryAdapter; putSearchStr and the delete button rewrite
     * this list in place rather than replacing it.
     */
    private List<String> searchLists = new ArrayList<>();
    private String searchStr="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_search);
        ButterKnife.bind(this);

        search_result_rv.setLayoutManager(new LinearLayoutManager(this));
        search_result_rv.setAdapter(searchAdapter = new SearchStationAdapter(lists));
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The position indexes lists directly, which holds because the adapter was built
                // on that same list.
                startActivity(new Intent(StationSearchActivity.this, StationDetailActivity.class).putExtra("plant_id", lists.get(i).plant_id));
            }
        });
        initSearch();
        refresh_layout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                initData(1);
            }
        });
    }

    /**
     * Sends searchStr with the saved user_id (empty if none is stored) and delivers the reply on
     * the main thread.
     */
    private void initData(int i) {
        String uid = (String) SPUtils.get(this, "user_id", "");
        // Called before subscription is reassigned, so the field only ever refers to the newest
        // request.
        unsubscribe();
        subscription = new DataManager(this)
                .SearchStationPost(uid,searchStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchStataionEntity>() {
                    @Override
                    public void onCompleted() {
                        // Both end paths call dismissLoading and stop the swipe spinner, because a
                        // request may have been started either by putSearchStr after showLoading
                        // or by a pull-to-refresh.
                        dismissLoading();
                        refresh_layout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        refresh_layout.setRefreshing(false);
                        ToastUtils.showToast(StationSearchActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(SearchStataionEntity searchStataionEntity) {
                        // Only code 200 replaces the results; any other code is passed to onError,
                        // which shows msg as a toast and leaves the previous results on screen.
                        if (searchStataionEntity.code==200){
                            lists.clear();
                            lists.addAll(searchStataionEntity.data);
                            searchAdapter.notifyDataSetChanged();
                        }else{
                            onError(new Throwable(searchStataionEntity.msg));
                        }
                    }
                });


    }

    private void initSearch() {
        EditText search_et = findViewById(R.id.search_et);
        ImageView search_delete_iv = findViewById(R.id.search_delete_iv);
        TextView search_cancle_tv = findViewById(R.id.search_cancle_tv);
        ImageView delete_iv = findViewById(R.id.delete_iv);
        FrameLayout delete_history_fl = findViewById(R.id.delete_fl);
        RecyclerView history_rv = findViewById(R.id.history_rv);
        // The stored text is a comma-separated list, newest first, in the form putSearchStr writes
        // it.
        String history = (String) SPUtils.get(this, "hitsory_station", "");
        String[] historyArr = history.split(",");
        searchLists.addAll(Arrays.asList(historyArr));
        history_rv.setLayoutManager(new LinearLayoutManager(this));
        history_rv.setAdapter(adapter = new SearchHistoryAdapter(searchLists));

        search_et.setCursorVisible(true);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Skips the single empty entry that splitting an empty stored text produces, since
                // "".split(",") returns one empty string.
                if(searchLists.get(i).length()>0){
                    search_et.setText(searchLists.get(i));
                    putSearchStr(searchLists.get(i));
                    // A pick ends in the same state as a keyboard search: cursor hidden, history
                    // list and delete bar gone, keyboard closed.
                    search_et.setCursorVisible(false);
                    history_rv.setVisibility(View.GONE);
                    delete_history_fl.setVisibility(View.GONE);
                    closeKeybord(search_et, StationSearchActivity.this.getApplicationContext());
                }
            }
        });

        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the stored history and the visible list together so they stay in step;
                // the next putSearchStr starts a fresh history.
                SPUtils.put(StationSearchActivity.this, "hitsory_station", "");
                searchLists.clear();
                adapter.notifyDataSetChanged();
                search_et.setCursorVisible(false);
            }
        });
        search_delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires afterTextChanged below, which hides this clear
                // button again.
                openKeybord(search_et, StationSearchActivity.this.getApplicationContext());
                search_et.setText("");
                search_et.requestFocus();
                search_et.setCursorVisible(true);
            }
        });
        search_cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeybord(search_et, StationSearchActivity.this.getApplicationContext());
                finish();
            }
        });
        search_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on ACTION_DOWN consumes the touch, so the EditText's own handling
                // never sees it. That is why focus and the keyboard are requested by hand here.
                // Each touch also brings the history list and its delete bar back.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    openKeybord(search_et, StationSearchActivity.this.getApplicationContext());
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
                // The keyboard closes for every editor action, but only IME_ACTION_SEARCH is
                // reported as handled.
                closeKeybord(search_et, StationSearchActivity.this.getApplicationContext());
                // Spaces are removed anywhere in the text, not only at the ends, so "ab c" is
                // searched as "abc". A query that is empty after this is not submitted, though the
                // action is still consumed.
                String searchStr = search_et.getText().toString().trim().replaceAll(" ", "");
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchStr.length() > 0) {
                        putSearchStr(searchStr);
                        search_et.setCursorVisible(false);
                        history_rv.setVisibility(View.GONE);
                        delete_history_fl.setVisibility(View.GONE);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });


        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String searchStr = search_et.getText().toString().trim().replaceAll(" ", "");
                // Shows the clear button only while the text holds something other than spaces.
                if (searchStr.length() > 0) {
                    search_delete_iv.setVisibility(View.VISIBLE);
                } else {
                    search_delete_iv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Any exception from findFocus is ignored. SHOW_FORCED asks for the keyboard to stay up until
     * it is hidden explicitly, as closeKeybord does.
     */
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

    /**
     * Clears focus, then hides the keyboard for the window holding mEditText; flag 0 hides it even
     * when it was shown with SHOW_FORCED.
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        try {
            mEditText.clearFocus();
        } catch (Exception e) {

        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * 存储搜索记录
     * @param str
     */
    public void putSearchStr(String str) {
        // searchStr must be set before initData, because the request reads the query from this
        // field.
        searchStr=str;
        showLoading();
        initData(1);
        String history = (String) SPUtils.get(this, "hitsory_station", "");
        String[] historyArr = history.split(",");
        // Rebuilds the history with str first, followed by the earlier entries other than copies
        // of str; only the first ten stored entries are looked at. Example: stored "a,b,c" with
        // str "b" gives "b,a,c". With an empty stored text the lone empty entry is appended as
        // "b,", and the split below drops that trailing empty part.
        StringBuffer sb = new StringBuffer();
        sb.append(str);
        for (int i=0; i<historyArr.length; i++) {
            if (i < 10 && !historyArr[i].equals(str)) {
                sb.append("," + historyArr[i]);
            }
        }
        SPUtils.put(this, "hitsory_station", sb.toString());
        searchLists.clear();
        // The visible list is rebuilt from the exact text just saved, so the screen and storage
        // match.
        searchLists.addAll(Arrays.asList(sb.toString().split(",")));
        adapter.notifyDataSetChanged();
        Log.e("----", sb.toString());
    }

    /**
     * Binds each history string to title_tv. getItemCount reads the activity's searchLists, which
     * is also the list handed to the constructor.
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
