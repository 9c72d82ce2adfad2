/*
 * Parcelable question with a title and content, the items QuestionViewModel loads as a list. The
 * two strings cross a Parcel in a fixed order: title, then content.
 */
package cn.sd.ld.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionBean implements Parcelable {
    private String title;
    private String content;

    public QuestionBean() {
    }

    /**
     * Must read in the order writeToParcel writes; swapping the two lines would silently exchange
     * title and content.
     */
    protected QuestionBean(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuestionBean> CREATOR = new Creator<QuestionBean>() {
        @Override
        public QuestionBean createFromParcel(Parcel in) {
            return new QuestionBean(in);
        }

        @Override
        public QuestionBean[] newArray(int size) {
            return new QuestionBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    /**
     * Getters only; outside the Parcel constructor, nothing here sets the fields.
     */
    public String getContent() {
        return content;
    }
}
