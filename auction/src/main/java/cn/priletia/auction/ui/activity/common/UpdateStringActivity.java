/*
 * Lets the user edit one text value passed in by the caller and returns it as an activity result.
 * initView reads the intent extras through initData, shows either the current value or the hint,
 * and wires the title bar's save action. Saving returns the text under RESULT_KEY with RESULT_OK
 * and finishes, unless the text is empty and the caller did not set KEY_EMPTY, in which case the
 * hint is toasted instead.
 */
package cn.priletia.auction.ui.activity.common;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

import com.quamelia.core.UIActivity;

public class UpdateStringActivity extends UIActivity {

    @BindView(R.id.edit_nick_name)
    ClearEditText mEditNickName;
    private String mName;
    private String mHint;
    private String mTitle;

    /**
     * Set from the KEY_EMPTY extra; when true, saving an empty field is accepted and returns an
     * empty string.
     */
    private boolean isEmpty = false;
    public static String KEY_EMPTY = "content_empty";


    public static final String RESULT_KEY = "result_key";
    public static final String KEY_STRING_NAME = "key_string_name";
    public static final String KEY_STRING_TITLE = "key_string_title";
    public static final String KEY_STRING_HINT = "key_string_hint";

    /**
     * Request code a caller can pass to startActivityForResult; this class itself never reads it.
     */
    public static final int CHANGE_NICK_NAME_REQUEST_CODE = 0x3E9;


    @Override public void initView() {
        ButterKnife.bind(this);

        // Must run before the field is filled, because the value, hint and title all come from the
        // intent; absent extras leave them null.
        initData(getIntent());
        // An existing value wins; the hint shows only when the passed value is null or empty.
        if (TextUtils.isEmpty(mName))
        {
            mEditNickName.setHint(mHint);
        }else {
            mEditNickName.setText(mName);
        }
        setTitle(mTitle, getString(R.string.save), view -> {
            // Empty input is only accepted when the caller allowed it
            if (!TextUtils.isEmpty(mEditNickName.getText().toString()) || isEmpty)
            {
                Intent intent = new Intent();
                intent.putExtra(RESULT_KEY, mEditNickName.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }else {
                showShortToastMsg(mHint);
            }

        });

    }

    /**
     * A null intent leaves the defaults in place: null strings and isEmpty false.
     */
    private void initData(Intent intent) {
        if (intent != null)
        {
            mName = intent.getStringExtra(KEY_STRING_NAME);
            mTitle = intent.getStringExtra(KEY_STRING_TITLE);
            mHint = intent.getStringExtra(KEY_STRING_HINT);
            isEmpty = intent.getBooleanExtra(KEY_EMPTY,false);
        }
    }

    @Override public int setLayout() {
        return R.layout.change_nick_name_activity;
    }

}
