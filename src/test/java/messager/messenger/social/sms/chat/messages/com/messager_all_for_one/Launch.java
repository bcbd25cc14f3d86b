/*
 * Runs the app's launcher activity under Robolectric and prints its visible text. Packages from
 * the installed property go into the shadow package manager, and the launch intent names the
 * activity class. Robolectric drives that activity through setup, the main looper is drained, and
 * a recursive walk prints the text of each shown TextView.
 */
package messager.messenger.social.sms.chat.messages.com.messager_all_for_one;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: installs the packages named in -Dinstalled (comma
 * separated), launches the app the way the launcher does and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Splitting an empty property gives one empty entry, and "a,,b" gives one between the
        // commas; the check skips both.
        for (String packageName : System.getProperty("installed", "").split(",")) {
            if (!packageName.isEmpty()) {
                PackageInfo info = new PackageInfo();
                info.packageName = packageName.trim();
                shadowOf(app.getPackageManager()).installPackage(info);
            }
        }
        // This is null when the manifest declares no MAIN/LAUNCHER activity, and then the next
        // line throws.
        Intent launchIntent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activityClass =
                Class.forName(launchIntent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, launchIntent).setup().get();
        // Runs callbacks posted during setup, so the printed screen is the one after them.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks depth-first in child order; a ViewGroup is only recursed into, never printed, and
     * isShown also requires every ancestor to be visible.
     */
    private static void print(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        } else if (view instanceof TextView && view.isShown()) {
            System.out.println("Shown: " + ((TextView) view).getText());
        }
    }
}
