/*
 * Shows a followers list as a bare vertical RecyclerView whose adapter gets an empty list, with no
 * request made.
 */
package cn.com.syderix.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.syderix.views.adapters.FollowersAdapter;

import java.util.ArrayList;

import zenvavik.bean.UserDetailInfo;

/**
 * 粉丝列表（FollowersActivity 的内容）。服务器没有提供粉丝列表接口，列表为空。
 */
public class FollowersFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built in code with no layout file; nothing is ever added to the list, so it
        // stays empty, and viewUnbinder is left unset.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(new FollowersAdapter(new ArrayList<UserDetailInfo>()));
        return recyclerView;
    }
}
