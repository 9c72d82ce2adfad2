/*
 * Read-only holder: url and external have getters, but nothing in this class assigns them.
 */
package cn.sd.ld.ui.bean;

/**
 * A created order and the page that pays it.
 */
public class PayBean {
    private String url;
    // true: open url in the browser
    private boolean external;

    public String getUrl() {
        return url;
    }

    public boolean isExternal() {
        return external;
    }
}
