/*
 * Read-only holder of a service URL and its backup list, filled from JSON by field name.
 */
package entity;

import java.util.List;

/**
 * A decrypted repair key: the service URL and its backups.
 */
public class RepairKey {
    private String url;
    private List<String> backups;

    public String getUrl() {
        return url;
    }

    public List<String> getBackups() {
        return backups;
    }
}
