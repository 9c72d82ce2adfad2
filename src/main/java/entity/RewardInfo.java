/*
 * Read-only reward record: the content text and its creation date as a string.
 */
package entity;

public class RewardInfo {
    private String content;
    private String createDate;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }
}
