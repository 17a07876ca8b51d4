/*
 * Shows the logged-in user's company profile: a round image and five text fields. onCreate sets
 * the layout, binds the views and the title bar, then calls initData. initData posts the stored
 * user_id through DataManager.companyInfoPost on an io thread and fills the views on the main
 * thread. Errors show e.toString() in a toast and dismiss the loading dialog.
 */
package com.dalsalin.beijing.lsly.manager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.CompanyInfoEntity;
import com.dalsalin.beijing.lsly.http.HttpConnector;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.Glide.CustomBindAdapter;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConpanyInfoActivity extends BaseActivity {
    @BindView(R.id.company_address_tv)
    TextView company_address_tv;
    @BindView(R.id.company_count_tv)
    TextView company_count_tv;
    @BindView(R.id.company_iv)
    ImageView company_iv;
    @BindView(R.id.company_manager_tv)
    TextView company_manager_tv;
    @BindView(R.id.company_name_tv)
    TextView company_name_tv;
    @BindView(R.id.company_type_tv)
    TextView company_type_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conpany_info);
        ButterKnife.bind(this);
        setBack();
        setTitleName("企业信息");
        initData();
    }

    private void initData() {
        showLoading();
        // user_id falls back to "" if it was never stored, and the request is still sent; the
        // subscription is kept so onDestroy can cancel it.
        subscription = new DataManager(this).companyInfoPost((String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyInfoEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.toString() includes the exception's class name as well as its message.
                        ToastUtils.showUniqueToast(ConpanyInfoActivity.this, e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onNext(CompanyInfoEntity companyInfoEntity) {
                        // The image address is BASE_PHOTO with pic appended, for example
                        // BASE_PHOTO + "a.png"; the mipmap resource is passed along with it.
                        CustomBindAdapter.loadCircleImage(company_iv, R.mipmap.emoji_fill, HttpConnector.BASE_PHOTO + companyInfoEntity.pic);
                        // Unlike the station fragment, onNext fills the views without checking any
                        // response code.
                        company_name_tv.setText(companyInfoEntity.company_name);
                        company_address_tv.setText(companyInfoEntity.company_address);
                        company_type_tv.setText(companyInfoEntity.company_type);
                        // Concatenating "" turns personal_total into a String, so setText shows it
                        // as text whatever its type.
                        company_count_tv.setText(companyInfoEntity.personal_total+"");
                        company_manager_tv.setText(companyInfoEntity.name);
                        Log.e("-----",companyInfoEntity.toString());
                    }
                });
    }
}
