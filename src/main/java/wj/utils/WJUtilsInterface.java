/*
 * What a game activity gives WJUtils: its activity and layout, whether it is a Unity host and a
 * callback for game events, plus hooks for purchases, more-games, AR dialogs and messages.
 */
package wj.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Message;
import android.widget.AbsoluteLayout;

public interface WJUtilsInterface
{
    void iapSuccess(String requestItem);
    void moregameDialogOpened();
    void moregameAppClicked(String appName);
    Activity getActivity();
    AbsoluteLayout getLayout();
    boolean onShowARCameraDialog(Uri selectedImageUri, String fileName);
    boolean onBeforeShowARDialogPrompt(String title);
    boolean onBeforeHandleMessage(Message msg);
    boolean isUnity();
    void unityCallback(int event, String data, int extra);
}
