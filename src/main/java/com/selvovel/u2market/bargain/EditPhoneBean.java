package com.selvovel.u2market.bargain;

public class EditPhoneBean {
}
