/*
 * Filled only by create, because the class has no setters, so a result never changes after it is
 * built. Only url and success can be read back.
 */
package result;

/**
 * The URL a service request returned, whether it succeeded, and the action it was made for.
 */
public class ActionResult {
    private String url;
    private boolean success;
    private String action;

    public static ActionResult create(String url, boolean success, String action) {
        ActionResult result = new ActionResult();
        result.url = url;
        result.success = success;
        result.action = action;
        return result;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSuccess() {
        return success;
    }
}
