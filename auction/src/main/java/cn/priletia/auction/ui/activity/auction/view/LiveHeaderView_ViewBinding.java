/*
 * Fills a LiveHeaderView's fields from a source view: required child views, theme-resolved
 * drawables and colors, and strings. The constructor does all the lookups at once. unbind() then
 * clears only the view references and drops the target, so the view may be unbound only once.
 */
package cn.priletia.auction.ui.activity.auction.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class LiveHeaderView_ViewBinding<T extends LiveHeaderView> implements Unbinder {
    /**
     * Holds the bound view until unbind(); a null value means the bindings have already been
     * cleared.
     */
    protected T target;

    /**
     * Each required lookup finds the child by id and casts it to the given class. The quoted field
     * name is the text Butter Knife uses in its exception when the id is absent or the type does
     * not match, so a layout lacking any of these ids fails right here in the constructor.
     */
    @UiThread
    public LiveHeaderView_ViewBinding(T target, View source) {
        this.target = target;

        target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", LinearLayout.class);
        target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", LinearLayout.class);
        target.mLayoutGoodsChoose = Utils.findRequiredViewAsType(source, R.id.layout_goods_choose, "field 'mLayoutGoodsChoose'", LinearLayout.class);
        target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
        target.mTvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'mTvGoodsDesc'", TextView.class);
        target.mTvGoodsId = Utils.findRequiredViewAsType(source, R.id.tv_goods_id, "field 'mTvGoodsId'", TextView.class);
        target.mTvGoodsAll = Utils.findRequiredViewAsType(source, R.id.tv_goods_all, "field 'mTvGoodsAll'", TextView.class);
        target.mLiveHeadFinishRemand = Utils.findRequiredViewAsType(source, R.id.live_head_finish_remand, "field 'mLiveHeadFinishRemand'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        target.mStatusControlLayout = Utils.findRequiredViewAsType(source, R.id.status_control_layout, "field 'mStatusControlLayout'", LinearLayout.class);
        target.mIvLiveTitleGoods = Utils.findRequiredViewAsType(source, R.id.iv_live_title_goods, "field 'mIvLiveTitleGoods'", ImageView.class);
        target.mTvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'mTvGoodsNumber'", TextView.class);
        target.mIvExit = Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'mIvExit'", ImageView.class);
        target.mTvLotPriceNo = Utils.findRequiredViewAsType(source, R.id.tv_lot_price_no, "field 'mTvLotPriceNo'", TextView.class);
        target.mLiveHeaderShareBtn = Utils.findRequiredViewAsType(source, R.id.live_header_share_btn, "field 'mLiveHeaderShareBtn'", CheckBox.class);
        target.mLiveObTurnOnLiveBtn = Utils.findRequiredViewAsType(source, R.id.live_header_turn_on_live_btn, "field 'mLiveObTurnOnLiveBtn'", CheckBox.class);
        target.mCheckChatLiveStatus = Utils.findRequiredViewAsType(source, R.id.live_header_switch_live_chat_btn, "field 'mCheckChatLiveStatus'", CheckBox.class);
        // Resources and theme come from the source view's context, so drawables and colors that
        // depend on the theme resolve against the theme that view was inflated with.
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        target.mDrawableWhiteGray = Utils.getDrawable(res, theme, R.drawable.drawable_corners_white_gray);
        target.mDrawableTranslation = Utils.getDrawable(res, theme, R.drawable.drawable_corners_traslation);
        target.mOvalRed = Utils.getDrawable(res, theme, R.drawable.drawable_oval_red);
        target.mOvalGray = Utils.getDrawable(res, theme, R.drawable.drawable_oval_gray);
        target.mOvalYellow = Utils.getDrawable(res, theme, R.drawable.drawable_oval_yellow);
        // Colors are resolved to int values here, once, so a later theme change does not update
        // these fields.
        target.mColorTranslation = Utils.getColor(res, theme, R.color.ph_translation);
        target.mColorChatWhite = Utils.getColor(res, theme, R.color.whites);
        target.mColorChatTextColor = Utils.getColor(res, theme, R.color.ph_text_color);
        target.mColorChatWhiteLight = Utils.getColor(res, theme, R.color.ph_whiter_light);
        target.mColorChatYellowGray = Utils.getColor(res, theme, R.color.ph_yellow_gray);
        target.mColorChatBg = Utils.getColor(res, theme, R.color.ph_gray_F3F3F3);
        target.mCountdownLiveColor = Utils.getColor(res, theme, R.color.ph_yellow_gray_white);
        target.mCountdownChatColor = Utils.getColor(res, theme, R.color.ph_yellow_gray);
        // Strings need no theme, so they are read straight from the resources.
        target.mLiveEnd = res.getString(R.string.live_end);
        target.mLiveStartTime = res.getString(R.string.live_start_time);
        target.mLiveNext = res.getString(R.string.live_next);
        target.mLiveOver = res.getString(R.string.live_voer);
        target.mBeginPrice = res.getString(R.string.live_begin_price);
    }

    /**
     * Only the view references are nulled; the drawables, colors and strings stay assigned on the
     * target because they hold no view.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time lands here and throws, because the end of the first call
        // cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLayoutTitle = null;
        target.mLayoutHeader = null;
        target.mLayoutGoodsChoose = null;
        target.mTvGoodsName = null;
        target.mTvGoodsDesc = null;
        target.mTvGoodsId = null;
        target.mTvGoodsAll = null;
        target.mLiveHeadFinishRemand = null;
        target.mTvEndTime = null;
        target.mStatusControlLayout = null;
        target.mIvLiveTitleGoods = null;
        target.mTvGoodsNumber = null;
        target.mIvExit = null;
        target.mTvLotPriceNo = null;
        target.mLiveHeaderShareBtn = null;
        target.mLiveObTurnOnLiveBtn = null;
        target.mCheckChatLiveStatus = null;

        // Dropping the target releases this binding's hold on the view and arms the guard above
        // for any repeated call.
        this.target = null;
    }
}
