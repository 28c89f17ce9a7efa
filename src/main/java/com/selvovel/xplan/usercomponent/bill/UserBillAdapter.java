/*
 * Binds bill sections to rows. Header entries use a separate header layout and view type 1092, the
 * only type reported as pinned, and show month and income. Other entries use the item layout given
 * to BaseQuickAdapter and show their bill item's title, time and amount.
 */
package com.selvovel.xplan.usercomponent.bill;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.supportlib.baseui.widget.PinnedSectionRecycleView;
import com.selvovel.xplan.commonbeans.user.UserBillBean;
import com.selvovel.xplan.usercomponent.R;

import java.util.List;

public class UserBillAdapter extends BaseQuickAdapter<UserBillSectionEntity<UserBillBean.BillBean.BillItem, String, String>, BaseViewHolder> implements PinnedSectionRecycleView.Pinnedable {

    private int headerLayoutId;
    public UserBillAdapter(int headerLayoutId, int itemLayoutId, List<UserBillSectionEntity<UserBillBean.BillBean.BillItem, String, String>> data) {
        super(itemLayoutId, data);
        this.headerLayoutId = headerLayoutId;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBillSectionEntity<UserBillBean.BillBean.BillItem, String, String> item) {
        if (item.isHeader) {
            helper.setText(R.id.tv_month, item.month);
            // The income label string is followed directly by the income value.
            helper.setText(R.id.tv_income, mContext.getString(R.string.income) + item.income);
        } else {
            // A non-header entry is assumed to carry a non-null item.
            helper.setText(R.id.tv_title, item.item.title);
            helper.setText(R.id.tv_time, item.item.time);
            helper.setText(R.id.tv_money, item.item.amount);
        }
    }

    // 1092 is the view type of the pinned month header
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Only the header layout is inflated here; type 0 uses the item layout from the
        // constructor.
        if (viewType == 1092) {
            return createBaseViewHolder(getItemView(headerLayoutId, parent));
        }else {
            return super.onCreateDefViewHolder(parent, viewType);
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Must stay in step with onCreateDefViewHolder and isPinned, which both test for 1092.
        return mData.get(position).isHeader ? 1092 : 0;
    }

    @Override
    public boolean isPinned(int viewType) {
        return viewType == 1092;
    }
}
