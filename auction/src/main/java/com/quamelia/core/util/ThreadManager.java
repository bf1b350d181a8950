/*
 * Routes Runnables to one of three threads by index: the main thread, whose Handler initialize()
 * installs, and two low-priority HandlerThreads that getHandler() creates on first use. Every
 * post, delay and removal goes through getHandler(), which checks the index and builds each
 * Handler once, under a lock on the shared static array. initialize() has to run before index 0 is
 * first used. Otherwise getHandler() would start a new thread named thread_ui instead of using the
 * main looper. execTask chains these steps: it runs work on a chosen thread, then delivers the
 * result on the UI thread.
 */
package com.quamelia.core.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.security.InvalidParameterException;

public class ThreadManager {

    public static final int THREAD_UI = 0;

    public static final int THREAD_BACKGROUND = 1;

    public static final int THREAD_TASK = 2;


    /**
     * 线程数目, 最后一个线程号
     */
    private static final int LAST_THREAD_INDEX = 2;

    private static ThreadManager mInstance;

    /**
     * Handler列表, 初始化好UI线程的Handler，用于保证在某些时候通过应用内Handler来切换UI线程
     */
    private static final Handler[] HANDLER_LIST = new Handler[LAST_THREAD_INDEX + 1];


    /**
     * 线程名称
     */
    private static final String[] THREAD_NAME_LIST = new String[]{"thread_ui", "thread_background", "thread_task"};

    private ThreadManager() {

    }

    public static ThreadManager getInstance() {
        if (mInstance == null) {
            mInstance = new ThreadManager();
        }
        return mInstance;
    }

    public static void initialize() {
        HANDLER_LIST[0] = new Handler(Looper.getMainLooper());
    }

    public static void post(int threadIndex, Runnable runnable) {
        // A zero delay still goes through the message queue, so the runnable never runs inline,
        // even when called on the target thread.
        postDelayed(threadIndex, runnable, 0);
    }

    public static void postDelayed(int threadIndex, Runnable runnable, long delay) {
        getHandler(threadIndex).postDelayed(runnable, delay);
    }

    public static void removeCallbacks(int threadIndex, Runnable runnable) {
        getHandler(threadIndex).removeCallbacks(runnable);
    }

    /**
     * 返回某个线程的Handler
     */
    public static Handler getHandler(int index) {
        // Only 0, 1 and 2 are accepted; getHandler(3) or getHandler(-1), for example, throws
        // before the array is touched.
        if (index < 0 || index > LAST_THREAD_INDEX) {
            throw new InvalidParameterException();
        }
        if (HANDLER_LIST[index] == null) {
            synchronized (HANDLER_LIST) {
                // Checked again inside the lock, so two callers that both pass the first check
                // still start only one thread for an index.
                if (HANDLER_LIST[index] == null) {
                    // 避免多个线程获取同一个Handler引起重复创建的情况
                    HandlerThread mThread = new HandlerThread(THREAD_NAME_LIST[index]);
                    // 避免除UI线程的线程使用过高的优先级（导致UI线程变慢）
                    if (index != THREAD_UI) {
                        mThread.setPriority(Thread.MIN_PRIORITY);
                    }
                    mThread.start();
                    // getLooper() waits until the started thread has prepared its looper, which is
                    // why start() must come first.
                    Handler mHandler = new Handler(mThread.getLooper());
                    HANDLER_LIST[index] = mHandler;
                }
            }
        }
        return HANDLER_LIST[index];
    }


    /**
     * 判断是否在对应某个线程执行
     */
    public static boolean runningOn(int index) {
        return getHandler(index).getLooper() == Looper.myLooper();
    }

    /**
     * 执行于UI线程
     */
    public static void runOnUiThread(final Runnable task) {
        // Runs inline on the main thread; from any other thread it posts through slot 0, which
        // only initialize() fills with the main-looper Handler.
        if (runningOnUiThread()) {
            task.run();
        } else {
            HANDLER_LIST[THREAD_UI].post(task);
        }
    }


    /**
     * 判断是否在UI线程执行
     */
    public static boolean runningOnUiThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * 异步操作，后台执行之后，返回到ui线程
     */
    public static <T> void execTask(final ThreadTask<T> background,
                                    final ThreadTaskCallback<T> ui) {
        execTask(THREAD_BACKGROUND, background, ui);
    }

    /**
     * @param thread     执行线程
     * @param background 后台方法
     * @param ui         前台方法
     */
    public static <T> void execTask(int thread, final ThreadTask<T> background, final ThreadTaskCallback<T> ui) {
        post(thread, new Runnable() {
            @Override
            public void run() {
                // If exec() throws, the exception escapes on the worker thread and the callback is
                // never posted.
                final T result = background.exec();
                post(THREAD_UI, new Runnable() {

                    @Override
                    public void run() {
                        ui.callback(result);
                    }

                });
            }

        });

    }


    public static abstract class ThreadTask<T> {
        public abstract T exec();
    }


    public static abstract class ThreadTaskCallback<T> {
        public abstract void callback(T resutl);
    }
}
