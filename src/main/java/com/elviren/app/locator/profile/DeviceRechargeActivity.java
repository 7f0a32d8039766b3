/*
 * Shows a tracker's name, expiry date, icon and status from the launching intent and lets the user
 * pick a renewal of 1, 3, 6 or 12 months. On recharge it asks the server for a payment page URL
 * and opens that URL in WebPayActivity. The count field carries the chosen months from the tile
 * handlers to buyCheck and generatePayUrl. Pending Retrofit calls, and any HUD or failure dialog
 * they leave, are kept in fields so onDestroy can cancel and dismiss them. commitPaymentToServer
 * sends an RSA-encrypted payment id and IMEI, and on success ends the screen with RESULT_OK.
 */
package com.elviren.app.locator.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.elviren.app.locator.MyUtils.RSAUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.EmptyModel;
import com.elviren.app.locator.model.apimodel.WebPayItem;
import com.elviren.app.locator.view.CircleImageView;
import com.elviren.app.locator.view.NavigationBar;
import com.paypal.android.sdk.payments.PayPalConfiguration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设备续费
 */
public class DeviceRechargeActivity extends BaseActivity {

	@BindView(R.id.navigationBar)
	NavigationBar navigationBar;
	@BindView(R.id.iconView)
	CircleImageView iconView;
	@BindView(R.id.textLabel)
	TextView textLabel;
	@BindView(R.id.descLabel)
	TextView descLabel;
	@BindView(R.id.tv_state)
	TextView tvState;
	@BindView(R.id.oneMonth)
	RelativeLayout oneMonth;
	@BindView(R.id.threeMonth)
	RelativeLayout threeMonth;
	@BindView(R.id.sixMonth)
	RelativeLayout sixMonth;
	@BindView(R.id.oneYear)
	RelativeLayout oneYear;
	@BindView(R.id.checkBox)
	CheckBox checkBox;
	@BindView(R.id.recharge)
	Button recharge;
	/**
	 * Device IMEI from the intent. When it is absent, the recharge button is disabled and no
	 * payment request is sent.
	 */
	private String imei;

	/**
	 * Parallel arrays indexed by status. Only indexes 1 and 2 are read, because initData touches
	 * the badge for those two values only.
	 */
	private int[] stateTextArr = {R.string.state_disabled, R.string.state_enabled, R.string.state_free};
	private int[] stateResArr = {R.drawable.bg_state_disabled, R.drawable.bg_state_enabled, R.drawable.bg_state_free};
	/**
	 * Months to buy. initWidgets sets it to 1, and the tiles change it to 3, 6 or 12. A value of
	 * zero makes buyCheck fail.
	 */
	private int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_recharge);
		ButterKnife.bind(this);
		initData();
		initWidgets();
	}

	private void initData() {
		String trackerName = getIntent().getStringExtra("trackerName");
		String expiredDate = getIntent().getStringExtra("expiredDate");
		String trackerIcon = getIntent().getStringExtra("trackerIcon");
		int trackerIconType = getIntent().getIntExtra("trackerIconType", -1);
		String trackerIconTime = getIntent().getStringExtra("trackerIconTime");
		imei = getIntent().getStringExtra("imei");
		int status = getIntent().getIntExtra("status", 0);
		textLabel.setText(trackerName);

		String expireDateStr = getString(R.string.expire_date) + expiredDate;
		descLabel.setText(expireDateStr);

		Utils.showDeviceIcon(iconView, trackerIcon, trackerIconType, trackerIconTime, true);

		recharge.setEnabled(imei != null);
		// Only status 1 and 2 change the badge; any other value leaves the layout default. Status
		// 2 shows state_free on its own background. Status 1 sets its text but hides the badge as
		// INVISIBLE, so the badge still takes up its space.
		if (status < 3 && status > 0) {
			Boolean isEnabled = status != 1;
			tvState.setText(stateTextArr[status]);
			tvState.setBackgroundResource(stateResArr[status]);
			tvState.setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);
		}
	}

	private void initWidgets() {
		// Starts with one month selected and the agreement box checked, so recharge can go ahead
		// with no further taps.
		oneMonth.setSelected(true);
		count = 1;
		checkBox.setChecked(true);

		navigationBar.setText(R.id.title, R.string.recharge);
	}

	/**
	 * Clears all four tiles. Each handler calls this before selecting its own tile, so exactly one
	 * tile stays selected.
	 */
	private void reset() {
		oneMonth.setSelected(false);
		threeMonth.setSelected(false);
		sixMonth.setSelected(false);
		oneYear.setSelected(false);
	}


	/**
	 * Needs a nonzero period and a checked agreement box. If either is missing, a toast is shown
	 * and the caller stops.
	 */
	private boolean buyCheck() {
		Boolean buyCheck = count != 0 && checkBox.isChecked();

		if (!buyCheck) {
			UIUtils.showToastSafe(R.string.error_device_recharge);
		}

		return buyCheck;
	}

	@OnClick({R.id.oneMonth, R.id.threeMonth, R.id.sixMonth, R.id.oneYear})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.oneMonth:
				// Tapping the tile that is already selected returns early, so count and the
				// selection stay as they are.
				if (oneMonth.isSelected()) {
					return;
				}

				reset();
				oneMonth.setSelected(true);
				count = 1;
				break;

			case R.id.threeMonth:
				if (threeMonth.isSelected()) {
					return;
				}

				reset();
				threeMonth.setSelected(true);
				count = 3;
				break;

			case R.id.sixMonth:
				if (sixMonth.isSelected()) {
					return;
				}

				reset();
				sixMonth.setSelected(true);
				count = 6;
				break;

			case R.id.oneYear:
				if (oneYear.isSelected()) {
					return;
				}

				reset();
				oneYear.setSelected(true);
				count = 12;
				break;

		}
	}

	//region 购买续费

	private static final String CONFIG_ENVIRONMENT = "live";

	private static final String CONFIG_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";
	private static PayPalConfiguration config = new PayPalConfiguration()
			.environment(CONFIG_ENVIRONMENT)
			.clientId(CONFIG_CLIENT_ID)
			.acceptCreditCards(false);

	private static final int REQUEST_CODE_PAYMENT = 1;

	Call<ApiModel<EmptyModel>> call;
	private String paymentId;

	Call<ApiModel<WebPayItem>> generateUrlCall;
	SVProgressHUD generateUrlProgress;
	private AlertDialog payFailedDialog;

	@OnClick(R.id.recharge)
	public void onViewClicked() {
		if (!buyCheck()) return;

		generatePayUrl();
	}

	//生成支付url
	protected void generatePayUrl() {
		// A new HUD is made for each request and kept in a field, so the callbacks and onDestroy
		// can dismiss it. The request sends the IMEI, the month count and a fixed payment channel
		// string.
		generateUrlProgress = new SVProgressHUD(this);
		generateUrlProgress.showWithStatus(getString(R.string.submitting));
		generateUrlCall = Retrofits.instance().generatePaymentUrl(imei, count, "paypal");
		generateUrlCall.enqueue(new Callback<ApiModel<WebPayItem>>() {
			@Override
			public void onResponse(Call<ApiModel<WebPayItem>> call, Response<ApiModel<WebPayItem>> response) {
				generateUrlProgress.dismiss();			
				// A non-2xx response ends quietly with only the HUD dismissed.
				if (!response.isSuccessful()) {
					return;
				}	
				try {
					// A null body or null data throws here and lands in the catch. A null or empty
					// URL does not throw; it reaches goPaymentUrl, which ignores it.
					String url = response.body().getData().getUrl();
					goPaymentUrl(url);
				} catch (NullPointerException ex) {
					ApiModel<WebPayItem> responseBody = response.body();//获取到responseBody
					// When a body exists, the server's message and code are shown. For example,
					// msg declined with code 402 gives the pay_fail text followed by
					// :declined(402). A null body shows nothing.
					if (responseBody != null){
						String msg = response.body().getMsg();
						int status = response.body().getCode();
						String errorStr = getString(R.string.pay_fail)+ ":" +msg + "(" + status + ")";
						dialogPayFailed(errorStr);
					}
				}
			}

			@Override
			public void onFailure(Call<ApiModel<WebPayItem>> call, Throwable t) {
				// A transport failure or a cancellation only removes the HUD; no message is shown.
				generateUrlProgress.dismiss();
			}
		});
	}

	protected void dialogPayFailed(String des){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog is kept in a field so onDestroy can dismiss it if it is still showing.
		payFailedDialog = builder.setMessage(des).show();
	}

	//启动页面内支付
	protected void goPaymentUrl(String url){
		// Null or empty URLs are ignored. The payment page is started without a request code, so
		// no result from it reaches onActivityResult.
		if (url == null || url.isEmpty()) return;
		Intent intent = new Intent(this, WebPayActivity.class);
		intent.putExtra("paymentUrl", url);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	//向服务端同步支付id
	private void commitPaymentToServer(String paymentId) {
		SVProgressHUD hud = new SVProgressHUD(this);
		UIUtils.setShowingHud(hud);
		hud.showWithStatus(getString(R.string.submitting));

		// The IMEI is read again from the intent into a local that shadows the field. Both ids are
		// RSA-encrypted to strings before they are sent.
		String imei = getIntent().getStringExtra("imei");
		call = Retrofits.instance().editTrackerTimeRes(RSAUtils.encryptRSAToString(paymentId), RSAUtils.encryptRSAToString(imei));
		call.enqueue(new RequestCallBack<ApiModel<EmptyModel>>() {
			@Override
			public void onSuc(Call<ApiModel<EmptyModel>> call, ApiModel<EmptyModel> response) {
				// The super call runs first. Success then shows a confirm dialog whose button sets
				// RESULT_OK and finishes the screen.
				super.onSuc(call, response);

				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(DeviceRechargeActivity.this);
				builder.setTitle(R.string.pay_suc);
				builder.setPositiveButton(R.string.determine, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(DeviceRechargeActivity.this, RechargeActivity.class);
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
				});
				builder.show();
			}

			@Override
			public void onServiceFail(Call<ApiModel<EmptyModel>> call, ApiModel<EmptyModel> response) {
				super.onServiceFail(call, response);

				//支付状态提交失败
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(DeviceRechargeActivity.this);
				builder.setTitle(R.string.submit_order_fail);
				builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Retry resends the paymentId field, not this call's argument, and only
						// when that field is non-empty. Otherwise the button only closes the
						// dialog.
						if (null != DeviceRechargeActivity.this.paymentId && !DeviceRechargeActivity.this.paymentId.isEmpty()) {
							commitPaymentToServer(DeviceRechargeActivity.this.paymentId);
						}
					}
				});
				builder.show();
			}
		});

	}

	@Override
	public void onDestroy() {
		// Cancels both pending requests and dismisses any HUD or failure dialog still showing
		// before super.onDestroy, so no window stays attached to a finished activity.
		if (call != null) {
			call.cancel();
		}
		if (generateUrlCall != null) {
			generateUrlCall.cancel();
		}

		if (generateUrlProgress != null && generateUrlProgress.isShowing()) {
			generateUrlProgress.dismiss();
		}

		if (payFailedDialog != null && payFailedDialog.isShowing()) {
			payFailedDialog.dismiss();
		}

		super.onDestroy();
	}

	//endregion
}
