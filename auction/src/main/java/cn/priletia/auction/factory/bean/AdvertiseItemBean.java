package cn.priletia.auction.factory.bean;

import java.util.List;

/**
 * The adverts of one position (/pmall/adContent/list): the pages in display order and the time in
 * milliseconds each page stays before the banner turns (0 means no turning).
 */
public class AdvertiseItemBean {

    private int roundInterval;
    private List<AdvertiseContent> adContentList;

    public int getRoundInterval() {
        return roundInterval;
    }

    public List<AdvertiseContent> getAdContentList() {
        return adContentList;
    }

    /**
     * One advert page: its image (fileName, an OSS path) and the page a tap opens.
     */
    public static class AdvertiseContent {
        private String title;
        private String fileName;
        private String linkUrl;

        public String getTitle() {
            return title;
        }

        public String getFileName() {
            return fileName;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
