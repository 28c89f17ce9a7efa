/*
 * Plain field holder for one collected-car card, with text, image, price and display flags plus an
 * int bottomType; it implements no interface, so unlike its neighbours it does not cross parcels.
 */
package com.selvovel.xplan.commonbeans.collect;

public class CollectItemInfo {
    //是否是一成示例
    public boolean showYou;
    public String carTitle;
    public String remark1;
    public String remark2;
    public String remark3;
    public boolean showZhi;
    public boolean showTui;
    public String carImageUrl;
    public boolean showVideoIcon;
    public boolean showUndercarriage;
    public String carMoney;
    public String carYear;
    public String carPercent;
    public String level;

    public int bottomType;
}
