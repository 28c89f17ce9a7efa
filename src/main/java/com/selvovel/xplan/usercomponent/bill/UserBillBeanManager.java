/*
 * Extends the bill response with a flat list of sections. buildSections turns each month into a
 * header followed by its items, and records the last month in currentMonth. dropRepeatedHeader
 * uses that month to remove a later page's leading header when the same month continues across
 * pages.
 */
package com.selvovel.xplan.usercomponent.bill;

import com.selvovel.xplan.commonbeans.user.UserBillBean;

import java.util.ArrayList;
import java.util.List;

public class UserBillBeanManager extends UserBillBean {

    private String currentMonth;

    public List<UserBillSectionEntity<BillBean.BillItem, String, String>> sections;

    public void buildSections() {
        List<BillBean> bill = this.bill;
        // The list is created lazily and then appended to, not cleared.
        if (sections == null) {
            sections = new ArrayList<>();
        }
        for (BillBean billBean : this.bill) {
            // The raw two-argument constructor makes a header row; after the loop, currentMonth
            // holds this page's last month.
            UserBillSectionEntity billSectionEntity = new UserBillSectionEntity(billBean.income, billBean.month);
            currentMonth = billBean.month;
            sections.add(billSectionEntity);
            for (BillBean.BillItem billItem : billBean.list) {
                UserBillSectionEntity<BillBean.BillItem, String, String> item = new UserBillSectionEntity<BillBean.BillItem, String, String>(billItem);
                sections.add(item);
            }
        }
    }

    public List<UserBillSectionEntity<BillBean.BillItem, String, String>> dropRepeatedHeader(List<UserBillSectionEntity<BillBean.BillItem, String, String>> sections) {
        if (sections == null || sections.size() <= 0) {
            // Null or empty input gives a new empty list.
            return new ArrayList<>();
        }
        // Example: the previous page ended in month A and this page starts with header A, so the
        // header is removed and its items continue under the earlier A header. Only the first
        // entry is checked, and currentMonth must already be set.
        if (currentMonth.equals(sections.get(0).month)) {
            sections.remove(0);
        }
        // remember the last month appended so the next page is compared against it
        for (UserBillSectionEntity<BillBean.BillItem, String, String> section : sections) {
            if (section.isHeader) {
                currentMonth = section.month;
            }
        }
        return sections;
    }
}
