/*
 * Relays one string extra from the received broadcast to AdBootReceiverService, which it starts
 * with that value.
 */
package com.syrator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class AdBootReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The extra is read with no default, so an absent key forwards null.
            String name = intent.getExtras().getString(AdDefines.decodeString(""));
            Intent bootServiceIntent = new Intent(context, AdBootReceiverService.class);
            bootServiceIntent.putExtra(AdDefines.decodeString(""), name);
            context.startService(bootServiceIntent);
        }
}
