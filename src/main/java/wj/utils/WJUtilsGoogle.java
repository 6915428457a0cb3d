/*
 * Gives WJUtils its Google Play side: registerIap binds to the Play store billing service through
 * one connection that unRegisterIap releases, and registerNotification asks the push service to
 * register this app with its sender id.
 */
package wj.utils;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class WJUtilsGoogle extends WJUtils
{
    /**
     * unbindService needs the same instance bindService got, so it lives in a field.
     */
    private ServiceConnection billingConnection = new ServiceConnection()
    {
        public void onServiceConnected(ComponentName name, IBinder service)
        {
        }

        public void onServiceDisconnected(ComponentName name)
        {
        }
    };

    @Override
    public void registerIap()
    {
        WJLog.LOGD("Billing bind");
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        activityObj.bindService(intent.setPackage("com.android.vending"), billingConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void unRegisterIap()
    {
        activityObj.unbindService(billingConnection);
    }

    @Override
    public void registerNotification()
    {
        Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gsf");
        intent.putExtra("app", PendingIntent.getBroadcast(activityObj, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        // The sender id must be integer meta-data; anything else sends null.
        intent.putExtra("sender", getMetaDataIntString("GCM_SENDER_ID"));
        WJLog.LOGD("Push register");
        activityObj.startService(intent);
    }
}
