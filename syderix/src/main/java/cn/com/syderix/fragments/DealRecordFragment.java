/*
 * Paged cash-flow list for one tab; requestPage passes the tab's account subject to
 * getCashFlowList, and needsMyStore stays false so no store lookup runs first.
 */
package cn.com.syderix.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.com.syderix.views.adapters.DealRecordAdapter;

import compat.json.Response;

import java.util.List;

import retrofit.Call;

import zenvavik.bean.CashFlowInfo;
import zenvavik.bean.Page;
import zenvavik.service.Services;

/**
 * 资金流水的一个页签：全部、余额或保证金
 */
public class DealRecordFragment extends PagedListFragment<CashFlowInfo> {

    private static final String ARG_RECORD_TYPE = "argumentRecordType";

    /**
     * 页签和它查询的账户科目（与 PayInfo 的 discAccount 一致：0 保证金，1 余额）；ALL 不筛选
     */
    public enum RecordType {
        /**
         * ALL carries a null subject, so its request is sent with no subject filter; BALANCE sends
         * 1 and MARGIN sends 0.
         */
        ALL(null), BALANCE("1"), MARGIN("0");

        private final String subject;

        RecordType(String subject) {
            this.subject = subject;
        }
    }

    public static DealRecordFragment newInstance(RecordType recordType) {
        DealRecordFragment fragment = new DealRecordFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RECORD_TYPE, recordType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<CashFlowInfo> items) {
        return new DealRecordAdapter(items);
    }

    @Override
    protected Call<Response<Page<CashFlowInfo>>> requestPage(int pageNo, int pageSize) {
        // The type is read back from the arguments on every page request, so it survives fragment
        // recreation.
        RecordType recordType = (RecordType) getArguments().getSerializable(ARG_RECORD_TYPE);
        return Services.myAccountService.getCashFlowList(pageNo, pageSize, recordType.subject);
    }
}
