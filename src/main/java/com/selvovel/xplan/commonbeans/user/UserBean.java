/*
 * Holds the user's profile and session data as a Parcelable so it can move between Android
 * components: id, avatar, token, card details, level, type, signing state and related URLs.
 * writeToParcel writes eleven strings and one int in declaration order. The Parcel constructor
 * behind CREATOR reads them back in the same order, and toString prints all twelve fields.
 */
package com.selvovel.xplan.commonbeans.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBean implements Parcelable {

    /**
     * first_login : 0
     * level : 5
     * user_type : 2
     * esign : 1 签署 2 入住 3 邀约
     */

    public String userid;
    public String avator;
    /**
     * This is the only int field, so it is written with writeInt and read with readInt. Using a
     * string call at this position would misalign every field after it.
     */
    public int first_login;
    public String token;
    public String video_url;
    public String card_name;
    public String cardid;
    public String level;
    public String user_type;
    public String esign;
    public String signurl;
    public String checkurl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userid);
        dest.writeString(this.avator);
        dest.writeInt(this.first_login);
        dest.writeString(this.token);
        dest.writeString(this.video_url);
        dest.writeString(this.card_name);
        dest.writeString(this.cardid);
        dest.writeString(this.level);
        dest.writeString(this.user_type);
        dest.writeString(this.esign);
        dest.writeString(this.signurl);
        dest.writeString(this.checkurl);
    }

    public UserBean() {
    }

    /**
     * The order must match writeToParcel exactly; the readInt for first_login comes third, after
     * userid and avator.
     */
    protected UserBean(Parcel in) {
        this.userid = in.readString();
        this.avator = in.readString();
        this.first_login = in.readInt();
        this.token = in.readString();
        this.video_url = in.readString();
        this.card_name = in.readString();
        this.cardid = in.readString();
        this.level = in.readString();
        this.user_type = in.readString();
        this.esign = in.readString();
        this.signurl = in.readString();
        this.checkurl = in.readString();
    }

    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    @Override
    public String toString() {
        // Null strings print as the word null inside quotes, for example userid='null', because
        // string concatenation turns null into the text "null".
        return "UserBean{" +
                "userid='" + userid + '\'' +
                ", avator='" + avator + '\'' +
                ", first_login=" + first_login +
                ", token='" + token + '\'' +
                ", video_url='" + video_url + '\'' +
                ", card_name='" + card_name + '\'' +
                ", cardid='" + cardid + '\'' +
                ", level='" + level + '\'' +
                ", user_type='" + user_type + '\'' +
                ", esign='" + esign + '\'' +
                ", signurl='" + signurl + '\'' +
                ", checkurl='" + checkurl + '\'' +
                '}';
    }
}
