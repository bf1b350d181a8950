package dorrenex.http;

import android.content.Context;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.google.gson.Gson;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

import java.io.File;
import java.net.CookieManager;

import dorrenex.http.okhttp.AuthenticationInterceptor;
import dorrenex.http.okhttp.LoggingInterceptor;
import dorrenex.http.retrofit.AutoLoginCallAdapterFactory;

/**
 * This class provide configuration and some common functions.
 *
 */
public class RobuHttp {
    /**
     * Shared by every builder created through the default provider; it is read each time
     * retrofit() runs.
     */
    private static Gson gson;
    /**
     * Is debug mode.
     */
    public static boolean DEBUG = false;
    private static Context context;
    private static final String OK_HTTP_CACHE_DIR = "ok_http_cache_dir";

    /**
     * ok http cache size
     */
    private static int okHttpCacheSize = 15 * 1024 * 1024;
    /**
     * glide cache size
     */
    private static int glideCacheSize = okHttpCacheSize;
    private static Authenticator authenticator;

    /**
     * Default provider. Every client it builds gets both interceptors and shares one cache. Every
     * builder it returns gets AutoLoginCallAdapterFactory.
     */
    private static Provider provider = new Provider() {
        @Override
        public OkHttpClient okHttpClient() {
            OkHttpClient client = new OkHttpClient();
            // Reading CacheHolder.okHttpCache here initializes the holder on the first client
            // built, which fixes the cache size from then on.
            if (CacheHolder.okHttpCache != null) {
                client.setCache(CacheHolder.okHttpCache);
            }
            client.setRetryOnConnectionFailure(false);
            // A new CookieManager is made on every call, so no two clients built here receive the
            // same instance.
            client.setCookieHandler(new CookieManager());
            client.interceptors().add(new AuthenticationInterceptor());
            client.interceptors().add(new LoggingInterceptor());
            return client;
        }

        @Override
        public Retrofit.Builder retrofit(String apiBaseUrl, OkHttpClient okHttpClient) {
            GsonConverterFactory converterFactory = null;
            // With no Gson set, the no-argument factory is used; setGson only affects builders
            // created after it.
            if (gson == null) {
                converterFactory = GsonConverterFactory.create();
            } else {
                converterFactory = GsonConverterFactory.create(gson);
            }
            return new Retrofit.Builder()
                    .baseUrl(apiBaseUrl)
                    .client(okHttpClient)
                    .addCallAdapterFactory(new AutoLoginCallAdapterFactory())
                    .addConverterFactory(converterFactory);
        }
    };

    /**
     * init context in apps which use this library
     *
     * @param context the application context of apps.
     * @hide
     */
    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so this static field never
        // holds on to an activity.
        RobuHttp.context = context.getApplicationContext();
    }

    /**
     * Get application context that this library attached.
     *
     * @return Application context.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Get OkHttp cache size in bytes. This size is used when the shared OkHttp cache is first created.
     *
     * @return OkHttp Cache size in bytes.
     */
    public static int getOkHttpCacheSize() {
        return okHttpCacheSize;
    }

    /**
     * You can set OkHttp cache size in bytes. This size is used when the shared OkHttp cache is first created.
     * <br>Call this method before the first call of okHttpClient() to see the effect
     *
     * @param okHttpCacheSize OkHttp cache size in bytes
     */
    public static void setOkHttpCacheSize(int okHttpCacheSize) {
        // A value of zero or less, set before the cache is first used, means no cache at all.
        RobuHttp.okHttpCacheSize = okHttpCacheSize;
    }

    /**
     * Get glide cache size in bytes.
     *
     * @return Glide cache size in bytes.
     */
    public static int getGlideCacheSize() {
        return glideCacheSize;
    }

    /**
     * Set glide cache size in bytes.
     *
     * @param glideCacheSize Glide cache size in bytes.
     */
    public static void setGlideCacheSize(int glideCacheSize) {
        RobuHttp.glideCacheSize = glideCacheSize;
    }

    public static void setGson(Gson gson) {
        RobuHttp.gson = gson;
    }

    /**
     * Get saved authenticator.
     *
     * @return Authenticator
     */
    public static Authenticator getAuthenticator() {
        return authenticator;
    }

    /**
     * Set default authenticator.
     *
     * @param authenticator Authenticator which used to auth all request and response
     */
    public static void setAuthenticator(Authenticator authenticator) {
        // The interceptor reads this on every request, but AutoLoginCallImpl captures it when a
        // call is adapted, so existing calls keep the old one.
        RobuHttp.authenticator = authenticator;
    }

    /**
     * Get saved provider.
     *
     * @return Provider instance which provide used client and Retrofit.
     */
    public static Provider getProvider() {
        return provider;
    }

    /**
     * Register your provider
     *
     * @param newProvider Provider impl.
     */
    public static void setProvider(Provider newProvider) {
        // Affects only clients and builders created afterwards; a null provider makes
        // okHttpClient() and retrofit() throw NullPointerException.
        provider = newProvider;
    }

    /**
     * Create a basic OkHttpClient.
     *
     * @return OkHttpClient.
     */
    public static OkHttpClient okHttpClient() {
        return provider.okHttpClient();
    }

    /**
     * Init retrofit builder based on baseUrl and okHttpClient
     *
     * @param baseUrl Base url of host address
     * @param client  OkHttp client used to access host server
     * @return Retrofit builder configured with baseUrl and client
     */
    public static Retrofit.Builder retrofit(String baseUrl, OkHttpClient client) {
        return provider.retrofit(baseUrl, client);
    }


    /**
     * Just to create cache instance only once within an app
     */
    private static class CacheHolder {
        /**
         * Initialized on first access, reading okHttpCacheSize and context at that moment. With a
         * positive size, init must already have run, or the null context makes initialization
         * throw.
         */
        public static Cache okHttpCache = (okHttpCacheSize > 0)
                ? new Cache(new File(context.getCacheDir(), OK_HTTP_CACHE_DIR), okHttpCacheSize)
                : null;
    }

    /**
     * Provide OkHttpClient and retrofit impl
     */
    public interface Provider {
        /**
         * Create basic client
         *
         * @return default configured client
         */
        OkHttpClient okHttpClient();

        /**
         * Create initialized retrofit builder
         *
         * @param apiBaseUrl Base url of host address
         * @param okHttpClient  OkHttp client used to access host server
         * @return Retrofit.Builder initialized Retrofit builder
         */
        Retrofit.Builder retrofit(String apiBaseUrl, OkHttpClient okHttpClient);
    }
}
