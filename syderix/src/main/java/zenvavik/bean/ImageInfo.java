package zenvavik.bean;

/**
 * An image of a good (AuctionGoodInfo.imageList).
 */
public class ImageInfo {
    private String path;

    public String getPath() {
        return path;
    }
}
