/*
 * Parcelable service settings carried between screens; Feedback2Activity and QuestionViewModel
 * take the API base from getUrl(). The two string lists travel through writeStringList and
 * createStringArrayList, and the rest as single strings. The constructor and writeToParcel share
 * one fixed field order.
 */
package cn.sd.ld.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Service configuration: the API base URL, the server addresses, direct routes and prices.
 */
public class ServiceBean implements Parcelable {
    private String url;
    private List<String> urls;
    private List<String> routes;
    private String version;
    private String vipPrice;
    private String svipPrice;

    public ServiceBean() {
    }

    protected ServiceBean(Parcel in) {
        url = in.readString();
        // createStringArrayList gives a new ArrayList, or null when a null list was written, so
        // urls and routes keep their null-ness across a Parcel.
        urls = in.createStringArrayList();
        routes = in.createStringArrayList();
        version = in.readString();
        vipPrice = in.readString();
        svipPrice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeStringList(urls);
        dest.writeStringList(routes);
        dest.writeString(version);
        dest.writeString(vipPrice);
        dest.writeString(svipPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ServiceBean> CREATOR = new Creator<ServiceBean>() {
        @Override
        public ServiceBean createFromParcel(Parcel in) {
            return new ServiceBean(in);
        }

        @Override
        public ServiceBean[] newArray(int size) {
            return new ServiceBean[size];
        }
    };

    public String getUrl() {
        return url;
    }

    /**
     * Only url and urls can be changed after creation; routes, version and the prices come only
     * from the Parcel constructor here.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getUrls() {
        return urls;
    }

    /**
     * The list is stored as given, not copied, so later changes made by the caller show through
     * getUrls().
     */
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public List<String> getRoutes() {
        return routes;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Both prices are kept as strings, not numbers; any arithmetic on them needs parsing first.
     */
    public String getVipPrice() {
        return vipPrice;
    }

    public String getSvipPrice() {
        return svipPrice;
    }
}
