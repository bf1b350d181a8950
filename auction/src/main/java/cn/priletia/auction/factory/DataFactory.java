/*
 * Gives the app's screens one entry point for server calls, local user storage and file upload,
 * and delivers every result through a caller-supplied RequestContext. Most public methods build a
 * callback with generateNetworkRequest, pairing the context with a parser from
 * ResponseParserFactory or with none, and then pass that callback to the matching NetworkManager
 * method. Parsed data, or null, comes back through onSucc, and failures come back through onError.
 * Database methods wrap the context with generateDBRequest instead, and uploads chain a credential
 * request into an OSS upload. Each context keeps its current network, database or upload handle,
 * so removeRequest can cancel whatever it holds.
 */
package cn.priletia.auction.factory;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.priletia.auction.R;
import cn.priletia.auction.event.UserAuthenticationEvent;
import cn.priletia.auction.factory.bean.AddAuctionInfoBean;
import cn.priletia.auction.factory.bean.AddAuctionPreviewBean;
import cn.priletia.auction.factory.bean.AdvertiseItemBean;
import cn.priletia.auction.factory.bean.AdvertiseType;
import cn.priletia.auction.factory.bean.AuctionDetailBean;
import cn.priletia.auction.factory.bean.AuctionShareInfoBean;
import cn.priletia.auction.factory.bean.BaseLiveAuctionInfoBean;
import cn.priletia.auction.factory.bean.BidBondAccountInfoBean;
import cn.priletia.auction.factory.bean.BillBriefInfoBean;
import cn.priletia.auction.factory.bean.CashAccountBean;
import cn.priletia.auction.factory.bean.CheckEnterAuctionStatusBean;
import cn.priletia.auction.factory.bean.DrawCashInitInfoBean;
import cn.priletia.auction.factory.bean.EvaluateInfoBean;
import cn.priletia.auction.factory.bean.ExpressItemBean;
import cn.priletia.auction.factory.bean.Gender;
import cn.priletia.auction.factory.bean.HomeAuctionItemBean;
import cn.priletia.auction.factory.bean.JPushBaseInfoBean;
import cn.priletia.auction.factory.bean.LiveAuctionRefreshDataBean;
import cn.priletia.auction.factory.bean.LiveType;
import cn.priletia.auction.factory.bean.LotDetailLiveAuctionBean;
import cn.priletia.auction.factory.bean.LotFixedDetailBean;
import cn.priletia.auction.factory.bean.LotInAuctionItemBean;
import cn.priletia.auction.factory.bean.LotItemInLiveAuctionBean;
import cn.priletia.auction.factory.bean.LotPriceBidItemBean;
import cn.priletia.auction.factory.bean.LotShareInfoBean;
import cn.priletia.auction.factory.bean.LotSwitchLiveAuctionBean;
import cn.priletia.auction.factory.bean.LotTypeBean;
import cn.priletia.auction.factory.bean.MemberAddressBean;
import cn.priletia.auction.factory.bean.MemberBaseInfoBean;
import cn.priletia.auction.factory.bean.MemberInLiveAuctionBean;
import cn.priletia.auction.factory.bean.MemberInfoBean;
import cn.priletia.auction.factory.bean.OrderAfterSalesItemBean;
import cn.priletia.auction.factory.bean.OrderApplyRRInitInfoBean;
import cn.priletia.auction.factory.bean.OrderCommentInitBean;
import cn.priletia.auction.factory.bean.OrderDetailInfoBean;
import cn.priletia.auction.factory.bean.OrderExpressInfoBean;
import cn.priletia.auction.factory.bean.OrderItemBean;
import cn.priletia.auction.factory.bean.PayOrderBean;
import cn.priletia.auction.factory.bean.PayPasswordInitBean;
import cn.priletia.auction.factory.bean.PayProductCategory;
import cn.priletia.auction.factory.bean.PayType;
import cn.priletia.auction.factory.bean.PromotionAchieveUser;
import cn.priletia.auction.factory.bean.RealNameCertBean;
import cn.priletia.auction.factory.bean.RefundReasonType;
import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;
import cn.priletia.auction.factory.bean.RegisterType;
import cn.priletia.auction.factory.bean.ResponseDataPage;
import cn.priletia.auction.factory.bean.RestResultBean;
import cn.priletia.auction.factory.bean.ReturnReasonType;
import cn.priletia.auction.factory.bean.ReturnRefundOrderBean;
import cn.priletia.auction.factory.bean.ReviewAuctionInfoBean;
import cn.priletia.auction.factory.bean.ReviewAuctionLotItemBean;
import cn.priletia.auction.factory.bean.Rowsinfo;
import cn.priletia.auction.factory.bean.ShopAuthInitInfoBean;
import cn.priletia.auction.factory.bean.ShopBaseInfoBean;
import cn.priletia.auction.factory.bean.ShopDetailInfoBean;
import cn.priletia.auction.factory.bean.ShopLotBean;
import cn.priletia.auction.factory.bean.ShopLotItemBean;
import cn.priletia.auction.factory.bean.ShopLotPreviewlBean;
import cn.priletia.auction.factory.bean.ShopOrderAfterSaleItemBean;
import cn.priletia.auction.factory.bean.ShopOrderChangeInitBean;
import cn.priletia.auction.factory.bean.ShopOrderCommentBean;
import cn.priletia.auction.factory.bean.ShopOrderConfirmReturnInitBean;
import cn.priletia.auction.factory.bean.ShopOrderDetailInfoBean;
import cn.priletia.auction.factory.bean.ShopOrderItemBean;
import cn.priletia.auction.factory.bean.UploadFileAccessBean;
import cn.priletia.auction.factory.bean.UploadFileResultBean;
import cn.priletia.auction.factory.bean.User;
import cn.priletia.auction.factory.database.DataDBBeanContext;
import cn.priletia.auction.factory.database.PrileTiaDbManager;
import cn.priletia.auction.factory.network.NetworkManager;
import cn.priletia.auction.factory.network.oss.OssImageUpload;
import cn.priletia.auction.factory.parser.Parser;
import cn.priletia.auction.factory.parser.ResponseParserFactory;

import com.quamelia.core.util.CLog;
import com.quamelia.core.util.MD5Util;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 数据提供工厂
 * 所有的网络请求都是异步调用
 */
public class DataFactory {
    /**
     * Tag for the CLog entries written when a response body fails to parse.
     */
    private static final String TAG = "DataFactory";
    /**
     * The single shared instance, created on first use by getInstance. Because the constructor is
     * private, getInstance is the only way to obtain the factory.
     */
    private static DataFactory mFactory;

    /**
     * Set only by initFactory. uploadFile reads it for the main looper and for string resources,
     * so an upload started before initFactory runs fails with a NullPointerException.
     */
    private Context mContext;
    //网络请求提供者
    private NetworkManager mNetwork;
    //数据库请求提供者
    private PrileTiaDbManager mPrileTiaDbManager;

    /**
     * Only fetches the two manager singletons. Neither manager receives a Context here; that
     * happens in initFactory.
     */
    private DataFactory() {
        mNetwork = NetworkManager.getInstance();
        mPrileTiaDbManager = PrileTiaDbManager.getInstance();
    }

    /**
     * The outer null test avoids taking the lock once the instance exists. The inner test runs
     * under the class lock, so two threads that both saw null at first still create only one
     * instance.
     */
    public static DataFactory getInstance() {
        if (mFactory == null) {
            synchronized (DataFactory.class) {
                if (mFactory == null) {
                    mFactory = new DataFactory();
                }
            }
        }
        // Every caller receives the same object, so the managers and the stored Context are shared
        // by the whole app.
        return mFactory;
    }

    /**
     * 生成一个网络请求工具
     *
     * @param requestContext   请求信息
     * @param responseParser   数据解析对象
     * @param <T>              请求数据类型
     * @return                 返回一个网络请求工具
     */
    private <T> NetworkManager.RequestNetwork generateNetworkRequest(final RequestContext<T> requestContext,
                                                                     final Parser<RestResultBean<T>> responseParser) {
        // Adapts NetworkManager's string-based callback to the caller's typed RequestContext. A
        // fresh adapter is built for each call, so it captures that call's parser.
        NetworkManager.RequestNetwork requestNetwork = new NetworkManager.RequestNetwork() {
            @Override
            public void onSucc(String jsonBody) {
                // 响应内容可能含有凭证，只记录长度
                Log.i("httpResopn", "response length " + (jsonBody == null ? 0 : jsonBody.length()));
                // A null parser marks endpoints whose result type is Void. The body is not parsed
                // at all and onSucc receives null, so even a malformed body counts as success for
                // these endpoints.
                if (responseParser == null) {
                    requestContext.onSucc(null);
                    return;
                }
                try {
                    // The parser turns the JSON text into a RestResultBean wrapper. Only the
                    // wrapper's data part reaches the caller; the rest of the wrapper is dropped
                    // here.
                    RestResultBean<T> restResultBean = responseParser.parse(jsonBody);
                    // A response with no data is still a success. For example, getCashAccountInfo
                    // would then deliver onSucc(null), so typed callers must handle null results.
                    if (restResultBean.getData() != null) {
                        requestContext.onSucc(restResultBean.getData());
                    } else {
                        requestContext.onSucc(null);
                    }
                } catch (JSONException e) {
                    // Both parse-exception types map to error code 1, with an empty tip and a
                    // fixed user-facing message. The parser's other exceptions are not caught in
                    // this method.
                    CLog.e(TAG, "parse error", e);
                    requestContext.onError(1, "", "数据解析错误");
                } catch (JsonSyntaxException ex) {
                    CLog.e(TAG, "parse error", ex);
                    requestContext.onError(1, "", "数据解析错误");
                }
            }

            @Override
            public void onError(int errorCode, String tip, String errorMsg) {
                // Server and transport errors pass through with their code, tip and message
                // unchanged. Unlike generateDBRequest, this path posts no authentication event for
                // code 401.
                requestContext.onError(errorCode, tip, errorMsg);
            }
        };

        // If this context still holds a request from an earlier call, that request's volleyRequest
        // is cancelled before the handle is replaced. Reusing one context for a new call therefore
        // supersedes the old call. Each wrapper calls this method before its NetworkManager call,
        // so the cancel always comes before the new send.
        if (requestContext.requestNetwork != null) {
            if (requestContext.requestNetwork.volleyRequest != null) {
                requestContext.requestNetwork.volleyRequest.cancel();
            }
        }
        // The new handle is stored so that removeRequest, or the next call made with this context,
        // can find and cancel it. This method only reads volleyRequest and never assigns it.
        requestContext.requestNetwork = requestNetwork;
        return requestNetwork;
    }

    /**
     * Must run with a Context before any upload. The same Context goes to both managers' init
     * methods; calling this again replaces the stored Context and repeats both init calls.
     */
    public void initFactory(Context context) {
        mContext = context;
        mNetwork.init(context);
        mPrileTiaDbManager.init(context);
    }

    /**
     * Only forwards the host to NetworkManager. The factory keeps no copy of it.
     */
    public void setHostAddress(String host) {
        mNetwork.setHostAddress(host);
    }

    /**
     * Cancels whatever a RequestContext may hold, in three independent steps: the network request,
     * the database handle and the upload task. The network and database references are set to
     * null, so a second call skips them. The upload task is cancelled but stays referenced, so a
     * repeated call cancels it again.
     */
    public void removeRequest(RequestContext requestContext) {
        if (requestContext.requestNetwork != null) {
            if (requestContext.requestNetwork.volleyRequest != null) {
                // The volleyRequest is cleared after cancelling, so a later removeRequest or
                // generateNetworkRequest does not cancel it a second time.
                requestContext.requestNetwork.volleyRequest.cancel();
                requestContext.requestNetwork.volleyRequest = null;
            }
            requestContext.requestNetwork = null;
        }
        // The database handle created by generateDBRequest is released by disposing its disposable
        // and then clearing both references.
        if (requestContext.requestDb != null) {
            if (requestContext.requestDb.disposable != null) {
                requestContext.requestDb.disposable.dispose();
                requestContext.requestDb.disposable = null;
            }
            requestContext.requestDb = null;
        }
        // uploadImageTask is set only inside uploadFile, after the credential request succeeds.
        // Before that there is nothing to cancel, and the credential request itself belongs to
        // uploadFile's inner context, which this method cannot reach.
        if (requestContext.uploadImageTask != null) {
            requestContext.uploadImageTask.cancel();
        }
    }

    //region 数据库操作相关接口

    /**
     * 记录用户信息
     *
     * @param user           用户信息
     * @param requestContext 请求
     */
    public void saveUserInfo(User user, RequestContext<User> requestContext) {
        // Hands the user to the database manager. The result or error returns through the wrapper
        // from generateDBRequest, which is also stored on the context for removeRequest.
        mPrileTiaDbManager.recordUserData(user, generateDBRequest(requestContext));
    }

    /**
     * 记录用户信息
     *
     * @param user           用户信息
     * @param requestContext 请求
     */
    public void updateUserInfo(User user, RequestContext<User> requestContext) {
        // Same flow as saveUserInfo, but uses the database manager's update call instead of its
        // record call.
        mPrileTiaDbManager.recordUpdateUserData(user, generateDBRequest(requestContext));
    }

    /**
     * 获取用户信息
     *
     * @param requestContext 请求数据
     */
    public void getUserInfo(long userId, RequestContext<User> requestContext) {
        // Asynchronous lookup by user id. The User arrives through onSucc of the database wrapper,
        // and a 401 error also posts the authentication event.
        mPrileTiaDbManager.getUserInfo(userId, generateDBRequest(requestContext));
    }

    public User getUserInfo(long userId) {
        // Blocking variant: it returns the database manager's result on the calling thread. With
        // no RequestContext involved, removeRequest cannot cancel it.
        return mPrileTiaDbManager.getUserInfo(userId);
    }

    private <T> DataDBBeanContext<T> generateDBRequest(final RequestContext<T> requestContext) {
        // The callback is stored on the context before it is returned. Unlike
        // generateNetworkRequest, this method does not dispose an earlier database handle on the
        // same context; it simply overwrites it.
        requestContext.requestDb = new DataDBBeanContext<T>() {
            @Override
            public void onSucc(T result) {
                // The result goes to the caller exactly as the database layer delivers it, with no
                // null check or wrapping.
                requestContext.onSucc(result);
            }

            @Override
            public void onError(int errorCode, String tip, String errorMessage) {
                // Error code 401 also posts a sticky UserAuthenticationEvent on the default
                // EventBus, so a subscriber that registers later still receives the latest one.
                // The caller's onError runs afterwards in every case.
                if (errorCode == 401) {
                    EventBus.getDefault().postSticky(new UserAuthenticationEvent(errorMessage, errorCode));
                }
                // The tip from the database layer is dropped and replaced with an empty string.
                // Only the code and message survive.
                requestContext.onError(errorCode, "", errorMessage);
            }
        };
        return requestContext.requestDb;
    }

    //endregion

    /**
     * 下载文件
     *
     * @param url            下载地址
     * @param saveFile       保存文件地址
     * @param requestContext 下载回调
     */
    public void download(String url, File saveFile, final RequestContext<String> requestContext) {
        // Builds its own pass-through callback instead of using generateNetworkRequest. The result
        // string reaches the caller unparsed, and a request already held by the context is
        // replaced without being cancelled.
        NetworkManager.RequestNetwork requestNetwork = new NetworkManager.RequestNetwork() {
            @Override
            public void onSucc(String result) {
                requestContext.onSucc(result);
            }

            @Override
            public void onError(int errorCode, String tip, String errorMsg) {
                requestContext.onError(errorCode, tip, errorMsg);
            }
        };
        // Stored before the download starts, so removeRequest can find it while the download runs.
        requestContext.requestNetwork = requestNetwork;
        mNetwork.download(url, saveFile, requestNetwork);
    }

    //region 上传文件接口
    private void getOSSToken(final RequestContext<UploadFileAccessBean> requestContext) {
        // Fetches upload credentials and parses them into an UploadFileAccessBean. Only uploadFile
        // calls this, each time with a fresh inner context.
        NetworkManager.RequestNetwork requestNetwork = generateNetworkRequest(requestContext, ResponseParserFactory.getUploadFileAccessParser());
        mNetwork.getOSSToken(requestNetwork);
    }

    /**
     * 上传文件
     *
     * @param filePath       文件路径
     * @param requestContext 返回文件上传后的路径
     */
    public void uploadFile(final List<String> filePath, final RequestContext<UploadFileResultBean> requestContext) {
        // Created on the calling thread but bound to the main looper. Results posted through it
        // therefore reach requestContext on the main thread, whichever thread the upload listener
        // runs on.
        final Handler handler = new Handler(mContext.getMainLooper());
        // Runs in two stages: first a credential request on a private inner RequestContext, then,
        // inside that request's onSucc, the actual upload. removeRequest on the caller's context
        // cannot stop the first stage, only the upload task once it exists.
        getOSSToken(new RequestContext<UploadFileAccessBean>() {

            @Override
            public void onSucc(UploadFileAccessBean result) {
                // Both upload outcomes are wrapped in Runnables and posted to the handler instead
                // of calling the caller directly.
                OssImageUpload.OssUploadListener uploadListener = new OssImageUpload.OssUploadListener() {
                    @Override
                    public void onSuccess(String uploadPath, String url) {
                        // On success the caller receives both the upload path and the resulting
                        // URL in one bean.
                        final UploadFileResultBean uploadFileResultBean = new UploadFileResultBean();
                        uploadFileResultBean.setUploadFilePath(uploadPath);
                        uploadFileResultBean.setUrl(url);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                requestContext.onSucc(uploadFileResultBean);
                            }
                        });
                    }

                    @Override
                    public void onFail(final String uploadPath, String message) {
                        final UploadFileResultBean errorInfo = new UploadFileResultBean();
                        errorInfo.setUploadFilePath(uploadPath);
                        errorInfo.setErrorMsg(message);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Code 802 marks an upload failure reported by the listener. The
                                // third argument is the failed upload path, not the listener's
                                // message.
                                requestContext.onError(802, "", uploadPath);
                            }
                        });
                    }
                };
                // The first stage's credentials configure OssImageUpload, and the returned task is
                // stored on the caller's context. It is set before the upload starts, so a
                // removeRequest issued during the upload finds it.
                requestContext.uploadImageTask = OssImageUpload.getInstance().initOSSConfig(mContext, result);
                try {
                    // The whole path list is handed over in a single call.
                    mNetwork.uploadFile(filePath, uploadListener);
                } catch (RuntimeException e) {
                    // A RuntimeException thrown while starting the upload becomes error 801 with
                    // the localized upload-failed string. That error is also delivered on the main
                    // thread.
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            requestContext.onError(801, "", mContext.getResources().getString(R.string.upload_file_failed));
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String tip, String errorMessage) {
                // A credential failure is forwarded straight away, on whatever thread the network
                // callback runs, not through the handler.
                requestContext.onError(errorCode, tip, errorMessage);
            }
        });
    }

    /**
     * 上传文件
     *
     * @param filePath       文件路径
     * @param requestContext 返回文件上传后的路径
     */
    public void uploadFile(final String filePath, final RequestContext<UploadFileResultBean> requestContext) {
        // Single-file overload: the same two-stage flow as the list version, except that one path
        // is handed to mNetwork.uploadFile.
        final Handler handler = new Handler(mContext.getMainLooper());
        getOSSToken(new RequestContext<UploadFileAccessBean>() {

            @Override
            public void onSucc(UploadFileAccessBean result) {
                OssImageUpload.OssUploadListener uploadListener = new OssImageUpload.OssUploadListener() {
                    @Override
                    public void onSuccess(String uploadPath, String url) {
                        final UploadFileResultBean uploadFileResultBean = new UploadFileResultBean();
                        uploadFileResultBean.setUploadFilePath(uploadPath);
                        uploadFileResultBean.setUrl(url);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                requestContext.onSucc(uploadFileResultBean);
                            }
                        });
                    }

                    @Override
                    public void onFail(final String uploadPath, String message) {
                        final UploadFileResultBean errorInfo = new UploadFileResultBean();
                        errorInfo.setUploadFilePath(uploadPath);
                        errorInfo.setErrorMsg(message);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // As in the list overload, the caller receives code 802 with the
                                // failed upload path as the error text.
                                requestContext.onError(802, "", uploadPath);
                            }
                        });
                    }
                };
                // The task is again stored before the upload starts, so removeRequest on the
                // caller's context can cancel it.
                requestContext.uploadImageTask = OssImageUpload.getInstance().initOSSConfig(mContext, result);
                try {
                    mNetwork.uploadFile(filePath, uploadListener);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Synchronous start failures map to 801, the same as in the list
                            // overload.
                            requestContext.onError(801, "", mContext.getResources().getString(R.string.upload_file_failed));
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String tip, String errorMessage) {
                // Credential errors bypass the handler here as well.
                requestContext.onError(errorCode, tip, errorMessage);
            }
        });
    }

    //endregion

    //region 登录注册相关接口

    public String getH5BaseUrl() {
        // Static pass-through that reads no state of this factory.
        return NetworkManager.getH5BaseUrl();
    }

    public String getTreasureAddress() {
        // Static pass-through as well; no request, parser or callback is involved.
        return NetworkManager.getTreasureAddress();
    }

    /**
     * 发送短信
     *
     * @param phone          手机号码
     * @param requestContext 发送结果回调
     */
    public void sendSmsCode(String phone, final RequestContext<Void> requestContext) {
        // Null parser: the reply body is ignored and success arrives as onSucc(null), matching the
        // Void result type.
        NetworkManager.RequestNetwork requestNetwork = generateNetworkRequest(requestContext, null);
        mNetwork.sendSmsCode(phone, requestNetwork);
    }

    /**
     * 发送短信(找回密码)
     *
     * @param phone          手机号
     * @param requestContext 发送结果回调
     */
    public void sendSmsCodeForRestPassword(String phone, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork requestNetwork = generateNetworkRequest(requestContext, null);
        // Same null-parser pattern as sendSmsCode, but uses NetworkManager's password-reset SMS
        // call.
        mNetwork.sendSmsCodeForRestPassword(phone, requestNetwork);
    }

    /**
     * 校验短信验证码
     *
     * @param phone          手机号码
     * @param code           短信验证码
     * @param requestContext 校验结果回调
     */
    public void verifyPhone(String phone, String code, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork requestNetwork = generateNetworkRequest(requestContext, null);
        // Phone and code are forwarded as given. Success only means the call returned without
        // error, since nothing is parsed.
        mNetwork.verifyPhone(phone, code, requestNetwork);
    }

    /**
     * 通过手机号码和密码注册
     */
    public void registerByPhone(String phoneNumber, String verifyNum, String password, String inviteCode, String cid, String sourceAppId, final RequestContext<User> requestContext) {
        NetworkManager.RequestNetwork requestNetwork = generateNetworkRequest(requestContext, ResponseParserFactory.getUserParser());
        // The plain password is hashed with MD5Util here, so callers must pass it unhashed; a
        // caller that hashes it first would send a hash of the hash. The reply is parsed into a
        // User.
        String md5Pwd = MD5Util.getMD5String(password);
        mNetwork.registerByPhone(phoneNumber, verifyNum, md5Pwd, inviteCode,cid,sourceAppId, requestNetwork);
    }

    /**
     * 通过手机号码和密码登录
     */
    public void loginByPhone(String phoneNumber, String password, String cid, String sourceAppId, final RequestContext<User> requestContext) {
        NetworkManager.RequestNetwork requestNetwork = generateNetworkRequest(requestContext, ResponseParserFactory.getUserParser());
        // Same hashing rule as registerByPhone: only the MD5 string of the password reaches
        // NetworkManager. cid and sourceAppId pass through untouched.
        String md5Pwd = MD5Util.getMD5String(password);
        mNetwork.loginByPhone(phoneNumber, md5Pwd, cid, sourceAppId, requestNetwork);
    }

    /**
     * 获取会员信息
     */
    public void calcMemberInfo(final RequestContext<MemberInfoBean> requestContext) {
        NetworkManager.RequestNetwork requestNetwork = generateNetworkRequest(requestContext, ResponseParserFactory.getMemberInfoParser());
        // Takes no identifying argument; the parsed MemberInfoBean, or null when the reply has no
        // data, comes back through onSucc.
        mNetwork.calcMemberInfo(requestNetwork);
    }

    /**
     * 获取会员基本信息
     */
    public void calcMemberBaseInfo(String memberId, String token, final RequestContext<MemberBaseInfoBean> requestContext) {
        NetworkManager.RequestNetwork requestNetwork = generateNetworkRequest(requestContext, ResponseParserFactory.getMemberBaseInfoParser());
        // The token is hashed the same way as passwords before sending, while memberId goes as
        // given.
        String md5Token = MD5Util.getMD5String(token);
        mNetwork.calcMemberBaseInfo(memberId, md5Token, requestNetwork);
    }

    /**
     * 编辑头像
     *
     * @param avatar         头像地址
     * @param requestContext 请求回调
     */
    public void editAvatar(String avatar, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // The avatar string is forwarded unchanged, and the reply is not parsed.
        mNetwork.editAvatar(avatar, request);
    }

    /**
     * 编辑昵称
     *
     * @param nikeName       昵称
     * @param requestContext 请求回调
     */
    public void editNickname(String nikeName, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Same null-parser pattern; the nickname is forwarded unchanged.
        mNetwork.editNickname(nikeName, request);
    }

    /**
     * 编辑性别
     *
     * @param gender         性别
     * @param requestContext 请求回调
     */
    public void editGender(Gender gender, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Sends gender.name(), the enum constant's declared name. A null gender throws here, after
        // generateNetworkRequest has already replaced and cancelled any earlier request on the
        // context.
        mNetwork.editGender(gender.name(), request);
    }

    /**
     * 通过微信登录
     *
     * @param code           用户在微信内同意授权后，微信返回给APP的临时票据
     * @param state          微信授权请求参数，用于保持返回以后保持状态,
     * @param cid            极光推送绑定的客户端id
     * @param sourceAppId    app渠道编号
     * @param requestContext 返回登录用户信息回调
     */
    public void loginByWeixin(String code, String state, String cid, String sourceAppId, final RequestContext<User> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getUserParser());
        // No password is involved, so nothing is hashed. The authorization code and state go
        // through as received, and the reply is parsed into a User like the other logins.
        mNetwork.loginByWeixin(code, state, cid, sourceAppId, request);
    }

    /**
     * 绑定手机号码
     */
    public void bindPhone(String phoneNumber, String verifyNum, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Binding reports only success or failure; no data is parsed.
        mNetwork.bindPhone(phoneNumber, verifyNum, request);
    }

    /**
     * 重置登录密码
     */
    public void resetPassword(String phoneNumber, String verifyNum, String password, final RequestContext<User> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getUserParser());
        // Like registration, the new password is hashed here and the reply is parsed into a User.
        String md5Pwd = MD5Util.getMD5String(password);
        mNetwork.resetPassword(phoneNumber, verifyNum, md5Pwd, request);
    }

    /**
     * 修改手机号码
     *
     * @param phoneNumber    新电话号码
     * @param verifyNum      短信验证码
     * @param requestContext 请求回调
     */
    public void changePhone(String phoneNumber, String verifyNum, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // The new number and its SMS code go as given; the reply is not parsed.
        mNetwork.changePhone(phoneNumber, verifyNum, request);
    }

    /**
     * 发送短信验证码
     *
     * @param requestContext 请求回调
     */
    public void sendSmsCodeCurrent(final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Unlike sendSmsCode it takes no phone number, so the target number is chosen on the
        // NetworkManager side.
        mNetwork.sendSmsCodeCurrent(request);
    }

    //endregion

    //region 地址相关接口

    /**
     * 获取会员地址列表
     *
     * @param requestContext 请求回调
     */
    public void getAddressList(final RequestContext<List<MemberAddressBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getMemberAddressListParser());
        // The reply is parsed into a list of MemberAddressBean. A reply with no data gives
        // onSucc(null) rather than an empty list.
        mNetwork.getAddressList(request);
    }

    /**
     * 添加会员地址
     *
     * @param addressBean
     */
    public void addAddress(MemberAddressBean addressBean, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // The whole address bean is passed through; this method reads none of its fields.
        mNetwork.addAddress(addressBean, request);
    }

    /**
     * 获取编辑会员地址初始化数据
     *
     * @param addressId      要编辑的地址id
     * @param requestContext 请求回调
     */
    public void editAddressInit(long addressId, final RequestContext<MemberAddressBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getMemberAddressParser());
        // The parsed MemberAddressBean is meant to prefill an edit form; a missing data part
        // yields null.
        mNetwork.editAddressInit(addressId, request);
    }

    /**
     * 编辑会员地址
     *
     * @param addressInfo    地址信息
     * @param requestContext 请求回调
     */
    public void editAddress(MemberAddressBean addressInfo, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Counterpart to editAddressInit: the edited bean goes back through NetworkManager
        // unchanged.
        mNetwork.editAddress(addressInfo, request);
    }

    /**
     * 设置默认会员地址
     *
     * @param addressId      要设置的地址id
     * @param requestContext 请求回调
     */
    public void setDefaultAddress(long addressId, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Only the id is sent; success comes back as onSucc(null).
        mNetwork.setDefaultAddress(addressId, request);
    }

    /**
     * 删除会员地址
     */
    public void deleteAddress(long addressId, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Same null-parser pattern, keyed only by the address id.
        mNetwork.deleteAddress(addressId, request);
    }

    //endregion

    //region 认证相关接口

    /**
     * 删除拍卖
     *
     * @param auctionId
     * @param requestContext
     */
    public void deleteAuction(long auctionId, final RequestContext<String> requestContext) {
        // The reply's data is parsed as a String, which may be null if the server sends no data.
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getStringParser());
        mNetwork.deleteAuction(auctionId, request);
    }

    /**
     * 身份认证初始化
     */
    public void applyRealNameInit(final RequestContext<RealNameCertBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getRealNameCertParser());
        // Parsed into a RealNameCertBean, or null when the reply carries no data.
        mNetwork.applyRealNameInit(request);
    }

    /**
     * 申请实名认证
     *
     * @param name           姓名
     * @param idCard         身份证号
     * @param idCardFrontImg 身份证正面图片
     * @param idCardBackImg  身份证背面图片
     * @param otherImg       其他辅助资料图片
     * @param requestContext 请求回调
     */
    public void applyRealName(String name, String idCard, String idCardFrontImg, String idCardBackImg, List<String> otherImg,
                              RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // All image references, including the otherImg list, are forwarded as given; no upload
        // happens here.
        mNetwork.applyRealName(name, idCard, idCardFrontImg, idCardBackImg, otherImg, request);
    }


    //endregion

    //region 钱包相关接口

    /**
     * 获取账单记录（分页）
     *
     * @param pageIndex
     * @param pageSize
     * @param requestContext
     */
    public void getBillListPage(int pageIndex, int pageSize, final RequestContext<ResponseDataPage<BillBriefInfoBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getBillBriefInfoPageParser());
        // pageIndex and pageSize pass through unchanged. The result is a ResponseDataPage of
        // BillBriefInfoBean.
        mNetwork.getBillListPage(pageIndex, pageSize, request);
    }

    /**
     * 获取用户资金账户信息
     *
     * @param requestContext
     */
    public void getCashAccountInfo(final RequestContext<CashAccountBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getCashAccountParser());
        // Parsed into a CashAccountBean; no arguments are sent.
        mNetwork.getCashAccountInfo(request);
    }

    /**
     * 获取用户保证金账户信息
     *
     * @param requestContext
     */
    public void getBidBondAccountInfo(final RequestContext<BidBondAccountInfoBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getBidBondAccountParser());
        // Same pattern as getCashAccountInfo, but for the bid-bond account.
        mNetwork.getBidBondAccountInfo(request);
    }

    /**
     * 保证金提现
     *
     * @param requestContext
     */
    public void cashBidBond(BigDecimal amount, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // The amount travels as a BigDecimal to NetworkManager, with no rounding or checks here.
        mNetwork.cashBidBond(amount, request);
    }

    /**
     * 设置支付密码
     *
     * @param pwd            新支付密码
     * @param oldPwd         原有支付密码
     * @param loginPwd       登录密码
     * @param verifyNum      短信验证码
     * @param requestContext 网络请求回调
     */
    public void setPayPassword(String pwd, String oldPwd, String loginPwd, String verifyNum, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Only pwd is hashed here. oldPwd and loginPwd are forwarded exactly as the caller passes
        // them.
        String md5Pwd = MD5Util.getMD5String(pwd);
        mNetwork.setPayPassword(md5Pwd,oldPwd, loginPwd, verifyNum, request);
    }

    /**
     * 签约保证金
     *
     * @param amount         金额
     * @param userId         用户id
     * @param requestContext 请求回调
     */
    public void signBalanceBond(BigDecimal amount, long userId, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Amount and user id are forwarded; the reply is not parsed.
        mNetwork.signBalanceBond(amount, userId, request);
    }

    /**
     * 重新注册IM服务
     *
     * @param requestContext 请求回调
     */
    public void reRegisterIm(final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Null parser, so any successful reply ends in onSucc(null).
        mNetwork.reRegisterIm(request);
    }

    public void logout(final RequestContext<Void> requestContext) {
        // Only issues the server call. Local user data written through saveUserInfo is not touched
        // here.
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        mNetwork.logout(request);
    }

    /**
     * 设置支付密码初始化
     *
     * @param requestContext 请求回调
     */
    public void initPayPassword(final RequestContext<PayPasswordInitBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getPayPasswordInitParser());
        // Parsed into a PayPasswordInitBean, or null when the reply carries no data.
        mNetwork.initPayPassword(request);
    }

    /**
     * 申请提现
     *
     * @param payPassword    支付密码
     * @param cashFee        提现金额
     * @param accountHolder  收款的银行账户户主
     * @param bankCard       提现收款的银行卡信息
     * @param bankName       提现收款的银行名称
     * @param bankBranchName 提现收款的银行支行名称
     * @param smsCode        短信验证码
     * @param requestContext 请求回调
     */
    public void applyDrawCash(String payPassword, String cashFee, String accountHolder, String bankCard,
                              String bankName, String bankBranchName, String smsCode, RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Only payPassword is hashed. cashFee and the bank details go as plain strings, and the
        // SMS code is forwarded unchanged.
        String md5Pwd = MD5Util.getMD5String(payPassword);
        mNetwork.applyDrawCash(md5Pwd, cashFee, accountHolder, bankCard, bankName, bankBranchName, smsCode, request);
    }


    /**
     * 检查支付结果
     *
     * @param payType        支付方式
     * @param tradeNo        交易单号
     * @param requestContext 请求回调
     */
    public void checkPayResult(PayType payType, String tradeNo, final RequestContext<Boolean> requestContext) {
        // The Boolean parser can still end in onSucc(null) when the data part is missing, so the
        // result must be null-checked before unboxing.
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getBooleanParser());
        mNetwork.checkPayResult(payType, tradeNo, request);
    }

    /**
     * 获取支付信息
     *
     * @param payType         支付方式
     * @param productCategory 支付项目
     * @param payFee          金额
     * @param bidId           保证金id
     * @param requestContext  获取结果回调
     */
    public void applyPay(PayType payType, PayProductCategory productCategory, BigDecimal payFee, long bidId, final RequestContext<PayOrderBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getPayOrderParser());
        // All four payment arguments pass through; the reply is parsed into a PayOrderBean.
        mNetwork.applyPay(payType, productCategory, payFee, bidId, request);
    }

    public void applyPayByBalance(PayType payType, PayProductCategory productCategory, BigDecimal payFee, long bidId, final RequestContext<String> requestContext) {
        // Calls the same NetworkManager.applyPay as applyPay; only the parser differs, so the data
        // is read as a String instead of a PayOrderBean.
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getStringParser());
        mNetwork.applyPay(payType, productCategory, payFee, bidId, request);
    }

    //endregion

    //region 商品详情相关

    /**
     * 获取定价上拍商品信息
     *
     * @param lotId          商品id
     * @param requestContext 请求回调
     */
    public void lotDetailFixed(long lotId, final RequestContext<LotFixedDetailBean> requestContext,String location) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getLotFixedDetailParser());
        // location is the last parameter of this method's signature but is forwarded as
        // NetworkManager's final argument, after the request.
        mNetwork.lotDetailFixed(lotId, request,location);
    }

    /**
     * 获取定价上拍商品信息(预览)
     *
     * @param lotId          商品id
     * @param requestContext 请求回调
     */
    public void lotPreView(long lotId, final RequestContext<LotFixedDetailBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getLotFixedDetailParser());
        // Reuses the parser from lotDetailFixed, so both calls deliver a LotFixedDetailBean.
        mNetwork.lotPreview(lotId, request);
    }

    //endregion

    //region 首页相关

    /**
     * 获取首页广告信息
     * @param shopId                店铺id
     * @param advertiseType         广告位置
     * @param requestContext        请求回调
     */
    public void getAdvertiseList(long shopId, AdvertiseType advertiseType, final RequestContext<AdvertiseItemBean>
            requestContext) {
        NetworkManager.RequestNetwork advertiseRequest = generateNetworkRequest(requestContext, ResponseParserFactory
                .getAdvertiseParser());
        // shopId and the AdvertiseType pass through; the result is a single AdvertiseItemBean.
        mNetwork.getAdvertiseList(shopId, advertiseType, advertiseRequest);
    }

    //endregion

    //region 获取拍卖专场详情

    /**
     * 获取拍卖详情
     *
     * @param auctionId      拍卖会id
     * @param requestContext 请求回调
     */
    public void getAuctionDetail(long auctionId, final RequestContext<AuctionDetailBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getAuctionDetailParser());
        // Parsed into an AuctionDetailBean by auction id.
        mNetwork.getAuctionDetail(auctionId, request);
    }

    /**
     * 宝贝点赞
     *
     * @param lotId          宝贝id
     * @param requestContext 请求回调
     */
    public void voteLot(long lotId, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Null parser: a successful vote arrives as onSucc(null).
        mNetwork.voteLot(lotId, request);
    }

    //endregion

    //region 主页展示

    /**
     * 获得主页拍卖专场列表
     *
     * @param requestContext 请求回调
     */
    public void getHomeAuctionList(final RequestContext<List<HomeAuctionItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getHomeAuctionListParser());
        // Takes no arguments; the result is a list of HomeAuctionItemBean, or null.
        mNetwork.getHomeAuctionList(request);
    }

    /**
     * 获得直播拍卖专场列表
     *
     * @param sellerId
     * @param page
     * @param requestContext 请求回调
     */
    public void getSellLiveList(long sellerId, int page, final RequestContext<Rowsinfo<List<HomeAuctionItemBean>>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext,
                ResponseParserFactory.getSellerLiveInfotParser());
        // The result uses the Rowsinfo wrapper, unlike the ResponseDataPage results elsewhere, and
        // takes a single page number with no size.
        mNetwork.getSellLiveAuctionList(sellerId, page, request);
    }

    //endregion

    //region 分享相关

    /**
     * 获取拍卖分享信息
     *
     * @param auctionId      拍卖会id
     * @param requestContext 请求回调
     */
    public void getAuctionShareInfo(long auctionId, final RequestContext<AuctionShareInfoBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getAuctionShareInfoParser());
        // Parsed into an AuctionShareInfoBean by auction id.
        mNetwork.getAuctionShareInfo(auctionId, request);
    }

    /**
     * 获取店铺分享信息
     *
     * @param memberId       用户id
     * @param requestContext 请求回调
     */
    public void getShopShareInfo(long memberId, final RequestContext<AuctionShareInfoBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getAuctionShareInfoParser());
        // Reuses the auction-share parser, so shop sharing also delivers an AuctionShareInfoBean,
        // keyed by member id.
        mNetwork.getShopShareInfo(memberId, request);
    }

    //endregion

    //region 店铺信息

    /**
     * 更新店铺信息
     *
     * @param shopId         店铺id
     * @param shopLogo       店铺头像
     * @param shopName       店铺名称
     * @param shopAddress    店铺地址
     * @param shopDesc       店铺简介
     * @param requestContext 请求回调
     */
    public void updateShopInfo(long shopId, String shopLogo, String shopName, String shopAddress, String shopDesc, final
    RequestContext<String> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getStringParser());
        // All shop fields are forwarded as given; the reply data is read as a String.
        mNetwork.updateShopInfo(shopId, shopLogo, shopName, shopAddress, shopDesc, request);
    }

    /**
     * @param page           要请求的页数
     * @param auction_id     拍卖id
     * @param requestContext 请求回调
     * @desc 获得拍卖会的所有宝贝
     */
    public void getLotListInAuction(int page, int pageSizes, long auction_id, RequestContext<ResponseDataPage<LotInAuctionItemBean>> requestContext) {
        NetworkManager.RequestNetwork otherRequest = generateNetworkRequest(requestContext, ResponseParserFactory.getLotInAuctionPageParser());
        // The parameter order page, pageSizes, auction_id is kept when calling NetworkManager.
        mNetwork.getLotListInAuction(page, pageSizes, auction_id, otherRequest);
    }

    /**
     * 获得网站可竞拍拍卖专场
     *
     * @param page           页数
     * @param pageSize       一页的数量
     * @param requestContext 请求回调
     */
    public void getHomeOverAuctionList(int page, int pageSize, RequestContext<ResponseDataPage<HomeAuctionItemBean>> requestContext) {
        NetworkManager.RequestNetwork otherRequest = generateNetworkRequest(requestContext, ResponseParserFactory.getHomeOverAuctionPageParser());
        // The result is a ResponseDataPage of HomeAuctionItemBean; getShopAuctionListPage uses the
        // same parser.
        mNetwork.getHomeOverAuctionList(page, pageSize, otherRequest);
    }

    /**
     * 商品分享
     *
     * @param lotId          商品信息
     * @param requestContext 请求回调
     */
    public void getLotShareInfo(long lotId, final RequestContext<LotShareInfoBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getLotShareInfoParser());
        // Parsed into a LotShareInfoBean by lot id.
        mNetwork.getLotShareInfo(lotId, request);
    }

    /**
     * 获取商品详情，切换商品
     *
     * @param lotId          商品id
     * @param requestContext 请求回调
     */
    public void switchLotLive(long lotId, final RequestContext<LotSwitchLiveAuctionBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getLotSwitchLiveAuctionParser());
        // Parsed into a LotSwitchLiveAuctionBean for the lot being switched to.
        mNetwork.switchLotLive(lotId, request);
    }

    /**
     * 获取直播拍卖商品列表
     *
     * @param auctionId      拍卖会id
     * @param requestContext 请求回调
     */
    public void getLotListInAuctionLive(long auctionId, final RequestContext<List<LotItemInLiveAuctionBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getLotItemInLiveAuctionListParser());
        // The result is a list of LotItemInLiveAuctionBean for one auction.
        mNetwork.getLotListInAuctionLive(auctionId, request);
    }

    /**
     * 获取商品详情
     *
     * @param lotId          要获取的商品id
     * @param requestContext 请求回调
     */
    public void getLotDetailLiveAuction(long lotId, final RequestContext<LotDetailLiveAuctionBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getLotDetailLiveAuctionParser());
        // Parsed into a LotDetailLiveAuctionBean for one lot.
        mNetwork.getLotDetailLiveAuction(lotId, request);
    }

    /**
     * 注册直播拍卖
     *
     * @param auctionId      注册直播拍卖id
     * @param requestContext 请求回调
     */
    public void registerLiveAuction(long auctionId, final RequestContext<RegisterAuctionResultBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getRegisterAuctionResultParser());
        // Parsed into a RegisterAuctionResultBean.
        mNetwork.registerLiveAuction(auctionId, request);
    }

    /**
     * 禁言直播玩家
     *
     * @param auctionId      拍卖id
     * @param memberId       被禁言玩家id
     * @param requestContext 请求回调
     */
    @Deprecated
    public void silenceMemberLive(long auctionId, long memberId, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Deprecated variant that takes memberId as a long and calls NetworkManager's
        // silenceMemberLive.
        mNetwork.silenceMemberLive(auctionId, memberId, request);
    }


    /**
     * 禁言直播玩家
     *
     * @param auctionId      拍卖id
     * @param memberId       被禁言玩家id
     * @param requestContext 请求回调
     */
    public void silenceMemberInLive(long auctionId, String memberId, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Takes memberId as a String and calls a different NetworkManager method from the
        // deprecated long-based variant.
        mNetwork.silenceMemberInLive(auctionId,memberId,request);
    }

    /**
     * 退出直播拍卖
     *
     * @param auctionId      退出直播拍卖id
     * @param requestContext 请求回调
     */
    public void exitLiveAuction(long auctionId, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Null parser: leaving the auction reports only success or failure.
        mNetwork.exitLiveAuction(auctionId, request);
    }

    /**
     * 进入直播前检查注册状态
     *
     * @param auctionId      直播拍卖id
     * @param requestContext 请求回调
     */
    public void checkRegisterLive(long auctionId, final RequestContext<CheckEnterAuctionStatusBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getCheckEnterAuctionStatusParser());
        // Parsed into a CheckEnterAuctionStatusBean, or null when no data is sent.
        mNetwork.checkRegisterLive(auctionId, request);
    }

    /**
     * 竞拍红包价
     *
     * @param auctionId      拍卖会id
     * @param lotId          商品id
     * @param bidPrice       竞拍红包价价格
     * @param requestContext 请求回调
     */
    public void bidLotLivePrice(long auctionId, long lotId, BigDecimal bidPrice, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // The bid price goes as a BigDecimal, with no checks here; nothing is parsed on success.
        mNetwork.bidLotLivePrice(auctionId, lotId, bidPrice, request);
    }

    /**
     * 取消红包价竞拍
     *
     * @param auctionId      拍卖会id
     * @param lotId          商品id
     * @param cancelPrice    竞拍金额
     * @param requestContext 请求回调
     */
    public void deleteLotLivePrice(long auctionId, long lotId, BigDecimal cancelPrice, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // cancelPrice is forwarded exactly like bidPrice in bidLotLivePrice.
        mNetwork.deleteLotLivePrice(auctionId, lotId, cancelPrice, request);
    }

    /**
     * 获取拉流地址
     *
     * @param auctionId      直播拍卖id
     * @param liveType       要获取的直播地址类型
     * @param requestContext 请求回调
     */
    public void getPullLiveAddress(long auctionId, LiveType liveType, final RequestContext<String> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getStringParser());
        // The pull address comes back as the reply's data parsed as a String, which may be null.
        mNetwork.getPullLiveAddress(auctionId, liveType, request);
    }

    /**
     * 进入直播拍卖
     *
     * @param auctionId      进入直播拍卖id
     * @param requestContext 请求回调
     */
    public void enterLiveAuction(long auctionId, RegisterType registerType, final RequestContext<BaseLiveAuctionInfoBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getBaseLiveAuctionInfoParser());
        // The RegisterType is forwarded along with the id; the reply is parsed into a
        // BaseLiveAuctionInfoBean.
        mNetwork.enterLiveAuction(auctionId, registerType, request);
    }

    /**
     * 预进入拍卖，记录用户进入直播
     *
     * @param auctionId      直播id
     * @param requestContext 请求回调
     */
    public void preEnterLiveAuction(long auctionId, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Null parser, so only success or failure reaches the caller.
        mNetwork.preEnterLiveAuction(auctionId, request);
    }

    /**
     * 获取商品红包价竞拍列表
     *
     * @param lotId          商品id
     * @param requestContext 请求回调
     */
    public void getLotPriceList(long lotId, final RequestContext<List<LotPriceBidItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getLotPriceBidListParser());
        // The result is a list of LotPriceBidItemBean for one lot.
        mNetwork.getLotPriceList(lotId, request);
    }

    /**
     * 获取推流地址
     *
     * @param auctionId      直播拍卖id
     * @param requestContext 请求回调
     */
    public void getPushLiveAddress(long auctionId, final RequestContext<String> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getStringParser());
        // Same String parser as getPullLiveAddress, but keyed only by auction id.
        mNetwork.getPushLiveAddress(auctionId, request);
    }

    /**
     * 刷新数据（已成交，红包价，在线用户数）
     *
     * @param auctionId      拍卖会id
     * @param lotId          商品id
     * @param requestContext 请求回调
     */
    public void refreshLotPriceLiveAuction(long auctionId, long lotId, final RequestContext<LiveAuctionRefreshDataBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getLiveAuctionRefreshParser());
        // Parsed into a LiveAuctionRefreshDataBean for one auction and lot pair.
        mNetwork.refreshLotPriceLiveAuction(auctionId, lotId, request);
    }

    /**
     * 获取直播用户列表
     *
     * @param auctionId      直播id
     * @param requestContext 请求回调
     */
    @Deprecated
    public void getMemberListLiveAuction(long auctionId, RequestContext<List<MemberInLiveAuctionBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getMemberInLiveAuctionListParser());
        // Deprecated; the result is a list of MemberInLiveAuctionBean.
        mNetwork.getMemberListLiveAuction(auctionId, request);
    }

    /**
     * 取消禁言
     *
     * @param auctionId      直播id
     * @param liveMemberId   直播用户id
     * @param requestContext 请求回调
     */
    public void unsilenceMemberLive(long auctionId, long liveMemberId, RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Takes the live member id as a long, like the deprecated silenceMemberLive.
        mNetwork.unsilenceMemberLive(auctionId, liveMemberId, request);
    }

    //endregion

    //region 卖家后台

    /**
     * 获取会员提现初始化信息
     *
     * @param requestContext 请求回调
     */
    public void getWithdrawInitInfo(final RequestContext<DrawCashInitInfoBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getDrawCashInitInfoParser());
        // Parsed into a DrawCashInitInfoBean; no arguments are sent.
        mNetwork.getWithdrawInitInfo(request);
    }

    /**
     * 申请生成竞拍号
     *
     * @param auctionId      拍卖会id
     * @param requestContext 请求回调
     */
    public void generateBidNo(long auctionId, final RequestContext<String> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getStringParser());
        // The generated bid number comes back as the String data, or null.
        mNetwork.generateBidNo(auctionId, request);
    }

    /**
     * 停止直播
     *
     * @param shopId         店铺id
     * @param requestContext 请求回调
     */
    public void stopLive(long shopId, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Keyed by shop id rather than auction id; the reply is not parsed.
        mNetwork.stopLive(shopId, request);
    }

    //endregion

    //region 买家订单

    /**
     * 获取订单列表（全部）
     */
    public void getAllOrderPage(int pageIndex, int pageSize,
                                final RequestContext<ResponseDataPage<OrderItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getOrderItemPageParser());
        // The five buyer order lists share getOrderItemPageParser and differ only in the
        // NetworkManager call.
        mNetwork.getAllOrderPage(pageIndex, pageSize, request);
    }

    /**
     * 获取订单列表（待支付）
     */
    public void getWaitPayOrderPage(int pageIndex, int pageSize,
                                    final RequestContext<ResponseDataPage<OrderItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getOrderItemPageParser());

        // Same parser as getAllOrderPage; only the status-specific call differs.
        mNetwork.getWaitPayOrderPage(pageIndex, pageSize, request);
    }

    /**
     * 获取订单列表（待发货）
     *
     * @param pageIndex
     * @param pageSize
     * @param requestContext
     */
    public void getWaitSendOrderPage(int pageIndex, int pageSize,
                                     final RequestContext<ResponseDataPage<OrderItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getOrderItemPageParser());

        // Another status-specific list with the same page parser.
        mNetwork.getWaitSendOrderPage(pageIndex, pageSize, request);
    }

    /**
     * 获取订单列表(待收货)
     *
     * @param pageIndex
     * @param pageSize
     * @param requestContext
     */
    public void getWaitReceiveOrderPage(int pageIndex, int pageSize,
                                        final RequestContext<ResponseDataPage<OrderItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getOrderItemPageParser());

        // Same shared parser, with the wait-receive call.
        mNetwork.getWaitReceiveOrderPage(pageIndex, pageSize, request);
    }

    /**
     * 获取订单列表(待评价)
     *
     * @param pageIndex
     * @param pageSize
     * @param requestContext
     */
    public void getWaitCommentOrderPage(int pageIndex, int pageSize,
                                        final RequestContext<ResponseDataPage<OrderItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getOrderItemPageParser());

        // Same shared parser, with the wait-comment call.
        mNetwork.getWaitCommentOrderPage(pageIndex, pageSize, request);
    }

    /**
     * 获取退款/退货订单列表
     *
     * @param pageIndex
     * @param pageSize
     * @param requestContext
     */
    public void getReturnOrderPage(int pageIndex, int pageSize,
                                   final RequestContext<ResponseDataPage<OrderAfterSalesItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getOrderAfterSalesItemPageParser());

        // After-sales entries use their own page parser for OrderAfterSalesItemBean.
        mNetwork.getReturnOrderPage(pageIndex, pageSize, request);
    }

    /**
     * 申请订单退款
     *
     * @param orderId        订单id
     * @param returnType     退款退货原因
     * @param refundReason   退款退货原因
     * @param remark         备注
     * @param requestContext 网络请求回调
     */
    public void applyOrderRefund(long orderId, RefundReasonType returnType, String refundReason, String remark,
                                 final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Takes a RefundReasonType, while applyOrderReturn takes a ReturnReasonType; both also
        // send a free-text reason and a remark.
        mNetwork.applyOrderRefund(orderId, returnType, refundReason, remark, request);
    }

    /**
     * 申请订单退货
     *
     * @param orderId        订单id
     * @param returnType     退款退货原因
     * @param refundReason   退款退货原因
     * @param remark         备注
     * @param requestContext 网络请求回调
     */
    public void applyOrderReturn(long orderId, ReturnReasonType returnType, String refundReason, String remark,
                                 final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Same shape as applyOrderRefund, but with the return reason type and call.
        mNetwork.applyOrderReturn(orderId, returnType, refundReason, remark, request);
    }

    /**
     * 获取订单退款/退货信息
     *
     * @param orderId        订单id
     * @param requestContext 请求回调
     */
    public void getOrderReturnInitInfo(long orderId, final RequestContext<ReturnRefundOrderBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getReturnRefundOrderParser());
        // Parsed into a ReturnRefundOrderBean by order id.
        mNetwork.getOrderReturnInitInfo(orderId, request);
    }

    /**
     * 取消订单退款/退货申请
     *
     * @param orderId        订单id
     * @param requestContext 请求回调
     */
    public void cancelOrderReturn(long orderId, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Null parser: cancellation reports only success or failure.
        mNetwork.cancelOrderReturn(orderId, request);
    }

    /**
     * 获取退货申请初始化信息
     *
     * @param orderId        订单id
     * @param requestContext 请求回调
     */
    public void getReturnOrderApplyInit(long orderId, final RequestContext<OrderApplyRRInitInfoBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getOrderApplyRRInitInfoParser());
        // Parsed into an OrderApplyRRInitInfoBean by order id.
        mNetwork.getReturnOrderApplyInit(orderId, request);
    }

    /**
     * 退货申请填写物流信息
     *
     * @param orderId        订单id
     * @param expressName    快递公司
     * @param expressNo      快递单号
     * @param remark         备注
     * @param requestContext 请求回调
     */
    public void sendProductForOrderReturn(long orderId, String expressName, String expressNo, String remark,
                                          final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // The express fields and remark go as given; nothing is parsed on success.
        mNetwork.sendProductForOrderReturn(orderId, expressName, expressNo, remark, request);
    }

    /**
     * 修改退货物流信息
     *
     * @param orderId        订单id
     * @param expressName    快递公司
     * @param expressNo      快递单号
     * @param remark         备注
     * @param requestContext 请求回调
     */
    public void editExpressForOrderReturn(long orderId, String expressName, String expressNo, String remark,
                                          final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Same fields as sendProductForOrderReturn, but with the edit call.
        mNetwork.editExpressForOrderReturn(orderId, expressName, expressNo, remark, request);
    }

    /**
     * 获取订单的详情
     *
     * @param orderId        订单id
     * @param requestContext 请求回调
     */
    public void getOrderDetail(long orderId, final RequestContext<OrderDetailInfoBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getOrderDetailInfoParser());
        // Parsed into an OrderDetailInfoBean by order id.
        mNetwork.getOrderDetail(orderId, request);
    }

    /**
     * 修改待支付订单收货地址
     *
     * @param orderId        订单id
     * @param aReceiver      收件人
     * @param aTelephone     收件人手机号
     * @param aAddress       收件人地址
     * @param requestContext 请求回调
     */
    public void changeOrderAddress(long orderId, String aReceiver, String aTelephone, String aAddress,
                                   final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Receiver, phone and address are forwarded as separate strings, with no validation here.
        mNetwork.changeOrderAddress(orderId, aReceiver, aTelephone, aAddress, request);
    }

    /**
     * 确认收货
     *
     * @param orderId        订单id
     * @param payPassword    支付密码
     * @param requestContext 请求回调
     */
    public void confirmReceiveOrder(long orderId, String payPassword, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        String md5Pwd = MD5Util.getMD5String(payPassword);
        // The pay password is hashed before sending, the same as in confirmReceiveShopOrder and
        // applyAccountPay.
        mNetwork.confirmReceiveOrder(orderId, md5Pwd, request);
    }

    /**
     * 获取订单评价初始化信息
     */
    public void getInitCommentOrderInfo(long orderId, final RequestContext<OrderCommentInitBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getOrderCommentInitParser());
        // Parsed into an OrderCommentInitBean by order id.
        mNetwork.getInitCommentOrderInfo(orderId, request);
    }

    /**
     * 评价订单
     *
     * @param orderId
     * @param score       评分1-5
     * @param description 描述
     * @param requestContext
     */
    public void commentOrder(long orderId, int score, String description, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // score is not range-checked here, so values outside the documented range reach
        // NetworkManager as given.
        mNetwork.commentOrder(orderId, score, description, request);
    }

    /**
     * 检查物流信息
     *
     * @param orderId        订单id
     * @param requestContext 请求回调
     */
    public void checkOrderExpressInfo(long orderId, final RequestContext<OrderExpressInfoBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getOrderExpressInfoParser());
        // Parsed into an OrderExpressInfoBean; the return-express and shop express queries use the
        // same parser.
        mNetwork.checkOrderExpressInfo(orderId, request);
    }

    /**
     * 用户订单页面申请不要了
     *
     * @param orderId        订单id
     * @param requestContext 请求回调
     */
    public void ignoreOrder(long orderId, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Null parser, keyed only by order id.
        mNetwork.ignoreOrder(orderId, request);
    }

    /**
     * 获取退货物流信息
     *
     * @param orderId        订单id
     * @param requestContext 请求回调
     */
    public void getExpressForOrderReturn(long orderId, final RequestContext<OrderExpressInfoBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getOrderExpressInfoParser());
        // Return shipping also resolves to an OrderExpressInfoBean.
        mNetwork.getExpressForOrderReturn(orderId, request);
    }

    /**
     * 获取快递信息列表
     *
     * @param requestContext 请求回调
     */
    public void getExpressList(final RequestContext<List<ExpressItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getExpressItemListParser());
        // The result is a list of ExpressItemBean; no arguments are sent.
        mNetwork.getExpressList(request);
    }

    /**
     * 申请账户支付
     *
     * @param orderId        订单id
     * @param payPassword    支付密码
     * @param requestContext 请求回调
     */
    public void applyAccountPay(String orderId, String payPassword, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        String md5Pwd = MD5Util.getMD5String(payPassword);
        // orderId is a String here, unlike the long ids elsewhere, and the pay password is hashed
        // before sending.
        mNetwork.applyAccountPay(orderId, md5Pwd, request);
    }

    //endregion

    //region 卖家认证接口

    /**
     * 获取卖家认证初始化信息
     *
     * @param requestContext 请求回调
     */
    public void applyCertShopInit(final RequestContext<ShopAuthInitInfoBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopAuthInitInfoParser());
        // Parsed into a ShopAuthInitInfoBean; no arguments are sent.
        mNetwork.applyCertShopInit(request);
    }

    /**
     * 获取卖家认证详细信息
     *
     * @param requestContext 请求回调
     */
    public void getShopDetailInfo(final RequestContext<ShopDetailInfoBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopDetailInfoParser());
        // Parsed into a ShopDetailInfoBean; no arguments are sent.
        mNetwork.getShopDetailInfo(request);
    }

    /**
     * 申请认证
     *
     * @param companyName    公司名称
     * @param shopIntro      店铺简介
     * @param license        营业执照
     * @param creditCode     信用代码
     * @param requestContext 请求回调
     */
    public void applyCertShop(String companyName, String shopIntro, String license, String creditCode,
                              final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // All four fields are forwarded as given; the reply is not parsed.
        mNetwork.applyCertShop(companyName, shopIntro, license, creditCode, request);
    }

    //endregion

    //region 卖家订单接口

    /**
     * 获取卖家订单全部列表
     *
     * @param pageIndex      页num
     * @param pageSize       每页size
     * @param requestContext
     */
    public void getAllShopOrderPage(int pageIndex, int pageSize, final RequestContext<ResponseDataPage<ShopOrderItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopOrderItemPageParser());
        // The four seller order lists share getShopOrderItemPageParser and differ only in the
        // NetworkManager call.
        mNetwork.getAllShopOrderPage(pageIndex, pageSize, request);
    }

    /**
     * 获取卖家订单待支付列表
     *
     * @param pageIndex      页num
     * @param pageSize       每页size
     * @param requestContext
     */
    public void getWaitPayShopOrderPage(int pageIndex, int pageSize, final RequestContext<ResponseDataPage<ShopOrderItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopOrderItemPageParser());
        // Same seller page parser, with the wait-pay call.
        mNetwork.getWaitPayShopOrderPage(pageIndex, pageSize, request);
    }

    /**
     * 获取卖家订单待发货列表
     *
     * @param pageIndex      页num
     * @param pageSize       每页size
     * @param requestContext
     */
    public void getWaitSendShopOrderPage(int pageIndex, int pageSize, final RequestContext<ResponseDataPage<ShopOrderItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopOrderItemPageParser());
        // Same seller page parser, with the wait-send call.
        mNetwork.getWaitSendShopOrderPage(pageIndex, pageSize, request);
    }

    /**
     * 获取卖家订单待收货列表
     *
     * @param pageIndex      页num
     * @param pageSize       每页size
     * @param requestContext
     */
    public void getWaitReceiveShopOrderPage(int pageIndex, int pageSize, final RequestContext<ResponseDataPage<ShopOrderItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopOrderItemPageParser());
        // Same seller page parser, with the wait-receive call.
        mNetwork.getWaitReceiveShopOrderPage(pageIndex, pageSize, request);
    }

    /**
     * 获取订单的详情（卖家订单查看）
     *
     * @param orderId        订单id
     * @param requestContext 请求回调
     */
    public void getShopOrderDetailInfo(long orderId, final RequestContext<ShopOrderDetailInfoBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopOrderDetailInfoParser());
        // Parsed into a ShopOrderDetailInfoBean by order id.
        mNetwork.getShopOrderDetailInfo(orderId, request);
    }

    /**
     * 获取订单买家需支付金额的详情（卖家订单查看）
     *
     * @param orderId        订单id
     * @param requestContext 请求回调
     */
    public void getShopOrderNeedPay(long orderId, final RequestContext<ShopOrderDetailInfoBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopOrderDetailInfoParser());
        // Reuses the detail parser, so the amount the buyer must pay arrives inside a
        // ShopOrderDetailInfoBean.
        mNetwork.getShopOrderNeedPay(orderId, request);
    }

    /**
     * @param orderId        订单id
     * @param price          价格
     * @param requestContext 请求回调
     */
    public void updateOrderNeedPay(long orderId, String price, final RequestContext<String> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getStringParser());
        // Calls NetworkManager.updateShopOrderNeedPay with the price as a String; the reply data
        // is also read as a String.
        mNetwork.updateShopOrderNeedPay(orderId, price, request);
    }

    /**
     * 获取修改价格的信息
     *
     * @param orderId        订单id
     * @param requestContext 请求回调
     */
    public void getChangeShopOrderInit(long orderId, final RequestContext<ShopOrderChangeInitBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopOrderChangeInitParser());
        // Parsed into a ShopOrderChangeInitBean by order id.
        mNetwork.getChangeShopOrderInit(orderId, request);
    }

    /**
     * 卖家发货
     *
     * @param orderId        订单id
     * @param expressName    快递公司
     * @param expressNo      物流单号
     * @param requestContext 请求回调
     */
    public void sendShopOrder(long orderId, String expressName, String expressNo, String aLogisticsId, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // aLogisticsId is forwarded after the express name and number; nothing is parsed on
        // success.
        mNetwork.sendShopOrder(orderId, expressName, expressNo, aLogisticsId, request);
    }

    /**
     * 卖家修改物流信息
     *
     * @param orderId        订单id
     * @param expressName    快递公司
     * @param expressNo      物流单号
     * @param remark         备注
     * @param requestContext 请求回调
     */
    public void editShopOrderExpress(long orderId, String expressName, String expressNo, String remark,
                                     final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // The remark is sent along with the corrected express fields; the reply is not parsed.
        mNetwork.editShopOrderExpress(orderId, expressName, expressNo, remark, request);
    }

    /**
     * 获取物流信息（卖家查看）
     *
     * @param orderId        订单id
     * @param requestContext 请求回调
     */
    public void getShopOrderExpressDetail(long orderId, final RequestContext<OrderExpressInfoBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getOrderExpressInfoParser());
        // The seller's express view uses the same OrderExpressInfoBean parser as the buyer's.
        mNetwork.getShopOrderExpressDetail(orderId, request);
    }

    /**
     * 删除订单
     *
     * @param orderId        订单id
     * @param requestContext 请求回调
     */
    public void deleteShopOrder(long orderId, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Null parser, keyed only by order id.
        mNetwork.deleteShopOrder(orderId, request);
    }

    /**
     * 获取退款退货订单列表
     *
     * @param pageIndex      页num
     * @param pageSize       每页size
     * @param requestContext 请求回调
     */
    public void getAllShopOrderReturnPage(int pageIndex, int pageSize, final RequestContext<ResponseDataPage<ShopOrderAfterSaleItemBean>>
            requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopOrderAfterSaleItemPageParser());
        // After-sale entries for sellers use their own page parser.
        mNetwork.getAllShopOrderReturnPage(pageIndex, pageSize, request);
    }

    /**
     * 同意订单退货初始化页面
     *
     * @param orderId        订单id
     * @param requestContext 请求回调
     */
    public void agreeShopOrderReturnInit(long orderId, final RequestContext<ShopOrderConfirmReturnInitBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopOrderConfirmReturnInitParser());
        // Parsed into a ShopOrderConfirmReturnInitBean by order id.
        mNetwork.agreeShopOrderReturnInit(orderId, request);
    }

    /**
     * 同意订单退货
     *
     * @param orderId        订单id
     * @param expressName    快递公司代码
     * @param expressNo      快递单号
     * @param remark         备注
     * @param requestContext 请求回调
     */
    public void agreeShopOrderReturn(long orderId, String expressName, String expressNo, String remark,
                                     final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // The express fields and remark are forwarded; nothing is parsed on success.
        mNetwork.agreeShopOrderReturn(orderId, expressName, expressNo, remark, request);
    }

    /**
     * 拒绝订单退货
     *
     * @param orderId        订单ID
     * @param remark         拒绝原因
     * @param reuniformFlag  是否需要再次邮寄
     * @param requestContext 请求回调
     */
    public void disagreeShopOrderReturn(long orderId, String remark, String reuniformFlag, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // reuniformFlag is a String passed through unchanged; this method does not interpret it.
        mNetwork.disagreeShopOrderReturn(orderId, remark, reuniformFlag, request);
    }

    /**
     * 确认收货
     *
     * @param orderId        订单id
     * @param payPassword    付款密码
     * @param requestContext 请求回调
     */
    public void confirmReceiveShopOrder(long orderId, String payPassword, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Same hashing rule as the buyer's confirmReceiveOrder.
        String md5Pwd = MD5Util.getMD5String(payPassword);
        mNetwork.confirmReceiveShopOrder(orderId, md5Pwd, request);
    }

    /**
     * 获取退款物流信息（卖家查看）
     *
     * @param orderId        订单id
     * @param requestContext 请求回调
     */
    public void checkShopOrderReturnExpress(long orderId, final RequestContext<OrderExpressInfoBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getOrderExpressInfoParser());
        // The return's shipping info also resolves to an OrderExpressInfoBean.
        mNetwork.checkShopOrderReturnExpress(orderId, request);
    }

    //endregion

    /**
     * 获取系统更新信息
     *
     * @param version        当前系统版本号
     * @param requestContext 请求回调
     */
    public void checkAppVersion(String version, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Null parser, so any version data in the reply is discarded and success arrives as
        // onSucc(null).
        mNetwork.checkAppVersion(version, request);
    }

    //region 卖家主页

    /**
     * 检查更新
     */
    public void checkUpdate(String version, String currentVersion, String appType, final RequestContext<String> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getStringParser());
        // Unlike checkAppVersion, the reply data is kept as a String.
        mNetwork.checkUpdate(version, currentVersion, appType, request);
    }

    /**
     * 获取计算店铺信息
     *
     * @param settlerId      卖家id
     * @param requestContext 请求回调
     */
    public void getCalcShopInfo(long settlerId, final RequestContext<ShopBaseInfoBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopBaseInfoParser());
        // Parsed into a ShopBaseInfoBean by seller id.
        mNetwork.getCalcShopInfo(settlerId, request);
    }

    /**
     * 获取店铺信息初始化
     *
     * @param memberId       店铺id
     * @param requestContext 请求回调
     */
    public void shopInfoInit(long memberId, final RequestContext<ShopBaseInfoBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopBaseInfoParser());
        // Uses the same ShopBaseInfoBean parser as getCalcShopInfo, but keyed by member id and a
        // different call.
        mNetwork.shopInfoInit(memberId, request);
    }

    /**
     * 获取卖家拍卖专场列表
     *
     * @param pageIndex      页数
     * @param requestContext 请求回调
     */
    public void getShopAuctionListPage(int pageIndex, final RequestContext<ResponseDataPage<HomeAuctionItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getHomeOverAuctionPageParser());
        // Takes only a page index and reuses the HomeOverAuction page parser.
        mNetwork.getShopAuctionListPage(pageIndex, request);
    }

    //endregion

    //region 卖家品牌

    /**
     * 获取卖家评论列表
     *
     * @param shopId         店铺id
     * @param requestContext 请求回调
     */
    public void getOrderCommentListPage(long shopId, final RequestContext<ResponseDataPage<ShopOrderCommentBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopOrderCommentPageParser());
        // Sends only the shop id, with no page index, and parses the reply as a page of
        // ShopOrderCommentBean.
        mNetwork.getOrderCommentListPage(shopId, request);
    }

    //endregion

    //region 店铺商品管理

    /**
     * 获取未上拍商品列表
     *
     * @param pageIndex      页num
     * @param pageSize       每页size
     * @param requestContext
     */
    public void getUnsoldLotListPage(int pageIndex, int pageSize, final RequestContext<ResponseDataPage<ShopLotItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopLotItemPageParser());
        // The three lot lists below share getShopLotItemPageParser.
        mNetwork.getUnsoldLotListPage(pageIndex, pageSize, request);
    }

    /**
     * 获取仓库商品列表
     *
     * @param pageIndex
     * @param shopId
     * @param requestContext
     */
    public void getLotLibraryListPage(int pageIndex, long shopId, final RequestContext<ResponseDataPage<ShopLotItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopLotItemPageParser());
        // Takes a page index and a shop id rather than a page size.
        mNetwork.getLotLibraryListPage(pageIndex, shopId, request);
    }

    /**
     * 获取已售商品列表
     *
     * @param pageIndex      页num
     * @param pageSize       每页size
     * @param requestContext
     */
    public void getSoldLotListPage(int pageIndex, int pageSize, final RequestContext<ResponseDataPage<ShopLotItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopLotItemPageParser());
        // Same ShopLotItemBean page parser, with the sold-lot call.
        mNetwork.getSoldLotListPage(pageIndex, pageSize, request);
    }

    /**
     * 获取添加编辑商品信息(添加时使用)
     *
     * @param id
     * @param requestContext
     */
    public void addShopLotInit(long id, final RequestContext<ShopLotBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopLotParser());
        // Same ShopLotBean parser as editShopLotInit, but with the add-init call.
        mNetwork.addShopLotInit(id, request);
    }

    /**
     * 商品类型
     *
     * @param requestContext
     */
    public void getLotCategoryList(final RequestContext<List<LotTypeBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getLotTypeListParser());
        // The result is a list of LotTypeBean; no arguments are sent.
        mNetwork.getLotCategoryList(request);
    }

    /**
     * 添加商品
     *
     * @param shopLotInfoBean
     * @param requestContext
     */
    public void addLotShop(ShopLotBean shopLotInfoBean, final RequestContext<Integer> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getIntegerParser());
        // The reply data is parsed as an Integer, which may be null if the data is missing.
        mNetwork.addLotShop(shopLotInfoBean, request);
    }

    /**
     * 获取编辑商品（编辑时使用）
     *
     * @param id
     * @param requestContext
     */
    public void editShopLotInit(long id, final RequestContext<ShopLotBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopLotParser());
        // Same ShopLotBean parser as addShopLotInit, but with the edit-init call.
        mNetwork.editShopLotInit(id, request);
    }

    /**
     * 编辑保存商品
     *
     * @param shopLotInfoBean
     * @param requestContext
     */
    public void editShopLot(ShopLotBean shopLotInfoBean, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // The bean goes back unchanged; nothing is parsed on success.
        mNetwork.editShopLot(shopLotInfoBean, request);
    }

    /**
     * 商品删除未销售
     *
     * @param id
     */
    public void deleteShopLot(long id, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Null parser, keyed only by lot id.
        mNetwork.deleteShopLot(id, request);
    }

    /**
     * 拍品预览（个人中心里的）
     * @param lotId          拍品id
     * @param requestContext 请求结果回调
     */
    public void previewShopLot(long lotId, final RequestContext<ShopLotPreviewlBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopLotPreviewlParser());
        // Same ShopLotPreviewlBean parser as previewShopLotForPublic, but with the personal-center
        // call.
        mNetwork.previewShopLot(lotId, request);
    }

    /**
     * 拍品预览（公开的）
     */
    public void previewShopLotForPublic(long lotId, final RequestContext<ShopLotPreviewlBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopLotPreviewlParser());
        // Public variant that differs only in the NetworkManager call.
        mNetwork.previewShopLotForPublic(lotId, request);
    }

    //endregion

    //region 卖家拍卖专场接口

    /**
     * 获取拍卖会卖品详情（分页）
     *
     * @param pageIndex      页num
     * @param pageSize       每页size
     * @param requestContext
     */
    public void getSaleAuctionPage(int pageIndex, int pageSize, final RequestContext<ResponseDataPage<HomeAuctionItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getAuctionItemPageParser());
        // The three auction lists below share getAuctionItemPageParser.
        mNetwork.getSaleAuctionPage(pageIndex, pageSize, request);
    }

    /**
     * 获取草稿拍卖会资料
     *
     * @param pageIndex      页num
     * @param pageSize       每页size
     * @param requestContext
     */
    public void getDraftAuctionPage(int pageIndex, int pageSize, final RequestContext<ResponseDataPage<HomeAuctionItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getAuctionItemPageParser());
        // Same auction page parser, with the draft call.
        mNetwork.getDraftAuctionPage(pageIndex, pageSize, request);
    }

    /**
     * 往期专场
     *
     * @param pageIndex      页数
     * @param pageSize       每页数量
     * @param requestContext
     */
    public void getHistoryAuctionPage(int pageIndex, int pageSize, final RequestContext<ResponseDataPage<HomeAuctionItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getAuctionItemPageParser());
        // Same auction page parser, with the history call.
        mNetwork.getHistoryAuctionPage(pageIndex, pageSize, request);
    }

    /**
     * 添加审核专场
     *
     * @param addAuctionInfo
     * @param requestContext
     */
    public void addAuctionShop(AddAuctionInfoBean addAuctionInfo, final RequestContext<Integer> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getIntegerParser());
        // As with addLotShop, the reply data is parsed as an Integer.
        mNetwork.addAuctionShop(addAuctionInfo, request);
    }

    /**
     * 编辑专场初始化
     *
     * @param id
     * @param requestContext
     */
    public void editAuctionShopInit(long id, final RequestContext<AddAuctionPreviewBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getAddAuctionPreviewParser());
        // Same AddAuctionPreviewBean parser as addAuctionShopInit, but with the edit-init call.
        mNetwork.editAuctionShopInit(id, request);
    }

    /**
     * 添加专场初始化
     *
     * @param id
     * @param requestContext
     */
    public void addAuctionShopInit(long id, final RequestContext<AddAuctionPreviewBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getAddAuctionPreviewParser());
        // Same parser as editAuctionShopInit, but with the add-init call.
        mNetwork.addAuctionShopInit(id, request);
    }

    /**
     * 编辑专场
     *
     * @param addAuctionInfo
     * @param requestContext
     */
    public void editAuctionShop(AddAuctionInfoBean addAuctionInfo, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // The bean is passed unchanged; nothing is parsed on success.
        mNetwork.editAuctionShop(addAuctionInfo, request);
    }

    /**
     * 添加，编辑专场时， 显示可加入专场的商品
     *
     * @param auctionId
     * @param pageIndex      页num
     * @param pageSize       每页size
     */
    public void getCanSaleLotListPage(long auctionId, int pageIndex, int pageSize, final RequestContext<ResponseDataPage<ShopLotItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getShopLotItemPageParser());
        // auctionId comes first, then the paging values; the result is a page of ShopLotItemBean.
        mNetwork.getCanSaleLotListPage(auctionId, pageIndex, pageSize, request);
    }

    /**
     * 拍卖会发布
     *
     * @param auctionId
     * @param requestContext
     */
    public void publishAuctionShop(long auctionId, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Null parser, keyed only by auction id.
        mNetwork.publishAuctionShop(auctionId, request);
    }

    /**
     * 审核专场详情
     *
     * @param auctionId
     * @param requestContext
     */
    public void getReviewAuctionDetail2(long auctionId, final RequestContext<AuctionDetailBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(
                requestContext, ResponseParserFactory.getReviewAuctionInfoParser2());
        // Calls the same NetworkManager.getReviewAuctionDetail as getReviewAuctionDetail; only the
        // parser differs, giving an AuctionDetailBean instead of a ReviewAuctionInfoBean.
        mNetwork.getReviewAuctionDetail(auctionId, request);
    }

    /**
     * 审核专场拍品
     *
     * @param auctionId
     * @param requestContext
     */
    public void getLotAuctionPage2(long auctionId, final RequestContext<ResponseDataPage<LotInAuctionItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getReviewAuctionLotItemPageParser2());
        // Shares NetworkManager.getLotAuctionPage with getLotAuctionPage but parses the reply into
        // LotInAuctionItemBean pages.
        mNetwork.getLotAuctionPage(auctionId, request);
    }

    /**
     * 审核专场详情
     *
     * @param auctionId
     * @param requestContext
     */
    public void getReviewAuctionDetail(long auctionId, final RequestContext<ReviewAuctionInfoBean> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(
                requestContext, ResponseParserFactory.getReviewAuctionInfoParser());
        // Same network call as getReviewAuctionDetail2, parsed into a ReviewAuctionInfoBean.
        mNetwork.getReviewAuctionDetail(auctionId, request);
    }

    /**
     * 审核专场拍品
     *
     * @param auctionId
     * @param requestContext
     */
    public void getLotAuctionPage(long auctionId, final RequestContext<ResponseDataPage<ReviewAuctionLotItemBean>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getReviewAuctionLotItemPageParser());
        // Same network call as getLotAuctionPage2, parsed into ReviewAuctionLotItemBean pages.
        mNetwork.getLotAuctionPage(auctionId, request);
    }

    //endregion

    /**
     * @param sellerId
     * @param page
     * @param requestContext
     */
    public void getSellerEvaluate(long sellerId, int page, final RequestContext<Rowsinfo<List<EvaluateInfoBean>>>
            requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getSellerEvaluate());
        // The result uses the Rowsinfo wrapper around a list of EvaluateInfoBean, with a single
        // page number.
        mNetwork.getSellerEvaluate(sellerId, page, request);
    }

    /**
     * 获取极光推送列表
     *
     * @param pageIndex
     * @param requestContext
     */
    public void getJPushList(int pageIndex, final RequestContext<Rowsinfo<List<JPushBaseInfoBean>>> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getJPushInfo());
        // The result uses the Rowsinfo wrapper around a list of JPushBaseInfoBean.
        mNetwork.getJPushList(pageIndex, request);
    }

    public void getJPushUnreadNum(final RequestContext<Rowsinfo<List<JPushBaseInfoBean>>> requestContext) {
        // Uses the same parser as getJPushList, so the unread count arrives inside the same
        // Rowsinfo structure rather than as a number.
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getJPushInfo());
        mNetwork.getJPushUnReadNum(request);
    }

    /**
     * 删除极光推送消息
     *
     * @param jsonArrays
     * @param requestContext
     */
    public void deleteJpushMessage(String jsonArrays, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // jsonArrays is a caller-built string forwarded as is; it is not parsed or checked here.
        mNetwork.deleteJpushMessage(jsonArrays, request);
    }

    /**
     * 终止拍卖会
     *
     * @param auctionId
     * @param requestContext
     */
    public void stopAuction(long auctionId, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Null parser, keyed only by auction id.
        mNetwork.stopAuction(auctionId, request);
    }

    /**
     * @param auctionId
     * @param requestContext
     */
    public void applyAuction(long auctionId, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Same null-parser pattern, with the apply call.
        mNetwork.applyAuction(auctionId, request);
    }

    /**
     * 成就列表接口
     *
     * @param page
     * @param requestContext
     */
    public void getPromotionAchieve(int page, int pageSize, final RequestContext<Rowsinfo<List<PromotionAchieveUser>>>
            requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, ResponseParserFactory.getPromotionAchieve());
        // The result uses the Rowsinfo wrapper around a list of PromotionAchieveUser; page and
        // pageSize pass through.
        mNetwork.getPromotionAchieve(page, pageSize, request);
    }

    /**
     * 绑定微信授权
     */
    public void bindWeChat(String code, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // The authorization code is forwarded as received; the reply is not parsed.
        mNetwork.bindWeChat(code, request);
    }

    /**
     * 换绑微信授权
     */
    public void changeBoundWeChat(String code, final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Same shape as bindWeChat, but with the change-binding call.
        mNetwork.changeBoundWeChat(code, request);
    }

    /**
     * 解绑微信授权
     */
    public void unBindWeChat(final RequestContext<Void> requestContext) {
        NetworkManager.RequestNetwork request = generateNetworkRequest(requestContext, null);
        // Takes no code, unlike binding and rebinding; success arrives as onSucc(null).
        mNetwork.unBindWeChat(request);
    }
}
