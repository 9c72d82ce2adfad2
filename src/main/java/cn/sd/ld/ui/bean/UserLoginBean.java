/*
 * Parcelable login result holding the token, the user name and the duration, all strings. The
 * Parcel constructor reads them in the same order writeToParcel writes them.
 */
package cn.sd.ld.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserLoginBean implements Parcelable {
    private String token;
    private String userName;
    // minutes of gift time for a new user
    private String duration;

    public UserLoginBean() {
    }

    /**
     * The order must match writeToParcel: token, userName, duration. Reordering either side
     * silently mixes up the token and the name.
     */
    protected UserLoginBean(Parcel in) {
        token = in.readString();
        userName = in.readString();
        duration = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(userName);
        dest.writeString(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserLoginBean> CREATOR = new Creator<UserLoginBean>() {
        @Override
        public UserLoginBean createFromParcel(Parcel in) {
            return new UserLoginBean(in);
        }

        @Override
        public UserLoginBean[] newArray(int size) {
            return new UserLoginBean[size];
        }
    };

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returned as the raw string held, so any arithmetic on the minutes needs parsing first.
     */
    public String getDuration() {
        return duration;
    }
}
