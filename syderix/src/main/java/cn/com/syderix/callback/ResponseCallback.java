/*
 * Turns each Retrofit outcome into exactly one listener call, or into none for a cancelled
 * request. The checks run in order: HTTP status first, then body type, then the envelope's
 * business code. Failures without a response are split into network or parse errors by their
 * exception type. The listener is held as a raw type, so a Listener of any parameterization can be
 * passed in.
 */
package cn.com.syderix.callback;

import android.text.TextUtils;

import compat.http.ErrorType;
import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import java.io.IOException;

import retrofit.Callback;
import retrofit.Retrofit;

import zenvavik.account.AccountManager;
import zenvavik.network.BusinessConstants;

/**
 * 把 Retrofit 的回调转成 Listener，Listener 收到的是整个 compat.json.Response：
 * code 200 交给 onResponse；code 400（竞拍保证金不足，data 是需要的保证金）也交给 onResponse，由调用处判断；
 * code 300（未登录）先让本地登录失效，再以 NOT_LOGIN 交给 onErrorResponse；
 * 其他 code 以 BUSINESS 交给 onErrorResponse，消息是服务器给的 message；
 * HTTP 状态不是 2xx、返回体不是 Response、网络失败也交给 onErrorResponse，带上可以直接提示给用户的中文消息。
 * 请求被取消（页面已销毁）时两个回调都不调用。
 * <p>
 * 调用处的类型参数写法不一（数据类型、整个 Response 或不写），Listener 也有不带类型的，
 * 所以这里实现的是不带类型参数的 Callback，T 只作标注。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ResponseCallback<T> implements Callback {

    /** OkHttp 取消请求时 onFailure 收到的 IOException 的消息 */
    private static final String CANCELED_MESSAGE = "Canceled";

    private final Listener listener;

    public ResponseCallback(Listener<?> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(retrofit.Response res, Retrofit retrofit) {
        // A non-2xx status is reported before the body is read. For example, a 503 becomes an HTTP
        // error with code 503 and that number in the message.
        if (!res.isSuccess()) {
            listener.onErrorResponse(new InvocationError(ErrorType.HTTP, res.code(),
                    "服务器繁忙，请稍后再试（" + res.code() + "）"));
            return;
        }
        Object body = res.body();
        // This also catches a null body, because instanceof is false for null.
        if (!(body instanceof Response)) {
            listener.onErrorResponse(new InvocationError(ErrorType.PARSE, res.code(), "数据异常，请稍后再试"));
            return;
        }
        Response envelope = (Response) body;
        int code = envelope.getCode();
        if (code == BusinessConstants.ERROR_CODE_OK || code == BusinessConstants.ERROR_CODE_BID_NOT_ENOUGH_DEPOIST) {
            listener.onResponse(envelope);
        } else if (code == BusinessConstants.ERROR_CODE_LOGIN_FAIL) {
            // The null check means the listener still gets its NOT_LOGIN error when there is no
            // account instance.
            if (AccountManager.getInstance() != null) {
                AccountManager.getInstance().invalidateUserLogin();
            }
            listener.onErrorResponse(new InvocationError(ErrorType.NOT_LOGIN, code,
                    messageOr(envelope.getMessage(), "登录已失效，请重新登录")));
        } else {
            listener.onErrorResponse(new InvocationError(ErrorType.BUSINESS, code,
                    messageOr(envelope.getMessage(), "请求失败，请稍后再试")));
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Cancellation is matched by both exception type and exact message. Any other IOException
        // counts as a network failure.
        if (t instanceof IOException && CANCELED_MESSAGE.equals(t.getMessage())) {
            return;
        }
        if (t instanceof IOException) {
            listener.onErrorResponse(new InvocationError(ErrorType.NETWORK, "网络连接失败，请检查网络", t));
        } else {
            // Any throwable that is not an IOException is reported as bad data, with the throwable
            // attached.
            listener.onErrorResponse(new InvocationError(ErrorType.PARSE, "数据异常，请稍后再试", t));
        }
    }

    private static String messageOr(String message, String fallback) {
        // A null or empty server message falls back to the default. A message made only of spaces
        // is kept as it is.
        return TextUtils.isEmpty(message) ? fallback : message;
    }
}
