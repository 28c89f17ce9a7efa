/*
 * Wraps one phone number String, set by the constructor but left public and non-final.
 */
package com.selvovel.xplan.commonbeans.event;

public class PhoneNumberEvent {
    public String mPhoneNumber;
    public PhoneNumberEvent(String phoneNumber){
        this.mPhoneNumber = phoneNumber;
    }
}
