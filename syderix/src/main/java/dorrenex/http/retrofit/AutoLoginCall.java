package dorrenex.http.retrofit;

import retrofit.Call;

/**
 * Call type to return from service methods that should log in and retry automatically.
 *
 */
public interface AutoLoginCall<T> extends Call<T> {
}
