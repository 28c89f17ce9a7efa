package com.selvovel.u2market.bean;

public class Maintenance_report_color {
}
