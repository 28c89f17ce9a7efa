package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Chat row showing two cars side by side from the message's "msgtype" JSON attribute. It always
 * inflates the received layout.
 */
public class EaseChatRowCarCompare extends EaseChatRow {
	
	private TextView tv_car_compare_title;
	private ImageView iv_car_compare_icon1;
	private TextView tv_carname1;
	private TextView tv_year_mileage1;
	private TextView tv_price1;
	private ImageView iv_car_compare_icon2;
	private TextView tv_carname2;
	private TextView tv_year_mileage2;
	private TextView tv_price2;
	private TextView tv_entrance;
	private View rootView;
	
	

	public EaseChatRowCarCompare(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflateView() {
		rootView = inflater.inflate(R.layout.ease_row_received_car_compare, this);
	}
	
	@Override
	protected void onFindViewById() {
		tv_car_compare_title = (TextView) findViewById(R.id.tv_car_compare_title);
		iv_car_compare_icon1 = (ImageView) findViewById(R.id.iv_car_compare_icon1);
		tv_carname1 = (TextView) findViewById(R.id.tv_carname1);
		tv_year_mileage1 = (TextView) findViewById(R.id.tv_year_mileage1);
		tv_price1 = (TextView) findViewById(R.id.tv_price1);
		
		iv_car_compare_icon2 = (ImageView) findViewById(R.id.iv_car_compare_icon2);
		tv_carname2 = (TextView) findViewById(R.id.tv_carname2);
		tv_year_mileage2 = (TextView) findViewById(R.id.tv_year_mileage2);
		tv_price2 = (TextView) findViewById(R.id.tv_price2);
		
		tv_entrance = (TextView) findViewById(R.id.tv_entrance);
	}

	@Override
	public void onSetUpView() {
		try {
            // The data path is msgtype, then articles[0], then app_share. A missing key throws
            // here and jumps to the catch. Fields set before the failure keep their new text;
            // later ones keep what they had.
            JSONObject job = message.getJSONObjectAttribute("msgtype");
            JSONArray appshareinfoArray = job.getJSONArray("articles");
            JSONObject article = (JSONObject) appshareinfoArray.get(0);
            JSONObject appShare = article.getJSONObject("app_share");

            tv_car_compare_title.setText(appShare.getString("title"));
            tv_carname1.setText(appShare.getString("carname"));
            // The second car's keys carry a "1" suffix: carname1, img_url1, year1, mileage1,
            // price1.
            tv_carname2.setText(appShare.getString("carname1"));
            
            Glide.with(context).load(appShare.getString("img_url")).into(iv_car_compare_icon1);
            Glide.with(context).load(appShare.getString("img_url1")).into(iv_car_compare_icon2);
            // Shown as year and mileage joined by " | ", e.g. "2015 | 30000 km".
            tv_year_mileage1.setText(appShare.getString("year") + " | " + appShare.getString("mileage"));
            tv_year_mileage2.setText(appShare.getString("year1") + " | " + appShare.getString("mileage1"));
            tv_price1.setText(appShare.getString("price"));
            tv_price2.setText(appShare.getString("price1"));
            
            tv_entrance.setText(appShare.getString("entrance_text"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when parsing failed, so send status and read ack still happen.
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
	 * Received one-to-one messages not yet acked send a read ack. Group messages are never acked
	 * here.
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
	 * Converts dp to px, rounding half up for positive values. For example, 6 dp at density 2.75
	 * gives 16.5 + 0.5 = 17.
	 */
	public int dipTopx(Context context, double dpVal) {

		return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5);
	}
	/**
	 * Link span drawn in blue with an underline. A click forwards its text to the auto-link
	 * provider, and does nothing if no provider is registered.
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
