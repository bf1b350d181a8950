package cn.priletia.auction;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.priletia.auction.ui.activity.MainActivity;
import cn.priletia.auction.ui.activity.seller.SellerIdentificationActivity;
import cn.priletia.auction.ui.activity.seller.SellerMainActivity;
import cn.priletia.auction.ui.fragment.UserMainFragment;

import static cn.priletia.auction.AccountTest.click;
import static cn.priletia.auction.AccountTest.login;
import static cn.priletia.auction.AccountTest.open;
import static cn.priletia.auction.AccountTest.started;
import static cn.priletia.auction.AccountTest.text;
import static cn.priletia.auction.AccountTest.until;
import static org.junit.Assert.assertEquals;

/** Seller jobs: the seller centre, merchant certification, the shop's information, its page and promotion. */
@RunWith(BackendTestRunner.class)
public class SellerTest {

    @Before
    public void cleanStart() throws Exception {
        AccountTest.cleanSlate();
    }

    @After
    public void loggedOut() {
        GlobalContext.setUser(null);
    }

    /** Opens the seller centre from the "my" tab, as a user does, once its figures have loaded. */
    static SellerMainActivity sellerCentre() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.bot_tab_layout)).getTabAt(2).select();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof UserMainFragment) {
                click(tab.getView(), R.id.sale_layout);
            }
        }
        SellerMainActivity seller = open(SellerMainActivity.class, started(SellerMainActivity.class));
        until(() -> !text(seller, R.id.tv_count_warehouse).isEmpty());
        return seller;
    }

    @Test
    public void sellerCentreShowsTheShopsFigures() throws Exception {
        login("13800000002", "123456");
        SellerMainActivity seller = sellerCentre();
        assertEquals("雅集阁", text(seller, R.id.user_name_tv));
        assertEquals("3级店铺", text(seller, R.id.user_identification_tv));
        assertEquals("2", text(seller, R.id.tv_count_warehouse));
        assertEquals("2", text(seller, R.id.tv_promotion_num));
        click(seller, R.id.user_identification_tv);
        started(SellerIdentificationActivity.class);
    }
}
