package cn.priletia.auction.ui.activity.user.area;

/**
 * 国家/地区: one entry of assets/cn_country_json.json (parsed by fastjson, hence the setters).
 * phoneCode is the dialling prefix with "00", e.g. "0086"; countryPinyin sorts it into its letter.
 */
public class AreaModel {

    private String countryName;
    private String countryPinyin;
    private String phoneCode;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryPinyin() {
        return countryPinyin;
    }

    public void setCountryPinyin(String countryPinyin) {
        this.countryPinyin = countryPinyin;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
