/*
 * Checks the mod detail screen under Robolectric. Each test serves files through TestHost under
 * the ids that the launched item names, then starts DetailActivity with that item in the item
 * extra. It then waits on the UI for the picture or the download to finish. downloads reads back
 * what landed in the app's folder under the public Downloads directory.
 */
package com.teltavel.busid.mod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.teltavel.busid.mod.model.DataItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private static DetailActivity launch() {
        // The item's image id img7 and mod id mod7 are the names the tests serve, so both the
        // picture and the download come from TestHost.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("item", new DataItem("img7", "mod7", "Bus Seven", 7));
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static File[] downloads() {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                RuntimeEnvironment.getApplication().getString(R.string.app_name_dir)).listFiles();
        // listFiles gives null when the folder does not exist, so a folder that was never created
        // counts as zero files.
        return files == null ? new File[0] : files;
    }

    @Test
    public void showsThePictureAndTheBannerAndUpGoesBack() throws Exception {
        // Real PNG bytes, read from the launcher icon, are served as the picture so that Glide can
        // decode them.
        TestHost.serve("img7", Files.readAllBytes(Paths.get("src/main/res/mipmap/ic_launcher.png")));
        DetailActivity activity = launch();
        ImageView image = activity.findViewById(R.id.image);
        // Glide loads off the main thread, so the test polls until the ImageView has a drawable.
        TestHost.waitFor(() -> image.getDrawable() != null);

        FrameLayout ads = activity.findViewById(R.id.frame_ads);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, activity.findViewById(R.id.frame_applovin).getVisibility());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadSavesTheModInTheFolderTheButtonCreates() throws Exception {
        byte[] mod = "mod seven".getBytes();
        TestHost.serve("mod7", mod);
        DetailActivity activity = launch();
        View progress = activity.findViewById(R.id.cardprogress);
        activity.findViewById(R.id.btn_download).performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertFalse(activity.findViewById(R.id.btn_download).isEnabled());
        TestHost.waitFor(() -> progress.getVisibility() == View.GONE);

        assertEquals("Succes download file save on folder Downloads", ShadowToast.getTextOfLatestToast());
        File[] files = downloads();
        assertEquals(1, files.length);
        // The file name is the item name, then one to four digits, then the .bussidmod extension;
        // for example, Bus Seven123.bussidmod.
        assertTrue(files[0].getName(), files[0].getName().matches("Bus Seven\\d{1,4}\\.bussidmod"));
        assertArrayEquals(mod, Files.readAllBytes(files[0].toPath()));
    }

    @Test
    public void aFailedDownloadToastsTheErrorAndSavesNothing() throws Exception {
        TestHost.serve("mod7", (String) null);
        DetailActivity activity = launch();
        activity.findViewById(R.id.btn_download).performClick();
        // The button being enabled again marks the end of the failed download.
        TestHost.waitFor(() -> activity.findViewById(R.id.btn_download).isEnabled());

        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads().length);
    }
}
