/*
 * A shared client, created lazily, that holds what every RequestBuilder uses: one Gson, a Handler
 * on the main looper for delivering results, and a cached thread pool for the blocking work.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on background threads and hands results to the main thread.
 */
public class HttpClient {
    private static HttpClient instance;
    public final Gson gson = new Gson();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "http");
        // Daemon threads never hold up JVM exit. The cached pool reuses idle threads and creates
        // more on demand.
        t.setDaemon(true);
        return t;
    });

    /**
     * Synchronized so that two first callers cannot create two instances.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public RequestBuilder builder() {
        return new RequestBuilder(this);
    }
}
