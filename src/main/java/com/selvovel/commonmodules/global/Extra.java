/*
 * Holds shared string constants for extras; the fields are static but not final, so any code can
 * reassign them.
 */
package com.selvovel.commonmodules.global;

/**
 * 定义使用的extra常量，尽量统一，这样可以更快找到在哪里用过
 */
public final class Extra {

	public static String emptyValue = "";
	public static String selectVcRankKey = "select_vc_rank";

	/**
	 * 车型id
	 */
	public static String carModeIdKey = "car_mode_id";

}
