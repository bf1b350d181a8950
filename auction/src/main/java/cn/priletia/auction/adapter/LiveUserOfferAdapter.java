/*
 * Binds a sectioned user list for a live room. Header items show their header text. Each member
 * row shows avatar, nickname, bid name, a role flag and a mute checkbox, and clicks on the
 * checkbox go to the item-child click listener.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.MemberInLiveAuctionBean;
import cn.priletia.auction.factory.bean.RegisterType;
import cn.priletia.auction.factory.bean.UserOfferEntity;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播间用户列表（按 code 分组，组头是 code）。每个用户一行：头像、昵称、号牌、主播 / 管理员标记和禁言开关。
 * 禁言开关 tv_user_silent_btn 是 CheckBox，勾选表示已禁言；canMute 为 false 的用户不能操作。
 */
public class LiveUserOfferAdapter extends BaseSectionQuickAdapter<UserOfferEntity, BaseViewHolder> {

    private Context mContext;

    public LiveUserOfferAdapter(Context context, @Nullable List<UserOfferEntity> data) {
        // The first layout is for member rows and the second for section headers.
        super(R.layout.live_user_offer_adapter, R.layout.live_user_offer_adapter_head, data);
        this.mContext = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, UserOfferEntity item) {
        // The header text is taken from the section item as is.
        helper.setText(R.id.tv_user_offer_head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserOfferEntity item) {
        // Member rows carry their data in the entity's t field.
        MemberInLiveAuctionBean member = item.t;
        ImageView avatar = helper.getView(R.id.iv_user_offer_avatar);
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(member.getAvatar()), avatar);
        // A null nickname shows as empty text.
        helper.setText(R.id.tv_user_offer_name, member.getNickname() != null ? member.getNickname() : "");

        // Only anonymous registrations with a non-empty bid name get the number tag appended; any
        // other bid name is shown as stored.
        String bidName = member.getBidName() != null ? member.getBidName() : "";
        // Anonymous bidders are shown by number, tagged as in the live room's chat.
        if (RegisterType.ANONYMOUS == member.getRegType() && !TextUtils.isEmpty(bidName)) {
            bidName = bidName + mContext.getString(R.string.live_chat_number_tag);
        }
        helper.setText(R.id.tv_user_offer_number, bidName);

        // The anchor check comes first, so a member who is both anchor and manager shows only the
        // anchor flag; a member who is neither has the flag hidden.
        if (member.isAnchor()) {
            helper.setGone(R.id.iv_user_offer_flag, true);
            helper.setImageResource(R.id.iv_user_offer_flag, R.mipmap.auction_live_anchor_flag);
        } else if (member.isManager()) {
            helper.setGone(R.id.iv_user_offer_flag, true);
            helper.setImageResource(R.id.iv_user_offer_flag, R.mipmap.auction_live_server_flag);
        } else {
            helper.setGone(R.id.iv_user_offer_flag, false);
        }

        // The checked state and the text both follow isMute and are set on every bind, so a
        // recycled row cannot keep another member's state.
        CheckBox silentBox = helper.getView(R.id.tv_user_silent_btn);
        silentBox.setChecked(member.isMute());
        silentBox.setText(member.isMute() ? "已禁言" : "禁言");
        silentBox.setEnabled(member.isCanMute());
        // Members who cannot be muted have the checkbox both disabled and hidden.
        helper.setGone(R.id.tv_user_silent_btn, member.isCanMute());
        helper.addOnClickListener(R.id.tv_user_silent_btn);
    }
}
