package dorrenex.http.glide;

import android.content.Context;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.integration.okhttp.OkHttpGlideModule;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.GlideBuilder;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;

import dorrenex.http.R;
import dorrenex.http.RobuHttp;

/**
 * Custom GlideModule allow to config some settings for Glide<br>
 * <br>* Prefer ARGB_8888 bitmaps.
 * <br>* Set Glide cache size which copy config from RobuHttp.
 * <br>* tag_id ={@link R.id} glide_tag_id.
 * <br>* Default Glide use HttpUrlConnection, We will re-init it with an OkHttp client from RobuHttp.
 */
public class RobuGlideModule extends OkHttpGlideModule{

    /**
     * Set bitmap format and custom cache size.
     * @param context Application Context
     * @param builder Glide builder
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // The size is read when Glide applies options, so setGlideCacheSize must be called before
        // Glide is first set up.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, RobuHttp.getGlideCacheSize()));
        ViewTarget.setTagId(R.id.glide_tag_id);
    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        OkHttpClient client = RobuHttp.okHttpClient();
        // With the default provider each call builds a new client, so this setting applies only to
        // Glide's client. It is the opposite of the false the default provider sets.
        client.setRetryOnConnectionFailure(true);
        registry.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
