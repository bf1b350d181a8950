/*
 * Footer that shows the load-more state with a progress bar and a text. Entering LOADING through
 * setLoadMoreState both updates the views and calls the listener's onLoadMore, so setting that
 * state is itself the load trigger. Tapping the text in DEFAULT or LOAD_FAIL moves to LOADING,
 * which gives a manual retry. Any other state shows the default text, and resetLoadMoreState
 * returns to DEFAULT.
 */
package ptr.ptrview.recyclerview.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import res.AppResources;

public class LoadMoreView extends BaseLoadMoreView implements View.OnClickListener {

	private ProgressBar progressBar;
	private TextView textView;
	private LoadMoreState loadMoreState = LoadMoreState.DEFAULT;
	private LoadMoreListener loadMoreListener;

	public LoadMoreView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public LoadMoreView(Context context) {
		this(context, null);
	}

	public LoadMoreView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initView() {
		inflate(getContext(), AppResources.layout.view_load_more, this);
		progressBar = (ProgressBar) findViewById(AppResources.id.load_more_progress);
		textView = (TextView) findViewById(AppResources.id.load_more_text);
		textView.setOnClickListener(this);
		// This applies the DEFAULT visuals; no listener is set yet, so nothing is triggered.
		setLoadMoreState(loadMoreState);
	}

	@Override
	public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	@Override
	public void setLoadMoreState(LoadMoreState loadMoreState) {
		// When the views are not bound yet, the call returns without storing the state.
		if (progressBar == null || textView == null) {
			return;
		}
		progressBar.setVisibility(loadMoreState == LoadMoreState.LOADING ? VISIBLE : GONE);
		// Stored before the callback, so a state that onLoadMore sets at once is kept.
		this.loadMoreState = loadMoreState;
		// Every call with LOADING calls onLoadMore again, even when the state is already LOADING.
		if (loadMoreState == LoadMoreState.LOADING) {
			textView.setText(AppResources.string.loading);
			if (loadMoreListener != null) {
				loadMoreListener.onLoadMore();
			}
		} else if (loadMoreState == LoadMoreState.LOAD_FAIL) {
			textView.setText(AppResources.string.load_fail);
		} else {
			textView.setText(AppResources.string.load_default);
		}
	}

	@Override
	public void resetLoadMoreState() {
		// The field is set here as well, so the state reads DEFAULT even when setLoadMoreState
		// returns early.
		this.loadMoreState = LoadMoreState.DEFAULT;
		setLoadMoreState(loadMoreState);
	}

	@Override
	public LoadMoreState getLoadMoreState() {
		return loadMoreState;
	}

	@Override
	public void onClick(View v) {
		// Taps are ignored while LOADING or without a listener, so a tap cannot start a second
		// load.
		if (v.getId() == AppResources.id.load_more_text
				&& (loadMoreState == LoadMoreState.DEFAULT || loadMoreState == LoadMoreState.LOAD_FAIL)
				&& loadMoreListener != null) {
			setLoadMoreState(LoadMoreState.LOADING);
		}
	}
}
