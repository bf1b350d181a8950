package cn.priletia.auction;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.priletia.auction.factory.bean.RegisterType;
import cn.priletia.auction.ui.activity.auction.live.AuctionLiveActivity;

import static cn.priletia.auction.AccountTest.login;
import static cn.priletia.auction.AccountTest.text;
import static cn.priletia.auction.AccountTest.until;
import static org.junit.Assert.assertEquals;

/**
 * The live auction room (the seed's private auction 6101 of the host 13800000061): entering and watching, the
 * current lot, bidding, the bid list, the host's controls, the member list, sharing.
 */
@RunWith(BackendTestRunner.class)
public class LiveRoomTest {
    static final long AUCTION = 6101L;

    @Before
    public void cleanStart() throws Exception {
        AccountTest.cleanSlate();
    }

    @After
    public void loggedOut() {
        GlobalContext.setUser(null);
    }

    /** The room as the enter flow opens it (ChooseIdentityActivity's intent), entered. */
    static ActivityController<AuctionLiveActivity> room(RegisterType type) throws InterruptedException {
        ActivityController<AuctionLiveActivity> room = Robolectric.buildActivity(AuctionLiveActivity.class,
                new Intent().putExtra("auction_live_id", AUCTION).putExtra("auction_register_type", type)).setup();
        until(() -> text(room.get(), R.id.tv_goods_all).contains("3"));
        return room;
    }

    @Test
    public void anAnonymousBidderEntersUnderItsNumberAndLeaves() throws Exception {
        login("13800000063", "123456");
        ActivityController<AuctionLiveActivity> room = room(RegisterType.ANONYMOUS);
        assertEquals(" / 3件", text(room.get(), R.id.tv_goods_all));
        assertEquals("我的号牌：603号", text(room.get(), R.id.tv_chat_number));
        room.pause().stop().destroy();
    }
}
