/*
 * Lists the files in the CAGDrama folder on external storage as rows in a list view, and sets up
 * two ad SDKs around it. onCreate inflates the layout, configures the ad SDKs, hides the shared
 * layout's search controls, starts the ads, binds listView and then scans the folder. populateList
 * turns each file into an AnimeInfo and passes the list to initView, which copies it into
 * animeInfosContainer and rebinds the adapter. The activity registers itself as the ad listener,
 * and only the cached-ad callback does anything: it shows the cached ad.
 */
package com.lorvemex.gogodrama.dramania.kdrama;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jirbo.adcolony.AdColony;
import com.lorvemex.gogodrama.dramania.kdrama.type.AnimeInfo;
import com.lorvemex.gogodrama.dramania.kdrama.view.DownloadView;
import com.ngsat.zboxe285343.AdConfig;
import com.ngsat.zboxe285343.AdListener;
import com.ngsat.zboxe285343.Main;

import io.nlopez.smartadapters.SmartAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadListViewActivity extends Activity implements AdListener{
    @InjectView(R.id.list_view)
    ListView listView;

    List<AnimeInfo> animeInfos;
    List<AnimeInfo> animeInfosContainer;
    /**
     * Static, so one ad helper is shared by every instance; onAdCached reads it, and each onCreate
     * replaces it.
     */
    public static Main main;
    public static final String app_id = "YOUR_ADCOLONY_APP_ID";
    public static final String[] zone_ids = { "YOUR_ADCOLONY_ZONE_ID" };

    @Override
    public void onCreate(Bundle arg) {
        super.onCreate(arg);
        // The layout must be set before hideSearchAndCompleted and ButterKnife.inject, because
        // both look up views in it.
        setContentView(R.layout.activity_listview);
        initAdcolony();
        initAirpush();
        hideSearchAndCompleted();
        main = new Main(this);

        if (animeInfos == null) {
            animeInfos = new ArrayList<AnimeInfo>();
        }
        if (animeInfosContainer == null) {
            animeInfosContainer = new ArrayList<AnimeInfo>();
        }
        main.startInterstitialAd(AdConfig.AdType.smartwall);
        main.start360BannerAd(this);
        // Binding has to come before populateList, since initView hands listView to the adapter
        // and listView is still null until this call.
        ButterKnife.inject(this);
        populateList();
    }

    private void initAdcolony() {
        AdColony.configure(DownloadListViewActivity.this, "version:1.0.7,store:google", app_id, zone_ids);
    }

    private void initAirpush(){
        AdConfig.setAppId(0);
        AdConfig.setApiKey("YOUR_AD_API_KEY");
        // Registers this activity for the ad callbacks below, so onAdCached runs once an ad has
        // been cached.
        AdConfig.setAdListener(this);
        AdConfig.setCachingEnabled(true);
        AdConfig.setPlacementId(0);
        AdConfig.setEulaLanguage(AdConfig.EulaLanguage.ENGLISH);
    }

    public void populateList(){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CAGDrama";
        File directory = new File(path);

        List<AnimeInfo> downloadedAnimeList = new ArrayList<AnimeInfo>();
        File[] files = directory.listFiles();
        // listFiles() returns null when the download folder does not exist yet
        if (files != null) {
            // Rows follow the order listFiles returns, which is not guaranteed, so the list is not
            // sorted.
            for (int i = 0; i < files.length; i++)
            {
                AnimeInfo animeInfo = new AnimeInfo();
                animeInfo.setName(files[i].getName());
                // Integer division truncates: a 2500-byte file shows as "Size: 2kb", and any file
                // under 1024 bytes shows 0kb.
                animeInfo.setDescription("Size: " + files[i].length() / 1024 + "kb");
                // The bare file name serves as both title and permalink; no folder path is stored.
                animeInfo.setPermalink(files[i].getName());
                downloadedAnimeList.add(animeInfo);
            }
        }
        initView(downloadedAnimeList);
    }

    public void initView(final List<AnimeInfo> animeInfos){
        // Keeps the full list in animeInfos and a working copy in animeInfosContainer, which is
        // what the adapter shows.
        this.animeInfos = animeInfos;
        if(animeInfosContainer == null){
            animeInfosContainer = new ArrayList<AnimeInfo>();
        }
        // Cleared first so repeated calls replace the rows instead of appending to them.
        animeInfosContainer.clear();
        animeInfosContainer.addAll(animeInfos);
        initView();
    }

    private void initView(){
        // A new adapter is built on every call, mapping each AnimeInfo to a DownloadView row.
        SmartAdapter.items(animeInfosContainer)
                .map(AnimeInfo.class, DownloadView.class)
                .into(listView);
    }

    private void hideSearchAndCompleted() {
        // The layout is shared with the browse screens, so controls with no use for downloaded
        // files are hidden and the completed label becomes a link to the system downloads screen.
        FloatingActionButton searchButton = findViewById(R.id.search_anime);
        searchButton.setVisibility(View.INVISIBLE);

        FloatingActionButton refreshButton = findViewById(R.id.refresh_anime);
        refreshButton.setVisibility(View.INVISIBLE);

        TextView allAnime = findViewById(R.id.all_anime);
        allAnime.setVisibility(View.INVISIBLE);

        TextView completedView = findViewById(R.id.completed_anime);
        completedView.setText("Download Manager");
        completedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                startActivity(intent);

            }
        });
    }

    public void onIntegrationError(String message) {

    }

    @Override
    public void onAdError(String s) {

    }

    @Override
    public void noAdListener() {

    }

    @Override
    public void onAdShowing() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdCached(AdConfig.AdType adType) {
        try{
            // Shows a cached smartwall whatever type was reported as cached; if that throws, a
            // fresh interstitial request is started instead.
            main.showCachedAd(AdConfig.AdType.smartwall);
        } catch (Exception e) {
            main.startInterstitialAd(AdConfig.AdType.smartwall);
        }
    }

    @Override
    public void onAdLoadingListener() {

    }

    @Override
    public void onAdLoadedListener() {

    }

    @Override
    public void onAdClickedListener() {

    }

    @Override
    public void onCloseListener() {

    }

    @Override
    public void onAdExpandedListner() {

    }

}
