/*
 * Serializable holder of four strings, A to D, whose getters and setters store and return them
 * unchanged. CarEvaluateBean keeps one as its price.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

public class EvaluatePriceBean implements Serializable {
    private String A;
    private String B;
    private String C;
    private String D;

    public String getA() {
        return A;
    }

    public void setA(String A) {
        this.A = A;
    }

    public String getB() {
        return B;
    }

    public void setB(String B) {
        this.B = B;
    }

    public String getC() {
        return C;
    }

    public void setC(String C) {
        this.C = C;
    }

    public String getD() {
        return D;
    }

    public void setD(String D) {
        this.D = D;
    }
}
