/*
 * Shows the signed-in user's profile. initData fetches it for the stored user_id; a 200 reply
 * fills the seven bound views and is kept in infoEntity. The edit icon in the title opens
 * UpdateInfoActivity with that entity, but only after a load has succeeded. The screen opts into
 * the event bus, and an event with code 1192227 runs initData again, so the profile reloads
 * whenever that event is posted.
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

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.PersonalInfoEntity;
import com.dalsalin.beijing.lsly.http.HttpConnector;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.Glide.CustomBindAdapter;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;
import com.dalsalin.beijing.lsly.utils.event.Event;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人信息
 */

public class MineInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.personal_iv)
    ImageView personal_iv;
    @BindView(R.id.personal_name_tv)
    TextView personal_name_tv;
    @BindView(R.id.personal_level_tv)
    TextView personal_level_tv;
    @BindView(R.id.personal_email_tv)
    TextView personal_email_tv;
    @BindView(R.id.personal_phone_tv)
    TextView personal_phone_tv;
    @BindView(R.id.personal_company_tv)
    TextView personal_company_tv;
    @BindView(R.id.personal_lgoin_time_tv)
    TextView personal_lgoin_time_tv;
    /**
     * Null until the first successful load; onClick does nothing while it is null.
     */
    PersonalInfoEntity infoEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        ButterKnife.bind(this);

        setBack();
        setTitleName("个人信息");
        setRightImage(R.mipmap.editor, this);
        initData();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // Only this event code reloads; all other events are ignored.
        if (event.getCode() == 1192227){
            initData();
        }
    }

    private void initData(){
        showLoading();
        // user_id is read from SPUtils, with "" as the default.
        subscription = new DataManager(this).personalInfoPost((String) SPUtils.get(this,"user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonalInfoEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // toString() shows the exception class name in front of the message.
                        ToastUtils.showUniqueToast(MineInfoActivity.this, e.toString());
                    }

                    @Override
                    public void onNext(PersonalInfoEntity personalInfoEntity) {
                        if (personalInfoEntity.code == 200){
                            // Kept so the edit screen receives the data that was last shown.
                            infoEntity = personalInfoEntity;
                            // The photo path is appended to the server base; head_holder is used
                            // as the placeholder image.
                            CustomBindAdapter.loadCircleImage(personal_iv, R.mipmap.head_holder, HttpConnector.server() + personalInfoEntity.photo);
                            personal_name_tv.setText(personalInfoEntity.truename);
                            personal_level_tv.setText(personalInfoEntity.role);
                            personal_email_tv.setText(personalInfoEntity.email);
                            personal_phone_tv.setText(personalInfoEntity.mobile);
                            personal_company_tv.setText(personalInfoEntity.company);
                            personal_lgoin_time_tv.setText(personalInfoEntity.lastlogin);
                        }else {
                            // Non-200 codes go to onError, which dismisses loading and toasts the
                            // server msg.
                            onError(new Throwable(personalInfoEntity.msg));
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Taps before a successful load are ignored.
        if (infoEntity != null) {
            startActivity(new Intent(MineInfoActivity.this, UpdateInfoActivity.class).putExtra("PersonalInfoEntity", infoEntity));
        }
    }
}
