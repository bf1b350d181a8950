// Seed data of the syderix backend stand-in (SyderixBackend): users (phone/password), stores, live and
// timed salesrooms with goods and bids, home banners, orders and app versions. Times are relative to
// the server's start.
package stubs.syderix;

import java.util.Date;

final class Seed {
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    private Seed() {
    }

    static void fill(SyderixBackend b, long now) {
        SyderixBackend.User buyer = user(b, "10001", "13800000001", "123456", "藏友小王", "1", now - 90 * DAY);
        buyer.realName = "王明";
        buyer.gender = 1;
        buyer.payPassword = "135790";
        buyer.balance = 1280.5;
        buyer.deposit = 500;
        buyer.followCount = 12;
        buyer.followerCount = 3;
        SyderixBackend.User seller = user(b, "10002", "13800000002", "123456", "雅集阁主", "1", now - 200 * DAY);
        seller.gender = 1;
        seller.balance = 8600;
        seller.followerCount = 1024;
        SyderixBackend.User other = user(b, "10003", "13800000003", "abc12345", "博古斋主", "1", now - 150 * DAY);
        other.gender = 2;
        other.followerCount = 356;
        user(b, "10004", "13800000004", "abc12345", "新藏友", "0", now - 2 * DAY);

        store(b, "s1", seller.id, "雅集阁", 5, 98);
        store(b, "s2", other.id, "博古斋", 4, 95);

        // Live salesrooms (type "2"): one under way (its current lot live), two about to start, two ended.
        SyderixBackend.Salesroom r = room(b, "r1", "s1", SyderixBackend.TYPE_LIVE, "明清瓷器直播专场", now - 30 * MINUTE, now + 2 * HOUR, 200, 1286);
        r.estimateAmt = "3000-5000";
        good(r, "g101", "清乾隆 青花缠枝莲纹碗", 800, 100, 356, "瓷器", SyderixBackend.ST_ENDED, buyer.id, 900, other.id, 1000);
        good(r, "g102", "明 白釉小杯", 300, 50, 210, "瓷器", SyderixBackend.ST_ONGOING, buyer.id, 350);
        good(r, "g103", "清 粉彩花鸟盘", 500, 50, 98, "瓷器", SyderixBackend.ST_COMING);
        r = room(b, "r2", "s2", SyderixBackend.TYPE_LIVE, "和田玉精品夜场", now + DAY, now + DAY + 3 * HOUR, 500, 86);
        good(r, "g201", "和田玉籽料平安扣", 1200, 100, 64, "玉器", SyderixBackend.ST_COMING);
        good(r, "g202", "和田玉山水牌", 2600, 200, 41, "玉器", SyderixBackend.ST_COMING);
        r = room(b, "r3", "s1", SyderixBackend.TYPE_LIVE, "紫砂名壶专场", now + 3 * DAY, now + 3 * DAY + 2 * HOUR, 200, 35);
        good(r, "g301", "紫砂 石瓢壶", 1500, 100, 30, "紫砂", SyderixBackend.ST_COMING);
        r = room(b, "r4", "s1", SyderixBackend.TYPE_LIVE, "书画小品专场", now - 5 * DAY, now - 5 * DAY + 2 * HOUR, 100, 642);
        good(r, "g401", "近代 山水小品", 600, 50, 230, "书画", SyderixBackend.ST_ENDED, buyer.id, 700, other.id, 750, buyer.id, 800);
        good(r, "g402", "书法对联", 300, 50, 77, "书画", SyderixBackend.ST_REFUSED);
        r = room(b, "r5", "s2", SyderixBackend.TYPE_LIVE, "铜器杂项专场", now - 9 * DAY, now - 9 * DAY + 2 * HOUR, 0, 215);
        good(r, "g501", "铜 香炉", 900, 50, 120, "杂项", SyderixBackend.ST_ENDED, buyer.id, 950);
        // Older ended live salesrooms, enough for the history list to page on (20 rows a page).
        for (int i = 1; i <= 20; i++) {
            r = room(b, "r" + (100 + i), i % 2 == 0 ? "s1" : "s2", SyderixBackend.TYPE_LIVE, "往期专场 " + i,
                    now - (10 + i) * DAY, now - (10 + i) * DAY + 2 * HOUR, 0, 10 * i);
            good(r, "g" + (10000 + i), "往期拍品 " + i, 100, 10, i, "杂项", SyderixBackend.ST_ENDED, buyer.id, 110);
        }

        // Timed salesrooms (type "1"): two under way, one about to start, two ended.
        r = room(b, "r6", "s1", SyderixBackend.TYPE_TIMING, "文房清供限时拍", now - DAY, now + 2 * DAY, 100, 533);
        r.estimateAmt = "1500-2500";
        good(r, "g601", "端砚", 700, 50, 188, "文房", null, buyer.id, 750, other.id, 800);
        good(r, "g602", "竹雕笔筒", 400, 20, 96, "文房", null);
        r = room(b, "r7", "s2", SyderixBackend.TYPE_TIMING, "古钱币限时拍", now - 2 * HOUR, now + 5 * HOUR, 0, 204);
        good(r, "g701", "宋 元丰通宝", 100, 10, 150, "钱币", null, buyer.id, 120);
        good(r, "g702", "清 光绪元宝", 260, 20, 87, "钱币", null);
        r = room(b, "r8", "s1", SyderixBackend.TYPE_TIMING, "木雕摆件限时拍", now + 2 * DAY, now + 4 * DAY, 100, 12);
        good(r, "g801", "黄杨木雕 童子", 900, 50, 10, "木雕", null);
        r = room(b, "r9", "s2", SyderixBackend.TYPE_TIMING, "老银饰限时拍", now - 6 * DAY, now - 3 * DAY, 0, 310);
        good(r, "g901", "老银 长命锁", 300, 20, 140, "银器", null, buyer.id, 360);
        good(r, "g902", "老银 手镯", 500, 20, 66, "银器", null);
        r = room(b, "r10", "s1", SyderixBackend.TYPE_TIMING, "玉石小件限时拍", now - 12 * DAY, now - 10 * DAY, 100, 178);
        good(r, "g1001", "玛瑙 把件", 200, 10, 80, "玉器", null, other.id, 260);

        // Salesrooms not public: a draft, one being checked and a refused one (seen by their owner only).
        r = room(b, "r11", "s1", SyderixBackend.TYPE_LIVE, "佛像专场（草稿）", now + 5 * DAY, now + 5 * DAY + 2 * HOUR, 0, 0);
        r.fixedStatus = SyderixBackend.ST_DRAFT;
        r = room(b, "r12", "s1", SyderixBackend.TYPE_TIMING, "珠串限时拍", now + 6 * DAY, now + 8 * DAY, 0, 0);
        r.fixedStatus = SyderixBackend.ST_CHECKING;
        r = room(b, "r13", "s2", SyderixBackend.TYPE_LIVE, "杂件专场", now + 4 * DAY, now + 4 * DAY + 2 * HOUR, 0, 0);
        r.fixedStatus = SyderixBackend.ST_REFUSED;
        r.failReason = "拍品图片不清晰，请重新上传";

        buyer.collections.add("r1");
        buyer.collections.add("r6");
        buyer.agrees.add("g101");
        other.agrees.add("g101");

        banner(b, "banner/1.jpg", "syderix://auction/r1", 1);
        banner(b, "banner/2.jpg", "syderix://store/s1", 2);
        banner(b, "banner/3.jpg", "syderix://goods/g601", 3);

        order(b, "o1", buyer.id, seller.id, "1", 800);
        order(b, "o2", buyer.id, other.id, "2", 950);
        order(b, "o3", buyer.id, other.id, "3", 360);
        order(b, "o4", other.id, seller.id, "500", 1000);

        version(b, "android", 3, "1.2.0", "1. 直播拍卖体验优化\n2. 修复已知问题", 1);
        version(b, "ios", 3, "1.2.0", "1. 直播拍卖体验优化\n2. 修复已知问题", 1);

        // the buyer has paid the deposit of the live salesroom under way.
        b.paidDeposits.computeIfAbsent(buyer.id, k -> new java.util.HashSet<>()).add("r1");
        // the buyer's shipping addresses.
        address(b, "a1", buyer.id, "王明", "13800000001", "浙江省", "杭州市", "西湖区", "文三路 100 号", "1");
        address(b, "a2", buyer.id, "王明", "13800000001", "上海市", "上海市", "徐汇区", "漕溪北路 200 号", "0");
        // a good of 雅集阁 in its draft, not yet on sale.
        for (SyderixBackend.Salesroom draft : b.salesrooms) {
            if (draft.id.equals("r11")) {
                good(draft, "g1101", "铜鎏金 佛像", 3000, 100, 0, "佛像", null);
            }
        }
        // the goods the orders were won on; the buyer's older finished orders, enough to page on.
        b.orderGoods.put("o1", "g401");
        b.orderGoods.put("o2", "g501");
        b.orderGoods.put("o3", "g901");
        b.orderGoods.put("o4", "g101");
        for (int i = 1; i <= 20; i++) {
            order(b, "o" + (100 + i), buyer.id, i % 2 == 0 ? seller.id : other.id, "500", 110);
            b.orderGoods.put("o" + (100 + i), "g" + (10000 + i));
        }
        // The paid orders go to the buyer's default address; the one under way was shipped.
        b.shipping("o2").address = b.addresses.get(0);
        b.shipping("o3").address = b.addresses.get(0);
        b.shipping("o3").trackingComp = "顺丰速运";
        b.shipping("o3").trackingNo = "SF1000000003";
        // One more unpaid order, of a seller with no balance to pay from, delivered to the address chosen.
        order(b, "o5", other.id, seller.id, "1", 260);
        b.orderGoods.put("o5", "g1001");
        address(b, "a3", other.id, "李华", "13800000003", "江苏省", "苏州市", "姑苏区", "人民路 300 号", "1");
        b.shipping("o5").address = b.addresses.get(b.addresses.size() - 1);
        // A member with a balance who has paid no salesroom's deposit: entering a live room asks for it first.
        user(b, "16000", "13800000160", "123456", "藏友小陈", "1", now - 30 * DAY).balance = 1000;
        // 听松轩, a shop whose owner runs its live salesroom under way from the anchor's seat: a lot live with a bid, one to come.
        user(b, "16001", "13800000161", "123456", "听松轩主", "1", now - 60 * DAY);
        store(b, "s16001", "16001", "听松轩", 3, 96);
        r = room(b, "r16001", "s16001", SyderixBackend.TYPE_LIVE, "听松轩杂项直播", now - 20 * MINUTE, now + 2 * HOUR, 0, 40);
        good(r, "g16001", "竹雕 笔搁", 200, 20, 12, "杂项", SyderixBackend.ST_ONGOING, "16000", 220);
        good(r, "g16002", "铜 镇纸", 300, 20, 9, "杂项", SyderixBackend.ST_COMING);
        walletAndAfterSale(b, now);
    }

    /**
     * 13800000170 (钱包小赵, real name certified): a balance of 2000 and a bond of 600, with 25 rows of
     * cash flow behind them. 13800000171 (售后小孙): won lots of 雅集阁 whose orders stand at every
     * return state (asked, agreed, sent back, returned), one received, waiting for evaluation, and one paid,
     * waiting for 雅集阁 to ship it.
     */
    private static void walletAndAfterSale(SyderixBackend b, long now) {
        SyderixBackend.User wallet = user(b, "17001", "13800000170", "123456", "钱包小赵", "1", now - 60 * DAY);
        wallet.realName = "赵敏";
        wallet.balance = 2000;
        wallet.deposit = 600;
        for (int i = 1; i <= 25; i++) {
            String subject = i % 5 == 0 ? "0" : "1", dir = i % 3 == 0 ? "2" : "1";
            SyderixBackend.Flow f = b.flow(wallet, subject, dir, 10 * i, subject.equals("0")
                    ? (dir.equals("1") ? "缴纳保证金" : "保证金转入余额") : (dir.equals("1") ? "充值" : "支付订单"));
            f.time = new Date(now - (26 - i) * DAY);
        }
        SyderixBackend.User afterSale = user(b, "17002", "13800000171", "123456", "售后小孙", "1", now - 30 * DAY);
        String[] states = {"101", "102", "103", "600", "500", "2"};
        for (int i = 0; i < states.length; i++) {
            order(b, "o" + (17001 + i), afterSale.id, "10002", states[i], 110);
            b.orderGoods.put("o" + (17001 + i), "g" + (10001 + i));
        }
    }

    private static void address(SyderixBackend b, String id, String userId, String name, String phone, String province,
                                String city, String district, String detail, String isDefault) {
        SyderixBackend.Address a = new SyderixBackend.Address();
        a.id = id;
        a.userId = userId;
        a.userName = name;
        a.phone = phone;
        a.province = province;
        a.city = city;
        a.distruct = district;
        a.userAdress = detail;
        a.isDefault = isDefault;
        b.addresses.add(a);
    }

    private static SyderixBackend.User user(SyderixBackend b, String id, String phone, String password, String name,
                                            String idPass, long created) {
        SyderixBackend.User u = new SyderixBackend.User();
        u.id = id;
        u.phone = phone;
        u.password = password;
        u.userName = name;
        u.idPass = idPass;
        u.image = "avatar/" + id + ".jpg";
        u.signature = "";
        u.level = 1;
        u.createTime = new Date(created);
        b.users.put(id, u);
        return u;
    }

    private static void store(SyderixBackend b, String id, String userId, String name, int level, int satisfy) {
        SyderixBackend.Store s = new SyderixBackend.Store();
        s.id = id;
        s.userId = userId;
        s.storeName = name;
        s.storeLogo = "store/" + id + "/logo.jpg";
        s.level = level;
        s.satisfy = satisfy;
        b.stores.put(id, s);
    }

    private static SyderixBackend.Salesroom room(SyderixBackend b, String id, String storeId, String type, String name,
                                                 long start, long end, double deposit, long looks) {
        SyderixBackend.Salesroom r = new SyderixBackend.Salesroom();
        r.id = id;
        r.storeId = storeId;
        r.type = type;
        r.salesName = name;
        r.image = "salesroom/" + id + ".jpg";
        r.remark = name + "，精选藏品，欢迎品鉴。";
        r.keyWords = name;
        r.start = new Date(start);
        r.end = new Date(end);
        r.deposit = deposit;
        r.buyerFeeRate = 5;
        r.looksCount = looks;
        b.salesrooms.add(r);
        return r;
    }

    /** A good with its own status for a live lot (null for a timed one) and bids as (user id, price) pairs, in bidding order. */
    private static void good(SyderixBackend.Salesroom r, String id, String name, double initPrice, double step, long looks,
                             String goodsType, String liveStatus, Object... bids) {
        SyderixBackend.Good g = new SyderixBackend.Good();
        g.id = id;
        g.name = name;
        g.remark = name + "，品相完好，包浆自然。";
        g.goodsType = goodsType;
        g.liveStatus = liveStatus;
        g.room = r;
        g.initPrice = initPrice;
        g.marketPrice = initPrice * 2;
        g.priceStep = step;
        g.looksCount = looks;
        g.createTime = new Date(r.start.getTime() - 7 * DAY);
        g.images.add("goods/" + id + "/1.jpg");
        g.images.add("goods/" + id + "/2.jpg");
        for (int i = 0; i + 1 < bids.length; i += 2) {
            SyderixBackend.Bid bid = new SyderixBackend.Bid();
            bid.userId = (String) bids[i];
            bid.price = ((Number) bids[i + 1]).doubleValue();
            bid.time = new Date(r.start.getTime() + (i + 1) * MINUTE);
            g.bids.add(bid);
        }
        r.goods.add(g);
    }

    private static void banner(SyderixBackend b, String image, String url, int sort) {
        SyderixBackend.Banner e = new SyderixBackend.Banner();
        e.image = image;
        e.url = url;
        e.sort = sort;
        b.banners.add(e);
    }

    private static void order(SyderixBackend b, String id, String buyerId, String sellerId, String status, double amount) {
        SyderixBackend.Order o = new SyderixBackend.Order();
        o.id = id;
        o.buyerId = buyerId;
        o.sellerId = sellerId;
        o.status = status;
        o.amount = amount;
        b.orders.add(o);
    }

    private static void version(SyderixBackend b, String platform, int code, String name, String remark, int lastForceCode) {
        SyderixBackend.AppVersion v = new SyderixBackend.AppVersion();
        v.platform = platform;
        v.versionCode = code;
        v.versionName = name;
        v.remark = remark;
        v.downloadPath = "apk/syderix-" + name + ".apk";
        v.lastForceCode = lastForceCode;
        b.versions.add(v);
    }
}
