/*
 * Shows the user's main page layout and binds its views; tapping the avatar opens
 * UserInfoActivity.
 */
package cn.priletia.auction.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;

import com.quamelia.core.UIActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserMainActivity extends UIActivity {


    /**
     * Avatar image; it is also the tap target that opens the profile screen.
     */
    @BindView(R.id.user_icon_circle)
    CircleImageView mUserIconCircle;
    @BindView(R.id.user_name_tv)
    TextView mUserNameTv;
    @BindView(R.id.user_identification_tv)
    TextView mUserIdentificationTv;
    @BindView(R.id.user_my_assents_tv)
    TextView mUserMyAssentsTv;
    @BindView(R.id.user_my_assents_layout)
    LinearLayout mUserMyAssentsLayout;
    @BindView(R.id.user_my_assure_layout)
    LinearLayout mUserMyAssureLayout;
    @BindView(R.id.user_my_cash_layout)
    LinearLayout mUserMyCashLayout;
    @BindView(R.id.user_my_competes_tv)
    TextView mUserMyCompetesTv;
    @BindView(R.id.user_my_collection_tv)
    TextView mUserMyCollectionTv;
    @BindView(R.id.user_my_topic_tv)
    TextView mUserMyTopicTv;
    @BindView(R.id.user_my_communion_tv)
    TextView mUserMyCommunionTv;
    @BindView(R.id.user_level_tv)
    TextView mUserLevelTv;

    @Override
    public int setLayout() {
        return R.layout.user_main_activity;
    }

    @Override
    public void initView() {
        // The @BindView fields stay null until this call builds UserMainActivity_ViewBinding and
        // fills them.
        ButterKnife.bind(this);
    }

    /**
     * Dispatches on the tapped view's id; the avatar id starts UserInfoActivity.
     */
    @OnClick({R.id.user_icon_circle, R.id.user_my_order_tv, R.id.user_pay_wait_tv, R.id.user_send_wait_tv
            , R.id.user_accept_wait_tv, R.id.user_assess_wait_tv, R.id.user_customer_service_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_icon_circle:
                startActivity(UserInfoActivity.class);
                break;
        }
    }

}
