/*
 * A linear layout that inflates a tab layout into itself, binds its title text view with
 * ButterKnife, and sets the title from the first attribute of the TabView styleable.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.utils.Logger2;

import com.zhenbaoshijie.R;

public class TabView extends LinearLayout{

    private static final String TAG = TabView.class.getSimpleName();

    @BindView(R.id.tv_tab_title) TextView mTabTitle;

    public TabView(Context context){
        super(context);
        init(context, null);
    }


    public TabView(Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
        init(context, attrs);
    }

    public TabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        // Binding must come before the attribute is read, because the title view field is filled
        // in by the bind call.
        ButterKnife.bind(this, inflate(context, R.layout.view_tab, this));

        TypedArray ta = context.obtainStyledAttributes(attrs, cn.com.syderix.R.styleable.TabView);

        // Any exception while reading or setting the title is only logged, and the typed array is
        // recycled in every case.
        try {
            String tabTitle = ta.getString(0);
            mTabTitle.setText(tabTitle);
        } catch (Exception e) {
            Logger2.error(TAG, "e = " + e.toString());
        }finally {
            ta.recycle();
        }



    }

}
