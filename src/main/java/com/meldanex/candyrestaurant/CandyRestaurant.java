/*
 * Hosts the Cocos2d-x game in an Android activity, loading the native "game" library before any
 * instance exists and forwarding lifecycle events to a WJUtilsGoogle helper and to the Umeng
 * analytics agent. onCreate starts the helper and its ad, purchase and notification services, then
 * plays a title sound at most once per process. The helper gets this activity and its layout
 * through the interface methods, while most other callbacks are empty or return false.
 */
package com.meldanex.candyrestaurant;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.widget.AbsoluteLayout;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;

import wj.utils.WJUtils;
import wj.utils.WJUtilsGoogle;
import wj.utils.WJUtilsInterface;

public class CandyRestaurant extends Cocos2dxActivity implements WJUtilsInterface
{
    /* Load the .so */
    static {
        // Runs once when the class loads, so native methods are available from onCreate onward.
        System.loadLibrary("game");
    }

    
    private WJUtils utils;
    /**
     * Static so it outlives any single activity instance: recreating the activity in the same
     * process does not replay the title sound.
     */
    private static boolean titleSoundPlayed = false;
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Must be set here, before the other lifecycle callbacks, since each of them dereferences
    	// it.
    	utils = new WJUtilsGoogle();
        utils.start(this);
        utils.startChartBoost();

        utils.registerIap();
        utils.registerNotification();
        utils.startChartBoostVideo();
		

		if (!titleSoundPlayed) {
			titleSoundPlayed = true;
			MediaPlayer mp = MediaPlayer.create(this, R.raw.titlesound);
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Releases the player when playback ends, since no field keeps a reference to it.
			mp.setOnCompletionListener(MediaPlayer::release);
			// Failures are only printed and startup continues without the sound.
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				mp.start();
				mp.setLooping(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	
	@Override
    public void onDestroy()
    {
        super.onDestroy();
        utils.unRegisterIap();
    }
    
    @Override
	protected void onStart() {
		super.onStart();
		utils.onStart();
		// Analytics counts a return within 30 seconds of leaving as the same session.
		MobclickAgent.setSessionContinueMillis(30000);
	}

    @Override
	protected void onPause() {
		utils.onPause();
		super.onPause();
		MobclickAgent.onPause(this);
	}

    @Override
	protected void onResume() {
		// The splash drawable is handed to the helper on every resume, not only the first.
		utils.onResume(R.drawable.splash);
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onStop() {
		utils.onStop();
		super.onStop();
	}

	@Override
	public void iapSuccess(String requestItem) {
		
	}

	@Override
	public void moregameDialogOpened() {
		
	}

	@Override
	public void moregameAppClicked(String appName) {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		utils.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// "1" means the native side consumed the back press
		if("1".equals(WJUtils.onBackPressed())) return;
		// Reached whenever the native side returns anything other than "1", including null.
		super.onBackPressed();
		
	}
	
	@Override
	public Activity getActivity() {
		// Lets the helper reach the activity through the interface.
		return this;
	}

	@Override
	public AbsoluteLayout getLayout() {
		return utils.getAbsLayout();
	}

	@Override
	public boolean onShowARCameraDialog(Uri selectedImageUri, String fileName) {
		return false;
	}

	@Override
	public boolean onBeforeShowARDialogPrompt(String title) {
		return false;
	}

	@Override
	public boolean onBeforeHandleMessage(Message msg) {
		return false;
	}

	@Override
	public boolean isUnity() {
		return false;
	}

	@Override
	public void unityCallback(int event, String data, int extra) {
		
	}



}
