/*
 * Form section with an auction name field and a description field; a counter shows how many of 500
 * characters remain. It can be prefilled from an AddAuctionPreviewBean, and it returns the current
 * text of each field. The views are injected by the generated binding before intUI runs.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.AddAuctionPreviewBean;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;
import cn.priletia.auction.utils.MyTextChange;

public class LayoutActionContentView extends BaseInflaterView {


    @BindView(R.id.tv_des_count)
    TextView mTvDesCount;
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_des)
    EditText mEditDes;
    /**
     * Used only to compute the counter text. For example, a 120-character description shows 380.
     */
    private final int MAX_COUNT = 500;

    public LayoutActionContentView(Context context, View view) {
        super(context, view);
    }

    @Override
    public void intUI(Context mContext) {
        mEditDes.addTextChangedListener(new MyTextChange() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvDesCount.setText((MAX_COUNT - s.length()) + "");
            }
        });


    }

    /**
     * Prefill; the description counter updates through the listener.
     */
    public void updateAuctionContent(AddAuctionPreviewBean bean) {
        mEditName.setText(bean.getName());
        mEditDes.setText(bean.getDesc());
    }

    public String getAuctionName() {
        return mEditName.getText().toString();
    }

    public String getAuctionDesc() {
        return mEditDes.getText().toString();
    }

    @Override
    public int setLayout() {
        return R.layout.layout_auctuon_content_view;
    }
}
