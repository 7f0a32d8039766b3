/*
 * Shows the terms text in the current language, either from a local cache or from the server.
 * onCreate builds a cache key from the language and looks it up in DataSaveManager. If the entry
 * is missing, it requests the terms, caches the result under the same key and then displays it.
 * onTermsGet fills the navigation bar title and the content view, and a failed request closes the
 * screen.
 */
package com.elviren.app.locator.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.manager.DataSaveManager;
import com.elviren.app.locator.manager.LocalManager;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.ServiceTerms;
import com.elviren.app.locator.view.NavigationBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivacyActivity extends BaseActivity{

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Prefix of the cache key; getKey appends the language code to it.
     */
    final String privacyData = "privacyData";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privarcy);
        ButterKnife.bind(this);
        final String currentLanguage = LocalManager.getCurrentLanguage(this);
        final String key = getKey(currentLanguage);
        // A non-null cached entry is shown straight away and no network request is made.
        ServiceTerms serviceTerms = DataSaveManager.getInstance().get(key, 2, Long.MAX_VALUE, ServiceTerms.class);
        if(serviceTerms != null){
            L.d("get from cache");
            onTermsGet(serviceTerms);
        }else{
            Retrofits.instance().getServiceTerms(currentLanguage).enqueue(new Callback<ApiModel<ServiceTerms>>() {
                @Override
                public void onResponse(Call<ApiModel<ServiceTerms>> call, Response<ApiModel<ServiceTerms>> response) {
                    // A response counts as usable only when the HTTP call succeeded and the body's
                    // code is 10000. Any other outcome shows a load-failed toast and closes the
                    // screen.
                    if(response.isSuccessful() && response.body().getCode() == 10000){
                        DataSaveManager.getInstance().put(key,response.body().getData(),2);
                        L.d("get from request");
                        onTermsGet(response.body().getData());
                    }else{
                        UIUtils.showToastSafe(R.string.load_failed);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<ApiModel<ServiceTerms>> call, Throwable t) {
                    UIUtils.showToastSafe(R.string.load_failed);
                    finish();
                }
            });
        }
        SVProgressHUD svProgressHUD = new SVProgressHUD(this);

    }

    /**
     * Builds the cache key, e.g. "zh_CN" gives "privacyDatazh_CN", and a null language falls back
     * to "privacyDataen_US".
     */
    private String getKey(String currentLanguage) {
        if(currentLanguage == null){
            return privacyData + "en_US";
        }
        return privacyData + currentLanguage;
    }

    private void onTermsGet(ServiceTerms body) {
        L.d("title " + body.getTitle());
        // With an empty or null title neither the title nor the content is set, so the screen
        // stays blank.
        if(!TextUtils.isEmpty(body.getTitle())){
            navigationBar.setText(R.id.title, body.getTitle());
            navigationBar.findViewById(R.id.title).requestFocus();
            L.d("content " + body.getContent());
            tvContent.setText(body.getContent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
