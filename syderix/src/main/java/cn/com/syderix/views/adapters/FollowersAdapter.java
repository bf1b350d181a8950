/*
 * Lists users as rows with an avatar, a name, a level line and a follow button. onCreateViewHolder
 * inflates the row layout, and the holder's constructor binds its views through ButterKnife.
 * bindData then fills them from one UserDetailInfo.
 */
package cn.com.syderix.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.views.widgets.CircleImageView;

import com.zhenbaoshijie.R;

import java.util.List;

import zenvavik.bean.UserDetailInfo;

public class FollowersAdapter extends BaseRecyclerAdapter {
    public FollowersAdapter(List list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public FollowersViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_followers, parent, false);
        return new FollowersViewHolder(view);
    }

    class FollowersViewHolder extends BaseViewHolder {
        private Context context;
        @BindView(R.id.civ_head)
        CircleImageView mHead;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_level)
        TextView mLevel;
        @BindView(R.id.tv_follow)
        TextView mFollow;

        public FollowersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Kept for the image loader and for the follower_level string in bindData.
            context = itemView.getContext();
        }

        @Override
        public void bindData(Object o) {
            // Throws ClassCastException if the object is not a UserDetailInfo.
            UserDetailInfo userDetailInfo = (UserDetailInfo) o;
            // The avatar goes through loadAvatar rather than loadImage, unlike the goods lists.
            ImageLoader.with(context).loadAvatar(userDetailInfo.getImage()).into(mHead);
            mName.setText(userDetailInfo.getUserName());
            // The user's level is the single argument to the follower_level pattern.
            mLevel.setText(String.format(context.getString(R.string.follower_level),
                    userDetailInfo.getLevel()));
            // Each bind sets a new listener, which replaces the one left from the holder's
            // previous user.
            mFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
