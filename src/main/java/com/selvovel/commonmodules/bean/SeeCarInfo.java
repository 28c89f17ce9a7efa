package com.selvovel.commonmodules.bean;

import com.selvovel.modules.dependence.bean.SearchViewListData;

/**
 * A car on a viewing schedule: a car of the list, shown with the list's car row.
 */
public class SeeCarInfo extends SearchViewListData {
}
