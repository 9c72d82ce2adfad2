/*
 * Parcelable holder for one server node: its id, name, icon, plan type, config, expiry values and
 * whether it is chosen in a list. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. CREATOR rebuilds instances from that stream, so a node can travel in
 * Intent extras and Bundles.
 */
package cn.sd.ld.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NodeInfoBean implements Parcelable {
    private String id;
    private String nodeName;
    private String nodeIcon;
    private String type;
    // encrypted config lines
    private String config;
    // remaining time in ms
    private String expireTime;
    private String expireDate;
    private boolean selected;

    public NodeInfoBean() {
    }

    /**
     * Reads must match writeToParcel field for field, because a Parcel carries no field names. A
     * field added on one side only shifts every later read; for example, expireTime would receive
     * expireDate's value.
     */
    protected NodeInfoBean(Parcel in) {
        id = in.readString();
        nodeName = in.readString();
        nodeIcon = in.readString();
        type = in.readString();
        config = in.readString();
        expireTime = in.readString();
        expireDate = in.readString();
        // The boolean travels as one byte, and any non-zero byte reads as true, matching the 1 or
        // 0 written below.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nodeName);
        dest.writeString(nodeIcon);
        dest.writeString(type);
        dest.writeString(config);
        dest.writeString(expireTime);
        dest.writeString(expireDate);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NodeInfoBean> CREATOR = new Creator<NodeInfoBean>() {
        @Override
        public NodeInfoBean createFromParcel(Parcel in) {
            return new NodeInfoBean(in);
        }

        @Override
        public NodeInfoBean[] newArray(int size) {
            return new NodeInfoBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeIcon() {
        return nodeIcon;
    }

    public void setNodeIcon(String nodeIcon) {
        this.nodeIcon = nodeIcon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * config, expireTime and expireDate have getters but no setters; besides the Parcel
     * constructor, nothing in this class assigns them.
     */
    public String getConfig() {
        return config;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * selected is list state, yet it is still written to the Parcel, so a copied node keeps its
     * highlight.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
