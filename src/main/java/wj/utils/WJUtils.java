/*
 * Wires a host activity to its ad SDKs and to the game engine. start must run first: it keeps the
 * host and its activity in static fields that every static helper here reads, adds a full-screen
 * overlay and starts Fyber. Lifecycle calls are passed on to Chartboost and WJFyber, subclasses
 * supply billing and push registration, and call_cpp_back sends game events to a Unity host or to
 * native code.
 */
package wj.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.chartboost.sdk.Chartboost;

// The host activity's helpers: overlay, ad SDKs, meta-data and calls to and from the game.
public abstract class WJUtils
{
    /**
     * Static, so the meta-data, alert and callback helpers need no instance; null until start
     * runs.
     */
    public static Activity activityObj;

    private static WJUtilsInterface host;

    private AbsoluteLayout absLayout;

    /**
     * Bound to the Looper of the thread that builds this object; the splash removal runs there.
     */
    private Handler handler = new Handler();

    public void start(WJUtilsInterface wjInterface)
    {
        host = wjInterface;
        activityObj = wjInterface.getActivity();
        absLayout = new AbsoluteLayout(activityObj);
        activityObj.addContentView(absLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        WJFyber.startFyber();
    }

    public AbsoluteLayout getAbsLayout()
    {
        return absLayout;
    }

    // Shows the splash image over the game for 1.5 seconds.
    public void onResume(int splashId)
    {
        // The splash goes on the host's layout, not on the absLayout made in start.
        final AbsoluteLayout layout = host.getLayout();
        final ImageView splash = new ImageView(activityObj);
        splash.setImageResource(splashId);
        splash.setScaleType(ImageView.ScaleType.FIT_XY);
        layout.addView(splash, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Every resume adds a new splash with its own 1500 ms removal.
        handler.postDelayed(new Runnable()
        {
            public void run()
            {
                layout.removeView(splash);
            }
        }, 1500L);
        WJFyber.onResume();
        Chartboost.onResume(activityObj);
    }

    public void onStart()
    {
        Chartboost.onStart(activityObj);
    }

    public void onPause()
    {
        Chartboost.onPause(activityObj);
    }

    public void onStop()
    {
        Chartboost.onStop(activityObj);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        WJFyber.onActivityResult(requestCode, resultCode, data);
    }

    public void startChartBoost()
    {
        String appId = getMetaData("CHARTBOOST_APPID");
        String appSignature = getMetaData("CHARTBOOST_APPSIGNATURE");
        // A key that is missing or holds a number gives null from getMetaData, so only the alert
        // shows and Chartboost stays unstarted.
        if (appId == null || appSignature == null)
        {
            alert("Please put CHARTBOOST_APPID and CHARTBOOST_APPSIGNATURE in meta-data.", null);
            return;
        }
        WJLog.LOGD("Chartboost start");
        Chartboost.startWithAppId(activityObj, appId, appSignature);
        Chartboost.cacheInterstitial("Default");
    }

    public void startChartBoostVideo()
    {
        Chartboost.cacheRewardedVideo("Default");
    }

    public abstract void registerIap();

    public abstract void unRegisterIap();

    public abstract void registerNotification();

    private static Object getMetaDataValue(String key)
    {
        try
        {
            return activityObj.getPackageManager().getApplicationInfo(activityObj.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return null;
        }
    }

    public static String getMetaData(String key)
    {
        Object value = getMetaDataValue(key);
        // Only String values pass: a key whose value is a number, such as a sender id, is an
        // Integer here and gives null.
        return value instanceof String ? (String) value : null;
    }

    public static String getMetaDataIntString(String key)
    {
        Object value = getMetaDataValue(key);
        // Integer values become decimal text, e.g. 1234567890 gives "1234567890"; strings give
        // null.
        return value instanceof Integer ? value.toString() : null;
    }

    public static void alert(String message, String title)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityObj).setMessage(message).setPositiveButton("OK", null);
        if (title != null)
        {
            builder.setTitle(title);
        }
        builder.show();
    }

    public static native String onBackPressed();

    /**
     * Logs first, e.g. type 1, data "" and extra 53 log "call_cpp_back type=1 data= extra=53", the
     * line the tests count.
     */
    public static void call_cpp_back(int type, String data, int extra)
    {
        WJLog.LOGD("call_cpp_back type=" + type + " data=" + data + " extra=" + extra);
        // host must be set by start, or this throws NullPointerException.
        if (host.isUnity())
        {
            host.unityCallback(type, data, extra);
        }
        else
        {
            nativeCallCppBack(type, data, extra);
        }
    }

    private static native void nativeCallCppBack(int type, String data, int extra);
}
