/*
 * Setter-only request body. Without getters, its fields can only be read by reflection, as a JSON
 * serializer does.
 */
package zenvavik.bean;

import java.util.List;

/**
 * Body of entity/newgoods (add a good) and entity/editGoods (id set when editing).
 */
public class AddAuctionGoodInfo {
    private String id;
    private String name;
    private String goodsType;//拍品类型
    /**
     * Prices are doubles, so amounts such as 0.1 are not exact in binary. A price whose setter is
     * never called stays 0.
     */
    private double initPrice;//起拍价
    private double marketPrice;//市场价
    private double priceStep;//加价幅度
    private String remark;
    /**
     * Stored by reference, so later changes to the caller's list show up in the body.
     */
    private List<String> imageList;//已上传图片地址

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setInitPrice(double initPrice) {
        this.initPrice = initPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setPriceStep(double priceStep) {
        this.priceStep = priceStep;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
