/*
 * Runs the profile tab. onCreateView sets up the toolbar title, binds the views, hides the company
 * row for a "user" account and starts initData. initData requests the profile for the stored
 * user_id and shows a loading indicator until the request ends. On a code-200 reply it stores the
 * entity and fills the photo, name and role views. An event with code 1192227 runs initData again,
 * so the shown profile and the entity passed to settings are refreshed together.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.PersonalInfoEntity;
import com.dalsalin.beijing.lsly.http.HttpConnector;
import com.dalsalin.beijing.lsly.manager.ConpanyInfoActivity;
import com.dalsalin.beijing.lsly.manager.MAboutActivity;
import com.dalsalin.beijing.lsly.manager.MSettingActivity;
import com.dalsalin.beijing.lsly.manager.MineInfoActivity;
import com.dalsalin.beijing.lsly.manager.PasswordActivity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.Glide.CustomBindAdapter;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;
import com.dalsalin.beijing.lsly.utils.event.Event;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * "Mine" tab: shows the current account's photo, name and role from personalInfoPost, and offers
 * profile, settings, company and about screens.
 */
public class ManagerMineFragment extends BaseFragment{

    @BindView(R.id.mine_conpany_ll)
    LinearLayout mine_conpany_ll;
    @BindView(R.id.head_iv)
    ImageView head_iv;
    @BindView(R.id.mine_name_tv)
    TextView mine_name_tv;
    @BindView(R.id.mine_status_tv)
    TextView mine_status_tv;

    PersonalInfoEntity infoEntity;
    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine,null);
        // The toolbar and its title are looked up directly rather than bound; the navigation icon
        // is removed and the title is made visible with the tab name.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        TextView title_name_tv = view.findViewById(R.id.title_name_tv);
        toolbar.setNavigationIcon(null);
        title_name_tv.setVisibility(View.VISIBLE);
        title_name_tv.setText("我的");
        // Must run before mine_conpany_ll is read below.
        ButterKnife.bind( this, view );


        // With no stored status, the default "" is not "user", so the company row stays visible.
        if (SPUtils.get(getActivity(), "user_status", "").equals("user")) {
            mine_conpany_ll.setVisibility(View.GONE);
        }

        initData();
        return view;
    }

    /**
     * One handler for the four rows, chosen by view id; only the ids listed in the annotation
     * reach it.
     */
    @OnClick({R.id.head_rl,R.id.mine_setting_ll,R.id.mine_conpany_ll,R.id.mine_about_ll})
    public void onclick(View view) {
        switch (view.getId()){
            case R.id.head_rl:
                startActivity(new Intent(getActivity(),MineInfoActivity.class));
                break;
            case R.id.mine_setting_ll:
                // MSettingActivity receives the loaded PersonalInfoEntity. Until a code-200 reply
                // has arrived, tapping this row does nothing.
                if (null != infoEntity) {
                    startActivity(new Intent(getActivity(),MSettingActivity.class).putExtra("PersonalInfoEntity",infoEntity));
                }
                break;
            case R.id.mine_conpany_ll:
                startActivity(new Intent(getActivity(),ConpanyInfoActivity.class));
                break;
            case R.id.mine_about_ll:
                startActivity(new Intent(getActivity(),MAboutActivity.class));
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Always true; receiveEvent below handles the events this opts into.
        return true;
    }
    @Override
    protected void receiveEvent(Event event) {

        Log.e("----","fragment");

        // Only code 1192227 does anything, reloading the profile through initData; any other code
        // is ignored apart from the log line above.
        switch (event.getCode()) {
            case 1192227:
                initData();
                break;

        }
    }

    private void initData(){
        // Paired with dismissLoading in both onCompleted and onError, so the indicator ends
        // however the request ends.
        showLoading();
        DataManager dataManager = new DataManager(getActivity());
        // The user id comes from shared preferences with "" as default; work runs on io and
        // results come back on the main thread for the view updates.
        subscription = dataManager.personalInfoPost((String)SPUtils.get(getActivity(), "user_id",""))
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
                        // e.toString() includes the exception class, so a non-200 reply routed
                        // from onNext shows as "java.lang.Throwable: " followed by the server msg.
                        ToastUtils.showUniqueToast(getActivity(), e.toString());
                    }

                    @Override
                    public void onNext(PersonalInfoEntity personalInfoEntity) {
                        if (personalInfoEntity.code == 200) {
                            // infoEntity is only set from a code-200 reply, which is what the
                            // settings row checks for.
                            infoEntity = personalInfoEntity;
                            // photo is a relative path, so the server base is prefixed;
                            // head_holder is passed as the placeholder image.
                            CustomBindAdapter.loadCircleImage(head_iv, R.mipmap.head_holder,HttpConnector.server() + personalInfoEntity.photo);
                            mine_name_tv.setText(personalInfoEntity.truename);
                            mine_status_tv.setText(personalInfoEntity.role);
                        } else {
                            // Routes a non-200 reply through onError, so the loading indicator is
                            // dismissed and msg is toasted; infoEntity and the shown fields keep
                            // their earlier values.
                            onError(new Throwable(personalInfoEntity.msg));
                        }
                    }
                });

    }

}
