package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

/**
 * One recent deal in CarEvaluateBean's record list. Nothing reads its values.
 */
public class CarInfoBean implements Serializable {
}
