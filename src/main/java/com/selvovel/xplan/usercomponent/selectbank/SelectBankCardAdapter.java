/*
 * Binds each bank card to a list row: the bank name, the last four digits of card_no shown in
 * BankCardLayout, the bank icon loaded through ImageLoader, and a check mark on the default card.
 * The default is read from UserService on every bind, so a notifyDataSetChanged after the default
 * changes redraws the marks. The constructor injects userService through ARouter before any
 * convert call.
 */
package com.selvovel.xplan.usercomponent.selectbank;

import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.supportlib.image.ImageLoader;
import com.selvovel.supportlib.image.ImageOptions;
import com.selvovel.xplan.commonbeans.user.UserWalletInfo;
import com.selvovel.xplan.routerservice.UserService;
import com.selvovel.xplan.usercomponent.R;
import com.selvovel.xplan.usercomponent.withdraw.BankCardLayout;

import java.util.List;

public class SelectBankCardAdapter extends BaseQuickAdapter<UserWalletInfo.Cards,BaseViewHolder>{

    @Autowired
    UserService userService;

    public SelectBankCardAdapter(int layoutResId, List<UserWalletInfo.Cards> data) {
        super(layoutResId, data);
        // Runs after super so the list is already set. Without it userService stays null, and
        // convert's getDefaultCard call throws.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserWalletInfo.Cards item) {
        helper.setText(R.id.tv_bankname,item.bank);
        BankCardLayout bankCardLayout = (BankCardLayout) helper.getView(R.id.bcl_number);
        // Takes the last four characters, so "1234567890" gives "7890". card_no must be non-null
        // and at least four characters long, or substring throws.
        bankCardLayout.setTailNumber(item.card_no.substring(item.card_no.length() - 4, item.card_no.length()));
        ImageView imageView = (ImageView) helper.itemView.findViewById(R.id.iv_bankicon);
        ImageOptions options = new ImageOptions.Builder(imageView,item.tx_bankicon).build();
        ImageLoader.getInstance().display(options);

        // With no default card, the check mark follows helper.getLayoutPosition() being 0. Otherwise, equals
        // against the default card decides, so Cards equality must match the stored default.
        if(userService.getDefaultCard() == null){
            if(helper.getLayoutPosition() == 0){
                helper.setVisible(R.id.iv_check,true);
            }else {
                helper.setVisible(R.id.iv_check,false);

            }
        }else {
            if (userService.getDefaultCard().equals(item)){
                helper.setVisible(R.id.iv_check,true);
            }else {
                helper.setVisible(R.id.iv_check,false);
            }
        }

    }
}
