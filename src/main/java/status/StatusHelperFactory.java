/*
 * Switches a notice view against the list it replaces. After each call exactly one of the two is
 * visible, and the notice shows the text chosen by the status name.
 */
package status;

import android.view.View;

import cn.sd.ld.ui.widget.NoticeView;

import com.prince.wz.R;

/**
 * Shows a list, or in its place a status: "empty", "network" (request failed) or "service"
 * (the server reported an error). Any other status shows the list.
 */
public class StatusHelperFactory {
    private static final StatusHelperFactory helper = new StatusHelperFactory();

    public static StatusHelperFactory getHelper() {
        return helper;
    }

    public void showStatus(NoticeView statusView, View listView, String status) {
        int text;
        // Null is mapped to "" because a switch on a null String throws. It then falls to the
        // default branch and shows the list.
        switch (status == null ? "" : status) {
            case "empty":
                text = R.string.status_empty;
                break;
            case "network":
                text = R.string.status_network;
                break;
            case "service":
                text = R.string.status_service;
                break;
            default:
                // Any other status, such as "loading", hides the notice and returns before the
                // text is touched.
                statusView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                return;
        }
        statusView.setText(text);
        statusView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }
}
