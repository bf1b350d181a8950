/*
 * Base for views that inflate a layout into a given root, bind annotated fields, then let the
 * subclass set up its widgets.
 */
package cn.priletia.auction.ui.activity.auction.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseInflaterView {
    private View view;
    public abstract int setLayout();
    public abstract void intUI(Context context);

    /**
     * setLayout and intUI run inside this constructor, before any subclass field initializers or
     * constructor body, so subclass fields still hold default values there.
     */
    public BaseInflaterView(Context context, View rootView) {
        this.view = LayoutInflater.from(context).inflate(setLayout(), (ViewGroup) rootView);
        ButterKnife.bind(this, view);
        intUI(context);
    }


    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
