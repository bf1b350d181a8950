/*
 * Static holder that groups resource ids by kind in nested classes, laid out like a generated R
 * class. Each constant copies the app's id, so library code written against these names resolves
 * to the app's resources. The ids are read when each nested class initializes.
 */
package res;

import com.zhenbaoshijie.R;

/**
 * Resource ids of the ptr (pull-to-refresh) library, which names its resources through this
 * holder rather than through an R class of its own. The resources are the app's: every value is
 * the app R's.
 */
public final class AppResources {

    /**
     * Private constructor: the class only serves as a namespace.
     */
    private AppResources() {
    }

    /**
     * Layout ids. Each field keeps the name of the app's resource, so renaming a resource in the
     * app means renaming it here too.
     */
    public static final class layout {
        public static final int view_text_header = R.layout.view_text_header;
        public static final int view_chat_list = R.layout.view_chat_list;
        public static final int tip_hf_recycler_view = R.layout.tip_hf_recycler_view;
        public static final int view_load_more = R.layout.view_load_more;
        public static final int view_chat_load_more = R.layout.view_chat_load_more;
    }

    /**
     * View ids, named exactly as in the app's R.id, for views found inside the listed layouts.
     */
    public static final class id {
        public static final int loading_iv = R.id.loading_iv;
        public static final int loading_tv = R.id.loading_tv;
        public static final int chat_list_loadMoreView = R.id.chat_list_loadMoreView;
        public static final int chat_list_recyclerView = R.id.chat_list_recyclerView;
        public static final int ptr_content = R.id.ptr_content;
        public static final int tip_ll = R.id.tip_ll;
        public static final int tip_tv = R.id.tip_tv;
        public static final int load_more_progress = R.id.load_more_progress;
        public static final int load_more_text = R.id.load_more_text;
    }

    /**
     * String ids. Text looked up through them comes from the app's resources, including any
     * translations it provides.
     */
    public static final class string {
        public static final int pull_down_refresh = R.string.pull_down_refresh;
        public static final int release_refresh = R.string.release_refresh;
        public static final int refreshing = R.string.refreshing;
        public static final int refresh_fail = R.string.refresh_fail;
        public static final int refresh_success = R.string.refresh_success;
        public static final int loading = R.string.loading;
        public static final int load_fail = R.string.load_fail;
        public static final int load_default = R.string.load_default;
    }

    /**
     * Dimension ids. The values are resolved at runtime from the app's resources, so they follow
     * its configuration qualifiers.
     */
    public static final class dimen {
        public static final int text_header_height = R.dimen.text_header_height;
        public static final int header_height = R.dimen.header_height;
        public static final int chat_progress_margin = R.dimen.chat_progress_margin;
    }

    /**
     * Animation resource id, the only one this holder names.
     */
    public static final class anim {
        public static final int tip_scale = R.anim.tip_scale;
    }
}
