package cn.priletia.auction.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Second-by-second countdown for the SMS code button.
 */
public class RxCountDown {

    /**
     * Emits time, time - 1, ... 0, one a second starting at once, on the main thread. A negative time
     * counts from 0.
     */
    public static Observable<Integer> countdown(int time) {
        final int start = Math.max(time, 0);
        return Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
                .take(start + 1)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long passed) {
                        return start - passed.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
