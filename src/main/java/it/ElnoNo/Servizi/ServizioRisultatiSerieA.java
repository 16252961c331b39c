package it.ElnoNo.Servizi;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.PowerManager;

import it.ElnoNo.Fadeg.R;

// TODO da implementare
public class ServizioRisultatiSerieA extends Service {	
	
	/**
	 * The service is only ever started, never bound.
	 */
	@Override
    public IBinder onBind(Intent intent) {
    // We don't provide binding, so return null
    	return null;
    }

	private PowerManager.WakeLock mWakeLock;

    private void handleIntent(Intent intent) {
        // obtain the wake lock
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Releases a lock still held from an earlier start before taking a new one, so repeated
        // starts do not stack held locks.
        if (mWakeLock != null && mWakeLock.isHeld()) mWakeLock.release();
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Tag");
        mWakeLock.acquire();

        // check the global background data setting
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Stopping here leaves the wake lock held until onDestroy releases it.
        if (!cm.getBackgroundDataSetting()) {
            stopSelf();
            return;
        }

        // do the actual work
        new PollTask().execute();
    }

    /**
     * Both start entry points funnel into handleIntent.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        handleIntent(intent);
    }
      
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // we don't want this service to continue running if it is explicitly stopped
        return START_NOT_STICKY;
    }    

    @Override
    public void onDestroy() {
        super.onDestroy();
        // handleIntent assigns mWakeLock before any stopSelf path, so a started service always has
        // one to release.
        mWakeLock.release();
    } 
    
    // since this is a LOCAL notification id, it only needs to be a 
    //    locally-unique identifier
	private int SIMPLE_NOTFICATION_ID;
    // we want to use NotificationManager
    private NotificationManager mNotificationManager;
	
	/**
	 * onPostExecute runs on the main thread, where posting the notification and calling stopSelf
	 * take place.
	 */
	private class PollTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
        
        @Override
        protected void onPostExecute(Void result) {
    		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    		// A Notification needs: Icon, Tick Text, Ticker Time:
    		String what2Display = "You've got a new notification!";
    		long now = System.currentTimeMillis();
    		Notification notifyDetails = new Notification(R.drawable.info, what2Display, now);
    		
    		// Sound and vibration:
    		notifyDetails.defaults |= Notification.DEFAULT_SOUND;
    		notifyDetails.defaults |= Notification.DEFAULT_VIBRATE;
    		
    		Context context = getApplicationContext();
    		CharSequence contentTitle = "Notification Details...";
    		CharSequence contentText = "Browse Android Official Site by clicking me";

    		Intent notifyIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.android.com"));
    		// Needed because the activity is started from a service context, not from an activity.
    		notifyIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
    		// FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
    		PendingIntent intent = PendingIntent.getActivity(ServizioRisultatiSerieA.this, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);
    		notifyDetails.setLatestEventInfo(context, contentTitle, contentText, intent);

    		// A fixed id means each new notification replaces the previous one instead of
    		// stacking.
    		mNotificationManager.notify(SIMPLE_NOTFICATION_ID, notifyDetails);
    		// Stopping triggers onDestroy, which releases the wake lock.
    		stopSelf();
        }
    }
}
