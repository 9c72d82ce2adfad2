/*
 * Carries a coupon's id, title, amount and minPrice together with a mutable selected flag, and
 * moves all five across components as a Parcelable. Only selected has a setter, so it is the one
 * field that changes after construction.
 */
package cn.sd.ld.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCouponBean implements Parcelable {
    private String couponId;
    private String title;
    private int amount;
    // usable when the plan price is at least this
    private int minPrice;
    private boolean selected;

    public MyCouponBean() {
    }

    /**
     * Field order must match writeToParcel exactly: two strings, two ints, then the selected byte.
     */
    protected MyCouponBean(Parcel in) {
        couponId = in.readString();
        title = in.readString();
        amount = in.readInt();
        minPrice = in.readInt();
        // Written as 1 or 0; any non-zero byte reads back as true.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponId);
        dest.writeString(title);
        dest.writeInt(amount);
        dest.writeInt(minPrice);
        // The selection is parcelled too, so a rebuilt copy keeps the state it had when written.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MyCouponBean> CREATOR = new Creator<MyCouponBean>() {
        @Override
        public MyCouponBean createFromParcel(Parcel in) {
            return new MyCouponBean(in);
        }

        @Override
        public MyCouponBean[] newArray(int size) {
            return new MyCouponBean[size];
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

    public int getMinPrice() {
        return minPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
