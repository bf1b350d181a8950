/*
 * Shows the current live lot's name, starting price, market price, bid step and description in a
 * centered, full-width dialog. ButterKnife binds the views after the layout is set.
 * bindAuctionGood fills them from a WebsocketAuctionGoodInfo and then shows the dialog itself, so
 * callers need no separate show call.
 */
package cn.com.syderix.views.widgets.dialog.live;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.utils.NumberFormatter;

import com.zhenbaoshijie.R;

import zenvavik.bean.websocket.WebsocketAuctionGoodInfo;

/**
 * 直播间当前拍品的价格和介绍。bindAuctionGood 填好内容后显示。
 */
public class LiveShowAuctionGoodDialog extends Dialog {

    @BindView(R.id.tv_init_price)
    TextView mInitPrice;
    @BindView(R.id.tv_market_price)
    TextView mMarketPrice;
    @BindView(R.id.tv_price_step)
    TextView mPriceStep;
    @BindView(R.id.tv_auction_good_detail)
    TextView mAuctionGoodDetail;

    public LiveShowAuctionGoodDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_PopupDialogTheme);
        setContentView(R.layout.dialog_live_show_auction_good);
        // Must come after setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
    }

    public void bindAuctionGood(WebsocketAuctionGoodInfo goodInfo) {
        setTitle(goodInfo.getName());
        // Each price goes through NumberFormatter.formatPrice and is then placed into a
        // format-string resource, which supplies the label around it.
        mInitPrice.setText(String.format(getContext().getString(R.string.timing_init_price_s),
                NumberFormatter.formatPrice(goodInfo.getInitPrice())));
        mMarketPrice.setText(String.format(getContext().getString(R.string.timing_market_price),
                NumberFormatter.formatPrice(goodInfo.getMarketPrice())));
        mPriceStep.setText(String.format(getContext().getString(R.string.timing_add_price_region),
                NumberFormatter.formatPrice(goodInfo.getPriceStep())));
        mAuctionGoodDetail.setText(goodInfo.getRemark());
        show();
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show() so the width and gravity apply to the window that show created,
        // with MATCH_PARENT taking the place of the theme's dialog width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
