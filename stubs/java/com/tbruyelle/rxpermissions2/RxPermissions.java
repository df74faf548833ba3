// Stand-in for the RxPermissions2 library: asks Android for runtime permissions and emits
// one Permission per requested name on an RxJava 2 Observable. Names already granted are
// answered at once from the real permission state; the others are requested together
// through a headless fragment, and emitted (in order) when its onRequestPermissionsResult
// arrives, after which the stream completes.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final List<String> missing = new ArrayList<>();
                for (String name : permissions) {
                    if (isGranted(name)) emitter.onNext(new Permission(name, true, false));
                    else missing.add(name);
                }
                if (missing.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                FragmentManager fm = activity.getFragmentManager();
                RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
                if (fragment == null) {
                    fragment = new RequestFragment();
                    fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
                }
                fragment.pending = new Runnable() {
                    @Override
                    public void run() {
                        for (String name : missing) {
                            boolean granted = isGranted(name);
                            emitter.onNext(new Permission(name, granted,
                                    !granted && activity.shouldShowRequestPermissionRationale(name)));
                        }
                        emitter.onComplete();
                    }
                };
                fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            }
        });
    }

    private boolean isGranted(String name) {
        return ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
    }

    /** Headless fragment that receives the system's answer to the permission request. */
    public static class RequestFragment extends Fragment {
        Runnable pending;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) return;
            Runnable r = pending;
            pending = null;
            r.run();
        }
    }
}
