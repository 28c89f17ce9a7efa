package com.selvovel.xplan.detailcomponent.u2market.bean;

public class JsonUmEventBean {
}
