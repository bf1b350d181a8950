// Stand-in for the syderix app's backend (the REST server behind zenvavik.network.BusinessConstants'
// "http://<host>/api/v2"), which can't be had: a small HTTP server on localhost with in-memory state
// (seeded by Seed) that answers the Retrofit services of zenvavik.service in the compat.json.Response
// envelope {"code":200,"message":...,"data":...} with data in the shapes of the zenvavik beans. Every
// answer is computed from what was sent and what is stored. A refused request (a wrong password too)
// answers HTTP 200 with code -1 and the reason in message; a logged-in endpoint called without a token
// answers HTTP 401 with code 300, with an unknown one HTTP 401 with code 2001 (TokenAuthenticator turns
// a 401 into "log in again"). The token comes in the "token" header (BusinessConstants' headers).
// It also serves the share pages the app opens (BusinessConstants.getShareUrl(), "/share/"), each a
// short page with its title.
package stubs.syderix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static stubs.common.BackendSupport.md5;
import static stubs.common.BackendSupport.randomHex;
import static stubs.common.BackendSupport.readAll;
import static stubs.common.BackendSupport.time;

public final class SyderixBackend {
    /** Path part of BusinessConstants' base URL ("http://" + host + "/api/v2"); service paths follow it. */
    static final String CONTEXT = "/api/v2";

    /** Envelope codes (BusinessConstants / ResposeConstants). */
    static final int CODE_OK = 200;
    static final int CODE_BUSINESS_ERROR = -1;
    static final int CODE_LOGIN_FAIL = 300;
    static final int CODE_TOKEN_INVALID = 2001;

    /** Salesroom types (AuctionInfo.type, AuctionGoodInfo.sellTime): "1" timed, "2" live. */
    static final String TYPE_TIMING = "1";
    static final String TYPE_LIVE = "2";

    /** Statuses the app shows: "3" about to start, "10" under way, "100" ended (a good: sold), "101" refused (a good: unsold). */
    static final String ST_DRAFT = "1", ST_CHECKING = "2", ST_COMING = "3", ST_ONGOING = "10", ST_ENDED = "100", ST_REFUSED = "101";
    static final List<String> PUBLIC_STATUSES = Arrays.asList(ST_COMING, ST_ONGOING, ST_ENDED);

    /** Rows of each home-page module. */
    static final int HOME_ROWS = 6;

    interface Handler {
        Object handle(Call call);
    }

    /** A refused request: the HTTP status and the envelope's code and message. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final int code;
        /** The envelope's data, where a refusal carries one (a bid without the deposit: the deposit). */
        Object data;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        static ApiError business(String message) {
            return new ApiError(200, CODE_BUSINESS_ERROR, message);
        }
    }

    // ---- stored rows (filled by Seed) ----

    static final class User {
        String id, phone, password, userName, realName, image, signature, idPass = "0", payPassword, email;
        String idNo, idRightSide, idReverseSide;
        int idType;
        int gender, level;
        long followerCount, followCount, intergration;
        Date createTime;
        Date lastLoginTime;
        double balance, deposit, freeze;
        final Set<String> collections = new HashSet<>();
        final Set<String> agrees = new HashSet<>();
    }

    static final class Store {
        String id, userId, storeName, storeLogo, sellRight = "0";
        int level, satisfy, returnRate;
    }

    static final class Salesroom {
        String id, storeId, salesName, type, image, remark, keyWords, failReason, estimateAmt;
        /** null for an approved salesroom, whose status follows from its times; else draft/checking/refused. */
        String fixedStatus;
        Date start, end;
        double deposit, buyerFeeRate;
        long looksCount;
        final List<Good> goods = new ArrayList<>();
    }

    static final class Bid {
        String userId;
        double price;
        Date time;
    }

    static final class Good {
        String id, name, remark, goodsType;
        /** A live lot's own status ("3", "10", "100", "101"); null for a timed one, whose status follows from the salesroom. */
        String liveStatus;
        Salesroom room;
        double initPrice, marketPrice, priceStep;
        long looksCount, commentCount, collectionCount;
        Date createTime;
        final List<String> images = new ArrayList<>();
        final List<Bid> bids = new ArrayList<>();
    }

    static final class Banner {
        String image, url;
        int sort;
    }

    static final class Order {
        String id, buyerId, sellerId, status;
        double amount;
    }

    static final class AppVersion {
        String platform, versionName, remark, downloadPath;
        int versionCode, lastForceCode;
        boolean force;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Store> stores = new LinkedHashMap<>();
    final List<Salesroom> salesrooms = new ArrayList<>();
    final List<Banner> banners = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<AppVersion> versions = new ArrayList<>();

    private final Map<String, Handler> getRoutes = new LinkedHashMap<>();
    private final Map<String, Handler> postRoutes = new LinkedHashMap<>();
    private final Gson mGson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom mRandom = new SecureRandom();
    private HttpServer mServer;
    private ExecutorService mPool;

    private SyderixBackend() {
        Seed.fill(this, System.currentTimeMillis());
        getRoutes.put("entity/firstpage", this::firstPage);
        getRoutes.put("entity/salesroomlist", call -> salesroomPage(call, "types"));
        getRoutes.put("entity/allSalesroomList", call -> salesroomPage(call, "saleroomTypes"));
        getRoutes.put("entity/goodslist", this::goodsPage);
        getRoutes.put("user/info", this::userInfo);
        getRoutes.put("order/orderCount/{buyerOrseller}/{userId}", this::orderCount);
        getRoutes.put("account/myAccount", this::myAccount);
        getRoutes.put("systemApi/appVersion/{androidORios}", this::appVersion);
        postRoutes.put("user/login", this::login);
        // auction and good detail, praise, collect, live info, another user's shop
        getRoutes.put("entity/salesroom/{id}", this::salesroomDetail);
        getRoutes.put("entity/goods/{id}", this::goodDetail);
        getRoutes.put("entity/liveInfo/{salesroomId}", this::liveInfo);
        getRoutes.put("entity/store/{id}", this::storeDetail);
        postRoutes.put("systemApi/agree", this::agree);
        postRoutes.put("systemApi/collection", this::collection);
        accountRoutes();
        shopRoutes();
        orderRoutes();
        payRoutes();
        biddingRoutes();
    }

    /** Starts a backend with fresh seed data on the given port of the loopback interface (0 = a free port). */
    public static SyderixBackend start(int port) {
        SyderixBackend backend = new SyderixBackend();
        try {
            backend.mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            backend.openFront(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind port " + port, e);
        }
        backend.mPool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "syderix-backend");
            t.setDaemon(true);
            return t;
        });
        backend.mServer.setExecutor(backend.mPool);
        backend.mServer.createContext(CONTEXT, backend::serve);
        backend.mServer.createContext(UPLOADS, backend::serveUpload);
        backend.mServer.createContext(SHARE, SyderixBackend::serveSharePage);
        backend.mServer.start();
        return backend;
    }

    public int port() {
        return mFront.getLocalPort();
    }

    /**
     * The value for BusinessConstants.setBaseUrl, which prefixes "http://" and appends "/api/v2"
     * itself: host and port only.
     */
    public String address() {
        return "localhost:" + port();
    }

    public void stop() {
        closeFront();
        mServer.stop(0);
        mPool.shutdownNow();
    }

    public static void main(String[] args) {
        SyderixBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.address());
    }

    // ---- HTTP ----

    /** What one request carries: path and query parameters, the JSON body, the token and the host it was sent to. */
    final class Call {
        final Map<String, List<String>> query;
        final Map<String, String> path;
        final JsonObject body;
        final String token;
        final String host;
        /** The raw body of a multipart request (uploads), whose body is not JSON. */
        byte[] raw;
        String contentType;

        Call(Map<String, List<String>> query, Map<String, String> path, JsonObject body, String token, String host) {
            this.query = query;
            this.path = path;
            this.body = body;
            this.token = token;
            this.host = host;
        }

        /** A query parameter, null when absent or blank. */
        String str(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() || v.get(0).trim().isEmpty() ? null : v.get(0).trim();
        }

        /** Every value of a query parameter, repeated or comma-separated, blanks dropped. */
        List<String> all(String name) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, Collections.<String>emptyList())) {
                for (String part : v.split(",")) {
                    if (!part.trim().isEmpty()) {
                        out.add(part.trim());
                    }
                }
            }
            return out;
        }

        int intParam(String name, int def) {
            String v = str(name);
            try {
                return v == null ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw ApiError.business("参数格式错误: " + name);
            }
        }

        String bodyStr(String name) {
            JsonElement e = body == null ? null : body.get(name);
            return e == null || e.isJsonNull() || e.getAsString().trim().isEmpty() ? null : e.getAsString().trim();
        }

        /** The user of the token, or null for none or an unknown one (public endpoints). */
        User viewer() {
            String id = token == null ? null : tokens.get(token);
            return id == null ? null : users.get(id);
        }

        /** The user of the token; HTTP 401 for none or an unknown one. */
        User user() {
            User u = viewer();
            if (u == null) {
                throw token == null ? new ApiError(401, CODE_LOGIN_FAIL, "请先登录")
                        : new ApiError(401, CODE_TOKEN_INVALID, "登录已失效，请重新登录");
            }
            return u;
        }

        /** An absolute URL of a stored file, on the host the request was sent to. */
        String file(String path) {
            return path == null ? null : "http://" + host + "/upload/" + path;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject envelope = new JsonObject();
        try {
            String path = ex.getRequestURI().getPath().substring(CONTEXT.length());
            path = path.startsWith("/") ? path.substring(1) : path;
            Map<String, Handler> routes = "GET".equals(ex.getRequestMethod()) ? getRoutes
                    : "POST".equals(ex.getRequestMethod()) ? postRoutes : null;
            Map<String, String> pathParams = new HashMap<>();
            Handler handler = routes == null ? null : match(routes, path, pathParams);
            if (handler == null) {
                throw new ApiError(404, CODE_BUSINESS_ERROR, "接口不存在: " + ex.getRequestMethod() + " " + path);
            }
            Map<String, List<String>> query = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), query);
            byte[] bytes = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            boolean multipart = contentType != null && contentType.startsWith("multipart/");
            String raw = multipart ? "" : new String(bytes, StandardCharsets.UTF_8).trim();
            JsonObject body;
            try {
                JsonElement parsed = raw.isEmpty() ? null : new JsonParser().parse(raw);
                body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                throw ApiError.business("请求格式错误");
            }
            String token = ex.getRequestHeaders().getFirst("token");
            token = token == null || token.trim().isEmpty() ? null : token.trim();
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "localhost:" + port() : host;
            Object data;
            synchronized (this) {
                Call call = new Call(query, pathParams, body, token, host);
                call.raw = multipart ? bytes : null;
                call.contentType = contentType;
                data = handler.handle(call);
            }
            envelope.addProperty("code", CODE_OK);
            envelope.addProperty("message", "成功");
            envelope.add("data", mGson.toJsonTree(data));
        } catch (ApiError e) {
            status = e.status;
            envelope.addProperty("code", e.code);
            envelope.addProperty("message", e.getMessage());
            envelope.add("data", mGson.toJsonTree(e.data));
        } catch (RuntimeException e) {
            status = 500;
            envelope.addProperty("code", CODE_BUSINESS_ERROR);
            envelope.addProperty("message", "服务器错误");
        }
        byte[] bytes = mGson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The route whose template ("a/{x}/b") matches path, filling its {names} into params. */
    private static Handler match(Map<String, Handler> routes, String path, Map<String, String> params) throws UnsupportedEncodingException {
        String[] parts = path.split("/");
        for (Map.Entry<String, Handler> r : routes.entrySet()) {
            String[] t = r.getKey().split("/");
            if (t.length != parts.length) {
                continue;
            }
            Map<String, String> found = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < t.length && ok; i++) {
                if (t[i].startsWith("{")) {
                    found.put(t[i].substring(1, t[i].length() - 1), URLDecoder.decode(parts[i], "UTF-8"));
                } else {
                    ok = t[i].equals(parts[i]);
                }
            }
            if (ok) {
                params.putAll(found);
                return r.getValue();
            }
        }
        return null;
    }

    private static void parseQuery(String query, Map<String, List<String>> into) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    // ---- shared answer parts ----

    /** A page in Page's shape: the rows of the 1-based pageNo asked for (pageSize rows; -1 = all) and the total count. */
    static Map<String, Object> page(Call call, List<?> all) {
        int pageSize = call.intParam("pageSize", 20);
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        int from = pageSize < 0 ? 0 : Math.min(all.size(), (pageNo - 1) * pageSize);
        int to = pageSize < 0 ? all.size() : Math.min(all.size(), from + pageSize);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", all.size());
        m.put("list", new ArrayList<>(all.subList(from, to)));
        return m;
    }

    /** The status the app sees: the fixed one, or from the times for an approved salesroom. */
    static String status(Salesroom s, long now) {
        if (s.fixedStatus != null) {
            return s.fixedStatus;
        }
        return now < s.start.getTime() ? ST_COMING : now < s.end.getTime() ? ST_ONGOING : ST_ENDED;
    }

    static String status(Good g, long now) {
        if (g.liveStatus != null) {
            return g.liveStatus;
        }
        String s = status(g.room, now);
        return ST_ENDED.equals(s) && g.bids.isEmpty() ? ST_REFUSED : s;
    }

    static double currentPrice(Good g) {
        double max = g.initPrice;
        for (Bid b : g.bids) {
            max = Math.max(max, b.price);
        }
        return max;
    }

    /**
     * Seconds left until a timed salesroom under way (or, with comingToo, one about to start) closes; 0
     * otherwise. A good's room takes bids while it is above 0; the timed list shows a salesroom's as its
     * time left whatever its status.
     */
    static long limitTime(Salesroom s, long now, boolean comingToo) {
        String st = status(s, now);
        return TYPE_TIMING.equals(s.type) && (ST_ONGOING.equals(st) || comingToo && ST_COMING.equals(st))
                ? (s.end.getTime() - now) / 1000 : 0;
    }

    /** A good in AuctionGoodInfo's shape, userAgreed as seen by the viewer (null for a guest). */
    Map<String, Object> good(Call call, Good g, User viewer, long now) {
        Store store = stores.get(g.room.storeId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("name", g.name);
        m.put("remark", g.remark);
        m.put("image", g.images.isEmpty() ? null : call.file(g.images.get(0)));
        m.put("storeId", store.id);
        m.put("createTime", time(g.createTime));
        m.put("onsaleTime", time(g.room.start));
        m.put("initPrice", g.initPrice);
        m.put("currentPrice", currentPrice(g));
        m.put("status", status(g, now));
        m.put("startTime", time(g.room.start));
        m.put("endTime", TYPE_TIMING.equals(g.room.type) ? time(g.room.end) : null);
        m.put("userId", store.userId);
        m.put("marketPrice", g.marketPrice);
        m.put("priceStep", g.priceStep);
        m.put("goodsType", g.goodsType);
        m.put("looksCount", g.looksCount);
        int agrees = 0;
        for (User u : users.values()) {
            agrees += u.agrees.contains(g.id) ? 1 : 0;
        }
        m.put("agreeCount", agrees);
        m.put("commentCount", g.commentCount);
        m.put("collectionCount", g.collectionCount);
        m.put("biddingCount", g.bids.size());
        m.put("userName", store.storeName);
        m.put("userImage", call.file(store.storeLogo));
        List<Map<String, Object>> images = new ArrayList<>();
        for (String path : g.images) {
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("path", call.file(path));
            images.add(i);
        }
        m.put("imageList", images);
        m.put("bidroomid", g.room.id);
        m.put("limitTimeLong", limitTime(g.room, now, false));
        m.put("userAgreed", viewer != null && viewer.agrees.contains(g.id));
        m.put("sellTime", g.room.type);
        return m;
    }

    /** A salesroom in AuctionInfo's shape with its goods, userCollectioned as seen by the viewer. */
    Map<String, Object> salesroom(Call call, Salesroom s, User viewer, long now) {
        Store store = stores.get(s.storeId);
        int bids = 0;
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Good g : s.goods) {
            bids += g.bids.size();
            goods.add(good(call, g, viewer, now));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("salesName", s.salesName);
        m.put("type", s.type);
        m.put("status", status(s, now));
        m.put("image", call.file(s.image));
        m.put("remark", s.remark);
        m.put("keyWords", s.keyWords);
        m.put("startTime", time(s.start));
        m.put("endTime", time(s.end));
        m.put("limitTimeLong", limitTime(s, now, true));
        m.put("deposit", s.deposit);
        m.put("estimateAmt", s.estimateAmt);
        m.put("buyerFeeRate", s.buyerFeeRate);
        m.put("looksCount", s.looksCount);
        m.put("biddingCount", bids);
        m.put("goodsList", goods);
        m.put("storeId", store.id);
        m.put("userId", store.userId);
        m.put("userName", store.storeName);
        m.put("userImage", call.file(store.storeLogo));
        m.put("failReason", ST_REFUSED.equals(status(s, now)) ? s.failReason : null);
        m.put("userCollectioned", viewer != null && viewer.collections.contains(s.id));
        return m;
    }

    /** A store in ShopInfo's shape, its counts computed from its salesrooms and orders. */
    Map<String, Object> store(Call call, Store st, long now) {
        int rooms = 0, goods = 0, applying = 0, checking = 0, ongoing = 0, coming = 0, ended = 0, deals = 0;
        double dealTotal = 0;
        for (Salesroom s : salesrooms) {
            if (!s.storeId.equals(st.id)) {
                continue;
            }
            rooms++;
            goods += s.goods.size();
            switch (status(s, now)) {
                case ST_DRAFT: applying++; break;
                case ST_CHECKING: checking++; break;
                case ST_ONGOING: ongoing++; break;
                case ST_COMING: coming++; break;
                case ST_ENDED: ended++; break;
                default:
            }
        }
        for (Order o : orders) {
            if (o.sellerId.equals(st.userId)) {
                deals++;
                dealTotal += o.amount;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", st.id);
        m.put("storeName", st.storeName);
        m.put("storeLogo", call.file(st.storeLogo));
        m.put("userId", st.userId);
        m.put("level", st.level);
        m.put("satisfy", st.satisfy);
        m.put("returnRate", st.returnRate);
        m.put("salesroomCount", rooms);
        m.put("goodsCount", goods);
        m.put("dealAcount", deals);
        m.put("dealTotal", dealTotal);
        m.put("shenqingCount", applying);
        m.put("daishenpiCount", checking);
        m.put("zhengjinxingCount", ongoing);
        m.put("daikaishiCount", coming);
        m.put("yijieshuCount", ended);
        m.put("sellRight", st.sellRight);
        return m;
    }

    /** A user in UserDetailInfo's shape; the pay password only as a digest, telling that one is set. */
    Map<String, Object> user(Call call, User u, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("token", token);
        m.put("phone", u.phone);
        m.put("userName", u.userName);
        m.put("realName", u.realName);
        m.put("gender", u.gender);
        m.put("email", u.email);
        m.put("createTime", time(u.createTime));
        m.put("lastLoginTime", time(u.lastLoginTime));
        m.put("signature", u.signature);
        m.put("image", call.file(u.image));
        m.put("followerCount", u.followerCount);
        m.put("followCount", u.followCount);
        m.put("intergration", u.intergration);
        m.put("level", u.level);
        m.put("idPass", u.idPass);
        m.put("idType", u.idType);
        m.put("idNo", u.idNo);
        m.put("idRightSide", call.file(u.idRightSide));
        m.put("idReverseSide", call.file(u.idReverseSide));
        m.put("payPassword", u.payPassword == null ? null : md5(u.payPassword));
        return m;
    }

    /** Salesrooms in the order the lists show them: under way first, then about to start, then ended, each by its time. */
    static Comparator<Salesroom> listOrder(long now) {
        List<String> rank = Arrays.asList(ST_ONGOING, ST_COMING, ST_ENDED, ST_CHECKING, ST_DRAFT, ST_REFUSED);
        return Comparator.comparing((Salesroom s) -> rank.indexOf(status(s, now)))
                .thenComparing(s -> ST_ENDED.equals(status(s, now)) ? -s.end.getTime()
                        : ST_ONGOING.equals(status(s, now)) && TYPE_TIMING.equals(s.type) ? s.end.getTime() : s.start.getTime());
    }

    // ---- endpoints ----

    /**
     * Home page: banners, the best stores, live salesrooms under way or about to start, timed ones
     * under way, and the most looked-at goods of the salesrooms under way or about to start.
     */
    private Object firstPage(Call call) {
        long now = System.currentTimeMillis();
        User viewer = call.viewer();
        List<Banner> sorted = new ArrayList<>(banners);
        sorted.sort(Comparator.comparingInt(b -> b.sort));
        List<Map<String, Object>> events = new ArrayList<>();
        for (Banner b : sorted) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("bannerImg", call.file(b.image));
            e.put("bannerUrl", b.url);
            events.add(e);
        }
        List<Store> best = new ArrayList<>();
        for (Store st : stores.values()) {
            if ("0".equals(st.sellRight)) {
                best.add(st);
            }
        }
        best.sort(Comparator.comparingInt((Store st) -> -st.level).thenComparingInt(st -> -st.satisfy));
        List<Map<String, Object>> storeList = new ArrayList<>();
        for (Store st : best.subList(0, Math.min(HOME_ROWS, best.size()))) {
            storeList.add(store(call, st, now));
        }
        List<Salesroom> open = new ArrayList<>();
        for (Salesroom s : salesrooms) {
            String st = status(s, now);
            if (ST_ONGOING.equals(st) || ST_COMING.equals(st)) {
                open.add(s);
            }
        }
        open.sort(listOrder(now));
        List<Map<String, Object>> live = new ArrayList<>(), timed = new ArrayList<>();
        List<Good> goods = new ArrayList<>();
        for (Salesroom s : open) {
            // The limited-time module counts down to the end, so it lists only timed salesrooms under way.
            List<Map<String, Object>> into = TYPE_LIVE.equals(s.type) ? live
                    : ST_ONGOING.equals(status(s, now)) ? timed : null;
            if (into != null && into.size() < HOME_ROWS) {
                into.add(salesroom(call, s, viewer, now));
            }
            goods.addAll(s.goods);
        }
        goods.sort(Comparator.comparingLong((Good g) -> -g.looksCount).thenComparing(g -> g.id));
        List<Map<String, Object>> goodList = new ArrayList<>();
        for (Good g : goods.subList(0, Math.min(HOME_ROWS, goods.size()))) {
            goodList.add(good(call, g, viewer, now));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("page", 1);
        m.put("rows", HOME_ROWS);
        m.put("eventList", events);
        m.put("storeList", storeList);
        m.put("auctionList", live);
        m.put("limitTimeAuctionList", timed);
        m.put("auctionGoodList", goodList);
        return m;
    }

    /**
     * Salesrooms by status (any of a comma list; none = "3","10","100"), type (the given parameter:
     * any of a comma list; none = both) and storeId (repeatable; none = every store), paged by
     * pageNo/pageSize. Drafts, those being checked and refused ones are listed only to their store's owner.
     */
    private Object salesroomPage(Call call, String typeParam) {
        long now = System.currentTimeMillis();
        User viewer = call.viewer();
        List<String> statuses = call.all("status"), types = call.all(typeParam), storeIds = call.all("storeId");
        List<Salesroom> found = new ArrayList<>();
        for (Salesroom s : salesrooms) {
            String st = status(s, now);
            boolean own = viewer != null && viewer.id.equals(stores.get(s.storeId).userId);
            if ((statuses.isEmpty() ? PUBLIC_STATUSES.contains(st) : statuses.contains(st))
                    && (own || PUBLIC_STATUSES.contains(st))
                    && (types.isEmpty() || types.contains(s.type))
                    && (storeIds.isEmpty() || storeIds.contains(s.storeId))) {
                found.add(s);
            }
        }
        found.sort(listOrder(now));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Salesroom s : found) {
            rows.add(salesroom(call, s, viewer, now));
        }
        return page(call, rows);
    }

    /**
     * Goods of public salesrooms by status (comma list; none = any), storeId (repeatable) and not in
     * idsNotIn (comma list), under way first, then by the salesroom's time; paged by pageNo/pageSize.
     */
    private Object goodsPage(Call call) {
        long now = System.currentTimeMillis();
        User viewer = call.viewer();
        List<String> statuses = call.all("status"), storeIds = call.all("storeId"), notIn = call.all("idsNotIn");
        List<Salesroom> rooms = new ArrayList<>(salesrooms);
        rooms.sort(listOrder(now));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Salesroom s : rooms) {
            if (!PUBLIC_STATUSES.contains(status(s, now)) || (!storeIds.isEmpty() && !storeIds.contains(s.storeId))) {
                continue;
            }
            for (Good g : s.goods) {
                if ((statuses.isEmpty() || statuses.contains(status(g, now))) && !notIn.contains(g.id)) {
                    rows.add(good(call, g, viewer, now));
                }
            }
        }
        return page(call, rows);
    }

    /** Login by phone and password (LoginInfo's JSON); a new token on every login. */
    private Object login(Call call) {
        String phone = call.bodyStr("phone");
        String password = call.bodyStr("password");
        if (phone == null || password == null) {
            throw ApiError.business("请输入手机号和密码");
        }
        for (User u : users.values()) {
            if (phone.equals(u.phone) && password.equals(u.password)) {
                String token = randomHex(mRandom);
                tokens.put(token, u.id);
                u.lastLoginTime = new Date();
                return user(call, u, token);
            }
        }
        throw ApiError.business("手机号或密码错误");
    }

    /** The token's user, with the token it was asked with. */
    private Object userInfo(Call call) {
        return user(call, call.user(), call.token);
    }

    /** Order counts of the token's user as buyer or seller, by order status. */
    private Object orderCount(Call call) {
        User u = call.user();
        String side = call.path.get("buyerOrseller");
        if (!u.id.equals(call.path.get("userId"))) {
            throw ApiError.business("无权查看该用户的订单");
        }
        if (!"buyer".equals(side) && !"seller".equals(side)) {
            throw ApiError.business("参数错误: " + side);
        }
        int pay = 0, send = 0, receive = 0, comment = 0, refund = 0, total = 0;
        for (Order o : orders) {
            if (!u.id.equals("buyer".equals(side) ? o.buyerId : o.sellerId)) {
                continue;
            }
            total++;
            switch (o.status) {
                case "1": pay++; break;
                case "2": send++; break;
                case "3": receive++; break;
                case "500": comment++; break;
                case "101": case "102": case "103": refund++; break;
                default:
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("daifukuan", pay);
        m.put("daifahuo", send);
        m.put("daishouhuo", receive);
        m.put("daipingjia", comment);
        m.put("tuikuan", refund);
        m.put("total", total);
        return m;
    }

    /** The token's user's account in MyAccount's shape. */
    private Object myAccount(Call call) {
        User u = call.user();
        boolean hasStore = false;
        for (Store st : stores.values()) {
            hasStore |= st.userId.equals(u.id);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", "acc" + u.id);
        m.put("admitted", u.balance);
        m.put("balanceUsable", u.balance);
        m.put("deposit", u.deposit);
        m.put("freeze", u.freeze);
        m.put("total", u.balance + u.deposit + u.freeze);
        // 1: may open a shop (real name certified and none opened yet).
        m.put("discAccount", "1".equals(u.idPass) && !hasStore ? 1 : 0);
        return m;
    }

    /** The latest stored version of the platform asked for ("android" or "ios"), in ApkVersion's shape. */
    private Object appVersion(Call call) {
        String platform = call.path.get("androidORios");
        AppVersion latest = null;
        for (AppVersion v : versions) {
            if (v.platform.equalsIgnoreCase(platform) && (latest == null || v.versionCode > latest.versionCode)) {
                latest = v;
            }
        }
        if (latest == null) {
            throw ApiError.business("未知平台: " + platform);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("versionCode", latest.versionCode);
        m.put("versionName", latest.versionName);
        m.put("remark", latest.remark);
        m.put("downLoadUrl", call.file(latest.downloadPath));
        m.put("forceUpadate", latest.force);
        m.put("lastForceCode", latest.lastForceCode);
        return m;
    }

    // ---- auction and good detail, praise, collect, live info, another user's shop ----

    /** Salesroom ids whose deposit each user (by id) has paid. */
    final Map<String, Set<String>> paidDeposits = new HashMap<>();

    private Salesroom findSalesroom(String id, User viewer, long now) {
        for (Salesroom s : salesrooms) {
            if (s.id.equals(id) && (PUBLIC_STATUSES.contains(status(s, now))
                    || viewer != null && viewer.id.equals(stores.get(s.storeId).userId))) {
                return s;
            }
        }
        throw ApiError.business("专场不存在: " + id);
    }

    /** One salesroom with its goods; one not public only to its store's owner. */
    private Object salesroomDetail(Call call) {
        long now = System.currentTimeMillis();
        User viewer = call.viewer();
        Salesroom s = findSalesroom(call.path.get("id"), viewer, now);
        Map<String, Object> m = salesroom(call, s, viewer, now);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> goods = (List<Map<String, Object>>) m.get("goodsList");
        for (int i = 0; i < goods.size(); i++) {
            goods.get(i).put("agreeList", agreeList(call, s.goods.get(i)));
        }
        return m;
    }

    /** Who praised a good, in AgreeInfo's shape. */
    private List<Map<String, Object>> agreeList(Call call, Good g) {
        List<Map<String, Object>> agrees = new ArrayList<>();
        for (User u : users.values()) {
            if (u.agrees.contains(g.id)) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("goodsId", g.id);
                a.put("userId", u.id);
                a.put("userImage", call.file(u.image));
                agrees.add(a);
            }
        }
        return agrees;
    }

    /** One good of a public salesroom, with who praised it (agreeList) and its comments (none are stored). */
    private Object goodDetail(Call call) {
        long now = System.currentTimeMillis();
        User viewer = call.viewer();
        for (Salesroom s : salesrooms) {
            for (Good g : s.goods) {
                if (g.id.equals(call.path.get("id"))) {
                    findSalesroom(s.id, viewer, now);
                    Map<String, Object> m = good(call, g, viewer, now);
                    m.put("agreeList", agreeList(call, g));
                    m.put("commentList", new ArrayList<>());
                    return m;
                }
            }
        }
        throw ApiError.business("拍品不存在: " + call.path.get("id"));
    }

    /**
     * A salesroom's stream addresses on the host asked, and whether the viewer's deposit covers it
     * (no deposit asked, or paid); its store's owner gets the push address.
     */
    private Object liveInfo(Call call) {
        long now = System.currentTimeMillis();
        User viewer = call.viewer();
        Salesroom s = findSalesroom(call.path.get("salesroomId"), viewer, now);
        String host = call.host.replaceFirst(":\\d+$", "");
        boolean owner = viewer != null && viewer.id.equals(stores.get(s.storeId).userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("salesroomId", s.id);
        m.put("userId", viewer == null ? null : viewer.id);
        m.put("logined", viewer != null);
        m.put("pushStream", owner);
        m.put("pushStreamUrl", owner ? "rtmp://" + host + "/live/" + s.id : null);
        m.put("pullStreamUrl", "rtmp://" + host + "/live/" + s.id);
        m.put("pullM3U8StreamUrl", "http://" + call.host + "/live/" + s.id + ".m3u8");
        m.put("balance", viewer == null ? 0 : viewer.balance);
        m.put("dePositBalance", viewer == null ? 0 : viewer.deposit);
        m.put("salesroomDeposit", s.deposit);
        m.put("depositCover", s.deposit <= 0 || viewer != null
                && paidDeposits.getOrDefault(viewer.id, Collections.<String>emptySet()).contains(s.id));
        m.put("whiteUser", false);
        m.put("userNameType", 0);
        return m;
    }

    /** A store in ShopInfo's shape with its owner's follow counts; rates in the 1/10000 units the app divides. */
    private Object storeDetail(Call call) {
        long now = System.currentTimeMillis();
        Store st = stores.get(call.path.get("id"));
        if (st == null) {
            throw ApiError.business("店铺不存在: " + call.path.get("id"));
        }
        int ended = 0, sold = 0;
        for (Salesroom s : salesrooms) {
            for (Good g : s.storeId.equals(st.id) ? s.goods : Collections.<Good>emptyList()) {
                String gs = status(g, now);
                ended += ST_ENDED.equals(gs) || ST_REFUSED.equals(gs) ? 1 : 0;
                sold += ST_ENDED.equals(gs) ? 1 : 0;
            }
        }
        Map<String, Object> m = store(call, st, now);
        m.put("satisfy", st.satisfy * 10000);
        m.put("returnRate", st.returnRate * 10000);
        m.put("dealRate", ended == 0 ? 0 : sold * 100 * 10000 / ended);
        m.put("commentsCount", 0);
        User owner = users.get(st.userId);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", owner.id);
        u.put("userName", owner.userName);
        u.put("image", call.file(owner.image));
        u.put("followCount", owner.followCount);
        u.put("followerCount", owner.followerCount);
        m.put("user", u);
        return m;
    }

    /** The token's user praises a good (AgreeInfo's goodsId); once per user. */
    private Object agree(Call call) {
        User u = call.user();
        String goodsId = call.bodyStr("goodsId");
        for (Salesroom s : salesrooms) {
            for (Good g : s.goods) {
                if (g.id.equals(goodsId)) {
                    if (!u.agrees.add(goodsId)) {
                        throw ApiError.business("已经点过赞了");
                    }
                    return null;
                }
            }
        }
        throw ApiError.business("拍品不存在: " + goodsId);
    }

    /** Toggles the token's user's collection of a salesroom (CollectionInfo, type "0002"); answers whether it is now collected. */
    private Object collection(Call call) {
        User u = call.user();
        String id = call.bodyStr("id");
        if (!"0002".equals(call.bodyStr("type"))) {
            throw ApiError.business("不支持的收藏类型: " + call.bodyStr("type"));
        }
        findSalesroom(id, u, System.currentTimeMillis());
        if (!u.collections.remove(id)) {
            u.collections.add(id);
        }
        return u.collections.contains(id);
    }

    // ---- account (register, SMS codes, passwords, WeChat bind), profile, addresses, real name, uploads, feedback, what I take part in ----

    /** A shipping address of a user, in AddressInfo's shape ("1" = the default one). */
    static final class Address {
        String id, userId, userName, phone, province, city, distruct, userAdress, isDefault = "0";
    }

    /** SMS codes "sent" per phone (never sent: printed to the log), addresses, uploads, feedback, WeChat sign-ins. */
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Address> addresses = new ArrayList<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final List<String[]> feedbacks = new ArrayList<>();
    /** WeChat openid -> user id once a phone is bound; token of a WeChat sign-in not yet bound -> openid. */
    final Map<String, String> wxUsers = new HashMap<>();
    final Map<String, String> wxPending = new HashMap<>();
    private int mNextId = 20000;

    private void accountRoutes() {
        getRoutes.put("user/captcha/{isRegister}/{phone}", this::sendCode);
        postRoutes.put("user/reg", this::register);
        postRoutes.put("user/passwordReminder", this::resetPassword);
        postRoutes.put("user/wxLongin/{code}", this::wxLogin);
        postRoutes.put("user/wxPhone/{phone}/{captcha}", this::wxBindPhone);
        postRoutes.put("user/paypassword", this::payPassword);
        getRoutes.put("user/checkUserName/{nickName}", this::nicknameFree);
        postRoutes.put("user/completeInfo", this::completeInfo);
        getRoutes.put("user/address/myAddressList", this::addressPage);
        postRoutes.put("user/address/addAddress", call -> saveAddress(call, null));
        postRoutes.put("user/address/editAddress", call -> saveAddress(call, String.valueOf(call.bodyStr("id"))));
        postRoutes.put("user/address/deleteAddress/{id}", this::deleteAddress);
        postRoutes.put("user/address/setDefaultAddress/{id}", this::defaultAddress);
        postRoutes.put("user/authentication/ident", this::ident);
        postRoutes.put("upload/image", this::uploadImages);
        postRoutes.put("systemApi/feedback", this::feedback);
        getRoutes.put("entity/collectionSalesroomlist", this::collectedPage);
        getRoutes.put("entity/agreeGoodslist", this::praisedPage);
    }

    static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw ApiError.business("手机号格式不正确");
        }
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone != null && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** Checks and uses up the code last sent to the phone. */
    void useCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw ApiError.business("验证码错误");
        }
        smsCodes.remove(phone);
    }

    static void checkPassword(String password) {
        if (password == null || password.length() < 6) {
            throw ApiError.business("密码至少6位");
        }
    }

    /** A logged-in answer: a new token for the user, the user in UserDetailInfo's shape. */
    Map<String, Object> signIn(Call call, User u) {
        String token = randomHex(mRandom);
        tokens.put(token, u.id);
        u.lastLoginTime = new Date();
        return user(call, u, token);
    }

    /** "Sends" a 6-digit code: for a sign-up the phone must be new; the code is printed to the log. */
    private Object sendCode(Call call) {
        String phone = call.path.get("phone");
        checkPhone(phone);
        if (Boolean.parseBoolean(call.path.get("isRegister")) && byPhone(phone) != null) {
            throw ApiError.business("该手机号已注册");
        }
        String code = String.format("%06d", mRandom.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[syderix-backend] SMS code for " + phone + ": " + code);
        return null;
    }

    /** Sign-up by phone, SMS code and password (LoginInfo); logs the new user in. */
    private Object register(Call call) {
        String phone = call.bodyStr("phone"), password = call.bodyStr("password");
        checkPhone(phone);
        if (byPhone(phone) != null) {
            throw ApiError.business("该手机号已注册");
        }
        checkPassword(password);
        useCode(phone, call.bodyStr("code"));
        User u = new User();
        u.id = String.valueOf(mNextId++);
        u.phone = phone;
        u.password = password;
        u.userName = "用户" + phone.substring(7);
        u.level = 1;
        u.createTime = new Date();
        users.put(u.id, u);
        return signIn(call, u);
    }

    /** A new login password by phone and SMS code (LoginInfo); logs the user in. */
    private Object resetPassword(Call call) {
        String phone = call.bodyStr("phone"), password = call.bodyStr("password");
        User u = byPhone(phone);
        if (u == null) {
            throw ApiError.business("该手机号未注册");
        }
        checkPassword(password);
        useCode(phone, call.bodyStr("code"));
        u.password = password;
        return signIn(call, u);
    }

    /**
     * WeChat sign-in by the code WeChat gave the app. The real server exchanges it at WeChat for the
     * account's openid, which can't be had here: the stand-in takes the code itself as the account.
     * A bound account logs its user in; else a temporary user "tempUser" whose token binds a phone.
     */
    private Object wxLogin(Call call) {
        String openId = call.path.get("code");
        User u = users.get(wxUsers.get(openId));
        if (u != null) {
            return signIn(call, u);
        }
        String token = randomHex(mRandom);
        wxPending.put(token, openId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", "tempUser");
        m.put("token", token);
        return m;
    }

    /** Binds a phone (SMS code checked) to the WeChat account of the temporary token: its user, or a new one. */
    private Object wxBindPhone(Call call) {
        String openId = call.token == null ? null : wxPending.get(call.token);
        if (openId == null) {
            throw new ApiError(401, CODE_LOGIN_FAIL, "请先用微信登录");
        }
        String phone = call.path.get("phone");
        checkPhone(phone);
        useCode(phone, call.path.get("captcha"));
        User u = byPhone(phone);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(mNextId++);
            u.phone = phone;
            u.userName = "微信用户" + phone.substring(7);
            u.level = 1;
            u.createTime = new Date();
            users.put(u.id, u);
        }
        wxPending.remove(call.token);
        wxUsers.put(openId, u.id);
        return signIn(call, u);
    }

    /** Sets the 6-digit pay password; changing one needs the old one. */
    private Object payPassword(Call call) {
        User u = call.user();
        String password = call.bodyStr("password");
        if (u.payPassword != null && !u.payPassword.equals(call.bodyStr("oldPassword"))) {
            throw ApiError.business("原支付密码错误");
        }
        if (password == null || !password.matches("\\d{6}")) {
            throw ApiError.business("支付密码为6位数字");
        }
        u.payPassword = password;
        return user(call, u, call.token);
    }

    /** Whether a nickname is free: 2 to 16 characters, not another user's. */
    private Object nicknameFree(Call call) {
        return nicknameFree(call.user(), call.path.get("nickName").trim());
    }

    boolean nicknameFree(User u, String name) {
        if (name.length() < 2 || name.length() > 16) {
            throw ApiError.business("昵称为2-16个字");
        }
        for (User x : users.values()) {
            if (x != u && name.equals(x.userName)) {
                return false;
            }
        }
        return true;
    }

    /** A stored file's path from the URL an upload answered (or the path itself). */
    static String filePath(String url) {
        int at = url == null ? -1 : url.indexOf("/upload/");
        return at < 0 ? url : url.substring(at + "/upload/".length());
    }

    /** Saves the fields sent (UpdateUserInfo): nickname (free), gender 1 or 2, avatar (an upload), signature. */
    private Object completeInfo(Call call) {
        User u = call.user();
        String name = call.bodyStr("userName"), image = call.bodyStr("image"), gender = call.bodyStr("gender");
        if (name != null) {
            if (!nicknameFree(u, name)) {
                throw ApiError.business("昵称已存在");
            }
            u.userName = name;
        }
        if (gender != null) {
            if (!"1".equals(gender) && !"2".equals(gender)) {
                throw ApiError.business("性别参数错误");
            }
            u.gender = Integer.parseInt(gender);
        }
        if (image != null) {
            if (!uploads.containsKey(filePath(image))) {
                throw ApiError.business("头像未上传");
            }
            u.image = filePath(image);
        }
        if (call.body != null && call.body.has("signature")) {
            String signature = call.bodyStr("signature");
            if (signature != null && signature.length() > 30) {
                throw ApiError.business("个性签名最多30个字");
            }
            u.signature = signature == null ? "" : signature;
        }
        return null;
    }

    Map<String, Object> address(Address a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("userName", a.userName);
        m.put("phone", a.phone);
        m.put("province", a.province);
        m.put("city", a.city);
        m.put("distruct", a.distruct);
        m.put("userAdress", a.userAdress);
        m.put("isDefault", a.isDefault);
        return m;
    }

    /** The token's user's addresses, the default first. */
    private Object addressPage(Call call) {
        User u = call.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Address a : addresses) {
            if (a.userId.equals(u.id)) {
                rows.add("1".equals(a.isDefault) ? 0 : rows.size(), address(a));
            }
        }
        return page(call, rows);
    }

    Address ownAddress(Call call, String id) {
        User u = call.user();
        for (Address a : addresses) {
            if (a.id.equals(id) && a.userId.equals(u.id)) {
                return a;
            }
        }
        throw ApiError.business("地址不存在");
    }

    /** Adds an address (the user's first becomes the default) or edits the given one; every field is needed. */
    private Object saveAddress(Call call, String id) {
        User u = call.user();
        Address a = id == null ? new Address() : ownAddress(call, id);
        String name = call.bodyStr("userName"), phone = call.bodyStr("phone"), province = call.bodyStr("province"),
                detail = call.bodyStr("userAdress");
        if (name == null || province == null || detail == null) {
            throw ApiError.business("请填写收货人、所在地区和详细地址");
        }
        checkPhone(phone);
        a.userName = name;
        a.phone = phone;
        a.province = province;
        a.city = call.bodyStr("city");
        a.distruct = call.bodyStr("distruct");
        a.userAdress = detail;
        if (id == null) {
            a.id = "a" + mNextId++;
            a.userId = u.id;
            boolean first = true;
            for (Address x : addresses) {
                first &= !x.userId.equals(u.id);
            }
            a.isDefault = first ? "1" : "0";
            addresses.add(a);
        }
        return null;
    }

    /** Deletes an address; when it was the default, the user's next one becomes the default. */
    private Object deleteAddress(Call call) {
        Address a = ownAddress(call, call.path.get("id"));
        addresses.remove(a);
        if ("1".equals(a.isDefault)) {
            for (Address x : addresses) {
                if (x.userId.equals(a.userId)) {
                    x.isDefault = "1";
                    break;
                }
            }
        }
        return null;
    }

    private Object defaultAddress(Call call) {
        Address a = ownAddress(call, call.path.get("id"));
        for (Address x : addresses) {
            if (x.userId.equals(a.userId)) {
                x.isDefault = x == a ? "1" : "0";
            }
        }
        return null;
    }

    /** Real-name application (IdentInfo): name, id type 1 or 2, number, both uploaded photos; it then awaits checking ("2"). */
    private Object ident(Call call) {
        User u = call.user();
        if ("1".equals(u.idPass) || "2".equals(u.idPass)) {
            throw ApiError.business("1".equals(u.idPass) ? "已实名认证" : "实名认证审核中");
        }
        String name = call.bodyStr("realName"), no = call.bodyStr("idNo"), type = call.bodyStr("idType");
        String front = filePath(call.bodyStr("idRightSide")), back = filePath(call.bodyStr("idReverseSide"));
        if (name == null || no == null) {
            throw ApiError.business("请填写真实姓名和证件号码");
        }
        if ("1".equals(type) ? !no.matches("\\d{17}[\\dXx]") : !"2".equals(type)) {
            throw ApiError.business("1".equals(type) ? "身份证号码格式不正确" : "证件类型错误");
        }
        if (!uploads.containsKey(front) || !uploads.containsKey(back)) {
            throw ApiError.business("请上传证件正反面照片");
        }
        u.realName = name;
        u.idType = Integer.parseInt(type);
        u.idNo = no;
        u.idRightSide = front;
        u.idReverseSide = back;
        u.idPass = "2";
        return null;
    }

    /** Stores each file part of a multipart upload; answers their URLs (UploadResult's fileUri) in order. */
    private Object uploadImages(Call call) {
        User u = call.user();
        int b = call.contentType == null ? -1 : call.contentType.indexOf("boundary=");
        if (call.raw == null || b < 0) {
            throw ApiError.business("请选择要上传的文件");
        }
        String body = new String(call.raw, StandardCharsets.ISO_8859_1);
        String boundary = "--" + call.contentType.substring(b + 9).replace("\"", "").trim();
        List<Map<String, Object>> results = new ArrayList<>();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("filename=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String file = part.substring(name + 10, part.indexOf('"', name + 10)).replaceAll("[^\\w.-]", "_");
            byte[] data = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String path = "u/" + u.id + "/" + (mNextId++) + "_" + file;
            uploads.put(path, data);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("fileUri", call.file(path));
            results.add(r);
        }
        if (results.isEmpty()) {
            throw ApiError.business("请选择要上传的文件");
        }
        return results;
    }

    private Object feedback(Call call) {
        User u = call.user();
        String content = call.bodyStr("content");
        if (content == null) {
            throw ApiError.business("请填写反馈内容");
        }
        feedbacks.add(new String[] {u.id, content, time(new Date())});
        return null;
    }

    /** The salesrooms the token's user collected, in list order. */
    private Object collectedPage(Call call) {
        long now = System.currentTimeMillis();
        User u = call.user();
        List<Salesroom> found = new ArrayList<>();
        for (Salesroom s : salesrooms) {
            if (u.collections.contains(s.id)) {
                found.add(s);
            }
        }
        found.sort(listOrder(now));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Salesroom s : found) {
            rows.add(salesroom(call, s, u, now));
        }
        return page(call, rows);
    }

    /** The goods the token's user praised. */
    private Object praisedPage(Call call) {
        long now = System.currentTimeMillis();
        User u = call.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Salesroom s : salesrooms) {
            for (Good g : s.goods) {
                if (u.agrees.contains(g.id)) {
                    rows.add(good(call, g, u, now));
                }
            }
        }
        return page(call, rows);
    }

    // ---- my shop, my salesrooms, adding salesrooms and goods ----

    private void shopRoutes() {
        getRoutes.put("entity/mystore", this::myStore);
        postRoutes.put("entity/newsalesroom/{isDraft}", call -> saveSalesroom(call, null));
        postRoutes.put("entity/editsalesroom/{isDraft}", call -> saveSalesroom(call, call.bodyStr("id")));
        Handler publicGoods = getRoutes.get("entity/goodslist");
        getRoutes.put("entity/goodslist", call -> ownGoodsPage(call, publicGoods));
        Handler goodDetail = getRoutes.get("entity/goods/{id}");
        getRoutes.put("entity/goods/{id}", call -> shelfGood(call, goodDetail));
        postRoutes.put("entity/newgoods", call -> saveGood(call, null));
        postRoutes.put("entity/editGoods", call -> saveGood(call, call.bodyStr("id")));
    }

    /** The token's user's store; a user without one is told so. */
    Store ownStore(Call call) {
        User u = call.user();
        for (Store st : stores.values()) {
            if (st.userId.equals(u.id)) {
                return st;
            }
        }
        throw ApiError.business("您还没有开通店铺");
    }

    /** The token's user's store in ShopInfo's shape; refused salesrooms count with the drafts (both are "applying"). */
    private Object myStore(Call call) {
        long now = System.currentTimeMillis();
        Store st = ownStore(call);
        Map<String, Object> m = store(call, st, now);
        int refused = 0;
        for (Salesroom s : salesrooms) {
            refused += s.storeId.equals(st.id) && ST_REFUSED.equals(status(s, now)) ? 1 : 0;
        }
        m.put("shenqingCount", (Integer) m.get("shenqingCount") + refused);
        return m;
    }

    static Date requestTime(String text) {
        try {
            return text == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
        } catch (java.text.ParseException e) {
            throw ApiError.business("时间格式错误");
        }
    }

    /**
     * Applies for a salesroom (ApplyAuctionInfo) or edits one of the own store's that is not yet
     * public. A draft ({isDraft} true) is kept as sent; an application must be complete (an uploaded
     * cover, name, key words, remark, a future start for a live one or a future end for a timed one,
     * at least one of the store's goods not in a public salesroom) and, the stand-in having no
     * reviewer, is approved at once: it is then listed by its times.
     */
    private Object saveSalesroom(Call call, String id) {
        long now = System.currentTimeMillis();
        Store st = ownStore(call);
        boolean draft = Boolean.parseBoolean(call.path.get("isDraft"));
        Salesroom r = null;
        for (Salesroom s : salesrooms) {
            r = s.id.equals(id) && s.storeId.equals(st.id) ? s : r;
        }
        if (id != null && (r == null || PUBLIC_STATUSES.contains(status(r, now)))) {
            throw ApiError.business(r == null ? "专场不存在" : "专场已发布，不能修改");
        }
        String type = TYPE_TIMING.equals(call.bodyStr("type")) ? TYPE_TIMING : TYPE_LIVE;
        Date start = requestTime(call.bodyStr("startTime")), end = requestTime(call.bodyStr("endTime"));
        String image = filePath(call.bodyStr("image"));
        List<Good> goods = new ArrayList<>();
        if (call.body != null && call.body.has("goodsIds") && call.body.get("goodsIds").isJsonArray()) {
            for (JsonElement e : call.body.getAsJsonArray("goodsIds")) {
                Good g = null;
                for (Good x : ownGoods(st)) {
                    g = x.id.equals(e.getAsString()) && !PUBLIC_STATUSES.contains(status(x.room, now)) ? x : g;
                }
                if (g == null) {
                    throw ApiError.business("拍品不可选: " + e.getAsString());
                }
                goods.add(g);
            }
        }
        if (!draft) {
            if (image == null || !uploads.containsKey(image) && (r == null || !image.equals(r.image))) {
                throw ApiError.business("请上传专场封面");
            }
            if (call.bodyStr("salesName") == null || call.bodyStr("keyWords") == null || call.bodyStr("remark") == null) {
                throw ApiError.business("请填写专场名称、关键词和介绍");
            }
            if (TYPE_LIVE.equals(type) ? start == null || start.getTime() <= now : end == null || end.getTime() <= now) {
                throw ApiError.business(TYPE_LIVE.equals(type) ? "请选择以后的开始时间" : "请选择以后的结束时间");
            }
            if (goods.isEmpty()) {
                throw ApiError.business("请至少添加一件拍品");
            }
        }
        if (r == null) {
            r = new Salesroom();
            r.id = "r" + mNextId++;
            r.storeId = st.id;
            r.buyerFeeRate = 5;
            salesrooms.add(r);
        }
        r.type = type;
        r.salesName = call.bodyStr("salesName");
        r.keyWords = call.bodyStr("keyWords");
        r.remark = call.bodyStr("remark");
        r.image = image;
        r.estimateAmt = call.bodyStr("estimateAmt");
        r.deposit = call.body != null && call.body.has("deposit") ? call.body.get("deposit").getAsDouble() : 0;
        // A live salesroom lasts two hours; a timed one starts once approved. A draft without its time keeps now.
        r.start = TYPE_LIVE.equals(type) && start != null ? start : new Date(now);
        r.end = TYPE_LIVE.equals(type) ? new Date(r.start.getTime() + 2 * 3600_000L) : end != null ? end : new Date(now);
        r.fixedStatus = draft ? ST_DRAFT : null;
        r.failReason = null;
        for (Good g : goods) {
            g.room.goods.remove(g);
            g.room = r;
            g.liveStatus = !draft && TYPE_LIVE.equals(type) ? ST_COMING : null;
            r.goods.add(g);
        }
        return salesroom(call, r, call.user(), now);
    }

    /** Per store, the goods not yet in a salesroom: a salesroom of its own, never listed, whose goods are "not put away" ("1"). */
    final Map<String, Salesroom> shelves = new HashMap<>();

    List<Good> ownGoods(Store st) {
        List<Good> goods = new ArrayList<>();
        for (Salesroom s : salesrooms) {
            if (s.storeId.equals(st.id)) {
                goods.addAll(s.goods);
            }
        }
        if (shelves.containsKey(st.id)) {
            goods.addAll(shelves.get(st.id).goods);
        }
        return goods;
    }

    /**
     * The goods list asked by the owner of the one store asked for: every good of the store (on its
     * shelf, in drafts, being checked, public) whose status is asked, not in idsNotIn, newest first;
     * any other asking is the public goods list.
     */
    private Object ownGoodsPage(Call call, Handler publicGoods) {
        long now = System.currentTimeMillis();
        User viewer = call.viewer();
        List<String> storeIds = call.all("storeId"), statuses = call.all("status"), notIn = call.all("idsNotIn");
        Store st = storeIds.size() == 1 ? stores.get(storeIds.get(0)) : null;
        if (st == null || viewer == null || !viewer.id.equals(st.userId)) {
            return publicGoods.handle(call);
        }
        List<Good> goods = ownGoods(st);
        goods.sort(Comparator.comparing((Good g) -> g.createTime).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Good g : goods) {
            if ((statuses.isEmpty() || statuses.contains(status(g, now))) && !notIn.contains(g.id)) {
                rows.add(good(call, g, viewer, now));
            }
        }
        return page(call, rows);
    }

    /** A good on the viewer's own shelf, for its owner; any other good as the good detail answers it. */
    private Object shelfGood(Call call, Handler goodDetail) {
        User viewer = call.viewer();
        for (Salesroom shelf : shelves.values()) {
            for (Good g : shelf.goods) {
                if (g.id.equals(call.path.get("id")) && viewer != null && viewer.id.equals(stores.get(shelf.storeId).userId)) {
                    return good(call, g, viewer, System.currentTimeMillis());
                }
            }
        }
        return goodDetail.handle(call);
    }

    /**
     * Adds a good (AddAuctionGoodInfo) to the own store's shelf, or edits one not yet on sale: a
     * name, a remark, uploaded images, a market price and a price step are needed.
     */
    private Object saveGood(Call call, String id) {
        long now = System.currentTimeMillis();
        Store st = ownStore(call);
        Good g = null;
        for (Good x : ownGoods(st)) {
            g = x.id.equals(id) ? x : g;
        }
        if (id != null && (g == null || PUBLIC_STATUSES.contains(status(g.room, now)))) {
            throw ApiError.business(g == null ? "拍品不存在" : "拍品已上架，不能修改");
        }
        String name = call.bodyStr("name"), remark = call.bodyStr("remark");
        List<String> images = new ArrayList<>();
        if (call.body != null && call.body.has("imageList") && call.body.get("imageList").isJsonArray()) {
            for (JsonElement e : call.body.getAsJsonArray("imageList")) {
                images.add(filePath(e.getAsString()));
            }
        }
        if (name == null || remark == null) {
            throw ApiError.business("请填写拍品名称和介绍");
        }
        for (String image : images) {
            if (!uploads.containsKey(image) && (g == null || !g.images.contains(image))) {
                throw ApiError.business("拍品图片未上传");
            }
        }
        double market = call.body.has("marketPrice") ? call.body.get("marketPrice").getAsDouble() : 0;
        double step = call.body.has("priceStep") ? call.body.get("priceStep").getAsDouble() : 0;
        if (images.isEmpty() || market <= 0 || step <= 0) {
            throw ApiError.business(images.isEmpty() ? "请上传拍品图片" : "请选择市场价和加价幅度");
        }
        if (g == null) {
            Salesroom shelf = shelves.get(st.id);
            if (shelf == null) {
                shelf = new Salesroom();
                shelf.id = "shelf-" + st.id;
                shelf.storeId = st.id;
                shelf.type = TYPE_LIVE;
                shelf.fixedStatus = ST_DRAFT;
                shelf.start = new Date(now);
                shelf.end = new Date(now);
                shelves.put(st.id, shelf);
            }
            g = new Good();
            g.id = "g" + mNextId++;
            g.room = shelf;
            g.createTime = new Date(now);
            shelf.goods.add(g);
        }
        g.name = name;
        g.remark = remark;
        g.goodsType = call.bodyStr("goodsType");
        g.initPrice = call.body.has("initPrice") ? call.body.get("initPrice").getAsDouble() : 0;
        g.marketPrice = market;
        g.priceStep = step;
        g.images.clear();
        g.images.addAll(images);
        return good(call, g, call.user(), now);
    }

    // ---- orders as buyer or seller, order detail ----

    /** The good each order (by id) was won on. */
    final Map<String, String> orderGoods = new HashMap<>();

    private void orderRoutes() {
        getRoutes.put("order/{buyerOrSeller}", this::orderPage);
        getRoutes.put("order/order/{id}", this::orderDetail);
        postRoutes.put("order/confirmReceive/{orderId}", call -> moveOrder(call, false, "3", "500"));
        postRoutes.put("order/reback/{orderId}", call -> moveOrder(call, false, "500", "101"));
        postRoutes.put("order/agreeReback/{orderId}", call -> moveOrder(call, true, "101", "102"));
        postRoutes.put("order/reConfirmReceive/{orderId}", call -> moveOrder(call, true, "103", "600"));
        postRoutes.put("order/updateAddressInfo", call -> orderAddress(call, false));
        postRoutes.put("order/sellerAddressInfo", call -> orderAddress(call, true));
        postRoutes.put("order/trackingInfo/{buyerOrSeller}", this::trackingInfo);
    }

    /** Where an order goes: the buyer's address, the seller's return address, the tracking of either way. */
    static final class Shipping {
        Address address, sellerAddress;
        String trackingNo, trackingComp, trackingImage, reTrackingNo, reTrackingComp, reTrackingImage;
    }

    /** Shipping of each order (by id). */
    final Map<String, Shipping> shipping = new HashMap<>();

    Shipping shipping(String orderId) {
        return shipping.computeIfAbsent(orderId, k -> new Shipping());
    }

    /** The order of the given id (from the path's orderId or the body's id) whose seller (or buyer) is the token's user. */
    private Order ownOrder(Call call, String id, boolean asSeller) {
        User u = call.user();
        for (Order o : orders) {
            if (o.id.equals(id) && u.id.equals(asSeller ? o.sellerId : o.buyerId)) {
                return o;
            }
        }
        throw ApiError.business("订单不存在");
    }

    /** Moves the token's user's order from one status to the next, as its buyer or seller. */
    private Object moveOrder(Call call, boolean asSeller, String from, String to) {
        Order o = ownOrder(call, call.path.get("orderId"), asSeller);
        if (!from.equals(o.status)) {
            throw ApiError.business("订单状态已改变，请刷新");
        }
        o.status = to;
        return null;
    }

    /** Sets the buyer's delivery address (unpaid order) or the seller's return address (refund asked) to one of the user's addresses. */
    private Object orderAddress(Call call, boolean asSeller) {
        Order o = ownOrder(call, call.bodyStr("id"), asSeller);
        String addressId = call.bodyStr(asSeller ? "sellerUserAddress" : "zbUserAddressId");
        if (!(asSeller ? "101" : "1").equals(o.status)) {
            throw ApiError.business("当前订单状态不能修改地址");
        }
        for (Address a : addresses) {
            if (a.id.equals(addressId) && a.userId.equals(call.user().id)) {
                if (asSeller) {
                    shipping(o.id).sellerAddress = a;
                } else {
                    shipping(o.id).address = a;
                }
                return null;
            }
        }
        throw ApiError.business("地址不存在");
    }

    /** The seller ships a paid order, or the buyer sends back an agreed return, with its tracking number and photo. */
    private Object trackingInfo(Call call) {
        boolean asSeller = "seller".equals(call.path.get("buyerOrSeller"));
        Order o = ownOrder(call, call.bodyStr("id"), asSeller);
        String no = call.bodyStr("trackingNo"), comp = call.bodyStr("trackingComp");
        if (no == null || comp == null) {
            throw ApiError.business("请填写快递公司和快递单号");
        }
        if (!(asSeller ? "2" : "102").equals(o.status)) {
            throw ApiError.business("订单状态已改变，请刷新");
        }
        Shipping sh = shipping(o.id);
        if (asSeller) {
            sh.trackingNo = no;
            sh.trackingComp = comp;
            sh.trackingImage = call.bodyStr("trackingImage");
            o.status = "3";
        } else {
            sh.reTrackingNo = no;
            sh.reTrackingComp = comp;
            sh.reTrackingImage = call.bodyStr("trackingImage");
            o.status = "103";
        }
        return null;
    }

    /** The token's user's orders as buyer or seller, by status (repeatable; none = any), newest deal first; paged. */
    private Object orderPage(Call call) {
        User u = call.user();
        String side = call.path.get("buyerOrSeller");
        if (!"buyer".equals(side) && !"seller".equals(side)) {
            throw ApiError.business("参数错误: " + side);
        }
        List<String> statuses = call.all("status");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : orders) {
            if (u.id.equals("buyer".equals(side) ? o.buyerId : o.sellerId)
                    && (statuses.isEmpty() || statuses.contains(o.status))) {
                rows.add(order(call, o));
            }
        }
        rows.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
        return page(call, rows);
    }

    /** One order of the token's user, as its buyer or its seller. */
    private Object orderDetail(Call call) {
        User u = call.user();
        for (Order o : orders) {
            if (o.id.equals(call.path.get("id")) && (u.id.equals(o.buyerId) || u.id.equals(o.sellerId))) {
                return order(call, o);
            }
        }
        throw ApiError.business("订单不存在");
    }

    /** An order in OrderInfo's shape: the price is the order's amount, the buyer's fee at its salesroom's rate. */
    private Map<String, Object> order(Call call, Order o) {
        Good g = null;
        for (Salesroom s : salesrooms) {
            for (Good each : s.goods) {
                if (each.id.equals(orderGoods.get(o.id))) {
                    g = each;
                }
            }
        }
        User buyer = users.get(o.buyerId), seller = users.get(o.sellerId);
        double fee = g == null ? 0 : Math.round(o.amount * g.room.buyerFeeRate) / 100.0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("orderNo", "SD" + o.id.toUpperCase());
        m.put("status", o.status);
        m.put("buyerId", o.buyerId);
        m.put("buyerName", buyer.userName);
        m.put("sellerId", o.sellerId);
        m.put("sellerName", seller.userName);
        m.put("price", o.amount);
        m.put("feeRate", g == null ? 0 : g.room.buyerFeeRate);
        m.put("feeAmt", fee);
        m.put("shouldPayAmt", o.amount + fee);
        m.put("payedAmt", "1".equals(o.status) ? 0 : o.amount + fee);
        Shipping sh = shipping(o.id);
        m.put("address", sh.address == null ? null : address(sh.address));
        m.put("sellerAddress", sh.sellerAddress == null ? null : address(sh.sellerAddress));
        m.put("trackingNo", sh.trackingNo);
        m.put("trackingComp", sh.trackingComp);
        m.put("trackingImage", sh.trackingImage);
        m.put("reTrackingNo", sh.reTrackingNo);
        m.put("reTrackingComp", sh.reTrackingComp);
        m.put("reTrackingImage", sh.reTrackingImage);
        if (g != null) {
            m.put("goodsId", g.id);
            m.put("goodsName", g.name);
            m.put("image", g.images.isEmpty() ? null : call.file(g.images.get(0)));
            m.put("salesroomId", g.room.id);
            m.put("storeId", g.room.storeId);
            m.put("createTime", time(g.room.end));
            m.put("dealTime", time(g.room.end));
        }
        return m;
    }

    // ---- paying an order or a deposit (balance; WeChat and Alipay trades stay unpaid) ----

    /** WeChat/Alipay trades by number: {user id, what is paid (order or salesroom id), status "1" unpaid}. Nothing here pays them. */
    final Map<String, String[]> trades = new HashMap<>();

    private void payRoutes() {
        postRoutes.put("account/pay", this::pay);
        getRoutes.put("account/checkSuccess/{orderNumber}", this::checkPay);
        postRoutes.put("account/deposit", this::payDeposit);
    }

    /** Pays the token's user's unpaid order (discAccount 2) from the balance (payType 4), or opens a WeChat/Alipay trade for it or a deposit. */
    private Object pay(Call call) {
        User u = call.user();
        String id = call.bodyStr("orderId");
        String payType = call.bodyStr("payType");
        boolean order = "2".equals(call.bodyStr("discAccount"));
        double amount;
        Order o = null;
        if (order) {
            o = ownOrder(call, id, false);
            if (!"1".equals(o.status)) {
                throw ApiError.business("订单已支付");
            }
            if (shipping(o.id).address == null) {
                throw ApiError.business("请先选择收货地址");
            }
            amount = ((Number) order(call, o).get("shouldPayAmt")).doubleValue();
        } else {
            Salesroom s = findSalesroom(id, u, System.currentTimeMillis());
            amount = s.deposit;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        if ("4".equals(payType) && order) {
            if (u.balance < amount) {
                throw ApiError.business("余额不足");
            }
            u.balance -= amount;
            o.status = "2";
            flow(u, "1", "2", amount, "支付订单 " + o.id);
            return m;
        }
        if (!"2".equals(payType) && !"3".equals(payType)) {
            throw ApiError.business("不支持的支付方式");
        }
        String number = "T" + (mNextId++);
        trades.put(number, new String[] {u.id, id, "1"});
        m.put("orderNumber", number);
        if ("3".equals(payType)) {
            m.put("orderString", "out_trade_no=" + number + "&total_amount=" + amount);
        } else {
            m.put("prepayid", number);
        }
        return m;
    }

    /** The status of one of the token's user's trades: "1" unpaid (no payment service reports here). */
    private Object checkPay(Call call) {
        String[] t = trades.get(call.path.get("orderNumber"));
        if (t == null || !t[0].equals(call.user().id)) {
            throw ApiError.business("交易不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", t[2]);
        return m;
    }

    /** Pays a salesroom's deposit from the balance into the user's bond; answers the account. */
    private Object payDeposit(Call call) {
        User u = call.user();
        Salesroom s = findSalesroom(call.bodyStr("salesroomId"), u, System.currentTimeMillis());
        Set<String> paid = paidDeposits.computeIfAbsent(u.id, k -> new HashSet<>());
        if (paid.contains(s.id)) {
            throw ApiError.business("已缴纳保证金");
        }
        if (u.balance < s.deposit) {
            throw ApiError.business("余额不足");
        }
        u.balance -= s.deposit;
        u.deposit += s.deposit;
        flow(u, "1", "2", s.deposit, "缴纳保证金 " + s.salesName);
        flow(u, "0", "1", s.deposit, "缴纳保证金 " + s.salesName);
        paid.add(s.id);
        return myAccount(call);
    }

    // ---- bidding rooms: bids on timed and live goods; the rooms' websocket, served on the same port ----

    /** How long a live lot runs once started: the countdown the room shows. */
    static final long LOT_MILLIS = 5 * 60_000L;
    /** When each live lot under way closes, by good id. */
    final Map<String, Long> lotEnds = new HashMap<>();

    private ServerSocket mFront;
    private RoomServer mRooms;
    private final ExecutorService mPipes = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "syderix-backend-pipe");
        t.setDaemon(true);
        return t;
    });

    private void biddingRoutes() {
        postRoutes.put("order/bid", this::bid);
    }

    private Good findGood(String salesroomId, String goodsId, User viewer, long now) {
        for (Good g : findSalesroom(salesroomId, viewer, now).goods) {
            if (g.id.equals(goodsId)) {
                return g;
            }
        }
        throw ApiError.business("拍品不存在: " + goodsId);
    }

    /**
     * The token's user bids on a good under way (LiveBidInfo): not on the own store's, only with the
     * salesroom's deposit paid (else code 400, the deposit as data), and above the current price.
     * Everyone in the good's room gets the bid.
     */
    private Object bid(Call call) {
        long now = System.currentTimeMillis();
        User u = call.user();
        Good g = findGood(call.bodyStr("salesroomId"), call.bodyStr("goodsId"), u, now);
        Salesroom s = g.room;
        if (!ST_ONGOING.equals(status(g, now))) {
            throw ApiError.business("拍品不在竞拍中");
        }
        if (u.id.equals(stores.get(s.storeId).userId)) {
            throw ApiError.business("不能竞拍自己店铺的拍品");
        }
        if (s.deposit > 0 && !paidDeposits.getOrDefault(u.id, Collections.<String>emptySet()).contains(s.id)) {
            ApiError e = new ApiError(200, 400, "请先缴纳保证金");
            e.data = s.deposit;
            throw e;
        }
        double price;
        try {
            price = Double.parseDouble(call.bodyStr("price"));
        } catch (RuntimeException e) {
            throw ApiError.business("出价格式错误");
        }
        if (price <= currentPrice(g)) {
            throw ApiError.business(String.format("出价须高于当前价 %.2f", currentPrice(g)));
        }
        Bid b = new Bid();
        b.userId = u.id;
        b.price = price;
        b.time = new Date(now);
        g.bids.add(b);
        broadcast(roomKey(g), message("bid", socketUser(u, call.host), bidData(g, g.bids.size() - 1)));
        return null;
    }

    /** The room a good's bids go to: "2/<salesroom>" for a live one, "<salesroom>/<good>" for a timed one. */
    static String roomKey(Good g) {
        return TYPE_LIVE.equals(g.room.type) ? TYPE_LIVE + "/" + g.room.id : g.room.id + "/" + g.id;
    }

    static Map<String, Object> message(String action, Object user, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("action", action);
        m.put("user", user);
        m.put("data", data);
        return m;
    }

    /** A user in WebsocketUserInfo's shape. */
    static Map<String, Object> socketUser(User u, String host) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("name", u.userName);
        m.put("userName", u.userName);
        m.put("image", u.image == null ? null : "http://" + host + "/upload/" + u.image);
        m.put("level", String.valueOf(u.level));
        m.put("followCount", u.followCount);
        m.put("followerCount", u.followerCount);
        return m;
    }

    /** The i-th bid of a good in WebsocketBidInfo's shape. */
    Map<String, Object> bidData(Good g, int i) {
        Bid b = g.bids.get(i);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id + "-" + (i + 1));
        m.put("price", b.price);
        m.put("userId", b.userId);
        m.put("userName", users.get(b.userId).userName);
        return m;
    }

    /** A good in WebsocketAuctionGoodInfo's shape, its bids oldest first. */
    Map<String, Object> goodsData(Good g, String host, long now) {
        Store store = stores.get(g.room.storeId);
        List<Map<String, Object>> bids = new ArrayList<>();
        for (int i = 0; i < g.bids.size(); i++) {
            bids.add(bidData(g, i));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("name", g.name);
        m.put("image", g.images.isEmpty() ? null : "http://" + host + "/upload/" + g.images.get(0));
        m.put("remark", g.remark);
        m.put("initPrice", g.initPrice);
        m.put("marketPrice", g.marketPrice);
        m.put("priceStep", g.priceStep);
        m.put("currentPrice", currentPrice(g));
        m.put("canPay", ST_ONGOING.equals(status(g, now)));
        m.put("userName", store.storeName);
        m.put("userImage", "http://" + host + "/upload/" + store.storeLogo);
        m.put("payList", bids);
        return m;
    }

    /** The lot a live salesroom is on: the one under way, else the next to start; null once all are done. */
    static Good currentLot(Salesroom s) {
        for (String st : new String[] {ST_ONGOING, ST_COMING}) {
            for (Good g : s.goods) {
                if (st.equals(g.liveStatus)) {
                    return g;
                }
            }
        }
        return null;
    }

    /** One connection to a room: its key (see roomKey), who (null: a guest) and the host it called. */
    static final class Peer {
        String key, host;
        User user;
    }

    /** The rooms' websocket: ws://<host>/websocket/<salesroom or "2">/<good or salesroom>?isNick=.., token header. */
    final class RoomServer extends WebSocketServer {
        final java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(1);

        RoomServer() {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            synchronized (SyderixBackend.this) {
                joinRoom(conn, handshake);
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            synchronized (SyderixBackend.this) {
                Peer p = conn.getAttachment();
                if (p != null) {
                    broadcastLookers(p.key);
                }
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            synchronized (SyderixBackend.this) {
                fromRoom(conn, message);
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }
    }

    /**
     * A connection enters a room and gets the good on sale with its bids (a live room: its current lot
     * and, while under way, its countdown; once all lots are done, the sale is over); everyone in the
     * room gets the new number of onlookers. An unknown room is closed.
     */
    private void joinRoom(WebSocket conn, ClientHandshake handshake) {
        long now = System.currentTimeMillis();
        String[] parts = conn.getResourceDescriptor().replaceFirst("\\?.*$", "").split("/");
        Peer p = new Peer();
        p.user = users.get(tokens.get(handshake.getFieldValue("token")));
        p.host = handshake.getFieldValue("Host");
        try {
            if (parts.length != 4 || !"websocket".equals(parts[1])) {
                throw ApiError.business("没有这个拍卖间");
            }
            if (TYPE_LIVE.equals(parts[2])) {
                Salesroom s = findSalesroom(parts[3], p.user, now);
                p.key = TYPE_LIVE + "/" + s.id;
                Good lot = currentLot(s);
                if (lot == null) {
                    send(conn, message("saleOver", socketUser(users.get(stores.get(s.storeId).userId), p.host), null));
                } else {
                    send(conn, message("goods", null, goodsData(lot, p.host, now)));
                    if (ST_ONGOING.equals(lot.liveStatus)) {
                        send(conn, message("countDown", null, countDown(lotEnds.computeIfAbsent(lot.id, k -> now + LOT_MILLIS) - now)));
                    }
                }
            } else {
                Good g = findGood(parts[2], parts[3], p.user, now);
                p.key = roomKey(g);
                send(conn, message("goods", null, goodsData(g, p.host, now)));
            }
        } catch (ApiError e) {
            conn.close(1008, e.getMessage());
            return;
        }
        conn.setAttachment(p);
        broadcastLookers(p.key);
    }

    static Map<String, Object> countDown(long millis) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", "1");
        m.put("remaindTime", Math.max(0, millis));
        return m;
    }

    /**
     * What a room sends: a logged-in user's comment ("message", text or an uploaded image's address) goes
     * to everyone in the room with the sender as stored; the anchor's "startSale" moves a live sale on.
     */
    private void fromRoom(WebSocket conn, String text) {
        Peer p = conn.getAttachment();
        JsonObject m;
        try {
            m = new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String action = m.has("action") ? m.get("action").getAsString() : "";
        if (p == null || p.user == null) {
            return;
        }
        if ("message".equals(action) && m.get("data") != null && m.get("data").isJsonObject()) {
            JsonObject data = m.getAsJsonObject("data");
            String type = data.has("type") ? data.get("type").getAsString() : "";
            String content = data.has("content") && !data.get("content").isJsonNull() ? data.get("content").getAsString().trim() : "";
            if (("text".equals(type) || "image".equals(type)) && !content.isEmpty()) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("type", type);
                d.put("content", content);
                broadcast(p.key, message("message", socketUser(p.user, p.host), d));
            }
        } else if ("startSale".equals(action) && p.key.startsWith(TYPE_LIVE + "/")) {
            long now = System.currentTimeMillis();
            Salesroom s = findSalesroom(p.key.substring(2), p.user, now);
            if (p.user.id.equals(stores.get(s.storeId).userId) && ST_ONGOING.equals(status(s, now))) {
                nextLot(s, p.host, now);
            }
        }
    }

    /**
     * The anchor moves the sale on: the lot under way closes, sold to its highest bid (an unpaid order
     * for the winner) or unsold, and the next lot starts; after the last one the sale is over.
     */
    private void nextLot(Salesroom s, String host, long now) {
        String key = TYPE_LIVE + "/" + s.id;
        Good lot = currentLot(s);
        if (lot != null && ST_ONGOING.equals(lot.liveStatus)) {
            lotEnds.remove(lot.id);
            lot.liveStatus = lot.bids.isEmpty() ? ST_REFUSED : ST_ENDED;
            if (!lot.bids.isEmpty()) {
                Bid win = lot.bids.get(lot.bids.size() - 1);
                Order o = new Order();
                o.id = "o" + mNextId++;
                o.buyerId = win.userId;
                o.sellerId = stores.get(s.storeId).userId;
                o.status = "1";
                o.amount = win.price;
                orders.add(o);
                orderGoods.put(o.id, lot.id);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", o.id);
                d.put("price", win.price);
                broadcast(key, message("deal", socketUser(users.get(win.userId), host), d));
            }
            lot = currentLot(s);
        }
        if (lot == null) {
            broadcast(key, message("saleOver", socketUser(users.get(stores.get(s.storeId).userId), host), null));
            return;
        }
        lot.liveStatus = ST_ONGOING;
        lotEnds.put(lot.id, now + LOT_MILLIS);
        broadcast(key, message("goods", null, goodsData(lot, host, now)));
        broadcast(key, message("countDown", null, countDown(LOT_MILLIS)));
    }

    private void send(WebSocket conn, Object message) {
        conn.send(mGson.toJson(message));
    }

    private void broadcast(String key, Object message) {
        String json = mGson.toJson(message);
        for (WebSocket c : mRooms.getConnections()) {
            Peer p = c.getAttachment();
            if (p != null && key.equals(p.key) && c.isOpen()) {
                c.send(json);
            }
        }
    }

    private void broadcastLookers(String key) {
        int count = 0;
        for (WebSocket c : mRooms.getConnections()) {
            Peer p = c.getAttachment();
            count += p != null && key.equals(p.key) && c.isOpen() ? 1 : 0;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("content", count);
        broadcast(key, message("onlookersCount", null, d));
    }

    /**
     * Opens the public port (0: a free one) in front of the HTTP server and the rooms' websocket server,
     * both on free loopback ports: BusinessConstants builds both addresses from the one host:port
     * setting, so a websocket upgrade request is piped to the rooms, anything else to the HTTP server.
     */
    private void openFront(int port) throws IOException {
        mRooms = new RoomServer();
        mRooms.start();
        try {
            mRooms.started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        mFront = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        mPipes.execute(() -> {
            while (!mFront.isClosed()) {
                try {
                    Socket client = mFront.accept();
                    mPipes.execute(() -> route(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** Reads a connection's request head, then pipes the connection both ways to the server it is for. */
    private void route(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int matched = 0; matched < 4; ) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.write(b);
                matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            }
            boolean upgrade = head.toString("ISO-8859-1").toLowerCase(java.util.Locale.ROOT).contains("upgrade: websocket");
            try (Socket target = new Socket(InetAddress.getLoopbackAddress(), upgrade ? mRooms.getPort() : mServer.getAddress().getPort())) {
                target.getOutputStream().write(head.toByteArray());
                mPipes.execute(() -> pipe(in, target));
                pipe(target.getInputStream(), c);
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private static void pipe(InputStream in, Socket to) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // either side closed
        }
    }

    private void closeFront() {
        try {
            mFront.close();
            mRooms.stop(1000);
        } catch (IOException | InterruptedException e) {
            // stopping anyway
        }
        mPipes.shutdownNow();
    }

    // ---- wallet: cash flow, drawing the bond into the balance, withdrawing the balance ----

    /** Cash-flow rows of each user (by id), oldest first. */
    final Map<String, List<Flow>> cashFlows = new HashMap<>();

    static final class Flow {
        /** "1" the balance, "0" the bond (PayInfo's discAccount); dir "1" in, "2" out. */
        String subject, dir, remark;
        double amount;
        Date time;
    }

    // Registered here rather than in the constructor, so that this block stays whole.
    {
        getRoutes.put("account/cashFlow", this::cashFlowPage);
        postRoutes.put("account/depositDraw", this::depositDraw);
        postRoutes.put("account/balanceDraw", this::balanceDraw);
    }

    Flow flow(User u, String subject, String dir, double amount, String remark) {
        Flow f = new Flow();
        f.subject = subject;
        f.dir = dir;
        f.amount = amount;
        f.remark = remark;
        f.time = new Date();
        cashFlows.computeIfAbsent(u.id, k -> new ArrayList<>()).add(f);
        return f;
    }

    /** The token's user's cash flow of one subject (none = all), newest first; paged (CashFlowInfo). */
    private Object cashFlowPage(Call call) {
        String subject = call.str("subject");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Flow f : cashFlows.getOrDefault(call.user().id, Collections.<Flow>emptyList())) {
            if (subject == null || subject.equals(f.subject)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("amount", f.amount);
                m.put("dir", f.dir);
                m.put("flowTime", time(f.time));
                m.put("remark", f.remark);
                rows.add(0, m);
            }
        }
        return page(call, rows);
    }

    /** Moves part of the token's user's bond (DepositInfo's deposit) into the balance; answers the account. */
    private Object depositDraw(Call call) {
        User u = call.user();
        double amount = call.body == null || !call.body.has("deposit") ? 0 : call.body.get("deposit").getAsDouble();
        if (amount <= 0) {
            throw ApiError.business("请输入正确的金额");
        }
        if (amount > u.deposit) {
            throw ApiError.business("保证金余额不足");
        }
        u.deposit -= amount;
        u.balance += amount;
        flow(u, "0", "2", amount, "保证金转入余额");
        flow(u, "1", "1", amount, "保证金转入余额");
        return myAccount(call);
    }

    /** A withdrawal to a bank account (BalanceDrawInfo): the amount leaves the balance and stays frozen until paid out. */
    private Object balanceDraw(Call call) {
        User u = call.user();
        String account = call.bodyStr("account"), name = call.bodyStr("accountName"), bank = call.bodyStr("depositBank");
        double amount = call.body == null || !call.body.has("amt") ? 0 : call.body.get("amt").getAsDouble();
        if (account == null || name == null || bank == null || amount <= 0) {
            throw ApiError.business("请填写完整的提现信息");
        }
        if (!"1".equals(u.idPass)) {
            throw ApiError.business("请先完成实名认证");
        }
        if (amount > u.balance) {
            throw ApiError.business("可提现余额不足");
        }
        u.balance -= amount;
        u.freeze += amount;
        flow(u, "1", "2", amount, "提现到 " + bank.split("-")[0] + "（尾号 " + account.substring(Math.max(0, account.length() - 4)) + "）");
        return myAccount(call);
    }

    // ---- stored uploads, served back at the URLs their upload answered (Call.file) ----

    static final String UPLOADS = "/upload/";

    /** GET /upload/<path>: the bytes of a stored upload, typed by its name; 404 for any other. */
    private void serveUpload(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(UPLOADS.length());
        byte[] data;
        synchronized (this) {
            data = "GET".equals(ex.getRequestMethod()) ? uploads.get(path) : null;
        }
        String type = java.net.URLConnection.guessContentTypeFromName(path);
        send(ex, type == null ? "application/octet-stream" : type, data);
    }

    /** The bytes with their type, or 404 for none. */
    private static void send(HttpExchange ex, String type, byte[] data) throws IOException {
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    // ---- the share pages the app opens in its web screen (BusinessConstants.getShareUrl() + page) ----

    static final String SHARE = "/share/";

    /** GET /share/<page>: a short page with its title, as the screen that opens it names it; 404 for any other. */
    private static void serveSharePage(HttpExchange ex) throws IOException {
        String title;
        switch (ex.getRequestURI().getPath().substring(SHARE.length())) {
            case "protocol.html": title = "用户协议"; break;
            case "depositRule.html": title = "保证金规则"; break;
            case "payinfo.html": title = "线下支付"; break;
            default: title = null;
        }
        send(ex, "text/html; charset=utf-8", title == null ? null : ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + title + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
