/*
 * Shows the phone number the caller passes in and, when its row is tapped, opens
 * PhoneChooseSecStepActivity to choose a new number. Whatever that step returns, this screen
 * reports RESULT_OK to its own caller and closes.
 */
package cn.priletia.auction.ui.activity.user.login;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;

import com.quamelia.core.UIActivity;

public class PhoneChangeFirstStepActivity extends UIActivity {


   @BindView(R.id.user_phone_tv)
   TextView mUserPhoneTv;
   public  static final int CHANGE_PHONE_REQUEST_CODE = 1001;
   /**
    * Extra key the caller uses to pass the number shown in mUserPhoneTv.
    */
   public static String KEY_PHONE = "key_phone";
   private String phone = "";

   @Override
   public int setLayout() {
      return R.layout.phone_change_first_step_activity;
   }

   @Override
   public void initView() {

      ButterKnife.bind(this);
      setTitle("手机号码");
      if (getIntent()!=null){
         phone =getIntent().getStringExtra(KEY_PHONE);
      }
      mUserPhoneTv.setText(phone.toString());
   }

   @OnClick(R.id.user_phone_layout) public void onViewClicked() {
      startActivityForResult(PhoneChooseSecStepActivity.class,CHANGE_PHONE_REQUEST_CODE);
   }


   @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Runs for any request and result code, so returning from the second step by any route ends
      // this screen too.
      setResult(RESULT_OK);
      finish();
   }

}
