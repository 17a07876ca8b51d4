/*
 * Shows the app's version name and a circular logo, and opens help pages in WebNewActivity. Each
 * handled row builds a Bundle with a title and a URL made from the server base plus a help id,
 * then passes it as intent extras.
 */
package com.dalsalin.beijing.lsly.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.http.HttpConnector;
import com.dalsalin.beijing.lsly.utils.APKVersionCodeUtils;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MAboutActivity extends BaseActivity {
    @BindView(R.id.app_logo_iv)
    ImageView app_logo_iv;
    @BindView(R.id.app_version_tv)
    TextView app_version_tv;
    /**
     * Reused across clicks; each handled case replaces it with a new Bundle.
     */
    Bundle bundle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mabout);
        ButterKnife.bind(this);
        setBack();
        setTitleName("关于示例应用");
        app_version_tv.setText(APKVersionCodeUtils.getVerName(this));
        // The logo is loaded through Glide, center-cropped and then cut to a circle.
        Glide.with(this).load(R.mipmap.icon_main).centerCrop().bitmapTransform(new CropCircleTransformation(this)).into(app_logo_iv);
    }

    /**
     * The cases differ only in title and id parameter: 1 is the feature introduction, 2 the common
     * questions and 3 the privacy policy.
     */
    @OnClick({R.id.about_use_ll, R.id.about_problem_ll, R.id.about_feedback_ll, R.id.about_secret_ll, R.id.about_sign_ll})
    public void Onclik(View v) {
        switch (v.getId()) {
            case R.id.about_use_ll:
                bundle = new Bundle();
                bundle.putString("title", "功能介绍");
                bundle.putString("url", HttpConnector.server() + "newapi/Helpweb?id=1");
                startActivity(new Intent(this, WebNewActivity.class).putExtras(bundle));
                break;
            case R.id.about_problem_ll:
                bundle = new Bundle();
                bundle.putString("title", "常见问题");
                bundle.putString("url", HttpConnector.server() + "newapi/Helpweb?id=2");
                startActivity(new Intent(this, WebNewActivity.class).putExtras(bundle));
                break;
            case R.id.about_secret_ll:
                bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                bundle.putString("url", HttpConnector.server() + "newapi/Helpweb?id=3");
                startActivity(new Intent(this, WebNewActivity.class).putExtras(bundle));
                break;
        }
    }
}
