/*
 * The lower section of the lot form, with a lot type chosen from a PopLotType popup and three
 * money fields: begin, step and market price. Each field shows a "¥" prefix, and a text watcher
 * reformats it through CommonUtil.getDecimalDouble on each change. The getters strip the prefix
 * and the grouping commas again before parsing. The type comes from update() or from the popup
 * through onChooseLotType, and clicks on the type and preview rows go to the
 * OnClickBottomListener.
 */
package cn.priletia.auction.customview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.LotTypeBean;
import cn.priletia.auction.factory.bean.ShopLotBean;
import cn.priletia.auction.popupwindow.PopLotType;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.MyTextChange;

import java.math.BigDecimal;
import java.util.List;

public class BabyAddBottomView extends BaseInflaterView implements PopLotType.OnChooseLotTypeClickListener {

    @BindView(R.id.tv_lot_type)
    TextView mTvLotType;
    @BindView(R.id.edit_begin_price)
    ClearEditText mEditBeginPrice;
    @BindView(R.id.edit_step_price)
    ClearEditText mEditStepPrice;
    @BindView(R.id.edit_make_price)
    ClearEditText mEditMakePrice;
    /**
     * This is cast to Activity when the popup opens, so the view must be built with an Activity
     * context.
     */
    private Context mContent;
    private PopLotType mPopLotType;
    private View mRootView;
    /**
     * Stays null until update() runs or a type is picked, so getLotType may return null.
     */
    private LotTypeBean mLotTypeBean;
    private OnClickBottomListener onClickBottomListener;

    public BabyAddBottomView(Context context, View rootView) {
        super(context, rootView);
        mContent = context;
        mRootView = rootView;
        mPopLotType = new PopLotType(context);
        mPopLotType.setOnChooseLotTypeClickListener(this);
    }

    @Override
    public void intUI(Context context) {
        mEditBeginPrice.setText("¥0");
        addTextChange(mEditBeginPrice);
        addTextChange(mEditStepPrice);
        addTextChange(mEditMakePrice);

        addTextFocusChangeListener(mEditBeginPrice);
        addTextFocusChangeListener(mEditStepPrice);
        addTextFocusChangeListener(mEditMakePrice);
    }

    private void addTextChange(EditText editText) {
        editText.addTextChangedListener(new MyTextChange() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A change that replaces as many characters as it inserts is skipped. This also
                // stops the re-entry caused by setText below whenever the formatted text is as
                // long as the text it replaces.
                if (count != before) {
                    // Prefix and commas are dropped so that parseDouble sees a plain number, e.g.
                    // "¥1,234.5" becomes "1234.5".
                    String money = editText.getText().toString().replace("¥", "").replace(",", "");
                    // A field left with only "¥" or a lone "." is not touched, since parseDouble
                    // throws on text such as ".".
                    if (money.length() > 0 && !".".equals(money)) {
                        String value = CommonUtil.getDecimalDouble(Double.parseDouble(money));
                        editText.setText("¥" + value);
                        // setText moves the cursor, so it is put back at the end for further
                        // typing.
                        editText.setSelection(editText.getText().length());
                    }
                }
            }
        });
    }

    private void addTextFocusChangeListener(EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // On focus the cursor goes to the end, so typing lands after the digits and
                    // not before the "¥" prefix.
                    int posiont = editText.getText().length();
                    editText.setSelection(posiont);
                }
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.baby_add_bottom_view;
    }

    public void update(ShopLotBean shopLotBean) {
        mLotTypeBean = new LotTypeBean();
        mLotTypeBean.setName(shopLotBean.getTypeName());
        mLotTypeBean.setCode(shopLotBean.getTypeCode());
        mTvLotType.setText(shopLotBean.getTypeName());
        // The bean's begin, step and market prices must not be null, since doubleValue is called
        // on each of them.
        mEditBeginPrice.setText(CommonUtil.getDecimalDouble(shopLotBean.getBeginPrice().doubleValue()));
        mEditStepPrice.setText(CommonUtil.getDecimalDouble(shopLotBean.getBidStep().doubleValue()));
        mEditMakePrice.setText(CommonUtil.getDecimalDouble(shopLotBean.getMarketPrice().doubleValue()));
    }

    /**
     * Unlike the other two getters, this returns the raw text, still holding "¥" and any commas.
     */
    public String getBeiginPrice() {
        return mEditBeginPrice.getText().toString();
    }

    public BigDecimal getStepPrice() {
        return getPrice(mEditStepPrice);
    }

    public BigDecimal getMakePrice() {
        return getPrice(mEditMakePrice);
    }

    /**
     * A parse of the stripped text, which throws NumberFormatException when what remains is not a
     * decimal number.
     */
    private static BigDecimal getPrice(EditText editText) {
        String money = editText.getText().toString().replace("¥", "")
                .replace(",", "");
        // A field that is empty, holds only the prefix or a lone "." gives 0.
        if (TextUtils.isEmpty(money) || ".".equals(money)) {
            return new BigDecimal(0);
        }
        // The decimal text is used, since new BigDecimal(double) would keep the binary expansion,
        // e.g. 0.1 would become 0.1000000000000000055511151231257827...
        return new BigDecimal(money);
    }

    public void updateLotType(List<LotTypeBean> list) {
        // The popup only holds the list; the choice comes back through onChooseLotType.
        mPopLotType.update(list);
    }


    @Override
    public void onChooseLotType(LotTypeBean lotTypeBean) {
        // A type picked here replaces the one set by update().
        mLotTypeBean = lotTypeBean;
        mTvLotType.setText(mLotTypeBean.getName());
    }

    public LotTypeBean getLotType() {
        return mLotTypeBean;
    }


    @OnClick({R.id.tv_lot_type, R.id.tv_preview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_lot_type:
                // The popup is shown along the bottom of the root view, and the window behind it
                // is changed through the Activity cast of mContent.
                mPopLotType.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                mPopLotType.lightBackground((Activity) mContent);
                // The listener is called with no null check, so setOnClickBottomListener must run
                // before the user can tap either row.
                onClickBottomListener.onShowLotTypePop();
                break;
            case R.id.tv_preview:
                onClickBottomListener.onPreView();
                break;
            default:
                break;
        }
    }

    public interface OnClickBottomListener {
        void onShowLotTypePop();

        void onPreView();

    }

    public OnClickBottomListener getOnClickBottomListener() {
        return onClickBottomListener;
    }

    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
    }
}
