package org.cocos2dx.lib;

import android.app.Activity;

/** Stand-in for the Cocos2d-x engine (not rebuilt): a plain Activity, no GL view. */
public class Cocos2dxActivity extends Activity {
}
