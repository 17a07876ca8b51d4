/*
 * Shows the settings screen: cache size, avatar and name come from a PersonalInfoEntity passed in
 * the launching intent. Clicks on the bound rows open confirm dialogs for clearing the cache or
 * logging out, or open the password and profile screens.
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

import com.dalsalin.beijing.lsly.BaseApplication;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.PersonalInfoEntity;
import com.dalsalin.beijing.lsly.dialogs.WarningDialog;
import com.dalsalin.beijing.lsly.http.HttpConnector;
import com.dalsalin.beijing.lsly.utils.DataCleanManager;
import com.dalsalin.beijing.lsly.utils.Glide.CustomBindAdapter;
import com.dalsalin.beijing.lsly.utils.SPUtils;

public class MSettingActivity extends BaseActivity {

    @BindView(R.id.cache_tv)
    TextView cache_tv;
    @BindView(R.id.head_iv)
    ImageView head_iv;
    @BindView(R.id.mine_name_tv)
    TextView mine_name_tv;

    PersonalInfoEntity infoEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msetting);
        ButterKnife.bind(this);
        setBack();
        setTitleName("设置");
        try {
            // If reading the cache size throws, the error is only printed and the text view keeps
            // its layout default.
            cache_tv.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The intent must carry this extra. The next two lines read its fields without a null
        // check.
        infoEntity = (PersonalInfoEntity) getIntent().getSerializableExtra("PersonalInfoEntity");
        // The avatar URL is the server base joined to the stored photo path. The placeholder image
        // shows while it loads.
        CustomBindAdapter.loadCircleImage(head_iv, R.mipmap.head_holder, HttpConnector.server() + infoEntity.photo);
        mine_name_tv.setText(infoEntity.truename);

    }

    @OnClick({R.id.clear_cache_ll, R.id.password_fl, R.id.head_rl, R.id.logoff_tv})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.clear_cache_ll:
                new WarningDialog(MSettingActivity.this, "清除缓存", "确定") {
                    @Override
                    protected void onConfirm() {
                        DataCleanManager.clearAllCache(MSettingActivity.this);
                        // Sets the label directly instead of measuring the cache again.
                        cache_tv.setText("0k");
                    }
                }.show();

                break;
            case R.id.password_fl:
                startActivity(new Intent(this, PasswordActivity.class));
                break;
            case R.id.head_rl:
                // Passes the same entity on, so the profile screen starts from the data shown
                // here.
                startActivity(new Intent(this, UpdateInfoActivity.class).putExtra("PersonalInfoEntity", infoEntity));
                break;
            case R.id.logoff_tv:
                new WarningDialog(MSettingActivity.this, "退出登录", "确定") {
                    @Override
                    protected void onConfirm() {
                        // Clears all stored preferences, then closes the app's tracked activities,
                        // then opens the login screen.
                        SPUtils.clear(MSettingActivity.this);
                        BaseApplication.baseApplication.finishAll();
                        startActivity(new Intent(MSettingActivity.this, NewLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                }.show();

                break;
        }
    }
}
