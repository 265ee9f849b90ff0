/*
 * Checks the bottom-navigation screen MainActivityV2, with its home mod list, dashboard livery
 * list and notifications tab. serveMods publishes one JSON under id_json holding n mods and two
 * liveries. launch waits until home shows them, and the helpers switch tabs, trigger the swipe
 * refresh and tap rows. Expected row counts include one ad slot once a list has two or more items:
 * 2 mods give 3 rows and 4 give 5, while a single mod gives 1.
 */
package com.teltavel.busid.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.teltavel.busid.mod.model.DataItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityV2Test {

    private static void serveMods(int mods) throws Exception {
        StringBuilder modList = new StringBuilder();
        for (int id = 1; id <= mods; id++) {
            // Ids run from 1 to mods, joined by commas; for example, mods 2 gives item 1 and item
            // 2. The liveries are always ids 11 and 12.
            modList.append(id > 1 ? "," : "").append(TestHost.item(id, "Mod " + id));
        }
        TestHost.serve(RuntimeEnvironment.getApplication().getString(R.string.id_json),
                "{\"status\":true,\"message\":\"ok\",\"data\":{\"mod\":[" + modList + "],\"livery\":["
                        + TestHost.item(11, "Livery 11") + "," + TestHost.item(12, "Livery 12") + "]}}");
    }

    private static MainActivityV2 launch() throws Exception {
        serveMods(2);
        MainActivityV2 activity = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        // Three rows means the two mods plus the ad slot.
        TestHost.waitFor(() -> count(activity, R.id.rv_mod) == 3);
        // Clearing means later getNextStartedActivity calls see only the starts that the test
        // itself causes.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static int count(MainActivityV2 activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // -1 means the list view is not in the current tab.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void showTab(MainActivityV2 activity, int tabId) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(tabId);
        // Idling runs the fragment switch that the selection posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Does what a swipe down on the home list does. */
    private static void refresh(MainActivityV2 activity) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener, so reading it by
        // reflection reaches the app's own refresh code. rv_mod's parent must be that layout, or
        // the cast fails.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.rv_mod).getParent())).onRefresh();
    }

    /** An interstitial that was shown and dismissed schedules the next load two minutes on. */
    private static void assertAnAdWasShown() {
        shadowOf(Looper.getMainLooper()).idle();
        // This is the time from now to the last scheduled main-looper task, and it is expected to
        // be exactly 2 * 60 * 1000 = 120000 ms.
        long wait = shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        assertEquals(2 * 60 * 1000, wait);
    }

    /** Taps the row at the position; it must open the detail of that item. */
    private static void assertTapOpensDetail(MainActivityV2 activity, int listId, int position, String name) {
        ((RecyclerView) activity.findViewById(listId)).getChildAt(position).performClick();
        DataItem item = shadowOf(activity).getNextStartedActivity().getParcelableExtra("item");
        assertEquals(name, item.getName());
    }

    @Test
    public void bottomNavigationSwitchesTabsAndTheActionBarTitle() throws Exception {
        MainActivityV2 activity = launch();
        assertEquals("Home", activity.getSupportActionBar().getTitle().toString());

        showTab(activity, R.id.navigation_dashboard);
        assertEquals("Dashboard", activity.getSupportActionBar().getTitle().toString());
        showTab(activity, R.id.navigation_notifications);
        assertEquals("Notifications", activity.getSupportActionBar().getTitle().toString());
        assertEquals("This is notifications fragment",
                ((TextView) activity.findViewById(R.id.text_notifications)).getText().toString());
    }

    @Test
    public void homeShowsModsWithAnAdSlotRefreshesAndOpensDetailWithAnAd() throws Exception {
        MainActivityV2 activity = launch();
        RecyclerView list = activity.findViewById(R.id.rv_mod);
        // Row 1 is the ad slot: it has no title, and tapping it starts nothing.
        assertNull(list.getChildAt(1).findViewById(R.id.tv_title));
        list.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        serveMods(3);
        refresh(activity);
        // One simulated second passes before the new list is awaited; it should read Mod 1, the
        // slot, Mod 2, Mod 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestHost.waitFor(() -> count(activity, R.id.rv_mod) == 4);

        // Position 2 holds Mod 2 because the slot sits at position 1.
        assertTapOpensDetail(activity, R.id.rv_mod, 2, "Mod 2");
        assertAnAdWasShown();
    }

    @Test
    public void dashboardShowsLiveriesWithOneAdSlotAndOpensDetailWithAnAd() throws Exception {
        MainActivityV2 activity = launch();
        showTab(activity, R.id.navigation_dashboard);
        // Leaving the dashboard and coming back checks that the livery list is shown again on
        // return: two liveries plus the slot.
        showTab(activity, R.id.navigation_home);
        showTab(activity, R.id.navigation_dashboard);
        assertEquals(3, count(activity, R.id.rv_livery));

        assertTapOpensDetail(activity, R.id.rv_livery, 0, "Livery 11");
        assertAnAdWasShown();
    }

    @Test
    public void leavingHomeWhileARefreshWaitsOrALoadRunsKeepsTheAppRunning() throws Exception {
        MainActivityV2 activity = launch();
        refresh(activity);
        showTab(activity, R.id.navigation_dashboard);
        // The refresh is started and home is left before the simulated second passes, so whatever
        // the refresh schedules runs while home is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        serveMods(4);
        // The model comes from the activity's ViewModelProvider. A load on it while home is hidden
        // must show once home returns: four mods plus the slot.
        MainViewModelV2 model = new ViewModelProvider(activity).get(MainViewModelV2.class);
        model.setModBus("download", activity.getString(R.string.id_json));
        TestHost.waitFor(() -> model.getModBusLiveData().getValue().getData() != null
                && model.getModBusLiveData().getValue().getData().getModList().size() == 4);
        showTab(activity, R.id.navigation_home);
        assertEquals(5, count(activity, R.id.rv_mod));
    }

    @Test
    public void shortListsAndAMissingLiveryListShowWithoutAnAdSlot() throws Exception {
        // With no livery key the dashboard list is empty, and a single mod gets no slot.
        TestHost.serve(RuntimeEnvironment.getApplication().getString(R.string.id_json),
                "{\"status\":true,\"message\":\"ok\",\"data\":{\"mod\":[" + TestHost.item(1, "Mod 1") + "]}}");
        MainActivityV2 activity = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        TestHost.waitFor(() -> count(activity, R.id.rv_mod) == 1);
        showTab(activity, R.id.navigation_dashboard);
        assertEquals(0, count(activity, R.id.rv_livery));
    }

    @Test
    public void aFailedLoadToastsTheError() throws Exception {
        TestHost.serve(RuntimeEnvironment.getApplication().getString(R.string.id_json), (String) null);
        Robolectric.buildActivity(MainActivityV2.class).setup();
        TestHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsShowTheAppOpenAdAndReloadTheInterstitialTwoMinutesAfterItCloses() throws Exception {
        MainActivityV2 activity = launch();
        // An array lets the lambda count its calls.
        int[] completed = {0};
        ((App) activity.getApplication()).showAdIfAvailable(activity, () -> completed[0]++);
        // The completion is not called synchronously; one idle of the main looper runs it exactly
        // once.
        assertEquals(0, completed[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, completed[0]);

        activity.callShowAds();
        assertAnAdWasShown();
        // Two simulated minutes let the scheduled reload run, so the second callShowAds shows an
        // ad again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        activity.callShowAds();
        assertAnAdWasShown();
    }
}
