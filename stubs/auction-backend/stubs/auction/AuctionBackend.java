// Stand-in for the auction app's backend (the product's REST server behind NetworkManager.Urls), which can't be had:
// a small HTTP server on localhost with in-memory state (seeded by Seed) that answers the app's Volley form POSTs in
// the JSON shapes its ResponseParserFactory and factory/bean classes read. Every answer is computed from what was
// sent and what is stored. Success: HTTP 200 with {"code":0,"message":"success","data":...}; failure: HTTP 400/401/
// 404 with {"errorCode":...,"errorMessage":...} (what NetworkManager's error listener parses; 401 = not logged in).
package stubs.auction;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

import static stubs.common.BackendSupport.md5;
import static stubs.common.BackendSupport.randomHex;
import static stubs.common.BackendSupport.readAll;
import static stubs.common.BackendSupport.time;

public final class AuctionBackend {
    /** Path part of the product's API base: NetworkManager's URL_PRE is BASE_URL + "app", paths are appended to it. */
    static final String CONTEXT = "/app";

    /** One endpoint: returns the envelope's data (null for none) or throws ApiError. */
    interface Handler {
        Object handle(Call call);
    }

    /** An answer other than 200: the HTTP status and the ErrorResponseBean body. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    // ---- stored rows (filled by Seed; later endpoints change them) ----

    static final class Member {
        long id;
        /** password and payPassword: the MD5 (hex) the app sends; gender: M/F; weixin: the bound WeChat account. */
        String phone, password, nickname, avatar, mno, payPassword, imPassword, gender, weixin;
        boolean realNameCert;
        /** The last real-name application in RealNameCertBean's shape (authResult W/P/F), null for none. */
        Map<String, Object> realNameApply;
        BigDecimal cash = BigDecimal.ZERO, bidBond = BigDecimal.ZERO;
    }

    static final class Shop {
        long id, ownerId;
        String name, logo;
        int level;
    }

    static final class Bid {
        long memberId;
        BigDecimal price;
    }

    static final class Lot {
        long id;
        String name, images, status = "N";
        BigDecimal beginPrice = BigDecimal.ZERO;
        final List<Bid> bids = new ArrayList<>();
    }

    static final class Auction {
        long id, shopId;
        String name, icon, status, publicStatus = "PUBLIC";
        boolean living;
        int observerCount, buyerCommissionPercent;
        BigDecimal bidBondAmount = BigDecimal.ZERO;
        Date start, end;
        final Set<Long> managers = new HashSet<>();
        final List<Lot> lots = new ArrayList<>();
    }

    static final class Banner {
        long id, shopId;
        String position, title, fileName, linkUrl;
        int sort;
    }

    static final class Order {
        long id, buyerId, shopId, lotId;
        String status;
        boolean commented;
        BigDecimal amount = BigDecimal.ZERO;
    }

    static final class AppVersion {
        String version, title, desc, content;
    }

    final Map<Long, Member> members = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<Long, Shop> shops = new LinkedHashMap<>();
    final List<Auction> auctions = new ArrayList<>();
    final List<Banner> banners = new ArrayList<>();
    final Map<String, Integer> bannerRoundIntervals = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<AppVersion> versions = new ArrayList<>();
    /** The SMS code last "sent" to each phone (in its "0086-138..." form). */
    final Map<String, String> smsCodes = new HashMap<>();

    final Map<String, Handler> routes = new LinkedHashMap<>();

    private final Gson mGson = new GsonBuilder().create();
    private final SecureRandom mRandom = new SecureRandom();
    private HttpServer mServer;
    private ExecutorService mPool;

    private AuctionBackend() {
        Seed.fill(this, System.currentTimeMillis());
        routes.put("/pmall/adContent/list", this::adContentList);
        routes.put("/pmall/auction/approved/list", this::approvedAuctionList);
        routes.put("/pmall/auction/finished/page", this::finishedAuctionPage);
        routes.put("/pmall/version/check_220", this::checkUpdate);
        routes.put("/pmall/member/login/byPhone", this::loginByPhone);
        routes.put("/self/profile/calcInfo", this::calcMemberInfo);
        routes.put("/self/im/reRegister", this::reRegisterIm);
        routes.put("/pmall/member/smsCode/send", this::sendSmsCode);
        routes.put("/pmall/member/resetPwd/smsCode/send", this::sendResetSmsCode);
        routes.put("/pmall/member/register/verifyPhone", this::verifyPhone);
        routes.put("/pmall/member/register/byPhone", this::registerByPhone);
        routes.put("/pmall/member/loginPassword/reset", this::resetPassword);
        routes.put("/pmall/member/login/byWeixin", this::loginByWeixin);
        routes.put("/self/profile/baseInfo", this::memberBaseInfo);
        routes.put("/self/avatar/edit", this::editAvatar);
        routes.put("/self/nickname/edit", this::editNickname);
        routes.put("/self/gender/edit", this::editGender);
        routes.put("/self/phone/bind", this::bindPhone);
        routes.put("/self/phone/change", this::bindPhone);
        routes.put("/self/weixin/bind", this::bindWeixin);
        routes.put("/self/weixin/change", this::bindWeixin);
        routes.put("/self/weixin/unBind", this::unbindWeixin);
        routes.put("/self/realNameCert/applyInit", c -> c.member().realNameApply);
        routes.put("/self/realNameCert/apply", this::applyRealName);
        routes.put("/oss/token", this::ossToken);
        routes.put("/member/logout", this::logout);
        auctionDetailRoutes();
        addBuyerOrderRoutes();
        addSellerOrderRoutes();
        walletRoutes();
        liveRoomRoutes();
    }

    /** Starts a backend with fresh seed data on the given port of the loopback interface (0 = a free port). */
    public static AuctionBackend start(int port) {
        AuctionBackend backend = new AuctionBackend();
        try {
            backend.mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind port " + port, e);
        }
        backend.mPool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "auction-backend");
            t.setDaemon(true);
            return t;
        });
        backend.mServer.setExecutor(backend.mPool);
        backend.mServer.createContext(CONTEXT, backend::serve);
        backend.mServer.createContext("/", backend::serveOss);
        backend.mServer.start();
        return backend;
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    /** The value for NetworkManager.setHostAddress: scheme, host, port and the "/app" base, no trailing slash. */
    public String address() {
        return "http://localhost:" + port() + CONTEXT;
    }

    public void stop() {
        mServer.stop(0);
        mPool.shutdownNow();
    }

    public static void main(String[] args) {
        AuctionBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.address());
    }

    // ---- HTTP ----

    /** What one request carries: its form and query parameters and the token it was sent with. */
    final class Call {
        final Map<String, String> params;
        final String token;

        Call(Map<String, String> params, String token) {
            this.params = params;
            this.token = token;
        }

        String str(String name) {
            String v = params.get(name);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        String required(String name, String message) {
            String v = str(name);
            if (v == null) {
                throw new ApiError(400, "BAD_REQUEST", message);
            }
            return v;
        }

        int intParam(String name, int def) {
            String v = str(name);
            if (v == null) {
                return def;
            }
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "BAD_REQUEST", "参数格式错误: " + name);
            }
        }

        /** The member of the token, or null for none or an unknown one (public endpoints). */
        Member viewer() {
            Long id = token == null ? null : tokens.get(token);
            return id == null ? null : members.get(id);
        }

        /** The member of the token; 401 (the app's "log in again") for none or an unknown one. */
        Member member() {
            Member m = viewer();
            if (m == null) {
                throw new ApiError(401, "UNAUTHORIZED", "登录已失效，请重新登录");
            }
            return m;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String body;
        try {
            String method = ex.getRequestMethod();
            if (!"POST".equals(method) && !"GET".equals(method)) {
                throw new ApiError(405, "METHOD_NOT_ALLOWED", "不支持的请求方式");
            }
            String path = ex.getRequestURI().getPath().substring(CONTEXT.length());
            Handler handler = routes.get(path);
            if (handler == null) {
                throw new ApiError(404, "NOT_FOUND", "接口不存在: " + path);
            }
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            Object data;
            synchronized (this) {
                data = handler.handle(new Call(params, token(ex, params)));
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", 0);
            envelope.addProperty("message", "success");
            envelope.add("data", mGson.toJsonTree(data));
            body = mGson.toJson(envelope);
        } catch (ApiError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", e.code);
            error.addProperty("errorMessage", e.getMessage());
            body = mGson.toJson(error);
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", "SERVER_ERROR");
            error.addProperty("errorMessage", "服务器错误");
            body = mGson.toJson(error);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Volley's StringRequest decodes with the charset of this header (ISO-8859-1 if none is named).
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * DataStringRequest sends "Authorization: Bearer <token>" (or access_token in the form);
     * DataJsonRequest and MultipartRequest send the token raw.
     */
    private static String token(HttpExchange ex, Map<String, String> params) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            auth = auth.substring("Bearer ".length());
        }
        if (auth == null || auth.trim().isEmpty()) {
            auth = params.get("access_token");
        }
        return auth == null || auth.trim().isEmpty() ? null : auth.trim();
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    // ---- shared answer parts ----

    /** A page in ResponseDataPage's shape: total and the rows of the 1-based page asked for. */
    static Map<String, Object> page(Call call, List<?> all, int defaultRows) {
        int rows = Math.max(1, Math.min(100, call.intParam("rows", defaultRows)));
        int page = Math.max(1, call.intParam("page", 1));
        int from = Math.min(all.size(), (page - 1) * rows);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", all.size());
        m.put("rows", new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows))));
        return m;
    }

    static BigDecimal highestBid(Lot lot) {
        BigDecimal max = null;
        for (Bid b : lot.bids) {
            max = max == null || b.price.compareTo(max) > 0 ? b.price : max;
        }
        return max;
    }

    Shop shopOf(Member m) {
        for (Shop s : shops.values()) {
            if (s.ownerId == m.id) {
                return s;
            }
        }
        return null;
    }

    /** An auction in HomeAuctionItemBean's shape, the role flags seen by the viewer (null for a guest). */
    Map<String, Object> auctionItem(Auction a, Member viewer) {
        Shop shop = shops.get(a.shopId);
        boolean owner = viewer != null && shop != null && shop.ownerId == viewer.id;
        int bidCount = 0;
        BigDecimal hammer = BigDecimal.ZERO;
        List<Map<String, Object>> lotList = new ArrayList<>();
        for (Lot lot : a.lots) {
            bidCount += lot.bids.size();
            BigDecimal top = highestBid(lot);
            if ("F".equals(lot.status) && top != null) {
                hammer = hammer.add(top);
            }
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("id", lot.id);
            l.put("images", lot.images);
            lotList.add(l);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("name", a.name);
        m.put("icon", a.icon);
        m.put("status", a.status);
        m.put("publicStatus", a.publicStatus);
        m.put("observerCount", a.observerCount);
        m.put("isAnchor", owner);
        m.put("isShopOwner", owner);
        m.put("isManager", viewer != null && a.managers.contains(viewer.id));
        m.put("isLiving", "A".equals(a.status) && a.living);
        m.put("lotList", lotList);
        m.put("bidPriceCount", bidCount);
        m.put("totalHammerAmount", hammer);
        m.put("actualStartTime", time(a.start));
        m.put("actualEndTime", time(a.end));
        m.put("bidBondAmount", a.bidBondAmount);
        m.put("buyerCommissionPercent", a.buyerCommissionPercent);
        return m;
    }

    /** The logged-in user in User's shape (with its IM, phone and customer-service accounts). */
    Map<String, Object> user(Member m, String token) {
        Map<String, Object> im = new LinkedHashMap<>();
        im.put("username", "im" + m.id);
        im.put("password", imAccount(m));
        Map<String, Object> ph = new LinkedHashMap<>();
        ph.put("username", m.phone);
        Map<String, Object> cs = new LinkedHashMap<>();
        cs.put("username", "cs" + m.id);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", m.id);
        u.put("uid", String.valueOf(m.id));
        u.put("token", token);
        u.put("phone", phoneKey(m.phone));
        u.put("nickname", m.nickname);
        u.put("avatar", m.avatar);
        u.put("imUser", im);
        u.put("phUser", ph);
        u.put("csUser", cs);
        return u;
    }

    // ---- endpoints ----

    /** Banners of a position (SPLASH/BANNER/NAV) for the platform or, with screenRatio, a shop id (as the app sends). */
    private Object adContentList(Call call) {
        String position = call.required("position", "缺少广告位置");
        long shopId = call.intParam("screenRatio", 0);
        List<Banner> found = new ArrayList<>();
        for (Banner b : banners) {
            if (b.position.equals(position) && b.shopId == shopId) {
                found.add(b);
            }
        }
        found.sort(Comparator.comparingInt(b -> b.sort));
        List<Map<String, Object>> contents = new ArrayList<>();
        for (Banner b : found) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", b.id);
            c.put("title", b.title);
            c.put("fileName", b.fileName);
            c.put("linkUrl", b.linkUrl);
            contents.add(c);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("roundInterval", bannerRoundIntervals.getOrDefault(position, 0));
        m.put("adContentList", contents);
        return m;
    }

    /** Current public auctions: bidding ones first, then those not started yet, each by start time. */
    private Object approvedAuctionList(Call call) {
        List<Auction> found = new ArrayList<>();
        for (Auction a : auctions) {
            if (("A".equals(a.status) || "N".equals(a.status)) && "PUBLIC".equals(a.publicStatus)) {
                found.add(a);
            }
        }
        found.sort(Comparator.comparing((Auction a) -> "A".equals(a.status) ? 0 : 1).thenComparing(a -> a.start));
        Member viewer = call.viewer();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Auction a : found) {
            list.add(auctionItem(a, viewer));
        }
        return list;
    }

    /** Finished public auctions, latest end first, paged by page/rows. */
    private Object finishedAuctionPage(Call call) {
        List<Auction> found = new ArrayList<>();
        for (Auction a : auctions) {
            if ("F".equals(a.status) && "PUBLIC".equals(a.publicStatus)) {
                found.add(a);
            }
        }
        found.sort(Comparator.comparing((Auction a) -> a.end).reversed());
        Member viewer = call.viewer();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Auction a : found) {
            list.add(auctionItem(a, viewer));
        }
        return page(call, list, 10);
    }

    /**
     * The app reads data as a string holding UpdateBean's JSON (title, desc, content); no data means no
     * update. An update is offered when the latest stored version is newer than the one sent.
     */
    private Object checkUpdate(Call call) {
        String sent = call.required("version", "缺少版本号");
        AppVersion latest = null;
        for (AppVersion v : versions) {
            if (latest == null || compareVersions(v.version, latest.version) > 0) {
                latest = v;
            }
        }
        if (latest == null || compareVersions(latest.version, sent) <= 0) {
            return null;
        }
        Map<String, Object> update = new LinkedHashMap<>();
        update.put("title", latest.title);
        update.put("desc", latest.desc);
        update.put("content", latest.content);
        return mGson.toJson(update);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The app sends the MD5 (hex) of the password; a new token is issued on every login. */
    private Object loginByPhone(Call call) {
        Member found = memberOfPhone(call.required("phone", "请输入手机号"));
        String password = call.required("password", "请输入密码");
        if (found == null || found.password == null || !found.password.equalsIgnoreCase(password)) {
            throw new ApiError(400, "LOGIN_FAILED", "手机号或密码错误");
        }
        return login(found);
    }

    /** The "my" tab's summary in MemberInfoBean's shape, for the token's member. */
    private Object calcMemberInfo(Call call) {
        Member m = call.member();
        int waitPay = 0, waitSend = 0, waitReceive = 0, waitComment = 0, returns = 0;
        for (Order o : orders) {
            if (o.buyerId != m.id) {
                continue;
            }
            switch (o.status) {
                case "W": waitPay++; break;
                case "P": waitSend++; break;
                case "S": waitReceive++; break;
                case "F": if (!o.commented) waitComment++; break;
                case "R": returns++; break;
                default:
            }
        }
        Map<String, Object> cash = new LinkedHashMap<>();
        cash.put("totalAmount", m.cash);
        Map<String, Object> bond = new LinkedHashMap<>();
        bond.put("totalAmount", m.bidBond);
        Shop shop = shopOf(m);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("nickname", m.nickname);
        info.put("avatar", m.avatar);
        info.put("mno", m.mno);
        info.put("isRealNameCert", m.realNameCert);
        info.put("hasPayPassword", m.payPassword != null);
        info.put("isShopOwner", shop != null);
        info.put("waitPayOrderCount", waitPay);
        info.put("waitSendOrderCount", waitSend);
        info.put("waitReceiveOrderCount", waitReceive);
        info.put("waitCommentOrderCount", waitComment);
        info.put("orderReturnCount", returns);
        info.put("cashAccount", cash);
        info.put("bidBondAccount", bond);
        if (shop != null) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("id", shop.id);
            s.put("level", shop.level);
            info.put("shop", s);
        }
        return info;
    }

    /** The member's IM password, its IM account being made on first use. */
    private String imAccount(Member m) {
        if (m.imPassword == null) {
            m.imPassword = randomHex(mRandom);
        }
        return m.imPassword;
    }

    /** Registers the token's member's IM account again, keeping its credentials (called when the IM login is refused). */
    private Object reRegisterIm(Call call) {
        imAccount(call.member());
        return null;
    }

    // ---- account: SMS codes, register, password, WeChat, profile, real name ----

    /** A phone in the app's stored form, area code first: "13800000001" and "0086-13800000001" are one phone. */
    static String phoneKey(String phone) {
        return phone == null || phone.contains("-") ? phone : "0086-" + phone;
    }

    Member memberOfPhone(String phone) {
        for (Member m : members.values()) {
            if (m.phone != null && phoneKey(m.phone).equals(phoneKey(phone))) {
                return m;
            }
        }
        return null;
    }

    /** A new token for the member, answered in User's shape. */
    private Object login(Member m) {
        String token = randomHex(mRandom);
        tokens.put(token, m.id);
        return user(m, token);
    }

    /** A new member; one that came through a shop's promotion link (promotionShopId) counts for that shop. */
    private Member newMember(Call call) {
        Member m = new Member();
        m.id = members.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
        members.put(m.id, m);
        long promoter = call.intParam("promotionShopId", 0);
        if (shops.containsKey(promoter)) {
            promotedBy.put(m.id, promoter);
            promotedAt.put(m.id, new Date());
        }
        return m;
    }

    /** "Sends" a 6-digit code to a valid phone: keeps it for the phone and prints it to the log, as a user would read it. */
    private Object sendSmsCode(Call call) {
        String phone = phoneKey(call.required("phone", "请输入手机号"));
        if (!phone.matches("\\d{1,6}-\\d{5,15}")) {
            throw new ApiError(400, "BAD_PHONE", "手机号格式不正确");
        }
        String code = String.format("%06d", mRandom.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[auction-backend] SMS code for " + phone + ": " + code);
        return null;
    }

    private Object sendResetSmsCode(Call call) {
        if (memberOfPhone(call.required("phone", "请输入手机号")) == null) {
            throw new ApiError(400, "PHONE_NOT_REGISTERED", "该手机号未注册");
        }
        return sendSmsCode(call);
    }

    /** The phone sent, once the SMS code sent with it is the one kept for it. */
    private String checkedPhone(Call call) {
        String phone = phoneKey(call.required("phone", "请输入手机号"));
        String code = call.required("smsCode", "请输入验证码");
        if (!code.equals(smsCodes.get(phone))) {
            throw new ApiError(400, "BAD_SMS_CODE", "验证码错误");
        }
        return phone;
    }

    private String unusedPhone(Call call, Member self) {
        String phone = checkedPhone(call);
        Member owner = memberOfPhone(phone);
        if (owner != null && owner != self) {
            throw new ApiError(400, "PHONE_REGISTERED", "该手机号已注册");
        }
        return phone;
    }

    private Object verifyPhone(Call call) {
        unusedPhone(call, null);
        return null;
    }

    /** Register step two: a new member with the MD5 password, logged in; the SMS code is used up. */
    private Object registerByPhone(Call call) {
        String phone = unusedPhone(call, null);
        String password = call.required("password", "请输入密码");
        smsCodes.remove(phone);
        Member m = newMember(call);
        m.phone = phone;
        m.password = password;
        m.nickname = call.str("nickname") != null ? call.str("nickname") : "藏友" + phone.substring(phone.length() - 4);
        m.avatar = call.str("avatar");
        return login(m);
    }

    private Object resetPassword(Call call) {
        String phone = checkedPhone(call);
        Member m = memberOfPhone(phone);
        if (m == null) {
            throw new ApiError(400, "PHONE_NOT_REGISTERED", "该手机号未注册");
        }
        m.password = call.required("password", "请输入密码");
        smsCodes.remove(phone);
        return login(m);
    }

    /**
     * WeChat's auth code stands for the WeChat account here (the stand-in has no WeChat server to exchange it
     * with): its member logs in; a new account becomes a new member with WeChat's nickname and picture and no phone.
     */
    private Object loginByWeixin(Call call) {
        String weixin = call.required("authCode", "微信授权失败");
        for (Member m : members.values()) {
            if (weixin.equals(m.weixin)) {
                return login(m);
            }
        }
        Member m = newMember(call);
        m.weixin = weixin;
        m.nickname = "微信用户" + m.id;
        m.avatar = "avatar/weixin/" + m.id + ".jpg";
        return login(m);
    }

    private Object memberBaseInfo(Call call) {
        Member m = call.member();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("avatar", m.avatar);
        info.put("nickname", m.nickname);
        info.put("phone", phoneKey(m.phone));
        info.put("gender", m.gender);
        info.put("isWeixinBind", m.weixin != null);
        return info;
    }

    private Object editAvatar(Call call) {
        call.member().avatar = call.required("avatar", "请上传头像");
        return null;
    }

    /** Nicknames are 2 to 16 characters without spaces (the app shows its own rule text for the 400). */
    private Object editNickname(Call call) {
        String nickname = call.required("nickname", "请输入昵称");
        if (nickname.length() < 2 || nickname.length() > 16 || nickname.matches(".*\\s.*")) {
            throw new ApiError(400, "BAD_NICKNAME", "昵称须为2-16个字符");
        }
        call.member().nickname = nickname;
        return null;
    }

    private Object editGender(Call call) {
        String gender = call.required("gender", "请选择性别");
        if (!gender.equals("M") && !gender.equals("F")) {
            throw new ApiError(400, "BAD_GENDER", "性别不正确");
        }
        call.member().gender = gender;
        return null;
    }

    /** Binds a phone (after WeChat login) or changes it: the SMS code must match and no other member may have it. */
    private Object bindPhone(Call call) {
        Member m = call.member();
        String phone = unusedPhone(call, m);
        smsCodes.remove(phone);
        m.phone = phone;
        return null;
    }

    /** Binds the WeChat account of the auth code, or changes to it; one member per WeChat account. */
    private Object bindWeixin(Call call) {
        Member m = call.member();
        String weixin = call.required("authCode", "微信授权失败");
        for (Member other : members.values()) {
            if (other != m && weixin.equals(other.weixin)) {
                throw new ApiError(400, "WEIXIN_BOUND", "该微信已绑定其他账号");
            }
        }
        m.weixin = weixin;
        return null;
    }

    private Object unbindWeixin(Call call) {
        Member m = call.member();
        if (m.weixin == null) {
            throw new ApiError(400, "WEIXIN_NOT_BOUND", "未绑定微信");
        }
        m.weixin = null;
        return null;
    }

    /** A real-name application waits for review (W); one under review or passed can't be sent again. */
    private Object applyRealName(Call call) {
        Member m = call.member();
        if (m.realNameCert || m.realNameApply != null && "W".equals(m.realNameApply.get("authResult"))) {
            throw new ApiError(400, "REAL_NAME_APPLIED", m.realNameCert ? "已通过实名认证" : "实名认证审核中");
        }
        Map<String, Object> apply = new LinkedHashMap<>();
        for (String name : new String[]{"realName", "cardCode", "cardName", "cardNo", "certFiles"}) {
            apply.put(name, call.required(name, "请完善认证信息"));
        }
        if (call.str("certFiles").split(",").length < 2) {
            throw new ApiError(400, "BAD_CERT_FILES", "请上传证件正反面照片");
        }
        apply.put("authResult", "W");
        m.realNameApply = apply;
        return null;
    }

    /** A temporary OSS credential (UploadFileAccessBean) for the member: an hour, into the app's bucket. */
    /** Ends the token's session: the token is known no more. */
    private Object logout(Call call) {
        call.member();
        tokens.remove(call.token);
        return null;
    }

    private Object ossToken(Call call) {
        call.member();
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("accessKeyId", "STS." + randomHex(mRandom).substring(0, 16));
        token.put("accessKeySecret", randomHex(mRandom));
        String stsToken = randomHex(mRandom);
        mOssTokens.add(stsToken);
        token.put("stsToken", stsToken);
        token.put("expiration", utc.format(new Date(System.currentTimeMillis() + 3_600_000L)));
        token.put("bucket", "auction-images");
        return token;
    }

    // OSS object storage: the app's OSS SDK uploads picked pictures to its bucket's host over plain
    // HTTP; the test runner and the launcher route such traffic to this server (http.proxyHost).

    private final Set<String> mOssTokens = java.util.Collections.synchronizedSet(new HashSet<String>());
    private final Map<String, byte[]> mOssObjects = new java.util.concurrent.ConcurrentHashMap<>();

    /** PUT stores an object under its key when the request carries an STS token from /oss/token; GET reads it back. */
    private void serveOss(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath();
        int status;
        byte[] body = new byte[0];
        if ("PUT".equals(ex.getRequestMethod())) {
            if (mOssTokens.contains(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                byte[] data = readAll(ex.getRequestBody());
                mOssObjects.put(key, data);
                ex.getResponseHeaders().add("ETag", "\"" + new java.math.BigInteger(1, md5Digest(data)) + "\"");
                status = 200;
            } else {
                status = 403;
            }
        } else if (mOssObjects.containsKey(key)) {
            body = mOssObjects.get(key);
            status = 200;
        } else {
            status = 404;
        }
        ex.getResponseHeaders().add("x-oss-request-id", randomHex(mRandom));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] md5Digest(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- system notices (the message centre's notice row and the notice list) ----

    /** A system notice sent to one member (pushed to its JPush alias too, which is not served here). */
    static final class Notice {
        long id, memberId;
        String title, content, linkUrl;
        Date sendTime;
        boolean read;
    }

    final List<Notice> notices = new ArrayList<>();

    {
        routes.put("/self/notice/page", this::noticePage);
        routes.put("/self/notice/unread/page", this::unreadNoticePage);
        routes.put("/self/notice/delete", this::deleteNotices);
        Seed.notices(this, System.currentTimeMillis());
    }

    /** The token's member's notices, latest first, optionally only the unread ones. */
    private List<Notice> noticesOf(Member m, boolean unreadOnly) {
        List<Notice> found = new ArrayList<>();
        for (Notice n : notices) {
            if (n.memberId == m.id && !(unreadOnly && n.read)) {
                found.add(n);
            }
        }
        found.sort(Comparator.comparing((Notice n) -> n.sendTime).thenComparingLong(n -> n.id).reversed());
        return found;
    }

    /** A page of notices in Rowsinfo's shape (JPushBaseInfoBean rows); markRead: the member has now seen them. */
    private static Object noticeRows(Call call, List<Notice> all, int defaultRows, boolean markRead) {
        Map<String, Object> page = page(call, all, defaultRows);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object o : (List<?>) page.get("rows")) {
            Notice n = (Notice) o;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", n.id);
            row.put("title", n.title);
            row.put("content", n.content);
            row.put("linkUrl", n.linkUrl);
            row.put("sendTime", time(n.sendTime));
            rows.add(row);
            n.read |= markRead;
        }
        page.put("rows", rows);
        return page;
    }

    /** The notice list: a page of all the member's notices, which count as read once listed. */
    private Object noticePage(Call call) {
        return noticeRows(call, noticesOf(call.member(), false), 30, true);
    }

    /** The message centre's notice row: total is the unread count, the first row the latest unread notice. */
    private Object unreadNoticePage(Call call) {
        return noticeRows(call, noticesOf(call.member(), true), 10, false);
    }

    /** Deletes the member's notices of idList ("3,7"); any id not one of its notices refuses the whole list. */
    private Object deleteNotices(Call call) {
        Member m = call.member();
        List<Notice> gone = new ArrayList<>();
        for (String id : call.required("idList", "请选择要删除的消息").split(",")) {
            Notice found = null;
            for (Notice n : notices) {
                if (n.memberId == m.id && String.valueOf(n.id).equals(id.trim())) {
                    found = n;
                }
            }
            if (found == null) {
                throw new ApiError(400, "NOTICE_NOT_FOUND", "消息不存在");
            }
            gone.add(found);
        }
        notices.removeAll(gone);
        return null;
    }

    // ---- auction and lot detail, likes, share, entering an auction, bid bond, bidder number ----

    /** One member's registration for one auction: the bond frozen for it and the anonymous number drawn. */
    static final class Registration {
        long auctionId, memberId;
        BigDecimal bond = BigDecimal.ZERO;
        String bidNo;
    }

    /** Who liked each lot (lot id → member ids, latest first). */
    final Map<Long, List<Long>> lotLikes = new HashMap<>();
    final List<Registration> registrations = new ArrayList<>();
    /** Lots in a shop's library (in no auction yet), with the id of their shop. */
    final Map<Lot, Long> libraryLots = new LinkedHashMap<>();

    private void auctionDetailRoutes() {
        routes.put("/pmall/auction/detail", this::auctionDetail);
        routes.put("/pmall/auction/lot/page", this::auctionLotPage);
        routes.put("/pmall/lot/detail/static", this::lotDetailStatic);
        routes.put("/pmall/shop/product/detail", this::shopProductDetail);
        routes.put("/lot/vote", this::likeLot);
        routes.put("/pmall/auction/share", this::auctionShareInfo);
        routes.put("/pmall/lot/share", this::lotShareInfo);
        routes.put("/auction/live/register/test", this::checkLiveRegistration);
        routes.put("/auction/live/register", this::registerLive);
        routes.put("/auction/live/preEnter", this::preEnterLive);
        routes.put("/auction/live/bidNo/generate", this::generateBidNo);
        routes.put("/payApply/sign/account", this::cashToBidBond);
    }

    Auction auctionOfId(Call call) {
        return auctionOf(call.intParam("id", 0));
    }

    private Auction auctionOf(long id) {
        for (Auction a : auctions) {
            if (a.id == id) {
                return a;
            }
        }
        throw new ApiError(400, "AUCTION_NOT_FOUND", "拍场不存在");
    }

    private Auction auctionOfLot(Lot lot) {
        for (Auction a : auctions) {
            if (a.lots.contains(lot)) {
                return a;
            }
        }
        return null;
    }

    private Lot lotOfId(Call call, boolean library) {
        long id = call.intParam("id", 0);
        for (Auction a : auctions) {
            for (Lot lot : a.lots) {
                if (lot.id == id) {
                    return lot;
                }
            }
        }
        for (Lot lot : library ? libraryLots.keySet() : new HashSet<Lot>()) {
            if (lot.id == id) {
                return lot;
            }
        }
        throw new ApiError(400, "LOT_NOT_FOUND", "拍品不存在");
    }

    /** The shop's part of an auction or lot detail; its IM account is its owner's ("im" + member id, as user() gives). */
    private Map<String, Object> shopBrief(long shopId) {
        Shop shop = shops.get(shopId);
        Map<String, Object> s = new LinkedHashMap<>();
        if (shop != null) {
            s.put("id", shop.id);
            s.put("name", shop.name);
            s.put("logo", shop.logo);
            s.put("level", shop.level);
            s.put("imUsername", "im" + shop.ownerId);
        }
        return s;
    }

    /** The bid step of a price: 50 under 1000, 100 under 5000, 500 under 20000, then 1000. */
    static BigDecimal lotBidStep(BigDecimal price) {
        double p = price.doubleValue();
        return new BigDecimal(p < 1000 ? 50 : p < 5000 ? 100 : p < 20000 ? 500 : 1000);
    }

    private static BigDecimal lotCurrentPrice(Lot lot) {
        BigDecimal top = highestBid(lot);
        return top != null ? top : lot.beginPrice;
    }

    /** The viewer's registration for the auction, or null. */
    private Registration registrationOf(Auction a, Member m) {
        for (Registration r : registrations) {
            if (r.auctionId == a.id && r.memberId == m.id) {
                return r;
            }
        }
        return null;
    }

    /** The part of the member's bid-bond account not frozen by a registration. */
    private BigDecimal usableBidBond(Member m) {
        BigDecimal usable = m.bidBond;
        for (Registration r : registrations) {
            if (r.memberId == m.id) {
                usable = usable.subtract(r.bond);
            }
        }
        return usable;
    }

    /** An auction in AuctionDetailBean's shape: the home item plus its shop and the viewer's roles. */
    private Object auctionDetail(Call call) {
        Auction a = auctionOfId(call);
        Map<String, Object> m = auctionItem(a, call.viewer());
        m.put("shop", shopBrief(a.shopId));
        return m;
    }

    /** The auction's lots in LotInAuctionItemBean's shape, in their order, paged by page/rows. */
    private Object auctionLotPage(Call call) {
        Auction a = auctionOfId(call);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Lot lot : a.lots) {
            BigDecimal top = highestBid(lot);
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("id", lot.id);
            l.put("name", lot.name);
            l.put("images", lot.images);
            l.put("status", lot.status);
            l.put("beginPrice", lot.beginPrice);
            l.put("currentPrice", lotCurrentPrice(lot));
            l.put("hammerPrice", "F".equals(lot.status) ? top : null);
            l.put("isLeave", "F".equals(lot.status) && top == null);
            rows.add(l);
        }
        return page(call, rows, 10);
    }

    /**
     * A lot in LotFixedDetailBean's shape: prices, its auction, shop, likers and the other lots beside it; the
     * description, market price and bid step the seller entered for its product (a seed lot with none: the step by rule).
     */
    private Map<String, Object> lotDetail(Lot lot, List<Lot> siblings, Auction a, long shopId, Member viewer) {
        ProductForm form = productForms.getOrDefault(lotProducts.getOrDefault(lot.id, lot.id), new ProductForm());
        Shop shop = shops.get(shopId);
        boolean owner = viewer != null && shop != null && shop.ownerId == viewer.id;
        BigDecimal top = highestBid(lot);
        List<Long> likers = lotLikes.getOrDefault(lot.id, new ArrayList<>());
        List<Map<String, Object>> likerRows = new ArrayList<>();
        for (Long id : likers) {
            Map<String, Object> liker = new LinkedHashMap<>();
            liker.put("avatar", members.get(id).avatar);
            likerRows.add(liker);
        }
        Map<String, Object> votes = new LinkedHashMap<>();
        votes.put("total", likers.size());
        votes.put("rows", likerRows);
        List<Map<String, Object>> others = new ArrayList<>();
        for (Lot other : siblings) {
            if (other != lot) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("id", other.id);
                o.put("images", other.images);
                o.put("priority", siblings.indexOf(other) + 1);
                o.put("status", other.status);
                others.add(o);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", lot.id);
        m.put("priority", siblings.indexOf(lot) + 1);
        m.put("name", lot.name);
        m.put("images", lot.images);
        m.put("status", lot.status);
        m.put("beginPrice", lot.beginPrice);
        m.put("currentPrice", lotCurrentPrice(lot));
        m.put("hammerPrice", "F".equals(lot.status) ? top : null);
        m.put("isLeave", "F".equals(lot.status) && top == null);
        m.put("bidStep", form.bidStep.signum() > 0 ? form.bidStep : lotBidStep(lotCurrentPrice(lot)));
        m.put("desc", form.desc);
        m.put("marketPrice", form.marketPrice);
        m.put("isVote", viewer != null && likers.contains(viewer.id));
        m.put("votePage", votes);
        m.put("shop", shopBrief(shopId));
        m.put("isShopOwner", owner);
        m.put("isAnchor", owner);
        m.put("otherLotList", others);
        if (a != null) {
            Map<String, Object> brief = new LinkedHashMap<>();
            brief.put("id", a.id);
            brief.put("name", a.name);
            brief.put("status", a.status);
            m.put("auctionId", a.id);
            m.put("auction", brief);
            m.put("isManager", viewer != null && a.managers.contains(viewer.id));
            m.put("bidBondAmount", a.bidBondAmount);
            m.put("observerCount", a.observerCount);
            m.put("actualStartTime", time(a.start));
            m.put("actualEndTime", time(a.end));
        }
        return m;
    }

    private Object lotDetailStatic(Call call) {
        Lot lot = lotOfId(call, false);
        Auction a = auctionOfLot(lot);
        return lotDetail(lot, a.lots, a, a.shopId, call.viewer());
    }

    /** A shop's lot shown publicly: one in its library beside its other library lots, or one in an auction beside that auction's. */
    private Object shopProductDetail(Call call) {
        Lot lot = lotOfId(call, true);
        Auction a = auctionOfLot(lot);
        if (a != null) {
            return lotDetail(lot, a.lots, a, a.shopId, call.viewer());
        }
        long shopId = libraryLots.get(lot);
        List<Lot> library = new ArrayList<>();
        for (Map.Entry<Lot, Long> e : libraryLots.entrySet()) {
            if (e.getValue() == shopId) {
                library.add(e.getKey());
            }
        }
        return lotDetail(lot, library, null, shopId, call.viewer());
    }

    /** The member likes the lot once; the liker goes first in the lot's likers. */
    private Object likeLot(Call call) {
        Member m = call.member();
        Lot lot = lotOfId(call, true);
        List<Long> likers = lotLikes.computeIfAbsent(lot.id, k -> new ArrayList<>());
        if (likers.contains(m.id)) {
            throw new ApiError(400, "ALREADY_LIKED", "您已点过赞");
        }
        likers.add(0, m.id);
        return null;
    }

    private static Map<String, Object> shareInfo(String title, String desc, String path, String images) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("desc", desc);
        m.put("url", "https://app.vendor.example/share/" + path);
        m.put("images", images);
        return m;
    }

    private Object auctionShareInfo(Call call) {
        Auction a = auctionOfId(call);
        Shop shop = shops.get(a.shopId);
        return shareInfo(a.name, (shop != null ? shop.name + " · " : "") + a.lots.size() + "件拍品",
                "auction/" + a.id, a.icon);
    }

    private Object lotShareInfo(Call call) {
        Lot lot = lotOfId(call, true);
        return shareInfo(lot.name, "当前价 ¥" + lotCurrentPrice(lot).toPlainString(), "lot/" + lot.id, lot.images);
    }

    /** CheckEnterAuctionStatusBean: registered yet, and whether the usable bid bond covers the auction's bond. */
    private Object checkLiveRegistration(Call call) {
        Member m = call.member();
        Auction a = auctionOfId(call);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("isRegistered", registrationOf(a, m) != null);
        s.put("canRegister", a.bidBondAmount.signum() > 0 && usableBidBond(m).compareTo(a.bidBondAmount) >= 0);
        s.put("auctionBidBondAmount", a.bidBondAmount);
        return s;
    }

    /**
     * Registers the member for the auction, freezing its bond from the usable bid bond; when that does not cover
     * it, answers not registered with what the member can use (RegisterAuctionResultBean), for the bond page.
     */
    private Object registerLive(Call call) {
        Member m = call.member();
        Auction a = auctionOfId(call);
        if ("F".equals(a.status)) {
            throw new ApiError(400, "AUCTION_FINISHED", "拍卖已结束");
        }
        Registration r = registrationOf(a, m);
        if (r == null && usableBidBond(m).compareTo(a.bidBondAmount) >= 0) {
            r = new Registration();
            r.auctionId = a.id;
            r.memberId = m.id;
            r.bond = a.bidBondAmount;
            registrations.add(r);
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("auctionId", a.id);
        res.put("auctionBidBondAmount", a.bidBondAmount);
        res.put("bidBondCanUseAmount", usableBidBond(m));
        res.put("cashCanUseAmount", m.cash);
        res.put("actualPaidAmount", r != null ? r.bond : BigDecimal.ZERO);
        res.put("isRegistered", r != null);
        res.put("canEnter", r != null && "A".equals(a.status));
        res.put("regType", "NONE");
        res.put("bidName", r != null && r.bidNo != null ? r.bidNo : m.nickname);
        res.put("avatar", m.avatar);
        return res;
    }

    /** Entry to the live room: not after the end; before the start only for its shop owner and managers. */
    private Object preEnterLive(Call call) {
        Member m = call.member();
        Auction a = auctionOfId(call);
        Shop shop = shops.get(a.shopId);
        boolean staff = shop != null && shop.ownerId == m.id || a.managers.contains(m.id);
        if ("F".equals(a.status)) {
            throw new ApiError(400, "AUCTION_FINISHED", "拍卖已结束");
        }
        if (!"A".equals(a.status) && !staff) {
            throw new ApiError(400, "AUCTION_NOT_STARTED", "拍卖尚未开始");
        }
        return null;
    }

    /** A registered member draws an anonymous bidder number, three digits that no one else in the auction holds. */
    private Object generateBidNo(Call call) {
        Member m = call.member();
        Auction a = auctionOfId(call);
        Registration mine = registrationOf(a, m);
        if (mine == null) {
            throw new ApiError(400, "NOT_REGISTERED", "请先缴纳保证金报名");
        }
        Set<String> taken = new HashSet<>();
        for (Registration r : registrations) {
            if (r.auctionId == a.id && r.bidNo != null) {
                taken.add(r.bidNo);
            }
        }
        if (taken.size() >= 900) {
            throw new ApiError(400, "NO_BID_NO", "号码牌已发完");
        }
        String no;
        do {
            no = String.valueOf(100 + mRandom.nextInt(900));
        } while (taken.contains(no));
        mine.bidNo = no;
        return no;
    }

    private BigDecimal payAmount(Call call) {
        try {
            BigDecimal amount = new BigDecimal(call.required("applyPayAmount", "缺少支付金额"));
            if (amount.signum() <= 0) {
                throw new ApiError(400, "BAD_AMOUNT", "支付金额不正确");
            }
            return amount;
        } catch (NumberFormatException e) {
            throw new ApiError(400, "BAD_AMOUNT", "支付金额不正确");
        }
    }

    /** Pays toward an auction's bid bond from the cash balance: the amount moves from cash to the bid-bond account. */
    private Object cashToBidBond(Call call) {
        Member m = call.member();
        BigDecimal amount = payAmount(call);
        auctionOf(call.intParam("applyPayItemId", 0));
        if (m.cash.compareTo(amount) < 0) {
            throw new ApiError(400, "CASH_NOT_ENOUGH", "余额不足");
        }
        m.cash = m.cash.subtract(amount);
        m.bidBond = m.bidBond.add(amount);
        return null;
    }

    /**
     * A WeChat/Alipay pay application (PayOrderBean): kept unpaid under a new applyPayNo. For Alipay the order
     * string goes in sign; for WeChat the prepay fields.
     */
    private Object signPayApply(Call call) {
        Member m = call.member();
        String type = call.required("applyPayType", "请选择支付方式");
        String payFor = call.required("applyPayFor", "缺少支付项目");
        BigDecimal amount = payAmount(call);
        if (!type.equals("WX") && !type.equals("AL")) {
            throw new ApiError(400, "BAD_PAY_TYPE", "不支持的支付方式");
        }
        String no = "PA" + System.currentTimeMillis() + mRandom.nextInt(10);
        PayApply apply = new PayApply();
        apply.no = no;
        apply.type = type;
        apply.memberId = m.id;
        apply.amount = amount;
        payApplies.put(no, apply);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("applyPayNo", no);
        if (type.equals("AL")) {
            order.put("sign", "out_trade_no=" + no + "&total_amount=" + amount.toPlainString() + "&subject=" + payFor);
        } else {
            order.put("prepayId", "wx" + randomHex(mRandom).substring(0, 24));
            order.put("nonceStr", randomHex(mRandom).substring(0, 16));
            order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            order.put("weixinPackage", "Sign=WXPay");
            order.put("sign", md5(no + amount.toPlainString()));
        }
        return order;
    }

    // ---- buyer orders, paying them, after-sales ----

    /** What a buyer's order holds beyond Order: its address, express, dates, comment and its return. */
    static final class OrderTrack {
        String receiverName, receiverPhone, receiverAddress, expressCode, trackingNo, comment;
        Date create, pay, send, receive, commentDate, close;
        boolean ignored;
        int score;
        OrderReturnRecord orderReturn;
    }

    /** A refund (RF, before shipping) or return (RT, after receipt) of an order; status as OrderReturnStatus. */
    static final class OrderReturnRecord {
        long id, orderId;
        String returnType, status, orderStatusBefore, reasonType, reasonDesc, reasonImages;
        String receiverName, receiverPhone, receiverAddress, expressCode, trackingNo, packVideo;
        Date apply, accept, send, close;
    }

    /** A payment applied for (PayType WX/AL/CS) of an order (PayProductCategory OD). */
    static final class PayApply {
        String no, type;
        long memberId, orderId;
        BigDecimal amount;
        boolean paid;
    }

    static final long DAY_MS = 24 * 3_600_000L;
    /** The express companies of /express/list (ExpressItemBean: code, name). */
    static final String[][] EXPRESSES = {{"SF", "顺丰速运"}, {"EMS", "EMS"}, {"ZTO", "中通快递"}, {"YTO", "圆通速递"},
            {"YD", "韵达快递"}, {"STO", "申通快递"}};

    final Map<Long, OrderTrack> orderTracks = new HashMap<>();
    final Map<String, PayApply> payApplies = new HashMap<>();
    long nextReturnId = 9001;

    private void addBuyerOrderRoutes() {
        routes.put("/self/order/all/page", c -> buyerOrderPage(c, null));
        routes.put("/self/order/waitPay/page", c -> buyerOrderPage(c, "W"));
        routes.put("/self/order/waitSend/page", c -> buyerOrderPage(c, "P"));
        routes.put("/self/order/waitReceive/page", c -> buyerOrderPage(c, "S"));
        routes.put("/self/order/waitComment/page", c -> buyerOrderPage(c, "comment"));
        routes.put("/self/order/return/page", this::buyerReturnPage);
        routes.put("/self/order/detail", c -> buyerOrderDetail(buyerOrder(c, "id")));
        routes.put("/self/order/address/change", this::changeBuyerOrderAddress);
        routes.put("/self/order/receive", this::receiveBuyerOrder);
        routes.put("/self/order/commentInit", this::buyerCommentInit);
        routes.put("/self/order/comment", this::commentBuyerOrder);
        routes.put("/self/order/express", c -> {
            OrderTrack t = track(buyerOrder(c, "id"));
            return traceUrl(t.expressCode, t.trackingNo);
        });
        routes.put("/self/order/ignore", this::ignoreBuyerOrder);
        routes.put("/self/order/return/applyInit", c -> buyerOrderInit(buyerOrder(c, "id"), new LinkedHashMap<>()));
        routes.put("/self/order/refund/apply", c -> applyBuyerReturn(c, "RF"));
        routes.put("/self/order/return/apply", c -> applyBuyerReturn(c, "RT"));
        routes.put("/self/order/return/cancel", this::cancelBuyerReturn);
        routes.put("/self/order/return/sendInit", this::buyerReturnSendInit);
        routes.put("/self/order/return/send", c -> sendBuyerReturn(c, "P"));
        routes.put("/self/order/return/express/edit", c -> sendBuyerReturn(c, "R"));
        routes.put("/self/order/return/express", c -> {
            OrderReturnRecord r = buyerReturn(c);
            return traceUrl(r.expressCode, r.trackingNo);
        });
        routes.put("/express/list", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] e : EXPRESSES) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code", e[0]);
                m.put("name", e[1]);
                list.add(m);
            }
            return list;
        });
        routes.put("/self/cashAccount/info", c -> {
            Member m = c.member();
            Map<String, Object> cash = new LinkedHashMap<>();
            cash.put("totalAmount", m.cash);
            cash.put("canUseAmount", m.cash);
            cash.put("waitInAmount", BigDecimal.ZERO);
            cash.put("waitOutAmount", BigDecimal.ZERO);
            return cash;
        });
        routes.put("/payApply/sign/generate", this::applyOrderPay);
        routes.put("/payApply/account/pay", this::payOrderByBalance);
        routes.put("/payApply/result/check", c -> {
            PayApply apply = payApplies.get(c.required("applyPayNo", "缺少支付单号"));
            if (apply == null || apply.memberId != c.member().id) {
                throw new ApiError(404, "PAY_NOT_FOUND", "支付单不存在");
            }
            return apply.paid;
        });
    }

    OrderTrack track(Order o) {
        return orderTracks.computeIfAbsent(o.id, id -> new OrderTrack());
    }

    /** The token's member's order of the id parameter; 404 for another's or none. */
    private Order buyerOrder(Call call, String param) {
        Member m = call.member();
        long id = call.intParam(param, 0);
        for (Order o : orders) {
            if (o.id == id && o.buyerId == m.id && !track(o).ignored) {
                return o;
            }
        }
        throw new ApiError(404, "ORDER_NOT_FOUND", "订单不存在");
    }

    /** The token's member's return of the id parameter, sent as the return's id or its order's id. */
    private OrderReturnRecord buyerReturn(Call call) {
        Member m = call.member();
        long id = call.intParam("id", 0);
        for (Order o : orders) {
            OrderReturnRecord r = track(o).orderReturn;
            if (o.buyerId == m.id && r != null && (r.id == id || o.id == id)) {
                return r;
            }
        }
        throw new ApiError(404, "RETURN_NOT_FOUND", "售后申请不存在");
    }

    private Order orderOf(OrderReturnRecord r) {
        for (Order o : orders) {
            if (o.id == r.orderId) {
                return o;
            }
        }
        throw new IllegalStateException("no order " + r.orderId);
    }

    private static void requireStatus(String actual, String allowed, String message) {
        if (actual == null || !allowed.contains(actual)) {
            throw new ApiError(400, "BAD_ORDER_STATUS", message);
        }
    }

    private void checkPayPassword(Member m, Call call) {
        String sent = call.required("payPassword", "请输入支付密码");
        if (m.payPassword == null) {
            throw new ApiError(400, "NO_PAY_PASSWORD", "请先设置支付密码");
        }
        if (!m.payPassword.equalsIgnoreCase(sent)) {
            throw new ApiError(400, "BAD_PAY_PASSWORD", "支付密码错误");
        }
    }

    /** A received order may be returned for 7 days, once. */
    boolean canReturn(Order o) {
        OrderTrack t = track(o);
        return "F".equals(o.status) && t.orderReturn == null && t.receive != null
                && System.currentTimeMillis() - t.receive.getTime() < 7 * DAY_MS;
    }

    private long remainSeconds(Order o) {
        OrderTrack t = track(o);
        long end = "W".equals(o.status) && t.create != null ? t.create.getTime() + 3 * DAY_MS
                : "S".equals(o.status) && t.send != null ? t.send.getTime() + 10 * DAY_MS : 0;
        return Math.max(0, (end - System.currentTimeMillis()) / 1000);
    }

    /** The order's lot (OrderLot) and shop (OrderShop). */
    private void lotAndShop(Order o, Map<String, Object> into) {
        Map<String, Object> lot = new LinkedHashMap<>();
        for (Auction a : auctions) {
            for (Lot l : a.lots) {
                if (l.id == o.lotId) {
                    lot.put("id", l.id);
                    lot.put("name", l.name);
                    lot.put("images", l.images);
                    lot.put("sellDate", time(a.end));
                    lot.put("hammerPrice", highestBid(l));
                    lot.put("buyerCommissionPercent", a.buyerCommissionPercent);
                }
            }
        }
        Shop s = shops.get(o.shopId);
        Map<String, Object> shop = new LinkedHashMap<>();
        shop.put("id", s.id);
        shop.put("name", s.name);
        shop.put("logo", s.logo);
        into.put("lot", lot);
        into.put("shop", shop);
    }

    /** An order in OrderItemBean's shape. */
    private Map<String, Object> buyerOrderItem(Order o) {
        OrderTrack t = track(o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        lotAndShop(o, m);
        m.put("status", o.status);
        m.put("waitPayAmount", o.amount);
        m.put("remainSeconds", remainSeconds(o));
        m.put("canRefund", "P".equals(o.status) && t.orderReturn == null);
        m.put("canReturn", canReturn(o));
        m.put("isComment", o.commented);
        m.put("hasReceiverAddress", t.receiverAddress != null);
        return m;
    }

    /** The member's orders (not deleted) of a status ("comment": finished, not commented), newest first. */
    private Object buyerOrderPage(Call call, String status) {
        Member m = call.member();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            boolean wanted = status == null || status.equals(o.status)
                    || "comment".equals(status) && "F".equals(o.status) && !o.commented;
            if (o.buyerId == m.id && !track(o).ignored && wanted) {
                list.add(buyerOrderItem(o));
            }
        }
        return page(call, list, 10);
    }

    /** The member's refunds and returns (OrderAfterSalesItemBean), newest first. */
    private Object buyerReturnPage(Call call) {
        Member m = call.member();
        List<OrderReturnRecord> found = new ArrayList<>();
        for (Order o : orders) {
            OrderReturnRecord r = track(o).orderReturn;
            if (o.buyerId == m.id && r != null) {
                found.add(r);
            }
        }
        found.sort(Comparator.comparing((OrderReturnRecord r) -> r.id).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (OrderReturnRecord r : found) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", r.id);
            item.put("orderId", r.orderId);
            lotAndShop(orderOf(r), item);
            item.put("status", r.status);
            item.put("returnType", r.returnType);
            list.add(item);
        }
        return page(call, list, 10);
    }

    /** A return in OrderReturn's shape. */
    private Map<String, Object> returnInfo(OrderReturnRecord r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("returnType", r.returnType);
        m.put("status", r.status);
        m.put("receiverName", r.receiverName);
        m.put("receiverPhone", r.receiverPhone);
        m.put("receiverAddress", r.receiverAddress);
        m.put("expressName", expressName(r.expressCode));
        m.put("trackingNo", r.trackingNo);
        m.put("applyDate", time(r.apply));
        m.put("acceptDate", time(r.accept));
        m.put("sendDate", time(r.send));
        m.put("closeDate", time(r.close));
        m.put("reasonDesc", r.reasonDesc);
        m.put("reasonImages", r.reasonImages);
        return m;
    }

    /** The parts OrderApplyRRInitInfoBean (and its subclasses) read. */
    private Map<String, Object> buyerOrderInit(Order o, Map<String, Object> m) {
        OrderTrack t = track(o);
        m.put("id", o.id);
        lotAndShop(o, m);
        m.put("status", o.status);
        m.put("isComment", o.commented);
        m.put("buyerPenaltyPercent", 0);
        if (t.orderReturn != null) {
            m.put("orderReturn", returnInfo(t.orderReturn));
            m.put("returnType", t.orderReturn.returnType);
        }
        return m;
    }

    /** The name of a listed express company; null for a code not in the list. */
    static String expressName(String code) {
        for (String[] e : EXPRESSES) {
            if (e[0].equals(code)) {
                return e[1];
            }
        }
        return null;
    }

    /** OrderExpressInfoBean: the tracking page of the express company and number. */
    private static Object traceUrl(String expressCode, String trackingNo) {
        if (trackingNo == null) {
            throw new ApiError(400, "NOT_SENT", "暂无物流信息");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("traceUrl", "https://m.kuaidi100.com/result.jsp?com=" + expressCode + "&nu=" + trackingNo);
        return m;
    }

    /** An order in OrderDetailInfoBean's shape. */
    private Object buyerOrderDetail(Order o) {
        OrderTrack t = track(o);
        Map<String, Object> m = buyerOrderItem(o);
        m.put("orderNo", "OD" + o.id);
        if (t.orderReturn != null) {
            m.put("orderReturn", returnInfo(t.orderReturn));
        }
        m.put("receiverName", t.receiverName);
        m.put("receiverPhone", t.receiverPhone);
        m.put("receiverAddress", t.receiverAddress);
        m.put("expressName", expressName(t.expressCode));
        m.put("trackingNo", t.trackingNo);
        m.put("createTime", time(t.create));
        m.put("payDate", time(t.pay));
        m.put("sendDate", time(t.send));
        m.put("receiveDate", time(t.receive));
        m.put("commentDate", time(t.commentDate));
        m.put("closeDate", time(t.close));
        return m;
    }

    /** The address an unpaid or unshipped order is sent to. */
    private Object changeBuyerOrderAddress(Call call) {
        Order o = buyerOrder(call, "id");
        requireStatus(o.status, "WP", "订单已发货，不能修改收货地址");
        OrderTrack t = track(o);
        t.receiverName = call.required("receiverName", "请填写收货人");
        t.receiverPhone = call.required("receiverPhone", "请填写收货人手机号");
        t.receiverAddress = call.required("receiverAddress", "请填写收货地址");
        return null;
    }

    /** Confirming receipt of a shipped order takes the pay password (MD5); the order is finished. */
    private Object receiveBuyerOrder(Call call) {
        Order o = buyerOrder(call, "id");
        requireStatus(o.status, "S", "订单不是待收货状态");
        checkPayPassword(call.member(), call);
        o.status = "F";
        track(o).receive = new Date();
        return null;
    }

    private Object buyerCommentInit(Call call) {
        Order o = buyerOrder(call, "id");
        requireStatus(o.status, "F", "订单未完成，不能评价");
        Map<String, Object> m = buyerOrderInit(o, new LinkedHashMap<>());
        Date receive = track(o).receive;
        m.put("remainSeconds", receive == null ? 0
                : Math.max(0, (receive.getTime() + 15 * DAY_MS - System.currentTimeMillis()) / 1000));
        return m;
    }

    /** A finished order is commented once, 1 to 5 stars and a text (may be empty). */
    private Object commentBuyerOrder(Call call) {
        Order o = buyerOrder(call, "id");
        requireStatus(o.status, "F", "订单未完成，不能评价");
        if (o.commented) {
            throw new ApiError(400, "COMMENTED", "订单已评价");
        }
        int score = call.intParam("totalPoint", 0);
        if (score < 1 || score > 5) {
            throw new ApiError(400, "BAD_SCORE", "请选择评分");
        }
        OrderTrack t = track(o);
        t.comment = call.str("content");
        t.score = score;
        t.commentDate = new Date();
        o.commented = true;
        return null;
    }

    /** A closed order, or a finished one past its return time, leaves the member's lists. */
    private Object ignoreBuyerOrder(Call call) {
        Order o = buyerOrder(call, "id");
        if (!"C".equals(o.status) && !("F".equals(o.status) && !canReturn(o))) {
            throw new ApiError(400, "BAD_ORDER_STATUS", "该订单不能删除");
        }
        track(o).ignored = true;
        return null;
    }

    /** A refund (RF) of a paid, unshipped order or a return (RT) of a received one; the order waits in R. */
    private Object applyBuyerReturn(Call call, String type) {
        Order o = buyerOrder(call, "orderId");
        OrderTrack t = track(o);
        if ("RF".equals(type) ? !"P".equals(o.status) || t.orderReturn != null : !canReturn(o)) {
            throw new ApiError(400, "BAD_ORDER_STATUS", "RF".equals(type) ? "该订单不能申请退款" : "该订单不能申请退货");
        }
        String reason = call.required("reasonType", "请选择原因");
        boolean known = false;
        for (String r : "RF".equals(type) ? new String[]{"N_S", "O_T"} : new String[]{"N_L", "D_N", "Q_I", "O_T"}) {
            known |= r.equals(reason);
        }
        if (!known) {
            throw new ApiError(400, "BAD_REASON", "请选择原因");
        }
        OrderReturnRecord r = new OrderReturnRecord();
        r.id = nextReturnId++;
        r.orderId = o.id;
        r.returnType = type;
        r.status = "A";
        r.orderStatusBefore = o.status;
        r.reasonType = reason;
        r.reasonDesc = call.str("reasonDesc");
        r.reasonImages = call.str("reasonImages");
        r.apply = new Date();
        t.orderReturn = r;
        o.status = "R";
        return null;
    }

    /** A return not yet shipped back is cancelled (C); its order goes back to where it was. */
    private Object cancelBuyerReturn(Call call) {
        OrderReturnRecord r = buyerReturn(call);
        requireStatus(r.status, "AMSP", "该申请不能取消");
        r.status = "C";
        r.close = new Date();
        orderOf(r).status = r.orderStatusBefore;
        return null;
    }

    private Object buyerReturnSendInit(Call call) {
        OrderReturnRecord r = buyerReturn(call);
        Map<String, Object> m = buyerOrderInit(orderOf(r), new LinkedHashMap<>());
        m.put("expressCode", r.expressCode);
        m.put("expressName", expressName(r.expressCode));
        m.put("trackingNo", r.trackingNo);
        m.put("receiverName", r.receiverName);
        m.put("receiverPhone", r.receiverPhone);
        m.put("receiverAddress", r.receiverAddress);
        return m;
    }

    /** Ships an agreed return back (P, then R), or changes the express of one shipped (R). */
    private Object sendBuyerReturn(Call call, String from) {
        OrderReturnRecord r = buyerReturn(call);
        requireStatus(r.status, from, "P".equals(from) ? "卖家未同意退货，不能发货" : "退货未发出，不能修改物流");
        String code = call.required("expressCode", "请选择快递公司");
        if (expressName(code) == null) {
            throw new ApiError(400, "BAD_EXPRESS", "请选择快递公司");
        }
        r.expressCode = code;
        r.trackingNo = call.required("trackingNo", "请填写快递单号");
        r.packVideo = call.str("packVideo");
        r.status = "R";
        r.send = r.send == null ? new Date() : r.send;
        return null;
    }

    /**
     * Applies to pay an unpaid order of the member (applyPayFor OD) with the amount it waits for: a balance (CS)
     * payment answers its pay number, to be paid with the pay password; WeChat and Alipay get their sign data.
     */
    private Object applyOrderPay(Call call) {
        Member m = call.member();
        String type = call.required("applyPayType", "请选择支付方式");
        if (!"OD".equals(call.str("applyPayFor"))) {
            // Bonds and the like are paid through WeChat/Alipay applications.
            return signPayApply(call);
        }
        Order o = buyerOrder(call, "applyPayItemId");
        requireStatus(o.status, "W", "订单不是待付款状态");
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.required("applyPayAmount", "缺少支付金额"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "BAD_AMOUNT", "支付金额不正确");
        }
        if (amount.compareTo(o.amount) != 0) {
            throw new ApiError(400, "BAD_AMOUNT", "支付金额与订单不符");
        }
        if (!type.equals("CS") && !type.equals("WX") && !type.equals("AL")) {
            throw new ApiError(400, "BAD_PAY_TYPE", "不支持的支付方式");
        }
        PayApply apply = new PayApply();
        apply.no = "PA" + System.currentTimeMillis() + payApplies.size();
        apply.type = type;
        apply.memberId = m.id;
        apply.orderId = o.id;
        apply.amount = amount;
        payApplies.put(apply.no, apply);
        if (type.equals("CS")) {
            return apply.no;
        }
        Map<String, Object> sign = new LinkedHashMap<>();
        sign.put("applyPayNo", apply.no);
        sign.put("nonceStr", randomHex(mRandom));
        sign.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        if (type.equals("WX")) {
            sign.put("prepayId", "wx" + randomHex(mRandom));
            sign.put("weixinPackage", "Sign=WXPay");
            sign.put("sign", md5(apply.no + sign.get("nonceStr")));
        } else {
            sign.put("sign", "out_trade_no=" + apply.no + "&total_amount=" + amount + "&subject=OD" + o.id);
        }
        return sign;
    }

    /** Pays a balance (CS) application with the pay password (MD5): the balance goes down, the order is paid (P). */
    private Object payOrderByBalance(Call call) {
        Member m = call.member();
        PayApply apply = payApplies.get(call.required("applyPayNo", "缺少支付单号"));
        if (apply == null || apply.memberId != m.id || !"CS".equals(apply.type) || apply.paid) {
            throw new ApiError(400, "BAD_PAY_APPLY", "支付单无效");
        }
        checkPayPassword(m, call);
        Order o = null;
        for (Order x : orders) {
            o = x.id == apply.orderId ? x : o;
        }
        requireStatus(o == null ? null : o.status, "W", "订单不是待付款状态");
        if (m.cash.compareTo(apply.amount) < 0) {
            throw new ApiError(400, "BALANCE_NOT_ENOUGH", "余额不足");
        }
        m.cash = m.cash.subtract(apply.amount);
        apply.paid = true;
        o.status = "P";
        track(o).pay = new Date();
        return null;
    }

    // ---- seller orders and after-sales, on the same stored orders the buyer sees ----

    /** Orders the seller deleted from the shop's lists (the buyer's own deletion is OrderTrack.ignored). */
    final java.util.Set<Long> shopIgnoredOrders = new java.util.HashSet<>();

    private void addSellerOrderRoutes() {
        routes.put("/self/shop/order/all/page", c -> shopOrderPage(c, null));
        routes.put("/self/shop/order/waitPay/page", c -> shopOrderPage(c, "W"));
        routes.put("/self/shop/order/waitSend/page", c -> shopOrderPage(c, "P"));
        routes.put("/self/shop/order/waitReceive/page", c -> shopOrderPage(c, "S"));
        routes.put("/self/shop/order/return/page", this::shopReturnPage);
        routes.put("/self/shop/order/detail", c -> shopOrderDetail(shopOrder(c)));
        routes.put("/self/shop/order/needPay/editInit", c -> shopOrderDetail(shopOrder(c)));
        routes.put("/self/shop/order/needPay/edit", this::editShopOrderNeedPay);
        routes.put("/self/shop/order/sendInit", this::shopOrderSendInit);
        routes.put("/self/shop/order/send", c -> sendShopOrder(c, "P"));
        routes.put("/self/shop/order/express/edit", c -> sendShopOrder(c, "S"));
        routes.put("/self/shop/order/express", c -> {
            OrderTrack t = track(shopOrder(c));
            return traceUrl(t.expressCode, t.trackingNo);
        });
        routes.put("/self/shop/order/ignore", this::ignoreShopOrder);
        routes.put("/self/shop/order/return/agreeInit", c -> shopReturnInit(shopReturn(c)));
        routes.put("/self/shop/order/return/agree", this::agreeShopReturn);
        routes.put("/self/shop/order/return/receive", this::receiveShopReturn);
        routes.put("/self/shop/order/return/express", c -> {
            OrderReturnRecord r = shopReturn(c);
            return traceUrl(r.expressCode, r.trackingNo);
        });
    }

    /** The order of the id parameter in the token's member's shop (one it deleted too); 404 for another shop's or none. */
    private Order shopOrder(Call call) {
        Shop shop = shopOf(call.member());
        long id = call.intParam("id", 0);
        for (Order o : orders) {
            if (o.id == id && shop != null && o.shopId == shop.id) {
                return o;
            }
        }
        throw new ApiError(404, "ORDER_NOT_FOUND", "订单不存在");
    }

    /** A return of the member's shop, sent as the return's id or its order's id. */
    private OrderReturnRecord shopReturn(Call call) {
        Shop shop = shopOf(call.member());
        long id = call.intParam("id", 0);
        for (Order o : orders) {
            OrderReturnRecord r = track(o).orderReturn;
            if (shop != null && o.shopId == shop.id && r != null && (r.id == id || o.id == id)) {
                return r;
            }
        }
        throw new ApiError(404, "RETURN_NOT_FOUND", "售后申请不存在");
    }

    /** The buyer as ShopOrderBuyerBean: avatar, nickname, phone and the IM account to chat with. */
    private Map<String, Object> shopOrderBuyer(Order o) {
        Member b = members.get(o.buyerId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avatar", b.avatar);
        m.put("nickname", b.nickname);
        m.put("phone", b.phone);
        Map<String, Object> im = new LinkedHashMap<>();
        im.put("username", "im" + b.id);
        m.put("imUser", im);
        return m;
    }

    /** The shop's orders (not deleted by it) of a status, newest first, as ShopOrderItemBean. */
    private Object shopOrderPage(Call call, String status) {
        Shop shop = shopOf(call.member());
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (shop != null && o.shopId == shop.id && !shopIgnoredOrders.contains(o.id)
                    && (status == null || status.equals(o.status))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", o.id);
                lotAndShop(o, m);
                m.put("status", o.status);
                m.put("buyer", shopOrderBuyer(o));
                m.put("waitPayAmount", o.amount);
                list.add(m);
            }
        }
        return page(call, list, 10);
    }

    /** The shop's refunds and returns, newest first, as ShopOrderAfterSaleItemBean. */
    private Object shopReturnPage(Call call) {
        Shop shop = shopOf(call.member());
        List<OrderReturnRecord> found = new ArrayList<>();
        for (Order o : orders) {
            OrderReturnRecord r = track(o).orderReturn;
            if (shop != null && o.shopId == shop.id && r != null) {
                found.add(r);
            }
        }
        found.sort(Comparator.comparing((OrderReturnRecord r) -> r.id).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (OrderReturnRecord r : found) {
            Order o = orderOf(r);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", r.id);
            item.put("orderId", r.orderId);
            lotAndShop(o, item);
            item.put("buyer", shopOrderBuyer(o));
            item.put("status", r.status);
            item.put("returnType", r.returnType);
            list.add(item);
        }
        return page(call, list, 10);
    }

    /** The order as ShopOrderDetailInfoBean: the buyer's detail plus the buyer. */
    @SuppressWarnings("unchecked")
    private Object shopOrderDetail(Order o) {
        Map<String, Object> m = (Map<String, Object>) buyerOrderDetail(o);
        m.put("buyer", shopOrderBuyer(o));
        return m;
    }

    /** An unpaid order's amount is changed by its seller; the buyer is then asked for the new amount. */
    private Object editShopOrderNeedPay(Call call) {
        Order o = shopOrder(call);
        requireStatus(o.status, "W", "订单不是待付款状态");
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.required("needPayAmount", "请输入订单金额"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "BAD_AMOUNT", "订单金额不正确");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            throw new ApiError(400, "BAD_AMOUNT", "订单金额不正确");
        }
        o.amount = amount;
        return null;
    }

    /** ShopOrderChangeInitBean: the order, its buyer, where it goes and the express it went with. */
    private Object shopOrderSendInit(Call call) {
        Order o = shopOrder(call);
        OrderTrack t = track(o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        lotAndShop(o, m);
        m.put("status", o.status);
        m.put("buyer", shopOrderBuyer(o));
        m.put("receiverName", t.receiverName);
        m.put("receiverPhone", t.receiverPhone);
        m.put("receiverAddress", t.receiverAddress);
        m.put("expressCode", t.expressCode);
        m.put("expressName", expressName(t.expressCode));
        m.put("trackingNo", t.trackingNo);
        return m;
    }

    /** Ships a paid order with an address (P, then S), or changes the express of a shipped one (S). */
    private Object sendShopOrder(Call call, String from) {
        Order o = shopOrder(call);
        OrderTrack t = track(o);
        requireStatus(o.status, from, "P".equals(from) ? "订单不是待发货状态" : "订单未发货，不能修改物流");
        if (t.receiverAddress == null) {
            throw new ApiError(400, "NO_ADDRESS", "买家未填写收货地址");
        }
        String code = call.required("expressCode", "请选择快递公司");
        if (expressName(code) == null) {
            throw new ApiError(400, "BAD_EXPRESS", "请选择快递公司");
        }
        t.expressCode = code;
        t.trackingNo = call.required("trackingNo", "请填写快递单号");
        o.status = "S";
        t.send = t.send == null ? new Date() : t.send;
        return null;
    }

    /** A closed or finished order leaves the shop's lists (the buyer's lists keep it). */
    private Object ignoreShopOrder(Call call) {
        Order o = shopOrder(call);
        requireStatus(o.status, "CF", "该订单不能删除");
        shopIgnoredOrders.add(o.id);
        return null;
    }

    /** ShopOrderConfirmReturnInitBean: the return, its order's lot and buyer, and where the goods go back. */
    private Object shopReturnInit(OrderReturnRecord r) {
        Order o = orderOf(r);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        lotAndShop(o, m);
        m.put("buyer", shopOrderBuyer(o));
        m.put("status", r.status);
        m.put("returnType", r.returnType);
        m.put("reasonDesc", r.reasonDesc);
        m.put("reasonImages", r.reasonImages);
        m.put("receiverName", r.receiverName);
        m.put("receiverPhone", r.receiverPhone);
        m.put("receiverAddress", r.receiverAddress);
        return m;
    }

    /** The paid amount goes back to the buyer's balance; the order is closed and the return finished. */
    private void refund(OrderReturnRecord r) {
        Order o = orderOf(r);
        Member buyer = members.get(o.buyerId);
        buyer.cash = buyer.cash.add(o.amount);
        r.status = "F";
        r.close = new Date();
        o.status = "C";
        track(o).close = r.close;
    }

    /**
     * Agrees to a waiting request (A): a refund (RF) is paid back at once; a return (RT) takes the address the
     * goods go back to and waits for the buyer to ship them (P).
     */
    private Object agreeShopReturn(Call call) {
        OrderReturnRecord r = shopReturn(call);
        requireStatus(r.status, "A", "该申请已处理");
        r.accept = new Date();
        if ("RF".equals(r.returnType)) {
            refund(r);
            return null;
        }
        r.receiverName = call.required("receiverName", "请选择退货地址");
        r.receiverPhone = call.required("receiverPhone", "请选择退货地址");
        r.receiverAddress = call.required("receiverAddress", "请选择退货地址");
        r.status = "P";
        return null;
    }

    /** The seller confirms the returned goods arrived (R) with the pay password (MD5); the buyer is refunded. */
    private Object receiveShopReturn(Call call) {
        OrderReturnRecord r = shopReturn(call);
        requireStatus(r.status, "R", "买家未发出退货");
        checkPayPassword(call.member(), call);
        refund(r);
        return null;
    }

    // ---- seller centre, merchant certification, shop information ----

    /** Each member's shop certification in ShopAuthInitInfoBean's shape (name, logo, address, desc, authResult W/P/F). */
    final Map<Long, Map<String, Object>> shopCerts = new HashMap<>();
    /** Shop id -> times its information was edited; a shop may edit it EDITS_ALLOWED times. */
    final Map<Long, Integer> shopEdits = new HashMap<>();
    static final int SHOP_EDITS_ALLOWED = 3;
    /** Member id -> the shop whose promotion card brought the member in, and when. */
    final Map<Long, Long> promotedBy = new HashMap<>();
    final Map<Long, Date> promotedAt = new HashMap<>();

    {
        routes.put("/self/shop/calcInfo", this::shopCalcInfo);
        routes.put("/self/shop/cert/applyInit", c -> certOf(c.member()));
        routes.put("/self/shop/cert/apply", this::applyCertShop);
        routes.put("/self/shop/editInit", c -> shopInfo(requireShop(c.member())));
        routes.put("/self/shop/edit", this::editShop);
        routes.put("/pmall/shop/calcInfo_230", c -> shopInfo(shopOfId(c)));
        routes.put("/pmall/shop/share", c -> {
            Shop shop = shopOfId(c);
            return shareInfo(shop.name, String.valueOf(shopInfo(shop).getOrDefault("desc", "")), "shop/" + shop.id, shop.logo);
        });
        routes.put("/pmall/shop/auction/page", this::shopAuctionPage);
        routes.put("/pmall/shop/product/page", this::shopProductPage);
        routes.put("/pmall/shop/order/comment/page", this::shopCommentPage);
        routes.put("/self/shop/promotion/page", this::promotionPage);
        Seed.shopCerts(this);
    }

    private Shop shopOfId(Call call) {
        Shop shop = shops.get((long) call.intParam("id", 0));
        if (shop == null) {
            throw new ApiError(404, "SHOP_NOT_FOUND", "店铺不存在");
        }
        return shop;
    }

    /** The shop's public auctions on now or to come (HomeAuctionItemBean), those on now first. */
    private Object shopAuctionPage(Call call) {
        Shop shop = shopOfId(call);
        List<Auction> found = new ArrayList<>();
        for (Auction a : auctions) {
            if (a.shopId == shop.id && ("A".equals(a.status) || "N".equals(a.status)) && "PUBLIC".equals(a.publicStatus)) {
                found.add(a);
            }
        }
        found.sort(Comparator.comparing((Auction a) -> "A".equals(a.status) ? 0 : 1).thenComparing(a -> a.start));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Auction a : found) {
            list.add(auctionItem(a, call.viewer()));
        }
        return page(call, list, 10);
    }

    /** The shop's library lots, as its warehouse's rows (ShopLotItemBean: in a session, sold or free). */
    private Object shopProductPage(Call call) {
        Shop shop = shopOfId(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Lot, Long> e : libraryLots.entrySet()) {
            if (e.getValue() == shop.id) {
                list.add(productRow(e.getKey()));
            }
        }
        return page(call, list, 20);
    }

    /** The buyers' reviews of the shop's finished orders (EvaluateInfoBean), latest first. */
    private Object shopCommentPage(Call call) {
        Shop shop = shopOfId(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.shopId != shop.id || !o.commented) {
                continue;
            }
            OrderTrack t = track(o);
            Member buyer = members.get(o.buyerId);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("nickname", buyer.nickname);
            b.put("avatar", buyer.avatar);
            Map<String, Object> m = new LinkedHashMap<>();
            lotAndShop(o, m);
            m.remove("shop");
            m.put("buyer", b);
            m.put("totalPoint", t.score);
            m.put("content", t.comment);
            m.put("createDate", time(t.commentDate));
            list.add(0, m);
        }
        return page(call, list, 10);
    }

    /** The member's certification: its shop's data once passed, else its last application (null for none). */
    private Map<String, Object> certOf(Member m) {
        Shop shop = shopOf(m);
        return shop != null ? shopInfo(shop) : shopCerts.get(m.id);
    }

    private Shop requireShop(Member m) {
        Shop shop = shopOf(m);
        if (shop == null) {
            throw new ApiError(400, "NO_SHOP", "您还没有店铺");
        }
        return shop;
    }

    /** A shop in ShopBaseInfoBean's shape: its certified data, its finished orders and the auctions' onlookers. */
    Map<String, Object> shopInfo(Shop shop) {
        Map<String, Object> info = new LinkedHashMap<>(shopCerts.getOrDefault(shop.ownerId, new HashMap<>()));
        Member owner = members.get(shop.ownerId);
        BigDecimal total = BigDecimal.ZERO;
        int count = 0, comments = 0, star = 0;
        for (Order o : orders) {
            if (o.shopId == shop.id && "F".equals(o.status)) {
                total = total.add(o.amount);
                count++;
                comments += o.commented ? 1 : 0;
            }
        }
        for (Auction a : auctions) {
            star += a.shopId == shop.id ? a.observerCount : 0;
        }
        int edits = shopEdits.getOrDefault(shop.id, 0);
        info.put("id", shop.id);
        info.put("name", shop.name);
        info.put("logo", shop.logo);
        info.put("phone", owner.phone);
        info.put("imUsername", "im" + owner.id);
        info.put("level", shop.level);
        info.put("star", star);
        info.put("authResult", "P");
        info.put("provisionAmount", owner.bidBond);
        info.put("totalOrderAmount", total);
        info.put("totalOrderCount", count);
        info.put("totalCommentCount", comments);
        info.put("totalEditCount", SHOP_EDITS_ALLOWED);
        info.put("editRemainCount", SHOP_EDITS_ALLOWED - edits);
        return info;
    }

    /** The seller centre's figures (ShopDetailInfoBean) of the token's member: its shop, or its application so far. */
    private Object shopCalcInfo(Call call) {
        Member m = call.member();
        Shop shop = shopOf(m);
        Map<String, Object> info;
        if (shop == null) {
            info = new LinkedHashMap<>(shopCerts.getOrDefault(m.id, new HashMap<>()));
            info.putIfAbsent("name", m.nickname);
            info.putIfAbsent("logo", m.avatar);
            info.put("totalOrderAmount", BigDecimal.ZERO);
            return info;
        }
        info = shopInfo(shop);
        int[] counts = new int[5];
        for (Order o : orders) {
            int at = o.shopId != shop.id ? -1 : "WPSR".indexOf(o.status);
            counts[at < 0 ? 4 : at]++;
        }
        info.put("waitPayOrderCount", counts[0]);
        info.put("waitSendOrderCount", counts[1]);
        info.put("waitReceiveOrderCount", counts[2]);
        info.put("orderReturnCount", counts[3]);
        int products = 0, auctionCount = 0, promoted = 0;
        for (Long owner : libraryLots.values()) {
            products += owner == shop.id ? 1 : 0;
        }
        for (Auction a : auctions) {
            auctionCount += a.shopId == shop.id ? 1 : 0;
        }
        for (Long promoter : promotedBy.values()) {
            promoted += promoter == shop.id ? 1 : 0;
        }
        info.put("productCount", products);
        info.put("auctionCount", auctionCount);
        info.put("promotionCount", promoted);
        return info;
    }

    /** A shop certification: logo, name and description are needed; it waits for review (W). */
    private Object applyCertShop(Call call) {
        Member m = call.member();
        Map<String, Object> cert = certOf(m);
        if (cert != null && !"F".equals(cert.get("authResult"))) {
            throw new ApiError(400, "SHOP_CERT_APPLIED", "P".equals(cert.get("authResult")) ? "已通过商家认证" : "商家认证审核中");
        }
        Map<String, Object> apply = new LinkedHashMap<>();
        apply.put("logo", call.required("logo", "请选择店铺头像"));
        apply.put("name", call.required("name", "请输入店铺名称"));
        apply.put("address", call.str("address"));
        apply.put("desc", call.required("desc", "请输入店铺描述"));
        apply.put("authResult", "W");
        shopCerts.put(m.id, apply);
        return null;
    }

    /** Edits the token's member's shop (logo, name, address, description) while edits remain. */
    private Object editShop(Call call) {
        Shop shop = requireShop(call.member());
        int edits = shopEdits.getOrDefault(shop.id, 0);
        if (edits >= SHOP_EDITS_ALLOWED) {
            throw new ApiError(400, "NO_EDITS_LEFT", "店铺信息修改次数已用完");
        }
        String name = call.required("name", "请输入店铺名称");
        String logo = call.required("logo", "请选择店铺头像");
        Map<String, Object> cert = shopCerts.computeIfAbsent(shop.ownerId, k -> new LinkedHashMap<>());
        cert.put("address", call.str("address"));
        cert.put("desc", call.str("desc"));
        shop.name = name;
        shop.logo = logo;
        shopEdits.put(shop.id, edits + 1);
        return null;
    }


    /** The members the token's member's shop brought in (PromotionAchieveUser), latest first. */
    private Object promotionPage(Call call) {
        Shop shop = shopOf(call.member());
        if (shop == null) {
            throw new ApiError(400, "mc_error_shop_not_found", "店铺不存在");
        }
        List<Long> found = new ArrayList<>();
        for (Map.Entry<Long, Long> e : promotedBy.entrySet()) {
            if (e.getValue() == shop.id) {
                found.add(e.getKey());
            }
        }
        found.sort(Comparator.comparing((Long id) -> promotedAt.get(id)).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Long id : found) {
            Member m = members.get(id);
            Map<String, Object> im = new LinkedHashMap<>();
            im.put("username", "im" + m.id);
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("id", m.id);
            u.put("createTime", time(promotedAt.get(id)));
            u.put("nickname", m.nickname);
            u.put("avatar", m.avatar);
            u.put("imUser", im);
            list.add(u);
        }
        return page(call, list, 10);
    }

    // ---- wallet (bid-bond and cash accounts, withdrawals, bills), pay password, delivery addresses ----

    private void walletRoutes() {
        routes.put("/self/bidBondAccount/info", c -> {
            Member m = c.member();
            BigDecimal usable = usableBidBond(m);
            Map<String, Object> bond = new LinkedHashMap<>();
            bond.put("totalAmount", m.bidBond);
            bond.put("canUseAmount", usable);
            bond.put("frozenAmount", m.bidBond.subtract(usable));
            return bond;
        });
        routes.put("/self/bidBondAccount/toCash", this::bidBondToCash);
        routes.put("/self/withdraw/applyInit", this::withdrawInit);
        routes.put("/self/withdraw/apply", this::withdraw);
        routes.put("/self/bill/page", c -> {
            List<Map<String, Object>> mine = new ArrayList<>(bills.getOrDefault(c.member().id, new ArrayList<>()));
            java.util.Collections.reverse(mine);
            return page(c, mine, 10);
        });
        routes.put("/self/payPassword/setInit", c -> {
            Member m = c.member();
            String[] holder = payHolders.get(m.id);
            if (m.payPassword == null || holder == null) {
                return null;
            }
            Map<String, Object> init = new LinkedHashMap<>();
            init.put("extend01", holder[0]);
            init.put("extend02", holder[1].replaceAll("(?<=.{3}).(?=.{4})", "*"));
            return init;
        });
        routes.put("/self/payPassword/set", this::setPayPassword);
        routes.put("/self/address/list", c -> addressList(c.member()));
        routes.put("/self/address/editInit", c -> address(c));
        routes.put("/self/address/add", c -> {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", nextAddressId++);
            List<Map<String, Object>> list = addressList(c.member());
            a.put("isDefault", list.isEmpty());
            list.add(fillAddress(a, c));
            return null;
        });
        routes.put("/self/address/edit", c -> {
            fillAddress(address(c), c);
            return null;
        });
        routes.put("/self/address/setDefault", c -> {
            Map<String, Object> chosen = address(c);
            for (Map<String, Object> a : addressList(c.member())) {
                a.put("isDefault", a == chosen);
            }
            return null;
        });
        routes.put("/self/address/delete", c -> {
            List<Map<String, Object>> list = addressList(c.member());
            Map<String, Object> gone = address(c);
            list.remove(gone);
            if (Boolean.TRUE.equals(gone.get("isDefault")) && !list.isEmpty()) {
                list.get(0).put("isDefault", true);
            }
            return null;
        });
        Seed.wallet(this);
    }

    /** Each member's bills (BillBriefInfoBean rows, oldest first), pay-password holder (name, ID number), addresses. */
    final Map<Long, List<Map<String, Object>>> bills = new HashMap<>();
    final Map<Long, String[]> payHolders = new HashMap<>();
    final Map<Long, List<Map<String, Object>>> addresses = new HashMap<>();
    long nextAddressId = 7001;

    void bill(Member m, String type, BigDecimal amount, String detail) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("detail", detail);
        b.put("executeDate", time(new Date()));
        b.put("amount", amount);
        b.put("voucherType", type);
        bills.computeIfAbsent(m.id, k -> new ArrayList<>()).add(b);
    }

    private static BigDecimal amount(Call call, String missing) {
        try {
            return new BigDecimal(call.required("amount", missing));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "BAD_AMOUNT", "金额不正确");
        }
    }

    private Object withdrawInit(Call call) {
        Member m = call.member();
        Map<String, Object> init = new LinkedHashMap<>();
        String[] holder = payHolders.get(m.id);
        init.put("payee", holder == null ? null : holder[0]);
        init.putAll(lastWithdrawals.getOrDefault(m.id, new LinkedHashMap<>()));
        Map<String, Object> cash = new LinkedHashMap<>();
        cash.put("totalAmount", m.cash);
        cash.put("canUseAmount", m.cash);
        cash.put("waitInAmount", BigDecimal.ZERO);
        cash.put("waitOutAmount", BigDecimal.ZERO);
        init.put("cashAccount", cash);
        return init;
    }

    /** The bank card each member last withdrew to (payee, mainBank, branchBank, account). */
    final Map<Long, Map<String, Object>> lastWithdrawals = new HashMap<>();

    /** A withdrawal to a bank card: real name, the SMS code sent to the member's phone and the pay password. */
    private Object withdraw(Call call) {
        Member m = call.member();
        if (!m.realNameCert) {
            throw new ApiError(400, "NO_REAL_NAME", "请先完成实名认证");
        }
        String code = call.required("smsCode", "请输入验证码");
        if (!code.equals(smsCodes.get(phoneKey(m.phone)))) {
            throw new ApiError(400, "BAD_SMS_CODE", "验证码错误");
        }
        checkPayPassword(m, call);
        BigDecimal amount = amount(call, "请输入提现金额");
        if (amount.signum() <= 0 || m.cash.compareTo(amount) < 0) {
            throw new ApiError(400, "CASH_NOT_ENOUGH", "可提现余额不足");
        }
        Map<String, Object> card = new LinkedHashMap<>();
        for (String[] f : new String[][]{{"payee", "请填写收款人"}, {"mainBank", "请填写开户银行"},
                {"branchBank", "请填写开户支行"}, {"account", "请填写银行卡号"}}) {
            card.put(f[0], call.required(f[0], f[1]));
        }
        smsCodes.remove(phoneKey(m.phone));
        m.cash = m.cash.subtract(amount);
        lastWithdrawals.put(m.id, card);
        bill(m, "P", amount, "提现至" + card.get("mainBank"));
        return null;
    }

    /** Sets the pay password (MD5) after the SMS code; the name and ID number must be the holder's once one is kept. */
    private Object setPayPassword(Call call) {
        Member m = call.member();
        String code = call.required("smsCode", "请输入验证码");
        if (!code.equals(smsCodes.get(phoneKey(m.phone)))) {
            throw new ApiError(400, "BAD_SMS_CODE", "验证码错误");
        }
        String name = call.required("extend01", "请填写真实姓名");
        String card = call.required("extend02", "请填写身份证号");
        String[] holder = payHolders.get(m.id);
        if (holder != null && (!holder[0].equals(name) || !holder[1].equalsIgnoreCase(card))) {
            throw new ApiError(400, "BAD_IDENTITY", "姓名或身份证号与实名信息不符");
        }
        m.payPassword = call.required("payPassword", "请输入支付密码");
        smsCodes.remove(phoneKey(m.phone));
        payHolders.put(m.id, new String[]{name, card});
        return null;
    }

    List<Map<String, Object>> addressList(Member m) {
        return addresses.computeIfAbsent(m.id, k -> new ArrayList<>());
    }

    private Map<String, Object> address(Call call) {
        long id = call.intParam("id", 0);
        for (Map<String, Object> a : addressList(call.member())) {
            if (((Number) a.get("id")).longValue() == id) {
                return a;
            }
        }
        throw new ApiError(404, "ADDRESS_NOT_FOUND", "地址不存在");
    }

    /** The fields of AddAddressActivity's form; the full address is joined from the region names and detail. */
    private static Map<String, Object> fillAddress(Map<String, Object> a, Call call) {
        String[][] fields = {{"receiverName", "请填写收货人"}, {"receiverPhone", "请填写手机号"},
                {"provinceCode", "请选择所在地区"}, {"provinceName", "请选择所在地区"}, {"cityCode", "请选择所在地区"},
                {"cityName", "请选择所在地区"}, {"districtCode", "请选择所在地区"}, {"districtName", "请选择所在地区"},
                {"detailAddress", "请填写详细地址"}};
        Map<String, Object> sent = new LinkedHashMap<>();
        for (String[] f : fields) {
            sent.put(f[0], call.required(f[0], f[1]));
        }
        a.putAll(sent);
        a.put("receiverAddress", sent.get("provinceName") + " " + sent.get("cityName") + " " + sent.get("districtName")
                + " " + sent.get("detailAddress"));
        return a;
    }

    /** Moves usable (not frozen) bid bond to the cash balance. */
    private Object bidBondToCash(Call call) {
        Member m = call.member();
        BigDecimal amount = amount(call, "请输入转出金额");
        if (amount.signum() <= 0 || usableBidBond(m).compareTo(amount) < 0) {
            throw new ApiError(400, "BAD_AMOUNT", "可用保证金不足");
        }
        m.bidBond = m.bidBond.subtract(amount);
        m.cash = m.cash.add(amount);
        bill(m, "R", amount, "保证金转入余额");
        return null;
    }

    // ---- a second shop, reviewed, its edits used up; a turned-down shop certification ----

    {
        Seed.reviewedShop(this);
        Seed.rejectedShopCert(this);
    }

    /** Stores a seed picture in the bucket under its object key, as an upload would. */
    void putObject(String key, byte[] data) {
        mOssObjects.put("/" + key, data);
    }

    // ---- the live room: entering, the stream's addresses, leaving ----

    /** What the live room of an auction keeps beside the auction: who is in it, their chosen identity, the push key. */
    static final class LiveRoom {
        final Set<Long> present = new HashSet<>();
        /** member id -> the identity (RegisterType name) the member entered with. */
        final Map<Long, String> regTypes = new HashMap<>();
        /** member id -> when the member last entered. */
        final Map<Long, Date> entered = new HashMap<>();
        final Set<Long> muted = new HashSet<>();
        /** When each bid of the room was made. */
        final Map<Bid, Date> bidTimes = new HashMap<>();
        /** The lot on the block, null before the first; it waits gapSeconds (status N), then runs lotSeconds (A). */
        Lot current;
        long startAt, endAt;
        int gapSeconds = 5, lotSeconds = 600;
        /** Counts every change of the current lot (start, bid, finish, price deleted) with its reason. */
        int bidVersion;
        String changeReason;
        String pushKey;
    }

    final Map<Long, LiveRoom> liveRooms = new HashMap<>();

    private void liveRoomRoutes() {
        routes.put("/auction/live/enter", this::enterLiveRoom);
        routes.put("/auction/live/pull", this::pullAddress);
        routes.put("/auction/live/exit", this::exitLiveRoom);
        routes.put("/auction/live/lot/change", this::currentLot);
        routes.put("/auction/live/lot/list", this::liveLotList);
        routes.put("/auction/live/lot/detail", this::liveLotDetail);
        routes.put("/auction/live/lot/price/refresh", this::refreshLot);
        routes.put("/auction/live/lot/price/bid", this::bidLot);
        routes.put("/auction/live/lot/price/list", this::lotBids);
        routes.put("/auction/live/lot/price/delete", this::deleteTopBid);
        routes.put("/auction/live/push", this::pushAddress);
        routes.put("/auction/live/stop", this::stopLive);
        routes.put("/auction/live/member/list", this::liveMembers);
        routes.put("/auction/live/member/mute", c -> mute(c, true));
        routes.put("/auction/live/member/unMute", c -> mute(c, false));
        routes.put("/auction/live/member/mute_230", this::muteByImAccount);
    }

    /** The auction's room, its current lot brought up to the clock: N until it starts, A until its time is up, then F. */
    LiveRoom liveRoom(Auction a) {
        LiveRoom room = liveRooms.computeIfAbsent(a.id, id -> new LiveRoom());
        if (room.current == null && !a.lots.isEmpty()) {
            Lot first = a.lots.get(0);
            for (Lot lot : a.lots) {
                first = "F".equals(first.status) && !"F".equals(lot.status) ? lot : first;
            }
            putOnBlock(room, first, "A".equals(first.status) ? 0 : room.gapSeconds);
        }
        long now = System.currentTimeMillis();
        Lot lot = room.current;
        if (lot != null && "N".equals(lot.status) && now >= room.startAt) {
            lot.status = "A";
            changed(room, "AU");
        }
        if (lot != null && "A".equals(lot.status) && now >= room.endAt) {
            lot.status = "F";
            changed(room, "FN");
        }
        return room;
    }

    private void putOnBlock(LiveRoom room, Lot lot, int gapSeconds) {
        room.current = lot;
        room.startAt = System.currentTimeMillis() + gapSeconds * 1000L;
        room.endAt = room.startAt + room.lotSeconds * 1000L;
        lot.status = gapSeconds > 0 ? "N" : "A";
        changed(room, gapSeconds > 0 ? null : "AU");
    }

    private static void changed(LiveRoom room, String reason) {
        room.bidVersion++;
        room.changeReason = reason;
    }

    /** The part of the live room's calls that needs the auction's host (or one of its managers with staff). */
    private Member host(Call call, Auction a, boolean staff) {
        Member m = call.member();
        if (!isHost(a, m) && !(staff && a.managers.contains(m.id))) {
            throw new ApiError(403, "NOT_HOST", "只有主播可以操作");
        }
        return m;
    }

    private Lot lotOfParam(Auction a, Call call, String name) {
        long id = call.intParam(name, 0);
        for (Lot lot : a == null ? allLots() : a.lots) {
            if (lot.id == id) {
                return lot;
            }
        }
        throw new ApiError(400, "LOT_NOT_FOUND", "拍品不存在");
    }

    private List<Lot> allLots() {
        List<Lot> all = new ArrayList<>();
        for (Auction a : auctions) {
            all.addAll(a.lots);
        }
        return all;
    }

    /** A lot's bid step: fixed by its begin price (lotBidStep) while it is on the block. */
    private static BigDecimal liveStep(Lot lot) {
        return lotBidStep(lot.beginPrice);
    }

    /** Seconds left in the lot's current phase: to its start while N, to its end while A, 0 once finished. */
    private static long remain(LiveRoom room, Lot lot) {
        long to = "N".equals(lot.status) ? room.startAt : "A".equals(lot.status) ? room.endAt : 0;
        return room.current == lot ? Math.max(0, (to - System.currentTimeMillis() + 999) / 1000) : 0;
    }

    private Bid topBid(Lot lot) {
        Bid top = null;
        for (Bid b : lot.bids) {
            top = top == null || b.price.compareTo(top.price) > 0 ? b : top;
        }
        return top;
    }

    /** The auction's host: the owner of its shop. */
    private boolean isHost(Auction a, Member m) {
        Shop shop = shops.get(a.shopId);
        return shop != null && shop.ownerId == m.id;
    }

    /** The chat room of an auction's live room (the NIM chat room the app enters). */
    static String chatRoomNo(Auction a) {
        return "live" + a.id;
    }

    /** The name a member bids under in the room: the anonymous number (with regType ANONYMOUS) or the nickname. */
    private String bidName(Auction a, Member m) {
        Registration r = registrationOf(a, m);
        boolean anonymous = "ANONYMOUS".equals(liveRoom(a).regTypes.get(m.id)) && r != null && r.bidNo != null;
        return anonymous ? r.bidNo : m.nickname;
    }

    /**
     * BaseLiveAuctionInfoBean: the same entry rules as preEnter; the member is counted in the room under the identity
     * asked for (an anonymous number only when one was drawn), with the registration (RegisterAuctionResultBean).
     */
    private Object enterLiveRoom(Call call) {
        preEnterLive(call);
        Member m = call.member();
        Auction a = auctionOfId(call);
        LiveRoom room = liveRoom(a);
        Registration r = registrationOf(a, m);
        room.present.add(m.id);
        room.entered.put(m.id, new Date());
        room.regTypes.put(m.id, "ANONYMOUS".equals(call.str("regType")) && r != null && r.bidNo != null ? "ANONYMOUS" : "NICKNAME");
        Map<String, Object> reg = new LinkedHashMap<>();
        reg.put("auctionId", a.id);
        reg.put("auctionBidBondAmount", a.bidBondAmount);
        reg.put("bidBondCanUseAmount", usableBidBond(m));
        reg.put("cashCanUseAmount", m.cash);
        reg.put("actualPaidAmount", r != null ? r.bond : BigDecimal.ZERO);
        reg.put("isRegistered", r != null);
        reg.put("canEnter", true);
        reg.put("regType", room.regTypes.get(m.id));
        reg.put("bidName", bidName(a, m));
        reg.put("avatar", m.avatar);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", a.id);
        info.put("chatRoomNo", chatRoomNo(a));
        info.put("startCountDownDuration", 10);
        info.put("isAnchor", isHost(a, m));
        info.put("isManager", isHost(a, m) || a.managers.contains(m.id));
        info.put("isShopOwner", isHost(a, m));
        info.put("lotCount", a.lots.size());
        info.put("auctionReg", reg);
        return info;
    }

    /** The address to play the room's stream from, while the host is live. */
    private Object pullAddress(Call call) {
        call.member();
        Auction a = auctionOfId(call);
        if (!a.living) {
            throw new ApiError(400, "LIVE_NOT_STARTED", "直播尚未开始");
        }
        return "rtmp://live.vendor.example/auction/" + a.id;
    }

    private Object exitLiveRoom(Call call) {
        Member m = call.member();
        liveRoom(auctionOfId(call)).present.remove(m.id);
        return null;
    }

    // ---- the live room: the lot on the block, bids, the host's stream and the room's members ----

    /**
     * LotSwitchLiveAuctionBean of the lot on the block (the id is the auction's). A finished lot whose time is over
     * gives way to the next one here; after the last, the auction is over (the code the room stops its loop on).
     */
    private Object currentLot(Call call) {
        call.member();
        Auction a = auctionOfId(call);
        LiveRoom room = liveRoom(a);
        if (room.current != null && "F".equals(room.current.status)) {
            int next = a.lots.indexOf(room.current) + 1;
            if (next >= a.lots.size()) {
                a.status = "F";
                a.living = false;
                a.end = a.end == null ? new Date() : a.end;
                throw new ApiError(400, "auc_error_auction_finished", "拍卖会已结束");
            }
            putOnBlock(room, a.lots.get(next), room.gapSeconds);
        }
        if (room.current == null) {
            throw new ApiError(400, "NO_LOT", "拍场暂无拍品");
        }
        Lot lot = room.current;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", lot.id);
        m.put("name", lot.name);
        m.put("images", lot.images);
        m.put("priority", a.lots.indexOf(lot) + 1);
        m.put("beginPrice", lot.beginPrice);
        m.put("bidStep", liveStep(lot));
        m.put("marketPrice", BigDecimal.ZERO);
        m.put("bidBondAmount", a.bidBondAmount);
        return m;
    }

    /** The auction's lots for the room's lot strip (LotItemInLiveAuctionBean). */
    private Object liveLotList(Call call) {
        Auction a = auctionOfId(call);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Lot lot : a.lots) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("id", lot.id);
            l.put("images", lot.images);
            l.put("priority", a.lots.indexOf(lot) + 1);
            rows.add(l);
        }
        return rows;
    }

    /** LotDetailLiveAuctionBean: the lot's prices and its time left as the room's clock has it. */
    private Object liveLotDetail(Call call) {
        Lot lot = lotOfParam(null, call, "id");
        Auction a = auctionOfLot(lot);
        LiveRoom room = liveRoom(a);
        BigDecimal top = highestBid(lot);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", lot.id);
        m.put("name", lot.name);
        m.put("auctionId", a.id);
        m.put("status", lot.status);
        m.put("marketPrice", BigDecimal.ZERO);
        m.put("bidStep", liveStep(lot));
        m.put("desc", lot.name);
        m.put("currentPrice", lotCurrentPrice(lot));
        m.put("remainSecond", remain(room, lot));
        m.put("images", lot.images);
        m.put("beginPrice", lot.beginPrice);
        m.put("hammerPrice", "F".equals(lot.status) ? top : null);
        m.put("isLeave", "F".equals(lot.status) && top == null);
        return m;
    }

    /** LiveAuctionRefreshDataBean: the lot's state, its top bidder, the room's count and whether the host is live. */
    private Object refreshLot(Call call) {
        call.member();
        Auction a = auctionOf(call.intParam("auctionId", 0));
        LiveRoom room = liveRoom(a);
        Lot lot = lotOfParam(a, call, "lotId");
        Bid top = topBid(lot);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", lot.id);
        m.put("status", lot.status);
        m.put("remainSeconds", remain(room, lot));
        m.put("bidVersion", room.bidVersion);
        m.put("changeReason", lot == room.current ? room.changeReason : "FN");
        m.put("memberCount", room.present.size());
        m.put("isLeave", "F".equals(lot.status) && top == null);
        m.put("isLast", a.lots.indexOf(lot) == a.lots.size() - 1);
        m.put("isLiving", a.living);
        m.put("isLiveStart", a.living);
        if (top != null) {
            Member bidder = members.get(top.memberId);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("memberId", bidder.id);
            b.put("lotId", lot.id);
            b.put("auctionId", a.id);
            b.put("bidName", bidName(a, bidder));
            b.put("avatar", bidder.avatar);
            b.put("bidPrice", top.price);
            b.put("bidTime", time(room.bidTimes.get(top)));
            b.put("isAnonymous", !bidName(a, bidder).equals(bidder.nickname));
            b.put("isProxy", false);
            m.put("maxBidder", b);
        }
        return m;
    }

    /** A registered bidder bids on the lot on the block: at least its begin price, then the top bid plus a step. */
    private Object bidLot(Call call) {
        Member m = call.member();
        Auction a = auctionOf(call.intParam("auctionId", 0));
        LiveRoom room = liveRoom(a);
        Lot lot = lotOfParam(a, call, "lotId");
        if (isHost(a, m)) {
            throw new ApiError(400, "HOST_CANNOT_BID", "主播不能出价");
        }
        if (registrationOf(a, m) == null) {
            throw new ApiError(400, "NOT_REGISTERED", "请先缴纳保证金报名");
        }
        if (lot != room.current || !"A".equals(lot.status)) {
            throw new ApiError(400, "LOT_NOT_ON_SALE", "该拍品不在竞拍中");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(call.required("bidPrice", "请输入出价"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "BAD_PRICE", "出价格式不正确");
        }
        BigDecimal top = highestBid(lot);
        BigDecimal least = top == null ? lot.beginPrice : top.add(liveStep(lot));
        if (price.compareTo(least) < 0) {
            throw new ApiError(400, "PRICE_TOO_LOW", "出价不能低于¥" + least.toPlainString());
        }
        Bid bid = new Bid();
        bid.memberId = m.id;
        bid.price = price;
        lot.bids.add(bid);
        room.bidTimes.put(bid, new Date());
        changed(room, "BL");
        return null;
    }

    /** The lot's bids, highest first (LotPriceBidItemBean). */
    private Object lotBids(Call call) {
        call.member();
        Lot lot = lotOfParam(null, call, "id");
        Auction a = auctionOfLot(lot);
        LiveRoom room = liveRoom(a);
        List<Bid> bids = new ArrayList<>(lot.bids);
        bids.sort((x, y) -> y.price.compareTo(x.price));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Bid b : bids) {
            Member bidder = members.get(b.memberId);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("bidName", bidName(a, bidder));
            r.put("avatar", bidder.avatar);
            r.put("bidPrice", b.price);
            r.put("bidTime", time(room.bidTimes.get(b)));
            rows.add(r);
        }
        return rows;
    }

    /** The host (or a manager) takes back the lot's top bid, the one shown to them; the price falls back. */
    private Object deleteTopBid(Call call) {
        Auction a = auctionOf(call.intParam("auctionId", 0));
        host(call, a, true);
        LiveRoom room = liveRoom(a);
        Lot lot = lotOfParam(a, call, "lotId");
        Bid top = topBid(lot);
        if (top == null || top.price.compareTo(new BigDecimal(call.required("bidPrice", "缺少出价"))) != 0) {
            throw new ApiError(400, "PRICE_CHANGED", "最高价已变化，请刷新后再试");
        }
        if (!"A".equals(lot.status)) {
            throw new ApiError(400, "LOT_NOT_ON_SALE", "该拍品不在竞拍中");
        }
        lot.bids.remove(top);
        changed(room, "DL");
        return null;
    }

    /** The host's push address; the room is live from now on. */
    private Object pushAddress(Call call) {
        Auction a = auctionOfId(call);
        host(call, a, false);
        if ("F".equals(a.status)) {
            throw new ApiError(400, "AUCTION_FINISHED", "拍卖已结束");
        }
        LiveRoom room = liveRoom(a);
        room.pushKey = room.pushKey == null ? randomHex(mRandom).substring(0, 16) : room.pushKey;
        a.living = true;
        return "rtmp://push.vendor.example/auction/" + a.id + "?key=" + room.pushKey;
    }

    private Object stopLive(Call call) {
        Auction a = auctionOfId(call);
        host(call, a, false);
        a.living = false;
        return null;
    }

    /**
     * MemberInLiveAuctionBean of everyone in the room, grouped by code (the index letter of the nickname: A-Z, or
     * "#"); only the host and managers see it, and can mute anyone but the host and managers.
     */
    private Object liveMembers(Call call) {
        Auction a = auctionOfId(call);
        host(call, a, true);
        LiveRoom room = liveRoom(a);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Long id : room.present) {
            Member p = members.get(id);
            boolean staff = isHost(a, p) || a.managers.contains(p.id);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", p.id);
            r.put("nickname", p.nickname);
            r.put("bidName", bidName(a, p));
            r.put("regType", room.regTypes.get(p.id));
            r.put("avatar", p.avatar);
            r.put("lastEnterTime", time(room.entered.get(p.id)));
            r.put("code", indexLetter(p.nickname));
            r.put("isAnchor", isHost(a, p));
            r.put("isManager", a.managers.contains(p.id));
            r.put("isBidder", registrationOf(a, p) != null);
            r.put("isMute", room.muted.contains(p.id));
            r.put("canMute", !staff);
            rows.add(r);
        }
        java.text.Collator chinese = java.text.Collator.getInstance(java.util.Locale.CHINA);
        rows.sort(Comparator.comparing((Map<String, Object> r) -> "#".equals(r.get("code")) ? "[" : (String) r.get("code"))
                .thenComparing(r -> (String) r.get("nickname"), chinese));
        return rows;
    }

    /**
     * The first letter of a name: a Latin letter as it is; a common Chinese character by its pinyin, read from where it
     * stands in GB2312's first level (ordered by pinyin, each letter starting at the position listed); else "#".
     */
    static String indexLetter(String name) {
        char c = name == null || name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        byte[] gb = String.valueOf(c).getBytes(java.nio.charset.Charset.forName("GB2312"));
        int pos = gb.length == 2 ? ((gb[0] & 0xff) - 160) * 100 + (gb[1] & 0xff) - 160 : 0;
        int[] starts = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027,
                4086, 4390, 4558, 4684, 4925, 5249, 5590};
        String letter = "#";
        for (int i = 0; i + 1 < starts.length; i++) {
            letter = pos >= starts[i] && pos < starts[i + 1] ? "ABCDEFGHJKLMNOPQRSTWXYZ".substring(i, i + 1) : letter;
        }
        return letter;
    }

    private Object mute(Call call, boolean mute) {
        Auction a = auctionOf(call.intParam("auctionId", 0));
        host(call, a, true);
        return muteMember(a, members.get((long) call.intParam("memberId", 0)), mute);
    }

    /** Mutes the sender of a chat message, by the chat (IM) account the message came from ("im" + member id). */
    private Object muteByImAccount(Call call) {
        Auction a = auctionOf(call.intParam("auctionId", 0));
        host(call, a, true);
        String account = call.required("imUsername", "缺少用户");
        Member target = null;
        for (Member m : members.values()) {
            target = account.equals("im" + m.id) ? m : target;
        }
        return muteMember(a, target, true);
    }

    private Object muteMember(Auction a, Member target, boolean mute) {
        if (target == null) {
            throw new ApiError(400, "MEMBER_NOT_FOUND", "用户不存在");
        }
        if (isHost(a, target) || a.managers.contains(target.id)) {
            throw new ApiError(400, "CANNOT_MUTE", "不能禁言主播或管理员");
        }
        if (mute) {
            liveRoom(a).muted.add(target.id);
        } else {
            liveRoom(a).muted.remove(target.id);
        }
        // Told to the IM server, as the real backend does: the NIM stand-in (in this JVM) reads it on a send to the room.
        System.setProperty("nim.chatroom.muted." + chatRoomNo(a) + ".im" + target.id, String.valueOf(mute));
        return null;
    }

    // ---- the seller's warehouse (products) and auction sessions: drafts, publishing, on shelf, history ----
    // A warehouse product is a Lot in libraryLots; putting it in a session makes a new Lot of that session from it
    // (lotProducts maps the session lot back). A product is sold once its latest session lot went with a bid.

    /** What the product form holds beyond Lot: description, category, bid step and market price. */
    static final class ProductForm {
        String desc, typeCode, typeName;
        BigDecimal bidStep = BigDecimal.ZERO, marketPrice = BigDecimal.ZERO;
    }

    /** What the session form holds beyond Auction: description and its durations in seconds. */
    static final class SessionForm {
        String desc;
        long perLotDuration, preBidDuration, perBidDelayDuration;
    }

    static final String[][] LOT_CATEGORIES = {{"CI", "瓷器"}, {"YU", "玉器"}, {"SH", "书画"}, {"TO", "铜器"}, {"ZX", "杂项"}};
    final Map<Long, ProductForm> productForms = new HashMap<>();
    final Map<Long, SessionForm> sessionForms = new HashMap<>();
    final Map<Long, Long> lotProducts = new HashMap<>();
    long nextProductId = 11500, nextSessionLotId = 11600, nextSessionId = 11800;

    {
        routes.put("/pmall/product/category/list", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] t : LOT_CATEGORIES) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code", t[0]);
                m.put("name", t[1]);
                list.add(m);
            }
            return list;
        });
        routes.put("/self/shop/product/unSold/page", c -> productPage(c, false));
        routes.put("/self/shop/product/sold/page", c -> productPage(c, true));
        routes.put("/self/shop/product/addInit", c -> c.str("id") == null ? null : productForm(product(c), 0));
        routes.put("/self/shop/product/editInit", c -> productForm(product(c), product(c).id));
        routes.put("/self/shop/product/add", c -> {
            Lot p = new Lot();
            p.id = nextProductId++;
            fillProduct(p, c);
            libraryLots.put(p, requireShop(c.member()).id);
            return p.id;
        });
        routes.put("/self/shop/product/edit", c -> {
            // A product in a draft session may be edited, and its lot there with it; not once it is published.
            Lot p = product(c);
            Lot lot = sessionLot(p);
            if (lot != null && "WNA".contains(auctionOfLot(lot).status)) {
                throw new ApiError(400, "PRODUCT_IN_AUCTION", "拍品已在拍场中，不能修改");
            }
            fillProduct(p, c);
            if (lot != null && "D".equals(auctionOfLot(lot).status)) {
                lot.name = p.name;
                lot.images = p.images;
                lot.beginPrice = p.beginPrice;
            }
            return null;
        });
        routes.put("/self/shop/product/delete", c -> {
            Lot p = product(c);
            Lot lot = sessionLot(p);
            if (lot != null && !"F".equals(auctionOfLot(lot).status)) {
                throw new ApiError(400, "PRODUCT_IN_AUCTION", "拍品已在拍场中，不能删除");
            }
            libraryLots.remove(p);
            return null;
        });
        routes.put("/self/shop/product/detail", this::productPreview);
        routes.put("/self/shop/auction/display/page", c -> sessionPage(c, "NA"));
        routes.put("/self/shop/auction/draft/page", c -> sessionPage(c, "DW"));
        routes.put("/self/shop/auction/history/page", c -> sessionPage(c, "F"));
        routes.put("/self/shop/auction/addInit", c -> sessionForm(session(c, "F"), 0));
        routes.put("/self/shop/auction/editInit", c -> c.intParam("id", 0) == 0 ? sessionForm(null, 0)
                : sessionForm(session(c, "D"), c.intParam("id", 0)));
        routes.put("/self/shop/auction/product/canImport", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Lot p : products(requireShop(c.member()))) {
                if (productRow(p) != null && !(Boolean) productRow(p).get("inAuction")) {
                    rows.add(productRow(p));
                }
            }
            return page(c, rows, 20);
        });
        routes.put("/self/shop/auction/add", c -> {
            Auction a = new Auction();
            a.id = nextSessionId++;
            a.shopId = requireShop(c.member()).id;
            a.status = "D";
            a.publicStatus = "PRIVATE";
            fillSession(a, c);
            auctions.add(a);
            return a.id;
        });
        routes.put("/self/shop/auction/edit", c -> fillSession(session(c, "D"), c));
        routes.put("/self/shop/auction/publish", c -> {
            Auction a = session(c, "D");
            if (a.start == null || a.start.getTime() < System.currentTimeMillis()) {
                throw new ApiError(400, "BAD_START", "起拍时间必须大于当前时间");
            }
            a.status = "N";
            a.publicStatus = "PRIVATE";
            return null;
        });
        routes.put("/self/shop/auction/delete", c -> auctions.remove(session(c, "D")) ? "删除成功" : null);
        routes.put("/self/shop/auction/stop", c -> {
            Auction a = session(c, "NA");
            for (Lot lot : a.lots) {
                if (!lot.bids.isEmpty()) {
                    throw new ApiError(400, "AUCTION_HAS_BIDS", "拍场已有出价，不能终止");
                }
            }
            a.status = "F";
            a.publicStatus = "PRIVATE";
            a.living = false;
            a.end = new Date();
            for (Lot lot : a.lots) {
                lot.status = "F";
            }
            return null;
        });
        routes.put("/self/shop/auction/publicApply", c -> {
            Auction a = session(c, "NA");
            if (!"PRIVATE".equals(a.publicStatus)) {
                throw new ApiError(400, "ALREADY_APPLIED", "已申请首页展示");
            }
            a.publicStatus = "PUBLIC_APPLY";
            return null;
        });
        routes.put("/self/shop/auction/detail", c -> {
            Map<String, Object> m = auctionItem(session(c, "DWNAF"), c.member());
            m.put("shop", shopBrief(session(c, "DWNAF").shopId));
            return m;
        });
        routes.put("/self/shop/auction/lot/page", c -> {
            session(c, "DWNAF");
            return auctionLotPage(c);
        });
        Seed.warehouse(this, System.currentTimeMillis());
    }

    /** The token's member's product of the id sent. */
    private Lot product(Call call) {
        long id = call.intParam("id", 0);
        for (Lot p : products(requireShop(call.member()))) {
            if (p.id == id) {
                return p;
            }
        }
        throw new ApiError(400, "PRODUCT_NOT_FOUND", "拍品不存在");
    }

    private List<Lot> products(Shop shop) {
        List<Lot> list = new ArrayList<>();
        for (Map.Entry<Lot, Long> e : libraryLots.entrySet()) {
            if (e.getValue() == shop.id) {
                list.add(e.getKey());
            }
        }
        return list;
    }

    /** The product's latest session lot, or null for one never put in a session. */
    private Lot sessionLot(Lot product) {
        Lot latest = null;
        for (Auction a : auctions) {
            for (Lot lot : a.lots) {
                if (Long.valueOf(product.id).equals(lotProducts.get(lot.id)) && (latest == null || lot.id > latest.id)) {
                    latest = lot;
                }
            }
        }
        return latest;
    }

    /** A product as ShopLotItemBean: in a session not over yet (inAuction, with its lot), sold, or free. */
    private Map<String, Object> productRow(Lot p) {
        ProductForm f = productForms.computeIfAbsent(p.id, k -> new ProductForm());
        Lot lot = sessionLot(p);
        Auction a = lot == null ? null : auctionOfLot(lot);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("name", p.name);
        m.put("images", p.images);
        m.put("beginPrice", p.beginPrice);
        m.put("bidStep", f.bidStep);
        m.put("marketPrice", f.marketPrice);
        m.put("inAuction", a != null && !"F".equals(a.status));
        m.put("leave", a != null && "F".equals(a.status) && highestBid(lot) == null);
        if (lot != null) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("id", lot.id);
            l.put("status", "DW".contains(a.status) ? a.status : lot.status);
            l.put("hammerPrice", highestBid(lot));
            m.put("lot", l);
        }
        return m;
    }

    /** The shop's products not sold (the warehouse), or sold, the latest first. */
    private Object productPage(Call call, boolean sold) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Lot p : products(requireShop(call.member()))) {
            Lot lot = sessionLot(p);
            boolean isSold = lot != null && "F".equals(auctionOfLot(lot).status) && highestBid(lot) != null;
            if (isSold == sold) {
                rows.add(0, productRow(p));
            }
        }
        return page(call, rows, 10);
    }

    /** A product in ShopLotBean's shape; id 0 makes it a copy for a new product. */
    private Map<String, Object> productForm(Lot p, long id) {
        Map<String, Object> m = productRow(p);
        ProductForm f = productForms.get(p.id);
        m.put("id", id);
        m.put("desc", f.desc);
        m.put("typeCode", f.typeCode);
        m.put("typeName", f.typeName);
        return m;
    }

    private void fillProduct(Lot p, Call c) {
        ProductForm f = productForms.computeIfAbsent(p.id, k -> new ProductForm());
        String typeCode = c.required("typeCode", "请选择拍品类别");
        for (String[] t : LOT_CATEGORIES) {
            f.typeName = t[0].equals(typeCode) ? t[1] : f.typeName;
        }
        BigDecimal bidStep = decimal(c, "bidStep");
        if (bidStep.signum() <= 0) {
            throw new ApiError(400, "BAD_BID_STEP", "请输入加价幅度");
        }
        p.name = c.required("name", "请输入拍品名称");
        p.images = c.required("images", "请添加拍品图片");
        p.beginPrice = decimal(c, "beginPrice");
        p.status = "D";
        f.desc = c.required("desc", "请输入拍品描述");
        f.typeCode = typeCode;
        f.bidStep = bidStep;
        f.marketPrice = c.str("marketPrice") == null ? BigDecimal.ZERO : decimal(c, "marketPrice");
    }

    private static BigDecimal decimal(Call c, String name) {
        try {
            return new BigDecimal(c.required(name, "请输入" + name)).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "BAD_REQUEST", "参数格式错误: " + name);
        }
    }

    /** ShopLotPreviewlBean of a product (or of a session lot, shown as its product) with its shop. */
    private Object productPreview(Call call) {
        long id = call.intParam("id", 0);
        Shop shop = requireShop(call.member());
        Lot p = null;
        for (Lot x : products(shop)) {
            p = x.id == id || Long.valueOf(x.id).equals(lotProducts.get(id)) ? x : p;
        }
        if (p == null) {
            throw new ApiError(400, "PRODUCT_NOT_FOUND", "拍品不存在");
        }
        Map<String, Object> m = productForm(p, p.id);
        Lot lot = sessionLot(p);
        m.put("priority", lot == null ? 0 : auctionOfLot(lot).lots.indexOf(lot) + 1);
        m.put("shop", shopInfo(shop));
        return m;
    }

    /** The token's member's session of the id sent, in one of the statuses given. */
    private Auction session(Call call, String statuses) {
        Shop shop = requireShop(call.member());
        Auction a = auctionOfId(call);
        if (a.shopId != shop.id) {
            throw new ApiError(400, "AUCTION_NOT_FOUND", "拍场不存在");
        }
        if (!statuses.contains(a.status)) {
            throw new ApiError(400, "BAD_AUCTION_STATUS", "当前拍场状态不能进行此操作");
        }
        return a;
    }

    /** The shop's sessions in the statuses given (HomeAuctionItemBean), the latest first. */
    private Object sessionPage(Call call, String statuses) {
        Shop shop = requireShop(call.member());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Auction a : auctions) {
            if (a.shopId == shop.id && statuses.contains(a.status)) {
                rows.add(0, auctionItem(a, call.member()));
            }
        }
        return page(call, rows, 10);
    }

    /** A session in AddAuctionPreviewBean's shape (none: an empty form); its lots as the products they came from. */
    private Map<String, Object> sessionForm(Auction a, long id) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Map<String, Object>> lots = new ArrayList<>();
        m.put("id", id);
        m.put("lotList", lots);
        if (a == null) {
            return m;
        }
        SessionForm f = sessionForms.computeIfAbsent(a.id, k -> new SessionForm());
        for (Lot lot : a.lots) {
            for (Lot p : products(shops.get(a.shopId))) {
                if (Long.valueOf(p.id).equals(lotProducts.get(lot.id))
                        && (id != 0 || sessionLot(p) == lot && highestBid(lot) == null)) {
                    lots.add(productRow(p));
                }
            }
        }
        m.put("name", a.name);
        m.put("desc", f.desc);
        m.put("icon", a.icon);
        m.put("actualStartTime", id == 0 ? null : time(a.start));
        m.put("bidBondAmount", a.bidBondAmount);
        m.put("perLotDuration", f.perLotDuration);
        m.put("preBidDuration", f.preBidDuration);
        m.put("perBidDelayDuration", f.perBidDelayDuration);
        return m;
    }

    /** The session form's fields; its lots are made anew from the products listed (free ones or its own). */
    private Object fillSession(Auction a, Call c) {
        Shop shop = shops.get(a.shopId);
        List<Lot> picked = new ArrayList<>();
        for (String id : c.required("productIdList", "请添加拍场拍品").split(",")) {
            Lot p = null;
            for (Lot x : products(shop)) {
                p = String.valueOf(x.id).equals(id.trim()) ? x : p;
            }
            Lot last = p == null ? null : sessionLot(p);
            if (p == null || last != null && auctionOfLot(last) != a && !"F".equals(auctionOfLot(last).status)
                    || last != null && highestBid(last) != null) {
                throw new ApiError(400, "PRODUCT_NOT_AVAILABLE", "拍品不可加入拍场: " + id);
            }
            picked.add(p);
        }
        try {
            a.start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(c.required("actualStartTime", "请选择开拍时间"));
        } catch (java.text.ParseException e) {
            throw new ApiError(400, "BAD_REQUEST", "开拍时间格式错误");
        }
        SessionForm f = sessionForms.computeIfAbsent(a.id, k -> new SessionForm());
        a.name = c.required("name", "请输入拍场名称");
        a.icon = c.required("icon", "请选择拍场封面");
        a.bidBondAmount = decimal(c, "bidBondAmount");
        f.desc = c.required("desc", "请输入拍场描述");
        f.perLotDuration = c.intParam("perLotDuration", 180);
        f.preBidDuration = c.intParam("preBidDuration", 45);
        f.perBidDelayDuration = c.intParam("perBidDelayDuration", 30);
        a.lots.clear();
        for (Lot p : picked) {
            Lot lot = new Lot();
            lot.id = nextSessionLotId++;
            lot.name = p.name;
            lot.images = p.images;
            lot.beginPrice = p.beginPrice;
            lotProducts.put(lot.id, p.id);
            a.lots.add(lot);
        }
        return null;
    }
}
