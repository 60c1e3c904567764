package com.drarotra;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.prime31.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android and the game's scripts do, and prints what the scripts are sent:
 * mvn -B test -Dtest=AppStartExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartExample {

    @Test
    public void start() {
        // Android: the launcher starts GCStartupActivity, which asks for the Unity activity.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        GCStartupActivity startup = Robolectric.buildActivity(GCStartupActivity.class, launch).setup().get();
        // GCStartupActivity starts the Unity activity from its launch intent; the printed line
        // also shows whether it finishes.
        Intent unity = shadowOf(startup).getNextStartedActivity();
        System.out.println("GCStartupActivity started " + unity.getComponent().getClassName() + ", finishing: " + startup.isFinishing());
        // The Unity activity is created before any bridge call, because the bridges read
        // UnityPlayer.currentActivity.
        Robolectric.buildActivity(UnityPlayerActivity.class, unity).setup();

        // The game's scripts: an AdMob banner at the bottom and an interstitial shown when it loads.
        GCAdMobAndroid admob = GCAdMobAndroid.instance();
        admob.set_callback_object("AdListener");
        admob.init_banner("sample-banner-ad-unit");
        // A last argument of 0 places the banner at the bottom edge and 1 at the top, as
        // GCAdMobAndroidTest checks.
        admob.banner_enable(30, 0);
        admob.init_interstitial("sample-interstitial-ad-unit");
        admob.request_interstitial(false);
        // Chartboost, started by the Unity activity's hook with the manifest's strings, caches one.
        GCChartboostAndroid.instance().set_callback_object("AdListener");
        GCChartboostAndroid.instance().request_interstitial(true);
        // Loads finish on the main looper, so without idling no callback message would be logged.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Messages to the game's scripts:");
        // Messages to the scripts are captured as log lines under the tag Unity.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("  " + item.msg);
        }
    }
}
