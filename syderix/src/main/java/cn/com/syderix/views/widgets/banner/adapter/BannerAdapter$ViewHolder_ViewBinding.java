/*
 * Looks up the banner_image view under a source view and stores it in the holder's image field,
 * then clears that field on unbind, which may run only once.
 */
package cn.com.syderix.views.widgets.banner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class BannerAdapter$ViewHolder_ViewBinding<T extends BannerAdapter.ViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public BannerAdapter$ViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.mBannerImage = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'mBannerImage'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      if(target == null) {
         // A second call lands here, because the first call set target to null.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.mBannerImage = null;
         this.target = null;
      }
   }
}
