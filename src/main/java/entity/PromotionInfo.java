/*
 * Read-only data filled from JSON by field name, with getters only. Each PromoteItem row carries a
 * joined user's name and join date, both as the server's strings.
 */
package entity;

import java.util.List;

/**
 * The user's promotion: how many joined with the invite code, the reward so far, and who joined.
 */
public class PromotionInfo {
    private int count;
    private String reward;
    /**
     * Stays null when the JSON has no items field.
     */
    private List<PromoteItem> items;

    public int getCount() {
        return count;
    }

    public String getReward() {
        return reward;
    }

    public List<PromoteItem> getItems() {
        return items;
    }

    public static class PromoteItem {
        private String userName;
        private String createDate;

        public String getUserName() {
            return userName;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
