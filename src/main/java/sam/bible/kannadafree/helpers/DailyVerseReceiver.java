/*
 * Runs when the daily-verse alarm's broadcast arrives. It first fills any shared BibleUtils and
 * AppPrefs state that is still null, then asks BibleData for today's verse and posts it as one
 * notification. The channel and the tap intent are built again on each broadcast, so nothing is
 * kept between alarms.
 */
package sam.bible.kannadafree.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import app.bible.core.model.Verse;
import app.bible.helper.AppPrefs;
import app.bible.helper.BibleData;
import app.bible.helper.BibleDatabaseHelper;
import app.bible.helper.BibleUtils;
import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.MainActivity;

/**
 * The daily-verse alarm that BibleUtils.scheduleDailyVerse sets: posts today's verse as a
 * notification that opens the app.
 */
public class DailyVerseReceiver extends BroadcastReceiver {
    /**
     * Used both to create the channel and to build the notification. The two must match, or the
     * notification is not shown on Android 8.0 and later.
     */
    public static final String CHANNEL_ID = "dailyVerse";
    /**
     * One fixed id, so a new day's verse replaces a notification still on show instead of adding
     * another.
     */
    public static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The alarm can fire while the app is closed: the state the verse lookup reads is set up
        // as MainActivity does it.
        if (BibleUtils.appContext == null) {
            BibleUtils.appContext = context.getApplicationContext();
        }
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        if (AppPrefs.databaseHelper == null) {
            AppPrefs.databaseHelper = new BibleDatabaseHelper(context.getApplicationContext());
        }
        Verse verse = BibleData.getTodaysVerse();
        String title = context.getString(R.string.todays_verse);
        String text = BibleUtils.stripSeparator(verse.text);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0. Creating one with an id that already exists is
        // allowed, so this can run on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // FLAG_IMMUTABLE is required for pending intents from Android 12 on. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses the same pending intent each day.
        PendingIntent openApp = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.app)
                .setContentTitle(title + ": " + verse.getReference())
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
