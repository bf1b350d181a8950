/*
 * Screenless activity that asks for a set of runtime permissions and closes with the outcome. The
 * caller passes permission names in the intent. onCreate finishes at once when the list is empty
 * or already fully granted; otherwise it asks the system, and onRequestPermissionsResult combines
 * the answers. Every exit goes through finishWith, which writes the same flag under two keys and
 * returns RESULT_OK even when a permission was refused.
 */
package cn.com.syderix.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 申请运行时权限的过渡页：没有界面，打开后向系统申请，得到结果就关闭。
 * 用 startForResult 打开时返回 RESULT_OK，附带是否全部授予（两个键名的调用处都有，两个都放）。
 */
public class PermissionsActivity extends BaseActivity {

    /**
     * Current key for the granted flag; callers read either this key or the old one below.
     */
    private static final String EXTRA_PERMISSION_GRANTED = "cn.com.syderix.permission_granted";
    /** 选图页读取的旧键名 */
    private static final String EXTRA_PERMISSION_GRANTED_OLD = "cn.nongbangzhu.hua.permission_granted";

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_PERMISSIONS = 1;

    public static void start(Activity activity, String... permissions) {
        activity.startActivity(createIntent(activity, permissions));
    }

    public static void startForResult(Activity activity, int requestCode, String[] permissions) {
        activity.startActivityForResult(createIntent(activity, permissions), requestCode);
    }

    private static Intent createIntent(Activity activity, String[] permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 旋转屏幕等重建时不重复申请，等第一次申请的结果
        if (savedInstanceState != null) {
            return;
        }
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A null or empty list counts as granted, so the caller gets true without any prompt.
        if (permissions == null || permissions.length == 0 || allGranted(permissions)) {
            finishWith(true);
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // An empty results array counts as refused; otherwise every entry must be granted. For
        // example, GRANTED plus DENIED gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        finishWith(granted);
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void finishWith(boolean granted) {
        Intent data = new Intent();
        data.putExtra(EXTRA_PERMISSION_GRANTED, granted);
        data.putExtra(EXTRA_PERMISSION_GRANTED_OLD, granted);
        // RESULT_OK covers both outcomes, so callers must read the boolean extra to tell them
        // apart.
        setResult(RESULT_OK, data);
        finish();
    }
}
