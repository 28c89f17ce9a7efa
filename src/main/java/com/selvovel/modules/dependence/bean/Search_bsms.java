package com.selvovel.modules.dependence.bean;

public class Search_bsms {
}
