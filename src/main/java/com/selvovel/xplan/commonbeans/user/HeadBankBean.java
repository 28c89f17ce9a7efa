/*
 * Pairs a bank id with its name for a picker. getPickerViewText returns only bankName, so the list
 * shows names while callers keep bandId for the chosen row.
 */
package com.selvovel.xplan.commonbeans.user;

import com.contrarywind.interfaces.IPickerViewData;

public class HeadBankBean implements IPickerViewData {
    /**
     * bank_id				否	string	银行id
     * bank_name			否	string	银行名称
     */
    public String bandId;
    public String bankName;

    public HeadBankBean(String bandId, String bankName) {
        this.bandId = bandId;
        this.bankName = bankName;
    }

    @Override
    public String getPickerViewText() {
        return bankName;
    }
}
