/*
 * Read-only pair of splash image url and link url; this class has no setters.
 */
package cn.sd.ld.ui.bean;

/**
 * The splash image and the page it links to.
 */
public class StartBean {
    private String imageUrl;
    private String linkUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
