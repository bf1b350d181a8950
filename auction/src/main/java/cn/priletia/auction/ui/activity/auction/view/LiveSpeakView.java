/*
 * Drives the bottom input bar of a live auction room, inflated into a supplied parent view, which
 * switches between a bid bar and a chat bar. The bid side keeps the price field formatted, steps
 * it up or down by the lot's bid step with a floor taken from the highest bid or the begin price,
 * and reports edits and confirmed bids through SpeakMessageCallback. The chat side sends text,
 * starts image or video picking, and records press-and-hold audio with an AudioRecorder whose
 * start, end and cancel states are passed on to the header's record callback. Callers set the
 * callback, lot info and auction info, which together choose the mode and whether the bond or bid
 * button shows. Captured or picked video comes back through the result methods near the end.
 */
package cn.priletia.auction.ui.activity.auction.view;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.factory.bean.BaseLiveAuctionInfoBean;
import cn.priletia.auction.factory.bean.LotSwitchLiveAuctionBean;
import cn.priletia.auction.helper.ImagePickHelper;
import cn.priletia.auction.ui.activity.common.RecordVideoActivity;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.FileUtils;

import com.quamelia.core.UIActivity;
import com.netease.nim.uikit.business.session.helper.VideoMessageHelper;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.math.BigDecimal;

public class LiveSpeakView {

    /**
     * Request code handed to ImagePickHelper when the user picks an image or video, so the hosting
     * activity can recognise the result.
     */
    public static final int PICK_REQUEST_CODE = 1001;

    @BindView(R.id.layout_speak)
    LinearLayout mLayoutSpeak;
    @BindView(R.id.live_speak_bid_price_down_btn)
    TextView mLiveSpeakBidPriceDownBtn;
    @BindView(R.id.live_speak_bid_price_frame)
    LinearLayout mLiveSpeakBidPriceFrame;
    @BindView(R.id.live_speak_bid_price_add_btn)
    TextView mLiveSpeakBidPriceAddBtn;
    @BindView(R.id.live_speak_bid_price_send_btn)
    TextView mLiveSpeakBidPriceSendBtn;

    @BindView(R.id.live_speak_chat_select_image_btn)
    ImageView mLiveSpeakChatSelectImageBtn;

    @BindView(R.id.live_speak_chat_input_edit)
    ClearEditText mLiveSpeakChatInputEdit;
    @BindView(R.id.live_speak_chat_send_msg_btn)
    TextView mLiveSpeakChatSendMsgBtn;
    @BindView(R.id.live_speak_chat_bond_price)
    TextView mLiveSpeakChatBondPrice;
    @BindView(R.id.live_speak_chat_bond_frame)
    LinearLayout mLiveSpeakChatBondFrame;
    @BindView(R.id.live_speak_chat_to_bid_btn)
    TextView mLiveSpeakChatToBidBtn;
    @BindView(R.id.live_speak_chat_bar)
    LinearLayout mLiveSpeakChatBar;
    @BindView(R.id.live_speak_bid_bar)
    LinearLayout mLiveSpeakBidBar;
    @BindView(R.id.live_speak_bid_edit)
    EditText mLiveSpeakBidEdit;
    @BindView(R.id.live_speak_bid_to_chat_btn)
    TextView mLiveSpeakBidToChatBtn;

    private Animation mInAnimation;
    private Animation mOutAnimation;

    private UIActivity mContext;
    private SpeakMessageCallback mCallback;
    private BaseLiveAuctionInfoBean mAuctionInfo;
    private LotSwitchLiveAuctionBean mLotInfo;

    private View mRootView;
    /**
     * Zero means nobody has bid yet; the price methods then fall back to the lot's begin price or
     * bid step instead of highest plus step.
     */
    private BigDecimal mHighestPrice = new BigDecimal(0);
    /**
     * True while the user is editing the bid; the add and reduce buttons set it too. While true,
     * updateHighestPrice leaves the field alone so incoming bids do not overwrite what the user
     * typed.
     */
    private boolean mEditPriceFocus = false;
    /**
     * Last known empty or non-empty state of the chat input, so the send/album swap animates only
     * when that state flips.
     */
    private boolean mInputText = false;
    /**
     * Written by switchToChatMode; nothing shown here reads it back.
     */
    private boolean mIsChatModel = false;
    private View mLiveSpeakView;
    /**
     * Set by setLive. With isAnchor() it decides whether the image button only sends images and
     * whether voice input is refused.
     */
    private boolean isLive = false;

    /**
     * The record callback is stored first because touch and recorder events call it without a null
     * check. Inflating with a non-null root attaches the layout to parentView and returns
     * parentView, so mLiveSpeakView and mRootView end up as the same view.
     */
    public LiveSpeakView(UIActivity context, View parentView, LiveHeaderView.onRecordCallBack recordCallBack) {

        this.mRcordcallBack = recordCallBack;
        this.mContext = context;
        mRootView = parentView;

        //初始化内置View
        mLiveSpeakView = LayoutInflater.from(context).inflate(R.layout.live_speak_layout, (ViewGroup) mRootView);
        // Binding has to come before the animations and initUI, which read the bound views and
        // colours.
        ButterKnife.bind(this, mLiveSpeakView);

        mInAnimation = AnimationUtils.loadAnimation(context, R.anim.view_in_anim);
        mOutAnimation = AnimationUtils.loadAnimation(context, R.anim.view_out_anim);

        initUI();

    }

    /**
     * Starts in bid mode with a transparent background. switchToChatMode(false) does not touch
     * mCallback, so this is safe before setCallback.
     */
    private void initUI() {

        showToChatUI(false);
        switchToChatMode(false);

        setBidInputListener();
        setChatInputListener();

        //设置语音监听
        initAudioRecord();

        mAudioBtn.setOnTouchListener(listener);
        initVideoMessageHelper();

    }

    /**
     * Storage and record-audio permissions are both needed before the voice toggle. If they are
     * denied or the request fails, the user gets a toast and the input mode stays as it was.
     */
    private void checkPermison() {
        RxPermissions permissions = new RxPermissions(mContext);

        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
            if (granted) {
                switchInputModel();
            } else {
                Toast.makeText(mContext, "开启录音失败", Toast.LENGTH_SHORT).show();
            }
        }, throwable -> Toast.makeText(mContext, "开启录音失败", Toast.LENGTH_SHORT).show());
    }

    protected VideoMessageHelper mVideoMessageHelper;

    private void initVideoMessageHelper() {


        // Handles a locally picked video: duration and dimensions are read through a throwaway
        // MediaPlayer, each falling back to 0 when the player cannot be made. The player is
        // released before the file is forwarded.
        mVideoMessageHelper = new VideoMessageHelper(mContext, new VideoMessageHelper.VideoMessageHelperListener() {
            @Override
            public void onVideoPicked(File file, String name) {

                MediaPlayer mediaPlayer = getVideoMediaPlayer(file);
                //时间
                long time = mediaPlayer == null ? 0 : mediaPlayer.getDuration();

                //高
                int height = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
                //宽
                int width = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }

                if (mCallback != null) {

                    mCallback.onSendVideoMessage(file, time, width, height, "test");

                }

            }
        });

    }

    protected AudioRecorder mAudioMessageHelper;

    @BindView(R.id.audioRecord)
    TextView mAudioBtn;
    /**
     * Passed to AudioRecorder as its maximum length; reaching it triggers onRecordReachedMaxTime.
     */
    final int MAX_RECORD_TIME = 60;
    /**
     * Whether the finger is currently in the cancel zone, so cancelAudioRecord notifies only on
     * changes.
     */
    private boolean cancelled = false;
    /**
     * Set by the recorder's onRecordStart and cleared on release. Cancel-zone changes and failure
     * handling only act while recording has really begun.
     */
    private boolean started = false;
    /**
     * Tracks whether the finger is still down. onRecordStart may arrive after release, and then it
     * must not switch the button to its recording text.
     */
    private boolean touched = false;

    private LiveHeaderView.onRecordCallBack mRcordcallBack;

    /**
     * Press-and-hold recording: down starts the recorder, up or cancel ends it (discarding the
     * clip when released in the cancel zone), and move reports entering or leaving the cancel
     * zone. Returning true consumes the whole gesture so that move and up events keep arriving.
     */
    View.OnTouchListener listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touched = true;

                onStartAudioRecord();
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                touched = false;

                onEndAudioRecord(isCancelled(v, event));
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                touched = true;

                cancelAudioRecord(isCancelled(v, event));
            }

            return true;
        }
    };

    /**
     * Both guards make the header callback fire only while recording and only on a change.
     * Example: with the finger already outside, further moves outside send nothing.
     */
    private void cancelAudioRecord(boolean cancel) {

        if (!started) {
            return;
        }

        if (this.cancelled == cancel) {
            return;
        }

        this.cancelled = cancel;

        mRcordcallBack.cancelAudioRecord(cancel);

    }


    /**
     * The cancel zone is left or right of the button, or more than 40 px above its top, in screen
     * coordinates. Example: a button at x=100, y=800, width 200 cancels at rawX 50 or 320, or at
     * rawY 750.
     */
    private static boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        return event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() || event.getRawY() <
                location[1] - 40;
    }

    /**
     * started is cleared first so that later move events are ignored. The button text is restored
     * and the header is told whether the clip was cancelled.
     */
    private void onEndAudioRecord(boolean cancel) {

        started = false;
        if (mAudioMessageHelper != null)
            mAudioMessageHelper.completeRecord(cancel);

        mAudioBtn.setText(R.string.record_audio);
        mRcordcallBack.onEndAudioRecord(cancel);

    }


    /**
     * cancelled is reset so that the first move into the cancel zone of this recording is reported
     * even if the last recording ended cancelled.
     */
    private void onStartAudioRecord() {

        mAudioMessageHelper.startRecord();
        cancelled = false;

    }


    /**
     * Creates the recorder once as an AAC recorder. Its callbacks report finished clips through
     * mCallback and report state changes to the header's record callback.
     */
    private void initAudioRecord() {

        if (mAudioMessageHelper == null) {
            mAudioMessageHelper = new AudioRecorder(mContext, RecordType.AAC, MAX_RECORD_TIME, new IAudioRecordCallback() {
                @Override
                public void onRecordReady() {

                }

                @Override
                public void onRecordStart(File audioFile, RecordType recordType) {
                    started = true;


                    // The user may already have let go before the recorder started. In that case
                    // the UI stays idle and only started is recorded.
                    if (!touched) {
                        return;
                    }

                    mAudioBtn.setText(R.string.record_audio_end);

                    mRcordcallBack.onStartAudioReord();

                }

                @Override
                public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {

                    // Logs the file path, or a no-file marker, together with the length.
                    Log.i("AudioRecorder", (audioFile == null ? "无文件" : audioFile.getAbsolutePath()) + "l==:" + audioLength);
                    if (mCallback != null) {
                        mCallback.onSendAudioMessage(audioFile, audioLength);
                    }
                }

                @Override
                public void onRecordFail() {
                    Toast.makeText(mRootView.getContext(), R.string.recording_error,
                            Toast.LENGTH_SHORT).show();
                    // Failures before recording began only show the toast; the header animation is
                    // told to stop only when started is set.
                    if (started) {
                        Log.i("stopAudioRecordAnim", "onRecordFail");
                        mRcordcallBack.recordTimeError(false);
                    }
                }

                @Override
                public void onRecordCancel() {


                }

                @Override
                public void onRecordReachedMaxTime(int i) {

                    // The header is told the time limit was hit before the recorder finishes the
                    // clip, which is not discarded (the true flag).
                    mRcordcallBack.recordTimeError(true);
                    Log.i("AudioRecorder", "最大时间");
                    mAudioMessageHelper.handleEndRecord(true, i);

                }
            });
        }

    }

    /**
     * Last formatted bid text written back into the field. Comparing against it stops the watcher
     * from rewriting text it already formatted.
     */
    private String mPriceInputStr = "";

    /**
     * 设置出价监听
     */
    private void setBidInputListener() {
        // Gaining focus asks the host to hide its out-price button and marks the field as being
        // edited. Losing focus clears the flag so highest-price updates refill the field.
        mLiveSpeakBidEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mEditPriceFocus = hasFocus;
                if (mEditPriceFocus) {
                    if (mCallback != null) {
                        mCallback.hideOutPriceBtn();
                    }
                }
            }
        });
        mLiveSpeakBidEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("LiveSpeakView", "beforeTextChanged s=" + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.d("LiveSpeakView", "onTextChanged s=" + s);

                if (!TextUtils.isEmpty(s.toString())) {

                    // Separators are stripped before parsing. Text that is not a number after
                    // stripping would make the BigDecimal constructor throw.
                    String price = s.toString().replace(",", "");

                    BigDecimal bigDecimal = new BigDecimal(price);

                    // The text turns red only when it is both above TIP_PRICE and more than twice
                    // (step plus current highest), or, with no bids yet, twice (step plus begin
                    // price). Example: highest 1,000 and step 100 give a threshold of 2,200, so
                    // 6,000 is red and 4,000 (not above 5,000) stays black.
                    if (mHighestPrice.doubleValue() > 0) {

                        if (mLotInfo != null &&
                                bigDecimal.doubleValue() > TIP_PRICE &&
                                bigDecimal.doubleValue() > (mLotInfo.getBidStep().doubleValue() + mHighestPrice.doubleValue()) * 2) {
                            mLiveSpeakBidEdit.setTextColor(mColorPriceRed);
                        } else {
                            mLiveSpeakBidEdit.setTextColor(mColorPriceBack);
                        }
                    } else {
                        if (mLotInfo != null &&
                                bigDecimal.doubleValue() > TIP_PRICE &&
                                bigDecimal.doubleValue() > (mLotInfo.getBidStep().doubleValue() + mLotInfo.getBeginPrice().doubleValue()) * 2) {
                            mLiveSpeakBidEdit.setTextColor(mColorPriceRed);
                        } else {
                            mLiveSpeakBidEdit.setTextColor(mColorPriceBack);
                        }
                    }
                    String fPriceStr = CommonUtil.getDecimal(bigDecimal);

                    // 当前输入文本和规定格式进行对比,
                    // 如果不一致说明格式有问题需要调整!
                    if(!fPriceStr.equals(mPriceInputStr)) {
                        // setText below fires this watcher again. On that pass the formatted text
                        // equals mPriceInputStr, so the branch is skipped and the rewrite does not
                        // repeat for as long as formatting the formatted text gives the same
                        // string.
                        int selection = mLiveSpeakBidEdit.getSelectionStart();
                        // 格式化后的文本比上次多出一位以上时(新增了分隔符), 光标后移一位
                        if ((fPriceStr.length()-1) > mPriceInputStr.length()) {
                            ++ selection;
                        }
                        mPriceInputStr = fPriceStr;
                        mLiveSpeakBidEdit.setText(fPriceStr);

                        // 光标位置不超过最大输入长度和文本长度
                        if (selection > PRICE_INPUT_MAX_LENGTH) {
                            mLiveSpeakBidEdit.setSelection(PRICE_INPUT_MAX_LENGTH);
                        } else if (selection > fPriceStr.length()){
                            mLiveSpeakBidEdit.setSelection(fPriceStr.length());
                        } else {
                            mLiveSpeakBidEdit.setSelection(selection);
                        }
                    }

                    //更新出价
                    updateBidPrice(fPriceStr);
                } else {
                    // An emptied field is reported to the host as a bid of zero.
                    updateBidPrice("0");
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("LiveSpeakView", "afterTextChanged s=" + s);
            }
        });
    }

    /**
     * 设置聊天的监听
     */
    private void setChatInputListener() {


        mLiveSpeakChatInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only transitions between empty and non-empty swap the send button and the album
                // button, with their in and out animations.
                boolean isShow = !TextUtils.isEmpty(s);

                if (mInputText != isShow) {
                    mInputText = isShow;

                    if (isShow) {

                        //显示发送，隐藏相册
                        mLiveSpeakChatSendMsgBtn.startAnimation(mInAnimation);
                        mLiveSpeakChatSelectImageBtn.setAnimation(mOutAnimation);

                        mLiveSpeakChatSendMsgBtn.setVisibility(View.VISIBLE);
                        mLiveSpeakChatSelectImageBtn.setVisibility(View.GONE);
                    } else {

                        //显示相册，隐藏发送按钮
                        mLiveSpeakChatSendMsgBtn.startAnimation(mOutAnimation);
                        mLiveSpeakChatSelectImageBtn.setAnimation(mInAnimation);

                        mLiveSpeakChatSendMsgBtn.setVisibility(View.GONE);
                        mLiveSpeakChatSelectImageBtn.setVisibility(View.VISIBLE);

                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @BindColor(R.color.ph_white)
    int mColorChatWhite;
    @BindColor(R.color.ph_translation)
    int mColorTranslation;
    @BindColor(R.color.black)
    int mColorPriceBack;
    @BindColor(R.color.ph_red)
    int mColorPriceRed;

    /**
     * Hides or shows the whole parent view, not just the inflated layout.
     */
    public void hideInputBar(boolean hide) {
        if (hide) {
            mRootView.setVisibility(View.GONE);
        } else {
            mRootView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 切换到发送状态界面
     *
     * @param isToChat
     */
    public void showToChatUI(boolean isToChat) {

        if (isToChat) {
            //切换到白色
            mLiveSpeakView.setBackgroundColor(mColorChatWhite);
        } else {
            //切换到透明色
            mLiveSpeakView.setBackgroundColor(mColorTranslation);

        }

    }

    public void setCallback(SpeakMessageCallback callback) {
        this.mCallback = callback;
    }


    /**
     * Chat mode calls mCallback without a null check, so setCallback must run before any switch to
     * chat (setAuctionInfo or the to-chat button). Focus moves to the newly shown field only while
     * the soft keyboard is up, so the keyboard stays on the visible input.
     */
    private void switchToChatMode(boolean isToChat) {

        mIsChatModel = isToChat;

        if (isToChat) {
            //去往发送界面

            mLiveSpeakChatBar.setVisibility(View.VISIBLE);
            mLiveSpeakBidBar.setVisibility(View.GONE);

            mCallback.hideOutPriceBtn();
            clearBidEditFocus();

            if (mContext.isSoftShowing()) {
                getFocus(mLiveSpeakChatInputEdit);
            }


        } else {
            //去往出价界面

            mLiveSpeakBidBar.setVisibility(View.VISIBLE);
            mLiveSpeakChatBar.setVisibility(View.GONE);

            if (mContext.isSoftShowing()) {
                getFocus(mLiveSpeakBidEdit);
                mEditPriceFocus = true;
            }

        }

    }

    /**
     * The field is made focusable before requestFocus, and the cursor goes to the end so typing
     * continues after the existing text.
     */
    private void getFocus(EditText editText) {

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.getText().length());

    }

    /**
     * Prices above this amount can be coloured as a warning in the bid watcher.
     */
    private final int TIP_PRICE = 5000;

    @OnClick({R.id.live_speak_chat_select_image_btn, R.id.live_speak_bid_price_add_btn, R.id.live_speak_bid_price_down_btn,
            R.id.live_speak_bid_price_send_btn, R.id.live_speak_chat_bond_frame, R.id.live_speak_chat_to_bid_btn,
            R.id.live_speak_chat_send_msg_btn, R.id.live_speak_bid_to_chat_btn, R.id.intput_voice})
    public void onViewClicked(View view) {
        // Every branch that reads mAuctionInfo assumes setAuctionInfo has already run.
        switch (view.getId()) {
            case R.id.live_speak_chat_select_image_btn:
                // A live anchor sends images only. Everyone else gets the image-or-video chooser.
                if (mAuctionInfo.isAnchor() && isLive) {
                    //直播中的主播只发送图片
                    sendImageMessage();
                } else {
                    showChooseImageOrVideo();
                }
                break;
            case R.id.live_speak_bid_price_down_btn:
                //竞价减一个加价幅度
                reducePriceStep();
                break;
            case R.id.live_speak_bid_price_add_btn:
                //竞价加一个加价幅度

                addBidPriceStep();
                break;
            case R.id.live_speak_bid_price_send_btn:
                //确定竞价
                bidPrice();

                break;
            case R.id.live_speak_chat_bond_frame:
                //交保证金
                gotoBoundPage();
                break;
            case R.id.live_speak_chat_to_bid_btn:
                //去往竞价输入界面
                switchToChatMode(false);
                break;
            case R.id.live_speak_bid_to_chat_btn:
                switchToChatMode(true);
                break;
            case R.id.live_speak_chat_send_msg_btn:
                //发送消息
                sendTextMessage();
                break;
            case R.id.intput_voice:
                // A live anchor cannot send voice. Others must pass the permission check, which
                // then toggles between text and voice input.
                if (mAuctionInfo.isAnchor() && isLive) {
                    Toast.makeText(mContext, R.string.live_can_not_send_voice, Toast.LENGTH_SHORT).show();
                } else {
                    checkPermison();
                }
                break;

        }
    }

    /**
     * Toggles the input mode, using the record button's visibility as the current state.
     */
    private void switchInputModel() {
        if (mAudioBtn.getVisibility() == View.VISIBLE) {
            setInputModelText();
        } else {
            setInputModelAudio();
        }
    }

    //选择图片、视频
    private void showChooseImageOrVideo() {
        // Equivalent to "not a live anchor": video recording is offered to everyone except an
        // anchor who is currently live.
        boolean recordVideo = !mAuctionInfo.isAnchor() || (mAuctionInfo.isAnchor() && !isLive);
        ImagePickHelper.pickImageChatOrLiveVideo(mContext, recordVideo, PICK_REQUEST_CODE);

    }

    private File videoFile;

    /**
     * Builds a uniquely named .mp4 path under the video directory and starts RecordVideoActivity
     * with request code 50002, passing the path under "EXTRA_DATA_FILE_NAME". onCaptureVideoResult
     * reads that same path back through videoFile.
     */
    private void requestPermissions() {
        RxPermissions permissions = new RxPermissions(mContext);

        permissions.request(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {

                videoFile = FileUtils.getFileWithDir("video", CommonUtil.get36UUID() + ".mp4");

                if (videoFile == null) {
                    Log.i("showChooseDialog", "file==null");

                } else {
                    Log.i("showChooseDialog", "file==:" + videoFile.getAbsolutePath());
                    Intent intent = new Intent();
                    intent.setClass(mContext, RecordVideoActivity.class);
                    intent.putExtra("EXTRA_DATA_FILE_NAME", videoFile.getAbsolutePath());
                    mContext.startActivityForResult(intent, 50002);
                }

            } else {
                Log.i("RxPermissions", "!!!!!!!!!!!!!!!!!!!!!!!!!!");
            }
        }, throwable -> Log.i("RxPermissions", throwable.getMessage()));
    }


    /**
     * 出价成功后调用
     */
    public void bidPriceSuccess() {

        mEditPriceFocus = false;
        mLiveSpeakBidEdit.clearFocus();

    }

    private void gotoBoundPage() {
        if (mCallback != null) {
            mCallback.onGotoBoundPage();
        }
    }

    /**
     * Sends the typed amount with separators removed. Empty text is ignored, and no comparison
     * with the highest price is made here.
     */
    private void bidPrice() {

        String priceStr = mLiveSpeakBidEdit.getText().toString();
        if (TextUtils.isEmpty(priceStr)) {
            return;
        }

        priceStr = priceStr.replace(",", "");

        if (mCallback != null) {
            BigDecimal price = new BigDecimal(priceStr);
            mCallback.onBidLotPrice(price);
        }
    }

    /**
     * Each edit of the bid field is reported as a BigDecimal. Commas are stripped again because
     * callers may pass formatted text.
     */
    private void updateBidPrice(String price) {

        if (mCallback != null) {
            price = price.replace(",", "");

            BigDecimal priceDouble = new BigDecimal(price);

            mCallback.onUpdateBidLotPrice(priceDouble);
        }

    }

    /**
     * 降一个加价幅度
     */
    private void reducePriceStep() {

        String priceStr = mLiveSpeakBidEdit.getText().toString();
        if (TextUtils.isEmpty(priceStr) || mLotInfo == null) {
            return;
        }
        priceStr = priceStr.replace(",", "");
        BigDecimal price = new BigDecimal(priceStr);

        BigDecimal startPrice = mLotInfo.getBeginPrice();

        BigDecimal dPrice = price.subtract(mLotInfo.getBidStep());

        if (mHighestPrice.doubleValue() > 0) {
            showOutPrice(dPrice.compareTo(mHighestPrice.add(mLotInfo.getBidStep())) >= 0 ? CommonUtil.getDecimalDouble(dPrice.doubleValue()) : CommonUtil.getDecimal(mHighestPrice.add(mLotInfo.getBidStep())));

        } else {
            if (startPrice.doubleValue() > 0) {
                showOutPrice(dPrice.compareTo(startPrice) >= 0 ? CommonUtil.getDecimal(dPrice) : CommonUtil.getDecimal(startPrice));
            } else {
                showOutPrice(dPrice.compareTo(mLotInfo.getBidStep()) >= 0 ? CommonUtil.getDecimal(dPrice) : CommonUtil.getDecimal(mLotInfo.getBidStep()));
            }
        }

        mEditPriceFocus = true;

    }

    /**
     * 加一个价格
     */
    private void addBidPriceStep() {

        if (mLotInfo == null) {
            return;
        }

        String priceStr = mLiveSpeakBidEdit.getText().toString();

        if (TextUtils.isEmpty(priceStr)) {
            BigDecimal add = (new BigDecimal(0)).add(mHighestPrice).add(mLotInfo.getBidStep());
            String s = CommonUtil.getDecimalDouble(add.doubleValue());

            mLiveSpeakBidEdit.setText(s);
            mLiveSpeakBidEdit.setSelection(s.length());

        } else {
            priceStr = priceStr.replace(",", "");
            BigDecimal price = new BigDecimal(priceStr);

            BigDecimal dPrice = price.add(mLotInfo.getBidStep());

            if (dPrice.compareTo(mHighestPrice.add(mLotInfo.getBidStep())) >= 0) {
                showOutPrice(CommonUtil.getDecimalDouble(dPrice.doubleValue()));
            } else {
                showOutPrice(CommonUtil.getDecimalDouble(mHighestPrice.add(mLotInfo.getBidStep()).doubleValue()));
            }
        }

        mEditPriceFocus = true;

    }

    /**
     * Limit, in characters of the formatted text, on what the bid field accepts from the step
     * buttons and on the cursor position.
     */
    private static final int PRICE_INPUT_MAX_LENGTH = 11;

    /**
     * Too-long prices are refused with a toast through the callback, and the field keeps its old
     * value. Otherwise the text is set and the cursor goes to the end.
     */
    private void showOutPrice(String price) {
        if (price.length() > PRICE_INPUT_MAX_LENGTH) {
            // 弹出Toast
            if (mCallback != null)
                mCallback.showToast("出价不能超过9位数");
        } else {
            mLiveSpeakBidEdit.setText(price);
            mLiveSpeakBidEdit.setSelection(price.length());
        }
    }

    /**
     * Always stores the new highest price, but rewrites the field only on reset or when the user
     * is not editing. It shows the begin price (or one step) when there are no bids, and otherwise
     * highest plus step cut to PRICE_INPUT_MAX_LENGTH characters. When there are no bids, mLotInfo
     * must already be set.
     */
    public void updateHighestPrice(BigDecimal price, boolean isReset) {
        mHighestPrice = price;

        if (isReset || !mEditPriceFocus) {
            String scorce = "";
            if (mHighestPrice.doubleValue() <= 0) {
                if (mLotInfo.getBeginPrice().doubleValue() > 0) {
                    scorce = CommonUtil.getDecimal(mLotInfo.getBeginPrice());
                } else {
                    scorce = CommonUtil.getDecimal(mLotInfo.getBidStep());

                }
            } else {
                if (mLotInfo != null) {
                    scorce = CommonUtil.getDecimal(mHighestPrice.add(mLotInfo.getBidStep()));
                    if (scorce.length() > PRICE_INPUT_MAX_LENGTH) {
                        scorce = scorce.substring(0, PRICE_INPUT_MAX_LENGTH);
                    }
                }

            }
            mLiveSpeakBidEdit.setText(scorce);

        }
    }

    /**
     * 点击一个用户名
     *
     * @param userName
     */
    public void addUser(String userName) {
        if (mLiveSpeakChatInputEdit.getVisibility() == View.VISIBLE) {
            int index = mLiveSpeakChatInputEdit.getSelectionStart();
            mLiveSpeakChatInputEdit.getEditableText().insert(index, " @" + userName + mSpace);
        }

    }

    /**
     * Appended after each inserted mention.
     */
    @BindString(R.string.chat_space)
    String mSpace;

    /**
     * 发送图片消息
     */
    private void sendImageMessage() {
        if (mCallback != null) {
            mCallback.onSendImageMessage();
        }
    }

    /**
     * 发送文字消息
     */
    private void sendTextMessage() {

        String message = mLiveSpeakChatInputEdit.getText().toString();

        if (TextUtils.isEmpty(message)) {
            //toast一个提示
            Toast.makeText(mContext, R.string.live_speak_hint, Toast.LENGTH_SHORT).show();
            return;
        }

        if (mCallback != null) {
            mCallback.onSendTextMessage(message);
        }

        mLiveSpeakChatInputEdit.setText("");

    }

    /**
     * Implemented by the hosting screen. It receives every outgoing bid, price edit and chat
     * message, and handles toasts, the bond page and hiding the out-price button.
     */
    public interface SpeakMessageCallback {

        //出价
        void onBidLotPrice(BigDecimal price);

        //发送文本消息
        void onSendTextMessage(String text);

        //发送图片消息
        void onSendImageMessage();

        //发送语音消息
        void onSendAudioMessage(File audioFile, long l);

        //发送video消息
        void onSendVideoMessage(File file, long time, int width, int height, String name);


        //调整出价
        void onUpdateBidLotPrice(BigDecimal price);

        //显示提示
        void showToast(String msg);

        //跳转支付保证金界面
        void onGotoBoundPage();

        //隐藏调价按钮
        void hideOutPriceBtn();

    }

    /**
     * The bond label is filled before the lot is stored, so a null lotInfo fails here. Button
     * visibility is then recomputed.
     */
    public void setLotInfo(LotSwitchLiveAuctionBean lotInfo) {

        mLiveSpeakChatBondPrice.setText("¥" + CommonUtil.getDecimalDouble(lotInfo.getBidBondAmount().doubleValue()));

        mLotInfo = lotInfo;

        showBidOrBondBtn();
    }

    /**
     * Registered users without a special role start in bid mode; everyone else starts in chat
     * mode. Because chat mode uses mCallback, setCallback must be called first.
     */
    public void setAuctionInfo(BaseLiveAuctionInfoBean auctionInfo) {
        mAuctionInfo = auctionInfo;


        //判断用户是否是报名用户
        if (mAuctionInfo.getAuctionReg().isRegistered() && !isSpecialRole()) {

            //去往出价状态
            switchToChatMode(false);
        } else {
            //去往发送状态
            switchToChatMode(true);
        }
        showBidOrBondBtn();
    }

    /**
     * 设置用户是否为直播操作模式
     *
     * @param isLive
     */
    public void setLive(boolean isLive) {
        setInputModelText();
        this.isLive = isLive;
    }

    /**
     * 清除竞价框的焦点
     */
    public void clearBidEditFocus() {
        if (mLiveSpeakBidEdit.isFocused()) {
            mLiveSpeakBidEdit.clearFocus();
        }

        mEditPriceFocus = false;

    }

    /**
     * Does nothing until both lot and auction info are set, which is why both setters call it.
     * Anchors, managers and shop owners see neither button. Others see the bid button when no bond
     * is required or the paid amount covers it (for example, 500 paid against a 500 bond), and the
     * bond frame otherwise.
     */
    private void showBidOrBondBtn() {

        if (mLotInfo == null || mAuctionInfo == null) {
            return;
        }

        if (isSpecialRole()) {
            mLiveSpeakChatBondFrame.setVisibility(View.GONE);
            mLiveSpeakChatToBidBtn.setVisibility(View.GONE);
        } else {

            //在此处根据用户保证金状态，通过mLotInfo获取当前的保证金金额，显示保证金交款框，显示竞价按钮

            if (mLotInfo.getBidBondAmount().doubleValue() <= 0) {

                //保证金不大于0，说明无需支付保证金
                mLiveSpeakChatBondFrame.setVisibility(View.GONE);
                mLiveSpeakChatToBidBtn.setVisibility(View.VISIBLE);
            } else {

                if (mAuctionInfo.getAuctionReg().getActualPaidAmount() != null && mAuctionInfo.getAuctionReg().getActualPaidAmount()
                        .compareTo(mLotInfo.getBidBondAmount()) >= 0) {

                    //当前已交保证金
                    mLiveSpeakChatBondFrame.setVisibility(View.GONE);
                    mLiveSpeakChatToBidBtn.setVisibility(View.VISIBLE);

                } else {
                    mLiveSpeakChatBondFrame.setVisibility(View.VISIBLE);
                    mLiveSpeakChatToBidBtn.setVisibility(View.GONE);
                }

            }

        }

    }

    public File getVideoFile() {
        return videoFile;
    }

    /**
     * A null auction info counts as no special role.
     */
    private boolean isSpecialRole() {
        return mAuctionInfo != null ? (mAuctionInfo.isAnchor() || mAuctionInfo.isManager() || mAuctionInfo.isShopOwner()) : false;
    }

    /**
     * Prefers the path chosen before recording and falls back to the path returned in the result
     * intent. Missing files are ignored and empty files are deleted. Otherwise duration and size
     * are read through a MediaPlayer, each 0 when the player cannot be made, and the file is
     * forwarded.
     */
    public void onCaptureVideoResult(Intent data) {

        if (videoFile == null || !videoFile.exists()) {
            String fileName = data.getStringExtra("EXTRA_DATA_FILE_NAME");

            if (!TextUtils.isEmpty(fileName)) {
                videoFile = new File(fileName);
            }
        }
        if (videoFile == null || !videoFile.exists()) {
            return;
        }

        if (videoFile.length() <= 0) {
            videoFile.delete();
            Log.i("sendVideoMessage", "videoFile");
            return;
        }

        FileUtils.getStreamMD5(videoFile.getPath());

        if (mCallback != null) {
            Log.i("sendVideoMessage", "mCallback");
            MediaPlayer mediaPlayer = getVideoMediaPlayer(videoFile);
            //时间
            long time = mediaPlayer == null ? 0 : mediaPlayer.getDuration();

            //高
            int height = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
            //宽
            int width = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();

            if (mediaPlayer != null) {
                mediaPlayer.release();
            }

            mCallback.onSendVideoMessage(videoFile, time, width, height, "test");

        }

    }

    /**
     * MediaPlayer.create returns null when it cannot open the file, and exceptions are also turned
     * into null. Callers check for null and release the player.
     */
    public MediaPlayer getVideoMediaPlayer(File file) {


        try {

            return MediaPlayer.create(mContext, Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;


    }

    /**
     * False until the recorder has been created.
     */
    public boolean isRecording() {
        // 录音录视频状态
        return mAudioMessageHelper == null ? false : mAudioMessageHelper.isRecording();
    }

    /**
     * Current maximum amplitude from the recorder, or 0 without one.
     */
    public double getCurrentColum() {
        return mAudioMessageHelper == null ? 0 : mAudioMessageHelper.getCurrentRecordMaxAmplitude();
    }

    /**
     * Passes a picked local video to VideoMessageHelper, whose listener measures it and forwards
     * it to mCallback.
     */
    public void onLocalVideoResult(Intent intent) {

        mVideoMessageHelper.onGetLocalVideoResult(intent);

    }

    @BindView(R.id.intput_voice)
    ImageView voiveImg;

    /**
     * 文字输入
     */
    private void setInputModelText() {
        mAudioBtn.setVisibility(View.GONE);

        mLiveSpeakChatInputEdit.setVisibility(View.VISIBLE);

        voiveImg.setImageResource(R.mipmap.voice_g);
    }

    /**
     * 语音輸入
     */
    private void setInputModelAudio() {
        mLiveSpeakChatInputEdit.setVisibility(View.GONE);
        mAudioBtn.setVisibility(View.VISIBLE);

        voiveImg.setImageResource(R.mipmap.keyboard_g);
    }
}
