/*
 * Robolectric tests of the title screen, MainActivity, against the local content server at SERVER.
 * Screens.openTitle opens a title by name and permalink. Each test then drives the screen through
 * views, the drawer, the options menu and dialogs, and checks texts, started intents, stored
 * preferences, the favourites database and requests queued on the shadow DownloadManager. Fetches
 * finish on a background thread, so steps after a refetch poll with Screens.waitFor. Static state
 * such as MainActivity.permalink, MainActivity.prefs and EpisodeView.downloadManager is read
 * directly.
 */
package com.lorvemex.gogodrama.dramania.kdrama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.facebook.FacebookSdk;
import com.lorvemex.gogodrama.dramania.kdrama.data.CagaAnimeDatabaseHelper;
import com.lorvemex.gogodrama.dramania.kdrama.view.EpisodeView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The server's base address; image and video addresses in its JSON start with it, for example
     * SERVER + "placeholder.png".
     */
    private static final String SERVER = "http://127.0.0.1:8642/";

    @Before
    public void setUp() throws Exception {
        Screens.startContentServer();
    }

    @Test
    public void opensTitleWithItsEpisodesAndReopensItWithoutExtras() throws Exception {
        MainActivity activity = Screens.openTitle("Moonlight Garden", "moonlight-garden");
        assertEquals("Moonlight Garden", activity.animeNameView.getText().toString());
        assertEquals("Romance, Drama", activity.animeGenreView.getText().toString());
        assertEquals(" *Completed*", activity.animeStatusView.getText().toString());
        assertTrue(activity.animeDescView.getText().toString().startsWith("A florist"));
        // animeHdnTextView holds the image address as its text.
        assertEquals(SERVER + "placeholder.png", activity.animeHdnTextView.getText().toString());
        assertEquals(2, Screens.rows(activity.listView));
        // Opening a title initialises the Facebook SDK with the app id from resources.
        assertTrue(FacebookSdk.isInitialized());
        assertEquals(activity.getString(R.string.facebook_app_id), FacebookSdk.getApplicationId());

        // With no extras, the screen relies on the permalink left in the static
        // MainActivity.permalink by the previous open, and it must wait for its own fetch.
        MainActivity reopened = Screens.openTitle(null, null);
        Screens.waitFor(() -> Screens.rows(reopened.listView) > 0);
        assertEquals("Moonlight Garden", reopened.animeNameView.getText().toString());
        assertEquals("moonlight-garden", MainActivity.permalink);
    }

    @Test
    public void unknownTitleIsToldAndLeavesTheScreenEmpty() throws Exception {
        // A permalink the server cannot answer ends in the failure toast; the name stays empty and
        // no adapter is set.
        MainActivity unknown = Screens.openTitle(null, "no-such-title");
        Screens.waitFor(() -> "Could not load from the server. Try refresh.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", unknown.animeNameView.getText().toString());
        assertNull(unknown.listView.getAdapter());
    }

    @Test
    public void refreshFabAndMenuFetchTheTitleAgain() throws Exception {
        final MainActivity activity = Screens.openTitle("Naruto Shippuden", "naruto-shippuden");
        // Clearing the name first makes the wait prove that the refetch wrote it again.
        activity.animeNameView.setText("");
        activity.findViewById(R.id.refresh_fab).performClick();
        Screens.waitFor(() -> "Naruto Shippuden".equals(activity.animeNameView.getText().toString()));

        activity.animeNameView.setText("");
        // clickMenuItem returns true when the menu handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_refresh));
        Screens.waitFor(() -> "Naruto Shippuden".equals(activity.animeNameView.getText().toString()));
    }

    @Test
    public void starSavesTheTitleAsFavouriteAndRemovesIt() throws Exception {
        MainActivity activity = Screens.openTitle("Moonlight Garden", "moonlight-garden");
        CagaAnimeDatabaseHelper database = new CagaAnimeDatabaseHelper(activity);
        View star = activity.findViewById(R.id.favorite_fab);
        // The first tap stores the title with its status as plain "Completed", without the display
        // markers; the second tap deletes it.
        star.performClick();
        assertTrue(database.isAnimeInfoExist("moonlight-garden"));
        assertEquals("Completed", database.getAllAnimeInfo().get(0).getStatus());
        star.performClick();
        assertFalse(database.isAnimeInfoExist("moonlight-garden"));
    }

    @Test
    public void showsTheServersNotice() throws Exception {
        Screens.openTitle("Naruto Shippuden", "naruto-shippuden");
        // The notice comes from a separate fetch after the title opens, so the test waits for its
        // dialog.
        Screens.waitFor(() -> Screens.dialog("Notice") != null);
        assertEquals("New episodes are added every week. Tap refresh to see them.",
                shadowOf(Screens.dialog("Notice")).getMessage().toString());
    }

    @Test
    public void drawerOpensEachScreenAndAddress() throws Exception {
        MainActivity activity = Screens.openTitle("Naruto Shippuden", "naruto-shippuden");
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Items and expected targets are paired by index. The first three open activities and the
        // rest open web addresses, so the intent is read in two ways.
        int[] items = {R.id.nav_all, R.id.nav_fav, R.id.nav_download, R.id.fb_page, R.id.nav_visit};
        String[] opened = {SingleListViewActivity.class.getName(), FavSingleListViewActivity.class.getName(),
                DownloadListViewActivity.class.getName(), "https://www.facebook.com/examplepage/", "http://www.homepage.example"};
        for (int i = 0; i < items.length; i++) {
            navigation.getMenu().performIdentifierAction(items[i], 0);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(opened[i], i < 3 ? intent.getComponent().getClassName() : intent.getDataString());
        }
        // The download text view is a second way to the downloads screen.
        activity.animedownloadTextView.performClick();
        assertEquals(DownloadListViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The first back opens the closed drawer and the second closes it; slide runs the
        // animation to its end before each check.
        activity.onBackPressed();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        activity.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void quitAsksForARatingAndYesOpensTheStorePage() throws Exception {
        MainActivity activity = Screens.openTitle("Naruto Shippuden", "naruto-shippuden");
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Quit asks for a rating. Yes stores false under the package-prefixed "rated" key and
        // opens the store page.
        navigation.getMenu().performIdentifierAction(R.id.quit, 0);
        Screens.click(Screens.dialog("Rate us now!"), DialogInterface.BUTTON_POSITIVE);
        String packageName = activity.getPackageName();
        assertFalse(MainActivity.prefs.getBoolean(packageName + "rated", true));
        assertEquals("market://details?id=" + packageName, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void playOpensTheVideoAfterTheAdOrSearchesTheWebWithoutOne() throws Exception {
        MainActivity activity = Screens.openTitle("Naruto Shippuden", "naruto-shippuden");
        // Row 0 has an mp4, so Play ends in a video/mp4 view intent on its server address.
        Screens.row(activity.listView, 0).findViewById(R.id.episode_play).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("video/mp4", video.getType());
        assertEquals(SERVER + "video/naruto-shippuden-1.mp4", video.getDataString());

        // Row 2 has no mp4, so Download is disabled and Play searches the web. The title and
        // episode are joined by "+", and encoding turns each "+" into %2B.
        View noVideo = Screens.row(activity.listView, 2);
        assertFalse(noVideo.findViewById(R.id.episode_download).isEnabled());
        noVideo.findViewById(R.id.episode_play).performClick();
        assertEquals("http://www.google.com/#q=Naruto%2BShippuden%2BEpisode%2B3",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void downloadEnqueuesTheVideoAndAsksBeforeOverwriting() throws Exception {
        MainActivity activity = Screens.openTitle("Naruto Shippuden", "naruto-shippuden");
        // The click reaches the reward listener, which enqueues into EpisodeView.downloadManager;
        // the newest request is at index count - 1.
        Screens.row(activity.listView, 1).findViewById(R.id.episode_download).performClick();
        ShadowDownloadManager downloads = shadowOf(EpisodeView.downloadManager);
        int count = downloads.getRequestCount();
        File file = new File(Environment.getExternalStorageDirectory(), "CAGDrama/naruto-shippuden.mp4");
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(count - 1));
        // The file is named after the permalink, not the episode, so episode 2 still goes to
        // CAGDrama/naruto-shippuden.mp4.
        assertEquals(file.getPath(), request.getDestination().getPath());
        assertEquals(SERVER + "video/naruto-shippuden-2.mp4", request.getUri().toString());
        // A reward reaches live title screens only: one that is gone enqueues nothing more.
        View download = Screens.row(activity.listView, 1).findViewById(R.id.episode_download);
        download.performClick();
        // once is what one click adds with one live screen. Two clicks, one before and one after
        // the extra screen is destroyed, must total exactly 2 * once.
        int once = downloads.getRequestCount() - count;
        Robolectric.buildActivity(MainActivity.class, activity.getIntent()).setup().destroy();
        download.performClick();
        assertEquals(count + 2 * once, downloads.getRequestCount());
        count = downloads.getRequestCount();

        // Creating the target file turns the next click into an overwrite question, and nothing is
        // enqueued until Yes.
        assertTrue(file.createNewFile());
        download.performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("File already exist. Do you want to overwrite the existing file?", shadowOf(question).getMessage().toString());
        assertEquals(count, downloads.getRequestCount());
        Screens.click(question, DialogInterface.BUTTON_POSITIVE);
        assertEquals(count + 1, downloads.getRequestCount());
    }

    @Test
    public void eulaAgreeIsStored() throws Exception {
        MainActivity activity = Screens.openTitle("Naruto Shippuden", "naruto-shippuden");
        // The EULA toast is already showing right after opening, before the dialog is answered.
        assertEquals("If you agree to this EULA, you will enable multiple download feature.", ShadowToast.getTextOfLatestToast());
        Screens.click(Screens.dialog("End User License Agreement"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(MainActivity.prefs.getBoolean(activity.getPackageName() + "eula_agreed", false));
    }

    @Test
    public void eulaDeclineIsNotStored() throws Exception {
        MainActivity activity = Screens.openTitle("Naruto Shippuden", "naruto-shippuden");
        Screens.click(Screens.dialog("End User License Agreement"), DialogInterface.BUTTON_NEGATIVE);
        // Decline leaves the key absent rather than storing false.
        assertFalse(MainActivity.prefs.contains(activity.getPackageName() + "eula_agreed"));
    }

    /** The drawer slides as it is drawn, frame by frame. */
    private static void slide(DrawerLayout drawer) {
        // 60 frames of 16 ms, 960 ms in all; computeScroll advances the drawer's scroller after
        // each one.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }
}
