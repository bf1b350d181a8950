/*
 * Builds the app's stock AlertDialogs. showConfirm and showDialog are other names for
 * showConfirmDialog, and showShare is another name for showShareDialog. The share dialog reuses
 * the list dialog: the tapped row index picks a platform from a table that runs parallel to the
 * shown names. The share then goes through ShareAction with a web page built from ShareContent.
 */
package cn.com.syderix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhenbaoshijie.R;

import java.util.Arrays;
import java.util.List;

import cn.com.syderix.activitys.login.MobileLoginActivity;
import share.model.ShareContent;

/**
 * 常用对话框：登录提示、确认、列表选择、分享。
 */
public class DialogUtils {

    /**
     * Runs parallel to SHARE_PLATFORMS: the name at each index labels the platform at the same
     * index, so the two lists must be changed together.
     */
    private static final List<String> SHARE_PLATFORM_NAMES = Arrays.asList("微信好友", "微信朋友圈", "QQ");
    private static final SHARE_MEDIA[] SHARE_PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ};

    /**
     * Tells the user to sign in first; confirming opens the login screen, which returns here.
     */
    public static void showLoginDialog(final Context context) {
        // The cancel button has a null listener, so it only closes the dialog; the login button
        // starts MobileLoginActivity from the given context.
        new AlertDialog.Builder(context)
                .setTitle(R.string.tip)
                .setMessage("您还没有登录，请先登录")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MobileLoginActivity.start(context, false);
                    }
                })
                .show();
    }

    /**
     * Title (none when empty), message, cancel and sure buttons; each button closes the dialog,
     * then calls its listener (null: nothing) with the button view.
     */
    public static void showConfirmDialog(Context context, String title, String message,
                                         final View.OnClickListener cancelListener,
                                         final View.OnClickListener sureListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is BUTTON_NEGATIVE here; notifyButton uses it as the key to fetch the
                // button view.
                notifyButton(dialog, which, cancelListener);
            }
        });
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                notifyButton(dialog, which, sureListener);
            }
        });
        builder.show();
    }

    public static void showConfirm(Context context, String title, String message,
                                   View.OnClickListener cancelListener, View.OnClickListener sureListener) {
        showConfirmDialog(context, title, message, cancelListener, sureListener);
    }

    public static void showDialog(Context context, String title, String message,
                                  View.OnClickListener cancelListener, View.OnClickListener sureListener) {
        showConfirmDialog(context, title, message, cancelListener, sureListener);
    }

    /**
     * One row per item; tapping a row closes the dialog, then reports the row.
     */
    public static void showListDialog(Context context, List<String> items,
                                      final AdapterView.OnItemClickListener listener) {
        // The list is built in code and set as the dialog's only view, with one simple_list_item_1
        // row for each string.
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        // The dialog is created before the click listener is attached, so the listener can dismiss
        // it.
        final Dialog dialog = new AlertDialog.Builder(context).setView(listView).create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // With a null listener, tapping a row just closes the list.
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        dialog.show();
    }

    /**
     * Lets the user pick a platform, then shares the content's web page there and toasts the
     * outcome.
     */
    public static void showShareDialog(final Activity activity, final ShareContent content) {
        showListDialog(activity, SHARE_PLATFORM_NAMES, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row index in SHARE_PLATFORM_NAMES and is used directly as the
                // index into SHARE_PLATFORMS.
                share(activity, content, SHARE_PLATFORMS[position]);
            }
        });
    }

    public static void showShare(Activity activity, ShareContent content) {
        showShareDialog(activity, content);
    }

    private static void share(Activity activity, ShareContent content, SHARE_MEDIA platform) {
        // The content is shared as a web link: its URL, title and text become the link, title and
        // description of the shared page.
        UMWeb web = new UMWeb(content.getUrl());
        web.setTitle(content.getTitle());
        web.setDescription(content.getText());
        // The thumbnail is added only when an image is given, and the UMImage is built from that
        // string.
        if (!TextUtils.isEmpty(content.getImage())) {
            web.setThumb(new UMImage(activity, content.getImage()));
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    // onStart is left empty, so the user sees nothing until a result, an error or
                    // a cancel.
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        ToastUtils.show("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                        ToastUtils.show("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        ToastUtils.show("分享已取消");
                    }
                })
                .share();
    }

    private static void notifyButton(DialogInterface dialog, int which, View.OnClickListener listener) {
        if (listener != null) {
            // AlertDialog.getButton(which) returns the button view, which the View.OnClickListener
            // receives as its argument; a null listener is skipped.
            listener.onClick(((AlertDialog) dialog).getButton(which));
        }
    }
}
