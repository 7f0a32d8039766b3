/*
 * Shows four choices after login: profile and add-device each open their screen, browse and close
 * only close this one, and every choice finishes it. The profile choice passes on the userBean
 * extra this screen was started with.
 */
package com.elviren.app.locator.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elviren.app.locator.R;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.model.apimodel.UserinfoApiModel;
import com.elviren.app.locator.profile.ProfileModifyActivity;
import com.elviren.app.locator.tracker.AddDeviceActivity;

public class PreAddDeviceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_add_device);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.profileBtn, R.id.addDeviceBtn, R.id.browseBtn, R.id.closeBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.profileBtn:
                Intent userProfile = new Intent(this, ProfileModifyActivity.class);
                Bundle bundle = new Bundle();
                // Copies the extra under the same key; if the starting intent lacked it, null is
                // passed on.
                bundle.putSerializable("userBean", (UserinfoApiModel.UserBean) getIntent().getSerializableExtra("userBean"));
                userProfile.putExtras(bundle);
                startActivity(userProfile);
                // finish follows each start, so pressing back on the next screen skips this one.
                finish();
                break;
            case R.id.addDeviceBtn:
                startActivity(new Intent(this, AddDeviceActivity.class));
                finish();
                break;
            case R.id.browseBtn:
                finish();
                break;
            case R.id.closeBtn:
                finish();
                break;
        }
    }
}
