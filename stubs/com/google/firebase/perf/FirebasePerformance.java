// Stand-in for com.google.firebase.perf.FirebasePerformance (Firebase Performance Monitoring, not
// available here): hands out traces that are logged, never sent.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public final class FirebasePerformance {

    private static final FirebasePerformance sInstance = new FirebasePerformance();

    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return sInstance;
    }

    public Trace newTrace(String name) {
        return new Trace(name);
    }
}
