/*
 * Carries a coupon id, title and integer amount as a Parcelable, read-only after construction;
 * instances made with the empty constructor keep null strings and amount 0.
 */
package cn.sd.ld.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponBean implements Parcelable {
    private String couponId;
    private String title;
    private int amount;

    public CouponBean() {
    }

    /**
     * Strings then the int, in the exact order writeToParcel writes them; both sides must change
     * together.
     */
    protected CouponBean(Parcel in) {
        couponId = in.readString();
        title = in.readString();
        amount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponId);
        dest.writeString(title);
        dest.writeInt(amount);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };

    public String getCouponId() {
        return couponId;
    }

    public String getTitle() {
        return title;
    }

    public int getAmount() {
        return amount;
    }
}
