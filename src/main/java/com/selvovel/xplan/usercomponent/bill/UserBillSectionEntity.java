/*
 * Represents one row of the bill list: the header constructor sets income and month and marks
 * isHeader, while the item constructor leaves isHeader false.
 */
package com.selvovel.xplan.usercomponent.bill;

import java.io.Serializable;

public class UserBillSectionEntity<T, I, M> implements Serializable {

    public T item;

    public I income;

    public M month;

    public boolean isHeader;

    public UserBillSectionEntity(I income, M month) {
        this.income = income;
        this.month = month;
        this.isHeader = true;
    }

    public UserBillSectionEntity(T item) {
        this.item = item;
    }
}
