/*
 * Downloads an update, checks its digest and hands the file to the package installer. download
 * stores the file name and checksum, then either asks for storage permission or goes straight to
 * startDownload. startDownload runs fetch on TaskManager's worker and posts install, or the error,
 * back to the main thread. fetch reads the stored fileName and checksum, so download must run
 * first for the same update.
 */
package update;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.List;

import listener.UpdateCallback;
import task.TaskManager;

/**
 * Downloads the update file into the app's files dir (update/), checks it against the server's
 * checksum (32 hex digits MD5, otherwise SHA-256) and starts the install intent. Before Android 10
 * the storage permissions are asked first with request code 10001; the screen calls startDownload
 * once they are granted.
 */
public class ApkUpdater {
    public UpdateCallback callback;
    /**
     * The application context of the last download call. It is null until then, which keeps
     * needsStoragePermission false.
     */
    public Context context;
    public String fileName;
    public String checksum;

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    public void download(List<String> urls, String fileName, String checksum, Activity activity) {
        this.context = activity.getApplicationContext();
        this.fileName = fileName;
        this.checksum = checksum;
        // Only the first URL in the list is used here.
        if (needsStoragePermission()) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 10001);
        } else {
            startDownload(urls.get(0), activity);
        }
    }

    /**
     * True while the pending update still lacks the storage permission it needs.
     */
    public boolean needsStoragePermission() {
        // Always false from Android 10 on, and before download has run.
        return context != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    public void startDownload(String url, Activity activity) {
        Context app = activity.getApplicationContext();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // onStart runs on the caller's thread before the work is queued; onError is posted to the
        // main looper.
        if (callback != null) callback.onStart();
        TaskManager.getInstance().execute(() -> {
            try {
                // Any failure, including a checksum mismatch, reaches onError, so install runs
                // only on a file that passed the check.
                File apk = fetch(url, new File(app.getFilesDir(), "update"));
                mainHandler.post(() -> install(app, apk));
            } catch (Exception e) {
                mainHandler.post(() -> {
                    if (callback != null) callback.onError(e);
                });
            }
        });
    }

    public File fetch(String url, File dir) throws Exception {
        // An empty fileName falls back to the URL's last path segment, so .../app-2.apk gives
        // app-2.apk.
        String name = TextUtils.isEmpty(fileName) ? Uri.parse(url).getLastPathSegment() : fileName;
        dir.mkdirs();
        File file = new File(dir, name);
        // A 32-character checksum selects MD5 and anything else selects SHA-256. A null checksum
        // is hashed with SHA-256 and then never matches.
        MessageDigest digest = MessageDigest.getInstance(checksum != null && checksum.length() == 32 ? "MD5" : "SHA-256");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // The digest and the file are both fed from the same buffer, so the download is read
            // only once. The loop ends when read returns 0 or -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
                out.write(buffer, 0, n);
            }
        } finally {
            // Disconnects even when reading or writing failed.
            connection.disconnect();
        }
        // Pads to twice the digest length because BigInteger drops leading zeros: MD5's 16 bytes
        // give "%032x" and SHA-256's 32 bytes give "%064x".
        String hex = String.format("%0" + digest.getDigestLength() * 2 + "x", new BigInteger(1, digest.digest()));
        // The comparison ignores case. On a mismatch the downloaded file is deleted before the
        // exception is thrown.
        if (!hex.equalsIgnoreCase(checksum)) {
            file.delete();
            throw new IOException("checksum mismatch: " + name);
        }
        return file;
    }

    public void install(Context app, File apk) {
        // The authority is the package name plus ".fileprovider", which must match a provider
        // declared for the app.
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start from an application context, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }
}
