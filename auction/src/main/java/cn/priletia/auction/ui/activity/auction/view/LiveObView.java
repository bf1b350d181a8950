/*
 * Runs an overlay that inflates its layout into a given root view, binds the views, and shows
 * three things: an onlooker count, a user number for anonymous users, and a camera-switch toggle
 * for the anchor. User actions reach the host only through LiveObCallBack, and each callback call
 * is skipped when no callback was given.
 */
package cn.priletia.auction.ui.activity.auction.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.RegisterType;

public class LiveObView {

    private Context mContent;
    private View mRootView;
    private LiveObCallBack mCallBack;

    @BindView(R.id.tv_chat_ob_count)
    TextView mTvChatObCount;
    @BindView(R.id.tv_chat_number)
    TextView mTvChatNumber;
    @BindView(R.id.chat_number_layout)
    LinearLayout mChatNumberLayout;
    @BindView(R.id.live_ob_switch_camera_btn)
    CheckBox mLiveObSwitchCameraBtn;

    public LiveObView(Context content, View rootView, LiveObCallBack callBak){
        mContent = content;
        mRootView = rootView;
        mCallBack = callBak;
        // Inflating with a non-null parent attaches the layout to mRootView and returns that root,
        // so binding searches the whole root. The cast throws if rootView is not a ViewGroup.
        View view = LayoutInflater.from(mContent).inflate(R.layout.live_ob_layout, (ViewGroup) mRootView);
        // Binding must happen before initUI, because initUI dereferences the bound fields.
        ButterKnife.bind(this, view);
        initUI();
    }


    private void initUI() {
        // The count starts at 0, formatted into the live_onlooking_count string. The user-number
        // text stays blank until setUserNumber runs.
        mTvChatObCount.setText(String.format(mContent.getResources().getString(R.string.live_onlooking_count), 0));
        mTvChatNumber.setText("");

        // This fires on every checked change in either direction, so each toggle requests one
        // camera switch. The checked state itself is never read.
        mLiveObSwitchCameraBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mCallBack != null) {
                    mCallBack.onSwitchCamera();
                }
            }
        });
    }


    /**
     * The toggle shows only when both flags are true. For example, isAnchor true with mHasStart
     * false hides it with GONE, so it takes no layout space.
     */
    public void setAnchor(boolean isAnchor, boolean mHasStart) {
        if(isAnchor && mHasStart){
            mLiveObSwitchCameraBtn.setVisibility(View.VISIBLE);
        }else {
            mLiveObSwitchCameraBtn.setVisibility(View.GONE);
        }
    }

    public void setOnLookingCount(int count) {
        mTvChatObCount.setText(String.format(mContent.getResources().getString(R.string.live_onlooking_count), count));
    }

    public void setUserNumber(RegisterType registerType, String userNumber) {
        if(RegisterType.ANONYMOUS == registerType){
            mChatNumberLayout.setVisibility(View.VISIBLE);
            mTvChatNumber.setText(String.format(mContent.getResources().getString(R.string.live_user_number), userNumber));
        }else {
            // INVISIBLE rather than GONE keeps the layout's space reserved, so nearby views do not
            // shift when the number is hidden.
            mChatNumberLayout.setVisibility(View.INVISIBLE);
        }
    }


    public interface LiveObCallBack{

        void onShowUserOfferPop();

        void onSwitchCamera();
    }


    @OnClick(R.id.tv_chat_ob_count)
    public void onViewClicked() {
        if (mCallBack != null) mCallBack.onShowUserOfferPop();
    }
}
