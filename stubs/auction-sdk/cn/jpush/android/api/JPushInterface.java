// Stand-in for the JPush SDK's JPushInterface: only the members this app calls. There is no push
// server here: the device never registers and no notice or custom message is ever pushed. Alias and
// mobile number are kept on the device, and the result of setting them is reported, as JPush does,
// to the app's JPushMessageReceiver by a broadcast of ACTION_RECEIVE_MESSAGE within the app.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

    /** Action of the operation results sent to JPushMessageReceiver (declare it for the receiver). */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    static final String EXTRA_OPERATION = "cn.jpush.android.OPERATION";
    static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    static final String EXTRA_MOBILE_NUMBER = "cn.jpush.android.MOBILE_NUMBER";
    static final String OPERATION_ALIAS = "alias";
    static final String OPERATION_MOBILE_NUMBER = "mobile_number";
    /** JPush's code for an invalid argument. */
    private static final int CODE_INVALID_ARGUMENT = 6001;

    private static String sAlias;
    private static String sMobileNumber;

    /** Nothing to start: there is no push connection to open. */
    public static void init(Context context) {
    }

    /** "" : the device registers with the push server, which is not reachable from here. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static synchronized void setAlias(Context context, int sequence, String alias) {
        int code = TextUtils.isEmpty(alias) ? CODE_INVALID_ARGUMENT : 0;
        if (code == 0) {
            sAlias = alias;
        }
        report(context, OPERATION_ALIAS, sequence, code, alias, null);
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        sAlias = null;
        report(context, OPERATION_ALIAS, sequence, 0, null, null);
    }

    /** null clears the number. */
    public static synchronized void setMobileNumber(Context context, int sequence, String mobileNumber) {
        sMobileNumber = mobileNumber;
        report(context, OPERATION_MOBILE_NUMBER, sequence, 0, sAlias, mobileNumber);
    }

    private static void report(Context context, String operation, int sequence, int code, String alias,
                               String mobileNumber) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_OPERATION, operation);
        intent.putExtra(EXTRA_SEQUENCE, sequence);
        intent.putExtra(EXTRA_ERROR_CODE, code);
        intent.putExtra(EXTRA_ALIAS, alias);
        intent.putExtra(EXTRA_MOBILE_NUMBER, mobileNumber);
        context.sendBroadcast(intent);
    }

    /** Builds the result that JPushMessageReceiver hands to the app from a report broadcast. */
    public static JPushMessage readResult(Intent intent) {
        return new JPushMessage(intent.getIntExtra(EXTRA_SEQUENCE, 0), intent.getIntExtra(EXTRA_ERROR_CODE, 0),
                intent.getStringExtra(EXTRA_ALIAS), intent.getStringExtra(EXTRA_MOBILE_NUMBER));
    }

    /** True when the report broadcast is about the mobile number, false for the alias. */
    public static boolean isMobileNumberResult(Intent intent) {
        return OPERATION_MOBILE_NUMBER.equals(intent.getStringExtra(EXTRA_OPERATION));
    }
}
