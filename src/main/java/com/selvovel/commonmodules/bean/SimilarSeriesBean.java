package com.selvovel.commonmodules.bean;

public class SimilarSeriesBean {
}
