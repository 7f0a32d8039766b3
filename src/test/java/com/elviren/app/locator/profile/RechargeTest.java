/*
 * Walks the recharge path as a user with one tracker. The profile's recharge item opens a list of
 * trackers with filter buttons, and a row opens the plan screen for that tracker. The plan opens a
 * web payment screen whose URL carries the months and the IMEI. Pages are not rendered, so
 * browse() fetches them with the app's cookies and follow() hands links to the web view's client,
 * as a web view would. The first test shows an unpaid order leaving the expiry unchanged. The
 * second shows that the terms checkbox is required and that only a paid status reveals the done
 * button, which returns to the list.
 */
package com.elviren.app.locator.profile;

import static com.elviren.app.locator.UserRig.click;
import static com.elviren.app.locator.UserRig.idle;
import static com.elviren.app.locator.UserRig.start;
import static com.elviren.app.locator.UserRig.tap;
import static com.elviren.app.locator.UserRig.waitFor;
import static com.elviren.app.locator.UserRig.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.UserRig;
import com.elviren.app.locator.login.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Recharging a tracker's service: the list, the plan, and the billing page, which leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * This tracker is added for the user and expected back in the plan intent and in the payment
     * URL.
     */
    private static final String IMEI = "359339077003915";

    private static RechargeActivity openRecharge(UserRig rig) throws Exception {
        DashBoardActivity dashboard = rig.login("carol", "carol@example.com", "abc123");
        rig.addTracker("Bike", IMEI);
        tap(dashboard.findViewById(R.id.userInfo));
        UserInfoActivity info = (UserInfoActivity) start(waitForStarted(UserInfoActivity.class));
        tap(info.findViewById(R.id.recharge));
        RechargeActivity recharge = (RechargeActivity) start(waitForStarted(RechargeActivity.class));
        // The list loads from the server, so the row count is polled.
        waitFor("the tracker's row", () -> rows(recharge) == 1);
        return recharge;
    }

    private static int rows(RechargeActivity recharge) {
        RecyclerView list = recharge.findViewById(R.id.recycleView);
        // idle() runs pending layout and adapter work before the children are counted. Only
        // children with a textLabel count, so any other items in the list are left out.
        idle();
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            rows += list.getChildAt(i).findViewById(R.id.textLabel) != null ? 1 : 0;
        }
        return rows;
    }

    private static View row(RechargeActivity recharge) {
        RecyclerView list = recharge.findViewById(R.id.recycleView);
        // Position 0 is the only tracker. The holder is null if that row is not laid out.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** What the phone's web view does with a page: GET it with the cookies it was handed. */
    private static String browse(String url) throws Exception {
        // The cookies are the ones the app put in CookieManager for this URL, so the server sees
        // the same session as the web view.
        Request request = new Request.Builder().url(url)
                .header("Cookie", CookieManager.getInstance().getCookie(url)).build();
        // A new client is made per call. body().string() reads the whole page and closes the body.
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** The web view following a link or redirect of the page: its client is asked first. */
    private static void follow(WebView webView, String url) {
        // Only the client's shouldOverrideUrlLoading is invoked. Whether the page then loads
        // depends on the client, which the callers check through getLastLoadedUrl.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            // The request describes a main-frame redirect made without a user gesture.
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
    }

    private static DeviceRechargeActivity openPlan(RechargeActivity recharge) {
        click(row(recharge));
        Intent intent = waitForStarted(DeviceRechargeActivity.class);
        // The plan intent must carry the tracker's IMEI under imei.
        assertEquals(IMEI, intent.getStringExtra("imei"));
        return (DeviceRechargeActivity) start(intent);
    }

    @Test
    public void rechargeStaysUnpaid() throws Exception {
        try (UserRig rig = new UserRig()) {
            RechargeActivity recharge = openRecharge(rig);
            String expires = text(row(recharge), R.id.descLabel);
            assertEquals("Bike", text(row(recharge), R.id.textLabel));
            // The text itself is the assertion message, so a failed match shows what was on
            // screen.
            assertTrue(expires, expires.matches("Expires: \\d{4}-\\d{2}-\\d{2}"));
            assertEquals("Free", text(row(recharge), R.id.tv_state));

            // filters: a year of free service ends neither within 30 days nor in the past
            click(recharge.findViewById(R.id.button2));
            // button2 and button23 each empty the list for a tracker with a year of free service,
            // and button20 brings it back.
            waitFor("an empty list", () -> rows(recharge) == 0);
            click(recharge.findViewById(R.id.button23));
            waitFor("an empty list", () -> rows(recharge) == 0);
            click(recharge.findViewById(R.id.button20));
            waitFor("the tracker again", () -> rows(recharge) == 1);

            DeviceRechargeActivity plan = openPlan(recharge);
            assertEquals("Bike", text(plan.getWindow().getDecorView(), R.id.textLabel));
            assertEquals(expires, text(plan.getWindow().getDecorView(), R.id.descLabel));
            // With three months picked, the URL carries month=3 and the IMEI in imeis.
            click(plan.findViewById(R.id.threeMonth));
            click(plan.findViewById(R.id.recharge));
            Intent payIntent = waitForStarted(WebPayActivity.class);
            String url = payIntent.getStringExtra(WebPayActivity.KEY_PAYMENT_URL);
            assertEquals("3", Uri.parse(url).getQueryParameter("month"));
            assertEquals(IMEI, Uri.parse(url).getQueryParameter("imeis"));

            WebPayActivity pay = (WebPayActivity) start(payIntent);
            WebView webView = pay.findViewById(R.id.webview);
            // The payment screen loads exactly the URL it was given.
            assertEquals(url, shadowOf(webView).getLastLoadedUrl());

            // the billing page sends the browser on to its status page
            Matcher redirect = Pattern.compile("url=([^\"]+)\"").matcher(browse(url));
            assertTrue(redirect.find());
            String status = redirect.group(1);
            follow(webView, status);
            idle();
            // The client loaded the status page itself, rather than leaving it to the web view.
            assertEquals(status, shadowOf(webView).getLastLoadedUrl());
            assertTrue(browse(status).contains("The order was not paid"));
            // unpaid: no done button, the service time stays as it was
            View done = ((android.view.ViewGroup) pay.findViewById(R.id.toolbar)).getChildAt(
                    ((android.view.ViewGroup) pay.findViewById(R.id.toolbar)).getChildCount() - 1);
            // The done button is the toolbar's last child. It stays GONE for an unpaid status.
            assertEquals(View.GONE, done.getVisibility());
            // onRefresh is called directly to reload the list from the server, and the expiry text
            // must come back unchanged.
            recharge.onRefresh();
            waitFor("the reloaded row", () -> rows(recharge) == 1);
            assertEquals(expires, text(row(recharge), R.id.descLabel));
        }
    }

    /**
     * No plan is bought without the terms ticked; the done button comes only with a paid status,
     * and takes the user back to the list with the result.
     */
    @Test
    public void rechargeRules() throws Exception {
        try (UserRig rig = new UserRig()) {
            RechargeActivity recharge = openRecharge(rig);
            DeviceRechargeActivity plan = openPlan(recharge);
            ((CheckBox) plan.findViewById(R.id.checkBox)).setChecked(false);
            click(plan.findViewById(R.id.recharge));
            assertEquals("Recharge failed", ShadowToast.getTextOfLatestToast());
            idle();
            // idle() runs first, so any start the click had posted would already be in the queue;
            // the queue is empty.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            // a status page that says paid (made here: the billing stand-in never says so)
            WebPayActivity pay = (WebPayActivity) start(new Intent(plan, WebPayActivity.class)
                    .putExtra(WebPayActivity.KEY_PAYMENT_URL, rig.server.endPoint() + "payment/x"));
            // The payment screen opens on a made-up path under the server's endpoint, so only the
            // status pages followed below affect the done button.
            WebView webView = pay.findViewById(R.id.webview);
            android.view.ViewGroup toolbar = pay.findViewById(R.id.toolbar);
            View done = toolbar.getChildAt(toolbar.getChildCount() - 1);
            // paymentResult decodes to x,false, which ends in false, so the done button stays
            // hidden.
            follow(webView, rig.server.endPoint() + "paymentStatus_paypal2.html?paymentResult=x%2Cfalse");
            assertEquals(View.GONE, done.getVisibility());
            // The same page with x,true makes the done button visible.
            follow(webView, rig.server.endPoint() + "paymentStatus_paypal2.html?paymentResult=x%2Ctrue");
            assertEquals(View.VISIBLE, done.getVisibility());
            click(done);
            // Done starts the recharge list with result set to true and finishes the payment
            // screen.
            Intent back = waitForStarted(RechargeActivity.class);
            assertTrue(back.getBooleanExtra("result", false));
            assertTrue(pay.isFinishing());
        }
    }
}
