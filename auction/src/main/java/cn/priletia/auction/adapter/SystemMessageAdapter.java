/*
 * Shows system messages in a list, with an edit mode in which rows can be ticked for deletion.
 * Each row's tick is stored on its bean as the delete flag. convert, the click handlers,
 * seletcAll, getSelectedId and deleteItem all read or write that same flag. getSelectedId must be
 * read before deleteItem, because deleteItem removes the ticked rows and then clears the flags.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.SystemMessageViewHolder;
import cn.priletia.auction.factory.bean.JPushBaseInfoBean;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<JPushBaseInfoBean, SystemMessageViewHolder> {

    /**
     * When true, rows show their checkbox and a tap toggles the selection instead of opening the
     * message link.
     */
    private boolean mEdite = false;

    private String SEPERATE = ",";

    private Context mContext;

    public SystemMessageAdapter(@Nullable List<JPushBaseInfoBean> data, Context context) {
        super(R.layout.system_message_item_view, data);
        mContext = context;
    }

    @Override
    protected void convert(SystemMessageViewHolder helper, JPushBaseInfoBean item) {
        helper.msgContent.setText(item.getContent());
        helper.nameTv.setText(item.getTitle());
        helper.mTime.setText(DateUtil.fromToday(item.getSendTime()));
        // The stored flag is applied first so edit mode shows the current selection; outside edit
        // mode the box is then unchecked and hidden.
        helper.mCheckeTv.setChecked(item.isDelete());
        if (mEdite) {
            helper.mCheckeTv.setVisibility(View.VISIBLE);
        } else {
            helper.mCheckeTv.setChecked(false);
            helper.mCheckeTv.setVisibility(View.GONE);
        }
        // The checkbox listener ignores taps outside edit mode, where the box is hidden.
        helper.mCheckeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEdite) {
                    clickcheckBox(item, helper);
                }
            }
        });
        // A row tap opens the message's link with its title outside edit mode, and toggles the
        // row's selection in edit mode.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mEdite) {
                   CommonUtil.parseUrl(mContext,item.getLinkUrl(),item.getTitle());
                } else {
                    clickcheckBox(item, helper);
                }
            }
        });
    }

    /**
     * Flips the bean's flag and mirrors it onto the visible checkbox without rebinding the list.
     */
    private void clickcheckBox(JPushBaseInfoBean item, SystemMessageViewHolder helper) {
        item.setDelete(!item.isDelete());
        helper.mCheckeTv.setChecked(item.isDelete());
    }

    /**
     * Leaving edit mode clears every selection; either way the whole list is rebound so the
     * checkboxes appear or disappear.
     */
    public void setEdite(boolean edite) {
        this.mEdite = edite;
        if (!edite) {
            for (JPushBaseInfoBean itemdata :
                    getData()) {
                itemdata.setDelete(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Joins the ids of flagged rows with the separator and drops the trailing one, so ids 3 and 7
     * give "3,7," and then "3,7"; with nothing flagged it returns an empty string.
     */
    public String getSelectedId() {
        StringBuilder stringBuilder = new StringBuilder();
        for (JPushBaseInfoBean jPushBaseInfoBean : getData()) {
            if (jPushBaseInfoBean.isDelete()) {
                stringBuilder.append(jPushBaseInfoBean.getId() + SEPERATE);
            }
        }
        String ids = stringBuilder.toString();
        if (!TextUtils.isEmpty(ids) && ids.length() > SEPERATE.length()) {
            return ids.substring(0, ids.length() - SEPERATE.length());
        }
        return "";
    }

    public void seletcAll() {
        for (JPushBaseInfoBean baseInfoBean : getData()) {
            baseInfoBean.setDelete(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Flagged rows are collected first and removed afterwards, so the list is not changed while it
     * is being iterated; leaving edit mode then refreshes the list.
     */
    public void deleteItem() {
        List<JPushBaseInfoBean> removeList = new ArrayList<>();
        for (JPushBaseInfoBean jPushBaseInfoBean : getData()) {
            if (jPushBaseInfoBean.isDelete()) {
                removeList.add(jPushBaseInfoBean);
            }
        }
        getData().removeAll(removeList);
        setEdite(false);
    }
}
