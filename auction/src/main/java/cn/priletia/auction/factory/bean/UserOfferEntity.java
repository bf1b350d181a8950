/*
 * Wraps MemberInLiveAuctionBean items and section headers for a sectioned list in
 * BaseRecyclerViewAdapterHelper.
 */
package cn.priletia.auction.factory.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class UserOfferEntity extends SectionEntity<MemberInLiveAuctionBean> {


    /**
     * Set only by the header constructor, so it stays null for item entities.
     */
    private String mHeader;

    public UserOfferEntity(boolean isHeader, String header) {
        super(isHeader, header);
        mHeader = header;
    }

    public UserOfferEntity(MemberInLiveAuctionBean bean) {
        super(bean);
    }

    /**
     * Returns true when obj is a header whose text equals this entity's mHeader, without checking
     * whether this entity is itself a header. Every other case falls back to the superclass.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null){
            return false;
        }
        if (obj instanceof UserOfferEntity){
            UserOfferEntity o = (UserOfferEntity) obj;
            if (o.isHeader && o.header.equals(mHeader)){
                return true;
            }else {
                return super.equals(obj);
            }
        }else {
            return super.equals(obj);
        }
    }
}
