package com.selvovel.u2market.bean;

public class Info_list {
}
