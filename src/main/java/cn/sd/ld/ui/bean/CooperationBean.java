/*
 * Carries a title, content and contact string between Android components as a Parcelable; with no
 * setters, the Parcel constructor is the only way in this class to fill them.
 */
package cn.sd.ld.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CooperationBean implements Parcelable {
    private String title;
    private String content;
    private String contact;

    public CooperationBean() {
    }

    /**
     * Reads in the same order writeToParcel writes; changing the order on one side only shifts
     * values into the wrong fields.
     */
    protected CooperationBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        contact = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(contact);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR to rebuild instances.
     */
    public static final Creator<CooperationBean> CREATOR = new Creator<CooperationBean>() {
        @Override
        public CooperationBean createFromParcel(Parcel in) {
            return new CooperationBean(in);
        }

        @Override
        public CooperationBean[] newArray(int size) {
            return new CooperationBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContact() {
        return contact;
    }
}
