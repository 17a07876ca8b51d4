/*
 * Shows the home screen: it posts to api/index/index and, when the reply code is "200", fills a
 * looping picture banner, a title and a content text. onCreateView inflates the layout, initView
 * binds the views and the back button, and http starts the request. The weather text is refreshed
 * from stored preferences on each resume. LocalImageHolderView builds each banner page and loads
 * its picture from a server-relative address.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.gson.Gson;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.HomeFragmentBanner;
import com.dalsalin.beijing.lsly.bean.HomeFragmentBean;
import com.dalsalin.beijing.lsly.http.HttpConnector;
import com.dalsalin.beijing.lsly.utils.Glide.CustomBindAdapter;
import com.dalsalin.beijing.lsly.utils.SPUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Homefragment extends com.dalsalin.beijing.lsly.BaseFragment {

    private View view;
    private Context mContext;
    private ConvenientBanner convenientBanner;
    int currentItem;

    private TextView head;
    private TextView content;
    private TextView weather;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmetn_home_main, null);
        mContext = getActivity();
        initView();
        http();
        return view;
    }

    private void initView() {
        head = view.findViewById(R.id.mian_head_text);
        content = view.findViewById(R.id.mian_head_content);
        weather = view.findViewById(R.id.weather);
        convenientBanner = view.findViewById(R.id.convenientBanner);
        view.findViewById(R.id.reg_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back view closes the whole host activity.
                getActivity().finish();
            }
        });

    }

    @Override
    public void onResume() {
        // Reread on each resume so the latest stored weather text is shown.
        weather.setText((String) SPUtils.get(getActivity(), "sp_weather", ""));
        super.onResume();
    }

    private void http() {
        showLoading();
        RequestParams params = new RequestParams(HttpConnector.server() + "api/index/index");
        x.http().post(params, new Callback.CacheCallback<String>() {
            public void onSuccess(final String string) {
                Gson gson = new Gson();
                Log.v("test", "result======" + string);
                final HomeFragmentBean data = gson.fromJson(string, HomeFragmentBean.class);
                // The code is compared as a String. Any other value leaves the banner, title and
                // content empty, and nothing is logged.
                if (data.getCode().equals("200")) {
                    // The banner gets one page per entry in data.banner, and each page is built by
                    // a new LocalImageHolderView from the creator.
                    convenientBanner.setPages(
                            new CBViewHolderCreator<LocalImageHolderView>() {
                                @Override
                                public LocalImageHolderView createHolder() {
                                    return new LocalImageHolderView();
                                }
                            }, data.banner)
                            //设置两个点图片作为翻页指示器
                            .setPageIndicator(new int[]{R.drawable.banner_no_sel_bg, R.drawable.banner_sel_bg})
                            //设置指示器的方向
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                            .startTurning(5000)
                            //设置循环翻页
                            .setCanLoop(true);

                    head.setText(data.getTitle());
                    // The six leading spaces indent the first line of the content text.
                    content.setText("      "+data.getContent());
                }
            }

            // Errors are dropped silently. onFinished still hides the loading view.
            public void onError(Throwable throwable, boolean isOnCallback) {
            }

            public void onCancelled(Callback.CancelledException e) {

            }

            public void onFinished() {
                dismissLoading();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });

    }

    /**
     * Inner class, so each holder owns the one ImageView it creates in createView, and UpdateUI
     * later loads the page's picture into it.
     */
    class LocalImageHolderView implements Holder<HomeFragmentBanner> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //用代码创建翻页的图片控件
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeFragmentBanner data) {
            // picurl is joined to the server base by plain concatenation, the same way as the API
            // paths, so it must be relative to that base.
            CustomBindAdapter.loadRectImageNoHolder(imageView, HttpConnector.server() + data.getPicurl());
        }
    }


}
