/*
 * Uses the system camera to take one photo or video and returns the local path of the file.
 * onCreate checks the camera and storage permissions and asks for both if either is missing. Once
 * they are granted, openCamera inserts an empty MediaStore entry and hands its URI to the camera
 * app. onActivityResult turns the result URI into a file path and deletes the entry if the camera
 * saved elsewhere or produced nothing. When the caller gave an output directory, the file is also
 * copied there. The pending URI is kept in saved state so a recreated activity can still finish
 * the flow.
 */
package cn.com.syderix.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import cn.com.syderix.utils.ToastUtils;

import dorrenex.util.IOUtils;

import java.io.File;
import java.io.IOException;

/**
 * 拍照 / 录像：交给系统相机，文件先存进相册（MediaStore），完成后以结果码 RESULT_CODE_CAPTURED
 * 和 EXTRA_PATH（本地文件路径）返回；取消或失败时返回 RESULT_CANCELED。
 */
public class CameraActivity extends Activity {

    /** 拍照 */
    public static final int MODE_CAPTURE = 0x101;
    /** 录像 */
    public static final int MODE_RECORD = 0x102;

    /**
     * The caller checks for this code instead of RESULT_OK; the path is in EXTRA_PATH.
     */
    public static final int RESULT_CODE_CAPTURED = 0x602;
    public static final String EXTRA_PATH = "intentPath";

    private static final String EXTRA_MODE = "intentMode";
    private static final String EXTRA_OUTPUT_DIR = "intentOutputDir";
    private static final String STATE_OUTPUT_URI = "stateOutputUri";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PERMISSIONS = 2;
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** 系统相机写入的相册条目 */
    private Uri outputUri;

    /**
     * 录像（调用方 UploadOrdernoActivity 把结果当视频显示）
     */
    public static void start(Activity activity, int requestCode) {
        // Passes MODE_RECORD with no output directory, so the returned path is wherever the
        // camera's file was stored.
        start(activity, MODE_RECORD, null, requestCode);
    }

    /**
     * @param mode      MODE_CAPTURE 拍照，其他值录像
     * @param outputDir 拍好的文件再复制到这个目录；null 时留在相册里
     */
    public static void start(Activity activity, int mode, String outputDir, int requestCode) {
        activity.startActivityForResult(newIntent(activity, mode, outputDir), requestCode);
    }

    public static Intent newIntent(Activity activity, int mode, String outputDir) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_OUTPUT_DIR, outputDir);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // 系统相机还在前台时本页被回收重建，等它的结果
            outputUri = savedInstanceState.getParcelable(STATE_OUTPUT_URI);
            return;
        }
        // One missing permission is enough to request the whole list; openCamera then runs from
        // onRequestPermissionsResult instead of here.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
                return;
            }
        }
        openCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry cancels the whole capture; an empty results array passes this loop and
        // opens the camera.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show("没有相机或存储权限");
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        }
        openCamera();
    }

    private void openCamera() {
        // A missing mode extra also means video, because the default is MODE_RECORD and only
        // MODE_CAPTURE selects a photo.
        boolean video = getIntent().getIntExtra(EXTRA_MODE, MODE_RECORD) != MODE_CAPTURE;
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app that handles the capture action, startActivityForResult would throw, so the
        // page returns RESULT_CANCELED instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.show("没有可用的相机");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // If the insert returns null, the camera starts without EXTRA_OUTPUT and any result has to
        // come back through the returned data.
        outputUri = getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        if (outputUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            // Lets the camera app write into this entry, which belongs to this app.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        String path = null;
        if (resultCode == RESULT_OK) {
            // 有的相机不理会 EXTRA_OUTPUT，自己存好后把地址放在 data 里
            Uri uri = data != null && data.getData() != null ? data.getData() : outputUri;
            path = queryPath(uri);
            // When the camera reports a different URI, the empty entry this page created is
            // deleted so it is not left behind.
            if (data != null && data.getData() != null && !data.getData().equals(outputUri)) {
                deleteOutput();
            }
        }
        // No path, or a zero-length file, counts as a cancel: the prepared entry is removed and
        // RESULT_CANCELED is returned.
        if (path == null || new File(path).length() == 0) {
            deleteOutput();
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_CODE_CAPTURED, new Intent().putExtra(EXTRA_PATH, copyToOutputDir(path)));
        }
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreation while the camera is open would lose the entry, and
        // onActivityResult could neither read it nor delete it.
        outState.putParcelable(STATE_OUTPUT_URI, outputUri);
    }

    private String queryPath(Uri uri) {
        if (uri == null) return null;
        // A file: URI already holds the path. Other URIs are looked up in the DATA column, and
        // null is returned when no row comes back.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private void deleteOutput() {
        if (outputUri != null) {
            getContentResolver().delete(outputUri, null, null);
            outputUri = null;
        }
    }

    /**
     * 复制失败时仍返回相册里的原文件
     */
    private String copyToOutputDir(String path) {
        String outputDir = getIntent().getStringExtra(EXTRA_OUTPUT_DIR);
        if (outputDir == null) return path;
        // Only the file name is kept; for example, /a/b.jpg with output directory /out gives
        // /out/b.jpg.
        File target = new File(outputDir, new File(path).getName());
        target.getParentFile().mkdirs();
        try {
            IOUtils.copy(new File(path), target);
            return target.getPath();
        } catch (IOException e) {
            return path;
        }
    }
}
