/*
 * Opens the image chooser or the video chooser in single-choice mode and returns the chosen path
 * as a one-item list. The media type given by the caller decides which chooser is opened and which
 * result key is read. A cancel, or a result with no path, becomes RESULT_CANCELED.
 */
package cn.com.syderix.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * 从本机选一个图片或视频：打开 ChooseImageActivity / ChooseVideoActivity（单选），
 * 以 RESULT_OK 和 EXTRA_SELECTED_PATHS（路径列表）返回。
 */
public class PhotoSelectActivity extends Activity {

    public static final String EXTRA_SELECTED_PATHS = "intentSelectedPaths";

    private static final String EXTRA_MEDIA_TYPE = "intentMediaType";
    private static final int REQUEST_CHOOSE = 1;

    public enum MediaType {
        IMAGE, VIDEO
    }

    public static void startForResult(Activity activity, MediaType mediaType, int requestCode) {
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        intent.putExtra(EXTRA_MEDIA_TYPE, mediaType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the chooser is already open; launching it again would stack a second
        // one.
        if (savedInstanceState != null) return;
        Intent intent;
        // Only VIDEO is checked, so a missing or other type opens the image chooser. The == test
        // works because a deserialized enum value is the same constant.
        if (getIntent().getSerializableExtra(EXTRA_MEDIA_TYPE) == MediaType.VIDEO) {
            intent = new Intent(this, ChooseVideoActivity.class);
            intent.putExtra(ChooseVideoActivity.EXTRA_MODE, ChooseVideoActivity.ChoiceMode.SINGLE.getValue());
        } else {
            intent = new Intent(this, ChooseImageActivity.class);
            intent.putExtra(ChooseImageActivity.EXTRA_MODE, ChooseImageActivity.SelectMode.SINGLE.getValue());
        }
        startActivityForResult(intent, REQUEST_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CHOOSE) return;
        // 单选时两个选择页都把一个路径放在各自的 EXTRA_SELECTED_IMAGE 里
        String path = null;
        if (resultCode == RESULT_OK && data != null) {
            // Repeats the onCreate test, so a VIDEO request reads the video chooser's key.
            path = data.getStringExtra(getIntent().getSerializableExtra(EXTRA_MEDIA_TYPE) == MediaType.VIDEO
                    ? ChooseVideoActivity.EXTRA_SELECTED_IMAGE : ChooseImageActivity.EXTRA_SELECTED_IMAGE);
        }
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            // The result list always holds exactly one path.
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PATHS, paths));
        }
        finish();
    }
}
