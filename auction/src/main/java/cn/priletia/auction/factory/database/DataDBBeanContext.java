package cn.priletia.auction.factory.database;

import io.reactivex.disposables.Disposable;

/**
 * Callback for a database task of PrileTiaDbManager, whose result type is T. The manager runs the
 * task on an IO thread and answers on the main thread; disposable is the running task, so
 * DataFactory.removeRequest can stop it.
 */
public abstract class DataDBBeanContext<T> {

    public Disposable disposable;

    public abstract void onSucc(T result);

    public abstract void onError(int errorCode, String tip, String errorMessage);
}
