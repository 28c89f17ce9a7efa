/*
 * Shows a car's large pictures in a swipeable pager with a "current/total" counter, and lets the
 * user save the visible picture, open a list of pictures grouped by type, or phone about the car.
 * onCreate reads all of its input from the launching Intent: picList fills picUrls, picUrls feeds
 * UrlPagerAdapter, and the adapter's change listener keeps currentIndex and the counter in step.
 * currentIndex goes back to the caller as "click_item" when the user leaves with a single tap or
 * the back key, and it is reset from the list screen's result. The phone path runs onClick, then
 * optionally requestTelThenCall, then dialTel, then either the extension dialog or callPhone,
 * which dials and sends tracking and logging requests.
 */
package com.selvovel.u2market.vehicledetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.AlertDialogHelper;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.BasePagerAdapter;
import com.selvovel.u2market.adapter.UrlPagerAdapter;
import com.selvovel.u2market.bean.CarDetailPrice;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.utils.StatisticEventUtils;
import com.selvovel.u2market.view.GalleryViewPager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class VehicleDetailsGalleryActivity extends BaseActivity {

	/**
	 * Built once when the class loads, from the external storage root. It is used both as the
	 * folder for saved pictures and in the toast that reports where a picture went.
	 */
	private static final String picSaveDir = Environment.getExternalStorageDirectory()+"/DemoAutoPics/";
	/**
	 * A value that parses to a positive integer makes onCreate request the down payment, which can
	 * replace the shown price.
	 */
	private String carJinrongId;
	private String carName = "";
	/**
	 * Holds only the non-empty big-picture URLs from picList, so its size and indexes can differ
	 * from picList when some entries have no URL.
	 */
	private List<String> picUrls;
	private String picTitleJson;
	private String showPicLabel;
	private TextView carPriceView, carNameView;
	private GalleryViewPager galleryPager;
	private UrlPagerAdapter pagerAdapter;
	private TextView galleryIndexView;
	private ImageView saveImageView;
	private TextView checkAllView;
	private TextView telView;
	private ArrayList<Pic_list> picList;
	private FastClickUtils fastClickUtils;
	/**
	 * The page being shown. It is returned to the caller as "click_item" on exit and set from the
	 * list screen's result.
	 */
	private int currentIndex;
	/**
	 * The first onItemChanged sets this; each later change then sets pageChanged.
	 */
	private boolean initialized = false;
	private boolean pageChanged = false;
	/**
	 * The "/N" suffix of the counter. Being static, it is shared by every instance of this
	 * activity.
	 */
	private static String pageCountText;
	private String carId;
	private String mortgage;
	private String carPrice;
	private String isTopPicRunGallery;
	private String mobile;
	private String personTel;
	private String mobileType;
	private int carSource;
	private String origin;
	private String carType;
	/**
	 * Set only by a successful requestTelThenCall response. dialTel prefers it over mobile and
	 * personTel.
	 */
	private String ownerPhone;
	Button knowNumButton;
	private Dialog callNumDialog;
	LinearLayout extraNumLayout;
	/**
	 * Message 0 finishes the activity and returns currentIndex as "click_item" with RESULT_OK. A
	 * single tap posts it with a 600 ms delay, so a quick second tap can still cancel it.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==0){
				Intent intent = getIntent();
				intent.putExtra("click_item", currentIndex);
				setResult(RESULT_OK, intent);
				getThis().finish();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehicle_details_gallery);
		carNameView = (TextView) findViewById(R.id.tv_CarName);
		carPriceView = (TextView) findViewById(R.id.tv_CarPrice);
		galleryPager = (GalleryViewPager) findViewById(R.id.gvpVehicleDetails);
		galleryIndexView = (TextView) findViewById(R.id.tvVehicleGallery);
		checkAllView = (TextView) findViewById(R.id.tvCheckAll);
		telView = (TextView) findViewById(R.id.tv_tel);
		saveImageView = (ImageView) findViewById(R.id.ivVehicleGallery);
		saveImageView.setOnClickListener(this);
		telView.setOnClickListener(this);
		checkAllView.setOnClickListener(this);
		if(swipeBackLayout!=null){
			swipeBackLayout.setBackTriggerWidth(0);
		}
		picUrls = new ArrayList<>();

		picTitleJson = getIntent().getStringExtra("pic48_title");
		showPicLabel = getIntent().getStringExtra("is_pic38");
		// The loop further down iterates this list directly, so the caller must supply "pic_list".
		picList = (ArrayList<Pic_list>) getIntent().getExtras().get("pic_list");

		carName = getIntent().getStringExtra("car_name");
		carId = getIntent().getStringExtra("car_id");
		mortgage = getIntent().getStringExtra("mortgage");
		carPrice = getIntent().getStringExtra("car_price");
		isTopPicRunGallery = getIntent().getStringExtra("isTopPicRunGallery");
		carJinrongId = getIntent().getStringExtra("car_jinrongid");
		mobile = getIntent().getStringExtra("mobile");
		mobileType = getIntent().getStringExtra("mobile_type");
		personTel = getIntent().getStringExtra("person_tel");
		carType = getIntent().getStringExtra("car_type");
		carSource = getIntent().getIntExtra("car_source", 0);
		origin = getIntent().getStringExtra("origin");
		// Screens opened from the maintenance-success flow hide the phone button. INVISIBLE keeps
		// its layout space.
		if(!TextUtils.isEmpty(origin) && "MaintenanceSuccessActivity".equals(origin)){
			telView.setVisibility(View.INVISIBLE);
		}
		// carJinrongId must be numeric, because Integer.parseInt throws on other text. Only ids
		// above 0 fetch the down payment.
		if(!TextUtils.isEmpty(carJinrongId) && !"".equals(carJinrongId) && Integer.parseInt(carJinrongId)>0){
			requestDownPayment(carJinrongId);
		}

		// The passed-in price is shown first. requestDownPayment may overwrite it later, when its
		// response arrives.
		if (!TextUtils.isEmpty(carPrice)) {
			carPriceView.setText(carPrice);
		} else {
			carPriceView.setVisibility(View.INVISIBLE);
		}
		if (!TextUtils.isEmpty(carName)) {
			carNameView.setText(carName);
		} else {
			carNameView.setVisibility(View.INVISIBLE);
		}
		// "Check all" appears only when is_pic38 is "1" and the title JSON is present, since the
		// list screen groups pictures using that JSON.
		if ("1".equals(showPicLabel) && !TextUtils.isEmpty(picTitleJson)) {
			checkAllView.setVisibility(View.VISIBLE);
		} else {
			checkAllView.setVisibility(View.INVISIBLE);
		}

		for (Pic_list p : picList) {
			String url = p.getPic_src_big();
			if (!TextUtils.isEmpty(url)) {
				picUrls.add(url);
			}
		}
		// For example, 12 usable URLs give "/12", so the first page reads "1/12".
		pageCountText = "/"+picUrls.size();
		pagerAdapter = new UrlPagerAdapter(this, picUrls);
		pagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
			
			@Override
			public void onItemChanged(int currentPosition) {
				// The adapter reports 0-based positions, hence the +1.
				galleryIndexView.setText((currentPosition+1)+pageCountText);

				currentIndex = currentPosition;
				if (initialized && !pageChanged) {
					pageChanged = true;
				}
				initialized = true;
			}
		});
		fastClickUtils=new FastClickUtils();
		galleryPager.setOffscreenPageLimit(3);
		galleryPager.setAdapter(pagerAdapter);
		galleryPager.setCurrentItem(getIntent().getIntExtra("click_item", 0));
		// currentIndex is also set directly, so a back press before any page change still returns
		// the starting index.
		currentIndex = getIntent().getIntExtra("click_item", 0);
		galleryPager.setOnItemClickListener(new GalleryViewPager.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// When FastClickUtils reports a fast click, the pending close is removed and
				// nothing new is posted, so a quick double tap keeps the gallery open. Otherwise
				// any earlier close is replaced by one scheduled 600 ms later.
				if(fastClickUtils.isFastClick(600)){
					handler.removeMessages(0);
					return;
				}
				handler.removeMessages(0);
				handler.sendEmptyMessageDelayed(0, 600);
			}
		});
	}
	
	/**
	 * Posts carid to the price URL. On success the price text becomes "首付" plus mortgage_price. A
	 * failed request, a parse error or a null data object leaves the original price, because the
	 * exception is caught and only printed.
	 */
	private void requestDownPayment(String carJinrongId){
		TreeMap<String,String> params = RequestParamsUtilsU2Market.buildParams();
		params.put("carid", String.valueOf(carJinrongId));
		U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getPriceData(), params,  new BaseU2HttpCallback(){
			@Override
			public void onStart() {
			}
			@Override
			public void onFailure(int statusCode, Exception arg1, String arg2,
					String arg3) {
			}
			@Override
			public void onSuccess(int statusCode, String jsonData, String message) {
				CarDetailPrice carData=null;
				try {
					JsonBean<CarDetailPrice> jsondata = U2Global.gson.fromJson(jsonData, new TypeToken<JsonBean<CarDetailPrice>>(){}.getType());
					carData=jsondata.getData();
					String mortgage_price = carData.getMortgage_price();
					carPriceView.setText("首付"+mortgage_price);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void initUI() {
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Takes the bitmap from the pager's touchImageView. If its drawable is not a
		// BitmapDrawable, the cast throws and the failure toast is shown instead.
		if (viewId == R.id.ivVehicleGallery) { // 保存图片
			try {
				// The name comes from the current time to the second, so two saves within the same
				// second share a name.
				saveBitmap(((BitmapDrawable) galleryPager.touchImageView
						.getDrawable()).getBitmap(), TimeUtils.formatNow("yyyyMMdd_HHmmss")+".jpg");
				Toast.makeText(getThis(), "图片已保存至"+picSaveDir+"文件夹",
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Toast.makeText(getThis(),"保存图片失败",
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		} else if (viewId == R.id.tvCheckAll) { // 查看全部
			Intent intent = new Intent(getThis(),
					VehicleDetailsPicListActivity.class);
			intent.putExtra("pic_list_title",
					getIntent().getStringExtra("pic_list_title"));
			intent.putExtra("pic48_title", picTitleJson);
			intent.putParcelableArrayListExtra("pic_list", picList);
			// Request code 17 is matched in onActivityResult to jump to the picture chosen in the
			// list.
			startActivityForResult(intent, 17);
		} else if (viewId == R.id.tv_tel) { // 电话
			// For mobile_type "1", a number is fetched from the server first. Any other value
			// dials the numbers already known.
			if ("1".equals(mobileType)) {
				requestTelThenCall();
			} else {
				dialTel();
			}
		}
	}

	/**
	 * Sends carid and, when the channel is non-empty, the channel as "mem". dialTel runs after
	 * both success and failure. A successfully parsed response stores its data in ownerPhone,
	 * which dialTel tries first.
	 */
	private void requestTelThenCall(){
		TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
		params.put("carid", carId);
		String channel = ApkUtils.getChannel(getThis());
		if(!TextUtils.isEmpty(channel)){
			params.put("mem", channel);
		}
		U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getCrmTele(), params, new BaseU2HttpCallback(){
			@Override
			public void onStart() {
			}
			@Override
			public void onSuccess(int statusCode, String response, String message) {
				JsonBean jsonBean;
				try {
					jsonBean = U2Global.gson.fromJson(response, new TypeToken<JsonBean<String>>() {}.getType());
					ownerPhone = (String) jsonBean.getData();
				} catch (Exception e) {
					e.printStackTrace();
				}
				dialTel();
			}
			@Override
			public void onFailure(int statusCode, Exception arg1, String arg2,
					String arg3) {
				dialTel();
			}
		});
	}
	
	/**
	 * Uploads the fingerprint for logged-in users, then picks the first non-empty number among
	 * ownerPhone and mobile, falling back to personTel. A comma after the first character marks an
	 * extension. For "main,12" the dialog shows the digits 1 and 2, and the whole string is dialed
	 * once the user confirms. A comma at index 0 or a trailing comma dials directly.
	 */
	private void dialTel(){
		if(UserUtils.isLoggedIn()){
			FingerprintUtils.uploadFingerprint(UserUtils.getLoginInfo().getMobile(), FingerprintUtils.fingerprintKeyThree);
		}
		String num2Dial = null;
		if (!TextUtils.isEmpty(ownerPhone)) {
			num2Dial = ownerPhone;
		} else if (!TextUtils.isEmpty(mobile)) {
			num2Dial = mobile;
		} else if (carSource == 2) {
			num2Dial = personTel;
		} else {
			num2Dial = personTel;
		}
		if (num2Dial.indexOf(",") > 0) {
			String subNumber = num2Dial.substring(num2Dial.indexOf(",") + 1);
			if (!TextUtils.isEmpty(subNumber)) {
				showCallNumDialog(subNumber, num2Dial);
			} else {
				callPhone(num2Dial);
			}
		} else {
			callPhone(num2Dial);
		}
	}
	
	private void callPhone(String number) {
		// 13: call-phone app op, 1: ignored (permission denied)
		if (ApkUtils.checkAppOp(getApplicationContext(), 13) == 1) {
			showCallPermissionTip();
		} else {
			// Only calls from the car detail screen add the car type to the tracked event.
			if ("car_detail".equals(origin)) {
				SSEventUtils.sendEventWithFlag("c",
						"tel_consulting_pic#carid=" + carId + "/400_num=" + number + "/type=" + carType,
						"u2_29", false);
			} else {
				SSEventUtils.sendEventWithFlag("c",
						"tel_consulting_pic#carid=" + carId + "/400_num=" + number,
						"u2_29", false);
			}
			// After dialing, the call is recorded locally, counted as a statistic and logged to
			// the server. The app module, if present, is then told about the call and given call
			// status 1005.
			PhoneCallCommonUtils.callPhone(getThis(), number);
			
			reportCarCall();
			StatisticEventUtils.onEvent(getThis(), "Cardetails_tel");
			
			postCallRecord();
			
			if (U2MarketModuleImpl.getU2AppModule() != null){
				U2MarketModuleImpl.getU2AppModule().onPhoneCalled((Context)getThis(), new Intent());
				U2MarketModuleImpl.getU2AppModule().setCallStatus(true, 1005);
			}

		}
	}
	
	/**
	 * Passes carId to the app module's call recorder. Nothing is recorded when the module is
	 * absent.
	 */
	private void reportCarCall(){
		if (U2MarketModuleImpl.getU2AppModule() != null) {
			U2MarketModuleImpl.getU2AppModule().getCallRecorder().recordCall(carId);
		}
	}

	/**
	 * Logs the call to the tele-log URL with client_type 2, type 2, and caller_id for logged-in
	 * users. Without a carId nothing is sent, and the response is ignored.
	 */
	private void postCallRecord() {
		TreeMap<String, String> params = RequestParamsUtilsU2Market.buildBaseParams();
		if (carId == null) {
			return ;
		}
		params.put("carid", String.valueOf(carId));
		params.put("client_type", String.valueOf(2));
		if (UserUtils.isLoggedIn()) {
			params.put("caller_id", CommonGlobal.userLoginInfo.getMobile());
		}
		
		params.put("type", String.valueOf(2));
		
		U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getTeleLog(), params,	new BaseU2HttpCallback() {
			@Override
			public void onSuccess(int statusCode, String response, String message) {
			}

			@Override
			public void onStart() {
			}
			@Override
			public void onFailure(int statusCode, Exception e, String response,	String message) {
			}
			
		});
	}

	/**
	 * Reached when the call app-op check returns 1. When ApkUtils.isMiui() is true, a dialog's
	 * open button launches the system permission editor for this package and then closes the
	 * dialog. Otherwise an AlertDialogHelper is built whose confirm and cancel buttons both just
	 * dismiss it.
	 */
	private void showCallPermissionTip() {

		if (ApkUtils.isMiui()) {
			final Dialog tipDialog = new Dialog(getThis(), R.style.umeng_socialize_popup_dialog);
			View tipView = LayoutInflater.from(getThis()).inflate(R.layout.dialog_call_tip_miui, null);
			tipDialog.setContentView(tipView);
			if (tipDialog != null && !tipDialog.isShowing()) {
				tipDialog.show();
			}

			TextView tvOpen = (TextView) tipView.findViewById(R.id.tvOpen);
			tvOpen.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (tipDialog != null && tipDialog.isShowing()) {
						Intent localIntent = new Intent(
								"miui.intent.action.APP_PERM_EDITOR");
						localIntent
								.setClassName("com.miui.securitycenter",
										"com.miui.permcenter.permissions.AppPermissionsEditorActivity");
						localIntent.putExtra("extra_pkgname",
								getThis().getPackageName());
						getThis().startActivity(localIntent);
						tipDialog.dismiss();
					}

				}
			});
		} else {			
			final AlertDialogHelper helper = new AlertDialogHelper(getThis());
			helper.setTitle("您的手机需要开启通话权限才可以拨打电话");
			helper.setConfirmButton("确定", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					helper.getDialog().dismiss();
					
				}
			});
			helper.setCancelButton("取消", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					helper.getDialog().dismiss();
				}
			});
			

		}
		

	}
	/**
	 * 分机号弹窗
	 * @param number
   	 */
	private void showCallNumDialog(String number,final String fullNumber){
		// Each extension character gets its own square, bold, white TextView, added left to right
		// into ll_extra_num.
		char[] charArray=number.toCharArray();
		callNumDialog = new Dialog(getThis(),
				R.style.umeng_socialize_popup_dialog);
		View tipView = LayoutInflater.from(getThis()).inflate(
				R.layout.call_consult_dialog, null);
		 extraNumLayout= (LinearLayout) tipView.findViewById(R.id.ll_extra_num);
		 knowNumButton = (Button) tipView.findViewById(R.id.btn_know_num);
		for (int i =0;i<charArray.length;i++){
			TextView extNumTextView=new TextView(getThis());
			LinearLayout.LayoutParams textNumberParams=new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num), getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num));
			textNumberParams.leftMargin=getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num_marginleft);
			textNumberParams.gravity=Gravity.CENTER;
			extNumTextView.setText(""+charArray[i]);
			extNumTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.c16));
			extNumTextView.setTextColor(getResources().getColor(R.color.white));
			extNumTextView.setGravity(Gravity.CENTER);
			extNumTextView.getPaint().setFakeBoldText(true);
			extNumTextView.setBackgroundResource(R.drawable.bg_call_consult_number);
			extraNumLayout.addView(extNumTextView,textNumberParams);
		}

		// 设置dialog的宽高为屏幕的宽高
		Window window = callNumDialog.getWindow();
		// Clearing the decor padding lets the MATCH_PARENT size below reach the screen edges.
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		callNumDialog.setContentView(tipView);
		callNumDialog.show();
		// 返回键可以取消
		callNumDialog.setCancelable(true);
		// Touch外部消失
		callNumDialog.setCanceledOnTouchOutside(true);
		// The button acts only while the dialog is showing. It then dismisses the dialog, logs the
		// extension event, and dials the full number including the comma part.
		knowNumButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(callNumDialog!=null&&callNumDialog.isShowing()){
					callNumDialog.dismiss();
					StatisticEventUtils.onEvent(getThis(), "Cardetails_tel_fenjihao");
					callPhone(fullNumber);
				}
			}


		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Takes the position picked in the list screen, defaulting to 0 when "click_item" is
		// absent.
		if (resultCode == RESULT_OK && requestCode == 17) {
			galleryPager.setCurrentItem(data.getIntExtra("click_item", 0));
			currentIndex = data.getIntExtra("click_item", 0);
		}
	}
	
	/**
	 * Saves a JPEG at quality 80 into picSaveDir, then adds it to MediaStore and asks the media
	 * scanner to index it. mkdir creates only the last directory level. Errors from writing are
	 * passed on to the caller; errors from insertImage are caught here and only printed.
	 */
	private void saveBitmap(Bitmap bitmap, String fileName) throws IOException {
		File file = new File(picSaveDir);
		if (!file.exists()) {
			file.mkdir();// 创建文件夹
		}
		// If a file with the same name exists, FileOutputStream replaces its contents.
		File createFile = new File(picSaveDir + fileName);
		BufferedOutputStream bos;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(createFile));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
			bos.close();

		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e);
		}    
        
        try {    
			MediaStore.Images.Media.insertImage(getThis().getContentResolver(), createFile.getAbsolutePath(), fileName, null); 
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
 
        getThis().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
        		Uri.fromFile(createFile)));      
  
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result is set here, and calling super still lets back finish the activity normally.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = getIntent();
			intent.putExtra("click_item", currentIndex);
			setResult(RESULT_OK, intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Screen statistics are logged on resume and reported again on pause.
		StatisticEventUtils.onEventWithLog("VehicleDetailsGalleryActivity", this);
	}

	@Override
	public void onPause() {
		super.onPause();
		
		StatisticEventUtils.onEventAll("VehicleDetailsGalleryActivity", this);
	}

	@Override
	public BaseActivity getThis() {
		return this;
	}

}
