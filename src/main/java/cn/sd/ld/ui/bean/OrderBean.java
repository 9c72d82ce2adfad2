/*
 * Read-only record of one order: number, title, integer price, status string and creation date. It
 * has no setters, so nothing in this class assigns its fields.
 */
package cn.sd.ld.ui.bean;

public class OrderBean {
    private String orderNo;
    private String title;
    private int price;
    private String status;
    private String createDate;

    public String getOrderNo() {
        return orderNo;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateDate() {
        return createDate;
    }
}
