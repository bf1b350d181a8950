/*
 * Inflates the chat content layout into the given root and binds the chat list to it; nothing else
 * is set up.
 */
package cn.priletia.auction.ui.activity.auction.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;

public class LiveChatView {
    @BindView(R.id.recycler_chat_list)
    RecyclerView mRecyclerChatList;
    private Context mContent;
    private View mRootView;
    public LiveChatView(Context context, View rootView){
        mContent = context;
        mRootView = rootView;
        // With a non-null root, inflate attaches the layout and returns that root, so binding
        // searches the whole root tree for the list.
        ButterKnife.bind(this, LayoutInflater.from(mContent).inflate(R.layout.live_chat_content_layout, (ViewGroup) mRootView));
    }
}
