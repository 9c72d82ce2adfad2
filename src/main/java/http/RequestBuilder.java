/*
 * Builds one request against the shared HttpClient. url, path and listener are set by chained
 * calls, and then post, upload or text starts the request. Each of these passes a Callable to run,
 * which executes it on the client's thread pool. send does the blocking HttpURLConnection
 * exchange, parse unwraps the code/msg/data envelope and converts data to the callback's type, and
 * run posts the outcome to the main thread. A failure at any step, including a non-200 HTTP
 * status, reaches the callback's onError.
 */
package http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import network.ServiceException;

/**
 * One request to url + path. The server answers {"code":200,"msg":"..","data":..}; data becomes
 * the callback's type argument, any other code a ServiceException.
 */
public class RequestBuilder {
    private final HttpClient client;
    private String url = "";
    private String path = "";
    private DefaultHttpListener listener;

    public RequestBuilder(HttpClient client) {
        this.client = client;
    }

    public RequestBuilder url(String url) {
        this.url = url == null ? "" : url;
        return this;
    }

    public RequestBuilder path(String path) {
        this.path = path;
        return this;
    }

    public RequestBuilder listener(DefaultHttpListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Form POST of the parameters.
     */
    public <T> void post(Map<String, String> params, HttpCallback<T> callback) {
        run(callback, () -> parse(send(null, encode(params).getBytes(StandardCharsets.UTF_8),
                "application/x-www-form-urlencoded; charset=UTF-8", null), callback));
    }

    /**
     * The file is the body; the parameters go in the query and the file name in X-File-Name.
     */
    public <T> void upload(Map<String, String> params, File file, HttpCallback<T> callback) {
        // The whole file is read into memory as the request body.
        run(callback, () -> parse(send(encode(params), Files.readAllBytes(file.toPath()),
                "application/octet-stream", file.getName()), callback));
    }

    /**
     * GET of a plain text file.
     */
    public void text(HttpCallback<String> callback) {
        // The response text is passed on unchanged, without the JSON envelope check.
        run(callback, () -> send(null, null, null, null));
    }

    private String send(String query, byte[] body, String contentType, String fileName) throws IOException {
        // Trailing slashes on url are stripped before path is appended: "host/api//" with path
        // "/login" gives "host/api/login".
        String target = url.replaceAll("/+$", "") + path + (query == null ? "" : "?" + query);
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        // With no body, the connection keeps its default method, GET.
        if (body != null) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            if (fileName != null) {
                // The file name is URL-encoded so that non-ASCII names fit in a header.
                conn.setRequestProperty("X-File-Name", URLEncoder.encode(fileName, "UTF-8"));
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
        }
        int status = conn.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            // A non-200 HTTP status becomes a ServiceException whose code is the status as text,
            // for example "404". The listener then sees it the same way as a server code.
            throw new ServiceException(String.valueOf(status), conn.getResponseMessage());
        }
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T parse(String text, HttpCallback<T> callback) {
        JsonObject answer = com.google.gson.JsonParser.parseString(text).getAsJsonObject();
        // The code is compared as text, so both the JSON number 200 and the string "200" succeed.
        // A missing code throws and ends up in onError.
        String code = answer.get("code").getAsString();
        if (!"200".equals(code)) {
            throw new ServiceException(code, answer.has("msg") ? answer.get("msg").getAsString() : "");
        }
        JsonElement data = answer.get("data");
        Type type = typeOf(callback);
        // For a String callback the data is returned as text. Null or absent data gives "", a
        // primitive gives its value, and an object or array gives its JSON.
        if (type == String.class) {
            return (T) (data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        return client.gson.fromJson(data, type);
    }

    private static Type typeOf(Object callback) {
        // Searches the callback's class and its superclasses for a directly implemented
        // HttpCallback<X> and takes X. An anonymous new HttpCallback<User>() {} yields User.
        for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == HttpCallback.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        // Falls back to Object when no type argument is found, for example when the callback is a
        // lambda.
        return Object.class;
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            // Keys and values are URL-encoded, and a null value becomes empty. In the map's
            // iteration order, {q="a b", n=null} gives "q=a+b&n=".
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private <T> void run(HttpCallback<T> callback, Callable<T> call) {
        client.executor.execute(() -> {
            try {
                T result = call.call();
                // The result is computed on the worker thread and delivered on the main thread, as
                // HttpCallback requires.
                client.mainHandler.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                client.mainHandler.post(() -> {
                    // Only ServiceException carries a code, so the listener hears server codes and
                    // HTTP status codes but not I/O or parse failures.
                    if (listener != null && e instanceof ServiceException) {
                        listener.onCode(((ServiceException) e).getCode());
                    }
                    callback.onError(e);
                });
            }
        });
    }
}
