/*
 * Data object returned by AuctionService.getLiveUrl for one auction room. It carries the pull
 * stream addresses (including an m3u8 one), the push stream address, and the current user's
 * balance, deposit and status flags. It has only fields and accessors. Boolean accessors use the
 * is prefix, except userLogined, whose accessor is getUserLogined.
 */
package zenvavik.service;

public class GetLiveUrlInfo {
    private String pullStreamUrl;

    private String pushStreamUrl;

    /**
     * A plain flag kept apart from the push and pull addresses. Nothing here ties it to whether
     * pushStreamUrl is set.
     */
    private boolean pushStream;

    private String salesroomId;

    private String userId;

    /**
     * Balance, deposit balance and the room deposit are stored as received doubles; this class
     * compares and rounds nothing.
     */
    private double balance;

    private double dePositBalance;

    private boolean depositCover;

    /**
     * Two login flags exist, logined here and userLogined at the end of the class. Each has its
     * own accessors, and neither is derived from the other.
     */
    private boolean logined;

    private double salesroomDeposit;

    private boolean whiteUser;

    private int userNameType;

    private String pullM3U8StreamUrl;//m3u8拉流地址

    public String getPullStreamUrl() {
        return pullStreamUrl;
    }

    public void setPullStreamUrl(String pullStreamUrl) {
        this.pullStreamUrl = pullStreamUrl;
    }

    public String getPushStreamUrl() {
        return pushStreamUrl;
    }

    public void setPushStreamUrl(String pushStreamUrl) {
        this.pushStreamUrl = pushStreamUrl;
    }

    public boolean isPushStream() {
        return pushStream;
    }

    public void setPushStream(boolean pushStream) {
        this.pushStream = pushStream;
    }

    public String getSalesroomId() {
        return salesroomId;
    }

    public void setSalesroomId(String salesroomId) {
        this.salesroomId = salesroomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getDePositBalance() {
        return dePositBalance;
    }

    public void setDePositBalance(double dePositBalance) {
        this.dePositBalance = dePositBalance;
    }

    public boolean isDepositCover() {
        return depositCover;
    }

    public void setDepositCover(boolean depositCover) {
        this.depositCover = depositCover;
    }

    public boolean isLogined() {
        return logined;
    }

    public void setLogined(boolean logined) {
        this.logined = logined;
    }

    public double getSalesroomDeposit() {
        return salesroomDeposit;
    }

    public void setSalesroomDeposit(double salesroomDeposit) {
        this.salesroomDeposit = salesroomDeposit;
    }

    public boolean isWhiteUser() {
        return whiteUser;
    }

    public void setWhiteUser(boolean whiteUser) {
        this.whiteUser = whiteUser;
    }

    public int getUserNameType() {
        return userNameType;
    }

    public void setUserNameType(int userNameType) {
        this.userNameType = userNameType;
    }

    public String getPullM3U8StreamUrl() {
        return pullM3U8StreamUrl;
    }

    public void setPullM3U8StreamUrl(String pullM3U8StreamUrl) {
        this.pullM3U8StreamUrl = pullM3U8StreamUrl;
    }

    /**
     * Unlike the other boolean accessors, this one uses a get prefix.
     */
    public boolean getUserLogined() {
        return userLogined;
    }

    public void setUserLogined(boolean userLogined) {
        this.userLogined = userLogined;
    }

    private boolean userLogined;

}
