/*
 * Builds and shows the app's pop-up dialogs. Most helpers fill a CommonTipDialog.Builder with a
 * title, a message and left/right button labels and listeners, then call create() and usually
 * show(). The other helpers inflate a layout into a plain Dialog styled dialog_round_corner and
 * attach click handlers to its views. Many of them then show the dialog, widen its window to 90%
 * of SystemUtil.getScreenWidth() and set the content view last. Choices go back to callers through
 * the nested listener interfaces. The instance field mSecretList and its focus-moving watcher are
 * separate from the static helpers.
 */
package cn.priletia.auction.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.CommonTipDialog;

import com.quamelia.core.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装弹窗
 */
public class DialogUtil {

	/**
	 * 标题、提示内容，监听
	 * @param context
	 * @param title
	 * @param message
	 * @param onClickListener
     */
	public static void showDialog(Context context, String title, String message, DialogInterface.OnClickListener onClickListener){
		CommonTipDialog.Builder builder=new CommonTipDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		// The left button is labelled 取消 and has no listener, so only the right 确定 button calls
		// back to the caller.
		builder.setLeftBtn("取消", null);
		builder.setRightBtn("确定", onClickListener);
		CommonTipDialog dialog=builder.create();
		dialog.show();
	}
	/**
	 * 标题、提示内容,左右按钮文字，监听
	 * @param context
	 * @param title
	 * @param message
	 * @param onClickListener
	 */
	public static void showDialog(Context context, String title, String message,String cancel,DialogInterface.OnClickListener cancelListener, String sure,DialogInterface.OnClickListener onClickListener){
		CommonTipDialog.Builder builder=new CommonTipDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setLeftBtn(cancel,cancelListener);
		builder.setRightBtn(sure, onClickListener);
		CommonTipDialog dialog=builder.create();
		dialog.show();
	}


	/**
	 * Same as the two-button overload, but isOpenOutSideEdit goes to setClosable on the builder,
	 * which is otherwise built with the one-argument constructor.
	 */
	public static void showDialog(Context context,boolean isOpenOutSideEdit, String title, String message,String cancel,DialogInterface.OnClickListener cancelListener, String sure,DialogInterface.OnClickListener onClickListener){
		CommonTipDialog.Builder builder=new CommonTipDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setClosable(isOpenOutSideEdit);
		builder.setLeftBtn(cancel,cancelListener);
		builder.setRightBtn(sure, onClickListener);
		CommonTipDialog dialog=builder.create();
		dialog.show();
	}

	/**
	 * 标题、提示内容,左右按钮文字，监听,左对齐
	 * @param context
	 * @param title
	 * @param message
	 * @param onClickListener
	 */
	public static void showDialogOnContentLeft(Context context, String title, String message,String cancel,DialogInterface.OnClickListener canLeftListener, String sure,DialogInterface.OnClickListener onClickListener){
		CommonTipDialog.Builder builder=new CommonTipDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setLeftBtn(cancel,canLeftListener);
		builder.setRightBtn(sure, onClickListener);
		CommonTipDialog dialog=builder.create();
		// The content alignment is set on the builder after create() and before show(), so it
		// works on the dialog that create() just produced.
		builder.setTextContentGravyLeft();
		dialog.show();
	}


	public  static void showDialogOneButton(Context context, String title, String message, DialogInterface.OnClickListener onClickListener){
		CommonTipDialog.Builder builder=new CommonTipDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		// The left button gets null text and a null listener, and the right one is labelled 确定, so
		// the caller hears only from the right button.
		builder.setLeftBtn(null, null);
		builder.setRightBtn("确定", onClickListener);
		CommonTipDialog dialog=builder.create();
		dialog.show();
	}

	/**
	 * Same as the overload above, except the right button label comes from sure and the shown
	 * dialog is returned so the caller can dismiss it later.
	 */
	public  static Dialog showDialogOneButton(Context context, String title,String sure, String message, DialogInterface.OnClickListener onClickListener){
		CommonTipDialog.Builder builder=new CommonTipDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setLeftBtn(null, null);
		builder.setRightBtn(sure, onClickListener);
		CommonTipDialog dialog=builder.create();
		dialog.show();
		return  dialog;
	}
	public  static void showDialog(Context context, String title, String message,String cancel,DialogInterface.OnClickListener cancelListener, String sure,DialogInterface.OnClickListener onClickListener,boolean isOpenOutSideEdit){
		// The flag is passed both to the builder constructor and to setClosable below, so both
		// places receive the same value.
		CommonTipDialog.Builder builder=new CommonTipDialog.Builder(context,isOpenOutSideEdit);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setLeftBtn(cancel,cancelListener);
		builder.setRightBtn(sure, onClickListener);
		builder.setClosable(isOpenOutSideEdit);
		CommonTipDialog dialog=builder.create();
		dialog.show();
	}

	public  static CommonTipDialog.Builder showBuikderDialog(Context context, String title, String message,String cancel,DialogInterface.OnClickListener cancelListener, String sure,DialogInterface.OnClickListener onClickListener,boolean isOpenOutSideEdit){
		CommonTipDialog.Builder builder=new CommonTipDialog.Builder(context,isOpenOutSideEdit);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setLeftBtn(cancel,cancelListener);
		builder.setRightBtn(sure, onClickListener);
        builder.setClosable(isOpenOutSideEdit);
		// The dialog is created but not shown here; the caller gets the builder and controls when,
		// or whether, it is displayed.
		builder.create();
		return  builder;
	}
	/**
	 * 左右两个按钮
	 */
	public static CommonTipDialog showDialogTwoButton(Context context, String title, String message,String cancel,DialogInterface.OnClickListener cancelListener, String sure,DialogInterface.OnClickListener onClickListener){
		CommonTipDialog.Builder builder=new CommonTipDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setLeftBtn(cancel,cancelListener);
		builder.setRightBtn(sure, onClickListener);
		CommonTipDialog dialog=builder.create();
		// Turning off both outside-touch and back-key cancelling means the dialog is normally
		// closed only through its buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// For an Activity context, show() is skipped while the Activity is finishing, because
		// showing on a window that is going away fails on Android; any other context is shown
		// directly. The dialog is returned in both cases, even when it was not shown.
		if (context instanceof Activity) {
			if (!((Activity) context).isFinishing()) {
				dialog.show();
			}
		}else {
			dialog.show();
		}
		return dialog;
	}

	/**
	 * 左右两个按钮
	 */
	public static CommonTipDialog showDialogTwoButton(Context context, String title, String message,String cancel, View.OnClickListener onTouchListener
			,DialogInterface.OnClickListener cancelListener, String sure,DialogInterface.OnClickListener onClickListener){
		CommonTipDialog.Builder builder=new CommonTipDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setLeftBtn(cancel,cancelListener);
		builder.setRightBtn(sure, onClickListener);
		// Like the overload above, the dialog cannot be cancelled by an outside touch or the back
		// key, but here show() runs without checking whether an Activity is finishing.
		CommonTipDialog dialog=builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	/**
	 * 默认显示按钮为取消和确定
	 * 左边按钮为无任何事件
	 */
	public static CommonTipDialog showDefaultDialog(Context context, String title,String message,DialogInterface.OnClickListener sureListener){
		// Labels come from string resources, and the cancel button gets a null listener, so only
		// the sure button calls back.
		return  showDialogTwoButton(context,title,message,context.getString(R.string.dialog_cancel),null,context.getString(R.string.dialog_sure),sureListener);
	}

	public static CommonTipDialog showSureDialog(Context context, String title, String message, View.OnClickListener cancelListener,DialogInterface.OnClickListener sureListener){
		// Turns a View.OnClickListener into the DialogInterface listener the builder expects. The
		// view passed on is null, so cancelListener must not use its argument.
		return  showDialogTwoButton(context,title,message,context.getString(R.string.dialog_cancel),(d, which)->{
			if (cancelListener!=null){
				cancelListener.onClick(null);
			}
		},context.getString(R.string.dialog_sure),sureListener);
	}


	/**
	 * No buttons are set here; the dialog shows title, message and image. With isOpenOutTouchEdit
	 * passed to the builder, closing it reports through onCancelListener.
	 */
	public static void showDialog(Context mContext, String title, String message, int res,boolean isOpenOutTouchEdit, DialogInterface.OnCancelListener onCancelListener) {
		CommonTipDialog.Builder builder=new CommonTipDialog.Builder(mContext,isOpenOutTouchEdit);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setImageResource(res);
		CommonTipDialog dialog=builder.create();
		dialog.setOnCancelListener(onCancelListener);
		dialog.show();
	}


	/**
	 * Callback that hands a caller an auction id string.
	 */
	public interface OnCallSecretAuctionListener{
		void onCallAuctionId(String auctionId);
	}

	/**
	 * Reports only the checked state of a checkbox; showDeleteDialog uses it to pass the forbid
	 * option back.
	 */
	public interface  OnClickListener{
		void onClick(boolean isChecked);
	}
    /**
     * 显示性别选择
     * @param context
     * @param onChooseSexListener
     */
    public static void showSexDialog(Context context, final DialogUtil.OnChooseSexListener onChooseSexListener) {
	    Dialog dialog=new Dialog(context,R.style.dialog_round_corner);
	    View view= LayoutInflater.from(context).inflate(R.layout.dialog_sex_choose,null);
	    TextView manTv=view.findViewById(R.id.user_man_tv);
	    TextView womanTv=view.findViewById(R.id.user_woman_tv);
	    TextView cancelTv=view.findViewById(R.id.cancel_tv);
	    // Choosing man reports 0 and woman reports 1. A null listener is allowed, and either
	    // choice closes the dialog.
	    manTv.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    if (onChooseSexListener!=null) {
				    onChooseSexListener.onChoose(0);
			    }
			    dialog.dismiss();
		    }
	    });
	    womanTv.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    if (onChooseSexListener!=null){
				    onChooseSexListener.onChoose(1);
			    }
			    dialog.dismiss();
		    }
	    });
	    dialog.show();
	    Window dialogWindow=dialog.getWindow();
	    // The width is 90% of the screen, truncated to int; for example a 1080 px screen gives
	    // (int)(972.0) = 972 px. The width is set after show() and the content view is set
	    // afterwards.
	    int screenWidth=SystemUtil.getScreenWidth();
	    WindowManager.LayoutParams lp=dialogWindow.getAttributes();
	    lp.width=(int )(screenWidth*0.9);
	    dialogWindow.setAttributes(lp);
	    dialog.setContentView(view);
	    // cancelTv belongs to the inflated view, so wiring it after setContentView still works; it
	    // only dismisses.
	    cancelTv.setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View v) {
			   dialog.dismiss();
		   }
	   });
    }

    /**
     * 显示删除聊天消息弹框
     *
     * @param context
     * @param showForbid
     */
    public static void
    showDeleteDialog (Context context, boolean showForbid, String name, final OnClickListener onChooseListener) {
        Dialog dialog = new Dialog(context, R.style.dialog_round_corner);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_chat_message, null);
        TextView contentTv = view.findViewById(R.id.delete_message_dialog_content);
        CheckBox forbidUser = view.findViewById(R.id.delete_message_dialog_forbid);
        TextView confirmBtn = view.findViewById(R.id.delete_message_dialog_confirm_btn);
        TextView cancelBtn = view.findViewById(R.id.delete_message_dialog_cancel_btn);
        // Puts name into the chat_dialog_delete_content string template with String.format.
        contentTv.setText(String.format(context.getString(R.string.chat_dialog_delete_content), name));
        // showForbid only controls whether the forbid checkbox is visible; GONE also removes the
        // space it would take.
        if (showForbid) {
            forbidUser.setVisibility(View.VISIBLE);
        } else {
            forbidUser.setVisibility(View.GONE);
        }

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state is read when confirm is pressed, so the caller gets the final
                // choice. It is read even when the box is hidden.
                onChooseListener.onClick(forbidUser.isChecked());
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        Window dialogWindow = dialog.getWindow();
        int screenWidth = SystemUtil.getScreenWidth();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (screenWidth * 0.9);
        dialogWindow.setAttributes(lp);
        dialog.setContentView(view);
    }



    /**
     * 显示证件类型选择
     */
    public static void showCardDialog(Context context, final DialogUtil.OnChooseCardListener onChooseCardListener) {
	    Dialog dialog=new Dialog(context,R.style.dialog_round_corner);
	    View view= LayoutInflater.from(context).inflate(R.layout.dialog_card_choose,null);
	    TextView idCardTv=view.findViewById(R.id.user_id_card_tv);
	    TextView passportTv=view.findViewById(R.id.user_card_passport_tv);
	    TextView cancelTv=view.findViewById(R.id.cancel_tv);
	    // The two options report the fixed codes "CT_01" and "CT_02" as the card type, and the
	    // cancel row reports nothing. A null listener is allowed.
	    idCardTv.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    if (onChooseCardListener!=null){
				    onChooseCardListener.onChoose("CT_01");
			    }
			    dialog.dismiss();
		    }
	    });
	    passportTv.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    if (onChooseCardListener!=null){
				    onChooseCardListener.onChoose("CT_02");
			    }
			    dialog.dismiss();
		    }
	    });
	    dialog.show();
	    Window dialogWindow=dialog.getWindow();
	    int screenWidth=SystemUtil.getScreenWidth();
	    WindowManager.LayoutParams lp=dialogWindow.getAttributes();
	    lp.width=(int )(screenWidth*0.9);
	    dialogWindow.setAttributes(lp);
	    dialog.setContentView(view);
	    cancelTv.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    dialog.dismiss();
		    }
	    });
    }


	/**
	 * Shows two local image resources side by side through ImageUtil.loadImage, with a close icon;
	 * the window gets the same 90%-width sizing.
	 */
	public static void showCardImageDialog(Context mContext, int cardFrontRes, int cardBackRes) {
		Dialog dialog=new Dialog(mContext,R.style.dialog_round_corner);
		View view=LayoutInflater.from(mContext).inflate(R.layout.dialog_card_img_show,null);
		ImageView cardFront=view.findViewById(R.id.iv_card_left);
		ImageView cardBack=view.findViewById(R.id.iv_card_right);
		ImageView cancelIv=view.findViewById(R.id.iv_cancel);
		ImageUtil.loadImage(mContext,cardFrontRes,cardFront);
		ImageUtil.loadImage(mContext,cardBackRes,cardBack);
		dialog.show();
		cancelIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Window dialogWindow=dialog.getWindow();
		int screenWidth=SystemUtil.getScreenWidth();
		WindowManager.LayoutParams lp=dialogWindow.getAttributes();
		lp.width=(int )(screenWidth*0.9);
		dialogWindow.setAttributes(lp);
		dialog.setContentView(view);
	}

    /**
     * 显示多项选择弹框
     * @param mContext
     */
    public static Dialog showMultChooseDialog(Context mContext, View.OnClickListener onClickListener,boolean showRecordVideo){
	    Dialog dialog=new Dialog(mContext,R.style.dialog_round_corner);
	    View view=LayoutInflater.from(mContext).inflate(R.layout.chat_room_dialog_card_choose,null);
	    TextView idCardTv=view.findViewById(R.id.user_id_card_tv);
	    TextView recordVideo=view.findViewById(R.id.record_video);
	    TextView passportTv=view.findViewById(R.id.user_card_passport_tv);
	    TextView cancelTv=view.findViewById(R.id.cancel_tv);
	    // All three rows share one listener, so the caller tells them apart by the clicked View.
	    // Rows do not dismiss the dialog, which is why it is returned to the caller.
	    idCardTv.setOnClickListener(onClickListener);
	    passportTv.setOnClickListener(onClickListener);
        // With showRecordVideo false the record row is hidden and gets no listener, so only two
        // rows can report clicks.
        if (!showRecordVideo){
	        recordVideo.setVisibility(View.GONE);
        }else {
	        recordVideo.setOnClickListener(onClickListener);
        }
	    dialog.show();
	    Window dialogWindow=dialog.getWindow();
	    int screenWidth=SystemUtil.getScreenWidth();
	    WindowManager.LayoutParams lp=dialogWindow.getAttributes();
	    lp.width=(int )(screenWidth*0.9);
	    dialogWindow.setAttributes(lp);
	    dialog.setContentView(view);
	    cancelTv.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    dialog.dismiss();
		    }
	    });
        return dialog;
    }


	/**
	 * 查看证件图片详情
	 * @param mContext
	 */
	public static void showCardImageDialog(Context mContext, String left, String right){
		Dialog dialog=new Dialog(mContext,R.style.dialog_round_corner);
		View view=LayoutInflater.from(mContext).inflate(R.layout.dialog_card_img_show,null);
		ImageView cardFront=view.findViewById(R.id.iv_card_left);
		ImageView cardBack=view.findViewById(R.id.iv_card_right);
		ImageView cancelIv=view.findViewById(R.id.iv_cancel);
		// An empty or null path skips loading, so that ImageView keeps whatever the layout gives
		// it. The left path first goes through ALiPicturePathUtil.getNormalPicPath, while the
		// right string is passed to the loader as it is.
		if (!TextUtils.isEmpty(left)) {
			String leftPath = ALiPicturePathUtil.getNormalPicPath(left);
			ImageUtil.loadImageForError(mContext, leftPath, cardFront);
		}
		if (!TextUtils.isEmpty(right)){
			ImageUtil.loadImageForError(mContext,right,cardBack);
		}
		dialog.show();
		cancelIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Window dialogWindow=dialog.getWindow();
		int screenWidth=SystemUtil.getScreenWidth();
		WindowManager.LayoutParams lp=dialogWindow.getAttributes();
		lp.width=(int )(screenWidth*0.9);
		dialogWindow.setAttributes(lp);
		dialog.setContentView(view);
	}

    /**
     * 代理价的承诺
     * @param mContext
     */
    public static void showProxyPriceDialog(Context mContext) {
	    // Reuses the card-image layout with only its close icon wired; no images are loaded here.
	    Dialog dialog=new Dialog(mContext,R.style.dialog_round_corner);
	    View view=LayoutInflater.from(mContext).inflate(R.layout.dialog_card_img_show,null);
	    ImageView cancelIv=view.findViewById(R.id.iv_cancel);
	    cancelIv.setOnClickListener(v->dialog.dismiss());
	    dialog.show();
        Window dialogWindow=dialog.getWindow();
        int screenWidth=SystemUtil.getScreenWidth();
        WindowManager.LayoutParams lp=dialogWindow.getAttributes();
        lp.width=(int )(screenWidth*0.9);
        dialogWindow.setAttributes(lp);
        dialog.setContentView(view);
    }

    /**
     * 展示恭喜弹框,点击ok回调监听，点击回到直播间关闭弹框
     * @param mContext
     * @param listener
     */
    public static void showCongratulationDialog(Context mContext, final onChooseLiveListener listener){
        Dialog dialog=new Dialog(mContext,R.style.dialog_round_corner);
        View view=LayoutInflater.from(mContext).inflate(R.layout.dialog_congratulation,null);
        ImageView lotImage=view.findViewById(R.id.iv_lot_img);
        TextView priceTv=view.findViewById(R.id.tv_price);
        ImageView userImg=view.findViewById(R.id.iv_user_img);
        TextView userNameTv=view.findViewById(R.id.tv_user_name);
        ImageView congratulationOk=view.findViewById(R.id.ic_congratulation_ok);
        ImageView congratulationBackLive=view.findViewById(R.id.ic_congratulation_back_live);
        // OK only notifies the listener and does not dismiss, so the callback decides what happens
        // next; the back-to-live icon only dismisses. This dialog is not widened, and its content
        // is set before show().
        congratulationOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onCongratulation();
                }
            }
        });
        congratulationBackLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
	    dialog.setContentView(view);
        dialog.show();

    }

    /**
     * 弹出弹框提示用户
     * @param mContext
     */
    public static void showRegistrationDialog(Context mContext) {
	    Dialog dialog=new Dialog(mContext,R.style.dialog_round_corner);
	    View view=LayoutInflater.from(mContext).inflate(R.layout.dialog_un_congratulation,null);
	    ImageView congratulationBackLive=view.findViewById(R.id.ic_congratulation_back_live);
	    // The only wired control closes the dialog; nothing is reported back to the caller.
	    congratulationBackLive.setOnClickListener(v->{
		    dialog.dismiss();
	    });
	    dialog.setContentView(view);
	    dialog.show();

    }

    public static void showUpdateDialog(Context mContext, String versionName, String versionDes, String title, OnUpdateListener listener){
	    Dialog dialog=new Dialog(mContext,R.style.dialog_round_corner);
	    View view=LayoutInflater.from(mContext).inflate(R.layout.dialog_update_layout,null);
	    TextView tvVersionCode=view.findViewById(R.id.tv_update_title);
	    TextView tvVersionDesc=view.findViewById(R.id.tv_update_desc);
	    TextView tvVersionContent=view.findViewById(R.id.tv_update_content);
	    TextView remandAfter=view.findViewById(R.id.tv_after_remand);
	    TextView tvUpdate=view.findViewById(R.id.tv_update);
	    tvVersionCode.setText(versionName);
	    tvVersionDesc.setText(versionDes);
	    tvVersionContent.setText(title);
	    // Neither button dismisses the dialog by itself. Each passes the dialog to the listener,
	    // which has to dismiss it, so with a null listener the buttons do nothing.
	    remandAfter.setOnClickListener(v->{
		    if (listener!=null){
			    listener.onRemandAfter(dialog);
		    }
	    });
	    tvUpdate.setOnClickListener(v->{
		    if (listener!=null){
			    listener.onUpdate(dialog);
		    }
	    });
	    dialog.setContentView(view);
	    dialog.show();
    }







    /**
     * Instance state, unlike the static helpers: the ordered input boxes whose focus
     * addOnTextChange moves from one to the next.
     */
    private List<EditText> mSecretList=new ArrayList<>();

    private void addEidtList(EditText editText){
        mSecretList.add(editText);
    }


    /**
     * Call this after all boxes are added, because it only attaches watchers to the entries in the
     * list at that moment.
     */
    private void addOnTextChange(){
        for (int i = 0; i < mSecretList.size(); i++) {
            final int index=i;
            mSecretList.get(i).addTextChangedListener(new MyTextChange(){
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // When a box holds one character, focus moves forward for indexes 0 to 2, so
                    // typing in index 2 moves to index 3. When a box is emptied, focus moves back
                    // only from index 2 and above. The list must have an entry at index+1 or
                    // index-1 for the move it makes.
                    if (s.length()==1){
                       if (index<3){
                           mSecretList.get(index).clearFocus();
                           mSecretList.get(index+1).requestFocus();
                       }
                    }else if (s.length()==0){
                        if (index>1){
                            mSecretList.get(index).clearFocus();
                            mSecretList.get(index-1).requestFocus();
                        }
                    }
                }
            });
        }
    }


    public static void showPayPassDialog() {

    }


    /**
     * 性别选择接口
     */
    public interface  OnChooseSexListener{
    	/**
    	 * sex is 0 for the man option and 1 for the woman option, as showSexDialog sends them.
    	 */
    	void onChoose(int sex);
    }

    /**
     * 证件类型选择接口
     */
    public interface  OnChooseCardListener{
	    /**
	     * cardType is the code string sent by showCardDialog.
	     */
	    void onChoose(String cardType);
    }

    /**
     * 多按钮选择接口
     */
    public interface OnMultBtnChooseCardListener{

        void onChooseItem(View view);
    }


    /**
     * 恭喜弹框的回调接口
     */
    public interface onChooseLiveListener{
        void onCongratulation();
    }


    /**
     *   用于更新选择的接口
     */
    public interface OnUpdateListener{
        /**
         * Both callbacks receive the update dialog so the implementer can dismiss it.
         */
        void onRemandAfter(Dialog dialog);
        void onUpdate(Dialog dialog);
    }
}
