/*
 * Result codes the backend puts in response bodies. Callers check them to tell success, no login,
 * an expired token, and upload or SMS failures apart.
 */
package zenvavik.network;

public class ResposeConstants {
    public static final int ERROR_CODE_OK = 200;//请求成功
    public static final int ERROR_CODE_NOT_LOGIN = 300;//未登录
    /**
     * Business error is -2 here and -1 in BusinessConstants; in this class, -1 means a server
     * error.
     */
    public static final int ERROR_CODE_BUSINESS_ERROR = -2;//业务异常
    public static final int ERROR_CODE_SERVER_ERROR = -1;//服务器内部错误
    public static final int ERROR_CODE_UPLOAD_SERVER_NO_FILE = 160019;    //服务器没有上传文件
    public static final int ERROR_CODE_UPLOAD_FILE_NULL = 160018;  //上传文件为空
    public static final int ERROR_CODE_TOKEN_INVALID = 2001;//token 失效
    public static final int ERROR_CODE_SMS_SEND_VCODE_FAILED = 2002;//发送短信验证码失败
}
