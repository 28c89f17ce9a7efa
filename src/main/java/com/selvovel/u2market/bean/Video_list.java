package com.selvovel.u2market.bean;

public class Video_list {
}
