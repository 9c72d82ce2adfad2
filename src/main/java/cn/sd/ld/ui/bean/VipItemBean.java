/*
 * One plan entry for a selectable list: the prices are ints, the discount is a float and selected
 * is a list flag.
 */
package cn.sd.ld.ui.bean;

/**
 * A VIP plan. Prices are in cents; discount is in tenths and computed on the client.
 */
public class VipItemBean {
    private String id;
    private String title;
    private int price;
    private int originalPrice;
    private float discount;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public float getDiscount() {
        return discount;
    }

    /**
     * Discount is the only price-related field with a setter, so it can be filled after the object
     * already holds its prices.
     */
    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
