/*
 * Edit screen for the display name: it pre-fills the name passed in the intent. When the title
 * bar's 完成 action is tapped, it sends the edited name as an event with code 8947848 to
 * UpdateInfoActivity, which does the upload, and then closes.
 */
package com.dalsalin.beijing.lsly.manager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.utils.event.Event;
import com.dalsalin.beijing.lsly.utils.event.EventBusUtil;

public class UpdateNameActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.name_et)
    EditText name_et;
    private String truename;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_name);
        ButterKnife.bind(this);
        setBack();
        setTitleName("修改用户名");
        setRightTitleName("完成", this, R.color.color_white);
        truename = getIntent().getStringExtra("truename");
        if (!TextUtils.isEmpty(truename)) {
            name_et.setText(truename);
            // Puts the cursor after the last character.
            name_et.setSelection(truename.length());
        }
    }


    @Override
    public void onClick(View v) {
        // All spaces are removed, so " a b " becomes "ab"; nothing is sent when that is empty or
        // equals the original name, and a null original counts as different.
        String username=name_et.getText().toString().replaceAll(" ","");
        if (!TextUtils.isEmpty(username) && !username.equals(truename)) {
            // handled by UpdateInfoActivity, which posts the new name
            EventBusUtil.sendEvent(new Event<>(8947848, username));
        }
        finish();
    }
}
