/*
 * Carries an email and a password string as a Parcelable; no setters exist, so only the Parcel
 * constructor fills the fields, and the empty constructor leaves both null.
 */
package cn.sd.ld.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account and its new password after a reset.
 */
public class FindPwdBean implements Parcelable {
    private String email;
    private String password;

    public FindPwdBean() {
    }

    /**
     * Email is read first, then password, mirroring writeToParcel; swapping either side would
     * exchange the two values.
     */
    protected FindPwdBean(Parcel in) {
        email = in.readString();
        password = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(password);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks up this static CREATOR to rebuild the bean from a parcel.
     */
    public static final Creator<FindPwdBean> CREATOR = new Creator<FindPwdBean>() {
        @Override
        public FindPwdBean createFromParcel(Parcel in) {
            return new FindPwdBean(in);
        }

        @Override
        public FindPwdBean[] newArray(int size) {
            return new FindPwdBean[size];
        }
    };

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
