/*
 * The name and description section of the lot form. A watcher on the description shows how many
 * characters remain out of MAX_LENGTH each time the text changes. update() fills both fields from
 * a ShopLotBean, and the getters return the current text.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.ShopLotBean;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;

public class BabyAddNameDesView extends BaseInflaterView {

    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_des)
    EditText mEditDes;
    @BindView(R.id.tv_des_count)
    TextView mTvDesCount;
    /**
     * Used only for the counter, which shows MAX_LENGTH minus the text length, e.g. 480 for a
     * 20-character description.
     */
    private final int MAX_LENGTH = 500;
    private ShopLotBean mShopLotBean;

    public BabyAddNameDesView(Context context, View rootView) {
        super(context, rootView);
    }

    @Override
    public void intUI(Context context) {
        mEditDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s holds the whole text after the change, so the count matches the field's
                // content.
                mTvDesCount.setText(MAX_LENGTH - s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.baby_add_name_des_view;
    }

    public void update(ShopLotBean shopLotBean) {
        // The bean is kept, but only its name and description are read.
        this.mShopLotBean = shopLotBean;
        mEditName.setText(mShopLotBean.getName());
        mEditDes.setText(mShopLotBean.getDesc());
        // Counts the text now in the field, which is empty when there is no description.
        mTvDesCount.setText(MAX_LENGTH - mEditDes.getText().length() + "");

    }

    public String getLotName() {
        return mEditName.getText().toString();
    }

    public String getLotDes() {
        return mEditDes.getText().toString();
    }
}
