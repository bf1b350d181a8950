package dorrenex.http.retrofit;

import e.c_2;

/**
 * Call type to return from service methods that should log in and retry automatically.
 *
 */
public interface AutoLoginCall<T> extends c_2<T> {
}
