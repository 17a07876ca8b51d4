/*
 * Hosts a search screen whose three pager tabs each hold a result fragment, and keeps a history of
 * search terms in SPUtils under the key "history". Taps on the search field show the history list,
 * and a search action or a tapped history row hides it. Both routes go through putSearchStr, which
 * stores the term in searchStr, sends an EventBus event and rewrites the history. The history
 * list, its adapter's item count and the stored string are all kept in step through the shared
 * searchLists.
 */
package com.dalsalin.beijing.lsly.manager;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.dalsalin.beijing.lsly.fragment.SearchCollectFragment;
import com.dalsalin.beijing.lsly.fragment.SearchConverterFragment;
import com.dalsalin.beijing.lsly.fragment.SearchStationFragment;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.event.Event;
import com.dalsalin.beijing.lsly.utils.event.EventBusUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MSearchActivity extends BaseActivity {

    @BindView(R.id.search_vp)
    ViewPager search_vp;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Page titles, in the same order as the fragments array. Their length is also the pager's page
     * count, so both arrays must stay the same length.
     */
    String[] titles = {"电站", "逆变器", "采集器"};
    Fragment[] fragments;
    /**
     * Shared with SearchHistoryAdapter, whose getItemCount reads this list directly. It is changed
     * in place and then followed by notifyDataSetChanged.
     */
    private List<String> searchLists = new ArrayList();
    private SearchHistoryAdapter adapter;
    /**
     * Holds the last submitted term, with spaces removed. It is assigned in putSearchStr before
     * the event is sent.
     */
    public String searchStr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msearch);
        ButterKnife.bind(this);
        // setupWithViewPager ties the tabs to the pager, and the text they show comes from
        // getPageTitle.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        SearchStationFragment searchStationFragment = new SearchStationFragment();
        SearchConverterFragment searchConverterFragment = new SearchConverterFragment();
        SearchCollectFragment searchCollectFragment = new SearchCollectFragment();
        // Built before the adapter is set, because getItem only indexes this array.
        fragments = new Fragment[]{searchStationFragment, searchConverterFragment, searchCollectFragment};
        search_vp.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(search_vp);
        // With three pages, a limit of two on each side keeps every fragment attached while the
        // user switches tabs.
        search_vp.setOffscreenPageLimit(2);
        initSearch();

    }

    private void initSearch() {
        EditText search_et = findViewById(R.id.search_et);
        final ImageView search_delete_iv = findViewById(R.id.search_delete_iv);
        TextView search_cancle_tv = findViewById(R.id.search_cancle_tv);
        ImageView delete_iv = findViewById(R.id.delete_iv);
        final FrameLayout delete_history_fl = findViewById(R.id.delete_fl);
        final RecyclerView history_rv = findViewById(R.id.history_rv);
        // History is stored as one comma-joined string. An empty store splits into a single empty
        // entry, which shows as a blank row; the item click handler skips it.
        String[] historyArr = ((String) SPUtils.get(this, "history", "")).split(",");
        searchLists.addAll(Arrays.asList(historyArr));

        history_rv.setLayoutManager(new LinearLayoutManager(this));
        history_rv.setAdapter(adapter = new SearchHistoryAdapter(searchLists));
        search_et.setCursorVisible(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Empty entries come from an empty stored history, so they never trigger a search.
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
                // Clears both the stored string and the in-memory list. The next putSearchStr then
                // builds the history from an empty store.
                SPUtils.put(MSearchActivity.this, "history", "");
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

        // Returning true on ACTION_DOWN consumes the touch, so the field's own focus handling does
        // not run. That is why the keyboard and focus are opened by hand here, and the history
        // panel reappears on every press.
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
                // The keyboard closes for any editor action, not only for search.
                closeKeybord(search_et, getApplicationContext());
                // Trims the text and removes every space, so "ab c" becomes "abc".
                String searchStr = search_et.getText().toString().trim().replaceAll(" ", "");
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchStr.length() > 0) {
                        putSearchStr(searchStr);
                        search_et.setCursorVisible(false);
                        history_rv.setVisibility(View.GONE);
                        delete_history_fl.setVisibility(View.GONE);
                    }
                    // The search action is consumed even when the term is empty, but in that case
                    // nothing is searched.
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
                // Uses the same space-free text, so a field holding only spaces keeps the clear
                // icon hidden.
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

        // Asks for a forced show first. Its boolean result decides whether the toggle below runs.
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
        // Hiding uses the field's window token, so the keyboard is dismissed for that window.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * Sets the field before sending the event, so the value is already in place when the event is
     * dispatched. Then it rebuilds the history with this term first.
     */
    public void putSearchStr(String searchStr) {
        this.searchStr = searchStr;
        EventBusUtil.sendEvent(new Event<String>(7829367));
        String[] historyArr = ((String) SPUtils.get(this, "history", "")).split(",");
        // New term first, then earlier entries without duplicates of it
        StringBuffer sb = new StringBuffer();
        sb.append(searchStr);
        // Example: stored "a,b,c" with term "b" gives "b,a,c". Only indexes 0 to 9 of the old list
        // are looked at, so at most eleven entries are kept.
        for (int i = 0; i < historyArr.length; i++) {
            if (i < 10 && !historyArr[i].equals(searchStr)) {
                sb.append("," + historyArr[i]);
            }
        }
        SPUtils.put(this, "history", sb.toString());
        searchLists.clear();
        // Splitting again drops a trailing empty string. For example, an empty store with term "b"
        // writes "b," but the list becomes just ["b"].
        searchLists.addAll(Arrays.asList(sb.toString().split(",")));
        adapter.notifyDataSetChanged();
        Log.e("----", sb.toString());
    }

    /**
     * Serves the fragments array by position and labels each page from titles.
     */
    private class SearchPagerAdapter extends FragmentPagerAdapter {

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }


    /**
     * Shows one history term per row. Its count comes from searchLists, the same list passed to
     * the constructor.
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
