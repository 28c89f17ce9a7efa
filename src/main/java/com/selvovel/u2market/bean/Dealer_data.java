package com.selvovel.u2market.bean;

public class Dealer_data {
}
