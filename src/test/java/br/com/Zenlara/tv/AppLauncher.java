/*
 * Starts the app as a launcher would under Robolectric and prints its view tree, either as a JUnit
 * test or from main through JUnitCore. launch resolves the MAIN/LAUNCHER activity of the app's own
 * package, builds and sets it up with that same intent, and runs the main looper in 50 ms steps
 * for launcher.millis ms (2000 by default). It then prints each visible view with its id name,
 * text and bounds, indented by depth.
 */
package br.com.Zenlara.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric: the Application from the manifest, then the MAIN/LAUNCHER
 * activity; runs the main looper for a while and prints the view tree. Not matched by surefire's
 * default includes; run it with  mvn -q test -Dtest=AppLauncher  (README, "Start").
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        // Runs this class as a test and turns the result into the exit code: 0 on success, 1 when
        // any test failed, with each failure's trace printed to stderr.
        Result r = JUnitCore.runClasses(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage keeps the query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        System.out.println("application=" + app.getClass().getName());
        if (found.isEmpty()) {
            // Until the launcher activity is in the build, the start is the Application alone.
            System.out.println("launcher=none (no MAIN/LAUNCHER activity in the build yet)");
            return;
        }
        // When several activities match, the first one resolved is used.
        String name = found.get(0).activityInfo.name;
        System.out.println("launcher=" + name);
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
        long ms = Long.getLong("launcher.millis", 2000);
        // Each step advances the looper clock by 50 ms and sleeps 10 ms of real time, so work on
        // other threads can post back; the default 2000 ms gives 40 steps.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        dump(activity.getWindow().getDecorView(), "");
    }

    private static void dump(View v, String indent) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() == View.NO_ID ? "" : " #" + safeName(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String safeName(View v) {
        // getResourceEntryName throws for ids that have no resource name, so those ids are printed
        // in hex instead.
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return Integer.toHexString(v.getId());
        }
    }
}
