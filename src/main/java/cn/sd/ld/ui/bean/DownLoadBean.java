/*
 * Four strings behind getters: version, download URL, file name and checksum. The class assigns
 * none, so each reads null until filled from outside.
 */
package cn.sd.ld.ui.bean;

/**
 * Update info: the newest version and where its APK is.
 */
public class DownLoadBean {
    private String version;
    private String downloadUrl;
    private String fileName;
    private String checksum;

    public String getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getChecksum() {
        return checksum;
    }
}
