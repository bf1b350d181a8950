/*
 * Binds the views of a live speak panel into a LiveSpeakView target and routes clicks on nine of
 * them to the target's single onViewClicked method. It also reads four colours and one string from
 * resources into the target. The constructor looks everything up once against the given source
 * view, and it keeps each clickable view in a private field here. unbind reverses the work: it
 * nulls the target's seventeen view fields, detaches the nine listeners through the private
 * fields, and drops the target, so it can succeed only once.
 */
package cn.priletia.auction.ui.activity.auction.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

public class LiveSpeakView_ViewBinding<T extends LiveSpeakView> implements Unbinder {
	/**
	 * Holds the bound object until unbind sets it to null; that null is how a repeated unbind is
	 * detected.
	 */
	protected T target;

	/**
	 * Each view field in this class keeps a clickable view so that unbind can clear its listener
	 * after the target's own fields have been nulled.
	 */
	private View view2131296862;

	private View view2131296867;

	private View view2131296865;

	private View view2131296866;

	private View view2131296860;

	private View view2131296857;

	private View view2131296856;

	private View view2131296859;

	private View view2131296661;

	@UiThread
	public LiveSpeakView_ViewBinding(final T target, View source) {
		this.target = target;

		// Reused for each clickable lookup, so it only ever holds the most recent view until that
		// view is stored in its own field.
		View view;
		target.mLiveSpeakChatBondPrice = Utils.findRequiredViewAsType(source, R.id.live_speak_chat_bond_price, "field 'mLiveSpeakChatBondPrice'", TextView.class);
		// Clickable views are looked up as plain views first and then cast into the target field,
		// so the same instance both fills the field and receives the listener.
		view = Utils.findRequiredView(source, R.id.live_speak_chat_bond_frame, "field 'mLiveSpeakChatBondFrame' and method 'onViewClicked'");
		target.mLiveSpeakChatBondFrame = Utils.castView(view, R.id.live_speak_chat_bond_frame, "field 'mLiveSpeakChatBondFrame'", LinearLayout.class);
		view2131296862 = view;
		// ButterKnife's debouncing listener ignores a click that arrives before the previous one
		// has been released on the next main-loop pass, so a quick double tap reaches
		// onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All nine listeners call the same method, so the target must tell the sources
				// apart by the clicked view's id.
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.live_speak_chat_to_bid_btn, "field 'mLiveSpeakChatToBidBtn' and method 'onViewClicked'");
		target.mLiveSpeakChatToBidBtn = Utils.castView(view, R.id.live_speak_chat_to_bid_btn, "field 'mLiveSpeakChatToBidBtn'", TextView.class);
		view2131296867 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Views without a click method, such as this input, are bound in one typed step; the
		// layout view must be a ClearEditText or the cast fails.
		target.mLiveSpeakChatInputEdit = Utils.findRequiredViewAsType(source, R.id.live_speak_chat_input_edit, "field 'mLiveSpeakChatInputEdit'", ClearEditText.class);
		view = Utils.findRequiredView(source, R.id.live_speak_chat_select_image_btn, "field 'mLiveSpeakChatSelectImageBtn' and method 'onViewClicked'");
		target.mLiveSpeakChatSelectImageBtn = Utils.castView(view, R.id.live_speak_chat_select_image_btn, "field 'mLiveSpeakChatSelectImageBtn'", ImageView.class);
		view2131296865 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.live_speak_chat_send_msg_btn, "field 'mLiveSpeakChatSendMsgBtn' and method 'onViewClicked'");
		target.mLiveSpeakChatSendMsgBtn = Utils.castView(view, R.id.live_speak_chat_send_msg_btn, "field 'mLiveSpeakChatSendMsgBtn'", TextView.class);
		view2131296866 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The chat bar and, further down, the bid bar and speak layout are bound as LinearLayouts
		// with no listener.
		target.mLiveSpeakChatBar = Utils.findRequiredViewAsType(source, R.id.live_speak_chat_bar, "field 'mLiveSpeakChatBar'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.live_speak_bid_to_chat_btn, "field 'mLiveSpeakBidToChatBtn' and method 'onViewClicked'");
		target.mLiveSpeakBidToChatBtn = Utils.castView(view, R.id.live_speak_bid_to_chat_btn, "field 'mLiveSpeakBidToChatBtn'", TextView.class);
		view2131296860 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.live_speak_bid_price_down_btn, "field 'mLiveSpeakBidPriceDownBtn' and method 'onViewClicked'");
		target.mLiveSpeakBidPriceDownBtn = Utils.castView(view, R.id.live_speak_bid_price_down_btn, "field 'mLiveSpeakBidPriceDownBtn'", TextView.class);
		view2131296857 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mLiveSpeakBidEdit = Utils.findRequiredViewAsType(source, R.id.live_speak_bid_edit, "field 'mLiveSpeakBidEdit'", EditText.class);
		view = Utils.findRequiredView(source, R.id.live_speak_bid_price_add_btn, "field 'mLiveSpeakBidPriceAddBtn' and method 'onViewClicked'");
		target.mLiveSpeakBidPriceAddBtn = Utils.castView(view, R.id.live_speak_bid_price_add_btn, "field 'mLiveSpeakBidPriceAddBtn'", TextView.class);
		view2131296856 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mLiveSpeakBidPriceFrame = Utils.findRequiredViewAsType(source, R.id.live_speak_bid_price_frame, "field 'mLiveSpeakBidPriceFrame'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.live_speak_bid_price_send_btn, "field 'mLiveSpeakBidPriceSendBtn' and method 'onViewClicked'");
		target.mLiveSpeakBidPriceSendBtn = Utils.castView(view, R.id.live_speak_bid_price_send_btn, "field 'mLiveSpeakBidPriceSendBtn'", TextView.class);
		view2131296859 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mLiveSpeakBidBar = Utils.findRequiredViewAsType(source, R.id.live_speak_bid_bar, "field 'mLiveSpeakBidBar'", LinearLayout.class);
		target.mLayoutSpeak = Utils.findRequiredViewAsType(source, R.id.layout_speak, "field 'mLayoutSpeak'", LinearLayout.class);
		target.mAudioBtn = Utils.findRequiredViewAsType(source, R.id.audioRecord, "field 'mAudioBtn'", TextView.class);
		// This binding ties id intput_voice to field voiveImg, so renaming either in the layout or
		// in the target needs the same change here.
		view = Utils.findRequiredView(source, R.id.intput_voice, "field 'voiveImg' and method 'onViewClicked'");
		target.voiveImg = Utils.castView(view, R.id.intput_voice, "field 'voiveImg'", ImageView.class);
		view2131296661 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		// Colours and the string are resolved once, using the source context's theme, and stored
		// as plain values; a later theme or configuration change does not update them.
		Context context = source.getContext();
		Resources res = context.getResources();
		Resources.Theme theme = context.getTheme();
		target.mColorTranslation = Utils.getColor(res, theme, R.color.ph_translation);
		target.mColorChatWhite = Utils.getColor(res, theme, R.color.ph_white);
		target.mColorPriceBack = Utils.getColor(res, theme, R.color.black);
		target.mColorPriceRed = Utils.getColor(res, theme, R.color.ph_red);
		target.mSpace = res.getString(R.string.chat_space);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// The first unbind sets target to null at its end, so a second call throws here instead of
		// touching the nulled fields.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");

		// Only view fields are cleared; the four colour ints and mSpace stay set on the target.
		target.mLiveSpeakChatBondPrice = null;
		target.mLiveSpeakChatBondFrame = null;
		target.mLiveSpeakChatToBidBtn = null;
		target.mLiveSpeakChatInputEdit = null;
		target.mLiveSpeakChatSelectImageBtn = null;
		target.mLiveSpeakChatSendMsgBtn = null;
		target.mLiveSpeakChatBar = null;
		target.mLiveSpeakBidToChatBtn = null;
		target.mLiveSpeakBidPriceDownBtn = null;
		target.mLiveSpeakBidEdit = null;
		target.mLiveSpeakBidPriceAddBtn = null;
		target.mLiveSpeakBidPriceFrame = null;
		target.mLiveSpeakBidPriceSendBtn = null;
		target.mLiveSpeakBidBar = null;
		target.mLayoutSpeak = null;
		target.mAudioBtn = null;
		target.voiveImg = null;

		// Listeners are removed through the stored views because the target's fields were just set
		// to null.
		view2131296862.setOnClickListener(null);
		view2131296862 = null;
		view2131296867.setOnClickListener(null);
		view2131296867 = null;
		view2131296865.setOnClickListener(null);
		view2131296865 = null;
		view2131296866.setOnClickListener(null);
		view2131296866 = null;
		view2131296860.setOnClickListener(null);
		view2131296860 = null;
		view2131296857.setOnClickListener(null);
		view2131296857 = null;
		view2131296856.setOnClickListener(null);
		view2131296856 = null;
		view2131296859.setOnClickListener(null);
		view2131296859 = null;
		view2131296661.setOnClickListener(null);
		view2131296661 = null;

		// Clearing the target last is what arms the repeated-unbind check above.
		this.target = null;
	}
}
