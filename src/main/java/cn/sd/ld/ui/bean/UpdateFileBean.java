/*
 * Read-only result holding one url; Feedback2Activity sends it as the complaint image.
 */
package cn.sd.ld.ui.bean;

/**
 * An uploaded file.
 */
public class UpdateFileBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
