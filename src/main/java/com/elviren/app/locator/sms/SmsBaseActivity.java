/*
 * Base for the SMS command screens. onCreate sets the layout, binds the views, reads the tracker
 * bean from the intent to build the SmsHelper, and then lets the subclass build its UI. A click
 * sends whatever the subclass's getMessage returns.
 */
package com.elviren.app.locator.sms;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.app.locator.protocol.EV07B.SmsHelper;

public abstract class SmsBaseActivity extends BaseActivity implements View.OnClickListener {
    protected SmsHelper smsHelper;
    protected TrackListApiModel.PageTrackerListBean.PageDataBean item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before ButterKnife binds views, and initData must
        // run before setUpUI, which may use data it loads.
        mySetContentView(getContentView());
        ButterKnife.bind(this);
        initData();
        setUpUI();
    }

    protected void mySetContentView(int layoutId){
        setContentView(layoutId);
    }

    protected void initData() {

        TrackListApiModel.PageTrackerListBean.PageDataBean _item = (TrackListApiModel.PageTrackerListBean.PageDataBean) getIntent().getSerializableExtra("PageDataBean");
        item = _item;
        // Without the PageDataBean extra smsHelper stays null. onClick and the subclasses'
        // getMessage call it, so that extra is required.
        if(_item != null){
            smsHelper = new SmsHelper(this, _item);
        }
    }

    protected abstract int getContentView();
    protected abstract void setUpUI();

    @Override
    public void onClick(View v) {
        // Builds the message at click time, so it reflects the current state of the screen.
        smsHelper.sendSms(getMessage());
    }

    protected abstract String getMessage();

    protected String[] getMessages(){
        return null;
    }
}
