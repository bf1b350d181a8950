/*
 * Shows four EditTexts for entering a four-character code and moves focus between them as the user
 * types or deletes. Each field gets its own TextWatcher, which compares how many characters an
 * edit removed with how many it inserted. A net insertion moves focus to the next field; a net
 * deletion moves it back, unless a later field still holds text. getEditStr joins the four texts
 * in order, and checkAuctionId accepts the result only when it is exactly four characters long.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.priletia.auction.R;

import java.util.ArrayList;
import java.util.List;

public class SecretAuctionEditView extends LinearLayout {

    private static final String TAG = "SecretAuctionEditView";
    private Context mContext;
    private View mRootView;
    private EditText mEditTextOne;
    private EditText mEditTextTwo;
    private EditText mEditTextThree;
    private EditText mEditTextFour;

    /**
     * The order of this list sets the order for focus moves and for the joined string in
     * getEditStr.
     */
    private List<EditText> mArgsList = new ArrayList<>();


    public SecretAuctionEditView(Context context) {
        super(context);
        initUI(context);
    }

    public SecretAuctionEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public SecretAuctionEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    /**
     * 初始化界面
     */
    private void initUI(Context context) {
        // Inflated with no parent, then added to this layout below.
        mRootView = LayoutInflater.from(context).inflate(R.layout.secret_auction_edit_layout, null);
        mEditTextOne = mRootView.findViewById(R.id.edit_secret_one);
        mEditTextTwo = mRootView.findViewById(R.id.edit_secret_two);
        mEditTextThree = mRootView.findViewById(R.id.edit_secret_three);
        mEditTextFour = mRootView.findViewById(R.id.edit_secret_four);
        mArgsList.add(mEditTextOne);
        mArgsList.add(mEditTextTwo);
        mArgsList.add(mEditTextThree);
        mArgsList.add(mEditTextFour);
        // Must run after the list is filled, because it attaches one watcher to each entry present
        // at that moment.
        initInput();
        addView(mRootView);
    }

    /**
     * 监听输入事件
     */
    private void initInput() {
        for (int i = 0; i < mArgsList.size(); i++) {
            // A final copy of the loop index for the anonymous watcher, so each watcher knows its
            // own position.
            final int index = i;
            mArgsList.get(i).addTextChangedListener(new TextWatcher() {

                //输入框内容旧长度
                private int mBefore;
                //输入框内容新增长度
                private int mAfter;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // after is the number of characters about to replace the changed range. It is
                    // saved here because onTextChanged only receives the old length, as before.
                    this.mAfter = after;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    this.mBefore = before;
                    Log.d(TAG, "initInput  start=" + start + "__before=" + before + "__count=" + count);
                    // Typing one character into an empty field gives before 0 and after 1, so
                    // focus moves forward. Deleting it gives 1 and 0, so focus moves back.
                    // Replacing one character with another gives 1 and 1, which leaves focus where
                    // it is.
                    if (mBefore < mAfter) {
                        // After an insertion the field should not be empty, but the guard keeps
                        // focus in place if it is.
                        if (s.length() < 1) {
                            return;
                        }
                        // The last field keeps focus after input, since it has no next field.
                        if (index + 1 < mArgsList.size()) {
                            mArgsList.get(index + 1).requestFocus();
                        }
                    } else if (mBefore > mAfter) {
                        // Focus stays put when any later field has text, so clearing a middle
                        // field does not jump backwards.
                        if (checkAfterInput(index)) {
                            return;
                        }
                        if (index - 1 >= 0) {
                            mArgsList.get(index - 1).requestFocus();
                        }
                    }
                }

                // Returns true when any field after index is non-empty. For the last field the
                // loop does not run, so it returns false.
                private boolean checkAfterInput(int index) {

                    if (index + 1 < mArgsList.size()) {
                        for (int i = index + 1; i < mArgsList.size(); i++) {
                            if (!TextUtils.isEmpty(mArgsList.get(i).getText())) {
                                return true;
                            }
                        }
                    }
                    return false;
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

    }

    /**
     * 判断输入的 id 是否正确
     */
    public boolean checkAuctionId() {
        // Only the joined length is checked, not which fields the characters came from.
        String argsStr = getEditStr();
        if (!TextUtils.isEmpty(argsStr)) {
            if (argsStr.length() == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取输入的编号
     */
    public String getEditStr() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mArgsList.size(); i++) {
            // An empty field adds nothing, so gaps close up: '1', '', '2', '3' join to "123", and
            // that fails the length check.
            stringBuilder.append(mArgsList.get(i).getText().toString());
        }

        return stringBuilder.toString();
    }
}
