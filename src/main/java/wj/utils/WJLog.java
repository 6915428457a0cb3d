/*
 * Writes debug lines to Logcat under one fixed tag, WJUtils.
 */
package wj.utils;

import android.util.Log;

public class WJLog
{
    private static final String TAG = "WJUtils";

    public static void LOGD(String msg)
    {
        Log.d(TAG, msg);
    }
}
