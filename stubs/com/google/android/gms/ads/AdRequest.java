// Stand-in for the AdMob SDK (play-services-ads), which needs Google Play services and AdMob's servers.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

/**
 * An ad request: it is filled when the device has a connected network and fails with
 * ERROR_CODE_NETWORK_ERROR when it has none.
 */
public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    /** Tells the result later on the main thread, never inside the caller's loadAd. */
    public void deliver(Context context, Runnable filled, IntConsumer failed) {
        // Connectivity is read now, at request time, so turning the network off after the request
        // does not change the answer already posted.
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        final boolean connected = network != null && network.isConnected();
        // The answer runs only when the main looper next works through its queue, never inside
        // deliver itself.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) {
                filled.run();
            } else {
                failed.accept(ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    /**
     * build takes no targeting here and every request is alike, whereas the real Builder can add
     * keywords and test devices.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
