package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

/**
 * One point of an evaluation chart (EvaluateBean's chart lists). Nothing reads its values.
 */
public class Diagram implements Serializable {
}
