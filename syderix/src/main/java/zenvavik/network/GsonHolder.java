package zenvavik.network;

import com.google.gson.Gson;

/**
 * One Gson shared by the screens that parse JSON themselves (socket messages, province lists).
 */
public class GsonHolder {

    private static final GsonHolder INSTANCE = new GsonHolder();

    private final Gson mGson = new Gson();

    private GsonHolder() {
    }

    public static GsonHolder getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return mGson;
    }
}
