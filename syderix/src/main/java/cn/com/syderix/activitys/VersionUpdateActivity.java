/*
 * A dialog-style activity that offers an app update described by an ApkVersion extra, downloads
 * the APK through the system DownloadManager and installs it. handleIntent reads the extra, binds
 * the views, registers a receiver for finished downloads and calls refreshViews. refreshViews uses
 * the download id and version code stored in AccountManager2 to pick one of three panels through
 * showState: 1 for the choice buttons, 2 for downloading, 3 for install. toLoad calls
 * startDownload, which stores the new id and version code, and the receiver, toInstall and
 * onBackPressed all compare against that stored id. The static start method is the entry point and
 * puts in the ApkVersion extra.
 */
package cn.com.syderix.activitys;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.syderix.MainApplication;
import cn.com.syderix.utils.StatusBarUtils;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.utils.system.AppVersionUtils;
import cn.com.syderix.utils.PermissionChecker;
import cn.com.syderix.utils.system.ExternalStorageChecker;
import cn.com.syderix.utils.system.ApkInstaller;
import cn.com.syderix.utils.BackPressHandler;
import cn.com.syderix.managers.AccountManager2;

import com.zhenbaoshijie.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import zenvavik.bean.ApkVersion;

import dorrenex.util.LogUtil;

/**
 * 版本更新弹出对话框
 */

public class VersionUpdateActivity extends BaseFragmentActivity {

  /**
   * These fields are filled by ButterKnife.bind in handleIntent, through
   * VersionUpdateActivity_ViewBinding, and are null before that call.
   */
  @BindView(R.id.update_code_value) TextView mCodeTv;
  @BindView(R.id.update_content_value) TextView mContentTv;
  @BindView(R.id.update_ok) TextView mOkTv;
  @BindView(R.id.update_cancel) TextView mCancelTv;
  @BindView(R.id.update_select_ll) LinearLayout mUpdateLl;
  @BindView(R.id.update_loading_ll) LinearLayout mDownLoadingLl;
  @BindView(R.id.update_install) TextView mInstallTv;
  @BindView(R.id.update_force_msg) TextView mTvForceMsg;
  private ApkVersion apkVersion;
  private DownloadManager downloadManager;
  private BackPressHandler exitDialog;
  private Unbinder unbinder;
  /**
   * Set by refreshViews and read by onBackPressed to choose how the back key behaves.
   */
  private boolean forceUpdate = false;
  /**
   * The downloaded file is named prefix + version code + extension, and deleteOldApks removes
   * files that contain the prefix and end with the extension.
   */
  private static final String DOWNLOAD_DIR_NAME = "download";
  private static final String APK_NAME_PREFIX = "NongBangZhu_";
  private static final String APK_EXTENSION = ".apk";
  private static final String TAG = VersionUpdateActivity.class.getName();
  /**
   * The key is prefixed with the class name so it cannot clash with other extras on the intent.
   */
  private static final String EXTRA_APK_VERSION = TAG + ".apkVersion";

  @Override public void onCreate(Bundle savedInstanceState) {
    // The fade transition is set here and again in finish(), so the dialog fades in when opened
    // and fades out when closed.
    overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    StatusBarUtils.setTranslucentStatus(this, true);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_version_update);
    exitDialog = new BackPressHandler();
    handleIntent(getIntent());
    //  检测并获取sd卡存储权限
    if (PermissionChecker.lacksPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)) {
      // The permission request opens as a separate activity; this onCreate has already filled the
      // views and does not wait for the result.
      PermissionsActivity.start(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.READ_EXTERNAL_STORAGE);
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleIntent(intent);
  }

  /**
   * Called from both onCreate and onNewIntent; a null intent keeps the previous apkVersion, and
   * the views are refreshed either way.
   */
  private void handleIntent(Intent intent) {
    unbinder = ButterKnife.bind(this);
    if (intent != null) {
      apkVersion = intent.getParcelableExtra(EXTRA_APK_VERSION);
    }

    downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
    // The matching unregisterReceiver call is in onDestroy.
    registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    refreshViews();
  }

  private void refreshViews() {
    // With no ApkVersion extra, the views keep their layout defaults and no panel is chosen.
    if (apkVersion != null) {
      mCodeTv.setText(apkVersion.getVersionName());
      mContentTv.setText(apkVersion.getRemark());

      int versionCode = AppVersionUtils.getVersionCode(MainApplication.getInstance());

      // The update is forced either by the flag or when the last forced version code is above the
      // installed one. For example, installed 10 and getLastForceCode 12 hide the cancel button,
      // widen the OK button and show the force message.
      if (apkVersion.isForceUpadate() || apkVersion.getLastForceCode() > versionCode) {
        mCancelTv.setVisibility(View.GONE);
        mOkTv.setBackgroundResource(R.drawable.dialog_button_all_selector);
        mTvForceMsg.setVisibility(View.VISIBLE);
        forceUpdate = false;
      } else {
        mCancelTv.setVisibility(View.VISIBLE);
        mOkTv.setBackgroundResource(R.drawable.dialog_button_right_selector);
        forceUpdate = true;
      }
      // The stored download counts only if it is for this exact version and its file still opens.
      // Then its status picks the panel: successful shows install (3), pending or running shows
      // downloading (2), and anything else, such as failed or paused, shows the choices (1).
      if (isDownloadedFileValid()) {
        if (getDownloadStatus(AccountManager2.getInstance().getDownloadId())
            == DownloadManager.STATUS_SUCCESSFUL) {
          showState(3);
        } else if (getDownloadStatus(AccountManager2.getInstance().getDownloadId())
            != DownloadManager.STATUS_PENDING && getDownloadStatus(AccountManager2.getInstance().getDownloadId())
            != DownloadManager.STATUS_RUNNING) {
          showState(1);
        } else {
          showState(2);
        }
      } else {
        showState(1);
      }
    }
  }

  /**
   * Returns STATUS_PENDING when the id has no row or the query throws, so an unknown or removed
   * download reads the same as a pending one.
   */
  private int getDownloadStatus(long downloadId) {
    int status = DownloadManager.STATUS_PENDING;
    DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
    Cursor cur = null;
    try {
      cur = downloadManager.query(query);
      if (cur != null && cur.moveToFirst()) {
        int index = cur.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
        status = cur.getInt(index);
      }
    } catch (Exception e) {
      // Falls back to a fixed message when the exception's text is empty.
      String message = TextUtils.isEmpty(e.toString()) ? "download manager database is error"
          : e.toString();
      LogUtil.loggerForTag(TAG).error(message);
    } finally {
      // The cursor is closed in finally so that it is released on both the success and the
      // exception path.
      if (cur != null) {
        cur.close();
      }
    }
    return status;
  }

  /**
   * 判断保存到本地的版本和将要下载的版本是否是同一个版本，即保证本地的apk版本是最新的
   *
   * @return true 本地存储的apk是最新的，false 本地版本比下载的最新版本低
   */
  private boolean isDownloadedFileValid() {
    // Returns true only when the stored version code equals apkVersion's code and DownloadManager
    // can open the file for the stored id; a FileNotFoundException for a missing file yields
    // false.
    boolean isValid = false;
    try {
      if (AccountManager2.getInstance().getDownloadVersionCode()
          == apkVersion.getVersionCode() && downloadManager.openDownloadedFile(
          AccountManager2.getInstance().getDownloadId()).getFileDescriptor().valid()) {
        isValid = true;
      }
    } catch (FileNotFoundException e) {
      // do nothing
    }
    return isValid;
  }

  /**
   * DownloadManager sends this broadcast for every finished download; only the one whose id
   * matches the stored id switches the panel to install, and a missing id extra reads as 0.
   */
  private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
      if (AccountManager2.getInstance().getDownloadId()
          == downloadApkId) {
        showState(3);
      }
    }
  };

  /**
   * Makes the same storage choice as startDownload, so deleteOldApks scans the folder where
   * downloads are saved.
   */
  private File getDownloadDir() {
    return ExternalStorageChecker.isAvailable()
        ? Environment.getExternalStoragePublicDirectory(DOWNLOAD_DIR_NAME)
        : getExternalFilesDir(DOWNLOAD_DIR_NAME);
  }

  /**
   * For example, version code 25 gives "NongBangZhu_25.apk".
   */
  private String getApkFileName() {
    return APK_NAME_PREFIX + apkVersion.getVersionCode() + APK_EXTENSION;
  }

  private void deleteOldApks() {
    // File.list returns null when the folder is missing or cannot be read, which the null check
    // below covers.
    String[] fileNames = getDownloadDir().list(new FilenameFilter() {
      @Override public boolean accept(File dir, String filename) {
        return filename.endsWith(APK_EXTENSION) && filename.contains(APK_NAME_PREFIX);
      }
    });
    if (fileNames != null) {
      for (int i = 0; i < fileNames.length; i++) {
        // The result of delete is ignored, so a file that cannot be removed is skipped silently.
        new File(getDownloadDir().getPath() + File.separator + fileNames[i]).delete();
      }
    }
  }

  /**
   * Walks every successful download until it finds the row with the stored id, takes its local
   * URI, and installs only if a non-empty path was found.
   */
  @OnClick(R.id.update_install) void toInstall() {
    DownloadManager.Query query = new DownloadManager.Query();
    query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
    Cursor c = downloadManager.query(query);
    String apkPath = null;
    c.moveToFirst();
    while (!c.isAfterLast()) {
      if (c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID))
          == AccountManager2.getInstance().getDownloadId()) {
        apkPath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        break;
      }
      c.moveToNext();
    }
    c.close();
    if (!TextUtils.isEmpty(apkPath)) {
      ApkInstaller.install(Uri.parse(apkPath), this);
    }
  }

  /**
   * Exactly one of the three panels shows for state 1, 2 or 3; any other value hides all three.
   */
  private void showState(int state) {
    mUpdateLl.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    mDownLoadingLl.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    mInstallTv.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
  }

  @OnClick(R.id.update_cancel) void toFinish() {
    finish();
  }

  /**
   * The downloading panel appears before the URL is checked, so an empty URL leaves panel 2
   * showing with nothing enqueued.
   */
  @OnClick(R.id.update_ok) void toLoad() {
    showState(2);
    if (!TextUtils.isEmpty(apkVersion.getDownLoadUrl())) {
      startDownload(apkVersion.getDownLoadUrl());
    }
  }

  /**
   * The order is: delete old APK files, cancel the previous download unless the stored id is -1,
   * then enqueue only if the URL's extension maps to the APK MIME type. Any exception, including
   * the NullPointerException from an unknown extension's null MIME type, is shown as a toast.
   */
  private void startDownload(String url) {
    try {
      deleteOldApks();
      long downloadApkId = AccountManager2.getInstance().getDownloadId();
      if (downloadApkId != -1) {
        downloadManager.remove(downloadApkId);
      }

      // 获取下载的MinmeType
      String apkMinmeType = MimeTypeMap.getSingleton()
          .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));

      if (apkMinmeType.equals("application/vnd.android.package-archive")) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Either network type may be used.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setMimeType(apkMinmeType);//设置下载文件的类型
        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);
        request.allowScanningByMediaScanner();//表示允许MediaScanner扫描到这个文件，默认不允许。

        // 检测sd卡是否可用
        if (ExternalStorageChecker.isAvailable()) {
          request.setDestinationInExternalPublicDir(DOWNLOAD_DIR_NAME, getApkFileName());
        } else {
          request.setDestinationInExternalFilesDir(this, DOWNLOAD_DIR_NAME, getApkFileName());
        }

        request.setTitle(getResources().getString(zenvavik.R.string.app_name));
        // enqueue returns the new download's id, and the two calls below store it with the version
        // code for isDownloadedFileValid, the receiver and toInstall to compare against.
        long id = downloadManager.enqueue(request);
        // 保存下载的apk的版本号和id
        AccountManager2.getInstance().setDownloadVersionCode(apkVersion.getVersionCode());
        AccountManager2.getInstance().setDownloadId(id);
      }
    } catch (Exception e) {
      ToastUtils.show(e.toString());
    }
  }

  public String encodeUrl(String url) {
    String[] urlParts = url.split("/");
    for (int i = 1; i < urlParts.length; i++) {
      try {
        urlParts[i] = URLEncoder.encode(urlParts[i], "GB2312");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      urlParts[0] += "/" + urlParts[i];
    }
    urlParts[0] = urlParts[0].replaceAll("\\+", "%20");
    return urlParts[0];
  }

  /**
   * When forceUpdate is true, the back key closes the dialog unless the stored download is
   * running; otherwise BackPressHandler decides what to do.
   */
  @Override public void onBackPressed() {
    if (forceUpdate) {
      // 当正在下载的时候不退出
      if (getDownloadStatus(AccountManager2.getInstance().getDownloadId())
          != DownloadManager.STATUS_RUNNING) {
        finish();
      }
    } else {
      exitDialog.handleBackPress(this);
    }
  }

  /**
   * Every close, including toFinish and the back key, plays the fade transition.
   */
  @Override public void finish() {
    super.finish();
    overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Undoes the registerReceiver in handleIntent; unbinder is null if handleIntent never ran.
    unregisterReceiver(downloadReceiver);
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  public static void start(Context context, ApkVersion apkVersion) {
    Intent intent = new Intent(context, VersionUpdateActivity.class);
    intent.putExtra(EXTRA_APK_VERSION, apkVersion);
    context.startActivity(intent);
  }
}
