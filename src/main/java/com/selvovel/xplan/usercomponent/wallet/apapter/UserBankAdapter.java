/*
 * Binds each UserWalletInfo.Cards item to a row of the bank card list. Each row shows the bank
 * name and the last four characters of the card number, gets a background chosen by card type and,
 * when an icon URL is present, shows the bank icon loaded through ImageLoader.
 */
package com.selvovel.xplan.usercomponent.wallet.apapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.supportlib.image.ImageLoader;
import com.selvovel.supportlib.image.ImageOptions;
import com.selvovel.xplan.commonbeans.user.UserWalletInfo;
import com.selvovel.xplan.usercomponent.R;

import java.util.List;

public class UserBankAdapter extends BaseQuickAdapter<UserWalletInfo.Cards, BaseViewHolder> {
	public UserBankAdapter(int layoutResId, List data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, UserWalletInfo.Cards item) {
		holder.setText(R.id.tv_bank_name,item.bank);
		// Keeps the last four characters, so 6222020000001234 shows 1234; card_no must be non-null
		// and at least four characters long or substring throws.
		holder.setText(R.id.tv_bank_num,item.card_no.substring(item.card_no.length()-4,item.card_no.length()));
		// Only the types "1" to "4" pick a background; any other value sets none here.
		switch (item.type){
			case"1":
				holder.setBackgroundRes(R.id.rl_container,R.drawable.user_bank_pink_gb_shape);
				break;
			case"2":
				holder.setBackgroundRes(R.id.rl_container,R.drawable.user_bank_gold_gb_shape);
				break;
			case"3":
				holder.setBackgroundRes(R.id.rl_container,R.drawable.user_bank_blue_gb_shape);
				break;
			case"4":
				holder.setBackgroundRes(R.id.rl_container,R.drawable.user_bank_green_gb_shape);
				break;
		}
		// A null or empty icon URL skips the load.
		if(!TextUtils.isEmpty(item.qb_bankicon)){
			ImageView imgwidget = holder.getView(R.id.iv_bank_big_icon);
			ImageOptions options = new ImageOptions.Builder(imgwidget,item.qb_bankicon).build();
			ImageLoader.getInstance().display(options);
		}

	}
}
