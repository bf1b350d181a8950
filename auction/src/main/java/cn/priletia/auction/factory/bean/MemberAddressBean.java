/*
 * Holds one delivery address both when the list is read and when the add or edit form is built.
 * The setters cover the form fields, while id and isDefault have only getters, so this code cannot
 * set them. Each region is kept as a code and name pair, so a change of province, city or district
 * must set both for them to stay consistent.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;

/**
 * A delivery address of the member (/self/address/list, editInit) and the form sent to add or edit
 * one. The codes are the region ids of the picker's city data; receiverAddress is the whole address
 * in one line as the server joins it. select is only the pick state on screen.
 */
public class MemberAddressBean implements Serializable {

    /**
     * Zero, the long default, on an object built with new; there is no setter for it.
     */
    private long id;
    private String receiverName;
    private String receiverPhone;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private String detailAddress;
    /**
     * Separate from the parts above: setting detailAddress or a region does not update it, so it
     * has to be set on its own.
     */
    private String receiverAddress;
    /**
     * Only a getter exists, so this code cannot mark an address as default.
     */
    private boolean isDefault;
    /**
     * Starts false on every new object.
     */
    private boolean select;

    public long getId() {
        return id;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
