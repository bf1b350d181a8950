/*
 * Shows one image from a URL passed in the intent, full screen on a black background with pinch
 * zoom; one tap closes the page. The view is built in code instead of from a layout, and the image
 * loader fills it after it is set as the content.
 */
package cn.com.syderix.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.views.widgets.PhotoImageView;

/**
 * 全屏查看头像：黑底上显示大图，可双指缩放，点一下关闭。
 */
public class ShowHeadActivity extends BaseActivity {

    private static final String EXTRA_IMAGE_URL = "intentImageUrl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoImageView head = new PhotoImageView(this);
        head.setBackgroundColor(Color.BLACK);
        head.setScaleType(ImageView.ScaleType.FIT_CENTER);
        head.enableCustomTouch();
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(head);
        ImageLoader.with(this).load(getIntent().getStringExtra(EXTRA_IMAGE_URL)).into(head);
    }

    /**
     * Unlike MainActivity.start, no NEW_TASK flag is added here.
     */
    public static void start(Context context, String imageUrl) {
        Intent intent = new Intent(context, ShowHeadActivity.class);
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        context.startActivity(intent);
    }
}
