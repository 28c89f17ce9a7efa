/*
 * Holds the public string fields of one message detail, with no behaviour.
 */
package com.selvovel.xplan.commonbeans.car;

public class MessageDetailBean {

    public String customer_name;
    public String orderid;
    public String carname;
    public String title;
    public String price_text;
    public String order_completed_date;
    public String price;
}
