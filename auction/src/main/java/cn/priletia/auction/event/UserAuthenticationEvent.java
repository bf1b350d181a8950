/*
 * Holds a message string and an int error code, both set once in the constructor and read through
 * the two getters.
 */
package cn.priletia.auction.event;

/*user 登陆状态事件*/
public class UserAuthenticationEvent {
    private static final String TAG = "UserAuthenticationEvent";
    private String mEventMessage;
    private int mErrorCode;

    public UserAuthenticationEvent(String eventMessage, int errorCode) {
        mEventMessage = eventMessage;
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getEventMessage() {
        return mEventMessage;
    }
}
