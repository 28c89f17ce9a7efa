package com.selvovel.commonmodules.utils;

public class Hashids {
}
