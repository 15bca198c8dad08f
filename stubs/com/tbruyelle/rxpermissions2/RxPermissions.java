/*
 * Stand-in for the RxPermissions library: request() asks the system through a small invisible
 * activity and emits once, when the system answers: true when every permission is granted.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final Map<Integer, PublishSubject<Boolean>> pending = new HashMap<>();
    private static int nextRequest;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) return Observable.just(true);
        PublishSubject<Boolean> answer = PublishSubject.create();
        int request = ++nextRequest;
        pending.put(request, answer);
        // The system is asked as soon as request() is called; the library waits until the returned
        // Observable is subscribed to.
        activity.startActivity(new Intent(activity, RequestActivity.class)
                .putExtra("request", request).putExtra("permissions", permissions));
        return answer;
    }

    /** Asks for the permissions and hands the answer back to the waiting request. */
    public static class RequestActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(getIntent().getStringArrayExtra("permissions"), getIntent().getIntExtra("request", 0));
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            PublishSubject<Boolean> answer = pending.remove(requestCode);
            finish();
            if (answer != null) {
                answer.onNext(granted);
                answer.onComplete();
            }
        }
    }
}
