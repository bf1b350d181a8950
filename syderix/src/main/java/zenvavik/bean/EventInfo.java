package zenvavik.bean;

/**
 * Home banner entry. noData marks the local placeholder shown while there are no banners.
 */
public class EventInfo {
    private String bannerImg;
    private String bannerUrl;
    private boolean noData;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public boolean isNoData() {
        return noData;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }
}
