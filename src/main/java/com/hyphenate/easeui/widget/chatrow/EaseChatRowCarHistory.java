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
 * Chat row showing a maintenance report from the "msgtype" JSON attribute: a title, the last query
 * time, up to three info entries, up to three bottom items and an entrance text.
 */
public class EaseChatRowCarHistory extends EaseChatRow {
	
	private TextView tv_car_history_title;
	private TextView tv_last_query_time;
	private TextView tv_last_query_time_des;
	private ImageView iv_car_history_info_icon1;
	private ImageView iv_car_history_info_auth1;
	private TextView tv_car_history_info_info1;
	private ImageView iv_car_history_info_icon2;
	private ImageView iv_car_history_info_auth2;
	private TextView tv_car_history_info_info2;
	private ImageView iv_car_history_info_icon3;
	private ImageView iv_car_history_info_auth3;
	private TextView tv_car_history_info_info3;
	private TextView tv_car_history_item_title1;
	private TextView tv_car_history_item_desc_str1;
	private TextView tv_car_history_item_val1;
	private TextView tv_car_history_item_title2;
	private TextView tv_car_history_item_desc_str2;
	private TextView tv_car_history_item_val2;
	private TextView tv_car_history_item_title3;
	private TextView tv_car_history_item_desc_str3;
	private TextView tv_car_history_item_val3;
	private TextView tv_entrance;

	public EaseChatRowCarHistory(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflateView() {
		inflater.inflate(R.layout.ease_row_received_car_history, this);

	}
	
	@Override
	protected void onFindViewById() {
		tv_car_history_title = (TextView) findViewById(R.id.tv_car_history_title);
		tv_last_query_time = (TextView) findViewById(R.id.tv_last_query_time);
		tv_last_query_time_des = (TextView) findViewById(R.id.tv_last_query_time_des);
		
		iv_car_history_info_icon1 = (ImageView) findViewById(R.id.iv_car_history_info_icon1);
		iv_car_history_info_auth1 = (ImageView) findViewById(R.id.iv_car_history_info_auth1);
		tv_car_history_info_info1 = (TextView) findViewById(R.id.tv_car_history_info_info1);
		iv_car_history_info_icon2 = (ImageView) findViewById(R.id.iv_car_history_info_icon2);
		iv_car_history_info_auth2 = (ImageView) findViewById(R.id.iv_car_history_info_auth2);
		tv_car_history_info_info2 = (TextView) findViewById(R.id.tv_car_history_info_info2);
		iv_car_history_info_icon3 = (ImageView) findViewById(R.id.iv_car_history_info_icon3);
		iv_car_history_info_auth3 = (ImageView) findViewById(R.id.iv_car_history_info_auth3);
		tv_car_history_info_info3 = (TextView) findViewById(R.id.tv_car_history_info_info3);
		
		tv_car_history_item_title1 = (TextView) findViewById(R.id.tv_car_history_item_title1);
		tv_car_history_item_desc_str1 = (TextView) findViewById(R.id.tv_car_history_item_desc_str1);
		tv_car_history_item_val1 = (TextView) findViewById(R.id.tv_car_history_item_val1);
		tv_car_history_item_title2 = (TextView) findViewById(R.id.tv_car_history_item_title2);
		tv_car_history_item_desc_str2 = (TextView) findViewById(R.id.tv_car_history_item_desc_str2);
		tv_car_history_item_val2 = (TextView) findViewById(R.id.tv_car_history_item_val2);
		tv_car_history_item_title3 = (TextView) findViewById(R.id.tv_car_history_item_title3);
		tv_car_history_item_desc_str3 = (TextView) findViewById(R.id.tv_car_history_item_desc_str3);
		tv_car_history_item_val3 = (TextView) findViewById(R.id.tv_car_history_item_val3);
		
		tv_entrance = (TextView) findViewById(R.id.tv_entrance);
	}

	@Override
	public void onSetUpView() {
		try {
            JSONObject job = message.getJSONObjectAttribute("msgtype");
            JSONArray appshareinfoArray = job.getJSONArray("articles");
            JSONObject article = (JSONObject) appshareinfoArray.get(0);
            JSONObject appShare = article.getJSONObject("app_share");
            // The path runs msgtype, articles[0], app_share, maintenance_report_info. Both
            // info_list and bottom_lists must be present. getJSONArray throws on a missing key,
            // and that skips every text below, including the title.
            JSONObject reportInfo = appShare.getJSONObject("maintenance_report_info");
            JSONArray info_list = reportInfo.getJSONArray("info_list");
            JSONArray bottom_lists = reportInfo.getJSONArray("bottom_lists");
            
            tv_car_history_title.setText(appShare.getString("title"));
            tv_last_query_time.setText(reportInfo.getString("last_query_time"));
            tv_last_query_time_des.setText(reportInfo.getString("last_query_time_des"));
            
            if (info_list != null && info_list.length() > 0) {
            	// Only the first three info entries are shown and extra entries are ignored. With
            	// fewer than three, the unused slots keep their layout defaults. The auth image
            	// views are never set here.
            	for (int i = 0; i < info_list.length(); i++) {
					// Each info entry needs "img_url" and "title"; a missing one stops all later
					// slots and texts.
					JSONObject object = (JSONObject) info_list.get(i);
					if (i == 0) {
						Glide.with(context).load(object.getString("img_url")).into(iv_car_history_info_icon1);
						tv_car_history_info_info1.setText(object.getString("title"));
					} else if (i == 1) {
						Glide.with(context).load(object.getString("img_url")).into(iv_car_history_info_icon2);
						tv_car_history_info_info2.setText(object.getString("title"));
					} else if (i == 2) {
						Glide.with(context).load(object.getString("img_url")).into(iv_car_history_info_icon3);
						tv_car_history_info_info3.setText(object.getString("title"));
					}
				}
			}
            
            if (bottom_lists != null && bottom_lists.length() > 0) {
            	// The same three-slot rule applies to bottom items, each needing "title",
            	// "desc_str" and "val".
            	for (int i = 0; i < bottom_lists.length(); i++) {
            		JSONObject object = (JSONObject) bottom_lists.get(i);
            		if (i == 0) {
            			tv_car_history_item_title1.setText(object.getString("title"));
            			tv_car_history_item_desc_str1.setText(object.getString("desc_str"));
            			tv_car_history_item_val1.setText(object.getString("val"));
					} else if (i == 1) {
						tv_car_history_item_title2.setText(object.getString("title"));
						tv_car_history_item_desc_str2.setText(object.getString("desc_str"));
						tv_car_history_item_val2.setText(object.getString("val"));
					} else if (i == 2) {
						tv_car_history_item_title3.setText(object.getString("title"));
						tv_car_history_item_desc_str3.setText(object.getString("desc_str"));
						tv_car_history_item_val3.setText(object.getString("val"));
					}
				}
            }
            // Set last, so any earlier parse failure leaves the entrance text unset.
            tv_entrance.setText(appShare.getString("entrance_text"));
            
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs whether or not parsing succeeded.
        handleTextMessage();
	}
	
	@Override
	protected void onBubbleClick() {
	}

	/**
	 * Sent messages only register the send callback. The switch has just a default case, so the
	 * progress and status views are left as they are. Received, unacked one-to-one messages send a
	 * read ack.
	 */
	protected void handleTextMessage() {
		if (message.direct() == EMMessage.Direct.SEND) {
			setMessageSendCallback();
			switch (message.status()) {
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
	 * Converts dp to px, rounding half up. For example, 10 dp at density 1.5 gives 15.5, which
	 * becomes 15.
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
