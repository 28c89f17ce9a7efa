/*
 * Binds ContactBean rows to order_item_contact with the customer name and mobile, and passes a
 * tapped contact to an OnItemClickCallback, which ContactActivity implements.
 */
package com.selvovel.xplan.ordercomponent.contact.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.xplan.commonbeans.clue.ContactBean;
import com.selvovel.xplan.ordercomponent.R;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {

    /**
     * May be null; each click checks it, so a tap then does nothing.
     */
    private OnItemClickCallback callback;

    public ContactAdapter(List<ContactBean> data, OnItemClickCallback callback) {
        super(R.layout.order_item_contact, data);
        this.callback=callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ContactBean bean) {
        helper.setText(R.id.tv_customer_name, bean.customer_name)
                .setText(R.id.tv_customer_mobile, bean.customer_mobile);
        helper.setOnClickListener(R.id.ll_contact, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.OnItemClick(bean);
                }
            }
        });
        // The checkbox forwards the same bean as the row container, so tapping either one selects
        // the contact.
        helper.setOnClickListener(R.id.cb_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.OnItemClick(bean);
                }
            }
        });
    }

    /**
     * Receives the bean bound to the tapped row.
     */
    public interface OnItemClickCallback {
        void OnItemClick(ContactBean bean);
    }
}
