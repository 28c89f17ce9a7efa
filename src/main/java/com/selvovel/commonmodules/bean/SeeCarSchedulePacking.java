package com.selvovel.commonmodules.bean;

public class SeeCarSchedulePacking {
}
