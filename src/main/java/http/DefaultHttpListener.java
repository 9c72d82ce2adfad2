/*
 * RequestBuilder calls onCode on the main thread just before onError. Codes other than 30011 are
 * ignored.
 */
package http;

import utils.AppHelper;

/**
 * Sees every server code other than 200 before the callback: "30011" (signed in elsewhere) is
 * reported to the app.
 */
public class DefaultHttpListener {
    public void onCode(String code) {
        if ("30011".equals(code)) {
            AppHelper.report(code);
        }
    }
}
