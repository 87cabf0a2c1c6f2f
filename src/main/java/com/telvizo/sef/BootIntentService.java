/*
 * An IntentService that calls ThresholdManager to apply the saved threshold. IntentService runs
 * this on a worker thread and stops itself once the work is done.
 */
package com.telvizo.sef;

import android.app.IntentService;
import android.content.Intent;

import com.telvizo.sef.utils.ThresholdManager;

public class BootIntentService extends IntentService {
    public BootIntentService() {
        super("BootIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ThresholdManager.INSTANCE.applySavedThresholdAndWait(this);
    }
}
