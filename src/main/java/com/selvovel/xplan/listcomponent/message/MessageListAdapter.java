/*
 * Binds MessageBean items into a RecyclerView with one layout per item type: type 0 uses the
 * activity item layout and type 1 the cash item layout. convert picks a binder from the holder's
 * view type, and the activity binder also wires a detail button that routes to the commission
 * detail page using the message's type_content_id.
 */
package com.selvovel.xplan.listcomponent.message;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.xplan.commonbeans.car.MessageBean;
import com.selvovel.xplan.listcomponent.R;

import java.util.List;

public class MessageListAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {

    public MessageListAdapter(List<MessageBean> data) {
        super(data);
        //布局类型与type匹配
        addItemType(0, R.layout.list_msg_activity_item);
        addItemType(1, R.layout.list_msg_item_cash);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageBean item) {
        // A view type of -1 goes to bindNoneItem, which binds nothing, and any type other than -1,
        // 0 or 1 is left unbound; only types 0 and 1 have layouts registered in the constructor.
        switch (helper.getItemViewType()) {//type
            case -1:
                bindNoneItem(helper, item);
                break;
            case 0:
                bindActivityItem(helper, item);
                break;
            case 1:
                bindCashItem(helper, item);
                break;
        }
    }

    private void bindCashItem(BaseViewHolder helper, MessageBean item) {
        // Cash items show content.content in tv_mode and also bind the create time and fail text;
        // date, title and price are bound the same way as in the activity layout.
        helper.setText(R.id.tv_date, item.date);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_price, item.content.price);
        helper.setText(R.id.tv_mode, item.content.content);
        helper.setText(R.id.tv_time, item.content.create_time);
        helper.setText(R.id.tv_reason, item.content.failtext);
    }

    private void bindActivityItem(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.tv_date, item.date);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_price, item.content.price);
        // The activity layout shows content.content as the car name and content.source as the user
        // name.
        helper.setText(R.id.tv_carname, item.content.content);
        helper.setText(R.id.tv_username, item.content.source);
        // A final copy lets the anonymous click listener capture the item under pre-Java-8 rules,
        // because the parameter itself is not final.
        final MessageBean bean = item;
        helper.setOnClickListener(R.id.tv_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                ARouter.getInstance().build("/user/commissiondetail")
                        .withString("rid", bean.type_content_id)
                        .navigation();
            }
        });
    }

    private void bindNoneItem(BaseViewHolder helper, MessageBean item) {

    }
}
