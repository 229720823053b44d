/*
 * Shows a list of AnimeInfo items and lets the user narrow it by a name search or by "Completed"
 * status. animeInfos holds the full list set by the public initView(List), and animeInfosContainer
 * holds the displayed subset. Every filter clears the container, refills it from animeInfos and
 * rebinds it to listView through SmartAdapter. The activity also configures the ad SDK statically,
 * keeps its Main instance in a static field and receives the SDK's callbacks as its AdListener.
 * Loading starts through AnimeInfoClient.getAnimeList on creation and on the refresh button.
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

import com.lorvemex.gogodrama.dramania.kdrama.rest.AnimeInfoClient;
import com.lorvemex.gogodrama.dramania.kdrama.type.AnimeInfo;
import com.lorvemex.gogodrama.dramania.kdrama.view.AnimeView;
import com.ngsat.zboxe285343.AdConfig;
import com.ngsat.zboxe285343.AdListener;
import com.ngsat.zboxe285343.Main;

import io.nlopez.smartadapters.SmartAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SingleListViewActivity extends Activity implements AdListener {

    /**
     * Displayed subset; the filters write into this list in place, and the adapter is rebuilt over
     * it by each initView call.
     */
    List<AnimeInfo> animeInfosContainer;
    @InjectView(R.id.list_view)
    ListView listView;
    /**
     * Full unfiltered list, replaced by reference (not copied) in initView(List).
     */
    List<AnimeInfo> animeInfos;
    /**
     * Static, so each onCreate overwrites it, and onAdCached uses whichever instance was created
     * last.
     */
    public static Main main;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);

        // Sets the SDK's static settings and registers this activity as its listener before Main
        // is created and the ads are started below.
        AdConfig.setAppId(0);
        AdConfig.setApiKey("YOUR_API_KEY");
        AdConfig.setAdListener(this);
        AdConfig.setCachingEnabled(true);
        AdConfig.setPlacementId(0);
        AdConfig.setEulaLanguage(AdConfig.EulaLanguage.ENGLISH);
        main = new Main(this);

        // Both lists start out empty, so the button handlers can filter before any data has
        // arrived without meeting null.
        if (animeInfos == null) {
            animeInfos = new ArrayList<>();
        }
        if (animeInfosContainer == null) {
            animeInfosContainer = new ArrayList<>();
        }

        FloatingActionButton searchButton = findViewById(R.id.search_anime);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout searchLayout = findViewById(R.id.search_layout);
                // The search button toggles: the first tap reveals the search row and the second
                // applies the query. A non-blank query filters by name; a blank one restores the
                // full list through initView(List) and leaves the row visible.
                if (searchLayout.getVisibility() == View.VISIBLE) {
                    EditText searchText = findViewById(R.id.search_text);
                    String search = searchText.getText().toString();
                    if (search != null & !"".equals(search.trim())) {
                        SingleListViewActivity.this.animeInfosContainer.clear();
                        Snackbar.make(view, "Downloading . . . ", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        // filterAnime appends to the container that was just cleared, so results
                        // replace rather than accumulate. Example: query "al" keeps "Alpha" and
                        // "Royal", since matching is a case-insensitive substring test.
                        filterAnime(SingleListViewActivity.this.animeInfos, SingleListViewActivity.this.animeInfosContainer, search);
                        searchLayout.setVisibility(View.INVISIBLE);
                        initView();
                    } else {
                        initView(SingleListViewActivity.this.animeInfos);
                    }
                } else {
                    searchLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        FloatingActionButton refreshAnime = findViewById(R.id.refresh_anime);
        refreshAnime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimeInfoClient animeInfoClient = AnimeInfoClient.getInstance(view.getContext());
                animeInfoClient.getAnimeList();
            }
        });

        TextView completedTextView = findViewById(R.id.completed_anime);
        completedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SingleListViewActivity.this.animeInfosContainer.clear();
                filterCompleteAnime(SingleListViewActivity.this.animeInfos, SingleListViewActivity.this.animeInfosContainer);
                initView();
            }
        });

        TextView allAnimeTextView = findViewById(R.id.all_anime);
        allAnimeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SingleListViewActivity.this.animeInfosContainer.clear();
                // An empty search string keeps every non-null item, because every name contains
                // "".
                filterAnime(SingleListViewActivity.this.animeInfos, SingleListViewActivity.this.animeInfosContainer, "");
                initView();
            }
        });

        SingleListViewActivity.main.startInterstitialAd(AdConfig.AdType.smartwall);
        SingleListViewActivity.main.start360BannerAd(this);

        // Injection fills listView before any initView call can read it; the handlers set above
        // only run on later taps.
        ButterKnife.inject(this);

        AnimeInfoClient animeInfoClient = AnimeInfoClient.getInstance(this);
        animeInfoClient.getAnimeList();
    }


    /**
     * Stores the given list as the full set, sharing the caller's list object, then copies it into
     * the displayed container and rebinds the view.
     */
    public void initView(List<AnimeInfo> animeInfos) {
        this.animeInfos = animeInfos;
        if (animeInfosContainer == null) {
            animeInfosContainer = new ArrayList<>();
        }
        animeInfosContainer.clear();
        animeInfosContainer.addAll(animeInfos);
        initView();
    }


    /**
     * Builds a new adapter over the container on each call, mapping each AnimeInfo to an AnimeView
     * row in listView.
     */
    private void initView() {
        SmartAdapter.items(animeInfosContainer)
                .map(AnimeInfo.class, AnimeView.class)
                .into(listView);
    }

    /**
     * Appends each non-null item whose name contains search, ignoring case; entries already in
     * container are kept, so callers clear it first.
     */
    public static void filterAnime(Collection<AnimeInfo> c, List<AnimeInfo> container, String search) {
        if (container == null) {
            container = new ArrayList<>();
        }
        for (AnimeInfo o : c) {
            if (o != null && o.getName().toLowerCase().contains(search.toLowerCase())) {
                container.add(o);
            }
        }
    }

    /**
     * Appends each non-null item whose status equals "Completed" ignoring case, so "COMPLETED"
     * matches but "Completed " with a trailing space does not.
     */
    private static void filterCompleteAnime(Collection<AnimeInfo> c, List<AnimeInfo> container) {
        if (container == null) {
            container = new ArrayList<>();
        }
        for (AnimeInfo o : c) {
            if (o != null && "Completed".equalsIgnoreCase(o.getStatus().toLowerCase())) {
                container.add(o);
            }
        }
    }

    /**
     * The SDK callbacks with empty bodies are required by AdListener; this activity takes no
     * action on them.
     */
    @Override
    public void onAdLoadedListener() {

    }

    @Override
    public void onAdLoadingListener() {

    }

    @Override
    public void onAdError(String s) {

    }

    @Override
    public void onAdShowing() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onIntegrationError(String s) {

    }

    @Override
    public void onAdClickedListener() {

    }

    /**
     * Whatever ad type was cached, the smartwall ad is shown; if showing it throws, a new
     * smartwall interstitial is requested instead.
     */
    @Override
    public void onAdCached(AdConfig.AdType adType) {
        try {
            SingleListViewActivity.main.showCachedAd(AdConfig.AdType.smartwall);
        } catch (Exception e) {
            SingleListViewActivity.main.startInterstitialAd(AdConfig.AdType.smartwall);
        }
    }

    @Override
    public void noAdListener() {

    }

    @Override
    public void onCloseListener() {

    }

    @Override
    public void onAdExpandedListner() {

    }
}
