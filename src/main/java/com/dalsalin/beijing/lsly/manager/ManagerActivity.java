/*
 * Hosts the manager's bottom-tab screen: two fragments share one container, home_container_fl, and
 * each tab tap hides the fragment shown now and shows the chosen one, adding it on first use.
 * index holds the tapped tab and prePosition the tab currently shown; the tap handler changes
 * icons, text colors and fragments only when they differ, so tapping the current tab does nothing.
 * The middle add tab only shows a toast. onCreate rebuilds the fragment array after recreation so
 * switching acts on restored fragments, then starts the update check.
 */
package com.dalsalin.beijing.lsly.manager;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qihoo.appstore.common.updatesdk.lib.UpdateHelper;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.fragment.ManagerHomeFragment;
import com.dalsalin.beijing.lsly.fragment.ManagerMineFragment;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

public class ManagerActivity extends BaseActivity {
    private int index = 0;
    /**
     * Position of the fragment currently shown; it starts at 0 to match the home fragment added in
     * onCreate, and it names the fragment to hide on the next switch.
     */
    private int prePosition = 0;
    @BindView(R.id.root_ll)
    LinearLayout root_ll;
    @BindView(R.id.home_iv)
    ImageView home_iv;
    @BindView(R.id.mine_iv)
    ImageView mine_iv;
    @BindView(R.id.home_tv)
    TextView home_tv;
    @BindView(R.id.mine_tv)
    TextView mine_tv;
    @BindView(R.id.add_iv)
    ImageView add_iv;
    @BindView(R.id.add_tv)
    TextView add_tv;
    Fragment[] fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager);
        ButterKnife.bind(this);
        ManagerMineFragment managerMineFragment = new ManagerMineFragment();
        ManagerHomeFragment managerHomeFragment = new ManagerHomeFragment();
        // Array order sets the tab positions, 0 for home and 1 for mine, and index and prePosition
        // are used directly as indexes into it.
        fragments = new Fragment[]{managerHomeFragment, managerMineFragment
        };
        // Only the home fragment is added at start; the mine fragment is added on its first
        // selection. A recreated activity keeps the fragments that the manager restored.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.home_container_fl, managerHomeFragment).show(managerHomeFragment).commit();
        } else {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof ManagerHomeFragment) {
                    // Replaces the fresh instances with the ones attached to the container, so
                    // later hide and show calls act on the visible fragments instead of adding
                    // unattached copies on top of them.
                    fragments[0] = f;
                } else if (f instanceof ManagerMineFragment) {
                    fragments[1] = f;
                }
            }
            // The tabs start on home; they follow to mine if that was the tab shown.
            if (fragments[1].isAdded() && !fragments[1].isHidden()) {
                // Going through the tap handler updates icons, colors and prePosition the same way
                // a user tap does.
                onclick(findViewById(R.id.mine_ll));
            }
        }
        // 检查更新
        checkVersion();
    }


    @OnClick({R.id.home_ll, R.id.add_ll, R.id.mine_ll})
    public void onclick(View view) {
        // A transaction is begun on every tap but committed only when the selection changes; taps
        // on the current tab or the add tab leave it uncommitted.
        FragmentTransaction transcation = getSupportFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.home_ll:
                index = 0;
                // Example: with home shown (prePosition 0), tapping home gives index 0, equal to
                // prePosition, so nothing changes.
                if (prePosition != index) {
                    home_iv.setImageResource(R.mipmap.ic_home_sel);
                    add_iv.setImageResource(R.mipmap.ic_home_add);
                    mine_iv.setImageResource(R.mipmap.ic_mine);
                    home_tv.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                    add_tv.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                    mine_tv.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                    // prePosition must be read here, before it is overwritten at the end of this
                    // branch.
                    transcation.hide(fragments[prePosition]);
                    // Adding a fragment that is already added makes the fragment manager throw, so
                    // it is added only on its first selection.
                    if (!fragments[index].isAdded()) {
                        transcation.add(R.id.home_container_fl, fragments[index]);
                    }
                    transcation.show(fragments[index]).commit();
                    prePosition = index;
                }
                break;
            case R.id.add_ll:
                // index and prePosition stay as they were, so the fragment shown does not change.
                ToastUtils.showUniqueToast(this, "应用开发中...");
                break;
            case R.id.mine_ll:
                index = 1;
                if (prePosition != index) {
                    home_iv.setImageResource(R.mipmap.ic_home);
                    add_iv.setImageResource(R.mipmap.ic_home_add);
                    mine_iv.setImageResource(R.mipmap.ic_mine_sel);
                    home_tv.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                    add_tv.setTextColor(ContextCompat.getColor(this, R.color.color999999));
                    mine_tv.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                    // Same steps as the home branch with the positions swapped: hide fragment 0,
                    // add fragment 1 on first use, show it and record 1 as shown.
                    transcation.hide(fragments[prePosition]);
                    if (!fragments[index].isAdded()) {
                        transcation.add(R.id.home_container_fl, fragments[index]);
                    }
                    transcation.show(fragments[index]).commit();
                    prePosition = index;
                }
                break;
        }
    }

    //检查更新
    private void checkVersion() {
        // Sets up the update helper with the application context and a fixed theme color, then
        // asks it to check for updates of this package name.
        UpdateHelper.getInstance().init(getApplicationContext(), Color.parseColor("#0A93DB"));
        UpdateHelper.getInstance().setDebugMode(false);//是否DEBUG模式
        long autoTipTime = 0;
        UpdateHelper.getInstance().autoUpdate("com.dalsalin.beijing.lsly", true, autoTipTime);
    }

    /**
     * Looks up this app's own package through PackageManager with flags 0 and returns its
     * versionCode.
     */
    private int getVersionCode() {
        //包管理对象
        PackageManager packageManager = this.getPackageManager();
        //获取包信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //VersionCode
        return packInfo.versionCode;

    }

}
