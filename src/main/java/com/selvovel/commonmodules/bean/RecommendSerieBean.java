package com.selvovel.commonmodules.bean;

public class RecommendSerieBean {
}
