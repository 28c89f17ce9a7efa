/*
 * Groups two link entries, a document and a feedback page, each with a URL and an is_view flag,
 * into one Parcelable. The outer writeToParcel hands each nested bean to writeParcelable, which
 * writes the class name and then calls that bean's own writeToParcel. The Parcel constructor
 * reverses this with readParcelable, using each nested class's loader to find its CREATOR. Both
 * nested classes share the same two-field layout but remain separate types.
 */
package com.selvovel.xplan.commonbeans.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UseDocumentBean implements Parcelable {

    public DocumentBean document;
    public FeedbackBean feedback;

    /**
     * Holds the url and is_view pair for the document link. is_view stays a String, so a value
     * like the sample "0" is compared as text.
     */
    public static class DocumentBean implements Parcelable {
        /**
         * is_view : 0
         */

        public String url;
        public String is_view;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.is_view);
        }

        public DocumentBean() {
        }

        /**
         * Reads url, then is_view, which is the same order writeToParcel writes them.
         */
        protected DocumentBean(Parcel in) {
            this.url = in.readString();
            this.is_view = in.readString();
        }

        public static final Parcelable.Creator<DocumentBean> CREATOR = new Parcelable.Creator<DocumentBean>() {
            @Override
            public DocumentBean createFromParcel(Parcel source) {
                return new DocumentBean(source);
            }

            @Override
            public DocumentBean[] newArray(int size) {
                return new DocumentBean[size];
            }
        };
    }

    /**
     * Has the same layout as DocumentBean, kept as its own type for the feedback link.
     */
    public static class FeedbackBean implements Parcelable {
        /**
         * is_view : 0
         */

        public String url;
        public String is_view;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.is_view);
        }

        public FeedbackBean() {
        }

        protected FeedbackBean(Parcel in) {
            this.url = in.readString();
            this.is_view = in.readString();
        }

        public static final Parcelable.Creator<FeedbackBean> CREATOR = new Parcelable.Creator<FeedbackBean>() {
            @Override
            public FeedbackBean createFromParcel(Parcel source) {
                return new FeedbackBean(source);
            }

            @Override
            public FeedbackBean[] newArray(int size) {
                return new FeedbackBean[size];
            }
        };
    }

    public UseDocumentBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.document, flags);
        dest.writeParcelable(this.feedback, flags);
    }

    /**
     * Document must be read before feedback because writeToParcel writes them in that order. A
     * null nested bean is written as a null marker and comes back as null.
     */
    protected UseDocumentBean(Parcel in) {
        this.document = in.readParcelable(DocumentBean.class.getClassLoader());
        this.feedback = in.readParcelable(FeedbackBean.class.getClassLoader());
    }

    public static final Creator<UseDocumentBean> CREATOR = new Creator<UseDocumentBean>() {
        @Override
        public UseDocumentBean createFromParcel(Parcel source) {
            return new UseDocumentBean(source);
        }

        @Override
        public UseDocumentBean[] newArray(int size) {
            return new UseDocumentBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
