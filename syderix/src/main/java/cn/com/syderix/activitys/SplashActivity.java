/*
 * Shows the splash layout for one second, then opens the guide or the main screen, as
 * AccountManager2 decides, and closes itself.
 */
package cn.com.syderix.activitys;

import android.os.Bundle;
import android.os.Handler;

import cn.com.syderix.managers.AccountManager2;

import com.zhenbaoshijie.R;

public class SplashActivity extends BaseActivity {

  private Handler handler = new Handler() {
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        navigateNext();
      }
    }, 1000);
  }

  @Override
  protected void onDestroy() {
    // Drops the pending delayed call, so navigateNext does not run if the user leaves within the
    // one second.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  private void navigateNext() {
    if (AccountManager2.getInstance().shouldShowGuide()) {
      GuideActivity.start(this);
    } else {
      MainActivity.start(this);
    }
    // Finished after navigating, so going back does not return to the splash screen.
    finish();
  }

}
