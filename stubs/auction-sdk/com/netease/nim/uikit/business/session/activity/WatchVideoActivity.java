// Stand-in for the NetEase NIM UIKit's WatchVideoActivity: only the members this app calls. Plays
// a video message's file in a VideoView built in code (needs a manifest entry like any activity).
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class WatchVideoActivity extends Activity {
    private static final String EXTRA_PATH = "video_path";

    /** message must carry a VideoAttachment. */
    public static void start(Context context, IMMessage message) {
        VideoAttachment attachment = (VideoAttachment) message.getAttachment();
        // When the local path is empty, this stub plays the original URL directly, while the UIKit
        // activity first downloads the attachment through MsgService and then plays it.
        String path = TextUtils.isEmpty(attachment.getPath()) ? attachment.getOriginalUrl() : attachment.getPath();
        Intent intent = new Intent(context, WatchVideoActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        String path = getIntent().getStringExtra(EXTRA_PATH);
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, "视频不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(WatchVideoActivity.this, "视频无法播放", Toast.LENGTH_SHORT).show();
                finish();
                return true;
            }
        });
        videoView.setVideoPath(path);
        videoView.start();
    }
}
