package zenvavik.bean;

import java.util.List;

/**
 * Body of entity/newsalesroom and entity/editsalesroom (id set when editing). type "1" is a timed
 * auction, "2" a live one; times are in the request format of TimeFormatter.
 */
public class ApplyAuctionInfo {
    private String id;
    private String salesName;//专场名称
    private String type;
    private String image;//封面
    private String remark;
    private String keyWords;
    private String startTime;
    private String endTime;
    private double deposit;//保证金
    private String estimateAmt;//估价
    private List<String> goodsIds;

    public void setId(String id) {
        this.id = id;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setEstimateAmt(String estimateAmt) {
        this.estimateAmt = estimateAmt;
    }

    public void setGoodsIds(List<String> goodsIds) {
        this.goodsIds = goodsIds;
    }
}
