/*
 * Drives the wallet, recharge, withdrawal, bill, pay-password and address screens end to end under
 * Robolectric, with each test logging in and then walking the app the way a user would. Helpers
 * such as property, page, rollOut and addresses start from MainActivity's third bottom tab and
 * follow clicks to the wanted screen, each screen being opened from the intent that started(...)
 * returns for the click before it. Because answers come back asynchronously, tests wait with until
 * for a view's text or a list's size before asserting on it. Results that one screen sends back to
 * another are delivered by hand through shadowOf(...).receiveResult.
 */
package cn.priletia.auction;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;

import cn.priletia.auction.ui.activity.MainActivity;
import cn.priletia.auction.ui.activity.pay.PayQueryActivity;
import cn.priletia.auction.ui.activity.pay.PaySetActivity;
import cn.priletia.auction.ui.activity.order.OrderAddressManageActivity;
import cn.priletia.auction.ui.activity.user.AddAddressActivity;
import cn.priletia.auction.ui.activity.user.EditAddressActivity;
import cn.priletia.auction.ui.activity.user.AddressManageActivity;
import cn.priletia.auction.ui.activity.user.UserInfoActivity;
import cn.priletia.auction.factory.bean.MemberAddressBean;
import org.robolectric.shadows.ShadowDialog;
import cn.priletia.auction.ui.activity.user.property.CashActivity;
import cn.priletia.auction.ui.activity.user.property.MyPropertyInfoActivity;
import cn.priletia.auction.ui.activity.user.property.RechargeActivity;
import cn.priletia.auction.ui.activity.user.property.TradeDetailActivity;
import cn.priletia.auction.factory.bean.BillBriefInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.support.v7.widget.RecyclerView;
import cn.priletia.auction.ui.fragment.MyBondFragment;
import cn.priletia.auction.ui.fragment.MyCashFragment;
import cn.priletia.auction.ui.fragment.UserMainFragment;

import static cn.priletia.auction.AccountTest.click;
import static cn.priletia.auction.AccountTest.login;
import static cn.priletia.auction.AccountTest.open;
import static cn.priletia.auction.AccountTest.started;
import static cn.priletia.auction.AccountTest.text;
import static cn.priletia.auction.AccountTest.toast;
import static cn.priletia.auction.AccountTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: the property screen's cash and bond tabs, moving bond to the balance; and their checks. */
@RunWith(BackendTestRunner.class)
public class WalletTest {

    /**
     * Every test below logs in itself, directly or inside withdraw, payPasswordForm or addresses,
     * so none relies on a session left by another.
     */
    @Rule
    public final TestRule cleanSlate = AccountTest.cleanSlateLoggedOutAfter();

    /** The property screen as the "my" tab's row opens it. */
    static MyPropertyInfoActivity property(int row) throws Exception {
        // The main screen is opened with no intent, and tab index 2 is the "my" page that holds
        // the rows property can click.
        MainActivity main = open(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.bot_tab_layout)).getTabAt(2).select();
        // Waiting for the user name to fill shows that the "my" page has loaded its profile before
        // one of its rows is tapped.
        until(() -> !AccountTest.text(main, R.id.user_name_tv).isEmpty());
        // The row is clicked in every UserMainFragment found; if none is attached, nothing is
        // clicked and the started(...) lookup below has nothing to find.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof UserMainFragment) {
                click(tab.getView(), row);
            }
        }
        // open builds the property screen from the intent the row click started, so this must come
        // after the click.
        return open(MyPropertyInfoActivity.class, started(MyPropertyInfoActivity.class));
    }

    /**
     * Returns the view of the first fragment of the given type on the property screen; a missing
     * page throws AssertionError and fails the test at once.
     */
    static View page(MyPropertyInfoActivity property, Class<? extends Fragment> type) {
        for (Fragment page : property.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Declaring text here shadows the static import of AccountTest.text, so calls that pass an
     * activity rather than a view name AccountTest.text explicitly; the cast throws
     * ClassCastException if the id is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types an amount in the roll-out popup the bond page opened and taps its button. */
    private static void rollOut(MyPropertyInfoActivity property, String amount) throws Exception {
        View bond = page(property, MyBondFragment.class);
        click(bond, R.id.property_bond_btn);
        // The roll-out popup is not part of the fragment's view tree, so its private rollOutPop
        // field is read by reflection to reach the popup's content view.
        java.lang.reflect.Field pop = MyBondFragment.class.getDeclaredField("rollOutPop");
        pop.setAccessible(true);
        // findFirst().get() can only succeed here because page() above has already proved a
        // MyBondFragment exists.
        View content = ((PopupWindow) pop.get(property.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyBondFragment).findFirst().get())).getContentView();
        ((EditText) content.findViewById(R.id.roll_out_need)).setText(amount);
        // The amount is set directly on the EditText rather than through AccountTest.type, then
        // the popup's own button submits it.
        click(content, R.id.roll_out_btn);
    }

    @Test
    public void bondIsMovedToTheBalance() throws Exception {
        login("13800000020", "123456");
        MyPropertyInfoActivity property = property(R.id.user_my_assure_layout);
        View bond = page(property, MyBondFragment.class);
        // Starting from a known usable bond of 300 makes the amounts after the move exact.
        until(() -> text(bond, R.id.property_bond_used_amount).equals("300"));
        rollOut(property, "120");
        // Moving 120 out of 300 leaves 300 - 120 = 180 usable, and the total below must match the
        // same 180.
        until(() -> text(bond, R.id.property_bond_used_amount).equals("180"));
        assertEquals("180", text(bond, R.id.property_bond_total_amount));
        ((TabLayout) property.findViewById(R.id.mTabLayout)).getTabAt(0).select();
        View cash = page(property, MyCashFragment.class);
        // The 120 taken from the bond must show up as the cash balance on the first tab.
        until(() -> text(cash, R.id.property_cash_user_amount).equals("120"));
        assertEquals("120", text(cash, R.id.property_cash_user_amount));
    }

    @Test
    public void moreBondThanUsableIsRefused() throws Exception {
        login("13800000020", "123456");
        MyPropertyInfoActivity property = property(R.id.user_my_assure_layout);
        // Only a loaded amount is needed here, because 100000 is refused whatever the exact usable
        // bond is.
        until(() -> !text(page(property, MyBondFragment.class), R.id.property_bond_used_amount).isEmpty());
        rollOut(property, "100000");
        toast(property.getString(R.string.property_bond_out_check));
    }

    @Test
    public void aLonePointIsAskedForAgainAsNoAmount() throws Exception {
        login("13800000020", "123456");
        MyPropertyInfoActivity property = property(R.id.user_my_assure_layout);
        View bond = page(property, MyBondFragment.class);
        until(() -> text(bond, R.id.property_bond_used_amount).equals("300"));
        // A lone point gives the empty-amount prompt (property_bond_out) rather than the
        // over-limit one, and the usable bond stays at 300.
        rollOut(property, ".");
        toast(property.getString(R.string.property_bond_out));
        assertEquals("300", text(bond, R.id.property_bond_used_amount));
    }

    /** The recharge screen as the cash tab opens it, with an amount typed and a way of paying checked. */
    private static RechargeActivity recharge(String amount, int way) throws Exception {
        MyPropertyInfoActivity property = property(R.id.user_my_assents_layout);
        click(page(property, MyCashFragment.class), R.id.recharge_layout);
        RechargeActivity recharge = open(RechargeActivity.class, started(RechargeActivity.class));
        // way is the id of a payment option; it is checked before the amount is typed and the pay
        // button is pressed.
        click(recharge, way);
        AccountTest.type(recharge, R.id.recharge_edit, amount);
        click(recharge, R.id.pay_btn);
        return recharge;
    }

    @Test
    public void rechargeThroughAlipayStaysUnpaid() throws Exception {
        login("13800000022", "123456");
        RechargeActivity recharge = recharge("200", R.id.pay_ali);
        // The payment ends with this cancellation toast while the recharge screen stays open.
        toast("用户中途取消");
        assertEquals(false, recharge.isFinishing());
        // A fresh property screen re-reads the balance, which must still be 500 because the
        // cancelled recharge of 200 added nothing.
        View cash = page(property(R.id.user_my_assents_layout), MyCashFragment.class);
        until(() -> !text(cash, R.id.property_cash_user_amount).isEmpty());
        assertEquals("500", text(cash, R.id.property_cash_user_amount));
    }

    @Test
    public void rechargeOfNothingIsRefusedByTheBackend() throws Exception {
        login("13800000022", "123456");
        // An amount of 0 gets past the screen and is refused by the backend's own message.
        recharge("0", R.id.pay_ali);
        toast("支付金额不正确");
    }

    @Test
    public void rechargeOfALonePointAsksForTheAmount() throws Exception {
        login("13800000022", "123456");
        // A lone point counts as no amount, so the screen asks for one and stays open.
        RechargeActivity recharge = recharge(".", R.id.pay_ali);
        toast("请输入充值金额");
        assertEquals(false, recharge.isFinishing());
    }

    /** The withdrawal form as the "my" tab's cash row opens it, filled in with the code the stand-in sent. */
    private static CashActivity withdraw(String amount, String payPassword) throws Exception {
        // withdraw logs in a fixed account itself, so the tests that call it do not log in again.
        login("13800000021", "123456");
        MainActivity main = open(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.bot_tab_layout)).getTabAt(2).select();
        // The wait for the account's display name means the profile has loaded before the cash row
        // is tapped.
        until(() -> AccountTest.text(main, R.id.user_name_tv).equals("藏友小周"));
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof UserMainFragment) {
                click(tab.getView(), R.id.user_my_cash_layout);
            }
        }
        CashActivity cash = open(CashActivity.class, started(CashActivity.class));
        // The holder's name comes from the backend, so the form is filled in only after it
        // appears.
        until(() -> AccountTest.text(cash, R.id.cash_name).equals("周明"));
        AccountTest.type(cash, R.id.cash_blank_name, "中国银行");
        AccountTest.type(cash, R.id.cash_blank_regional, "北京西城支行");
        AccountTest.type(cash, R.id.cash_blank_no, "6216600000000001");
        AccountTest.type(cash, R.id.cash_max, amount);
        // AccountTest.askCode asks for an SMS code for the number and returns it, so the code
        // field holds one the backend issued.
        AccountTest.type(cash, R.id.cash_sms_code, AccountTest.askCode(cash, "13800000021"));
        AccountTest.type(cash, R.id.cash_pay_pass, payPassword);
        click(cash, R.id.pay_btn);
        return cash;
    }

    @Test
    public void cashIsWithdrawnToABankCard() throws Exception {
        CashActivity form = withdraw("1000", "135790");
        // The assertion after the wait makes the test fail plainly if the wait ends without the
        // form closing.
        until(form::isFinishing);
        assertEquals(true, form.isFinishing());
        View cash = page(property(R.id.user_my_assents_layout), MyCashFragment.class);
        // After withdrawing 1000 the property screen's cash balance must read 2000.
        until(() -> text(cash, R.id.property_cash_user_amount).equals("2000"));
        assertEquals("2000", text(cash, R.id.property_cash_user_amount));
    }

    @Test
    public void withdrawalWithAWrongPayPasswordIsRefused() throws Exception {
        CashActivity form = withdraw("1000", "111111");
        toast("支付密码错误");
        assertEquals(false, form.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void billsArePagedNewestFirst() throws Exception {
        login("13800000001", "123456");
        // tv_title_right on the property screen opens the trade-detail list.
        click(property(R.id.user_my_assents_layout), R.id.tv_title_right);
        TradeDetailActivity trades = open(TradeDetailActivity.class, started(TradeDetailActivity.class));
        RecyclerView list = trades.findViewById(R.id.recycler_detail);
        // The adapter is cast unchecked to reach its bean list, which is why the method suppresses
        // unchecked warnings.
        BaseQuickAdapter<BillBriefInfoBean, ?> bills = (BaseQuickAdapter<BillBriefInfoBean, ?>) list.getAdapter();
        until(() -> bills.getData().size() == 10);
        // The row at position 0 carries the newest bill, a debit of 1200.
        assertEquals("-¥1200", text(list.getLayoutManager().findViewByPosition(0), R.id.trade_mark_detail));
        // Scrolling to the last of the first 10 rows triggers loading the next page.
        list.scrollToPosition(bills.getItemCount() - 1);
        // 12 rows in all means the second page added 2, and the last of them, index 11, is the
        // oldest bill, a recharge.
        until(() -> bills.getData().size() == 12);
        assertEquals(12, bills.getData().size());
        assertEquals("充值", bills.getData().get(11).getDetail());
    }

    /** The pay-password form as the cash tab's pay-password row and the status screen open it. */
    private static PaySetActivity payPasswordForm(String number) throws Exception {
        // payPasswordForm logs in the given number, then goes from the cash tab's pay-password row
        // to the status screen and on to the form.
        login(number, "123456");
        click(page(property(R.id.user_my_assents_layout), MyCashFragment.class), R.id.pay_pass_layout);
        PayQueryActivity query = open(PayQueryActivity.class, started(PayQueryActivity.class));
        // The status screen's title must be loaded before its row is tapped.
        until(() -> !AccountTest.text(query, R.id.query_pay_title_tv).isEmpty());
        click(query, R.id.query_pay_layout);
        return open(PaySetActivity.class, started(PaySetActivity.class));
    }

    /**
     * fill types both password entries, the holder's name and ID card, and a fresh SMS code, then
     * submits with the title's right button.
     */
    private static void fill(PaySetActivity form, String password, String again, String name, String card, String number)
            throws Exception {
        AccountTest.type(form, R.id.pay_pass_edit, password);
        AccountTest.type(form, R.id.pay_pass_sure_edit, again);
        AccountTest.type(form, R.id.pay_pass_user_name_edit, name);
        AccountTest.type(form, R.id.pay_pass_user_card_edit, card);
        // Each call asks for a new code, so fill can run twice on the same form.
        AccountTest.type(form, R.id.pay_pass_sms_code_edit, AccountTest.askCode(form, number));
        click(form, R.id.tv_title_right);
    }

    @Test
    public void payPasswordIsSetThenShownAsSet() throws Exception {
        PaySetActivity form = payPasswordForm("13800000022");
        // An account with no pay password yet gets the setting title on the form.
        assertEquals("设置支付密码", AccountTest.text(form, R.id.tv_title));
        fill(form, "246810", "246810", "吴晓", "110101199503031234", "13800000022");
        until(form::isFinishing);
        click(page(property(R.id.user_my_assents_layout), MyCashFragment.class), R.id.pay_pass_layout);
        PayQueryActivity query = open(PayQueryActivity.class, started(PayQueryActivity.class));
        // Once saved, the status screen's title changes to the pay_query_seted text.
        until(() -> AccountTest.text(query, R.id.query_pay_title_tv).equals(query.getString(R.string.pay_query_seted)));
        // The status line is the holder's name, two spaces, then the 18-digit card with its first
        // 3 and last 4 digits shown and 18 - 3 - 4 = 11 digits masked.
        assertEquals("吴晓  110***********1234", AccountTest.text(query, R.id.query_pay_status_tv));
    }

    @Test
    public void payPasswordResetNeedsTheHoldersIdentityAndTwoEqualEntries() throws Exception {
        PaySetActivity form = payPasswordForm("13800000021");
        // An account that already has a pay password gets the reset title.
        assertEquals("重设支付密码", AccountTest.text(form, R.id.tv_title));
        // The entries 246810 and 246811 differ, so the form refuses them with check_pass_defrient
        // before anything is sent.
        fill(form, "246810", "246811", "周明", "110101199002021234", "13800000021");
        toast(form.getString(R.string.check_pass_defrient));
        // Equal entries under a name that does not match the account's identity record are refused
        // by the backend, and the form stays open.
        fill(form, "246810", "246810", "李四", "110101199002021234", "13800000021");
        toast("姓名或身份证号与实名信息不符");
        assertEquals(false, form.isFinishing());
    }

    /** The buyer's address list as the profile's address row opens it, once loaded. */
    private static AddressManageActivity addresses() throws Exception {
        login("13800000001", "123456");
        MainActivity main = open(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.bot_tab_layout)).getTabAt(2).select();
        until(() -> AccountTest.text(main, R.id.user_name_tv).equals("藏友小王"));
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof UserMainFragment) {
                click(tab.getView(), R.id.user_info_layout);
            }
        }
        click(open(UserInfoActivity.class, started(UserInfoActivity.class)), R.id.address_manager_layout);
        AddressManageActivity list = open(AddressManageActivity.class, started(AddressManageActivity.class));
        // At least 2 rows are needed because the tests use rows 0 and 1.
        until(() -> rows(list).size() >= 2);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<MemberAddressBean> rows(AddressManageActivity list) {
        return ((BaseQuickAdapter<MemberAddressBean, ?>) ((RecyclerView) list.findViewById(R.id.address_list_view))
                .getAdapter()).getData();
    }

    private static View row(AddressManageActivity list, int at) throws Exception {
        RecyclerView view = list.findViewById(R.id.address_list_view);
        // Scrolling and then running the looper for 100 lets the row be laid out; without that,
        // findViewHolderForAdapterPosition returns null and .itemView throws.
        view.scrollToPosition(at);
        AuctionLauncher.runLooper(100);
        return view.findViewHolderForAdapterPosition(at).itemView;
    }

    /** The add form as the list's title button opens it, with the first region of the picker chosen. */
    private static AddAddressActivity addForm(AddressManageActivity list, String detail) throws Exception {
        click(list, R.id.tv_title_right);
        AddAddressActivity add = open(AddAddressActivity.class, started(AddAddressActivity.class));
        AccountTest.type(add, R.id.user_name_edit, "王小明");
        AccountTest.type(add, R.id.user_connection_phone, "13800000001");
        AccountTest.type(add, R.id.user_address_detal, detail);
        // The looper is run for 500 before the region picker is tapped, then the dialog's confirm
        // button accepts the picker's current choice.
        AuctionLauncher.runLooper(500);
        click(add, R.id.user_address);
        AccountTest.clickInDialog("确定");
        click(add, R.id.btn_commit);
        return add;
    }

    @Test
    public void addressesAreMadeDefaultAddedAndDeleted() throws Exception {
        AddressManageActivity list = addresses();
        click(row(list, 1), R.id.layout_choose__default);
        // Making row 1 the default is checked from the bean first, then from the labels of both
        // rows.
        until(() -> rows(list).get(1).isDefault());
        assertEquals("已为默认", text(row(list, 1), R.id.choose_default));
        assertEquals("设为默认", text(row(list, 0), R.id.choose_default));
        // The count before adding lets the new row be found at index before and the delete be
        // checked against the same count.
        int before = rows(list).size();
        AddAddressActivity add = addForm(list, "长安街1号");
        until(add::isFinishing);
        // The picker's first region fills the region field as three names joined by hyphens.
        assertEquals("北京市-北京市-东城区", AccountTest.text(add, R.id.user_address));
        // Robolectric does not hand the add form's result back to the list on its own, so the next
        // started-for-result intent is answered with RESULT_OK here, which makes the list reload.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, null);
        until(() -> rows(list).size() == before + 1);
        // The new row, at index before, shows the region names and the typed detail run together.
        assertEquals("北京市北京市东城区长安街1号", text(row(list, before), R.id.address_address_tv));
        // Deleting asks for confirmation, and the list then returns to its earlier count.
        click(row(list, before), R.id.address_edit_delete);
        AccountTest.clickInDialog("确定");
        until(() -> rows(list).size() == before);
        assertEquals(before, rows(list).size());
    }

    @Test
    public void addressWithoutDetailIsNotSent() throws Exception {
        AddressManageActivity list = addresses();
        // With an empty detail the form shows address_add_check and is not submitted, so it stays
        // open.
        AddAddressActivity add = addForm(list, "");
        toast(add.getString(R.string.address_add_check));
        assertEquals(false, add.isFinishing());
    }

    @Test
    public void anAddressIsPickedForAnOrderOnlyOnceARowIsChosen() throws Exception {
        login("13800000001", "123456");
        // The order's address picker is opened straight from an empty intent rather than through a
        // click.
        OrderAddressManageActivity pick = open(OrderAddressManageActivity.class, new android.content.Intent());
        RecyclerView list = pick.findViewById(R.id.address_list_view);
        until(() -> list.getAdapter().getItemCount() >= 2);
        // Confirming before any row is chosen leaves the picker open.
        click(pick, R.id.tv_btn);
        assertEquals(false, pick.isFinishing());
        list.scrollToPosition(1);
        AuctionLauncher.runLooper(100);
        // The row is clicked only after scrolling and running the looper, so its view holder
        // exists.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(pick, R.id.tv_btn);
        assertEquals(true, pick.isFinishing());
        // The chosen address comes back as a serialized MemberAddressBean under KEY_RECEIVE in the
        // result intent.
        MemberAddressBean chosen = (MemberAddressBean) shadowOf(pick).getResultIntent()
                .getSerializableExtra(OrderAddressManageActivity.KEY_RECEIVE);
        assertEquals("上海市 上海市 黄浦区 南京东路100号", chosen.getReceiverAddress());
    }

    @Test
    public void anAddressIsEditedThroughItsForm() throws Exception {
        AddressManageActivity list = addresses();
        // Row 0's edit button opens its form with the saved fields filled in, such as the phone.
        click(row(list, 0), R.id.address_edit_tv);
        EditAddressActivity edit = open(EditAddressActivity.class, started(EditAddressActivity.class));
        assertEquals("13800000001", AccountTest.text(edit, R.id.user_connection_phone));
        AccountTest.type(edit, R.id.user_address_detal, "金融街8号");
        click(edit, R.id.btn_commit);
        until(edit::isFinishing);
        // As with adding, the edit form's result is handed back by hand so the list reloads.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, null);
        // The wait keys on the new detail's ending, and the assertion then checks the full stored
        // address with its parts separated by spaces.
        until(() -> rows(list).get(0).getReceiverAddress().endsWith("8号"));
        assertEquals("北京市 北京市 西城区 金融街8号", rows(list).get(0).getReceiverAddress());
    }
}
