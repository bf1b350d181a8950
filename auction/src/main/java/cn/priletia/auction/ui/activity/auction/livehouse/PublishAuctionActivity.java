/*
 * Lets the user fill in or edit the timing and bond settings of a live auction, then save it as a
 * draft or publish it. A serialized AddAuctionInfoBean passed in the intent fills the form, and
 * picker callbacks and packageAuctionBean write the chosen values back into that same bean. Both
 * the title button and the save-draft view validate through packageAuctionBean, set
 * isPublishAuction and call saveDraft, which creates or edits the record through the presenter.
 * The presenter callbacks then either finish with a result or, when publishing, call commitApply,
 * whose success finishes the screen.
 */
package cn.priletia.auction.ui.activity.auction.livehouse;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.AddAuctionSpaceContact;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.factory.bean.AddAuctionInfoBean;
import cn.priletia.auction.picker.timepicker.LotTimeSelector;
import cn.priletia.auction.presenter.AddAuctionPresenter;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DateUtil;
import cn.priletia.auction.utils.MyTextChange;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.quamelia.core.mvp.MvpActivity;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;

public class PublishAuctionActivity extends MvpActivity<AddAuctionPresenter>
        implements AddAuctionSpaceContact.view {

    /**
     * Intent extra key for the serialized AddAuctionInfoBean that initEvent reads.
     */
    public static final String KEY_AUCTION_DATA = "auction_data";
    @BindView(R.id.tv_begin_time)
    TextView mTvBeginTime;
    @BindView(R.id.tv_hold_on_time)
    TextView mTvHoldOnTime;
    @BindView(R.id.tv_price_delay)
    TextView mTvPriceDelay;
    @BindView(R.id.tv_step_time)
    TextView mTvStepTime;
    @BindView(R.id.edit_bond_price)
    ClearEditText mEditBondPrice;
    @BindView(R.id.tv_commissionPercent)
    TextView mCommissionPercentTv;

    /**
     * The one record the whole screen works on: read from the intent, updated by the pickers and
     * packageAuctionBean, sent to the presenter, and given its server id in commitSuc.
     */
    private AddAuctionInfoBean mAddAuctionInfoBean;

    //选择时间控件
    private LotTimeSelector mLotBeginTimePickerView;
    private OptionsPickerView mLotHoldTimePicker;
    private OptionsPickerView mCommissionPercentPicker;

    /**
     * Hold-time choices. The handlers strip 分 and 钟 and multiply by 60, so "2分钟" becomes 120
     * seconds.
     */
    private String[] mLotHoldTime = new String[]{"2分钟", "3分钟", "4分钟", "5分钟", "6分钟"};

    private int mCommissionPosition;
    /**
     * Set just before saveDraft so that the presenter callbacks know whether to go on to
     * commitApply or to finish as a draft.
     */
    private boolean isPublishAuction; // true: 发布  false:保存草稿
    /**
     * Choices shown by the commission picker; the chosen text is displayed with PERSENT_TAG
     * appended.
     */
    private String[] mCommisstionPercents = new String[]{"0", "1", "2", "3", "4", "6", "7", "8", "9", "10"};

    private String PERSENT_TAG = "%";

    @Override
    public int setLayout() {
        return R.layout.publish_auction_activity;
    }

    @Override
    public void initView() {
        // Views must be bound before initEvent, through initUI, writes into them.
        ButterKnife.bind(this);
        initPickerView();
        initTitle();
        initEvent();
        addTextChange(mEditBondPrice);
    }

    private void initTitle() {
        setTitle(getString(R.string.new_auction), getString(R.string.publish), v -> {
            if (packageAuctionBean()) {
                isPublishAuction = true;
                saveDraft();
            }
        });
    }

    private void initEvent() {
        // The form is prefilled only when the extra is present.
        mAddAuctionInfoBean = (AddAuctionInfoBean) getIntent().getSerializableExtra(KEY_AUCTION_DATA);
        if (mAddAuctionInfoBean != null) {
            initUI();
        }
    }

    /**
     * Copies the bean into the form and uses defaults where a duration is zero or less.
     */
    private void initUI() {
        if (!TextUtils.isEmpty(mAddAuctionInfoBean.getActualStartTime())) {
            mTvBeginTime.setText(DateUtil.getStringByFormat(mAddAuctionInfoBean.getActualStartTime(), "yyyy-MM-dd HH:mm"));
        }
        //设置持续时间
        if (mAddAuctionInfoBean.getPerLotDuration() > 0) {
            mTvHoldOnTime.setText(DateUtil.secToTimeString(Integer.parseInt("" + mAddAuctionInfoBean.getPerLotDuration())));
        } else {
            // The default is the second choice, "3分钟", stored as 3 * 60 = 180 seconds. This keeps
            // the bean's hold time from staying at zero.
            mTvHoldOnTime.setText(mLotHoldTime[1]);
            long lotTimelong = Long.parseLong(mLotHoldTime[1].replace("分", "").replaceAll("钟", "")) * 60;
            mAddAuctionInfoBean.setPerLotDuration(lotTimelong);
        }
        //提价延迟和步长
        if (mAddAuctionInfoBean.getPerBidDelayDuration() > 0) {
            mTvPriceDelay.setText(DateUtil.secToTimeString(Integer.parseInt("" + mAddAuctionInfoBean.getPerBidDelayDuration())));
        } else {
            // Delay and step defaults are only display text; packageAuctionBean later parses "30秒"
            // into 30 seconds.
            mTvPriceDelay.setText("30秒");
        }
        if (mAddAuctionInfoBean.getPreBidDuration() > 0) {
            mTvStepTime.setText(DateUtil.secToTimeString(Integer.parseInt("" + mAddAuctionInfoBean.getPreBidDuration()
            )));
        } else {
            mTvStepTime.setText("45秒");
        }
        //设置保证金
        if (mAddAuctionInfoBean.getBidBondAmount() != null && mAddAuctionInfoBean.getBidBondAmount().doubleValue() > 0) {
            mEditBondPrice.setText("¥" + CommonUtil.getDecimalDouble(mAddAuctionInfoBean.getBidBondAmount().doubleValue()));
        }
    }

    @Override
    public AddAuctionPresenter initPresenter() {
        return new AddAuctionPresenter(this);
    }

    @Override
    public void commitSuc(Integer integer) {
        // With the new id stored, a later saveDraft goes through commitEditAuction instead of
        // commitAuction.
        mAddAuctionInfoBean.setId(integer);
        if (isPublishAuction) {
            presenter.commitApply(mAddAuctionInfoBean.getId());
        } else {
            // A draft save finishes with RESULT_DRAFT_OK rather than RESULT_OK, so the caller can
            // tell the two outcomes apart.
            setResult(GlobalContext.RESULT_DRAFT_OK);
            finish();
        }
    }

    @Override
    public void commitFailed(String errMsg) {
        // The loading dialog shown by saveDraft is dismissed on the failure paths; on the success
        // paths the screen finishes instead.
        dismissLoadingDialog();
        showShortToastMsg(errMsg);
    }

    @Override
    public void commitEditAuctionSuc() {
        // Reached after editing an existing record, whose id is already in the bean.
        if (isPublishAuction) {
            presenter.commitApply(mAddAuctionInfoBean.getId());
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void commitEditAuctionFailed(String errMsg) {
        dismissLoadingDialog();
        showShortToastMsg(errMsg);
    }

    @Override
    public void commitApplySuc() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void commitApplyFailed(String msg) {
        dismissLoadingDialog();
        showShortToastMsg(msg);
    }

    @OnClick({R.id.tv_begin_time, R.id.tv_hold_on_time, R.id.tv_save_draft, R.id.tv_commissionPercent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_begin_time:
                if (mLotBeginTimePickerView != null) {
                    mLotBeginTimePickerView.show();
                }
                break;
            case R.id.tv_hold_on_time:
                if (mLotHoldTimePicker != null) {
                    mLotHoldTimePicker.show();
                }
                break;
            case R.id.tv_commissionPercent:
                if (mCommissionPercentPicker != null) {
                    mCommissionPercentPicker.show();
                }
                break;
            case R.id.tv_save_draft:
                // Save draft runs the same validation as publish, then clears isPublishAuction
                // before saving.
                if (packageAuctionBean()) {
                    isPublishAuction = false;
                    saveDraft();
                }
                break;
        }
    }

    /**
     * Shows the loading dialog, then chooses edit or create by the bean's id: a nonzero id means
     * the record already exists.
     */
    private void saveDraft() {
        showLoadingDialog();
        if (mAddAuctionInfoBean.getId() != 0) {
            presenter.commitEditAuction(mAddAuctionInfoBean);
        } else {
            presenter.commitAuction(mAddAuctionInfoBean);
        }
    }


    /**
     * Reformats the bond input on each change. It strips ¥ and commas, cuts the text to six
     * characters unless the value equals 1E06, and rewrites it as ¥ plus
     * CommonUtil.getDecimalDouble. For example, typed "1234567" has length 7 and is cut to
     * "123456".
     */
    private void addTextChange(EditText editText) {
        editText.addTextChangedListener(new MyTextChange() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only when the number of inserted characters differs from the number
                // replaced.
                if (count != before) {
                    String financingStr = editText.getText().toString().replace("¥", "").replace(",", "");
                    try {
                        if (financingStr.length() > 0) {
                            double financingPrice = Double.parseDouble(financingStr);
                            if (financingPrice != 1E06 && financingStr.length() > 6) {
                                financingStr = financingStr.substring(0, 6);
                            }

                            if (financingStr.length() > 0) {
                                editText.setText("¥" + CommonUtil.getDecimalDouble(Double.parseDouble(financingStr)));
                                // Puts the cursor back at the end after the whole text has been
                                // replaced.
                                editText.setSelection(editText.getText().length());
                            }
                        }
                    } catch (NumberFormatException e) {
                        // Input that does not parse as a number is left as typed.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reads the bond field as a BigDecimal, giving 0 when it is empty or unparseable. For example,
     * "¥1,000" becomes "1000" and then 1000.0.
     */
    private BigDecimal getBondBigDecimal() {
        String bondText = mEditBondPrice.getText().toString().replaceAll("¥", "").replaceAll(",", "");
        if (bondText.length() > 0) {
            try {
                return BigDecimal.valueOf(Double.parseDouble(bondText));
            } catch (NumberFormatException e) {
                return new BigDecimal(0);
            }
        } else {
            return new BigDecimal(0);
        }
    }

    private void initPickerView() {
        initTimePicker();
        initCommissionPicker();
    }

    private void initCommissionPicker() {
        // Records the chosen index and shows the chosen percentage text.
        mCommissionPercentPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            mCommissionPosition = options1;
            String tx = Arrays.asList(mCommisstionPercents).get(options1).toString();
            mAddAuctionInfoBean.setBuyerCommissionPercent(0);
            mCommissionPercentTv.setText(tx + PERSENT_TAG);

        }).setLayoutRes(R.layout.pickerview_custom_options, v -> {
            TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
            // The custom layout's finish button sends the selection to the callback through
            // returnData, then closes the dialog.
            tvFinish.setOnClickListener(v1 -> {
                mCommissionPercentPicker.returnData();
                mCommissionPercentPicker.dismiss();
            });
        })
                .isDialog(true)
                .build();
        mCommissionPercentPicker.setPicker(Arrays.asList(mCommisstionPercents));
    }

    private void initTimePicker() {
        // Turns the chosen label into seconds, for example "5分钟" to 300, and stores the value in
        // the bean.
        mLotHoldTimePicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            String tx = Arrays.asList(mLotHoldTime).get(options1).toString();
            long lotTimelong = Long.parseLong(tx.replace("分", "").replaceAll("钟", "")) * 60;
            mAddAuctionInfoBean.setPerLotDuration(lotTimelong);
            mTvHoldOnTime.setText(tx);
        }).setLayoutRes(R.layout.pickerview_custom_options, v -> {
            TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
            tvFinish.setOnClickListener(v1 -> {
                mLotHoldTimePicker.returnData();
                mLotHoldTimePicker.dismiss();
            });
        })
                .isDialog(true)
                .build();
        mLotHoldTimePicker.setPicker(Arrays.asList(mLotHoldTime));
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 5);
        mLotBeginTimePickerView = new LotTimeSelector(this, time -> mTvBeginTime.setText(time),
                DateUtil.getStringByFormat(
                        startDate.getTime(),
                        "yyyy-MM-dd HH:mm"),
                DateUtil.getStringByFormat(
                        endDate.getTime(),
                        "yyyy-MM-dd HH:mm"));
        mLotBeginTimePickerView.setTitle("请选择开拍时间");
        mLotBeginTimePickerView.setIsLoop(false);
        mLotBeginTimePickerView.setMode(LotTimeSelector.MODE.YMDHM);
    }


    /**
     * 组织好拍卖实体对象
     **/
    private boolean packageAuctionBean() {
        if (!TextUtils.isEmpty(mTvBeginTime.getText().toString())) {
            // Appends ":00" so that the picker's minute-precision text matches the yyyy-MM-dd
            // HH:mm:ss format.
            mAddAuctionInfoBean.setActualStartTime(
                    DateUtil.getStringByFormat(
                            mTvBeginTime.getText().toString() + ":00", "yyyy-MM-dd HH:mm:ss"));
            if (DateUtil.getLongByFormatOne(mAddAuctionInfoBean.getActualStartTime()) < System.currentTimeMillis()) {
                showShortToastMsg("起拍时间必须大于当前时间");
                return false;
            }
        } else {
            showShortToastMsg("请选择开拍时间");
            return false;
        }

        if (TextUtils.isEmpty(mTvHoldOnTime.getText().toString())) {
            showShortToastMsg("请选择拍品持续时间");
            return false;
        }

        if (!TextUtils.isEmpty(mTvPriceDelay.getText().toString())) {
            long delay = Long.parseLong(mTvPriceDelay.getText().toString().replace("秒", ""));
            mAddAuctionInfoBean.setPerBidDelayDuration(delay);
        }

        if (!TextUtils.isEmpty(mTvStepTime.getText().toString())) {
            long tilist = Long.parseLong(mTvStepTime.getText().toString().replace("秒", ""));
            mAddAuctionInfoBean.setPreBidDuration(tilist);
        }

        // The bond is always written, as 0 when the field is empty.
        mAddAuctionInfoBean.setBidBondAmount(getBondBigDecimal());
        return true;
    }
}
