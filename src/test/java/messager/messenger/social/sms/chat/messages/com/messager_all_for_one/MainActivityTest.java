/*
 * Robolectric tests that pin MainActivity's behaviour: which messenger rows appear for the
 * installed packages, what tapping a row or share starts, and how the spinner and exit react to
 * the stub interstitial ad's answers. Packages must be installed through the shared shadow package
 * manager before start() builds the activity. idle() drains the main looper, which is where the
 * stub ad posts its load failure; tests that call listener methods directly skip that queue.
 */
package messager.messenger.social.sms.chat.messages.com.messager_all_for_one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new test instance per method and Robolectric resets the application between
     * tests, so installed packages do not carry over.
     */
    private final ShadowPackageManager packageManager =
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager());

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        packageManager.installPackage(info);
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends down then up, as a real key press does; the framework's default back handling acts on
     * the up after tracking the down.
     */
    private static void pressBack(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startShowsSpinnerUntilTheStartupAdAnswers() {
        // Calls create() alone, because the spinner is expected to be up before start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        assertTrue(controller.get().mProgressDialog.isShowing());
        controller.start().resume();
        // Delivers the startup ad's load failure, which the stub posts to the main looper; the
        // failure should take the spinner down.
        idle();
        assertFalse(controller.get().mProgressDialog.isShowing());

        controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        // The spinner is held before the change because the controller may then refer to a
        // recreated activity with its own dialog.
        ProgressDialog spinner = controller.get().mProgressDialog;
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertFalse(spinner.isShowing());
    }

    @Test
    public void showsOnlyInstalledMessengersWithTheirNames() {
        install("com.whatsapp");
        install("org.telegram.messenger");
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.sms_whatsapp.getVisibility());
        assertEquals(View.VISIBLE, activity.sms_telegram.getVisibility());
        // Each row's first child is the TextView that holds the display name.
        assertEquals("WhatsApp", ((TextView) activity.sms_whatsapp.getChildAt(0)).getText().toString());
        for (LinearLayout item : new LinearLayout[] {activity.sms_facebook, activity.sms_hangouts,
                activity.sms_instagram, activity.sms_line, activity.sms_messenger, activity.sms_pinterest,
                activity.sms_skype, activity.sms_snapchat, activity.sms_tumblr, activity.sms_viber,
                activity.sms_youtube}) {
            assertEquals(View.GONE, item.getVisibility());
        }
    }

    @Test
    public void tappingAnItemStartsItsLaunchIntentOnlyWhenItHasOne() {
        install("com.skype.raider");
        install("com.viber.voip");
        // Only Skype gets a MAIN/LAUNCHER activity, so the package manager returns a launch intent
        // for it and null for Viber.
        ComponentName skypeMain = new ComponentName("com.skype.raider", "com.skype.raider.Main");
        packageManager.addActivityIfNotPresent(skypeMain);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(skypeMain, launcher);
        MainActivity activity = start();

        activity.sms_viber.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.sms_skype.performClick();
        assertEquals(skypeMain, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void shareOpensChooserWithTheStoreLink() {
        MainActivity activity = start();
        activity.msg_share.performClick();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        assertEquals("Messenger:", started.intent.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.sms.chat.social.messenger.messenger",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backShowsSpinnerThenFinishesOnceTheExitAdAnswers() {
        MainActivity activity = start();
        pressBack(activity);
        assertTrue(activity.mProgressDialog.isShowing());
        // The exit does not happen on the key press itself; it waits for the exit ad to answer.
        assertFalse(activity.isFinishing());
        idle();
        assertFalse(activity.mProgressDialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitAdAnswersFinishUnlessALoadedAdCannotShow() {
        MainActivity activity = start();
        pressBack(activity);
        // Calling the listener directly leaves the stub's loaded flag false, so any show() is a
        // no-op and no onAdOpened follows. The activity is expected to stay open with the spinner
        // gone.
        activity.mExitPublisherInterstitialAd.getAdListener().onAdLoaded();
        assertFalse(activity.mProgressDialog.isShowing());
        assertFalse(activity.isFinishing());

        // Each of the other answers should end in finish. A fresh activity for each answer keeps
        // one finishing activity from hiding the next result.
        for (Consumer<AdListener> answer : List.<Consumer<AdListener>>of(AdListener::onAdOpened,
                AdListener::onAdClosed, AdListener::onAdLeftApplication)) {
            activity = start();
            pressBack(activity);
            answer.accept(activity.mExitPublisherInterstitialAd.getAdListener());
            assertTrue(activity.isFinishing());
        }

        activity = start();
        pressBack(activity);
        // The first ad is kept because the second back press below may put a newer exit ad in the
        // field.
        PublisherInterstitialAd firstExitAd = activity.mExitPublisherInterstitialAd;
        activity.mProgressDialog.cancel();
        pressBack(activity);
        // answerLoaded sets the first ad's loaded flag and calls its listener, so a show() on that
        // ad reaches onAdOpened. This late answer from the superseded ad is still expected to
        // finish the activity.
        firstExitAd.answerLoaded();
        assertTrue(activity.isFinishing());
    }
}
