/*
 * Shows download-progress toasts through the activity's application context, so the toasts do not
 * depend on the activity's window.
 */
package listener;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tells the user of the screen that asked for the update how its download goes.
 */
public class UpdateCallback {
    public Activity activity;

    public UpdateCallback(Activity activity) {
        this.activity = activity;
    }

    public void onStart() {
        Toast.makeText(activity.getApplicationContext(), "正在下载新版本…", Toast.LENGTH_SHORT).show();
    }

    /**
     * The exception is not shown; the user only sees a fixed failure message.
     */
    public void onError(Throwable e) {
        Toast.makeText(activity.getApplicationContext(), "新版本下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
