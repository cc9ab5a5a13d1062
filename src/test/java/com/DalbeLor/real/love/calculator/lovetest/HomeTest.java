/*
 * Checks the app's start and its home screen under Robolectric. Tests build MainActivity either
 * bare, to see the storage permission request, or through Screens.home with permissions granted,
 * then drive the navigation drawer by its menu ids. pick and settle stand in for a user's tap and
 * for the frames that finish the drawer's slide, and started intents are read from the activity's
 * shadow.
 */
package com.DalbeLor.real.love.calculator.lovetest;

import static com.DalbeLor.real.love.calculator.lovetest.Screens.home;
import static com.DalbeLor.real.love.calculator.lovetest.Screens.idle;
import static com.DalbeLor.real.love.calculator.lovetest.Screens.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The start, the home screen and its drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void splashOpensTheHomeScreen() throws Exception {
        // StartApp.launch must hand back a MainActivity instance.
        assertTrue(StartApp.launch() instanceof MainActivity);
    }

    @Test
    public void homeAsksForStorageCreatesTheDatabaseAndShowsFiveTiles() {
        // No permissions are granted here, so the home screen is expected to ask for both storage
        // permissions.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                asked.requestedPermissions);
        // The database file exists after setup only if the home screen opened the database.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath(DBHelper.DB_NAME).exists());
        for (int tile : new int[] {R.id.name_match_layout, R.id.photo_match_layout, R.id.finger_match_layout,
                R.id.dob_match_layout, R.id.zodiac_match_layout}) {
            assertTrue(home.findViewById(tile).isShown());
        }
    }

    /** Picks a drawer item as a tap on it does, with the drawer open. */
    private static Intent pick(MainActivity home, int item) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer open at once, so the menu action runs against
        // a drawer that is already open.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // This is null when the item starts no screen, as with the Home item.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Plays the drawer's slide out; Robolectric never draws, so nothing else would. */
    private static void settle(DrawerLayout drawer) {
        // 60 rounds of computeScroll, each with 16 ms of looper time, give about 960 ms of
        // simulated frames for the close animation to finish in.
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            idle(16);
        }
    }

    @Test
    public void drawerItemsOpenTheirScreensAndAddresses() {
        MainActivity home = home();
        String pkg = home.getPackageName();
        assertNull(pick(home, R.id.nav_home));
        assertEquals(AboutUs.class.getName(), pick(home, R.id.nav_about).getComponent().getClassName());
        Intent share = pick(home, R.id.nav_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with a newline followed by the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + pkg));
        // The More and Rate items must open fixed store addresses, and Rate's address ends in this
        // package's name.
        assertEquals("https://play.google.com/store/apps/developer?id=DalbeLor", pick(home, R.id.nav_more).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, pick(home, R.id.nav_rate).getDataString());
    }

    @Test
    public void privacyPolicyLoadsThePolicyWithAProgressDialogAndBackReturns() throws Exception {
        Activity policy = open(pick(home(), R.id.nav_privacy));
        WebView page = policy.findViewById(R.id.web1);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url.startsWith("https://docs.google.com/document/"));
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Calling the client's callbacks by hand plays out a page load: a resource load must show
        // the progress dialog and the finished page must hide it.
        client.onLoadResource(page, url);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(page, url);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        MainActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first back press only closes the open drawer; the second, with the drawer closed,
        // leaves the home screen.
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
