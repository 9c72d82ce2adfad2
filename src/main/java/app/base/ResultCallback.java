package app.base;

/**
 * Delivers data together with a state code and a refresh flag.
 */
public interface ResultCallback<T> {
    void onResult(T data, int state, boolean refresh);
}
