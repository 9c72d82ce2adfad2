/*
 * RequestBuilder reads T from the implementing class to decide how the response data is converted.
 */
package http;

/**
 * Result of one request, called on the main thread.
 */
public interface HttpCallback<T> {
    void onSuccess(T t);

    void onError(Throwable e);
}
