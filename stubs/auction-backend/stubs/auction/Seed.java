// Seed data of the auction backend stand-in (AuctionBackend): a few members (phone/password), a shop, auctions with
// lots and bids, banners, orders and the app versions. Times are relative to the server's start.
package stubs.auction;

import java.math.BigDecimal;
import java.util.Date;

import stubs.common.BackendSupport;

final class Seed {
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    private Seed() {
    }

    static void fill(AuctionBackend b, long now) {
        AuctionBackend.Member buyer = member(b, 1, "13800000001", "123456", "藏友小王", "10000001", true, "1280.50", "500.00");
        buyer.payPassword = BackendSupport.md5("135790");
        AuctionBackend.Member seller = member(b, 2, "13800000002", "123456", "雅集阁主", "10000002", true, "0", "0");
        AuctionBackend.Member newcomer = member(b, 3, "13800000003", "abc12345", "新藏友", null, false, "0", "0");
        // A real-name application sent before and turned down: it can be corrected and sent again.
        newcomer.realNameApply = new java.util.LinkedHashMap<>();
        newcomer.realNameApply.put("realName", "李新");
        newcomer.realNameApply.put("cardCode", "CT_01");
        newcomer.realNameApply.put("cardName", "身份证");
        newcomer.realNameApply.put("cardNo", "11010119900101123X");
        newcomer.realNameApply.put("certFiles", "cert/3/front.jpg,cert/3/back.jpg");
        newcomer.realNameApply.put("authResult", "F");
        newcomer.realNameApply.put("rejectReason", "证件照片不清晰");

        AuctionBackend.Shop shop = new AuctionBackend.Shop();
        shop.id = 1;
        shop.ownerId = seller.id;
        shop.name = "雅集阁";
        shop.logo = "shop/1/logo.jpg";
        shop.level = 3;
        b.shops.put(shop.id, shop);

        AuctionBackend.Auction a = auction(b, 101, "明清瓷器专场", "A", now - 30 * MINUTE, 0, "200", 128);
        a.living = true;
        a.managers.add(buyer.id);
        lot(a, 1001, "清乾隆 青花缠枝莲纹碗", "A", "800", 3, "900", buyer.id, "1000");
        lot(a, 1002, "明 白釉小杯", "N", "300");
        lot(a, 1003, "清 粉彩花鸟盘", "N", "500");

        a = auction(b, 102, "和田玉精品夜场", "N", now + DAY, 0, "0", 36);
        lot(a, 1004, "和田玉籽料平安扣", "N", "1200");
        lot(a, 1005, "和田玉山水牌", "N", "2600");

        a = auction(b, 103, "书画小品专场", "F", now - 3 * DAY, 2 * HOUR, "100", 342);
        lot(a, 1006, "近代 山水小品", "F", "600", 3, "700", buyer.id, "800");
        lot(a, 1007, "近代 花鸟扇面", "F", "400", buyer.id, "450");
        lot(a, 1008, "书法对联", "F", "300");

        a = auction(b, 104, "紫砂壶专场", "F", now - 7 * DAY, 3 * HOUR, "200", 215);
        lot(a, 1009, "紫砂 石瓢壶", "F", "1500", 3, "1600", buyer.id, "1800");

        a = auction(b, 105, "铜器杂项专场", "F", now - 10 * DAY, 2 * HOUR, "0", 97);
        lot(a, 1010, "铜 香炉", "F", "900", buyer.id, "950");

        a = auction(b, 106, "文房清供专场", "F", now - 14 * DAY, 2 * HOUR, "0", 80);
        lot(a, 1011, "端砚", "F", "700");

        a = auction(b, 107, "私享藏品会", "A", now - 10 * MINUTE, 0, "1000", 12);
        a.publicStatus = "PRIVATE";
        lot(a, 1012, "清 黄花梨笔筒", "A", "5000");

        a = auction(b, 108, "待审核 古钱币专场", "W", now + 2 * DAY, 0, "0", 0);
        lot(a, 1013, "宋 元宝通宝", "N", "100");

        banner(b, 1, "BANNER", "春季大拍 火热进行中", "ad/banner/1.jpg", "https://app.vendor.example/activity/spring", 1);
        banner(b, 2, "BANNER", "新人专享 免保证金", "ad/banner/2.jpg", "https://app.vendor.example/activity/newcomer", 2);
        banner(b, 3, "BANNER", "雅集阁 明清瓷器专场", "ad/banner/3.jpg", "https://app.vendor.example/activity/shop/1", 3);
        banner(b, 4, "SPLASH", "雅集视界", "ad/splash/1.jpg", "", 1);
        b.bannerRoundIntervals.put("BANNER", 3000);
        b.bannerRoundIntervals.put("SPLASH", 3000);

        order(b, 5001, buyer.id, 1007, "450", "W", false);
        order(b, 5002, buyer.id, 1006, "800", "S", false);
        order(b, 5003, buyer.id, 1010, "950", "F", false);

        AuctionBackend.AppVersion v = new AuctionBackend.AppVersion();
        v.version = "2.3.0";
        v.title = "雅集视界 2.3.0";
        v.desc = "发现新版本";
        v.content = "1. 直播拍卖体验优化\n2. 修复已知问题";
        b.versions.add(v);

        // the shop's library lots (in no auction yet) and the likes of the lot on now.
        libraryLot(b, shop.id, 2001, "清 青花山水笔筒", "1800");
        libraryLot(b, shop.id, 2002, "民国 粉彩人物瓶", "3200");
        // A member with cash and no bid bond yet, who pays a bond from the balance; one with a bid bond.
        member(b, 15, "13800000015", "123456", "藏友老张", "10000015", true, "3000", "0");
        member(b, 16, "13800000016", "123456", "藏友小赵", "10000016", true, "0", "300");
        b.lotLikes.put(1001L, new java.util.ArrayList<>(java.util.Arrays.asList(seller.id)));
        liveChat(b, now);
        buyerOrders(b, buyer.id, now);
        sellerOrders(b, seller, now);
        liveRoom(b, now);
        // fill runs last (from the constructor, after the other seeds' initializers): every seed shop is there.
        pictures(b);
    }

    private static void libraryLot(AuctionBackend b, long shopId, long id, String name, String beginPrice) {
        AuctionBackend.Lot lot = new AuctionBackend.Lot();
        lot.id = id;
        lot.name = name;
        lot.status = "D";
        lot.images = "lot/" + id + "/1.jpg,lot/" + id + "/2.jpg,lot/" + id + "/3.jpg";
        lot.beginPrice = new BigDecimal(beginPrice);
        b.libraryLots.put(lot, shopId);
        AuctionBackend.ProductForm f = new AuctionBackend.ProductForm();
        f.desc = name + "，品相完好";
        f.bidStep = AuctionBackend.lotBidStep(lot.beginPrice);
        b.productForms.put(id, f);
    }

    // ---- the buyer's orders in every state the order and after-sales jobs start from ----

    private static void buyerOrders(AuctionBackend b, long buyer, long now) {
        // A private session the buyer won more lots in (not on the home page's lists).
        AuctionBackend.Auction a = auction(b, 109, "藏友私享夜场", "F", now - 20 * DAY, 2 * HOUR, "0", 18);
        a.publicStatus = "PRIVATE";
        String[] names = {"民国 粉彩瓶", "清 竹雕笔筒", "寿山石印章", "民国 银手镯", "老紫檀手串", "清 青花小罐", "田黄石摆件"};
        for (int i = 0; i < names.length; i++) {
            lot(a, 1014 + i, names[i], "F", "100", buyer, String.valueOf(200 + 100 * i));
        }
        order(b, 5004, buyer, 1014, "200", "F", false);
        order(b, 5005, buyer, 1009, "1800", "P", false);
        order(b, 5006, buyer, 1015, "300", "F", false);
        order(b, 5007, buyer, 1016, "400", "R", false);
        order(b, 5008, buyer, 1017, "500", "R", false);
        order(b, 5009, buyer, 1018, "600", "R", false);
        order(b, 5010, buyer, 1019, "700", "S", false);
        order(b, 5011, buyer, 1020, "800", "W", false);
        for (AuctionBackend.Order o : b.orders) {
            AuctionBackend.OrderTrack t = b.track(o);
            t.create = new Date(now - 20 * DAY + o.id % 100 * MINUTE);
            if (o.id != 5001) {
                t.receiverName = "王先生";
                t.receiverPhone = "13800000001";
                t.receiverAddress = "北京市 北京市 东城区 景山前街4号";
            }
            if (!"W".equals(o.status)) {
                t.pay = new Date(t.create.getTime() + HOUR);
            }
            // 5009 is refunded before shipping; every other order past payment has been shipped.
            boolean shipped = "SF".contains(o.status) || "R".equals(o.status) && o.id != 5009;
            if (shipped) {
                t.send = new Date(t.pay.getTime() + DAY);
                t.expressCode = "SF";
                t.trackingNo = "SF10" + o.id;
            }
            if (shipped && !"S".equals(o.status)) {
                // Finished ones 15 days ago (past the 7 days of returns) but 5006, returned ones 4 days ago.
                t.receive = new Date(o.id == 5006 ? now - DAY : "R".equals(o.status) ? now - 4 * DAY : now - 15 * DAY);
            }
        }
        // A return the seller agreed to (waiting for the goods), one shipped back, and a refund waiting.
        buyerReturn(b, 5007, "RT", "P", "F", now);
        AuctionBackend.OrderReturnRecord shipped = buyerReturn(b, 5008, "RT", "R", "F", now);
        shipped.expressCode = "YTO";
        shipped.trackingNo = "YT9008";
        shipped.send = new Date(now - DAY);
        buyerReturn(b, 5009, "RF", "A", "P", now);
    }

    private static AuctionBackend.OrderReturnRecord buyerReturn(AuctionBackend b, long orderId, String type, String status,
                                                                String before, long now) {
        AuctionBackend.OrderReturnRecord r = new AuctionBackend.OrderReturnRecord();
        r.id = b.nextReturnId++;
        r.orderId = orderId;
        r.returnType = type;
        r.status = status;
        r.orderStatusBefore = before;
        r.reasonType = "RT".equals(type) ? "D_N" : "O_T";
        r.reasonDesc = "RT".equals(type) ? "与描述不符" : "不想要了";
        r.apply = new Date(now - 3 * DAY);
        if (!"A".equals(status)) {
            r.accept = new Date(now - 2 * DAY);
            r.receiverName = "雅集阁售后";
            r.receiverPhone = "13800000002";
            r.receiverAddress = "浙江省 杭州市 西湖区 文三路100号";
        }
        for (AuctionBackend.Order o : b.orders) {
            if (o.id == orderId) {
                b.track(o).orderReturn = r;
            }
        }
        return r;
    }

    private static AuctionBackend.Member member(AuctionBackend b, long id, String phone, String password, String nickname,
                                                String mno, boolean realName, String cash, String bond) {
        AuctionBackend.Member m = new AuctionBackend.Member();
        m.id = id;
        m.phone = phone;
        m.password = BackendSupport.md5(password);
        m.nickname = nickname;
        m.avatar = "avatar/" + id + ".jpg";
        m.mno = mno;
        m.realNameCert = realName;
        m.cash = new BigDecimal(cash);
        m.bidBond = new BigDecimal(bond);
        b.members.put(id, m);
        return m;
    }

    private static AuctionBackend.Auction auction(AuctionBackend b, long id, String name, String status, long start,
                                                  long duration, String bond, int observers) {
        AuctionBackend.Auction a = new AuctionBackend.Auction();
        a.id = id;
        a.shopId = 1;
        a.name = name;
        a.icon = "auction/" + id + ".jpg";
        a.status = status;
        a.start = new Date(start);
        a.end = "F".equals(status) ? new Date(start + duration) : null;
        a.bidBondAmount = new BigDecimal(bond);
        a.buyerCommissionPercent = 5;
        a.observerCount = observers;
        b.auctions.add(a);
        return a;
    }

    /** A lot with its begin price followed by bids as (member id, price) pairs, in bidding order. */
    private static void lot(AuctionBackend.Auction a, long id, String name, String status, String beginPrice, Object... bids) {
        AuctionBackend.Lot lot = new AuctionBackend.Lot();
        lot.id = id;
        lot.name = name;
        lot.status = status;
        lot.images = "lot/" + id + "/1.jpg,lot/" + id + "/2.jpg";
        lot.beginPrice = new BigDecimal(beginPrice);
        for (int i = 0; i + 1 < bids.length; i += 2) {
            AuctionBackend.Bid bid = new AuctionBackend.Bid();
            bid.memberId = ((Number) bids[i]).longValue();
            bid.price = new BigDecimal((String) bids[i + 1]);
            lot.bids.add(bid);
        }
        a.lots.add(lot);
    }

    private static void banner(AuctionBackend b, long id, String position, String title, String fileName, String link, int sort) {
        AuctionBackend.Banner banner = new AuctionBackend.Banner();
        banner.id = id;
        banner.position = position;
        banner.title = title;
        banner.fileName = fileName;
        banner.linkUrl = link;
        banner.sort = sort;
        b.banners.add(banner);
    }

    private static void order(AuctionBackend b, long id, long buyerId, long lotId, String amount, String status, boolean commented) {
        AuctionBackend.Order o = new AuctionBackend.Order();
        o.id = id;
        o.buyerId = buyerId;
        o.shopId = 1;
        o.lotId = lotId;
        o.amount = new BigDecimal(amount);
        o.status = status;
        o.commented = commented;
        b.orders.add(o);
    }

    // ---- system notices ----

    /** Notices of the seed members: the buyer's fill more than one page (30), the latest ones unread. */
    static void notices(AuctionBackend b, long now) {
        String h5 = "https://app.vendor.example/activity";
        notice(b, 1, 1, "开拍提醒", "您关注的「和田玉精品夜场」将于明天开拍，记得准时参加", h5 + "/auction-detail/index.html?id=102", now - HOUR, false);
        notice(b, 2, 1, "订单已发货", "您拍下的「近代 山水小品」已发货，请注意查收", "", now - DAY, false);
        notice(b, 3, 1, "春季大拍 火热进行中", "春季大拍已开启，精品拍品等你来拍", h5 + "/spring", now - 2 * DAY, true);
        for (int i = 1; i <= 30; i++) {
            notice(b, 3 + i, 1, "每周藏品推荐 第" + (31 - i) + "期", "本周精选藏品已上线，快来看看吧", "", now - (2 + i) * DAY, true);
        }
        notice(b, 34, 2, "新订单", "买家已拍下「近代 花鸟扇面」，等待付款", "", now - 2 * HOUR, false);
        notice(b, 35, 2, "拍卖会审核通过", "您的拍卖会「明清瓷器专场」已通过审核", h5 + "/auction-detail/index.html?id=101", now - 3 * DAY, true);
        notice(b, 36, 2, "保证金已退还", "「书画小品专场」的保证金已退还至您的账户", "", now - 4 * DAY, true);
        notice(b, 37, 3, "实名认证未通过", "您的实名认证未通过，原因：证件照片不清晰，请重新提交", "", now - 30 * MINUTE, false);
        notice(b, 38, 3, "欢迎加入雅集视界", "新人专享 免保证金参拍", h5 + "/newcomer", now - 5 * DAY, false);
    }

    private static void notice(AuctionBackend b, long id, long memberId, String title, String content, String link,
                               long sendTime, boolean read) {
        AuctionBackend.Notice n = new AuctionBackend.Notice();
        n.id = id;
        n.memberId = memberId;
        n.title = title;
        n.content = content;
        n.linkUrl = link;
        n.sendTime = new Date(sendTime);
        n.read = read;
        b.notices.add(n);
    }

    // ---- the seller's pay password, and orders of another buyer for the seller's order jobs ----

    /** Member 17 won seven lots of the shop: one order in each state the seller's jobs start from. */
    private static void sellerOrders(AuctionBackend b, AuctionBackend.Member seller, long now) {
        seller.payPassword = BackendSupport.md5("246810");
        member(b, 17, "13800000017", "123456", "藏友小周", "10000017", true, "0", "0");
        AuctionBackend.Auction a = auction(b, 110, "雅集阁 杂项夜场", "F", now - 10 * DAY, 2 * HOUR, "0", 9);
        a.publicStatus = "PRIVATE";
        String[] names = {"明 铜镜", "清 粉彩碗", "民国 鼻烟壶", "清 玉扳指", "宋 影青盏", "清 象牙筷", "明 宣德炉"};
        String[] statuses = {"W", "P", "S", "C", "R", "R", "R"};
        for (int i = 0; i < names.length; i++) {
            lot(a, 1101 + i, names[i], "F", "100", 17L, String.valueOf(500 + 100 * i));
            order(b, 5101 + i, 17, 1101 + i, String.valueOf(500 + 100 * i), statuses[i], false);
        }
        for (AuctionBackend.Order o : b.orders) {
            if (o.id > 5100) {
                AuctionBackend.OrderTrack t = b.track(o);
                t.create = new Date(now - 10 * DAY + o.id % 100 * MINUTE);
                t.receiverName = "周先生";
                t.receiverPhone = "13800000017";
                t.receiverAddress = "上海市 上海市 黄浦区 南京东路1号";
                t.pay = "W".equals(o.status) ? null : new Date(t.create.getTime() + HOUR);
                if (o.id != 5101 && o.id != 5102 && o.id != 5107) {
                    t.send = new Date(t.pay.getTime() + DAY);
                    t.expressCode = "SF";
                    t.trackingNo = "SF10" + o.id;
                    t.receive = "R".equals(o.status) ? new Date(now - 3 * DAY) : null;
                }
                t.close = "C".equals(o.status) ? new Date(now - 5 * DAY) : null;
            }
        }
        // A return waiting for the seller, one shipped back, and a refund waiting.
        buyerReturn(b, 5105, "RT", "A", "F", now);
        AuctionBackend.OrderReturnRecord back = buyerReturn(b, 5106, "RT", "R", "F", now);
        back.expressCode = "ZTO";
        back.trackingNo = "ZT5106";
        back.send = new Date(now - DAY);
        buyerReturn(b, 5107, "RF", "A", "P", now);
    }

    // ---- the seller's shop certification; the seed seller's shop has passed it ----

    static void shopCerts(AuctionBackend b) {
        java.util.Map<String, Object> cert = new java.util.LinkedHashMap<>();
        cert.put("address", "北京市东城区琉璃厂西街");
        cert.put("desc", "专营明清瓷器、书画小品");
        b.shopCerts.put(2L, cert);
        long now = System.currentTimeMillis();
        for (long member : new long[]{15, 16}) {
            b.promotedBy.put(member, 1L);
            b.promotedAt.put(member, new Date(now - (17 - member) * DAY));
        }
    }

    // the buyer's pay-password holder, bills and delivery addresses
    static void wallet(AuctionBackend b) {
        AuctionBackend.Member buyer = b.members.get(1L);
        b.payHolders.put(1L, new String[]{"王小明", "110101198801011234"});
        member(b, 20, "13800000020", "123456", "藏友小孙", "10000020", true, "0", "300");
        member(b, 21, "13800000021", "123456", "藏友小钱", "10000021", true, "3000", "0").payPassword =
                BackendSupport.md5("135790");
        b.payHolders.put(21L, new String[]{"周明", "110101199002021234"});
        member(b, 22, "13800000022", "123456", "藏友小吴", "10000022", true, "500", "0");
        for (int i = 1; i <= 12; i++) {
            b.bill(buyer, i % 3 == 0 ? "P" : "R", new BigDecimal(100 * i), i % 3 == 0 ? "订单付款" : "充值");
        }
        String[][] rows = {{"王小明", "0086-13800000001", "110000", "北京市", "110100", "北京市", "110102", "西城区", "金融街1号"},
                {"王小明", "0086-13800000001", "310000", "上海市", "310100", "上海市", "310101", "黄浦区", "南京东路100号"}};
        for (String[] r : rows) {
            java.util.Map<String, Object> a = new java.util.LinkedHashMap<>();
            a.put("id", b.nextAddressId++);
            String[] keys = {"receiverName", "receiverPhone", "provinceCode", "provinceName", "cityCode", "cityName",
                    "districtCode", "districtName", "detailAddress"};
            for (int i = 0; i < keys.length; i++) {
                a.put(keys[i], r[i]);
            }
            a.put("receiverAddress", r[3] + " " + r[5] + " " + r[7] + " " + r[8]);
            a.put("isDefault", b.addressList(buyer).isEmpty());
            b.addressList(buyer).add(a);
        }
    }

    // ---- the bucket's pictures of the seed data: each shop's logo (a small JPEG, a red seal on white) ----

    private static void pictures(AuctionBackend b) {
        java.awt.image.BufferedImage logo = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                boolean seal = x >= 8 && x < 56 && y >= 8 && y < 56 && !(x >= 16 && x < 48 && y >= 16 && y < 48);
                logo.setRGB(x, y, seal ? 0xB22222 : 0xFFFFFF);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(logo, "jpg", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (AuctionBackend.Shop shop : b.shops.values()) {
            b.putObject(shop.logo, out.toByteArray());
        }
    }

    /**
     * 13800000090 / 123456: a certified seller whose shop (听松阁) has used up its information edits; 13800000091 /
     * 123456 won a lot of it in a private session and reviewed the order. (This runs before fill, whose loops over
     * all orders then give the order its dates and another buyer's receiver: only its review is read.)
     */
    static void reviewedShop(AuctionBackend b) {
        AuctionBackend.Member owner = member(b, 9001, "13800000090", "123456", "听松阁主", "10009001", true, "0", "0");
        member(b, 9002, "13800000091", "123456", "藏友小林", "10009002", true, "0", "0");
        AuctionBackend.Shop shop = new AuctionBackend.Shop();
        shop.id = 9001;
        shop.ownerId = owner.id;
        shop.name = "听松阁";
        shop.logo = "shop/9001/logo.jpg";
        shop.level = 1;
        b.shops.put(shop.id, shop);
        b.shopEdits.put(shop.id, AuctionBackend.SHOP_EDITS_ALLOWED);
        long now = System.currentTimeMillis();
        AuctionBackend.Auction a = auction(b, 9001, "听松阁 印石小场", "F", now - 6 * DAY, 2 * HOUR, "0", 5);
        a.shopId = shop.id;
        a.publicStatus = "PRIVATE";
        lot(a, 9001, "寿山石 章料", "F", "500", 9002L, "600");
        order(b, 9001, 9002, 9001, "600", "F", true);
        AuctionBackend.Order reviewed = b.orders.get(b.orders.size() - 1);
        reviewed.shopId = shop.id;
        AuctionBackend.OrderTrack t = b.track(reviewed);
        t.score = 5;
        t.comment = "石质温润，包装仔细";
        t.commentDate = new Date(now - 2 * DAY);
    }

    /** 13800000092 / 123456: real name passed, shop certification turned down (it may be sent again). */
    static void rejectedShopCert(AuctionBackend b) {
        AuctionBackend.Member m = member(b, 9003, "13800000092", "123456", "墨香斋主", "10009003", true, "0", "0");
        m.realNameApply = new java.util.LinkedHashMap<>();
        m.realNameApply.put("realName", "陈墨");
        m.realNameApply.put("cardCode", "CT_01");
        m.realNameApply.put("cardName", "身份证");
        m.realNameApply.put("cardNo", "110101198505051234");
        m.realNameApply.put("certFiles", "cert/9003/front.jpg,cert/9003/back.jpg");
        m.realNameApply.put("authResult", "P");
        java.util.Map<String, Object> cert = new java.util.LinkedHashMap<>();
        cert.put("logo", "shop/9003/logo.jpg");
        cert.put("name", "墨香斋一号店");
        cert.put("address", "");
        cert.put("desc", "文房四宝");
        cert.put("authResult", "F");
        cert.put("rejectReason", "店铺名称不能带编号");
        b.shopCerts.put(m.id, cert);
    }

    // ---- a host with a private live auction on now, and bidders registered in it ----

    private static void liveRoom(AuctionBackend b, long now) {
        AuctionBackend.Member host = member(b, 6001, "13800000061", "123456", "博雅轩主", "10006001", true, "0", "0");
        AuctionBackend.Shop shop = new AuctionBackend.Shop();
        shop.id = 6001;
        shop.ownerId = host.id;
        shop.name = "博雅轩";
        shop.logo = "shop/6001/logo.jpg";
        shop.level = 2;
        b.shops.put(shop.id, shop);
        AuctionBackend.Auction a = auction(b, 6101, "博雅轩 直播夜场", "A", now - 5 * MINUTE, 0, "100", 0);
        a.shopId = shop.id;
        a.publicStatus = "PRIVATE";
        lot(a, 6201, "清 青花缠枝纹罐", "A", "1000");
        lot(a, 6202, "民国 铜胎掐丝珐琅瓶", "N", "600");
        lot(a, 6203, "清 黄杨木雕摆件", "N", "300");
        // Two bidders registered with a bond (the second by an anonymous number), one member with no bid bond.
        for (long id = 6002; id <= 6003; id++) {
            member(b, id, "1380000006" + (id - 6000), "123456", id == 6002 ? "藏友阿明" : "藏友阿强", "1000" + id, true, "0", "500");
            AuctionBackend.Registration r = new AuctionBackend.Registration();
            r.auctionId = a.id;
            r.memberId = id;
            r.bond = a.bidBondAmount;
            r.bidNo = id == 6003 ? "603" : null;
            b.registrations.add(r);
        }
        member(b, 6004, "13800000064", "123456", "藏友阿华", "10006004", true, "0", "0");
        // A quick sale: each lot waits 2 s, then runs 6 s from when the room is first entered.
        AuctionBackend.Auction quick = auction(b, 6102, "博雅轩 快拍专场", "A", now - 5 * MINUTE, 0, "100", 0);
        quick.shopId = shop.id;
        quick.publicStatus = "PRIVATE";
        lot(quick, 6204, "清 白玉鼻烟壶", "A", "300");
        lot(quick, 6205, "民国 紫砂小壶", "N", "200");
        AuctionBackend.LiveRoom room = new AuctionBackend.LiveRoom();
        room.gapSeconds = 2;
        room.lotSeconds = 6;
        b.liveRooms.put(quick.id, room);
        AuctionBackend.Registration r = new AuctionBackend.Registration();
        r.auctionId = quick.id;
        r.memberId = 6002;
        r.bond = quick.bidBondAmount;
        b.registrations.add(r);
    }

    // ---- a live auction whose room's chat is used by a host's staff member and two viewers ----

    private static void liveChat(AuctionBackend b, long now) {
        AuctionBackend.Member host = member(b, 7001, "13800000070", "123456", "清音阁主", "10007001", true, "0", "0");
        AuctionBackend.Shop shop = new AuctionBackend.Shop();
        shop.id = 7001;
        shop.ownerId = host.id;
        shop.name = "清音阁";
        shop.logo = "shop/7001/logo.jpg";
        shop.level = 2;
        b.shops.put(shop.id, shop);
        AuctionBackend.Auction a = auction(b, 7101, "清音阁 文玩杂项专场", "A", now - 10 * MINUTE, 0, "100", 0);
        a.shopId = shop.id;
        a.publicStatus = "PRIVATE";
        lot(a, 7201, "清 竹雕笔筒", "A", "500");
        lot(a, 7202, "民国 铜香炉", "N", "800");
        // The host's staff member (a manager of the auction), a bidder registered with a bond, a viewer without one.
        a.managers.add(member(b, 7002, "13800000071", "123456", "清音阁客服", "10007002", true, "0", "0").id);
        member(b, 7003, "13800000072", "123456", "藏友阿松", "10007003", true, "0", "300");
        AuctionBackend.Registration r = new AuctionBackend.Registration();
        r.auctionId = a.id;
        r.memberId = 7003;
        r.bond = a.bidBondAmount;
        b.registrations.add(r);
        member(b, 7004, "13800000073", "123456", "藏友阿竹", "10007004", true, "0", "0");
        // A second room of the host, whose chat history is paged.
        a = auction(b, 7102, "清音阁 书画小品专场", "A", now - 10 * MINUTE, 0, "0", 0);
        a.shopId = shop.id;
        a.publicStatus = "PRIVATE";
        lot(a, 7203, "民国 山水扇面", "A", "300");
    }

    // ---- a second seller (13800000110, shop 松风阁) with warehouse products and sessions in every state ----

    static void warehouse(AuctionBackend b, long now) {
        AuctionBackend.Member owner = member(b, 11010, "13800000110", "123456", "松风阁主", "10011010", true, "0", "0");
        AuctionBackend.Shop shop = new AuctionBackend.Shop();
        shop.id = 11000;
        shop.ownerId = owner.id;
        shop.name = "松风阁";
        shop.logo = "shop/11000/logo.jpg";
        shop.level = 2;
        b.shops.put(shop.id, shop);
        String[][] products = {{"11001", "明 青花缠枝纹盘", "2000"}, {"11002", "清 白玉观音", "3000"},
                {"11003", "民国 紫砂壶", "600"}, {"11004", "清 竹雕笔筒", "800"}, {"11005", "宋 建盏", "1500"},
                {"11006", "清 铜香炉", "700"}, {"11007", "和田玉把件", "1200"}, {"11008", "清 粉彩杯", "400"}};
        for (String[] p : products) {
            AuctionBackend.Lot lot = new AuctionBackend.Lot();
            lot.id = Long.parseLong(p[0]);
            lot.name = p[1];
            lot.status = "D";
            lot.images = "lot/" + p[0] + "/1.jpg,lot/" + p[0] + "/2.jpg";
            lot.beginPrice = new BigDecimal(p[2]);
            b.libraryLots.put(lot, shop.id);
            AuctionBackend.ProductForm f = new AuctionBackend.ProductForm();
            f.desc = p[1] + "，品相完好，传承有序";
            f.typeCode = "ZX";
            f.typeName = "杂项";
            f.bidStep = AuctionBackend.lotBidStep(lot.beginPrice);
            b.productForms.put(lot.id, f);
        }
        // A draft, one waiting for review, one over (a lot sold, one not), one private one bidding now.
        session(b, 11101, "文房雅集", "D", now + 3 * DAY, "0", 11004);
        session(b, 11102, "宋瓷专场", "W", now + 5 * DAY, "100", 11005);
        AuctionBackend.Auction sold = session(b, 11103, "杂项小场", "F", now - 5 * DAY, "0", 11006, 11008);
        sold.end = new Date(now - 5 * DAY + 2 * HOUR);
        AuctionBackend.Bid bid = new AuctionBackend.Bid();
        bid.memberId = 1;
        bid.price = new BigDecimal("800");
        sold.lots.get(0).bids.add(bid);
        AuctionBackend.Auction living = session(b, 11104, "玉器小场", "A", now - 20 * MINUTE, "0", 11007);
        living.living = true;
        AuctionBackend.Bid first = new AuctionBackend.Bid();
        first.memberId = 1;
        first.price = new BigDecimal("1300");
        living.lots.get(0).bids.add(first);
    }

    private static AuctionBackend.Auction session(AuctionBackend b, long id, String name, String status, long start,
                                                  String bond, long... products) {
        AuctionBackend.Auction a = auction(b, id, name, status, start, 0, bond, 0);
        a.shopId = 11000;
        a.publicStatus = "PRIVATE";
        AuctionBackend.SessionForm f = new AuctionBackend.SessionForm();
        f.desc = name + "，精品荟萃";
        f.perLotDuration = 180;
        f.preBidDuration = 45;
        f.perBidDelayDuration = 30;
        b.sessionForms.put(id, f);
        for (long product : products) {
            for (AuctionBackend.Lot p : b.libraryLots.keySet()) {
                if (p.id != product) {
                    continue;
                }
                AuctionBackend.Lot lot = new AuctionBackend.Lot();
                lot.id = product + 200;
                lot.name = p.name;
                lot.images = p.images;
                lot.beginPrice = p.beginPrice;
                lot.status = "F".equals(status) ? "F" : "A".equals(status) ? "A" : "N";
                b.lotProducts.put(lot.id, product);
                a.lots.add(lot);
            }
        }
        return a;
    }
}
