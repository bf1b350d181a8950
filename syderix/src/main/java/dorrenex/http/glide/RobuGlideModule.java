package dorrenex.http.glide;

import android.content.Context;

import com.bumptech.glide.g.b.n;
import com.bumptech.glide.integration.okhttp.OkHttpGlideModule;
import com.bumptech.glide.integration.okhttp.c_2;
import com.bumptech.glide.l;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.b.b.g;
import com.bumptech.glide.load.c.d_2;
import com.bumptech.glide.m;
import com.c.a.v;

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
    public void applyOptions(Context context, m builder) {
        builder.a(a_2.PREFER_ARGB_8888);
        // The size is read when Glide applies options, so setGlideCacheSize must be called before
        // Glide is first set up.
        builder.a(new g(context, RobuHttp.getGlideCacheSize()));
        n.a(R.id.glide_tag_id);
    }

    @Override
    public void registerComponents(Context context, l registry) {
        v client = RobuHttp.okHttpClient();
        // With the default provider each call builds a new client, so this setting applies only to
        // Glide's client. It is the opposite of the false the default provider sets.
        client.c(true);
        registry.a(d_2.class, InputStream.class, new c_2.a_2(client));
    }
}
