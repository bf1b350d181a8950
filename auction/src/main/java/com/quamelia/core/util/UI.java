/*
 * Wraps an Activity or a View so that child views can be looked up by id, with the result cast to
 * the caller's type.
 */
package com.quamelia.core.util;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

public class UI {
    private Object item = null;

    private UI(Object object) {
        this.item = object;
    }

    public static UI create(View view) {
        return new UI(view);
    }

    public static UI create(Activity activity) {
        return new UI(activity);
    }

    @SuppressWarnings("unchecked")
    public <T> T findById(int resId) {
        if (item instanceof Activity) {
            // The cast is unchecked, so a wrong target type fails only at the caller's assignment.
            return (T) ((Activity) item).findViewById(resId);
        } else if (item instanceof View) {
            return (T) ((View) item).findViewById(resId);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getHolderView(int resId) {
        if (!(item instanceof View)) {
            throw new ClassCastException("only View can be used");
        }
        View view = (View) item;
        // 以View的tag缓存已查找过的子View
        SparseArray<View> views = (SparseArray<View>) view.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            view.setTag(views);
        }
        View tmp = views.get(resId);
        if (tmp == null) {
            tmp = view.findViewById(resId);
            views.put(resId, tmp);
        }
        return (T) tmp;
    }
}
