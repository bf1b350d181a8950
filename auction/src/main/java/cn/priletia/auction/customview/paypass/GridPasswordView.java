/*
 * Keeps the password in a six-slot array and uses a zero-width EditText only as a funnel: each
 * edit is moved out character by character and the field is cleared, so it holds no text between
 * changes. append, deleteLast, setPassword and clearPassword change the array, then redraw cells
 * through showCell and call notifyChanged. Visibility and type change only how the cells are drawn
 * and which keyboard the input asks for.
 */
package cn.priletia.auction.customview.paypass;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priletia.auction.customview.paypass.imebugfixer.ImeDelBugFixedEditText;

/**
 * 格子密码输入框
 * A row of six cells, one character each, typed through a hidden ImeDelBugFixedEditText that
 * takes the soft keyboard. Characters are shown masked ("●") unless visibility is on or the type
 * is TEXTVISIBLE. The listener hears every change and, once all cells are filled, the finished
 * password.
 */
public class GridPasswordView extends LinearLayout implements PasswordView {

    /**
     * Sizes both arrays and is the count at which notifyChanged reports a finished password.
     */
    private static final int PASSWORD_LENGTH = 6;
    private static final String MASK = "●";

    /**
     * Filled as a prefix: slots 0 to length()-1 are set and the rest are null, because append
     * writes at length(), deleteLast clears length()-1 and setPassword fills from slot 0.
     */
    private final String[] mPasswordArr = new String[PASSWORD_LENGTH];
    private final TextView[] mCells = new TextView[PASSWORD_LENGTH];
    /**
     * Zero-width first child that takes focus and the soft keyboard.
     */
    private ImeDelBugFixedEditText mInput;
    /**
     * Starts as NUMBER, so the applyInputType call in the constructor asks for a numeric password
     * keyboard.
     */
    private PasswordType mPasswordType = PasswordType.NUMBER;
    private boolean mPasswordVisible;
    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The grey background shows through the 1 px padding and the 1 px left margins between
        // white cells, which draws the grid lines.
        setBackgroundColor(Color.parseColor("#CCCCCC"));
        int gap = 1;
        setPadding(gap, gap, gap, gap);

        mInput = new ImeDelBugFixedEditText(context);
        mInput.setBackgroundColor(Color.TRANSPARENT);
        mInput.setCursorVisible(false);
        // Width 0 and no weight: it takes no room in the row but can still hold focus.
        addView(mInput, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setBackgroundColor(Color.WHITE);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Width 0 with weight 1 splits the row equally among the six cells.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (i > 0) params.leftMargin = gap;
            addView(cell, params);
            mCells[i] = cell;
        }
        // Runs only after mInput exists, since it sets the input type on it.
        applyInputType();

        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.clear() below fires this callback again with empty text; this return ends that
                // second pass.
                if (s.length() == 0) return;
                String typed = s.toString();
                // The input only carries what was typed since the last change.
                s.clear();
                // A paste or a multi-character commit adds each character in turn; once six are
                // filled, append drops the rest.
                for (int i = 0; i < typed.length(); i++) {
                    append(String.valueOf(typed.charAt(i)));
                }
            }
        });
        // mInput is always emptied, so its own backspace has nothing to remove; delete presses are
        // turned into deleteLast here and by the key listener below.
        mInput.setDelKeyEventListener(this::deleteLast);
        mInput.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                deleteLast();
                // Consumes the key so the EditText does not handle it further.
                return true;
            }
            return false;
        });
        // A tap anywhere on the row refocuses the hidden input and asks for the keyboard.
        setOnClickListener(v -> forceInputViewGetFocus());
    }

    private void forceInputViewGetFocus() {
        // requestFocus fails on a view that is not focusable, so focusability is set first.
        mInput.setFocusable(true);
        mInput.setFocusableInTouchMode(true);
        mInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(mInput, InputMethodManager.SHOW_IMPLICIT);
    }

    private void append(String c) {
        // The next free slot is length(): with "12" entered, the new character goes to slot 2.
        int index = length();
        // When all six are filled, the character is ignored and the listener is not called.
        if (index >= PASSWORD_LENGTH) return;
        mPasswordArr[index] = c;
        showCell(index);
        notifyChanged();
    }

    private void deleteLast() {
        int index = length() - 1;
        // With nothing entered there is nothing to remove and the listener is not called.
        if (index < 0) return;
        mPasswordArr[index] = null;
        showCell(index);
        notifyChanged();
    }

    private int length() {
        int n = 0;
        while (n < PASSWORD_LENGTH && mPasswordArr[n] != null) n++;
        // Counting stops at the first null, which is the password length because the slots form a
        // prefix.
        return n;
    }

    private void showCell(int index) {
        String c = mPasswordArr[index];
        // TEXTVISIBLE shows characters whatever the visibility flag says.
        boolean visible = mPasswordVisible || mPasswordType == PasswordType.TEXTVISIBLE;
        mCells[index].setText(c == null ? "" : (visible ? c : MASK));
    }

    private void notifyChanged() {
        if (mListener == null) return;
        String password = getPassWord();
        mListener.onTextChanged(password);
        // Fires whenever six characters are present after a change, including a setPassword call
        // with six or more characters.
        if (password.length() == PASSWORD_LENGTH) {
            mListener.onInputFinish(password);
        }
    }

    private void applyInputType() {
        int type;
        // NUMBER, and any type not listed, gets the numeric password keyboard.
        switch (mPasswordType) {
            case TEXT:
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                break;
            case TEXTVISIBLE:
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                break;
            case TEXTWEB:
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
                break;
            case NUMBER:
            default:
                type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                break;
        }
        mInput.setInputType(type);
    }

    private void refreshCells() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) showCell(i);
    }

    /**
     * Fills the cells from the start with password; characters beyond six are dropped.
     */
    @Override
    public void setPassword(String password) {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // For example "12" fills slots 0 and 1 and clears the other four; null clears all six.
            mPasswordArr[i] = password != null && i < password.length() ? String.valueOf(password.charAt(i)) : null;
        }
        refreshCells();
        // The listener is called even if the new password equals the old one.
        notifyChanged();
    }

    @Override
    public String getPassWord() {
        StringBuilder builder = new StringBuilder();
        for (String c : mPasswordArr) {
            // Stops at the first empty slot, so the result is the entered prefix, "" when empty.
            if (c == null) break;
            builder.append(c);
        }
        return builder.toString();
    }

    @Override
    public void clearPassword() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) mPasswordArr[i] = null;
        refreshCells();
        notifyChanged();
    }

    @Override
    public void togglePasswordVisibility() {
        // Flips only the stored flag; under TEXTVISIBLE the cells show plain characters either
        // way.
        setPasswordVisibility(!mPasswordVisible);
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        mPasswordVisible = visible;
        refreshCells();
    }

    @Override
    public void setPasswordType(PasswordType type) {
        // null falls back to NUMBER, so mPasswordType is never null.
        mPasswordType = type != null ? type : PasswordType.NUMBER;
        applyInputType();
        // Redrawn because showCell reads the type to decide on masking.
        refreshCells();
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.mListener = listener;
    }

    public interface OnPasswordChangedListener {
        /** Called after every added or removed character with the password so far. */
        void onTextChanged(String psw);

        /** Called when the last cell has been filled. */
        void onInputFinish(String psw);
    }
}
