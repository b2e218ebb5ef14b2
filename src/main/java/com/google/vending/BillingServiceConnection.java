package com.google.vending;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.anysdk.framework.GoogleWrapper;

/**
 * Binds the billing service to the wrapper. The service calls run on a worker thread.
 */
public final class BillingServiceConnection implements ServiceConnection {
    final GoogleWrapper wrapper;

    public BillingServiceConnection(GoogleWrapper papa) {
        this.wrapper = papa;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {

        // The binder is checked on a new thread so the connection callback returns at once.
        Thread BgTask = new Thread(new BillingConnectTask(this, binder));
        BgTask.start();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {

        // Clears the service handle so later purchases see it as missing, and tells a waiting
        // purchase that the connection is gone.
        this.wrapper.a_5 = null;
        GoogleWrapper.a(this.wrapper, false);
        String buf = "not connect pay";
        if (GoogleWrapper.getInstance().a_8 != null) {
            GoogleWrapper.getInstance().onNoticeCallBack(-1, buf);
        }
    }
}
