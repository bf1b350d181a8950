/*
 * Handles the result from the area picker. Only for request code 1001 with RESULT_OK does it read
 * the "area_code" extra. It shows that code on the given TextView with its first two characters
 * replaced by "+", and returns the raw code, or null otherwise.
 */
package cn.priletia.auction.ui.activity.user.area;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

/**
 * 选择区号Result方法
 */

public class AreaOnResult {


    public static String onActivityResult(TextView textView, int requestCode, int resultCode, Intent data) {
        String result = null;
        if (data != null && requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            result = data.getStringExtra("area_code");
            // For "0086" the view shows "+86". If the extra is missing, result is null and the
            // substring call throws.
            if (textView != null) {
                //去掉开头的两个字符，以"+"显示
                textView.setText("+" + result.substring(2));
            }
        }
        return result;
    }
}
