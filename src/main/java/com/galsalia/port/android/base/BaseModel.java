/*
 * Base model that keeps the presenter of type IP given at construction and an Rx subscription. It
 * also offers static helpers that check connectivity and show short toasts through the application
 * context.
 */
package com.galsalia.port.android.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import rx.Subscription;

/**
 * Model
 */

public class BaseModel<IP> {

    protected IP mIPresenter;
    protected Subscription subscription;

    public BaseModel(IP iPresenter) {
        this.mIPresenter = iPresenter;
    }


    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means no connection, so this returns false.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static void Toast(String msg) {
        Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void unsubscribe() {
        // Needs subscription set first; if it is still null this throws.
        subscription.unsubscribe();
    }

    protected void isUnsubscribed() {

    }
}
