// Stand-in for the JPush SDK's JPushMessage: only the members this app calls (and fastjson reads
// for its log line).
package cn.jpush.android.api;

/**
 * Result of setting or deleting the alias or mobile number; error code 0 is success.
 */
public class JPushMessage {
    private final int sequence;
    private final int errorCode;
    private final String alias;
    private final String mobileNumber;

    public JPushMessage(int sequence, int errorCode, String alias, String mobileNumber) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.alias = alias;
        this.mobileNumber = mobileNumber;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
