/*
 * Drives the intro, Set-Wall and settings pages and makes each one online or offline by changing
 * what the shadow ConnectivityManager reports as the active network. The tests check ad strips,
 * which buttons show, the rating dialog, stored preferences and which page each click or back
 * press starts. Started intents are taken one at a time from the shadow application's queue,
 * oldest first, so each test pops them in the order its clicks produce them. Tests that never call
 * network() keep Robolectric's default connected network and so see the online case.
 */
package com.gartalin.jagannath.rathayatra.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.gartalin.jagannath.rathayatra.R;
import com.gartalin.jagannath.rathayatra.services.LiveWallPaperFunctionality;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The intro, Set-Wall and settings pages, online and offline, and the moves between them. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets what getActiveNetworkInfo returns; null means there is no active network, which
     * AppStatus counts as offline.
     */
    void network(NetworkInfo info) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    /**
     * Removes and returns the oldest started intent not yet read, or null when none is left.
     */
    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    void assertOpens(Class<?> page, Intent intent) {
        assertEquals(page.getName(), intent.getComponent().getClassName());
    }

    ViewGroup group(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void introPageOnline() {
        ActivityController<Activity_About_Page> controller = Robolectric.buildActivity(Activity_About_Page.class).setup();
        Activity_About_Page page = controller.get();
        // The background is an animation that must be running while the page is shown; the end of
        // the test checks that pause stops it.
        AnimationDrawable background = (AnimationDrawable) page.findViewById(R.id.main_layout).getBackground();
        assertTrue(background.isRunning());
        // When online, ad1's first child is a strip whose first view is an AdView banner.
        LinearLayout strip = (LinearLayout) group(page, R.id.ad1).getChildAt(0);
        assertTrue(strip.getChildAt(0) instanceof AdView);

        // The privacy button shows the policy in a web view. The first back press only hides that
        // view and leaves the page open, and the second back press finishes the page.
        page.findViewById(R.id.privacy_button).performClick();
        WebView policy = page.findViewById(R.id.policy_webView);
        assertEquals(View.VISIBLE, policy.getVisibility());
        assertEquals("https://privacy-policy.example/wallpaper", shadowOf(policy).getLastLoadedUrl());
        page.onBackPressed();
        assertEquals(View.INVISIBLE, policy.getVisibility());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());

        controller.pause();
        assertFalse(background.isRunning());
    }

    @Test
    public void introPageOfflineHasNoStripAndNoPrivacy() {
        // With no active network the page adds no strip to ad1, and the privacy button cannot be
        // clicked.
        network(null);
        Activity_About_Page page = Robolectric.buildActivity(Activity_About_Page.class).setup().get();
        assertEquals(0, group(page, R.id.ad1).getChildCount());
        assertFalse(page.findViewById(R.id.privacy_button).isClickable());
    }

    @Test
    public void nextOpensSetWallPage() {
        Activity_About_Page page = Robolectric.buildActivity(Activity_About_Page.class).setup().get();
        page.findViewById(R.id.next_button).performClick();
        Intent intent = nextStarted();
        assertOpens(Activity_Set_Wall_Page.class, intent);
        // The flags must be exactly these two: an existing Set-Wall page is brought to the top
        // instead of a second one being stacked.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
    }

    @Test
    public void setWallPageFollowsTheNetworkOnEveryResume() {
        ActivityController<Activity_Set_Wall_Page> controller = Robolectric.buildActivity(Activity_Set_Wall_Page.class).setup();
        Activity_Set_Wall_Page page = controller.get();
        // When online, the onnet button row shows and the offnet row is gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.onnet_buttons_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.offnet_buttons_layout).getVisibility());
        // The AdMob strip from onCreate and the RevMob strip from onResume.
        assertEquals(2, group(page, R.id.ad1).getChildCount());
        assertEquals(1, group(page, R.id.recyclerView_layout).getChildCount());
        // Coming back online from the picker or settings adds no further strip.
        controller.pause().resume();
        assertEquals(2, group(page, R.id.ad1).getChildCount());

        // A network that is there but not connected counts as offline.
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Pause followed by resume re-checks the network, as coming back from another page does,
        // and with the network now disconnected the rows swap.
        controller.pause().resume();
        assertEquals(View.GONE, page.findViewById(R.id.onnet_buttons_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.offnet_buttons_layout).getVisibility());
    }

    @Test
    public void setAsWallpaperOpensPickerWithTheAppsWallpaper() {
        Activity_Set_Wall_Page page = Robolectric.buildActivity(Activity_Set_Wall_Page.class).setup().get();
        // The online set button opens the system live-wallpaper picker with this app's wallpaper
        // service named as the component to preselect.
        page.findViewById(R.id.setaswall_button_onnet).performClick();
        Intent picker = nextStarted();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        ComponentName wallpaper = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallPaperFunctionality.class.getName(), wallpaper.getClassName());

        // The manifest offers that service to the system as a live wallpaper.
        ResolveInfo service = app.getPackageManager().resolveService(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0);
        // The service the picker names must be the very one the manifest registers for the
        // wallpaper interface, and it must be guarded by BIND_WALLPAPER, which the system requires
        // before it binds a wallpaper.
        assertEquals(wallpaper.getClassName(), service.serviceInfo.name);
        assertEquals("android.permission.BIND_WALLPAPER", service.serviceInfo.permission);
    }

    @Test
    public void ratingDialogYesRatesAndStopsAsking() {
        // Offline, so the offnet set button is the one tested; it opens the picker first and then
        // shows the rating dialog.
        network(null);
        Activity_Set_Wall_Page page = Robolectric.buildActivity(Activity_Set_Wall_Page.class).setup().get();
        page.findViewById(R.id.setaswall_button_offnet).performClick();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, nextStarted().getAction());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back does not close the rating dialog; only its own buttons close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // Yes opens this package's store page, closes the dialog and stores RATEME as false in the
        // default preferences.
        dialog.findViewById(R.id.yes_button_onnet).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                nextStarted().getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("RATEME", true));

        // After the reset, neither the same page nor a freshly built one shows the dialog again,
        // because the answer is read from stored preferences and is not kept per page.
        ShadowDialog.reset();
        page.findViewById(R.id.setaswall_button_offnet).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        page = Robolectric.buildActivity(Activity_Set_Wall_Page.class).setup().get();
        page.findViewById(R.id.setaswall_button_offnet).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratingDialogNoOpensStartPageAndKeepsAsking() {
        Activity_Set_Wall_Page page = Robolectric.buildActivity(Activity_Set_Wall_Page.class).setup().get();
        page.findViewById(R.id.setaswall_button_onnet).performClick();
        // Discards the picker intent, so the next intent popped is the one the No button starts.
        nextStarted();
        ShadowDialog.getLatestDialog().findViewById(R.id.no_button_onnet).performClick();
        assertOpens(Activity_About_Page.class, nextStarted());
        // No never writes RATEME, so its default of true still reads back and the dialog will be
        // offered again.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("RATEME", true));
    }

    @Test
    public void settingsButtonsAndBackMoveBetweenPages() {
        Activity_Set_Wall_Page page = Robolectric.buildActivity(Activity_Set_Wall_Page.class).setup().get();
        // Both settings buttons, from the online row and the offline row, open the settings page.
        // Back from Set-Wall goes to the intro page, and back from settings returns to Set-Wall.
        page.findViewById(R.id.setting_button_onnet).performClick();
        assertOpens(Activity_Setting_Page.class, nextStarted());
        page.findViewById(R.id.setting_button_offnet).performClick();
        assertOpens(Activity_Setting_Page.class, nextStarted());
        page.onBackPressed();
        assertOpens(Activity_About_Page.class, nextStarted());

        Activity_Setting_Page settings = Robolectric.buildActivity(Activity_Setting_Page.class).setup().get();
        settings.onBackPressed();
        assertOpens(Activity_Set_Wall_Page.class, nextStarted());
    }

    @Test
    public void settingsPageSavesRandomColorAtOnce() {
        Activity_Setting_Page page = Robolectric.buildActivity(Activity_Setting_Page.class).setup().get();
        // The action bar is titled with the app name, and when online an AdView strip sits in ad1.
        assertEquals(app.getString(R.string.app_name), page.getSupportActionBar().getTitle());
        assertTrue(((LinearLayout) group(page, R.id.ad1).getChildAt(0)).getChildAt(0) instanceof AdView);
        AppCompatCheckBox box = page.findViewById(R.id.randomcolor);
        // With nothing saved, the box starts checked, which matches the wallpaper's default of
        // random colours. One click stores false at once, with no separate save step.
        assertTrue(box.isChecked());
        box.performClick();
        assertFalse(app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("randomcolor", true));

        // A new page built offline reads the stored false into its box and adds no strip; clicking
        // the box again stores true.
        network(null);
        page = Robolectric.buildActivity(Activity_Setting_Page.class).setup().get();
        assertFalse(((AppCompatCheckBox) page.findViewById(R.id.randomcolor)).isChecked());
        assertEquals(0, group(page, R.id.ad1).getChildCount());
        page.findViewById(R.id.randomcolor).performClick();
        assertTrue(app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("randomcolor", false));
    }
}
