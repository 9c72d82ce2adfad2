/*
 * Holds an id and an image URL behind getters; this class never assigns either, so both start
 * null.
 */
package cn.sd.ld.ui.bean;

/**
 * The coupon shown as the home banner.
 */
public class CouponV2Bean {
    private String id;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
