package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.widget.RoundCornerImageView;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Chat row showing one car's picture, name, year and mileage, and price from the "msgtype" JSON
 * attribute.
 */
public class EaseChatRowCarDetail extends EaseChatRow {
	private RoundCornerImageView mCarpic;
	private TextView mCarWholeName;
	private TextView mYearData;
	private TextView mPrivcer;

	public EaseChatRowCarDetail(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflateView() {
		// The views are looked up right after inflating, so onFindViewById has nothing left to do.
		View rowView = inflater.inflate(R.layout.ease_row_received_car_detail, this);
		mCarpic = (RoundCornerImageView) rowView.findViewById(R.id.ivcarpic);
		mCarWholeName = (TextView) rowView.findViewById(R.id.tvCarWholeName);
		mYearData = (TextView) rowView.findViewById(R.id.tvyear);
		mPrivcer = (TextView) rowView.findViewById(R.id.tvprivce);
	}
	
	@Override
	protected void onFindViewById() {
		
	}

	@Override
	public void onSetUpView() {
		try {
            JSONObject job = message.getJSONObjectAttribute("msgtype");
            JSONArray appshareinfoArray = job.getJSONArray("articles");
            // The picture URL below is read from the article, not from its app_share object.
            JSONObject article = (JSONObject) appshareinfoArray.get(0);
			JSONObject appShare = article.getJSONObject("app_share");

			mCarWholeName.setText(appShare.getString("carname"));
			mYearData.setText(appShare.getString("year") + " | " + appShare.getString("mileage"));
			// Price text is price and mortgage_price joined by a space; each is optional. "120000"
			// and "3000/month" give "120000 3000/month". With an empty price the text starts with
			// a space.
			String carPrice = "";
			if (appShare.has("price")) {
				String price = appShare.getString("price");
				if (!TextUtils.isEmpty(price)) {
					carPrice = price;
				}
			}

			if (appShare.has("mortgage_price")) {
				String mortgage_price = appShare.getString("mortgage_price");
				if (!TextUtils.isEmpty(mortgage_price)) {
					carPrice = carPrice + " " + mortgage_price;
				}
			}

			// When both parts are missing or empty, the price view keeps its previous text.
			if (!TextUtils.isEmpty(carPrice)) {
				mPrivcer.setText(carPrice);
			}

			// Both directions run the same loading code.
			if (message.direct() == EMMessage.Direct.RECEIVE) {
				Glide.with(context.getApplicationContext()).load(article.getString("picurl")).asBitmap()
						.into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
								// Sizes are derived per load. 6 dp goes through dipTopx, rounded.
								// 125 x 250 dp goes through applyDimension, truncated by the cast:
								// 250 x 500 px at density 2.0.
								int dipTopx=dipTopx(context, 6);
								int leftWidth= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125, context.getResources().getDisplayMetrics());
								int leftHeight= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, context.getResources().getDisplayMetrics());
								mCarpic.setImageBySize(resource,dipTopx,2,leftWidth,leftHeight);
							}
						});
			} else {
				Glide.with(context.getApplicationContext()).load(article.getString("picurl")).asBitmap()
						.into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
								int dipTopx=dipTopx(context, 6);
								int leftWidth= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125, context.getResources().getDisplayMetrics());
								int leftHeight= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, context.getResources().getDisplayMetrics());
								mCarpic.setImageBySize(resource,dipTopx,2,leftWidth,leftHeight);
							}
						});
			}
        } catch (Exception e) {
            // Any missing key ends setup here. Fields already set stay set, and the picture load
            // is not started.
            e.printStackTrace();
        }

		handleTextMessage();
	}
	
	/**
	 * Taps on the bubble do nothing.
	 */
	@Override
	protected void onBubbleClick() {

	}

	/**
	 * Sent messages: the status view shows on CREATE and FAIL, the progress bar on INPROGRESS.
	 * Received unacked one-to-one messages send a read ack; group messages are not acked.
	 */
	protected void handleTextMessage() {
		if (message.direct() == EMMessage.Direct.SEND) {
			setMessageSendCallback();
			switch (message.status()) {
			case CREATE:
				progressBar.setVisibility(View.GONE);
				statusView.setVisibility(View.VISIBLE);
				break;
			case SUCCESS:
				progressBar.setVisibility(View.GONE);
				statusView.setVisibility(View.GONE);
				break;
			case FAIL:
				progressBar.setVisibility(View.GONE);
				statusView.setVisibility(View.VISIBLE);
				break;
			case INPROGRESS:
				progressBar.setVisibility(View.VISIBLE);
				statusView.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		} else {
			if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
				try {
					EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
				} catch (HyphenateException e) {
					e.printStackTrace();

				}
			}
		}
	}

	@Override
	protected void onUpdateView() {
		// Refreshes the whole list, not just this row.
		adapter.notifyDataSetChanged();
	}
	/**
	 * Full screen width in pixels, from the default display.
	 */
	public static int getScreenWidth(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}
	/**
	 * Converts dp to px, rounding half up. For example, 6 dp at density 2.0 gives 12.5, which
	 * becomes 12.
	 */
	public int dipTopx(Context context, double dpVal) {

		return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5);
	}
	/**
	 * Link span drawn in blue with an underline. A click forwards its text to the auto-link
	 * provider, if one is registered.
	 */
	private class AutoLinkSpan extends ClickableSpan {
		private String mSpan;
		AutoLinkSpan(String span){
			this.mSpan=span;
		}
		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.parseColor("#00acff"));  //设置文字颜色
			ds.setUnderlineText(true);
		}

		@Override
		public void onClick(View widget) {
			Log.e("mira","***********************span:"+mSpan);
			if(EaseUI.getInstance().getAutoLinkClickProvider()!=null){
				EaseUI.getInstance().getAutoLinkClickProvider().onWebClick(mSpan);
			}
		}
	}

}
