/*
 * Shows a countdown in a TextView using RxCountDown. Each tick writes the remaining count into a
 * template string in place of "X", and at zero the view shows the get-code label and the caller's
 * RxComplete runs. The static mDisposable keeps the latest subscription so cancel can stop it from
 * elsewhere.
 */
package cn.priletia.auction.helper;

import android.content.Context;
import android.widget.TextView;

import cn.priletia.auction.R;
import cn.priletia.auction.utils.RxCountDown;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class TimeCountDownHelper {

    private static Disposable mDisposable;

    public static void timeCountDown(final Context context, int time, final TextView mCountDownTv, final RxComplete complete) {
        final String desc = context.getResources().getString(R.string.verfity_code_desc);
        // A one-element array lets the anonymous consumers store and read this call's own
        // subscription, while mDisposable only points to the most recent countdown.
        final Disposable[] own = new Disposable[1];
        RxCountDown.countdown(time).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                own[0] = disposable;
                mDisposable = disposable;
            }
        }).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                // Every "X" in the template is replaced by the count; for example, a tick of 5
                // writes the template with 5 in place of X.
                mCountDownTv.setText(desc.replace("X", integer.toString()));
                // At zero, the template text just written is replaced by the get-code label, then
                // the subscription is disposed and complete is called, so complete must not be
                // null.
                if (integer <= 0) {
                    mCountDownTv.setText(context.getResources().getString(R.string.phone_get_code));
                    own[0].dispose();
                    complete.onComplete();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // An error only disposes the subscription: complete is not called, and the text
                // keeps its last value.
                own[0].dispose();
            }
        });
    }

    /**
     * Setting the field to null makes repeated calls, or a call with no countdown running, do
     * nothing.
     */
    public static void cancel() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    public interface RxComplete {
        void onComplete();
    }
}
