/*
 * Shows the live state of an auction good as one of three panels plus a start-time text, and
 * forwards taps on its two buttons to a listener set by the owner. updateStatus picks the panel
 * and the text from a status code and a start time. The click methods are wired through
 * ButterKnife when init binds the layout.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.MainApplication;
import cn.com.syderix.utils.TimeFormatter;

import com.zhenbaoshijie.R;

/**
 *  设置提醒
 */
public class AuctionGoodLiveStatusView extends LinearLayout {
    @BindView(R.id.ll_live)
    LinearLayout mLlLive;

    @BindView(R.id.ll_set_alert)
    LinearLayout mLlSetAlert;

    @BindView(R.id.tv_start_time)
    TextView mStartTime;

    @BindView(R.id.tv_auction_stop)
    TextView mTvAuctionStop;

    private LiveStatusListener mListener;

    public AuctionGoodLiveStatusView(Context context) {
        super(context);
        init(context);
    }

    public AuctionGoodLiveStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuctionGoodLiveStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View v = inflate(context, R.layout.view_auction_good_live_status, this);
        ButterKnife.bind(this,v);
    }

    /**
     *
     * @param status 10 正在拍卖, 3 未开始, 100/101 已结束
     * @param startTime 开始时间
     */
    public void updateStatus(String status,String startTime){
        // Each panel is visible only for its own status, so a status outside 10, 3, 100 and 101
        // hides all three.
        mLlLive.setVisibility("10".equals(status)?VISIBLE:GONE);
        mLlSetAlert.setVisibility("3".equals(status)?VISIBLE:GONE);
        mTvAuctionStop.setVisibility("100".equals(status)||"101".equals(status)?VISIBLE:GONE);
        String timeText = TimeFormatter.getStartStatusText(startTime);
        // The computed text is kept unless it is empty or equals the home_has_stop string. In
        // either of those cases the fixed "即将开始" text is shown instead.
        if(!TextUtils.isEmpty(timeText)&&!MainApplication.getInstance().getString(R.string.home_has_stop).equals(timeText)){
            mStartTime.setText(timeText);
        }else{
            mStartTime.setText("即将开始");
        }

    }

    @OnClick(R.id.tv_goto_live)
    void gotoLive(){
        // Taps before setLiveListener is called, or after it is given null, do nothing.
        if(mListener!=null){
            mListener.onGotoLive();
        }
    }

    @OnClick(R.id.tv_set_alert)
    void setAlert(){
        if(mListener!=null){
            mListener.onSetAlert();
        }
    }

    public void setLiveListener(LiveStatusListener listener){
        mListener = listener;
    }

    public interface LiveStatusListener{
        void onGotoLive();
        void onSetAlert();
    }
}
