/*
 * Robolectric tests of RobotActivity. On start it requests permission to write external storage.
 * Each tap counts the button label down from 5, and the fifth tap opens MainActivity. The answer
 * to the permission request is reported in a Snackbar.
 */
package com.lorvemex.gogodrama.dramania.kdrama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RobotActivityTest {

    @Test
    public void fiveTapsCountDownAndOpenTheTitleScreen() {
        RobotActivity activity = Robolectric.setupActivity(RobotActivity.class);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Clears anything started during setup, so only intents from the taps are checked.
        shadowOf(activity).clearNextStartedActivities();
        Button button = activity.findViewById(R.id.robot_button);
        // Four taps, from label 5 down to 2, start nothing; the fifth opens the title screen.
        for (int count = 5; count > 1; count--) {
            assertEquals("Click it (" + count + ")", button.getText().toString());
            button.performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        button.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionAnswerIsShown() {
        RobotActivity activity = Robolectric.setupActivity(RobotActivity.class);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        activity.onRequestPermissionsResult(0, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted. DOWNLOAD button is functioning now.", snackbar(activity));
        // An empty result array is reported as denied, just like an explicit PERMISSION_DENIED.
        activity.onRequestPermissionsResult(0, permissions, new int[0]);
        assertEquals("Permission Denied. DOWNLOAD button is not functioning.", snackbar(activity));
    }

    /** The Snackbar on screen, once the one before it has slid away. */
    private static String snackbar(RobotActivity activity) {
        // Without this idle, the lookup could still find the previous Snackbar's text.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text.getText().toString();
    }
}
