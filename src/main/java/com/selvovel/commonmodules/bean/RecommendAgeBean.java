package com.selvovel.commonmodules.bean;

public class RecommendAgeBean {
}
