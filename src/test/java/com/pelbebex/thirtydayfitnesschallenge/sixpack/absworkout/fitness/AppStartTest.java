/*
 * Finds the launcher activity through the manifest's launch intent instead of naming a class, then
 * runs it through create, start and resume. It checks the opening tab and the reminder settings
 * and alarms that startup leaves behind. It then draws the window's decor view into an ARGB
 * bitmap, with native graphics and a fixed 360x640dp xhdpi screen, and saves it as a PNG.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import androidx.viewpager.widget.ViewPager;

import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.new_preferences.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way the launcher does and writes a picture of the first screen to
 * target/screen-home.png (the README's start command runs this class).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void launcherOpensPlansTabAndSchedulesReminders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A null value here means the manifest declares no launcher activity for the package.
        assertNotNull(launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        ViewPager tabs = home.findViewById(R.id.viewPager);
        // Index 0 is the plans tab.
        assertEquals(0, tabs.getCurrentItem());
        assertTrue(home.findViewById(R.id.btnE1).isShown());
        // Startup is expected to store a reminder time of 8:00 and switch status 1 without any
        // user action.
        assertEquals(8, AppPreferences.getAlarm_Hour(home));
        assertEquals(0, AppPreferences.getAlarm_Min(home));
        assertEquals(1, AppPreferences.getSwitchStatus(home));
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        // Exactly two scheduled alarms are expected, so one more or one fewer fails the test.
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());

        View screen = home.getWindow().getDecorView();
        // The width and height come from the layout pass that setup ran.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // FileOutputStream does not create the target directory, so it must already exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen-home.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
