/*
 * Shows the country/region list grouped under letter headers and returns the tapped entry's
 * dialling code to the caller. AreaHelper supplies the entries and the adapter displays them. The
 * side letter bar scrolls the list to the header for the touched letter.
 */
package cn.priletia.auction.ui.activity.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.AreaListAdapter;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.customview.SnappingLinearLayoutManager;
import cn.priletia.auction.ui.activity.user.area.AreaEntity;
import cn.priletia.auction.ui.activity.user.area.AreaHelper;
import cn.priletia.auction.ui.activity.user.area.SideBar;

import com.quamelia.core.UIActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseAreaActivity extends UIActivity {
    /**
     * Result extra key carrying the chosen dialling code.
     */
    public static final String AREA_CODE = "area_code";
    public static final int REQUEST_CODE = 1001;
    private String mSearch = "";
    @BindView(R.id.filter_edit)
    ClearEditText mFilterEdit;
    @BindView(R.id.sortlist)
    RecyclerView mSortlist;
    @BindView(R.id.tv_dialog)
    TextView mTvDialog;
    @BindView(R.id.sidrbar)
    SideBar mSidrbar;
    private List<AreaEntity> mAllData = new ArrayList<>();
    private AreaListAdapter mAdapter;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setTitle("选择国家/地区");
        initAdapter();
        initSortBar();
    }

    private void initAdapter() {
        mAllData.clear();
        // The clear only empties the old list; the field then points to the helper's list, which
        // both the adapter and the side bar's lookup use.
        mAllData = AreaHelper.getAreList(this);
        mAdapter = new AreaListAdapter(mAllData);
        mSortlist.setLayoutManager(new SnappingLinearLayoutManager(this));
        mSortlist.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AreaEntity data = (AreaEntity) adapter.getData().get(position);
                // Header rows are ignored; only an entry row ends the screen with RESULT_OK.
                if (!data.isHeader) {
                    Intent intent = new Intent();
                    intent.putExtra(AREA_CODE, data.t.getPhoneCode());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void initSortBar() {
        mSidrbar.setTextView(mTvDialog);
        //设置右侧触摸监听
        mSidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAllData.indexOf(new AreaEntity(true, s));
                if (position != -1) {
                    mSortlist.smoothScrollToPosition(position);
                } else if ("☆".equals(s)) {
                    mSortlist.smoothScrollToPosition(0);
                } else if ("#".equals(s)) {
                    mSortlist.smoothScrollToPosition(mAdapter.getData().size());
                }
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.area_choose_activity;
    }
}
