/*
 * Holder of a feedback option. title and num_id are read-only, and checked is the only value a
 * caller can change.
 */
package com.selvovel.u2market.bean;

public class GuessLikeFeedbackBean {
    private String title;
    private String num_id;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public String getNum_id() {
        return num_id;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Lets the caller mark the option as picked or unpicked; the flag starts false.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
