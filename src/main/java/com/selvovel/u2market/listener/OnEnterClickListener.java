package com.selvovel.u2market.listener;

public interface OnEnterClickListener {
}
