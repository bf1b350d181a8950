/*
 * Wraps the app's HTTP API as a singleton that turns each call into a Volley POST request against
 * a changeable base URL. Each public method builds a form map with genRequestData from alternating
 * key and value strings drawn from the Keys table. It appends a path from the Urls table to
 * URL_PRE and hands both to baseRequest. baseRequest queues a DataStringRequest on the shared
 * RequestQueue and reports back through a RequestNetwork callback, turning failures into a type,
 * an error code and a message. init must run once with a Context before any request, since it
 * creates the queue every call uses; download and the two uploadFile methods follow separate
 * paths.
 */
package cn.priletia.auction.factory.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.priletia.auction.event.UserAuthenticationEvent;
import cn.priletia.auction.factory.bean.AddAuctionInfoBean;
import cn.priletia.auction.factory.bean.AdvertiseType;
import cn.priletia.auction.factory.bean.ErrorResponseBean;
import cn.priletia.auction.factory.bean.LiveType;
import cn.priletia.auction.factory.bean.MemberAddressBean;
import cn.priletia.auction.factory.bean.PayProductCategory;
import cn.priletia.auction.factory.bean.PayType;
import cn.priletia.auction.factory.bean.RefundReasonType;
import cn.priletia.auction.factory.bean.RegisterType;
import cn.priletia.auction.factory.bean.ReturnReasonType;
import cn.priletia.auction.factory.bean.ShopLotBean;
import cn.priletia.auction.factory.network.oss.OssImageUpload;
import cn.priletia.auction.factory.parser.ResponseParserFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.quamelia.core.util.CLog;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class NetworkManager {
    public static final String TAG = "NetworkManager";

    /**
     * Relative endpoint paths. Each is joined to URL_PRE at call time rather than at class load,
     * so a host change made through setHostAddress applies to every later request without touching
     * these strings.
     */
    private static final class Urls {
        private static final String sendSmsCode = "/pmall/member/smsCode/send";

        private static final String sendSmsCodeForRestPassword = "/pmall/member/resetPwd/smsCode/send";

        private static final String verifyPhone = "/pmall/member/register/verifyPhone";

        private static final String registerByPhone = "/pmall/member/register/byPhone";

        private static final String loginByPhone = "/pmall/member/login/byPhone";

        private static final String calcMemberInfo = "/self/profile/calcInfo";

        private static final String calcMemberBaseInfo = "/self/profile/baseInfo";

        private static final String editAvatar = "/self/avatar/edit";

        private static final String editNickname = "/self/nickname/edit";

        private static final String editGender = "/self/gender/edit";

        private static final String loginByWeixin = "/pmall/member/login/byWeixin";

        private static final String bindPhone = "/self/phone/bind";

        private static final String resetPassword = "/pmall/member/loginPassword/reset";

        private static final String changePhone = "/self/phone/change";

        private static final String sendSmsCodeCurrent = "/self/smsCode/send";

        private static final String getAddressList = "/self/address/list";

        private static final String addAddress = "/self/address/add";

        private static final String editAddressInit = "/self/address/editInit";

        private static final String editAddress = "/self/address/edit";

        private static final String setDefaultAddress = "/self/address/setDefault";

        private static final String deleteAddress = "/self/address/delete";

        private static final String deleteAuction = "/self/shop/auction/delete";

        private static final String applyRealNameInit = "/self/realNameCert/applyInit";

        private static final String applyRealName = "/self/realNameCert/apply";

        private static final String getBillListPage = "/self/bill/page";

        private static final String getCashAccountInfo = "/self/cashAccount/info";

        private static final String getBidBondAccountInfo = "/self/bidBondAccount/info";

        private static final String cashBidBond = "/self/bidBondAccount/toCash";

        private static final String setPayPassword = "/self/payPassword/set";

        private static final String initPayPassword = "/self/payPassword/setInit";

        private static final String applyDrawCash = "/self/withdraw/apply";

        private static final String applyPay = "/payApply/sign/generate";

        private static final String signBalanceBond = "/payApply/sign/account";

        private static final String checkResult = "/payApply/result/check";

        private static final String lotDetailFixed = "/pmall/lot/detail/static";

        /**
         * Same path as previewShopLotForPublic, so lotPreview and previewShopLotForPublic reach
         * one endpoint with identical bodies.
         */
        private static final String lotDetailPreview = "/pmall/shop/product/detail";

        private static final String getOSSToken = "/oss/token";

        private static final String getAdvertiseList = "/pmall/adContent/list";

        private static final String getAuctionDetail = "/pmall/auction/detail";

        private static final String voteLot = "/lot/vote";

        private static final String getHomeAuctionList = "/pmall/auction/approved/list";

        //卖家拍品和评论在店铺URL
        private static final String getSellerLiveUrl = "/pmall/shop/auction/page";
        /**
         * Same path as getOrderCommentListPage; getSellerEvaluate adds page and a fixed rows
         * value, while getOrderCommentListPage sends only the id.
         */
        private static final String getSellerEavluteUrl = "/pmall/shop/order/comment/page";

        private static final String getJPushList = "/self/notice/page";

        private static final String getJPushUnReadNum = "/self/notice/unread/page";

        private static final String deleteJpushMsg = "/self/notice/delete";

        private static final String getAuctionShareInfo = "/pmall/auction/share";

        private static final String getShopShareInfo = "/pmall/shop/share";

        private static final String updateShopShareInfo = "/self/shop/edit";

        private static final String getLotListInAuction = "/pmall/auction/lot/page";

        private static final String getHomeOverAuctionList = "/pmall/auction/finished/page";

        private static final String getLotShareInfo = "/pmall/lot/share";

        private static final String switchLotLive = "/auction/live/lot/change";

        private static final String getLotListInAuctionLive = "/auction/live/lot/list";

        private static final String getLotDetailLiveAuction = "/auction/live/lot/detail";

        private static final String registerLiveAuction = "/auction/live/register";

        /**
         * Keyed by numeric memberId; silenceMemberInLive below uses the separate mute_230 path
         * keyed by imUsername instead.
         */
        private static final String silenceMemberLive = "/auction/live/member/mute";

        // 主持人禁言用户
        private static final String silenceMemberInLive = "/auction/live/member/mute_230";

        private static final String exitLiveAuction = "/auction/live/exit";

        private static final String checkRegisterLive = "/auction/live/register/test";

        private static final String bidLotLivePrice = "/auction/live/lot/price/bid";

        private static final String deleteLotLivePrice = "/auction/live/lot/price/delete";

        private static final String getPullLiveAddress = "/auction/live/pull";

        private static final String enterLiveAuction = "/auction/live/enter";

        private static final String preEnterLiveAuction = "/auction/live/preEnter";

        private static final String getLotPriceList = "/auction/live/lot/price/list";

        private static final String getLotListPage = "/pmall/shop/product/page";

        private static final String getLotCategoryList = "/pmall/product/category/list";

        private static final String addLotShop = "/self/shop/product/add";

        private static final String editShopLotInit = "/self/shop/product/editInit";

        private static final String editShopLot = "/self/shop/product/edit";

        private static final String deleteShopLot = "/self/shop/product/delete";

        private static final String addShopLotInit = "/self/shop/product/addInit";

        private static final String previewShopLot = "/self/shop/product/detail";

        private static final String previewShopLotForPublic = "/pmall/shop/product/detail";

        private static final String addAuctionShop = "/self/shop/auction/add";

        private static final String editAuctionShopInit = "/self/shop/auction/editInit";

        private static final String addAuctionShopInit = "/self/shop/auction/addInit";

        private static final String editAuctionShop = "/self/shop/auction/edit";

        private static final String getCanSaleLotListPage = "/self/shop/auction/product/canImport";

        /**
         * Same path as previewShopLot; lotDetailFixed switches to it when its tag is exactly
         * auction_lot.
         */
        private static final String lotDetailself = "/self/shop/product/detail";

        private static final String getPushLiveAddress = "/auction/live/push";

        private static final String refreshLotPriceLiveAuction = "/auction/live/lot/price/refresh";

        private static final String getMemberListLiveAuction = "/auction/live/member/list";

        private static final String unsilenceMemberLive = "/auction/live/member/unMute";

        private static final String getWithdrawInitInfo = "/self/withdraw/applyInit";

        private static final String generateBidNo = "/auction/live/bidNo/generate";

        private static final String stopLive = "/auction/live/stop";

        private static final String getAllOrderPage = "/self/order/all/page";

        private static final String getWaitPayOrderPage = "/self/order/waitPay/page";

        private static final String getWaitSendOrderPage = "/self/order/waitSend/page";

        private static final String getWaitReceiveOrderPage = "/self/order/waitReceive/page";

        private static final String getWaitCommentOrderPage = "/self/order/waitComment/page";

        private static final String getReturnOrderPage = "/self/order/return/page";

        private static final String getOrderDetail = "/self/order/detail";

        private static final String changeOrderAddress = "/self/order/address/change";

        private static final String confirmReceiveOrder = "/self/order/receive";

        private static final String getInitCommentOrderInfo = "/self/order/commentInit";

        private static final String commentOrder = "/self/order/comment";

        private static final String checkOrderExpressInfo = "/self/order/express";

        private static final String ignoreOrder = "/self/order/ignore";

        private static final String getReturnOrderApplyInit = "/self/order/return/applyInit";

        private static final String applyOrderRefund = "/self/order/refund/apply";

        private static final String applyOrderReturn = "/self/order/return/apply";

        private static final String cancelOrderReturn = "/self/order/return/cancel";

        private static final String getOrderReturnInitInfo = "/self/order/return/sendInit";

        private static final String sendProductForOrderReturn = "/self/order/return/send";

        private static final String editExpressForOrderReturn = "/self/order/return/express/edit";

        private static final String getExpressForOrderReturn = "/self/order/return/express";

        private static final String applyAccountPay = "/payApply/account/pay";

        private static final String getExpressList = "/express/list";

        private static final String applyCertShopInit = "/self/shop/cert/applyInit";

        private static final String getShopDetailInfo = "/self/shop/calcInfo";

        private static final String applyCertShop = "/self/shop/cert/apply";

        private static final String getAllShopOrderPage = "/self/shop/order/all/page";

        private static final String getWaitPayShopOrderPage = "/self/shop/order/waitPay/page";

        private static final String getWaitSendShopOrderPage = "/self/shop/order/waitSend/page";

        private static final String getWaitReceiveShopOrderPage = "/self/shop/order/waitReceive/page";

        private static final String getShopOrderDetailInfo = "/self/shop/order/detail";

        private static final String getShopOrderNeedPay = "/self/shop/order/needPay/editInit";

        private static final String updateShopOrderNeedPay = "/self/shop/order/needPay/edit";

        private static final String getChangeShopOrderInit = "/self/shop/order/sendInit";

        private static final String sendShopOrder = "/self/shop/order/send";

        private static final String editShopOrderExpress = "/self/shop/order/express/edit";

        private static final String getShopOrderExpressDetail = "/self/shop/order/express";

        private static final String deleteShopOrder = "/self/shop/order/ignore";

        private static final String getAllShopOrderReturnPage = "/self/shop/order/return/page";

        private static final String agreeShopOrderReturnInit = "/self/shop/order/return/agreeInit";

        private static final String agreeShopOrderReturn = "/self/shop/order/return/agree";

        private static final String disagreeShopOrderReturn = "/self/shop/order/return/disagree";

        private static final String confirmReceiveShopOrder = "/self/shop/order/return/receive";

        private static final String checkShopOrderReturnExpress = "/self/shop/order/return/express";

        private static final String checkAppVersion = "/pmall/version/check";

        /**
         * Used by checkUpdate, which sends version, device id and network; checkAppVersion uses
         * the path above with only the version.
         */
        private static final String checkUpdate = "/pmall/version/check_220";

        private static final String getCalcShopInfo = "/pmall/shop/calcInfo";

        /**
         * getCalcShopInfo requests this suffixed path, not the one above it.
         */
        private static final String getCalcShopInfo_230 = "/pmall/shop/calcInfo_230";

        private static final String shopInfo_init = "/self/shop/editInit";

        /**
         * Same path as getSellerLiveUrl; getShopAuctionListPage sends only the id here, without
         * paging fields.
         */
        private static final String getShopAuctionListPage = "/pmall/shop/auction/page";

        private static final String getOrderCommentListPage = "/pmall/shop/order/comment/page";

        private static final String getUnsoldLotListPage = "/self/shop/product/unSold/page";

        private static final String getSoldLotListPage = "/self/shop/product/sold/page";

        private static final String getSaleAuctionPage = "/self/shop/auction/display/page";

        private static final String getDraftAuctionPage = "/self/shop/auction/draft/page";

        private static final String getHistoryAuctionPage = "/self/shop/auction/history/page";

        private static final String getReviewAuctionDetail = "/self/shop/auction/detail";

        private static final String getLotAuctionPage = "/self/shop/auction/lot/page";

        private static final String stopAuction = "/self/shop/auction/stop";

        private static final String applyAuction = "/self/shop/auction/publicApply";

        private static final String publishAuctionShop = "/self/shop/auction/publish";

        private static final String getPromotionAchieve = "/self/shop/promotion/page";

        private static final String bindWeChat = "/self/weixin/bind";

        private static final String changeBoundWeChat = "/self/weixin/change";

        private static final String unbindWeChat = "/self/weixin/unBind";

        private static final String logout = "/member/logout";

        //重新注册IM
        private static final String reRegisterIm = "/self/im/reRegister";
    }

    /**
     * Form field names, passed as the even-indexed arguments of genRequestData. The string value,
     * not the constant's name, is what goes into the request body, so changing a value changes
     * what every caller sends.
     */
    private static final class Keys {
        private static final String id = "id";

        private static final String version = "version";

        private static final String position = "position";

        private static final String screenRatio = "screenRatio";

        private static final String auctionId = "auctionId";

        private static final String lotId = "lotId";

        private static final String bidPrice = "bidPrice";

        private static final String regType = "regType";

        private static final String imUsername = "imUsername";

        private static final String memberId = "memberId";

        private static final String liveType = "liveType";

        private static final String page = "page";

        private static final String rows = "rows";

        private static final String amount = "amount";

        private static final String applyPayFor = "applyPayFor";

        private static final String applyPayType = "applyPayType";

        private static final String applyPayNo = "applyPayNo";

        private static final String applyPayAmount = "applyPayAmount";

        private static final String applyPayItemId = "applyPayItemId";

        /**
         * Sent by both registerByPhone and loginByWeixin to carry the id passed in as promoterId
         * or shopId; an empty id drops the field.
         */
        private static String promotionShopId = "promotionShopId";

        private static final String phone = "phone";

        private static final String smsCode = "smsCode";

        private static final String password = "password";

        private static final String nickname = "nickname";

        private static final String gender = "gender";

        private static final String authCode = "authCode";

        private static final String deviceId = "deviceId";

        private static final String network = "network";

        private static final String avatar = "avatar";

        private static final String name = "name";

        private static final String logo = "logo";

        private static final String address = "address";

        private static final String desc = "desc";

        private static final String cardCode = "cardCode";

        private static final String cardName = "cardName";

        private static final String cardNo = "cardNo";

        private static final String realName = "realName";

        private static final String certFiles = "certFiles";

        private static final String idList = "idList";

        private static final String receiverName = "receiverName";

        private static final String receiverPhone = "receiverPhone";

        private static final String provinceCode = "provinceCode";

        private static final String provinceName = "provinceName";

        private static final String cityCode = "cityCode";

        private static final String cityName = "cityName";

        private static final String districtCode = "districtCode";

        private static final String districtName = "districtName";

        private static final String detailAddress = "detailAddress";

        private static final String extend01 = "extend01";

        private static final String extend02 = "extend02";

        private static final String account = "account";

        private static final String payee = "payee";

        private static final String mainBank = "mainBank";

        private static final String branchBank = "branchBank";

        private static final String typeCode = "typeCode";

        private static final String marketPrice = "marketPrice";

        private static final String beginPrice = "beginPrice";

        private static final String bidStep = "bidStep";

        private static final String images = "images";

        private static final String bidBondAmount = "bidBondAmount";

        private static final String actualStartTime = "actualStartTime";

        private static final String perLotDuration = "perLotDuration";

        private static final String preBidDuration = "preBidDuration";

        private static final String perBidDelayDuration = "perBidDelayDuration";

        private static final String productIdList = "productIdList";

        private static final String icon = "icon";

        private static final String addressId = "addressId";

        private static final String reasonType = "reasonType";

        private static final String reasonImages = "reasonImages";

        private static final String reasonDesc = "reasonDesc";

        private static final String orderId = "orderId";

        private static final String receiverAddress = "receiverAddress";

        private static final String payPassword = "payPassword";

        private static final String totalPoint = "totalPoint";

        private static final String content = "content";

        private static final String expressCode = "expressCode";

        private static final String trackingNo = "trackingNo";

        private static final String packVideo = "packVideo";

        /**
         * The constant is named needPay but the field written into the body is needPayAmount;
         * updateShopOrderNeedPay is its user.
         */
        private static String needPay = "needPayAmount";

        private static final String rejectDesc = "rejectDesc";

        private static final String rejectImages = "rejectImages";

        private static String buyerCommissionPercent = "buyerCommissionPercent";// 买家佣金比例

    }


    /**
     * Private so the single instance comes from getInstance; mContext and mQueue stay null until
     * init runs.
     */
    private NetworkManager() {

    }

    /**
     * Replaces the prefix for every later request, because each method builds URL_PRE plus its
     * path only when called; requests already queued keep the URL they were built with. download
     * takes a full URL and is not affected.
     */
    public void setHostAddress(String addr) {
        URL_PRE = addr;
    }

    /**
     * Returns the current prefix, which is BASE_URL followed by app unless setHostAddress has
     * replaced it.
     */
    public String getBaseUrl() {
        return URL_PRE;
    }

    /**
     * Built once from BASE_URL at class load, so setHostAddress never changes it.
     */
    public static String getH5BaseUrl() {
        return H5_BASE_URL;
    }

    public static String getTreasureAddress() {
        return TREASURE_ADDRESS;
    }

    /**
     * Root shared by the default API prefix and the two web addresses below. The H5 and treasure
     * addresses are computed from it once, in static initialisation, while URL_PRE can later
     * diverge from it.
     */
    public static final String BASE_URL = "https://app.vendor.example/";
    private static final String H5_BASE_URL = BASE_URL + "activity";
    private static final String TREASURE_ADDRESS = BASE_URL + "activity/forum-posts/index.html";
    /**
     * Used to decode error response bytes into text inside baseRequest's error listener.
     */
    private static final String CHARSET = "UTF-8";

    /**
     * Mutable prefix for every API call. It starts as BASE_URL plus app and is the only host
     * setting that setHostAddress changes.
     */
    private String URL_PRE = BASE_URL + "app";

    /**
     * Created lazily by getInstance on first use.
     */
    private static NetworkManager sInstance;
    private Context mContext;
    /**
     * Shared Volley queue created by init. Every request method and download add to it, so calling
     * any of them before init throws NullPointerException.
     */
    private RequestQueue mQueue;

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists; the
     * inner test, under the class lock, stops two threads that both saw null from each building an
     * instance.
     */
    public static NetworkManager getInstance() {
        if (sInstance == null) {
            synchronized (NetworkManager.class) {
                if (sInstance == null) {
                    sInstance = new NetworkManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Must run before any request. Each call builds a new RequestQueue from the Context and
     * replaces the reference to the earlier one, so later requests all go to the newest queue.
     */
    public void init(Context context) {
        mContext = context;
        mQueue = Volley.newRequestQueue(context);
    }

    /**
     * Callback each request method reports to. onSucc receives the raw response text, or the saved
     * file's path for download. onError receives a type: RESPONSE_ERROR_NET for connection-level
     * failures, otherwise the HTTP status code. It also receives the server's error code, which
     * may be empty, and a message.
     */
    public static abstract class RequestNetwork {
        public abstract void onSucc(String msg);

        public static final int RESPONSE_SUCC = 0;

        public static final int RESPONSE_ERROR_DATA = 1;

        public static final int RESPONSE_ERROR_NET = 2;

        public abstract void onError(int type, String code, String error);

        /**
         * Set by download and baseRequest to the request just built. A RequestNetwork reused
         * across several calls therefore holds only the most recent request.
         */
        public Request volleyRequest = null;
    }

    /**
     * Fetches url with a GET and writes the whole body to file, replacing its contents. On
     * success, onSucc receives the file's absolute path. Any Volley failure, including a failed
     * write, reaches onError as RESPONSE_ERROR_NET with an empty code.
     */
    public void download(final String url, final File file, final RequestNetwork network) {
        Request request = network.volleyRequest = new Request<String>(Request.Method.GET, url,
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The VolleyError itself is dropped here; the caller learns only that the
                        // fetch or the write failed, not why.
                        network.onError(RequestNetwork.RESPONSE_ERROR_NET, "", "network error");
                    }
                }) {

            // Volley calls this on its network thread before delivery, so the file write happens
            // off the main thread and deliverResponse only ever sees the resulting path.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    byte _data[] = response.data;
                    BufferedOutputStream bw;
                    // FileOutputStream truncates an existing file. A missing parent directory
                    // makes this throw IOException, which the catch below turns into a Volley
                    // error.
                    bw = new BufferedOutputStream(new FileOutputStream(file));
                    try {
                        bw.write(_data);
                    } finally {
                        // The finally block closes the stream even when write throws, and close
                        // flushes the buffered bytes. An IOException from close is caught by the
                        // same handler as one from write.
                        bw.close();
                    }
                    // The absolute path becomes the success value. The cache entry is parsed from
                    // the response headers, the same way Volley's stock requests do it.
                    return Response.success(file.getAbsolutePath(),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (IOException e) {
                    // Wrapping the IOException routes the failure to the error listener above
                    // instead of to onSucc.
                    return Response.error(new VolleyError(e));
                }
            }

            // Runs on Volley's delivery thread, the main thread by default, and passes the path
            // straight to the callback.
            @Override
            protected void deliverResponse(String response) {
                network.onSucc(response);
            }
        };

        Log.e("NetWork", network.volleyRequest.getUrl() + "   " + "ADD");

        mQueue.add(request);
    }

    /**
     * Builds a form body from alternating key and value arguments. A null array or an odd count
     * yields an empty map, and a pair whose value is null or empty is left out. Example:
     * ("id","5","desc","") gives {id=5}. ("id","5","page") gives {} because three arguments are
     * odd. A repeated key keeps the later value.
     */
    private Map<String, String> genRequestData(String... obj) {
        Map<String, String> data = new HashMap<String, String>();
        if (obj != null && obj.length % 2 == 0) {
            for (int i = 0; i < obj.length / 2; i++) {
                // TextUtils.isEmpty covers both null and "". This lets every caller pass optional
                // fields straight through: an absent value just drops its key.
                if (!TextUtils.isEmpty(obj[2 * i + 1])) {
                    data.put(obj[2 * i], obj[2 * i + 1]);
                }
            }
        }
        return data;
    }

    /**
     * Joins each element's string form with commas. Example: [3, 7] appends "3,7," and then the
     * trailing comma is removed to give "3,7". A null or empty list gives "".
     */
    private <T> String genRequestDataList(String field, List<T> objs) {
        StringBuffer sb = new StringBuffer();
        if (objs != null && objs.size() > 0) {
            for (T obj : objs) {
                sb.append(obj + ",");
            }
            // Reached only after at least one element was appended, so there is always a trailing
            // comma to drop.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Shorter form that passes carryAuth as true. The six phone sign-up, SMS, phone-login and
     * password-reset methods call the longer form with false instead.
     */
    private <T> void baseRequest(int method, String url, final Map<String, String> body,
                                 final RequestNetwork network) {
        baseRequest(true, method, url, body, network);
    }

    /**
     * Central request path. It logs the URL and only the body's key set, builds a
     * DataStringRequest with the carryAuth flag, records the request on network and queues it. A
     * successful reply passes the raw response text to onSucc. Failures are mapped to onError by
     * the listener below.
     */
    private <T> void baseRequest(boolean carryAuth, int method, String url, final Map<String, String> body,
                                 final RequestNetwork network) {
        CLog.d(TAG, "url is %s", url);
        // 只记录字段名,不记录密码等字段值
        CLog.d(TAG, "************request body************* is %s", body == null ? null : body.keySet());

        // The carryAuth flag and the body are handed to DataStringRequest. This method adds no
        // headers of its own; it only reads them back for logging.
        DataStringRequest request = new DataStringRequest(carryAuth, url, body,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Logs the full response text, unlike the request side, which logs only
                        // field names.
                        CLog.d(TAG, "response %s", response);
                        if (network == null) {
                            return;
                        }
                        network.onSucc(response);
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                CLog.e(TAG, "onErrorResponse", error);
                if (network == null) {
                    return;
                }
                // msg and errorCode stay empty unless a parsed error body or one of the fixed
                // messages below replaces them.
                String msg = "";
                String errorCode = "";
                // A missing connection is reported before any response is examined, as
                // RESPONSE_ERROR_NET with a fixed message telling the user the network is unstable
                // and to check settings.
                if (error instanceof NoConnectionError) {
                    network.onError(RequestNetwork.RESPONSE_ERROR_NET, errorCode, "当前网络不稳定,请检查网络设置");
                    return;
                }
                //检查当前用户权限
                if (error != null && error.networkResponse != null) {
                    // This status later becomes the onError type. For example, a 500 reply ends in
                    // onError(500, code, msg).
                    int statusCode = error.networkResponse.statusCode;
                    String body = "";
                    try {
                        // Response bytes are decoded with CHARSET (UTF-8). An unsupported-encoding
                        // failure falls into its catch below and yields the generic data-error
                        // text.
                        body = new String(error.networkResponse.data, CHARSET);
                        // First tries the structured error form. When the parser returns a bean,
                        // its message and code are used as they are.
                        ErrorResponseBean bean = ResponseParserFactory.getErrorResponseParser()
                                .parse(body);
                        if (bean != null) {
                            msg = bean.getErrorMessage();
                            errorCode = bean.getErrorCode();
                        } else {
                            // Fallback when the structured parser returns null. The globalErrors
                            // field of the JSON object becomes the message, and a body that parses
                            // to null gets the generic data-error text instead.
                            JSONObject jo = JSON.parseObject(body);
                            if (jo != null) {
                                msg = jo.getString("globalErrors");
                            } else {
                                msg = "数据错误";
                            }
                        }
                    } catch (JSONException e) {
                        // Each caught decoding or parsing failure leaves errorCode empty and sets
                        // the generic data-error message, so onError still fires with the status
                        // code.
                        e.printStackTrace();
                        msg = "数据错误";
                    } catch (UnsupportedEncodingException e) {
                        CLog.e(TAG, "onErrorResponse msg error", e);
                        e.printStackTrace();
                        msg = "数据错误";
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        msg = "数据错误";
                    }
                    // Logs the raw body together with the status, not the message chosen for the
                    // user.
                    CLog.e(TAG, "onErrorResponse statusCode " + statusCode + " msg " + body, error);
                    // A status of zero or less does not pass through; the else branch turns it
                    // into a network-level type.
                    if (statusCode > 0) {
                        // A 404 replaces whatever message was parsed with a fixed text saying the
                        // server is having trouble, but keeps any parsed error code.
                        if (statusCode == 404) {//NotFound
                            msg = "服务器开小差了";
                        }
                        if (statusCode == 401 || statusCode == 302) {//Unauthorized
                            // postSticky keeps the latest UserAuthenticationEvent in EventBus, so
                            // a subscriber that registers later still receives it. onError is
                            // still called afterwards with the same 401 or 302 status.
                            EventBus.getDefault().postSticky(new UserAuthenticationEvent(body, statusCode));
                        }
                    } else {
                        // Maps a non-positive status to RESPONSE_ERROR_NET (2), so callers see the
                        // same type as a lost connection.
                        statusCode = RequestNetwork.RESPONSE_ERROR_NET;
                    }
                    // Each branch that had a response ends here. Callers tell failures apart by
                    // the type: 2 for network-level problems, any other value being an HTTP
                    // status.
                    network.onError(statusCode, errorCode, msg);
                } else {
                    // 没有响应返回
                    network.onError(RequestNetwork.RESPONSE_ERROR_NET, errorCode, "网络错误");
                }
            }
        });
        // Recorded before the request is queued, so the request object is reachable through
        // network as soon as this method returns.
        network.volleyRequest = request;
        // Only header names are logged, keeping header values out of the log, in the same way the
        // body logging above keeps only field names.
        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            CLog.d(TAG, "request header %s", headers.keySet());
        }
        mQueue.add(request);
    }

    /**
     * 将List 集合转成以','分割的字符串,并去除空格
     *
     * @param list 要转换的集合
     * @return 1,2,3,4
     */
    private String listToString(List list) {
        String result = "";
        if (list != null && list.size() > 0) {
            result = list.toString();
            // Example: [12, 34] prints as "[12, 34]", cutting the brackets leaves "12, 34", and
            // removing spaces gives "12,34". Spaces inside element values are removed too. A null
            // or empty list yields "", which genRequestData then omits.
            result = result.substring(1, result.length() - 1);
            result = result.replace(" ", "");
        }
        return result;
    }

    public void getOSSToken(RequestNetwork network) {
        // Sends an empty body; neither uploadFile method below calls this itself.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getOSSToken, genRequestData(), network);
    }

    /**
     * Starts one upload per path, in list order, all with the same listener. Nothing here waits
     * for or combines the results, and a null list throws on the loop.
     */
    public void uploadFile(List<String> paths, OssImageUpload.OssUploadListener listener) {
        for (String path : paths) {
            OssImageUpload.getInstance().uploadData(path, listener);
        }
    }

    /**
     * Single-path form of the method above, with the same listener handling.
     */
    public void uploadFile(String path, OssImageUpload.OssUploadListener listener) {
        OssImageUpload.getInstance().uploadData(path, listener);
    }

    public void sendSmsCode(String phone, RequestNetwork network) {
        // Goes out with carryAuth false, like the other phone sign-up and reset steps.
        baseRequest(false, Request.Method.POST, URL_PRE + Urls.sendSmsCode, genRequestData(Keys.phone, phone), network);
    }

    public void sendSmsCodeForRestPassword(String phone, RequestNetwork network) {
        baseRequest(false, Request.Method.POST, URL_PRE + Urls.sendSmsCodeForRestPassword,
                genRequestData(Keys.phone, phone), network);
    }

    /**
     * Sends phone and smsCode without auth; either field is dropped when empty.
     */
    public void verifyPhone(String phone, String smsCode, RequestNetwork network) {
        baseRequest(false, Request.Method.POST, URL_PRE + Urls.verifyPhone, genRequestData(Keys.phone, phone,
                Keys.smsCode,
                smsCode), network);
    }

    /**
     * promoterId is sent under promotionShopId and dropped when null or empty, so registration
     * proceeds without it. The password is sent as given, and the request log records only its
     * field name.
     */
    public void registerByPhone(String promoterId, String phone, String password, String nickName, String avatar
            , String smsCode, RequestNetwork network) {
        baseRequest(false, Request.Method.POST, URL_PRE + Urls.registerByPhone, genRequestData(Keys.promotionShopId,
                promoterId, Keys.phone, phone, Keys.password, password, Keys.nickname,
                nickName, Keys.avatar, avatar, Keys.smsCode, smsCode), network);
    }

    /**
     * The String parameter named network is a form value sent under the network key. It is
     * distinct from the RequestNetwork callback, which is named requestNetwork here.
     */
    public void loginByPhone(String phone, String password, String deviceId, String network,
                             RequestNetwork requestNetwork) {
        baseRequest(false, Request.Method.POST, URL_PRE + Urls.loginByPhone, genRequestData(Keys.phone, phone,
                Keys.password, password, Keys.deviceId, deviceId, Keys.network, network), requestNetwork);
    }

    public void calcMemberInfo(RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.calcMemberInfo, genRequestData(), network);
    }

    /**
     * Unlike the phone login, this goes through the carryAuth-true path while still sending phone
     * and password in the body.
     */
    public void calcMemberBaseInfo(String phone, String password, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.calcMemberBaseInfo, genRequestData(Keys.phone, phone,
                Keys.password,
                password), network);
    }

    public void editAvatar(String avatar, RequestNetwork network) {
        // The avatar value is sent as the caller supplies it; an empty value sends an empty body.
        baseRequest(Request.Method.POST, URL_PRE + Urls.editAvatar, genRequestData(Keys.avatar, avatar), network);
    }

    public void editNickname(String nickname, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.editNickname, genRequestData(Keys.nickname, nickname), network);
    }

    public void editGender(String gender, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.editGender, genRequestData(Keys.gender, gender), network);
    }

    /**
     * Sends the code under authCode and shopId under promotionShopId. Unlike loginByPhone, it uses
     * the carryAuth-true form of baseRequest.
     */
    public void loginByWeixin(String shopId, String code, String deviceId, String network, RequestNetwork requestNetwork) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.loginByWeixin, genRequestData(Keys.promotionShopId, shopId,
                Keys.authCode, code, Keys.deviceId, deviceId, Keys.network, network), requestNetwork);
    }

    public void bindPhone(String phone, String smsCode, RequestNetwork requestNetwork) {
        // Binds with phone and smsCode on the carryAuth-true path, unlike verifyPhone.
        baseRequest(Request.Method.POST, URL_PRE + Urls.bindPhone, genRequestData(Keys.phone, phone, Keys.smsCode, smsCode), requestNetwork);
    }

    public void resetPassword(String phone, String smsCode, String password, RequestNetwork requestNetwork) {
        // Uses carryAuth false, the same as the sign-up steps; phone, code and new password are
        // each dropped when empty.
        baseRequest(false, Request.Method.POST, URL_PRE + Urls.resetPassword,
                genRequestData(Keys.phone, phone, Keys.smsCode, smsCode, Keys.password, password), requestNetwork);
    }

    public void changePhone(String phone, String smsCode, RequestNetwork requestNetwork) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.changePhone, genRequestData(Keys.phone, phone, Keys.smsCode, smsCode), requestNetwork);
    }

    public void sendSmsCodeCurrent(RequestNetwork network) {
        // Takes no phone number; the body is empty, leaving the target number for the server to
        // choose.
        baseRequest(Request.Method.POST, URL_PRE + Urls.sendSmsCodeCurrent, genRequestData(), network);
    }

    public void getAddressList(RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getAddressList, genRequestData(), network);
    }

    public void addAddress(MemberAddressBean bean, RequestNetwork network) {
        // All nine address fields come from the bean, and any that are null or empty are left out
        // of the body. No id is sent, unlike editAddress.
        baseRequest(Request.Method.POST, URL_PRE + Urls.addAddress,
                genRequestData(Keys.receiverName, bean.getReceiverName(), Keys.receiverPhone,
                        bean.getReceiverPhone(), Keys.provinceCode, bean.getProvinceCode(), Keys.provinceName,
                        bean.getProvinceName(), Keys.cityCode, bean.getCityCode(), Keys.cityName,
                        bean.getCityName(), Keys.districtCode, bean.getDistrictCode(),
                        Keys.districtName, bean.getDistrictName(), Keys.detailAddress,
                        bean.getDetailAddress()), network);
    }

    public void editAddressInit(long id, RequestNetwork network) {
        // The long id is always sent: zero becomes "0", which is non-empty and so is kept.
        baseRequest(Request.Method.POST, URL_PRE + Urls.editAddressInit, genRequestData(Keys.id, String.valueOf(id)), network);
    }

    public void editAddress(MemberAddressBean bean, RequestNetwork network) {
        // Sends the bean's id first, then the same nine fields as addAddress. A null bean throws
        // before any request is built.
        baseRequest(Request.Method.POST, URL_PRE + Urls.editAddress,
                genRequestData(Keys.id, String.valueOf(bean.getId()), Keys.receiverName, bean.getReceiverName(),
                        Keys.receiverPhone,
                        bean.getReceiverPhone(), Keys.provinceCode, bean.getProvinceCode(), Keys.provinceName,
                        bean.getProvinceName(), Keys.cityCode, bean.getCityCode(), Keys.cityName,
                        bean.getCityName(), Keys.districtCode, bean.getDistrictCode(),
                        Keys.districtName, bean.getDistrictName(), Keys.detailAddress,
                        bean.getDetailAddress()), network);
    }

    public void setDefaultAddress(long id, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.setDefaultAddress, genRequestData(Keys.id, String.valueOf(id)), network);
    }

    public void deleteAddress(long id, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.deleteAddress, genRequestData(Keys.id, String.valueOf(id)), network);
    }

    public void deleteAuction(long id, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.deleteAuction, genRequestData(Keys.id, String.valueOf(id)), network);
    }

    public void applyRealNameInit(RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.applyRealNameInit, genRequestData(), network);
    }

    public void applyRealName(String realName, String cardCode, String cardName, String cardNo, List<String>
            files, RequestNetwork network) {
        // 文件已经上传完，获得 一系列url
        String fileMsg = TextUtils.join(",", files);
        // TextUtils.join turns ["u1","u2"] into "u1,u2". An empty list gives "", and certFiles is
        // then left out of the body.
        baseRequest(Request.Method.POST, URL_PRE + Urls.applyRealName,
                genRequestData(Keys.realName, realName, Keys.cardCode,
                        cardCode, Keys.cardName, cardName, Keys.cardNo, cardNo,
                        Keys.certFiles, fileMsg), network);
    }

    public void getBillListPage(int rows, int page, RequestNetwork network) {
        // Takes rows then page; both are sent as decimal strings, so zero values are still
        // included.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getBillListPage,
                genRequestData(Keys.rows, String.valueOf(rows), Keys.page, String.valueOf(page)), network);
    }

    public void getCashAccountInfo(RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getCashAccountInfo, genRequestData(), network);
    }

    public void getBidBondAccountInfo(RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getBidBondAccountInfo, genRequestData(), network);
    }

    public void cashBidBond(BigDecimal amount, RequestNetwork network) {
        // amount.toString() runs before the request is built, so a null amount throws here and
        // nothing is queued.
        baseRequest(Request.Method.POST, URL_PRE + Urls.cashBidBond, genRequestData(Keys.amount,
                amount.toString()), network);
    }

    public void setPayPassword(String password, String extend01, String extend02, String smsCode, RequestNetwork
            network) {
        // The password goes under payPassword. extend01 and extend02 are forwarded unchanged and
        // omitted when empty.
        baseRequest(Request.Method.POST, URL_PRE + Urls.setPayPassword, genRequestData(Keys.payPassword
                , password, Keys.extend01, extend01, Keys.extend02, extend02, Keys.smsCode, smsCode), network);
    }

    public void reRegisterIm(RequestNetwork network) {
        // Sends an empty body on the carryAuth-true path.
        baseRequest(Request.Method.POST, URL_PRE + Urls.reRegisterIm, genRequestData(), network);
    }

    public void logout(RequestNetwork network) {
        // Sends an empty body; this method clears nothing on the client side.
        baseRequest(Request.Method.POST, URL_PRE + Urls.logout, genRequestData(), network);
    }

    public void initPayPassword(RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.initPayPassword, genRequestData(), network);
    }

    public void applyDrawCash(String withdrawPassword, String payee, String mainBank, String branchBank,
                              String bankAccount, String amount, String smsCode, RequestNetwork network) {
        // withdrawPassword is sent as payPassword and bankAccount as account. amount is already a
        // string, so its format is exactly what the caller built.
        baseRequest(Request.Method.POST, URL_PRE + Urls.applyDrawCash, genRequestData(Keys.payPassword,
                withdrawPassword, Keys.payee, payee, Keys.mainBank, mainBank, Keys.branchBank, branchBank,
                Keys.account, bankAccount, Keys.amount, amount, Keys.smsCode, smsCode), network);
    }

    public void checkPayResult(PayType payType, String payNo, RequestNetwork network) {
        // The pay type travels as its enum constant name; payNo is dropped when empty.
        baseRequest(Request.Method.POST, URL_PRE + Urls.checkResult, genRequestData(Keys.applyPayType, payType.name(),
                Keys.applyPayNo, payNo), network);
    }

    public void applyPay(PayType payType, PayProductCategory category, BigDecimal productAmount,
                         long productId, RequestNetwork network) {
        // A productId of zero or less omits applyPayItemId. For example, productId 0 sends only
        // the type, category and amount, while productId 42 adds applyPayItemId=42 as a fourth
        // field. Both enum values go out by name().
        baseRequest(Request.Method.POST, URL_PRE + Urls.applyPay, productId <= 0 ? genRequestData(Keys.applyPayType,
                payType.name(), Keys.applyPayFor, category.name(), Keys.applyPayAmount, productAmount.toString()) :
                genRequestData(Keys.applyPayType, payType.name(), Keys.applyPayFor, category.name(), Keys
                        .applyPayAmount, productAmount.toString(), Keys.applyPayItemId, String.valueOf(productId)
                ), network);
    }

    public void lotDetailFixed(long lotId, RequestNetwork network, String tag) {
        // Only the exact tag auction_lot selects the seller's own product path. A null, empty or
        // any other tag uses the public static lot path. Both send the lot id under id.
        baseRequest(Request.Method.POST, (TextUtils.isEmpty(tag) || !"auction_lot".equals(tag)) ? URL_PRE + Urls
                .lotDetailFixed : URL_PRE + Urls.lotDetailself, genRequestData(Keys.id,
                String.valueOf(lotId)), network);
    }

    public void lotPreview(long lotId, RequestNetwork network) {
        // Hits the same path as previewShopLotForPublic, with the same single id field.
        baseRequest(Request.Method.POST, URL_PRE + Urls.lotDetailPreview, genRequestData(Keys.id,
                String.valueOf(lotId)), network);
    }

    public void signBalanceBond(BigDecimal amount, long itemId, RequestNetwork network) {
        // Both the amount and the item id are always sent. Unlike applyPay, there is no pay type
        // or category field.
        baseRequest(Request.Method.POST, URL_PRE + Urls.signBalanceBond, genRequestData(Keys.applyPayAmount,
                amount.toString(), Keys.applyPayItemId, String.valueOf(itemId)), network);
    }

    public void getAdvertiseList(long shopId, AdvertiseType type, RequestNetwork network) {
        // When shopId is zero or negative, only the position is sent. Otherwise the request also
        // carries shopId's decimal value as a second field. The advertise type goes out by its
        // enum name.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getAdvertiseList, shopId <= 0 ? genRequestData(Keys.position,
                type.name()) : genRequestData(Keys.screenRatio, String.valueOf(shopId), Keys.position,
                type.name()), network);
    }

    public void getAuctionDetail(long auctionId, RequestNetwork target) {
        // Sends the auction id under the generic id key, as most single-object lookups here do.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getAuctionDetail, genRequestData(Keys.id,
                String.valueOf(auctionId)), target);
    }

    public void voteLot(long lotId, RequestNetwork target) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.voteLot, genRequestData(Keys.id, String.valueOf(lotId)),
                target);
    }

    public void getHomeAuctionList(RequestNetwork target) {
        // Sends an empty body; any filtering is left to the server.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getHomeAuctionList, genRequestData(), target);
    }

    public void getSellLiveAuctionList(long id, int page, RequestNetwork target) {
        // Page size is fixed at 10 rows, and the id and page are turned to text by string
        // concatenation.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getSellerLiveUrl,
                genRequestData(Keys.page, "" + page, Keys.id, id + "", Keys.rows, "10"),
                target);
    }

    public void getSellerEvaluate(long id, int page, RequestNetwork target) {
        // Uses the same fixed page size of 10 on the path that getOrderCommentListPage also uses,
        // without paging.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getSellerEavluteUrl,
                genRequestData(Keys.page, "" + page, Keys.id, id + "", Keys.rows, "10"),
                target);
    }

    public void getJPushList(int page, RequestNetwork target) {
        // Page size is fixed at 30 rows.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getJPushList, genRequestData(Keys.page, page + "", Keys.rows, "30"), target);
    }


    public void getJPushUnReadNum(RequestNetwork target) {
        // Sends an empty body on the carryAuth-true path.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getJPushUnReadNum, genRequestData(), target);
    }

    public void deleteJpushMessage(String idList, RequestNetwork target) {
        // idList is passed through as one string, so the caller joins the ids beforehand. An empty
        // string sends no idList field.
        baseRequest(Request.Method.POST, URL_PRE + Urls.deleteJpushMsg, genRequestData(Keys.idList, idList), target);
    }

    public void getAuctionShareInfo(long auctionId, RequestNetwork requestNetwork) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getAuctionShareInfo, genRequestData(Keys.id, String.valueOf
                (auctionId)), requestNetwork);
    }

    public void getShopShareInfo(long shopId, RequestNetwork requestNetwork) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getShopShareInfo, genRequestData(Keys.id, String.valueOf
                (shopId)), requestNetwork);
    }

    public void updateShopInfo(long id, String logo, String name, String address, String desc, RequestNetwork
            requestNetwork) {
        // Sends the four shop fields under name, logo, address and desc; any that are null or
        // empty are omitted.
        baseRequest(Request.Method.POST, URL_PRE + Urls.updateShopShareInfo, genRequestData(Keys.name, name,
                Keys.logo, logo, Keys.address, address, Keys.desc, desc), requestNetwork);
    }

    public void getLotListInAuction(int rows, int currentPage, long id, RequestNetwork requestNetwork) {
        // Parameters arrive as rows, page, then id, and all three are always sent.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getLotListInAuction, genRequestData(Keys.rows, String.valueOf
                (rows), Keys.page, String.valueOf(currentPage), Keys.id, String.valueOf(id)), requestNetwork);
    }

    public void getHomeOverAuctionList(int pageSize, int page, RequestNetwork requestNetwork) {
        // pageSize is sent under rows and page under page.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getHomeOverAuctionList,
                genRequestData(Keys.rows, String.valueOf(pageSize), Keys.page, String.valueOf(page)), requestNetwork);
    }

    public void getLotShareInfo(long lotId, RequestNetwork requestNetwork) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getLotShareInfo,
                genRequestData(Keys.id, String.valueOf(lotId)), requestNetwork);
    }

    public void switchLotLive(long lotId, RequestNetwork requestNetwork) {
        // Sends the lot id under id; the auction is not named in this body.
        baseRequest(Request.Method.POST, URL_PRE + Urls.switchLotLive,
                genRequestData(Keys.id, String.valueOf(lotId)), requestNetwork);
    }

    public void getLotListInAuctionLive(long auctionId, RequestNetwork requestNetwork) {
        // Unlike the paged getLotListInAuction, this live listing sends only the auction id, with
        // no page or rows.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getLotListInAuctionLive,
                genRequestData(Keys.id, String.valueOf(auctionId)), requestNetwork);
    }

    public void getLotDetailLiveAuction(long lotId, RequestNetwork requestNetwork) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getLotDetailLiveAuction,
                genRequestData(Keys.id, String.valueOf(lotId)), requestNetwork);
    }

    public void registerLiveAuction(long auctionId, RequestNetwork requestNetwork) {
        // Sends only the auction id; the registration type is chosen later by enterLiveAuction.
        baseRequest(Request.Method.POST, URL_PRE + Urls.registerLiveAuction,
                genRequestData(Keys.id, String.valueOf(auctionId)), requestNetwork);
    }

    public void silenceMemberLive(long auctionId, long memberId, RequestNetwork network) {
        // Keyed by auctionId and memberId fields rather than by id, unlike most live-auction
        // calls.
        baseRequest(Request.Method.POST, URL_PRE + Urls.silenceMemberLive,
                genRequestData(Keys.auctionId, String.valueOf(auctionId), Keys.memberId, String.valueOf(memberId)),
                network);
    }

    // 按 imUsername 禁言
    public void silenceMemberInLive(long auctionId, String imUsername, RequestNetwork network) {
        // String.valueOf on a null imUsername gives the text null, which is not empty and so is
        // still sent.
        baseRequest(Request.Method.POST, URL_PRE + Urls.silenceMemberInLive, genRequestData(Keys.auctionId, String.valueOf(auctionId), Keys.imUsername, String.valueOf(imUsername)), network);
    }

    public void exitLiveAuction(long auctionId, RequestNetwork requestNetwork) {
        // Sends only the auction id under id.
        baseRequest(Request.Method.POST, URL_PRE + Urls.exitLiveAuction,
                genRequestData(Keys.id, String.valueOf(auctionId)), requestNetwork);
    }

    public void checkRegisterLive(long auctionId, RequestNetwork requestNetwork) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.checkRegisterLive,
                genRequestData(Keys.id, String.valueOf(auctionId)), requestNetwork);
    }

    public void bidLotLivePrice(long lotId, long auctionId, BigDecimal bidPrice, RequestNetwork network) {
        // The bid goes through BigDecimal.toString, so a null bidPrice throws before anything is
        // queued. lotId and auctionId go under their own keys, not id.
        baseRequest(Request.Method.POST, URL_PRE + Urls.bidLotLivePrice,
                genRequestData(Keys.lotId, String.valueOf(lotId), Keys.auctionId, String.valueOf(auctionId),
                        Keys.bidPrice, bidPrice.toString()), network);
    }

    public void deleteLotLivePrice(long lotId, long auctionId, BigDecimal bidPrice, RequestNetwork network) {
        // Sends the same three fields as a bid, to the deletion path instead.
        baseRequest(Request.Method.POST, URL_PRE + Urls.deleteLotLivePrice,
                genRequestData(Keys.lotId, String.valueOf(lotId), Keys.auctionId, String.valueOf(auctionId),
                        Keys.bidPrice, bidPrice.toString()), network);
    }

    public void getPullLiveAddress(long auctionId, LiveType type, RequestNetwork network) {
        // A null type omits liveType; otherwise its enum name is added after the id.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getPullLiveAddress, type == null ? genRequestData(Keys.id,
                String.valueOf(auctionId)) : genRequestData(Keys.id, String.valueOf(auctionId), Keys.liveType,
                type.name()), network);
    }

    public void enterLiveAuction(long auctionId, RegisterType type, RequestNetwork network) {
        // type has no null check here, unlike getPullLiveAddress, so a null type throws before the
        // request is built.
        baseRequest(Request.Method.POST, URL_PRE + Urls.enterLiveAuction,
                genRequestData(Keys.id, String.valueOf(auctionId), Keys.regType, type.name()), network);
    }

    public void preEnterLiveAuction(long auctionId, RequestNetwork network) {
        // Sends only the auction id, with no registration type, unlike enterLiveAuction.
        baseRequest(Request.Method.POST, URL_PRE + Urls.preEnterLiveAuction,
                genRequestData(Keys.id, String.valueOf(auctionId)), network);

    }

    public void getLotPriceList(long lotId, RequestNetwork network) {
        // Sends the lot id under id, not lotId.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getLotPriceList,
                genRequestData(Keys.id, String.valueOf(lotId)), network);
    }

    public void getPushLiveAddress(long auctionId, RequestNetwork network) {
        // Only the auction id is sent; no live type choice exists here, unlike getPullLiveAddress.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getPushLiveAddress,
                genRequestData(Keys.id, String.valueOf(auctionId)), network);
    }

    public void refreshLotPriceLiveAuction(long lotId, long auctionId, RequestNetwork network) {
        // Parameters arrive as lotId then auctionId. The map has no order, so the order in which
        // fields are listed does not affect the body.
        baseRequest(Request.Method.POST, URL_PRE + Urls.refreshLotPriceLiveAuction,
                genRequestData(Keys.auctionId, String.valueOf(auctionId), Keys.lotId, String.valueOf(lotId)), network);
    }

    public void getMemberListLiveAuction(long auctionId, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getMemberListLiveAuction,
                genRequestData(Keys.id, String.valueOf(auctionId)), network);
    }

    public void unsilenceMemberLive(long auctionId, long memberId, RequestNetwork network) {
        // Mirrors silenceMemberLive: the same two keys go to the unmute path.
        baseRequest(Request.Method.POST, URL_PRE + Urls.unsilenceMemberLive,
                genRequestData(Keys.auctionId, String.valueOf(auctionId), Keys.memberId, String.valueOf(memberId)),
                network);
    }

    public void getWithdrawInitInfo(RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getWithdrawInitInfo, genRequestData(), network);
    }

    public void generateBidNo(long auctionId, RequestNetwork network) {
        // Sends the auction id under id; any number returned comes back only in the response text.
        baseRequest(Request.Method.POST, URL_PRE + Urls.generateBidNo,
                genRequestData(Keys.id, String.valueOf(auctionId)), network);
    }

    public void stopLive(long auctionId, RequestNetwork network) {
        // Sends only the auction id.
        baseRequest(Request.Method.POST, URL_PRE + Urls.stopLive,
                genRequestData(Keys.id, String.valueOf(auctionId)), network);
    }

    public void getAllOrderPage(int rows, int page, RequestNetwork network) {
        // This and the five buyer order lists that follow differ only in path. Each takes rows
        // then page and always sends both.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getAllOrderPage,
                genRequestData(Keys.rows, String.valueOf(rows), Keys.page, String.valueOf(page)), network);
    }

    public void getWaitPayOrderPage(int rows, int page, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getWaitPayOrderPage,
                genRequestData(Keys.rows, String.valueOf(rows), Keys.page, String.valueOf(page)), network);
    }

    public void getWaitSendOrderPage(int rows, int page, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getWaitSendOrderPage,
                genRequestData(Keys.rows, String.valueOf(rows), Keys.page, String.valueOf(page)), network);
    }

    public void getWaitReceiveOrderPage(int rows, int page, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getWaitReceiveOrderPage,
                genRequestData(Keys.rows, String.valueOf(rows), Keys.page, String.valueOf(page)), network);
    }

    public void getWaitCommentOrderPage(int rows, int page, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getWaitCommentOrderPage,
                genRequestData(Keys.rows, String.valueOf(rows), Keys.page, String.valueOf(page)), network);
    }

    public void getReturnOrderPage(int rows, int page, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getReturnOrderPage,
                genRequestData(Keys.rows, String.valueOf(rows), Keys.page, String.valueOf(page)), network);
    }

    public void getOrderDetail(long orderId, RequestNetwork network) {
        // Sends the order id under id; the following order actions use the same key.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getOrderDetail,
                genRequestData(Keys.id, String.valueOf(orderId)), network);
    }

    public void changeOrderAddress(long orderId, String name, String phone, String address, RequestNetwork network) {
        // name, phone and address map to receiverName, receiverPhone and receiverAddress; empty
        // ones are dropped.
        baseRequest(Request.Method.POST, URL_PRE + Urls.changeOrderAddress,
                genRequestData(Keys.id, String.valueOf(orderId), Keys.receiverName, name, Keys.receiverPhone, phone,
                        Keys.receiverAddress, address), network);
    }

    public void confirmReceiveOrder(long orderId, String payPass, RequestNetwork network) {
        // Sends the order id together with the payment password under payPassword.
        baseRequest(Request.Method.POST, URL_PRE + Urls.confirmReceiveOrder,
                genRequestData(Keys.id, String.valueOf(orderId), Keys.payPassword, payPass), network);
    }

    public void getInitCommentOrderInfo(long orderId, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getInitCommentOrderInfo,
                genRequestData(Keys.id, String.valueOf(orderId)), network);
    }

    public void commentOrder(long orderId, int totalPoint, String content, RequestNetwork network) {
        // totalPoint is sent as a decimal string and so is always present. A null or empty content
        // omits the comment text.
        baseRequest(Request.Method.POST, URL_PRE + Urls.commentOrder,
                genRequestData(Keys.id, String.valueOf(orderId), Keys.totalPoint, String.valueOf(totalPoint),
                        Keys.content, content), network);
    }

    public void checkOrderExpressInfo(long orderId, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.checkOrderExpressInfo,
                genRequestData(Keys.id, String.valueOf(orderId)), network);
    }

    public void ignoreOrder(long orderId, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.ignoreOrder,
                genRequestData(Keys.id, String.valueOf(orderId)), network);
    }

    public void getReturnOrderApplyInit(long orderId, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getReturnOrderApplyInit,
                genRequestData(Keys.id, String.valueOf(orderId)), network);
    }

    public void applyOrderRefund(long orderId, RefundReasonType reasonType, String images, String reasonDesc
            , RequestNetwork network) {
        // reasonType goes out by enum name. images is one pre-joined string, omitted when empty.
        // The order is keyed as orderId here, where most order calls use id.
        baseRequest(Request.Method.POST, URL_PRE + Urls.applyOrderRefund, genRequestData(Keys.orderId,
                String.valueOf(orderId), Keys.reasonType, reasonType.name(), Keys.reasonImages, images,
                Keys.reasonDesc, reasonDesc), network);
    }

    public void applyOrderReturn(long orderId, ReturnReasonType reasonType, String images, String reasonDesc
            , RequestNetwork network) {
        // Same four fields as applyOrderRefund, with a ReturnReasonType supplying the reason name.
        baseRequest(Request.Method.POST, URL_PRE + Urls.applyOrderReturn, genRequestData(Keys.orderId, String
                .valueOf(orderId), Keys.reasonType, reasonType.name(), Keys.reasonImages, images, Keys
                .reasonDesc, reasonDesc), network);
    }

    public void cancelOrderReturn(long orderId, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.cancelOrderReturn, genRequestData(Keys.id, String.valueOf
                (orderId)), network);
    }

    public void getOrderReturnInitInfo(long orderId, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getOrderReturnInitInfo, genRequestData(Keys.id,
                String.valueOf(orderId)), network);
    }

    public void sendProductForOrderReturn(long orderId, String expressCode, String sn, String video,
                                          RequestNetwork network) {
        // sn goes under trackingNo and video under packVideo. An empty video omits packVideo,
        // leaving the other three fields.
        baseRequest(Request.Method.POST, URL_PRE + Urls.sendProductForOrderReturn,
                genRequestData(Keys.id, String.valueOf(orderId), Keys.expressCode, expressCode, Keys.trackingNo,
                        sn, Keys.packVideo, video), network);
    }


    public void editExpressForOrderReturn(long orderId, String expressCode, String sn, String video,
                                          RequestNetwork network) {
        // Same fields as sendProductForOrderReturn, sent to the edit path.
        baseRequest(Request.Method.POST, URL_PRE + Urls.editExpressForOrderReturn,
                genRequestData(Keys.id, String.valueOf(orderId), Keys.expressCode, expressCode, Keys.trackingNo,
                        sn, Keys.packVideo, video), network);
    }

    public void getExpressForOrderReturn(long orderId, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getExpressForOrderReturn,
                genRequestData(Keys.id, String.valueOf(orderId)), network);
    }

    public void applyAccountPay(String payNo, String payPass, RequestNetwork network) {
        // payNo goes under applyPayNo, together with the payment password.
        baseRequest(Request.Method.POST, URL_PRE + Urls.applyAccountPay,
                genRequestData(Keys.applyPayNo, payNo, Keys.payPassword, payPass), network);
    }

    public void getExpressList(RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getExpressList, genRequestData(), network);
    }

    public void applyCertShopInit(RequestNetwork network) {
        // Sends an empty body; the response is expected to prefill the form that applyCertShop
        // submits.
        baseRequest(Request.Method.POST, URL_PRE + Urls.applyCertShopInit, genRequestData(), network);
    }

    public void getShopDetailInfo(RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getShopDetailInfo, genRequestData(), network);
    }

    public void applyCertShop(String shopName, String shopImage, String location, String introduction,
                              RequestNetwork network) {
        // Fields share names with updateShopInfo: shopName becomes name, shopImage becomes logo,
        // location becomes address and introduction becomes desc.
        baseRequest(Request.Method.POST, URL_PRE + Urls.applyCertShop, genRequestData(Keys.name, shopName,
                Keys.logo, shopImage, Keys.address, location, Keys.desc, introduction), network);
    }

    public void getAllShopOrderPage(int rows, int page, RequestNetwork network) {
        // Seller-side counterparts of the buyer order lists. Each takes rows then page and differs
        // only in path.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getAllShopOrderPage,
                genRequestData(Keys.rows, String.valueOf(rows), Keys.page, String.valueOf(page)), network);
    }

    public void getWaitPayShopOrderPage(int rows, int page, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getWaitPayShopOrderPage,
                genRequestData(Keys.rows, String.valueOf(rows), Keys.page, String.valueOf(page)), network);
    }

    public void getWaitSendShopOrderPage(int rows, int page, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getWaitSendShopOrderPage,
                genRequestData(Keys.rows, String.valueOf(rows), Keys.page, String.valueOf(page)), network);
    }

    public void getWaitReceiveShopOrderPage(int rows, int page, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getWaitReceiveShopOrderPage,
                genRequestData(Keys.rows, String.valueOf(rows), Keys.page, String.valueOf(page)), network);
    }

    public void getShopOrderDetailInfo(long orderId, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getShopOrderDetailInfo,
                genRequestData(Keys.id, String.valueOf(orderId)), network);
    }

    public void getShopOrderNeedPay(long orderId, RequestNetwork network) {
        // Fetches the current amount for editing; updateShopOrderNeedPay submits the change.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getShopOrderNeedPay,
                genRequestData(Keys.id, String.valueOf(orderId)), network);
    }

    public void updateShopOrderNeedPay(long orderId, String needPay, RequestNetwork network) {
        // needPay goes out as needPayAmount. "" + needPay turns a null into the text null, which
        // is non-empty and so is kept.
        baseRequest(Request.Method.POST, URL_PRE + Urls.updateShopOrderNeedPay,
                genRequestData(Keys.id, String.valueOf(orderId), Keys.needPay, "" + needPay),
                network);
    }

    public void getChangeShopOrderInit(long orderId, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getChangeShopOrderInit,
                genRequestData(Keys.id, String.valueOf(orderId)), network);
    }

    public void sendShopOrder(long orderId, String code, String sn, String video, RequestNetwork network) {
        // code becomes expressCode, sn becomes trackingNo and video becomes packVideo.
        baseRequest(Request.Method.POST, URL_PRE + Urls.sendShopOrder,
                genRequestData(Keys.id, String.valueOf(orderId), Keys.expressCode, code, Keys.trackingNo,
                        sn, Keys.packVideo, video), network);
    }

    public void editShopOrderExpress(long orderId, String code, String sn, String video, RequestNetwork network) {
        // Same four fields as sendShopOrder, sent to the edit path.
        baseRequest(Request.Method.POST, URL_PRE + Urls.editShopOrderExpress,
                genRequestData(Keys.id, String.valueOf(orderId), Keys.expressCode, code, Keys.trackingNo,
                        sn, Keys.packVideo, video), network);
    }

    public void getShopOrderExpressDetail(long orderId, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getShopOrderExpressDetail,
                genRequestData(Keys.id, String.valueOf(orderId)), network);
    }

    public void deleteShopOrder(long orderId, RequestNetwork network) {
        // Uses the ignore path, so this call hides or ignores the order rather than calling a
        // separate delete endpoint.
        baseRequest(Request.Method.POST, URL_PRE + Urls.deleteShopOrder, genRequestData(Keys.id, String.valueOf
                (orderId)), network);
    }

    public void getAllShopOrderReturnPage(int rows, int page, RequestNetwork network) {
        // Takes rows then page, like the other seller list methods.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getAllShopOrderReturnPage,
                genRequestData(Keys.rows, String.valueOf(rows), Keys.page, String.valueOf(page)), network);
    }

    public void agreeShopOrderReturnInit(long orderId, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.agreeShopOrderReturnInit,
                genRequestData(Keys.id, String.valueOf(orderId)), network);
    }

    public void agreeShopOrderReturn(long orderId, String address, String phone, String name, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.agreeShopOrderReturn,
                genRequestData(Keys.id, String.valueOf(orderId), Keys.receiverName, address, Keys.receiverPhone,
                        phone, Keys.receiverAddress, name), network);
    }

    public void disagreeShopOrderReturn(long orderId, String rejectDesc, String rejectImages, RequestNetwork network) {
        // rejectImages is a single pre-joined string; an empty description or image list is
        // omitted.
        baseRequest(Request.Method.POST, URL_PRE + Urls.disagreeShopOrderReturn, genRequestData(Keys.id, String
                .valueOf(orderId), Keys.rejectDesc, rejectDesc, Keys.rejectImages, rejectImages), network);
    }

    public void confirmReceiveShopOrder(long orderId, String pass, RequestNetwork network) {
        // pass is sent under payPassword with the order id.
        baseRequest(Request.Method.POST, URL_PRE + Urls.confirmReceiveShopOrder,
                genRequestData(Keys.id, String.valueOf(orderId), Keys.payPassword, pass), network);
    }

    public void checkShopOrderReturnExpress(long orderId, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.checkShopOrderReturnExpress,
                genRequestData(Keys.id, String.valueOf(orderId)), network);
    }

    public void checkAppVersion(String version, RequestNetwork network) {
        // Sends only the version, on the path without a suffix.
        baseRequest(Request.Method.POST, URL_PRE + Urls.checkAppVersion, genRequestData(Keys.version, version),
                network);
    }

    public void checkUpdate(String version, String deviceId, String network, RequestNetwork requestNetwork) {
        // Adds the device id and network value to the version check on the _220 path; empty values
        // are dropped.
        baseRequest(Request.Method.POST, URL_PRE + Urls.checkUpdate, genRequestData(Keys.version, version, Keys
                .deviceId, deviceId, Keys.network, network), requestNetwork);
    }

    public void getCalcShopInfo(long shopId, RequestNetwork network) {
        // Reads from the _230 path and sends the shop id under id.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getCalcShopInfo_230,
                genRequestData(Keys.id, String.valueOf(shopId)), network);
    }

    public void shopInfoInit(long shopId, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.shopInfo_init,
                genRequestData(Keys.id, String.valueOf(shopId)), network);
    }

    public void getShopAuctionListPage(long shopId, RequestNetwork network) {
        // Sends no paging fields; it shares its path with getSellLiveAuctionList, which pages by
        // 10.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getShopAuctionListPage,
                genRequestData(Keys.id, shopId + ""), network);
    }

    public void getOrderCommentListPage(long shopId, RequestNetwork network) {
        // Sends no paging fields; it shares its path with getSellerEvaluate.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getOrderCommentListPage,
                genRequestData(Keys.id, String.valueOf(shopId)), network);
    }

    public void getUnsoldLotListPage(int rows, int page, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getUnsoldLotListPage,
                genRequestData(Keys.page, String.valueOf(rows), Keys.rows, String.valueOf(page)), network);
    }

    public void getLotLibraryListPage(int page, long id, RequestNetwork target) {
        // Page size is fixed at 20. "" + id yields the same text String.valueOf would.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getLotListPage,
                genRequestData(Keys.id, "" + id, Keys.page, String.valueOf(page), Keys.rows, "20"), target);
    }

    public void getSoldLotListPage(int rows, int page, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getSoldLotListPage,
                genRequestData(Keys.page, String.valueOf(rows), Keys.rows, String.valueOf(page)), network);
    }

    public void addShopLotInit(long id, RequestNetwork target) {
        // An id of zero or less sends an empty body; a positive id is added under id.
        baseRequest(Request.Method.POST, URL_PRE + Urls.addShopLotInit,
                (id <= 0) ? genRequestData() : genRequestData(Keys.id, String.valueOf(id)), target);
    }

    public void getLotCategoryList(RequestNetwork target) {
        // Sends an empty body.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getLotCategoryList, genRequestData(), target);
    }

    public void addLotShop(ShopLotBean bean, RequestNetwork target) {
        // marketPrice, beginPrice and bidStep go through toString, so each must be non-null or the
        // call throws before queuing. name, typeCode, images and desc are passed as strings and
        // omitted when empty.
        baseRequest(Request.Method.POST, URL_PRE + Urls.addLotShop,
                genRequestData(Keys.name, bean.getName(), Keys.typeCode, bean.getTypeCode(), Keys
                                .marketPrice,
                        bean.getMarketPrice().toString(), Keys.beginPrice, bean.getBeginPrice().toString(),
                        Keys.bidStep,
                        bean.getBidStep().toString(), Keys.images, bean.getImages(), Keys.desc,
                        bean.getDesc()),
                target);
    }


    public void editShopLotInit(long id, RequestNetwork target) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.editShopLotInit,
                genRequestData(Keys.id, String.valueOf(id)), target);
    }

    public void editShopLot(ShopLotBean bean, RequestNetwork target) {
        // Sends the same fields as addLotShop, with the bean's id first; the same non-null rule
        // applies to the three prices.
        baseRequest(Request.Method.POST, URL_PRE + Urls.editShopLot,
                genRequestData(Keys.id, String.valueOf(bean.getId()), Keys.name, bean.getName(), Keys
                                .typeCode,
                        bean.getTypeCode(), Keys.marketPrice, bean.getMarketPrice().toString(),
                        Keys.beginPrice,
                        bean.getBeginPrice().toString(), Keys.bidStep, bean.getBidStep().toString(), Keys
                                .images,
                        bean.getImages(), Keys.desc, bean.getDesc()),
                target);
    }

    public void deleteShopLot(long id, RequestNetwork target) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.deleteShopLot,
                genRequestData(Keys.id, String.valueOf(id)), target);
    }

    public void previewShopLot(long id, RequestNetwork target) {
        // Same path as lotDetailFixed when its tag is auction_lot.
        baseRequest(Request.Method.POST, URL_PRE + Urls.previewShopLot,
                genRequestData(Keys.id, String.valueOf(id)), target);
    }

    public void previewShopLotForPublic(long id, RequestNetwork target) {
        // Uses the public detail path, which lotPreview shares.
        baseRequest(Request.Method.POST, URL_PRE + Urls.previewShopLotForPublic,
                genRequestData(Keys.id, String.valueOf(id)), target);
    }

    public void getSaleAuctionPage(int page, int rows, RequestNetwork network) {
        // Takes page then rows, the reverse of the buyer and seller order list methods; the draft
        // and history lists below follow the same order.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getSaleAuctionPage,
                genRequestData(Keys.page, String.valueOf(page), Keys.rows, String.valueOf(rows)), network);
    }

    public void getDraftAuctionPage(int page, int rows, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getDraftAuctionPage,
                genRequestData(Keys.page, String.valueOf(page), Keys.rows, String.valueOf(rows)), network);
    }

    public void getHistoryAuctionPage(int page, int rows, RequestNetwork network) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.getHistoryAuctionPage,
                genRequestData(Keys.page, String.valueOf(page), Keys.rows, String.valueOf(rows)), network);
    }

    public void addAuctionShop(AddAuctionInfoBean bean, RequestNetwork network) {
        String url = URL_PRE + Urls.addAuctionShop;
        // Example: product ids [5, 9] become "5,9". An empty or null list becomes "", and
        // productIdList is then dropped from the body.
        String idListStr = listToString(bean.getProductIdList());
        // The three durations are sent through String.valueOf, so they are always present.
        // bidBondAmount.toString() throws if the amount is null.
        baseRequest(Request.Method.POST, url,
                genRequestData(Keys.name, bean.getName(), Keys.icon, bean.getIcon(), Keys
                        .desc, bean.getDesc(), Keys.actualStartTime, bean
                        .getActualStartTime(), Keys.perLotDuration, String.valueOf(bean
                        .getPerLotDuration()), Keys.preBidDuration, String.valueOf(bean
                        .getPreBidDuration()), Keys.perBidDelayDuration, String.valueOf(bean
                        .getPerBidDelayDuration()), Keys.bidBondAmount, bean
                        .getBidBondAmount().toString(), Keys.productIdList, idListStr),
                network);
    }

    public void editAuctionShopInit(long id, RequestNetwork target) {
        baseRequest(Request.Method.POST, URL_PRE + Urls.editAuctionShopInit,
                genRequestData(Keys.id, String.valueOf(id)), target);
    }


    public void addAuctionShopInit(long id, RequestNetwork target) {
        // An id of zero or less sends an empty body.
        baseRequest(Request.Method.POST, URL_PRE + Urls.addAuctionShopInit,
                (id <= 0) ? genRequestData() : genRequestData(Keys.id, String.valueOf(id)), target);
    }

    public void editAuctionShop(AddAuctionInfoBean bean, RequestNetwork network) {
        String url = URL_PRE + Urls.editAuctionShop;
        // Builds the id list the same way as addAuctionShop, so an empty list drops productIdList.
        String idListStr = listToString(bean.getProductIdList());
        // Sends the same body as addAuctionShop, plus the bean's id as the first field.
        baseRequest(Request.Method.POST, url,
                genRequestData(Keys.id, String.valueOf(bean.getId()), Keys.name, bean.getName(),
                        Keys.icon, bean.getIcon(),
                        Keys.desc, bean.getDesc(), Keys.actualStartTime, bean
                                .getActualStartTime(), Keys.perLotDuration, String.valueOf(bean
                                .getPerLotDuration()), Keys.preBidDuration, String.valueOf(bean
                                .getPreBidDuration()), Keys.perBidDelayDuration, String.valueOf(bean
                                .getPerBidDelayDuration()), Keys.bidBondAmount,
                        bean.getBidBondAmount().toString(), Keys.productIdList, idListStr),
                network);
    }

    public void getCanSaleLotListPage(long id, int currentPage, int pageSize, RequestNetwork requestNetwork) {
        // An id of zero or less lists without an id. Otherwise id, page and rows are all sent.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getCanSaleLotListPage,
                (id <= 0) ? genRequestData(Keys.page, String.valueOf(currentPage), Keys.rows,
                        String.valueOf(pageSize))
                        : genRequestData(Keys.id, String.valueOf(id), Keys.page,
                        String.valueOf(currentPage), Keys.rows, String.valueOf(pageSize)),
                requestNetwork);
    }

    public void publishAuctionShop(long id, RequestNetwork requestNetwork) {
        // Sends only the auction id under id.
        baseRequest(Request.Method.POST, URL_PRE + Urls.publishAuctionShop,
                genRequestData(Keys.id, String.valueOf(id)), requestNetwork);
    }

    public void getReviewAuctionDetail(long id, RequestNetwork requestNetwork) {
        // Sends the auction id under id; the review state comes back only in the response text.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getReviewAuctionDetail,
                genRequestData(Keys.id, String.valueOf(id)), requestNetwork);
    }

    public void getLotAuctionPage(long id, RequestNetwork target) {
        // Sends only the auction id, with no page or rows despite the page-style path.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getLotAuctionPage,
                genRequestData(Keys.id, String.valueOf(id)), target);
    }

    public void stopAuction(long id, RequestNetwork target) {
        // Sends only the auction id under id.
        baseRequest(Request.Method.POST, URL_PRE + Urls.stopAuction,
                genRequestData(Keys.id, String.valueOf(id)), target);
    }

    public void applyAuction(long id, RequestNetwork target) {
        // Sends only the auction id to the publicApply path, which differs from
        // publishAuctionShop.
        baseRequest(Request.Method.POST, URL_PRE + Urls.applyAuction,
                genRequestData(Keys.id, String.valueOf(id)), target);
    }

    public void getPromotionAchieve(int page, int row, RequestNetwork target) {
        // The row argument is sent under rows.
        baseRequest(Request.Method.POST, URL_PRE + Urls.getPromotionAchieve,
                genRequestData(Keys.page, String.valueOf(page), Keys.rows, String.valueOf(row)), target);

    }

    public void bindWeChat(String code, RequestNetwork target) {
        // Sends the code under authCode, the same key that loginByWeixin uses.
        baseRequest(Request.Method.POST, URL_PRE + Urls.bindWeChat,
                genRequestData(Keys.authCode, code), target);
    }

    public void changeBoundWeChat(String code, RequestNetwork target) {
        // Sends a new code under authCode to the change path.
        baseRequest(Request.Method.POST, URL_PRE + Urls.changeBoundWeChat,
                genRequestData(Keys.authCode, code), target);
    }

    public void unBindWeChat(RequestNetwork target) {
        // Sends an empty body.
        baseRequest(Request.Method.POST, URL_PRE + Urls.unbindWeChat, genRequestData(), target);
    }
}
