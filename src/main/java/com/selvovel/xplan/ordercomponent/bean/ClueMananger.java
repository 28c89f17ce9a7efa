/*
 * Turns one page of a clue-detail response into a flat list of entries for a sectioned list
 * adapter, and supplies credit details with a pending-review placeholder when the response has
 * none. getEntities walks clues_list in order, adding a date header entry and then one entry per
 * car in that date's list. Before that, it reads the previously shown entries so that a date
 * continuing from the last page gets no second header.
 */
package com.selvovel.xplan.ordercomponent.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.selvovel.xplan.commonbeans.clue.ClueDetailBean;
import com.selvovel.xplan.commonbeans.clue.CreditBean;

import java.util.ArrayList;
import java.util.List;

public class ClueMananger extends ClueDetailBean {
   private List<SectionEntity<ClueDetailBean.CluesListBean.ListBean>> mEntities;

    public List<SectionEntity<ClueDetailBean.CluesListBean.ListBean>> getEntities(List<SectionEntity<ClueDetailBean.CluesListBean.ListBean>> lastEntities) {
        if (clues_list == null || clues_list.size() == 0)
            return null;
        // mEntities lives on this object, so a second call on the same instance appends the page's
        // entries again after the first set.
        if(mEntities == null)
        mEntities = new ArrayList<>();
        String lastDate = "";
        // Scans backwards for the last header already shown. Example: shown entries end under
        // header D1 and this page has dates D1 then D2, so only a D2 header is added and the D1
        // cars extend the earlier group.
        if(lastEntities != null){
            for (int i = lastEntities.size() - 1; i >= 0;  i--){
                SectionEntity<ClueDetailBean.CluesListBean.ListBean> entity = lastEntities.get(i);
                if (entity.isHeader) {
                    lastDate = entity.header;
                    break;
                }
            }
        }
        for (CluesListBean condition : clues_list) {
            // A group with an empty date gets no header, but its cars are still added below.
            if (!TextUtils.isEmpty(condition.date) && !TextUtils.equals(condition.date, lastDate)) {
                SectionEntity<ClueDetailBean.CluesListBean.ListBean> entity = new SectionEntity<ClueDetailBean.CluesListBean.ListBean>(true, condition.date) {
                };
                mEntities.add(entity);
            }
            for (ClueDetailBean.CluesListBean.ListBean m : condition.list) {
                SectionEntity<ClueDetailBean.CluesListBean.ListBean> item
                        = new SectionEntity<ClueDetailBean.CluesListBean.ListBean>(m) {
                };
                mEntities.add(item);
            }
        }
        return mEntities;
    }

    /**
     * Falls back to "--" for name and expiry, with status title "待信审". bindCustomerHeader compares
     * the status against that same literal.
     */
    public CreditBean getCredit (){
        // Without credit_data, each call builds a new placeholder object.
        if(credit_data != null)
            return credit_data;
        // The constructor fills name, mobile and status only; the header shows the title and expiry.
        CreditBean credit = new CreditBean("--","--","待信审");
        credit.credit_status_title = credit.credit_status;
        credit.credit_expire_time = "--";
        return credit;
    }
}
