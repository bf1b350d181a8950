/*
 * Builds the URL of one tracking log request as a host prefix followed by key=value pairs. Static
 * fields hold values shared by every instance and set through the static setters, such as the
 * report host, the request id, the video URL with its derived domain and resolved address, the
 * account and the definition. Each instance captures device, app, network and time details from a
 * Context in its constructor. getPublisherFinalUrl or getMixerFinalUrl then joins both sets into
 * the query. The time is read only at construction, so a fresh instance per event keeps it
 * current; static values are read when the URL is built, so they must be set first.
 */
package com.alivc.live.pusher.logreport;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.alivc.live.pusher.AlivcLivePusher;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.UUID;

public class PublicPraram {
    /**
     * Prefix to which the query is appended directly, so it has to end with a separator such as
     * '&' already.
     */
    private static String reportHost = "https://videocloud.cn-hangzhou.log.aliyuncs.com/logstores/pubchat/track?APIVersion=0.6.0&";
    private static String module = "publisher";
    private static String submodule = "pusher";
    private static String business_id = "";
    /**
     * Replaced with a random UUID by changeRequestId, which setVideoUrl calls; resetRequestId sets
     * it to null.
     */
    private static String request_id = "";// 流id，流地址改变后改变
    private static String video_type = VideoType.live.name();
    private static String video_url = "";
    private static String video_domain = "";
    private static String user_account = "0";
    private static String user_agent = "pusher";
    private static String definition = "od";// 流的清晰度
    private static String cdn_ip = "0.0.0.0";// 流上传服务器的ip
    /**
     * Fixed at construction, so a URL built later from the same instance still carries the
     * construction time.
     */
    private String time = ""; // 发生日志的机器时间,毫秒时间戳
    private String log_level = ""; // 日志级别
    private String log_version = ""; // 日志版本
    private String product = "";// 日志产品
    private String hostname = "";// 发送日志源机器的ip
    private String event = ""; // 日志事件
    private String args = "";
    private String terminal_type = "phone";// 终端类型
    private String device_model = ""; // 设备型号
    private String operation_system = "android";// 设备操作系统
    private String os_version = Build.VERSION.RELEASE;// 设备操作系统版本
    private String app_version = "";// 客户端sdk版本号
    private String uuid = "";// 设备唯一标识id
    private String connection = "";
    private String application_id = "";// 应用的id
    private String application_name = "";// 应用的名称
    private String referer = "";// 流的来源标记，SDK中默认是aliyun
    private String networkType = "";// 网络类型,取值"wifi"或"cellnetwork"

    /**
     * Reads everything from the given Context at once; getNetworkType needs the connectivity
     * service and the ACCESS_NETWORK_STATE permission, while the package lookups fall back to
     * empty strings on failure.
     */
    public PublicPraram(Context context) {
        time = "" + System.currentTimeMillis();
        log_level = "info";
        log_version = "1.0";
        product = "pusher";
        hostname = EventUtils.getIp(context);
        terminal_type = getTerminalType(context);
        device_model = Build.MODEL;
        app_version = AlivcLivePusher.getSDKVersion();
        uuid = EventUtils.createUuid(context);
        referer = "aliyun";
        networkType = getNetworkType(context);

        application_id = getApplicationId(context);
        application_name = getApplicationName(context);
    }

    /**
     * Replaces the prefix for every later URL from any instance; the query is concatenated to it
     * with no separator added.
     */
    public static void setHost(String host) {
        PublicPraram.reportHost = host;
    }

    /**
     * 设置用户账户
     *
     * @param account 用户账户
     */
    public static void setUserId(String account) {
        PublicPraram.user_account = account;
    }

    public static void setModule(String moduleName) {
        PublicPraram.module = moduleName;
    }

    private String getTerminalType(Context context) {
        String tt = "phone";
        if (EventUtils.isPad(context)) {
            tt = "pad";
        }
        return tt;
    }

    public static void setVideoType(VideoType vt) {
        PublicPraram.video_type = vt.name();
    }

    public static void changeRequestId() {
        // Each call yields a new random UUID string, so events before and after a URL change carry
        // different request ids.
        request_id = UUID.randomUUID().toString();
    }

    public static void resetRequestId() {
        request_id = null;
    }

    public static void setBusinessId(String id) {
    }

    /**
     * 设置视频地址，同时会更新请求Id
     *
     * @param videoUrl 推流地址
     */
    public static void setVideoUrl(String videoUrl) {
        // The raw URL is stored before parsing, so even an unparsable address is still reported as
        // vu.
        PublicPraram.video_url = videoUrl;
        // A null URL clears the domain and address and returns early, leaving the request id
        // unchanged.
        if (videoUrl == null) {
            video_domain = "";
            cdn_ip = "0.0.0.0";
            return;
        }
        //如果出现异常，不影响
        try {
            URI url = new URI(videoUrl);
            if (url == null) {
                return;
            }
            // A URI without a host, such as "live/stream", gives a null host; startsWith then
            // throws NullPointerException, and the generic catch uses the whole string as the
            // domain.
            String host = url.getHost();
            if (host.startsWith("www.")) {
                host = host.substring(4);
            }
            video_domain = host;

        } catch (URISyntaxException e) {
            // On a syntax error the whole string becomes the domain, and the lookup below then
            // tries to resolve it as a host name.
            video_domain = videoUrl;
        } catch (Exception e) {
            video_domain = videoUrl;
        }
        try {
            // Resolves the domain through InetAddress, which may do a network lookup on the
            // calling thread; if it fails, cdn_ip keeps its previous value rather than being
            // reset.
            cdn_ip = InetAddress.getByName(video_domain).getHostAddress();
        } catch (Exception e) {
        }
        // Reached for every non-null URL, whether or not parsing succeeded.
        PublicPraram.changeRequestId();
    }

    /**
     * Appends fixed keys in a fixed order and URL-encodes every value except event and args, which
     * go in as given; callers therefore pass args already encoded, as PusherBeautyOnEvent does.
     * Only the last pair has no trailing '&'.
     */
    private String getParam(String event, String args, String module) {

        StringBuilder sb = new StringBuilder();
        sb.append("t=").append(EventUtils.urlEncode(this.time)).append("&");
        sb.append("ll=").append(EventUtils.urlEncode(this.log_level)).append("&");
        sb.append("lv=").append(EventUtils.urlEncode(this.log_version)).append("&");
        sb.append("pd=").append(EventUtils.urlEncode(this.product)).append("&");
        sb.append("md=").append(EventUtils.urlEncode(module)).append("&");
        sb.append("hn=").append(EventUtils.urlEncode(this.hostname)).append("&");
        sb.append("bi=").append(EventUtils.urlEncode(business_id)).append("&");
        sb.append("ri=").append(EventUtils.urlEncode(request_id)).append("&");
        sb.append("e=").append(event).append("&");
        sb.append("args=").append(args).append("&");
        sb.append("vt=").append(EventUtils.urlEncode(video_type)).append("&");
        sb.append("tt=").append(EventUtils.urlEncode(this.terminal_type)).append("&");
        sb.append("dm=").append(EventUtils.urlEncode(this.device_model)).append("&");
        sb.append("av=").append(EventUtils.urlEncode(this.app_version)).append("&");
        sb.append("uuid=").append(EventUtils.urlEncode(this.uuid)).append("&");
        sb.append("vu=").append(EventUtils.urlEncode(video_url)).append("&");
        sb.append("ua=").append(EventUtils.urlEncode(user_account)).append("&");
        sb.append("dn=").append(EventUtils.urlEncode(definition)).append("&");
        sb.append("cdn_ip=").append(EventUtils.urlEncode(cdn_ip)).append("&");
        sb.append("r=").append(EventUtils.urlEncode(this.referer)).append("&");
        sb.append("sm=").append(EventUtils.urlEncode(submodule)).append("&");
        sb.append("os=").append(EventUtils.urlEncode(this.operation_system)).append("&");
        sb.append("ov=").append(EventUtils.urlEncode(this.os_version)).append("&");
        sb.append("vd=").append(EventUtils.urlEncode(video_domain)).append("&");
        sb.append("uat=").append(EventUtils.urlEncode(user_agent)).append("&");
        sb.append("app_id=").append(EventUtils.urlEncode(this.application_id)).append("&");
        sb.append("app_n=").append(EventUtils.urlEncode(this.application_name)).append("&");
        sb.append("uat=").append(EventUtils.urlEncode(user_agent)).append("&");
        sb.append("co=").append(EventUtils.urlEncode(this.networkType));
        return sb.toString();
    }

    public String getPublisherFinalUrl(String event, String args) {
        // Same query as getMixerFinalUrl, differing only in the md value passed to getParam.
        return reportHost + getParam(event, args, "publisher");
    }

    public String getMixerFinalUrl(String event, String args) {
        return reportHost + getParam(event, args, "mixer");
    }

    public static String getSubmodule() {
        return submodule;
    }

    public static void setSubmodule(String submodule) {
        PublicPraram.submodule = submodule;
    }

    public String getOperation_system() {
        return operation_system;
    }

    public void setOperation_system(String operation_system) {
        this.operation_system = operation_system;
    }

    public String getConnection() {
        return connection;
    }

    public void setConnection(String connection) {
        this.connection = connection;
    }

    public String getApplication_id() {
        return application_id;
    }

    public void setApplication_id(String application_id) {
        this.application_id = application_id;
    }

    public String getApplication_name() {
        return application_name;
    }

    public void setApplication_name(String application_name) {
        this.application_name = application_name;
    }

    public static String getVideoDomain() {
        return video_domain;
    }

    public static void setVideoDomain(String videoDomain) {
        video_domain = videoDomain;
    }

    public static String getUserAgent() {
        return user_agent;
    }

    public static void setUserAgent(String userAgent) {
        user_agent = userAgent;
    }

    public static String getDefinition() {
        return definition;
    }

    public static void setDefinition(String definition) {
        PublicPraram.definition = definition;
    }

    private String getNetworkType(Context context) {
        // Returns "" when there is no active network; any active type other than Wi-Fi, Ethernet
        // included, is reported as "cellnetwork".
        String networkType = "";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            networkType = networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "cellnetwork";
        }
        return networkType;
    }

    private String getApplicationId(Context context) {
        // Falls back to "" if the package name cannot be read.
        String applicationId = "";
        try {
            applicationId = context.getPackageName();
        } catch (Exception e) {
        }
        return applicationId;
    }

    private String getApplicationName(Context context) {
        String applicationName = "";
        try {
            String packageName = context.getPackageName();
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            // The label is a CharSequence cast to String; if that cast or the lookup fails, the
            // catch leaves the name as "".
            applicationName = applicationInfo != null ? (String) context.getPackageManager().getApplicationLabel(applicationInfo) : "";
        } catch (Exception e) {
        }

        return applicationName;
    }

    /**
     * The constant name itself, "live" or "vod", is what setVideoType stores and getParam sends as
     * vt.
     */
    public enum VideoType {
        live, vod
    }
}
