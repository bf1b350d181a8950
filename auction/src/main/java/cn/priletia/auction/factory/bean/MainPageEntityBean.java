/*
 * Wraps home-page entries for a sectioned list, either as a header row with a title or as a
 * content row holding a HomeAuctionItemBean.
 */
package cn.priletia.auction.factory.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MainPageEntityBean extends SectionEntity<HomeAuctionItemBean> {

    private String mHeader;

    public MainPageEntityBean(boolean isHeader, String header) {
        super(isHeader, header);
        mHeader = header;
    }

    public MainPageEntityBean(HomeAuctionItemBean t) {
        super(t);
    }

    /**
     * Another bean counts as equal when its isHeader is set and its header text equals mHeader;
     * every other case defers to SectionEntity's equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof MainPageEntityBean) {
            MainPageEntityBean theBean = (MainPageEntityBean) obj;
            if (theBean.isHeader) {
                if (theBean.header.equals(mHeader)) {
                    return true;
                } else {
                    return super.equals(obj);
                }
            } else {
                return super.equals(obj);
            }
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        if (mHeader != null) return mHeader.hashCode();
        return super.hashCode();
    }
}
