/*
 * Robolectric tests for the three list screens: all titles from the content server, saved
 * favourites and downloaded files. Each test starts the content server, then drives the activity
 * with clicks and checks rows, row text and started intents. checkFilters runs the same search,
 * completed and all sequence on the first two screens. The assertions expect three server titles,
 * of which only Moonlight Garden counts as completed.
 */
package com.lorvemex.gogodrama.dramania.kdrama;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvemex.gogodrama.dramania.kdrama.type.AnimeInfo;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so the screens' fetches have a server to answer them.
        Screens.startContentServer();
    }

    @Test
    public void allTitlesListsTheServersTitlesFiltersAndOpensThem() throws Exception {
        final SingleListViewActivity activity = Robolectric.setupActivity(SingleListViewActivity.class);
        // The list arrives from a background fetch, so the test polls for three rows instead of
        // asserting at once.
        Screens.waitFor(() -> Screens.rows(activity.listView) == 3);
        // A row recycled for another title shows that title's status, not the completed marker.
        View completed = Screens.row(activity.listView, 1);
        TextView status = completed.findViewById(R.id.anime_status);
        assertEquals(" *Completed*", status.getText().toString());
        // Rebinding the completed row's view to position 0 checks that the adapter clears the
        // status for a title that is not completed: " *Completed*" becomes "".
        activity.listView.getAdapter().getView(0, completed, activity.listView);
        assertEquals("", status.getText().toString());
        checkFilters(activity, activity.listView, R.id.search_anime, R.id.search_layout, R.id.search_text,
                R.id.completed_anime, R.id.all_anime, "city", "City of Stars", 3);

        // Refresh after Completed fetches again, and the wait for three rows shows it restores the
        // full list.
        activity.findViewById(R.id.completed_anime).performClick();
        activity.findViewById(R.id.refresh_anime).performClick();
        Screens.waitFor(() -> Screens.rows(activity.listView) == 3);

        // Row 2 is City of Stars; its name and permalink go to MainActivity as extras.
        Screens.row(activity.listView, 2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("City of Stars", intent.getStringExtra("name"));
        assertEquals("city-of-stars", intent.getStringExtra("permalink"));
    }

    @Test
    public void favouritesListsSavedTitlesAndFiltersThem() throws Exception {
        // Favourites come from the star on each title screen, so both titles are saved before the
        // list screen opens, and it is read without waiting.
        for (String[] title : new String[][]{{"Moonlight Garden", "moonlight-garden"}, {"Naruto Shippuden", "naruto-shippuden"}}) {
            Screens.openTitle(title[0], title[1]).findViewById(R.id.favorite_fab).performClick();
        }
        FavSingleListViewActivity activity = Robolectric.setupActivity(FavSingleListViewActivity.class);
        assertEquals(2, Screens.rows(activity.listView));
        checkFilters(activity, activity.listView, R.id.search_anime_fav, R.id.search_layout_fav, R.id.search_text_fav,
                R.id.completed_anime_fav, R.id.all_anime_fav, "NARUTO", "Naruto Shippuden", 2);
    }

    @Test
    public void downloadsListsTheFilesAndPlaysOne() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "CAGDrama");
        folder.mkdirs();
        File video = new File(folder, "naruto-shippuden.mp4");
        // Only the name and the 3000-byte length matter here; the row shows that length as 2kb.
        Files.write(video.toPath(), new byte[3000]);
        DownloadListViewActivity activity = Robolectric.setupActivity(DownloadListViewActivity.class);
        assertEquals(1, Screens.rows(activity.listView));
        View row = Screens.row(activity.listView, 0);
        assertEquals("naruto-shippuden.mp4", ((TextView) row.findViewById(R.id.anime_name)).getText().toString());
        assertEquals("Size: 2kb", ((TextView) row.findViewById(R.id.desc)).getText().toString());

        row.performClick();
        Screens.click(Screens.dialog("Option"), DialogInterface.BUTTON_POSITIVE);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(video), play.getData());
        assertEquals("video/*", play.getType());

        // On this screen the completed_anime view carries the Download Manager label and opens the
        // system download list.
        TextView downloadManager = activity.findViewById(R.id.completed_anime);
        assertEquals("Download Manager", downloadManager.getText().toString());
        downloadManager.performClick();
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Search (first tap shows the bar, the second filters by name; blank input shows all), then
     * Completed (only Moonlight Garden is completed), then All.
     */
    private static void checkFilters(Activity activity, ListView list, int search, int searchLayout, int searchText,
                                     int completed, int all, String query, String match, int total) {
        // The first tap only reveals the search bar; the second applies the query.
        activity.findViewById(search).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(searchLayout).getVisibility());
        ((EditText) activity.findViewById(searchText)).setText(query);
        activity.findViewById(search).performClick();
        // The favourites run passes "NARUTO" and still matches Naruto Shippuden, so the name match
        // ignores case.
        assertEquals(1, Screens.rows(list));
        assertEquals(match, ((AnimeInfo) list.getAdapter().getItem(0)).getName());

        // Starts another reveal-then-filter pair, this time with a blank query.
        activity.findViewById(search).performClick();
        ((EditText) activity.findViewById(searchText)).setText(" ");
        // A single space counts as blank and restores all rows instead of filtering on the space.
        activity.findViewById(search).performClick();
        assertEquals(total, Screens.rows(list));

        // Completed filters the full list, which the blank search has just restored.
        activity.findViewById(completed).performClick();
        assertEquals(1, Screens.rows(list));
        assertEquals("Moonlight Garden", ((AnimeInfo) list.getAdapter().getItem(0)).getName());
        activity.findViewById(all).performClick();
        assertEquals(total, Screens.rows(list));
    }
}
