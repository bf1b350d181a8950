package compat.http;

/**
 * Result callback of a request: onResponse with the parsed body, or onErrorResponse with the
 * reason it failed. Both are called on the main thread.
 */
public interface Listener<T> {

    void onResponse(T response);

    void onErrorResponse(InvocationError error);
}
