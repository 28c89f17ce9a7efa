package com.selvovel.u2market.bean;

public class PicPackage {
}
