package cn.com.syderix.activitys;

import android.support.v7.app.AppCompatActivity;

/**
 * 所有页面的基类（启动页、引导页、登录页直接继承；其他页面经 BaseFragmentActivity 继承）
 */
public class BaseActivity extends AppCompatActivity {
}
