/*
 * Holds one picture entry: ids, several image addresses, a tag list, type fields, a description
 * and position data, plus an itemType marking title or content rows. It travels between Android
 * components as a Parcelable. writeToParcel emits sixteen values in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order. type, type_name,
 * modeid, iscopypic and itemType are not parceled, so an unparceled copy has those three strings
 * null, iscopypic false and itemType CONTENT.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Pic_list implements Parcelable {

    private String pic_index;

    private String pic_type;
    private String type;
    private String type_name;

    /** 标题行itemType */
    public static final int TITLE = 0;
    /** 内容行itemType */
    public static final int CONTENT = 1;
    /** 默认是内容itemType */
    public int itemType = CONTENT;

    private String picid;
    private String pic;
    private String pic_src;
    private String pic_src_big;

    private String pic_src_small;
    private String pic_src_dbm;
    private String modeid;

    /**
     * Created empty at construction, so the Parcel constructor can read tags straight into it.
     * setPic_tag_list can replace it, and the replacement is what gets written.
     */
    private ArrayList<Pic_tag_list> pic_tag_list = new ArrayList<Pic_tag_list>();
    private int picSample;

    private String picDescribe;

    private int picLoaction;

    /**
     * totolNum and position are plain ints that are 0 unless set, and both survive parceling.
     */
    private int totolNum;

    private int position;

    public int getTotolNum() {
        return totolNum;
    }

    public void setTotolNum(int totolNum) {
        this.totolNum = totolNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }



    /**
     * Read and written through getPicSampleDemo and setPicSampleDemo rather than accessors named
     * after the field. Only the seven-argument constructor sets it, and it is parceled.
     */
    private int picSampleExample;
    private boolean iscopypic=false;


    public boolean Iscopypic() {
		return iscopypic;
	}

	public void setIscopypic(boolean iscopypic) {
		this.iscopypic = iscopypic;
	}
    private String pic_desc;


    public String getPic_desc() {
        return pic_desc;
    }

    public void setPic_desc(String pic_desc) {
        this.pic_desc = pic_desc;
    }

    public String getModeid() {
        return modeid;
    }

    public void setModeid(String modeid) {
        this.modeid = modeid;
    }

    public Pic_list() {
        super();
    }

    /**
     * @param picid
     *            图片的ID
     * @param pic_src
     *            缩略图地址
     * @param picSample
     *            图片类型标识
     * @param picDescribe
     *            图片描述
     * @param pic_src_big
     *            大图地址
     * @param picLoaction
     *            图片位置
     */

    public Pic_list(int picid, String pic_src, int picSample, String picDescribe, String pic_src_big, int picLoaction) {
        super();
        // picid arrives as an int and is stored as text, so 12 becomes "12". pic, pic_type, the
        // small and dbm addresses and the type fields keep their defaults, and the tag list stays
        // empty.
        this.picid = String.valueOf(picid);
        this.pic_src = pic_src;
        this.picSample = picSample;
        this.picDescribe = picDescribe;
        this.pic_src_big = pic_src_big;
        this.picLoaction = picLoaction;
    }

	public Pic_list(int picid, String pic_src, int picSample, String picDescribe, String pic_src_big, int picLoaction,
			int picSampleExample) {
		super();
		this.picid = String.valueOf(picid);
		this.pic_src = pic_src;
		this.picSample = picSample;
		this.picDescribe = picDescribe;
		this.pic_src_big = pic_src_big;
		this.picLoaction = picLoaction;
		// The only difference from the six-argument constructor: this one also stores
		// picSampleExample, which otherwise stays 0.
		this.picSampleExample = picSampleExample;
	}

    public String getPic_type() {
        return pic_type;
    }

    public void setPic_type(String pic_type) {
        this.pic_type = pic_type;
    }

    public int getPicSampleDemo() {
        return picSampleExample;
    }

    public void setPicSampleDemo(int picSampleExample) {
        this.picSampleExample = picSampleExample;
    }

    public ArrayList<Pic_tag_list> getPic_tag_list() {
        return pic_tag_list;
    }

    public void setPic_tag_list(ArrayList<Pic_tag_list> pic_tag_list) {
        this.pic_tag_list = pic_tag_list;
    }

    public String getPic_src_big() {
        return pic_src_big;
    }

    public void setPic_src_big(String pic_src_big) {
        this.pic_src_big = pic_src_big;
    }

    public String getPic_src_small() {
        return pic_src_small;
    }

    public void setPic_src_small(String pic_src_small) {
        this.pic_src_small = pic_src_small;
    }

    public String getPic_src_dbm() {
        return pic_src_dbm;
    }

    public void setPic_src_dbm(String pic_src_dbm) {
        this.pic_src_dbm = pic_src_dbm;
    }

    public String getPic_src() {
        return pic_src;
    }

    public void setPic_src(String pic_src) {
        this.pic_src = pic_src;
    }

    public String getPicid() {
        return picid;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getPicSample() {
        return this.picSample;
    }

    public void setPicSample(int picSample) {
        this.picSample = picSample;
    }

    public String getPicDescribe() {
        return this.picDescribe;
    }

    public void setPicDescribe(String picDescribe) {
        this.picDescribe = picDescribe;
    }

    public int getPicLoaction() {
        return picLoaction;
    }

    public void setPicLoaction(int picLoaction) {
        this.picLoaction = picLoaction;
    }

    /**
     * itemType is also a public field, so rows may set it either way. TITLE and CONTENT are the
     * values this class defines.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPic_index() {
        return pic_index;
    }

    public void setPic_index(String pic_index) {
        this.pic_index = pic_index;
    }

    /**
     * Prints only some of the fields. type, position, totolNum and the small and dbm addresses are
     * left out, so two different entries can print alike.
     */
    @Override
    public String toString() {
        return "Pic_list [picid=" + picid + ", pic=" + pic + ", pic_src=" + pic_src + ", pic_src_big=" + pic_src_big + ", pic_tag_list="
                + pic_tag_list + ", picSample=" + picSample + ", picSampleExample=" + picSampleExample + ", picDescribe=" + picDescribe
                + ", picLoaction=" + picLoaction + "]";
    }

    // 用来创建自定义的Parcelable的对象
    public static final Parcelable.Creator<Pic_list> CREATOR = new Parcelable.Creator<Pic_list>() {
        @Override
        public Pic_list createFromParcel(Parcel source) {
            // 从Parcel容器中读取传递数据值，封装成Parcelable对象返回逻辑层
            return new Pic_list(source);
        }

        @Override
        public Pic_list[] newArray(int size) {
            // Returns a sized array of nulls for the Parcel code to fill.
            return new Pic_list[size];
        }

    };

    // 从Parcel容器中读取传递数据值
	public Pic_list(Parcel source) {
        super();
        // The reads must follow writeToParcel exactly: the six strings, then the tag list, then
        // picSample, picDescribe, picLoaction, picSampleExample, pic_type, totolNum, position,
        // pic_desc and pic_index. Reading an int where a string was written shifts every later
        // field.
        this.picid = source.readString();
        this.pic = source.readString();
        this.pic_src = source.readString();
        this.pic_src_big = source.readString();
        this.pic_src_dbm = source.readString();
        this.pic_src_small = source.readString();
        // readList appends into the already-created list and needs Pic_tag_list's class loader to
        // rebuild each element.
        source.readList(pic_tag_list, Pic_tag_list.class.getClassLoader());
        this.picSample = source.readInt();
        this.picDescribe = source.readString();
        this.picLoaction = source.readInt();
        this.picSampleExample = source.readInt();
        this.pic_type = source.readString();
        this.totolNum = source.readInt();
        this.position = source.readInt();
        this.pic_desc = source.readString();
        this.pic_index = source.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 将数据写入到Parcel容器中进行传递
        dest.writeString(this.picid);
        dest.writeString(this.pic);
        dest.writeString(this.pic_src);
        dest.writeString(this.pic_src_big);
        dest.writeString(this.pic_src_dbm);
        dest.writeString(this.pic_src_small);
        // writeList writes each element according to its own type, so every element must be
        // something a Parcel can write. The matching readList sits at the same position in the
        // Parcel constructor.
        dest.writeList(pic_tag_list);
        dest.writeInt(this.picSample);
        dest.writeString(this.picDescribe);
        dest.writeInt(this.picLoaction);
        dest.writeInt(this.picSampleExample);
        dest.writeString(this.pic_type);
        dest.writeInt(this.totolNum);
        dest.writeInt(this.position);
        dest.writeString(this.pic_desc);
        // To add a parceled field, append its write here and its read at the end of the Parcel
        // constructor. Inserting one in the middle breaks both sides unless they change together.
        dest.writeString(this.pic_index);
    }
}
