/*
 * Parcelable profile of the signed-in user: account data, plan type, invite code, brand, password
 * flag, the current node, and the VIP and SVIP expiry dates. The Parcel constructor and
 * writeToParcel share one field order, with hasPassword as a byte in the sixth slot. This lets the
 * profile move between screens inside Intents and Bundles.
 */
package cn.sd.ld.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable {
    private String userId;
    private String email;
    // "user" when no plan is bought
    private String userType;
    private String inviteCode;
    private String brand;
    private boolean hasPassword;
    private String website;
    private String nodeId;
    private String nodeName;
    private String nodeIcon;
    private String nodeType;
    private String vipExpireDate;
    private String svipExpireDate;

    public UserInfoBean() {
    }

    /**
     * The order must mirror writeToParcel exactly. A field added on one side only shifts every
     * later read; for example, nodeId would then get website's value.
     */
    protected UserInfoBean(Parcel in) {
        userId = in.readString();
        email = in.readString();
        userType = in.readString();
        inviteCode = in.readString();
        brand = in.readString();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        hasPassword = in.readByte() != 0;
        website = in.readString();
        nodeId = in.readString();
        nodeName = in.readString();
        nodeIcon = in.readString();
        nodeType = in.readString();
        vipExpireDate = in.readString();
        svipExpireDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(email);
        dest.writeString(userType);
        dest.writeString(inviteCode);
        dest.writeString(brand);
        dest.writeByte((byte) (hasPassword ? 1 : 0));
        dest.writeString(website);
        dest.writeString(nodeId);
        dest.writeString(nodeName);
        dest.writeString(nodeIcon);
        dest.writeString(nodeType);
        dest.writeString(vipExpireDate);
        dest.writeString(svipExpireDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    /**
     * Getters only: outside the Parcel constructor, nothing in this class sets these fields.
     */
    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getUserType() {
        return userType;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * The accessor is named hasPassword instead of isHasPassword, so it does not follow the is/get
     * prefix pattern of the other getters.
     */
    public boolean hasPassword() {
        return hasPassword;
    }

    public String getWebsite() {
        return website;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getNodeIcon() {
        return nodeIcon;
    }

    public String getNodeType() {
        return nodeType;
    }

    /**
     * Both expiry dates are returned as the raw strings held, not as parsed dates.
     */
    public String getVipExpireDate() {
        return vipExpireDate;
    }

    public String getSvipExpireDate() {
        return svipExpireDate;
    }
}
