/*
 * Starts the app's launcher activity under Robolectric with the BASE_URL preference taken from
 * -DbaseUrl, moves on once if that screen finishes and starts another, and prints the class name
 * and non-empty texts of the screen that is then showing.
 */
package com.garnofen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;

/**
 * Starts the app under Robolectric as the launcher would, against the server at -DbaseUrl, and
 * prints the texts of the screen that opens. Run by name: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Stored before any activity starts so the screens read it; without -DbaseUrl the local
        // address on port 8080 is used.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication())
                .putString("BASE_URL", System.getProperty("baseUrl", "http://127.0.0.1:8080"));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Looks up the manifest's launcher activity and sets its class explicitly, since open
        // loads the class from the intent's component; with no launcher activity resolveActivity
        // returns null and this line throws.
        launcher.setClassName(launcher.getPackage(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name);
        Activity screen = open(launcher);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Only one hand-over is followed: a screen that finishes and starts another is replaced by
        // that next screen.
        if (screen.isFinishing() && next != null) {
            screen = open(next);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppTestCase.texts(screen.getWindow().getDecorView())) {
            if (!text.isEmpty()) System.out.println("  " + text);
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the texts are read.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }
}
