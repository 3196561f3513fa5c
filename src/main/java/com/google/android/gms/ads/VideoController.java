/*
 * Holds a VideoControllerParcel that setParcel replaces while holding lock.
 */
package com.google.android.gms.ads;

import javax.annotation.concurrent.GuardedBy;

import app.ads.VideoControllerParcel;

public final class VideoController {

    @GuardedBy("lock")
    public VideoControllerParcel parcel;

    public final void setParcel( VideoControllerParcel videoControllerParcel ) {
        synchronized( this.lock ) {
            this.parcel = videoControllerParcel;
        }
    }

    /**
     * Initialized during construction, before any setParcel call can synchronize on it.
     */
    public final Object lock = new Object();

}
