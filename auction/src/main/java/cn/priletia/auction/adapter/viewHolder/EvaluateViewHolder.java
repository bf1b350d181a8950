/*
 * Holds the views of one evaluation row: name, time, a rating bar, a rounded image, product name,
 * deal time, content text and a content container. The fields are public, so any class can read or
 * replace them, and the constructor binds them through ButterKnife.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class EvaluateViewHolder extends BaseViewHolder {
    @BindView(R.id.evalute_name)
    public TextView nameTv;
    @BindView(R.id.evalute_time)
    public TextView timeTv;
    @BindView(R.id.rb)
    public RatingBar ratingBar;
    @BindView(R.id.pro_img)
    public RoundedImageView proImg;
    @BindView(R.id.pro_name)
    public TextView proName;
    @BindView(R.id.deal_time)
    public TextView dealTime;
    @BindView(R.id.evalute_cotent)
    public TextView evaluteContent;
    @BindView(R.id.content_layout)
    public View proView;

    public EvaluateViewHolder(View itemView) {
        super(itemView);
        // bind fills all eight annotated fields from itemView before the constructor returns.
        ButterKnife.bind(this, itemView);
    }
}
