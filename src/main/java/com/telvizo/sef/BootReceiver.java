package com.telvizo.sef;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts BootIntentService for each broadcast delivered to it, without checking the action, so
 * that the work runs outside onReceive.
 */
public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent bootStartIntent = new Intent(context, BootIntentService.class);
        context.startService(bootStartIntent);
    }
}
