/*
 * Runs the SponsorPay brand-engage video flow for the app's activity. startFyber checks the app id
 * meta-data and sets a flag. After that, each onResume starts the SDK and schedules a video
 * request five seconds later. The request listener keeps the offer intent when one arrives;
 * otherwise it clears it and retries ten seconds later. fyberPlay launches the kept intent for a
 * result, and onActivityResult passes a finished video on to native code through WJUtils.
 */
package wj.utils;

import android.content.Intent;
import android.os.Handler;

import com.sponsorpay.SponsorPay;
import com.sponsorpay.publisher.SponsorPayPublisher;
import com.sponsorpay.publisher.currency.SPCurrencyServerErrorResponse;
import com.sponsorpay.publisher.currency.SPCurrencyServerListener;
import com.sponsorpay.publisher.currency.SPCurrencyServerSuccessfulResponse;
import com.sponsorpay.publisher.mbe.SPBrandEngageClient;
import com.sponsorpay.publisher.mbe.SPBrandEngageRequestListener;

public abstract class WJFyber
{
    /**
     * Set only by startFyber once an app id is found; onResume does nothing while this is false.
     */
    public static boolean isFyberStarted = false;
    
    /**
     * True while fyberIntent holds an offer; the listener sets it false when no offer arrives or
     * an error is reported.
     */
    public static boolean isFyberCached = false;
    
    private static Intent fyberIntent = null;
    
    /**
     * Passed to startActivityForResult; onActivityResult ignores results that carry any other
     * code.
     */
    public static final int REQUEST_CODE_FYBER_ACTIVITY_RESULT = 5003;
    
    // handler for add delay action
    private static Handler handler = new Handler();
    
    /**
     * On no offer or an error, the cached intent is cleared and fyberCacheDelay schedules another
     * request, so requests repeat every ten seconds until an offer arrives.
     */
    private static SPBrandEngageRequestListener fyberListener = new SPBrandEngageRequestListener()
    {
        @Override
        public void onSPBrandEngageOffersAvailable(Intent spBrandEngageActivity)
        {
            WJLog.LOGD("Fyber SPBrandEngage - intent available");
            fyberIntent = spBrandEngageActivity;
            isFyberCached = true;
        }
        
        @Override
        public void onSPBrandEngageOffersNotAvailable()
        {
            WJLog.LOGD("Fyber SPBrandEngage - no offers for the moment");
            fyberIntent = null;
            isFyberCached = false;
            fyberCacheDelay();
        }
        
        @Override
        public void onSPBrandEngageError(String errorMessage)
        {
            WJLog.LOGD("Fyber SPBrandEngage - an error occurred:\n" + errorMessage);
            fyberIntent = null;
            isFyberCached = false;
            fyberCacheDelay();
        }
    };
    
    /**
     * Both callbacks only log, so no currency is credited from this listener.
     */
    private static SPCurrencyServerListener fyberVCSListener = new SPCurrencyServerListener()
    {
        @Override
        public void onSPCurrencyServerError(SPCurrencyServerErrorResponse response)
        {
            WJLog.LOGD("Fyber VCS error received - " + response.getErrorMessage());
        }
        
        @Override
        public void onSPCurrencyDeltaReceived(SPCurrencyServerSuccessfulResponse response)
        {
            WJLog.LOGD("Fyber VCS coins received - " + response.getDeltaOfCoins());
        }
    };
    
    public static void startFyber()
    {
        String fyberAppId = WJUtils.getMetaDataIntString("FYBER_APPID");
        // A missing or empty app id shows an alert and leaves isFyberStarted false, so onResume
        // never starts the SDK.
        if (fyberAppId == null || fyberAppId.length() == 0)
        {
            WJUtils.alert("Please put FYBER_APPID in meta-data.", null);
            return;
        }
        WJLog.LOGD("Fyber prepare");
        isFyberStarted = true;
    }
    
    public static void onResume()
    {
        if(isFyberStarted)
        {
            WJLog.LOGD("Fyber start");
            String fyberAppId = WJUtils.getMetaDataIntString("FYBER_APPID");
            String fyberSecurityToken = WJUtils.getMetaData("FYBER_SECURITY_TOKEN");
            // An empty token is turned into null before it is passed to SponsorPay.start.
            if(fyberSecurityToken!=null && fyberSecurityToken.length()==0)
            {
                fyberSecurityToken = null;
            }
            // This runs on every resume while started, and each resume also posts one more delayed
            // request.
            SponsorPay.start(fyberAppId, null, fyberSecurityToken, WJUtils.activityObj);
            SPBrandEngageClient.INSTANCE.setShowRewardsNotification(false);
            
            // request a video after a 5 sec delay
            handler.postDelayed(new Runnable()
            {
                public void run()
                {
                    WJLog.LOGD("Fyber request");
                    if (!SponsorPayPublisher.getIntentForMBEActivity(WJUtils.activityObj, fyberListener, fyberVCSListener))
                    {
                        WJLog.LOGD("Fyber getIntentForMBEActivity failed.");
                    }
                }
            }, 5000L);
        }
    }
    
    public static void fyberPlay()
    {
        // With no cached offer only a log line is written, and the caller gets no other signal.
        if(fyberIntent == null)
        {
            WJLog.LOGD("Fyber video is not ready.");
        }
        else
        {
            WJUtils.activityObj.startActivityForResult(fyberIntent, REQUEST_CODE_FYBER_ACTIVITY_RESULT);
        }
    }
    
    private static void fyberCacheDelay()
    {
        // retry the request after a 10 sec delay
        handler.postDelayed(new Runnable() {
            public void run() {
                WJLog.LOGD("Fyber request");
                if (!SponsorPayPublisher.getIntentForMBEActivity(WJUtils.activityObj, fyberListener, fyberVCSListener))
                {
                    WJLog.LOGD("Fyber getIntentForMBEActivity failed.");
                }
           }
        }, 10000L);
    }
    
    public static void onActivityResult(final int requestCode, final int resultCode, final Intent data) 
    {
        // The status extra is read only when the result is OK and the request code matches.
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == REQUEST_CODE_FYBER_ACTIVITY_RESULT)
        {
            String engagementResult = data.getStringExtra( "ENGAGEMENT_STATUS" );
            if ( engagementResult.equals( "CLOSE_FINISHED" ) )
            {
                WJLog.LOGD("Fyber play video finished.");

                // Only a finished video reaches native code, with these fixed arguments; errors
                // and aborts are only logged.
                WJUtils.call_cpp_back(1,"",53);
            }
            else if ( engagementResult.equals( "ERROR" ) ) 
            {
                WJLog.LOGD("Fyber play video error.");
            } 
            else if ( engagementResult.equals("CLOSE_ABORTED" ) ) 
            {
                WJLog.LOGD("Fyber play video aborted.");
            }
        }
    }
}
