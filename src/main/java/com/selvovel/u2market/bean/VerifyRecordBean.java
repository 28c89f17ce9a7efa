/*
 * Read-only holder of check-record details as strings, including the check date and time, which is
 * not parsed here; maseterpic is spelled as it stands.
 */
package com.selvovel.u2market.bean;

public class VerifyRecordBean {
    private String carstatus;
    private String checkdatetime;
    private String maseterpic;
    private String mastername;
    private String masterrole;

    public String getCarstatus() {
        return carstatus;
    }

    public String getCheckdatetime() {
        return checkdatetime;
    }

    public String getMaseterpic() {
        return maseterpic;
    }

    public String getMastername() {
        return mastername;
    }

    public String getMasterrole() {
        return masterrole;
    }
}
