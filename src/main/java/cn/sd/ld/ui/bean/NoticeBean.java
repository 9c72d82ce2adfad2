/*
 * Parcelable notice with a title, content and creation date, all strings; NoticeActivity shows a
 * list of these. The Parcel constructor reads the three strings in the same order writeToParcel
 * writes them.
 */
package cn.sd.ld.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeBean implements Parcelable {
    private String title;
    private String content;
    private String createDate;

    public NoticeBean() {
    }

    /**
     * The field order here and in writeToParcel must stay identical, or title, content and date
     * end up swapped.
     */
    protected NoticeBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        createDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(createDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NoticeBean> CREATOR = new Creator<NoticeBean>() {
        @Override
        public NoticeBean createFromParcel(Parcel in) {
            return new NoticeBean(in);
        }

        @Override
        public NoticeBean[] newArray(int size) {
            return new NoticeBean[size];
        }
    };

    /**
     * Getters only: inside this class, the fields are set only by the Parcel constructor.
     */
    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }
}
