package cn.priletia.auction.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * An auction session as /self/shop/auction/addInit and /self/shop/auction/editInit return it for the
 * session form: its fields as saved and the lots already chosen. Durations are in seconds.
 */
public class AddAuctionPreviewBean implements Serializable {

    private long id;
    private String name;
    private String desc;
    private String icon;
    private String actualStartTime;
    private BigDecimal bidBondAmount;
    private long perLotDuration;
    private long preBidDuration;
    private long perBidDelayDuration;
    private List<ShopLotItemBean> lotList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public BigDecimal getBidBondAmount() {
        return bidBondAmount;
    }

    public long getPerLotDuration() {
        return perLotDuration;
    }

    public long getPreBidDuration() {
        return preBidDuration;
    }

    public long getPerBidDelayDuration() {
        return perBidDelayDuration;
    }

    public List<ShopLotItemBean> getLotList() {
        return lotList;
    }
}
