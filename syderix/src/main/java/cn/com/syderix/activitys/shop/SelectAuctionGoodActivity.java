/*
 * Opens a single-fragment screen that lets the user pick auction goods and hands the picks back to
 * the caller. start passes the auction type and the already selected ids as extras.
 * getFragmentArguments copies them into the fragment's arguments, together with a not-put-away
 * status and selection mode turned on. Tapping the right title button collects the selection and
 * returns it with RESULT_OK.
 */
package cn.com.syderix.activitys.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.syderix.activitys.SingleFragmentActivity;
import cn.com.syderix.fragments.AuctionGoodSelectFragment;

import com.zhenbaoshijie.R;

import java.util.ArrayList;

public class SelectAuctionGoodActivity extends SingleFragmentActivity {

    public static final String SELECT_DATAS_KEY = "intentSelectDatas";
    public static final String AUCTION_TYPE_KEY = "intentAuctionType";

    public static final String SELECTED_GOOD_IDS_KEY = "argumentSelectedGoodIds";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightText(R.string.sure);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return AuctionGoodSelectFragment.class;
    }

    @Override
    protected Bundle getFragmentArguments() {
        Bundle bundle = new Bundle();
        // The keys other than SELECTED_GOOD_IDS_KEY are literal strings here and must match the
        // keys the fragment reads.
        bundle.putSerializable("argumentType", AuctionGoodSelectFragment.AuctionStatus.NOT_PUTAWAY);
        bundle.putBoolean("argumentIsSelect", true);
        bundle.putString("argumentAuctionType", getIntent().getStringExtra(AUCTION_TYPE_KEY));
        bundle.putString(SELECTED_GOOD_IDS_KEY, getIntent().getStringExtra(SELECTED_GOOD_IDS_KEY));
        return bundle;
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent();
        // The cast relies on the hosted fragment being an AuctionGoodSelectFragment, the class
        // returned by getFragmentClass. The raw ArrayList lets the list go out as a parcelable
        // list extra under SELECT_DATAS_KEY.
        ArrayList selectedDatas = (ArrayList) ((AuctionGoodSelectFragment) fragment).getSelectedDatas();
        intent.putParcelableArrayListExtra(SELECT_DATAS_KEY, selectedDatas);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The caller receives the result in onActivityResult with the same requestCode. If either
     * string is null, getStringExtra yields null and the matching fragment argument is null too.
     */
    public static void start(Activity activity, int requestCode, String auctionType, String selectedGoodIds) {
        Intent intent = new Intent(activity, SelectAuctionGoodActivity.class);
        intent.putExtra(AUCTION_TYPE_KEY, auctionType);
        intent.putExtra(SELECTED_GOOD_IDS_KEY, selectedGoodIds);
        activity.startActivityForResult(intent, requestCode);
    }
}
