/*
 * Checks the first list screen, MainActivity. launchWithList serves a JSON body under the id_json
 * resource id, or null for a failing request, before setting up the activity. The tests then check
 * the list, the spinner, the licence dialog and the storage permission prompt.
 */
package com.teltavel.busid.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavel.busid.mod.model.DataItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity launchWithList(String json) throws Exception {
        TestHost.serve(RuntimeEnvironment.getApplication().getString(R.string.id_json), json);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.rv_mod);
    }

    @Test
    public void showsTheListFromTheFileHostAndATapOpensTheDetail() throws Exception {
        MainActivity activity = launchWithList("{\"status\":true,\"message\":\"ok\",\"data\":["
                + TestHost.item(1, "Bus One") + "," + TestHost.item(2, "Bus Two") + "]}");
        // Here two items give exactly two rows, so this list has no ad slot and row 1 is Bus Two.
        TestHost.waitFor(() -> list(activity).getAdapter().getItemCount() == 2);

        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        View row = list(activity).getChildAt(1);
        assertEquals("Bus Two", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        // The tap starts DetailActivity with the tapped DataItem parcelled under item;
        // TestHost.item(2, ...) gives it the mod id mod2.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("mod2", ((DataItem) detail.getParcelableExtra("item")).getMod());
    }

    @Test
    public void aFailedLoadHidesTheSpinnerAndToastsTheError() throws Exception {
        // A null body makes the request fail, so the test waits for the toast and then expects the
        // spinner to be gone.
        MainActivity activity = launchWithList(null);
        TestHost.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void theLicenceCheckRefusesSavesFalseAndItsDialogClosesTheScreen() throws Exception {
        MainActivity activity = launchWithList(null);

        // Reading with a default of true makes the check meaningful: false comes back only if the
        // licence check wrote it.
        assertFalse(activity.getSharedPreferences("my_app_preferences", 0).getBoolean("valid_license", true));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work that the dialog click posts before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksForStorageAccessWhileNotGrantedAndToastsTheAnswer() throws Exception {
        MainActivity activity = launchWithList(null);
        String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // While the write permission is not granted, launching already requests it.
        assertEquals(write[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The permission result is fed straight in with request code 101, first as a denial and
        // then as a grant, and each answer gets its own toast.
        activity.onRequestPermissionsResult(101, write, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        // The permission is granted in the shadow app before the granted answer, and a fresh
        // activity then requests nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(write);
        activity.onRequestPermissionsResult(101, write, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());

        MainActivity granted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
