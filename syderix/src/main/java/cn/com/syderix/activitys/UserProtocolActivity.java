/*
 * Shows a user agreement, loaded from a raw resource, in a single text view.
 */
package cn.com.syderix.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zhenbaoshijie.R;

import java.util.Scanner;

/**
 * 用户协议
 */

public class UserProtocolActivity extends TitledActivity {

  private TextView mProtocolTv;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_protocol);

    mProtocolTv = (TextView) findViewById(R.id.user_prtotocol_tv);
    String result = readRawText(R.raw.user_protocol);
    mProtocolTv.setText(result);
  }

  /**
   * Reads the resource line by line with Scanner, which strips each line ending, then adds "\n"
   * back after each line, so "a\r\nb" comes out as "a\nb\n" with a trailing newline.
   */
  private String readRawText(int id) {
    StringBuilder result = new StringBuilder();
    Scanner read = new Scanner(getResources().openRawResource(id));
    while (read.hasNextLine()) {
      result.append(read.nextLine()+"\n");
    }
    read.close();
    return result.toString();
  }

  /**
   * Starts the screen with a bare explicit intent that carries no extras.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, UserProtocolActivity.class);
    context.startActivity(intent);
  }
}
