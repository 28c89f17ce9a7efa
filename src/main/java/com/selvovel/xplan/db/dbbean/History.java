/*
 * Plain mutable bean; DataSourceManager writes tips and value into History columns of the same
 * names and reads them back.
 */
package com.selvovel.xplan.db.dbbean;

/**
 * One search history entry: the text shown as a tag (tips) and the query sent with it (value).
 */
public class History {
    private String tips;
    private String value;

    public History() {
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
