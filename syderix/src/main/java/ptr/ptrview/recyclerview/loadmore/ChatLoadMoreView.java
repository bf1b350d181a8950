/*
 * Shows a chat loading row: it inflates view_chat_load_more and adds it at full width, half the
 * header_height dimension tall, with chat_progress_margin above and below.
 */
package ptr.ptrview.recyclerview.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import res.AppResources;

public class ChatLoadMoreView extends RelativeLayout {

	public ChatLoadMoreView(Context context) {
		this(context, null);
	}

	public ChatLoadMoreView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChatLoadMoreView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		// Inflating without attaching lets the view be added with the custom layout params below.
		View view = LayoutInflater.from(getContext()).inflate(AppResources.layout.view_chat_load_more, this, false);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) getResources().getDimension(AppResources.dimen.header_height) / 2);
		lp.topMargin = lp.bottomMargin = (int) getResources().getDimension(AppResources.dimen.chat_progress_margin);
		addView(view, lp);
	}
}
