/*
 * Bid entry panel for a live auction. The minus and plus buttons move the amount in the edit field
 * around the latest price and the price step, which the caller sets with setNowPrice and
 * setPriceStep. A text watcher reformats typed amounts, with lastText shared between its
 * callbacks. The confirm button asks in a dialog before passing the parsed price to the
 * BidListener. Both values start at zero, so the setters should run before the buttons are used.
 */
package cn.com.syderix.views.widgets.live;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.utils.DialogUtils;
import cn.com.syderix.utils.Logger2;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.ToastUtils;

import com.zhenbaoshijie.R;

public class BidView extends LinearLayout {

  private static final String TAG = BidView.class.getSimpleName();

  @BindView(R.id.iv_sub)
  ImageView mSub;
  @BindView(R.id.iv_add)
  ImageView mAdd;
  @BindView(R.id.tv_bid)
  EditText  mBid;
  @BindView(R.id.btn_sure)
  Button    mSure;

  private double nowPrice;
  private double priceStep;

  /**
   * Last trimmed text seen by the watcher. Because setText re-enters the watcher, comparing the
   * reformatted text with this value is what ends the recursion once formatting is stable.
   */
  private String lastText = "";

  public BidView(Context context) {
    super(context);
    initView(context);
  }

  public BidView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public BidView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    View root = inflate(context, R.layout.view_bid, this);
    ButterKnife.bind(this, root);
    // The field starts at "0", which the plus button treats as at or below the latest price.
    mBid.setText("0");
    mSub.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        //出价不能低于最新价格加一次加价幅度
        double init =
            NumberFormatter.parsePrice(mBid.getText().toString().trim());
        // The minimum bid is nowPrice + priceStep. With price 100 and step 10, a field of 90
        // becomes 110, 110 shows a toast, 115 drops to 110 and 150 drops to 140.
        if (init < nowPrice + priceStep){
          mBid.setText(NumberFormatter.formatPrice(nowPrice + priceStep));
        }else if (init == nowPrice + priceStep) {
          ToastUtils.show(R.string.live_bid_cannot_sub);
        }else if (init > nowPrice + priceStep && init <= nowPrice + priceStep * 2) {
          mBid.setText(NumberFormatter.formatPrice(nowPrice + priceStep));
        }else {
          mBid.setText(NumberFormatter.formatPrice(init - priceStep));
        }
      }
    });
    mAdd.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        double init =
            NumberFormatter.parsePrice(mBid.getText().toString().trim());
        // With price 100 and step 10, a field of 0 or 100 jumps to 110, while 110 becomes 120. Any
        // value above the price just gains one step.
        if (init <= nowPrice){
          mBid.setText(NumberFormatter.formatPrice(nowPrice + priceStep));
        }else {
          mBid.setText(NumberFormatter.formatPrice( init + priceStep));
        }
      }
    });

    mBid.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence input, int start, int count, int after) {
        // The pre-change text is recorded only when the field no longer matches lastText, so after
        // a reformat the value set in onTextChanged is kept.
        if (!mBid.getText().toString().trim().equals(lastText)) {
          if (input == null) {
            lastText = "";
            Logger2.log(TAG, "beforeTextChanged input = null");
          } else {
            Logger2.log(TAG, "beforeTextChanged input = " + input.toString());
            lastText = input.toString();
          }
        }
      }

      @Override
      public void onTextChanged(CharSequence input, int start, int before, int count) {
        if (input == null) {
          Logger2.log(TAG, "onTextChanged input = null");
        } else {
          Logger2.log(TAG, "onTextChanged input = " + input.toString());
          double result =
              NumberFormatter.parseAmount(mBid.getText().toString().trim());
          // Only a nonzero parsed amount is reformatted; otherwise the typed text stays as is.
          if (result != 0) {
            String text = NumberFormatter.formatPrice(result);
            Logger2.log(TAG, "onTextChanged after = " + text);
            // setText is skipped when the formatted text equals lastText. This is the base case
            // that stops the recursive watcher calls.
            if (!TextUtils.isEmpty(text) && !lastText.equals(text)) {
              mBid.setText(text);
              // The caret is moved to the end, because setText resets the selection and typing
              // would otherwise continue at the start.
              mBid.setSelection(text.length());
            }
          }
          // Storing the current text gives the next change, or the nested call, a baseline to
          // compare against.
          lastText = mBid.getText().toString().trim();
        }
      }

      @Override
      public void afterTextChanged(Editable input) {
        if (input == null) {
          Logger2.log(TAG, "afterTextChanged input = null");
        } else {
          Logger2.log(TAG, "afterTextChanged input = " + input.toString());
        }
      }
    });
  }

  //设置当前拍卖商品的最新价格
  public void setNowPrice(double nowPrice) {
    this.nowPrice = nowPrice;
  }

  //设置当前拍卖商品的加价幅度
  public void setPriceStep(double priceStep) {
    this.priceStep = priceStep;
  }

  //起拍价暂不使用
  public void setInitPrice(double initPrice){

  }

  @OnClick(R.id.btn_sure)
  void sure() {
    // The text is captured when the tap happens, so the confirmed price matches what the dialog
    // displayed even if the field changes meanwhile.
    final String text = mBid.getText().toString().trim();
    String content = String.format(getContext().getString(R.string.bid_sure_content),
        text);
    // The listener passed last parses the captured text as a price and reports it.
    DialogUtils.showDialog(getContext(), "", content, null, new OnClickListener() {
      @Override
      public void onClick(View v) {
        // With no BidListener set, confirming does nothing.
        if (listener != null) {
          listener.onBidConfirmed(NumberFormatter.parsePrice(text));
        }
      }
    });
  }

  private BidListener listener;

  public void setBidListener(BidListener listener) {
    this.listener = listener;
  }

  @OnClick(R.id.view_close)
  void close() {
    // Only the visibility changes; the prices, the text and the listener are kept for the next
    // time the panel is shown.
    this.setVisibility(View.GONE);
  }

  /**
   * A click handler on the panel body makes it consume taps, so they don't reach the views beneath
   * it.
   */
  @OnClick(R.id.ll_bid)
  void doNothing() {
    //do nothing
  }

  /**
   * The edit field is left untouched, so only the buttons follow this flag.
   */
  public void setButtonsEnabled(boolean isEnabled) {
    mSure.setEnabled(isEnabled);
    mSub.setEnabled(isEnabled);
    mAdd.setEnabled(isEnabled);
  }

  public interface BidListener {
    void onBidConfirmed(double price);
  }
}
