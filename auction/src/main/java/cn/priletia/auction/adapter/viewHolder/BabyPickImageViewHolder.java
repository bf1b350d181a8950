/*
 * Holds seven child views of one picked-image tile, found once by id in the constructor so binds
 * do not search the tree again: a parent layout, a background layout, a text label, the image, and
 * a status layout with a progress bar and a failure image.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priletia.auction.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class BabyPickImageViewHolder extends BaseViewHolder {
    RelativeLayout mLayoutParent;
    RelativeLayout mUploadBg;
    TextView mTvDelete;
    ImageView mIvLot;
    RelativeLayout mStatusLayout;
    ProgressBar mProgressUpload;
    ImageView mIvFailed;

    /**
     * Uses plain findViewById, so a missing id leaves its field null rather than throwing, and a
     * view of the wrong type fails with ClassCastException at the assignment.
     */
    public BabyPickImageViewHolder(View view) {
        super(view);
        mLayoutParent = view.findViewById(R.id.layout_parent);
        mUploadBg = view.findViewById(R.id.upload_bg);
        mTvDelete = view.findViewById(R.id.tv_delete);
        mIvLot = view.findViewById(R.id.iv_lot);
        mStatusLayout = view.findViewById(R.id.status_layout);
        mProgressUpload = view.findViewById(R.id.progress_upload);
        mIvFailed = view.findViewById(R.id.iv_failed);
    }
}
