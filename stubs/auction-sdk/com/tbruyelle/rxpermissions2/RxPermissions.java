// Stand-in for RxPermissions 0.9's RxPermissions: only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.ReplaySubject;

/**
 * Asks for runtime permissions through the activity's permission API (a headless fragment gets
 * the answer) and emits what the system answered. Permissions already held are answered at once.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /** true when the permission is held now (always before Android 6, where it is granted at install). */
    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits once, on subscription's answer: true only when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        // Giving no permissions at all makes this emit true, unlike RxPermissions, which throws an
        // IllegalArgumentException when no permission is passed.
        return requestEach(permissions).toList().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> answers) {
                for (Permission answer : answers) {
                    if (!answer.granted) {
                        return false;
                    }
                }
                return true;
            }
        }).toObservable();
    }

    /** Emits one Permission per name, in the order given, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                return ask(permissions);
            }
        });
    }

    private Observable<Permission> ask(String[] permissions) {
        List<Observable<Permission>> answers = new ArrayList<>(permissions.length);
        List<String> toAsk = new ArrayList<>();
        PermissionsFragment fragment = null;
        for (String permission : permissions) {
            // Only permissions already held are answered at once in this stub, while RxPermissions
            // also answers a permission revoked by policy as not granted without asking the
            // system.
            if (isGranted(permission)) {
                // The answer carries only the granted flag, unlike the library's Permission, which
                // also holds the permission's name and whether a rationale should be shown.
                answers.add(Observable.just(new Permission(true)));
                continue;
            }
            if (fragment == null) {
                fragment = getFragment();
            }
            ReplaySubject<Permission> subject = fragment.mSubjects.get(permission);
            if (subject == null) {
                subject = ReplaySubject.create();
                fragment.mSubjects.put(permission, subject);
                toAsk.add(permission);
            }
            answers.add(subject);
        }
        if (!toAsk.isEmpty()) {
            fragment.ask(toAsk.toArray(new String[0]));
        }
        return Observable.concat(answers);
    }

    private PermissionsFragment getFragment() {
        FragmentManager manager = mActivity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that makes the request and hears the answer. */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;

        final Map<String, ReplaySubject<Permission>> mSubjects = new HashMap<>();

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        @TargetApi(Build.VERSION_CODES.M)
        void ask(String[] permissions) {
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            if (permissions.length == 0) {
                // The request was interrupted: nothing was granted.
                for (Map.Entry<String, ReplaySubject<Permission>> entry : mSubjects.entrySet()) {
                    entry.getValue().onNext(new Permission(false));
                    entry.getValue().onComplete();
                }
                mSubjects.clear();
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                ReplaySubject<Permission> subject = mSubjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = i < grantResults.length
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(granted));
                subject.onComplete();
            }
        }
    }
}
