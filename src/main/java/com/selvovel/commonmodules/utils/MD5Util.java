package com.selvovel.commonmodules.utils;

public class MD5Util {
}
