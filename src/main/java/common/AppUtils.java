/*
 * Static helpers shared by the screens: server and page URLs, routing to the pay screen, toasts
 * and error reporting, input checks, number formatting, tab resources and small view tweaks. Calls
 * that need an application-wide Context get it from AngApplication.Companion.get(), so the
 * application must already be created. getPageUrl builds on getServerUrl, showError builds on
 * handleError and Logger, and setDimen and setInt both end in setRadius.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Outline;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sd.ld.ui.MainBirdActivity;
import cn.sd.ld.ui.MainWZActivity;
import cn.sd.ld.ui.PayActivity;

import com.prince.wz.R;
import com.v2ray.ang.AngApplication;

import java.util.Locale;

import network.ServiceException;

public class AppUtils {
    /**
     * One row per tab index 0 to 2. Column 0 holds the unselected icon and column 1 the selected
     * one; getTabIcon reads it.
     */
    private static final int[][] TAB_ICONS = {
            {R.mipmap.tab_connection_off, R.mipmap.tab_connection_on},
            {R.mipmap.tab_money_off, R.mipmap.tab_money_on},
            {R.mipmap.tab_me_off, R.mipmap.tab_me_on}};

    /**
     * The index-th API server address: the system property api.server.urls when set, else the
     * api_server_urls resource, both comma-separated. "" past the end.
     */
    public static String getServerUrl(int index) {
        // When the system property is set, it overrides the packaged list without a rebuild.
        String urls = System.getProperty("api.server.urls");
        if (TextUtils.isEmpty(urls)) {
            urls = AngApplication.Companion.get().getString(R.string.api_server_urls);
        }
        // Example: "a, b" splits into "a" and " b". Index 1 gives "b" after trimming, while index
        // 2 or -1 gives "".
        String[] list = urls.split(",");
        return index >= 0 && index < list.length ? list[index].trim() : "";
    }

    public static String getPrivacyPolicyUrl() {
        return getPageUrl("privacy.html");
    }

    /**
     * A page the API server serves, e.g. "serve.html" (the user agreement).
     */
    public static String getPageUrl(String page) {
        String url = getServerUrl(0);
        // Exactly one slash joins the base and the page, whether or not the base already ends with
        // one.
        return (url.endsWith("/") ? url : url + "/") + page;
    }

    public static Class<?> getMainActivityClass() {
        return MainWZActivity.class;
    }

    /**
     * Opens the pay page for a plan: 101 VIP, 102 SVIP. The main screens switch to their pay tab.
     */
    public static void startPay(Activity activity, int type) {
        // The main screens switch tabs in place instead of starting a new activity. Any other
        // activity opens PayActivity with the plan in the vipType extra, and a null activity does
        // nothing.
        if (activity instanceof MainWZActivity) {
            ((MainWZActivity) activity).openTabWithAction(type);
        } else if (activity instanceof MainBirdActivity) {
            ((MainBirdActivity) activity).openPayTab(type);
        } else if (activity != null) {
            Intent intent = new Intent(activity, PayActivity.class);
            intent.putExtra("vipType", type);
            activity.startActivity(intent);
        }
    }

    public static void showToast(String msg) {
        Toast.makeText(AngApplication.Companion.get(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void handleError(Throwable e) {
        Logger.log("error: " + e);
    }

    /**
     * Shows the server's message for a ServiceException that has one, else a network error.
     */
    public static void showError(Context context, Throwable e) {
        handleError(e);
        // Only a ServiceException carries a message meant for the user. Any other failure, or an
        // empty server message, falls back to a fixed network-error text.
        String msg = e instanceof ServiceException && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "网络异常，请稍后重试！";
        Toast.makeText(context == null ? AngApplication.Companion.get() : context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * An invite code is 4 to 16 letters or digits.
     */
    public static boolean isValid(String code) {
        // The whole string must match, so "abc" (too short) and "ab-12" (contains a dash) both
        // fail.
        return code != null && code.matches("[A-Za-z0-9]{4,16}");
    }

    public static boolean isUrl(String url) {
        // Requires an http or https URL that also has a host part.
        return URLUtil.isNetworkUrl(url) && !TextUtils.isEmpty(Uri.parse(url).getHost());
    }

    public static String getVersionName() {
        Context context = AngApplication.Companion.get();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Price in cents as yuan: 2500 gives "25.00".
     */
    public static String formatPrice(int cents) {
        // Locale.US keeps the decimal separator a dot whatever the device language; 1999 gives
        // "19.99".
        return String.format(Locale.US, "%.2f", cents / 100f);
    }

    public static String formatFloat(float value) {
        return String.format(Locale.US, "%.1f", value);
    }

    public static int getTabIcon(int index, boolean selected) {
        // The index must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
        return TAB_ICONS[index][selected ? 1 : 0];
    }

    public static int getTabColor(int style, boolean selected) {
        // The style argument is not used; only the selected flag picks the colour.
        return selected ? R.color.colorPrimary_main : R.color.theme_text_color;
    }

    public static float dpToPx(float dp) {
        // Uses the system display density, so no Context is needed; 10dp at density 3 gives 30px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * The layouts draw under the status bar, so the title bar moves down by its height.
     */
    public static void fitStatusBar(View view, Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        // Adds to the current top padding, so a second call on the same view adds the status bar
        // height again.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Tag 1: the password is hidden, 0: shown. Each call switches it.
     */
    public static void togglePasswordVisibility(EditText editText, ImageView eye) {
        // A missing tag counts as not 1. The first call therefore hides the text and stores 1, and
        // the next call shows it and stores 0.
        boolean show = Integer.valueOf(1).equals(eye.getTag());
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Keeps the cursor at the end of the text after the switch.
        editText.setSelection(editText.getText().length());
        eye.setImageResource(show ? R.mipmap.ic_eye_open : R.mipmap.ic_eye_close);
        eye.setTag(show ? 0 : 1);
    }

    public static void setAppName(TextView textView) {
        Context context = textView.getContext();
        textView.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * Rounds the view's corners by a dimension resource.
     */
    public static void setDimen(View view, int dimenRes) {
        setRadius(view, view.getResources().getDimension(dimenRes));
    }

    /**
     * Rounds the view's corners by dp.
     */
    public static void setInt(View view, int dp) {
        setRadius(view, dpToPx(dp));
    }

    private static void setRadius(View view, float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The outline is built from the view's current size each time it is requested, so
                // the rounding follows later resizes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Clipping to the outline makes the drawn content rounded too, not only the outline.
        view.setClipToOutline(true);
    }
}
