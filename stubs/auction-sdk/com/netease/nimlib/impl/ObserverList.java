// Part of the NetEase NIM SDK stand-in (not an SDK class the app names): observers registered with
// one of the observe* methods, and their notification on the main thread.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

class ObserverList<T> {
    private final List<Observer<T>> mObservers = new ArrayList<>();

    synchronized void register(Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        mObservers.remove(observer);
        if (register) {
            mObservers.add(observer);
        }
    }

    /** Each observer still registered when the main thread gets to it receives event. */
    synchronized void notify(final T event) {
        for (final Observer<T> observer : new ArrayList<>(mObservers)) {
            NimCore.post(new Runnable() {
                @Override
                public void run() {
                    if (isRegistered(observer)) {
                        observer.onEvent(event);
                    }
                }
            });
        }
    }

    private synchronized boolean isRegistered(Observer<T> observer) {
        return mObservers.contains(observer);
    }
}
