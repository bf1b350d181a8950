/*
 * Routes delete presses from the input method to a listener instead of the editor.
 * onCreateInputConnection returns a ZanyInputConnection wrapped around the default connection. Its
 * sendKeyEvent consumes each DEL key-down while a listener is set. Its deleteSurroundingText turns
 * one-character backward deletes into DEL key events, so those deletes take the same path. The
 * listener field is read on every event, so setDelKeyEventListener may be called at any time.
 */
package cn.priletia.auction.customview.paypass.imebugfixer;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class ImeDelBugFixedEditText extends AppCompatEditText {
    private OnDelKeyEventListener delKeyEventListener;

    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new ZanyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public void setDelKeyEventListener(OnDelKeyEventListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }

    private class ZanyInputConnection extends InputConnectionWrapper {
        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (null != delKeyEventListener) {
                    delKeyEventListener.onDeleteClick();
                    // Returning true without calling super swallows the key-down, so the field's
                    // text stays unchanged, while the matching key-up still reaches super.
                    return true;
                }
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Some IMEs delete a single character this way instead of sending a DEL key event
            if (beforeLength == 1 && afterLength == 0) {
                // These calls go through this wrapper's sendKeyEvent rather than super, so a
                // registered listener sees them; && skips the key-up if the key-down returns
                // false.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    public interface OnDelKeyEventListener {
        void onDeleteClick();
    }
}
