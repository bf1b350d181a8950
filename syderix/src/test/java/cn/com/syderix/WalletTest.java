/*
 * Exercises the wallet screens as a logged-in member: loginAs signs in through the service, then
 * the tests click through the screens and compare the figures shown with the account that
 * account() reads fresh from the service. Each click that starts a screen is paired with open,
 * which waits for the queued intent, checks its class and builds that activity, so clicks and
 * opens must come in the same order. Money is compared as doubles within 0.001 and as text through
 * NumberFormatter.formatMoney, the formatting the screens are expected to use. The tests cover a
 * withdrawal and the records it heads, drawing the bond into the balance, and refused inputs.
 */
package cn.com.syderix;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zhenbaoshijie.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.syderix.activitys.MainActivity;
import cn.com.syderix.activitys.personal.PersonalCertificateActivity;
import cn.com.syderix.activitys.wallet.DealRecordActivity;
import cn.com.syderix.activitys.wallet.MyBalanceAccountActivity;
import cn.com.syderix.activitys.wallet.MyMarginActivity;
import cn.com.syderix.activitys.wallet.MyWalletActivity;
import cn.com.syderix.activitys.wallet.MyWithdrawActivity;
import cn.com.syderix.fragments.DealRecordFragment;
import cn.com.syderix.managers.AccountManager2;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.views.widgets.InputView;
import cn.com.syderix.views.widgets.TabPageIndicator;
import zenvavik.network.MyAccount;
import zenvavik.service.Services;

import static cn.com.syderix.SyderixLauncher.runLooper;
import static cn.com.syderix.SyderixTests.click;
import static cn.com.syderix.SyderixTests.find;
import static cn.com.syderix.SyderixTests.loginAs;
import static cn.com.syderix.SyderixTests.newProcess;
import static cn.com.syderix.SyderixTests.open;
import static cn.com.syderix.SyderixTests.string;
import static cn.com.syderix.SyderixTests.text;
import static cn.com.syderix.SyderixTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wallet from the me tab: its figures, a withdrawal, the bond drawn into the balance, the records. */
@RunWith(BackendTestRunner.class)
public class WalletTest {

    /** A new process for each test (see SyderixTests). */
    @Rule
    public final TestRule process = newProcess();

    /**
     * A synchronous service call on each use, so figures read before and after an action can be
     * compared.
     */
    private static MyAccount account() throws Exception {
        return Services.myAccountService.getMyAccount().execute().body().getData();
    }

    /** Fills the withdrawal form (the region from its picker) with the amount. */
    private static void fill(MyWithdrawActivity withdraw, String amount) throws InterruptedException {
        ((InputView) withdraw.findViewById(R.id.init_collect_name)).setText("赵敏");
        ((InputView) withdraw.findViewById(R.id.init_bank)).setText("中国银行");
        ((InputView) withdraw.findViewById(R.id.init_bank_num)).setText("6216000012345678");
        ((InputView) withdraw.findViewById(R.id.init_sub_bank)).setText("文三路支行");
        // Opens the region picker and confirms its dialog with the button showing that text, so
        // the region keeps its default choice.
        click(withdraw.findViewById(R.id.tv_area));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        ((EditText) withdraw.findViewById(R.id.et_withdraw_money)).setText(amount);
    }

    @Test
    public void aWithdrawalFromTheWalletMakesTheBalanceFallAndHeadsTheRecords() throws Exception {
        // Logs in first, so the screens below load this member's account.
        loginAs("13800000170", "123456");
        MyAccount before = account();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runLooper(1000);
        ((TabPageIndicator) main.findViewById(R.id.main_tab_indicator)).getTabAt(3).performClick();
        runLooper(1500);
        click(main.findViewById(R.id.tv_wallet_more));
        MyWalletActivity wallet = open(MyWalletActivity.class);
        // The wallet must show the same balance and bond as the service, formatted the same way.
        assertEquals(NumberFormatter.formatMoney(before.getBalanceUsable()), text(wallet, R.id.tv_balance));
        assertEquals(NumberFormatter.formatMoney(before.getDeposit()), text(wallet, R.id.tv_wallet_margin));

        click(wallet.findViewById(R.id.tv_wallet_withdraw));
        MyWithdrawActivity withdraw = open(MyWithdrawActivity.class);
        // 500 is entered; the submission is queued for review and the screen closes.
        fill(withdraw, "500");
        assertTrue(withdraw.findViewById(R.id.btn_submit).isEnabled());
        click(withdraw.findViewById(R.id.btn_submit));
        assertEquals(string(R.string.wallet_withdraw_checking), ShadowToast.getTextOfLatestToast());
        assertTrue(withdraw.isFinishing());
        // The usable balance falls by exactly the amount: 1200.00 would become 700.00.
        assertEquals(before.getBalanceUsable() - 500, account().getBalanceUsable(), 0.001);
        // The balance account from the me tab: the balance fell, the total keeps the amount held for review.
        click(main.findViewById(R.id.ll_wallet_account));
        MyBalanceAccountActivity balance = open(MyBalanceAccountActivity.class);
        assertEquals(NumberFormatter.formatMoney(before.getBalanceUsable() - 500), text(balance, R.id.tv_balance));
        // The total is unchanged, because the 500 is held for review, not removed.
        assertEquals(NumberFormatter.formatMoney(before.getTotal()), text(balance, R.id.tv_total_money));
        // The title's right button loads the figures again, and its loading dialog goes once they come.
        click(balance.findViewById(R.id.title_right_tv));
        // After the reload, the latest dialog is the loading one; once the figures arrive it is no
        // longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The wallet activity built earlier is still set up, so its records entry can be clicked.
        click(wallet.findViewById(R.id.tv_deal_record));
        DealRecordActivity records = open(DealRecordActivity.class);
        DealRecordFragment all = (DealRecordFragment) ((FragmentStatePagerAdapter) ((ViewPager) records
                .findViewById(R.id.vp_record)).getAdapter()).getItem(DealRecordActivity.TAB_ALL);
        // The fragment's first RecyclerView holds the rows.
        RecyclerView rows = find(all.getView(), RecyclerView.class);
        // The first page holds 20 rows.
        assertEquals(20, rows.getAdapter().getItemCount());
        // Measuring and laying out the list by hand at 480 by 800 creates row views that can be
        // read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        // The newest row, the withdrawal, comes first; its card tail 5678 comes from the number
        // fill entered.
        assertEquals("提现到 中国银行（尾号 5678）", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("-500.00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        // 25 seeded rows and the withdrawal (and the bond's moves): the next page holds the rest.
        all.loadPage(2);
        runLooper(1500);
        // A single page of 100 from the service is taken as every row, so the merged list must
        // equal it.
        assertEquals(Services.myAccountService.getCashFlowList(1, 100, null).execute().body().getData().getList().size(),
                rows.getAdapter().getItemCount());
        assertTrue(rows.getAdapter().getItemCount() > 20);
    }

    @Test
    public void theBondIsDrawnIntoTheBalanceOnlyForAPositiveAmountItCovers() throws Exception {
        loginAs("13800000170", "123456");
        MyAccount before = account();
        // The wallet is built only to reach the bond screen, which open then asserts and builds.
        click(Robolectric.buildActivity(MyWalletActivity.class).setup().get().findViewById(R.id.tv_wallet_margin));
        MyMarginActivity margin = open(MyMarginActivity.class);
        assertEquals(NumberFormatter.formatMoney(before.getDeposit()), text(margin, R.id.tv_can_use_money));
        // With a bond of 1000, the amounts are "0", "1001.0" and "200": zero, one more than the
        // bond, and an amount it covers.
        String[] amounts = {"0", String.valueOf(before.getDeposit() + 1), "200"};
        for (String amount : amounts) {
            click(margin.findViewById(R.id.btn_withraw_to_balance));
            Dialog dialog = ShadowDialog.getLatestDialog();
            find(dialog.getWindow().getDecorView(), EditText.class).setText(amount);
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            runLooper(1500);
            // Zero is refused inside the dialog, which stays open, so the test dismisses it before
            // the next round.
            if (amount.equals("0")) {
                assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
                assertTrue(dialog.isShowing());
                dialog.dismiss();
            }
        }
        // Still the latest toast after the loop: it came from the too-large amount, so drawing 200
        // raised no toast of its own.
        assertEquals(string(R.string.wallet_money_not_enough), ShadowToast.getTextOfLatestToast());
        MyAccount after = account();
        // Only the 200 moved money, out of the bond and into the usable balance.
        assertEquals(before.getDeposit() - 200, after.getDeposit(), 0.001);
        assertEquals(before.getBalanceUsable() + 200, after.getBalanceUsable(), 0.001);
        assertEquals(NumberFormatter.formatMoney(after.getDeposit()), text(margin, R.id.tv_can_use_money));
    }

    @Test
    public void anUncertifiedMemberIsSentToCertifyAndTooLargeAWithdrawalIsRefused() throws Exception {
        // This member is not certified, so the withdrawal screen opens a dialog whose positive
        // button leads to certification.
        loginAs("13800000004", "abc12345");
        Robolectric.buildActivity(MyWithdrawActivity.class).setup();
        runLooper(500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        open(PersonalCertificateActivity.class);

        // Switches to the certified member and stores the fresh account in AccountManager2 before
        // the screen is built.
        loginAs("13800000170", "123456");
        AccountManager2.getInstance().setMyAccount(account());
        MyWithdrawActivity withdraw = Robolectric.buildActivity(MyWithdrawActivity.class).setup().get();
        runLooper(500);
        // A lone "." is refused as an amount.
        fill(withdraw, ".");
        click(withdraw.findViewById(R.id.btn_submit));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        // One more than the usable balance is refused, and the screen stays open.
        fill(withdraw, String.valueOf(account().getBalanceUsable() + 1));
        click(withdraw.findViewById(R.id.btn_submit));
        assertEquals(string(R.string.withdraw_balance_not_enough), ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());
    }
}
