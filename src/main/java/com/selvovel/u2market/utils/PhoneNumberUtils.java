package com.selvovel.u2market.utils;

public class PhoneNumberUtils {
}
