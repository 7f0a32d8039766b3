/*
 * Hosts a payment page in a WebView and takes its address from the KEY_PAYMENT_URL extra. Before
 * the page loads, the app session is written as a cookie for the API endpoint. The WebViewClient
 * keeps every navigation inside this view and shows a progress HUD while pages load. It also
 * watches for the PayPal status page. When that page's address reports success, a Done button
 * appears in the toolbar; it returns to RechargeActivity with a result flag. Back steps through
 * web history before it leaves the screen.
 */
package com.elviren.app.locator.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.elviren.app.locator.Constant.Constant;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.base.BaseActivity;

public class WebPayActivity extends BaseActivity {

    WebView webView;
    Toolbar toolbar;
    ViewGroup container;
    WebSettings webSettings;
    final boolean debug = false;
    View doneButton;
    SVProgressHUD svProgressHUD;
    /**
     * The extra key callers use to pass the page address; getUrl reads it.
     */
    public static final String KEY_PAYMENT_URL = "paymentUrl";
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_pay);
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.webview);
        container = findViewById(R.id.container);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Inflated against the toolbar for its layout params but not attached yet. It is then
        // added with params that pin it to the end, centred vertically.
        doneButton = getLayoutInflater().inflate(R.layout.text_view_finish_button
            , toolbar, false);
        Toolbar.LayoutParams doneParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT
            , Toolbar.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL);
        toolbar.addView(doneButton, doneParams);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WebPayActivity.this, RechargeActivity.class);
                // CLEAR_TOP with SINGLE_TOP goes back to an existing RechargeActivity lower in the
                // task. It closes everything above that activity and delivers this intent to it
                // instead of creating a new instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("result", true);
                startActivity(intent);
                WebPayActivity.this.finish();
            }
        });
        // Hidden until a success status page is seen.
        doneButton.setVisibility(View.GONE);

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        svProgressHUD = new SVProgressHUD(this);
        webView.setWebViewClient(new WebViewClient() {
            int count = 0;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                count++;
                // The HUD is shown at each page start and dismissed at each finish, so during
                // redirects it follows whichever event came last.
                svProgressHUD.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                count--;
                svProgressHUD.dismissImmediately();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // The request's headers are sent along with the address.
                view.loadUrl(request.getUrl().toString(), request.getRequestHeaders());
                if (receivePayResult(url)) {
                    try {
                        // The status address carries its values with commas percent-encoded as
                        // %2C, and the second piece is read as the result. For example,
                        // "...html?x%2Ctrue" splits into "...html?x" and "true", which shows Done.
                        // With no %2C there is no second piece, the index throws, and the button
                        // stays hidden.
                        String[] paras = url.split("%2C");
                        String bPaySuc = paras[1];
                        if (bPaySuc.contains("true")) {
                            doneButton.setVisibility(View.VISIBLE);
                        }
                    } catch (IndexOutOfBoundsException e) {
                    }
                }

                return true;
            }

            private boolean receivePayResult(String url) {
                // Matches anywhere in the address, query included.
                return url.contains("paymentStatus_paypal2.html");
            }
        });
        getUrl();
        // The session cookie is set first, so the first request already carries it.
        syncCookie(null);
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    /**
     * Leaves url null when the extra is absent, and onCreate then loads nothing; it is protected,
     * so a subclass can override it.
     */
    protected void getUrl() {
        url = getIntent().getStringExtra(KEY_PAYMENT_URL);
    }

    /**
     * Works only on Constant.END_POINT. It stores the session string as that origin's cookie,
     * allows third-party cookies for this WebView, and flushes so the cookie is written before the
     * first request.
     */
    private void syncCookie(String url) {
        CookieManager cookieManager=CookieManager.getInstance();
        cookieManager.getCookie(Constant.END_POINT.getValue());
        cookieManager.setCookie(Constant.END_POINT.getValue(),Utils.getSession());
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        cookieManager.flush();
        Utils.getSession();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pausing and resuming the WebView along with the activity lets it pause what the page can
        // safely pause while the screen is hidden.
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Walks web history first, so the screen closes only when the WebView is at its first
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key before onBackPressed is reached and consumes it while there is
        // history to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);//加载空内容
        webView.clearHistory();
        // The view is taken out of its container before destroy. After this the field is null, so
        // nothing later in teardown may touch webView.
        container.removeView(webView);
        webView.destroy();
        webView = null;
        // Dismisses the HUD if it is still showing, so it does not outlive the activity's window.
        if (svProgressHUD != null) {
            if (svProgressHUD.isShowing()) {
                svProgressHUD.dismiss();
            }

        }

        super.onDestroy();
    }

}
