package app.base;

/**
 * Delivers a response together with a request code and a success flag.
 */
public interface ResultCallback<T> {
    void onResult(T response, int requestCode, boolean success);
}
