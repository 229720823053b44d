/*
 * Shows the favourites read from the local database and lets the user narrow them by name or by
 * completed status. animeInfos holds the full list and animeInfosContainer the rows shown. Each
 * action clears the container, refills it from animeInfos through filterAnime or
 * filterCompleteAnime, and rebuilds the adapter with initView(). The search button works in two
 * steps: the first tap shows the search box and the next applies its text. initView(List) replaces
 * both lists and serves the initial load and a blank search.
 */
package com.lorvemex.gogodrama.dramania.kdrama;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvemex.gogodrama.dramania.kdrama.data.CagaAnimeDatabaseHelper;
import com.lorvemex.gogodrama.dramania.kdrama.type.AnimeInfo;
import com.lorvemex.gogodrama.dramania.kdrama.view.AnimeView;

import io.nlopez.smartadapters.SmartAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FavSingleListViewActivity extends Activity {
    @InjectView(R.id.list_view_fav)
    ListView listView;

    List<AnimeInfo> animeInfos;
    List<AnimeInfo> animeInfosContainer;

    @Override
    public void onCreate(Bundle arg) {
        super.onCreate(arg);
        setContentView(R.layout.activity_listview_fav);

        if (animeInfos == null) {
            animeInfos = new ArrayList<AnimeInfo>();
        }
        if (animeInfosContainer == null) {
            animeInfosContainer = new ArrayList<AnimeInfo>();
        }
        FloatingActionButton searchButton = findViewById(R.id.search_anime_fav);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //search_layout
                LinearLayout searchLayout = findViewById(R.id.search_layout_fav);
                // The first tap only reveals the search box; a tap while it is visible runs the
                // search.
                if (searchLayout.getVisibility() == View.VISIBLE) {
                    EditText editText = findViewById(R.id.search_text_fav);
                    String theText = editText.getText().toString();
                    boolean notNull = theText != null;
                    boolean notBlank = !"".equals(theText.trim());
                    if (notNull & notBlank) {
                        // filterAnime appends, so the container is emptied first; otherwise
                        // matches would stack on the previous rows.
                        animeInfosContainer.clear();
                        Snackbar.make(view, "Downloading . . . ", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        filterAnime(animeInfos, animeInfosContainer, theText);
                        // The box is hidden again after a search, so the next tap shows it before
                        // searching.
                        searchLayout.setVisibility(View.INVISIBLE);
                        initView();

                    } else {
                        // Blank or whitespace-only text restores the full list and leaves the
                        // search box open.
                        initView(animeInfos);
                    }
                } else {
                    searchLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        TextView completedView = findViewById(R.id.completed_anime_fav);
        completedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animeInfosContainer.clear();
                filterCompleteAnime(animeInfos,
                        animeInfosContainer);
                initView();

            }
        });

        TextView allAnime = findViewById(R.id.all_anime_fav);
        allAnime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animeInfosContainer.clear();
                // An empty search text is contained in every name, so every non-null entry is
                // copied back.
                filterAnime(animeInfos, animeInfosContainer,"");
                initView();

            }
        });


        // Must run before the initView call below, because the adapter is attached to listView.
        ButterKnife.inject(this);

        CagaAnimeDatabaseHelper helper = new CagaAnimeDatabaseHelper(FavSingleListViewActivity.this);
        // Read once here; all later filtering works from this in-memory list.
        List<AnimeInfo> allAnimeInfo = helper.getAllAnimeInfo();
        initView(allAnimeInfo);
    }

    public void initView(List<AnimeInfo> animeInfos){
        this.animeInfos = animeInfos;
        if(animeInfosContainer == null){
            animeInfosContainer = new ArrayList<AnimeInfo>();
        }
        // Clearing before addAll makes the container an exact copy of the new list.
        animeInfosContainer.clear();
        animeInfosContainer.addAll(animeInfos);
        initView();
    }

    private void initView(){
        // Rebuilt on each call, mapping every AnimeInfo to an AnimeView row.
        SmartAdapter.items(animeInfosContainer)
                .map(AnimeInfo.class, AnimeView.class)
                .into(listView);
    }

    /**
     * Filters anime list based on the string passes in. This is the search.
     */
    public static void filterAnime(final Collection<AnimeInfo> animeInfos, List<AnimeInfo> container, String searchText) {
        if(container == null){
            container = new ArrayList<AnimeInfo>();
        }
        for(AnimeInfo animeInfo : animeInfos){
            // Matching is a case-insensitive substring test: "dream" matches "My Dream High". Null
            // entries are skipped, and matches are appended after whatever the container already
            // holds.
            if(animeInfo != null && animeInfo.getName().toLowerCase().contains(searchText.toLowerCase())){
                container.add(animeInfo);
            }
        }
    }

    /**
     * Filters anime list based on completed. This is the completed action.
     */
    private static void filterCompleteAnime(final Collection<AnimeInfo> animeInfos, List<AnimeInfo> container) {
        if(container == null){
            container = new ArrayList<AnimeInfo>();
        }
        for(AnimeInfo animeInfo : animeInfos){
            // Only a status equal to "Completed", ignoring case, passes: "COMPLETED" counts and
            // "Completed Soon" does not. Null entries are skipped and matches are appended.
            if(animeInfo != null && "Completed".equalsIgnoreCase(animeInfo.getStatus().toLowerCase())){
                container.add(animeInfo);
            }
        }
    }

}
