package com.selvovel.modules.dependence.bean;

public class ToolBean {
}
