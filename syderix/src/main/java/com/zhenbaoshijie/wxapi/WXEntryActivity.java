/*
 * Hands the intent WeChat opens this activity with, whether on first creation or on reuse through
 * onNewIntent, to the app's IWXAPI with WeixinAuthManager as the handler, then finishes at once so
 * nothing is shown.
 */
package com.zhenbaoshijie.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.syderix.MainApplication;

/**
 * 微信回调页：微信按约定打开 <包名>.wxapi.WXEntryActivity 送回授权结果，这里交给 WeixinAuthManager 后关闭。
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().getWxApi().handleIntent(getIntent(), WeixinAuthManager.getInstance());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MainApplication.getInstance().getWxApi().handleIntent(intent, WeixinAuthManager.getInstance());
        finish();
    }
}
