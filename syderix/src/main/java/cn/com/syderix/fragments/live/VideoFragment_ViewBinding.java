/*
 * Wires VideoFragment's own views on top of the base binding. The superclass constructor binds the
 * inherited views first. Each field here is then looked up by id and cast, and the two image
 * buttons get click listeners that call changeToImageTextLive and switchCamera. unbind undoes this
 * after the base unbind: it nulls every field and detaches both listeners.
 */
package cn.com.syderix.fragments.live;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

/**
 * ViewBinding
 */

public class VideoFragment_ViewBinding<T extends VideoFragment> extends LiveBaseFragment_ViewBinding<T> {
    /**
     * Kept so unbind can detach the listener set in the constructor.
     */
    private View imageTextLiveView;

    private View cameraView;

    @UiThread
    public VideoFragment_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout mismatch fails at bind time.
        target.mBidPrice = Utils.findRequiredViewAsType(source, R.id.tv_bid, "field 'mBidPrice'", TextView.class);
        target.mBidUserName = Utils.findRequiredViewAsType(source, R.id.tv_bid_user_name, "field 'mBidUserName'", TextView.class);
        target.mLiveEndTime = Utils.findRequiredViewAsType(source, R.id.tv_live_end_time, "field 'mLiveEndTime'", TextView.class);
        target.mLlBid = Utils.findRequiredViewAsType(source, R.id.ll_bid, "field 'mLlBid'", LinearLayout.class);
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'mSurfaceView'", SurfaceView.class);

        View changeImageTextLive =  Utils.findRequiredView(source, R.id.iv_change_imagetext_live, "field 'mChangeImageTextLive' and method 'changeToImageTextLive'");
        target.mChangeImageTextLive = Utils.castView(changeImageTextLive, R.id.iv_change_imagetext_live, "field 'mChangeImageTextLive'", ImageView.class);
        imageTextLiveView = changeImageTextLive;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // fast double tap reaches the fragment once.
        changeImageTextLive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.changeToImageTextLive();
            }
        });
        
        View changeCamera =  Utils.findRequiredView(source, R.id.iv_change_camera, "field 'mChangeCamera' and method 'switchCamera'");
        target.mChangeCamera = Utils.castView(changeCamera, R.id.iv_change_camera, "field 'mChangeCamera'", ImageView.class);
        cameraView = changeCamera;
        changeCamera.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView) {
                target.switchCamera();
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the fields below can still be cleared if the base
        // resets target.
        T target = this.target;

        super.unbind();

        target.mBidPrice = null;
        target.mBidUserName = null;
        target.mLiveEndTime = null;
        target.mLlBid = null;
        target.mSurfaceView = null;
        target.mChangeImageTextLive = null;
        target.mChangeCamera = null;

        // Removing the listeners drops the views' references to the fragment, which the anonymous
        // listeners hold through target.
        imageTextLiveView.setOnClickListener(null);
        imageTextLiveView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
    }
}
