package cn.com.syderix.fragments.timing;

import java.util.List;

import zenvavik.bean.TimingBidInfo;

/**
 * 限时拍界面的竞价更新，由 TimingActivity 推给各个 fragment
 */
public interface TimingBidListener {

    /**
     * 整个竞价列表变化（加载完成、商品切换、取消出价），最新的在前
     */
    void onBidListChanged(List<TimingBidInfo> bids);

    /**
     * 新出价，bidCount 为竞价总数
     */
    void onBidAdded(TimingBidInfo bid, int bidCount);

    /**
     * 围观人数变化
     */
    void onLookersChanged(long lookersCount);
}
