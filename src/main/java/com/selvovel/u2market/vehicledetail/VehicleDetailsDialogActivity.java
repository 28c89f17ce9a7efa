/*
 * Shows an emissions standard text that arrives in the starting intent. Clicking the relocation
 * standard button opens the limit-move URL in the app module's web view page and closes this
 * screen.
 */
package com.selvovel.u2market.vehicledetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.view.CenterTextView;

public class VehicleDetailsDialogActivity extends BaseActivity {
	private CenterTextView emissionsTextView;
	/**
	 * Both values come from intent extras in onCreate and are null when the extra is absent.
	 */
	private String emissionsStandardsText,limitMoveUrl;

	@Override
	public BaseActivity getThis() {
		return this;
	}

	public void initUI() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehicle_details_new_dialog);
		emissionsTextView = (CenterTextView) findViewById(R.id.tv_emissions_standards);
		Intent intent = getIntent();
		emissionsStandardsText = intent.getStringExtra("emissions_standards_text");
		limitMoveUrl = intent.getStringExtra("limit_move_url");
		// If the extra is missing or empty, the text view keeps the text from its layout.
		if (!TextUtils.isEmpty(emissionsStandardsText)) {
			emissionsTextView.setText(emissionsStandardsText);
		}
	}

	/**
	 * The screen finishes after a relocation button click even when getU2AppModule() is null, in
	 * which case no page opens.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnWatchRelocationStandard) {
			Intent intent = new Intent();
			intent.putExtra("webview_goto_url", limitMoveUrl);
			intent.putExtra("webview_tv_title", "限迁标准查询");
			intent.putExtra("SHOW_SHARE_BUTTON", 1);
			intent.putExtra("webview_tv_constant_title", true);
			if (U2MarketModuleImpl.getU2AppModule() != null) {
				U2MarketModuleImpl.getU2AppModule().openWebViewPage(getThis(), intent);
			}
			finish();
		}
	}

}
