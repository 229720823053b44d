/*
 * Shows one drama's details and episode list, and wires up the navigation drawer, the buttons and
 * two ad SDKs. onCreate works out a permalink and name from the intent extras, or else from the
 * last entry saved by the database helper, or else from a fixed default. It then asks
 * AnimeInfoClient for the episode list, and loadInfoAndList fills the header views and binds the
 * list when called with that data. Static fields hold shared state: action tells onAdClosed
 * whether to play or quit, and mp4, title and permalink feed playback, search and the rewarded
 * download in the V4VC listener. Favorites are toggled through the database helper using the text
 * currently shown in the views.
 */
package com.lorvemex.gogodrama.dramania.kdrama;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.lorvemex.gogodrama.dramania.kdrama.data.CagaAnimeDatabaseHelper;
import com.lorvemex.gogodrama.dramania.kdrama.rest.AnimeInfoClient;
import com.lorvemex.gogodrama.dramania.kdrama.type.AnimeInfo;
import com.lorvemex.gogodrama.dramania.kdrama.type.common.AnimeEpisode;
import com.lorvemex.gogodrama.dramania.kdrama.view.EllipsizedTextView;
import com.lorvemex.gogodrama.dramania.kdrama.view.EpisodeView;
import com.ngsat.zboxe285343.AdConfig;
import com.ngsat.zboxe285343.AdListener;
import com.ngsat.zboxe285343.EulaListener;
import com.ngsat.zboxe285343.Main;
import com.squareup.picasso.Picasso;

import io.nlopez.smartadapters.SmartAdapter;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, AdListener, EulaListener {

    /**
     * Request code that initView passes to requestPermissions and that onRequestPermissionsResult
     * matches, so both places must use this same value.
     */
    private static final int WRITE_EXTERNAL_STORAGE_CODE = 0;
    /**
     * Video URL that onAdClosed plays when action is "Play" and that the V4VC listener downloads;
     * when it is null or blank, onAdClosed opens a web search on title instead.
     */
    public static String mp4;
    /**
     * Used as the search text in onAdClosed, and as the download title and snackbar text in the
     * V4VC listener.
     */
    public static String title;
    /**
     * Read by onAdClosed: "Play" in any letter case opens the video, while only an exact "Quit"
     * ends the process. Every quit path in this class sets it to "Quit" before showing the cached
     * ad.
     */
    public static String action;
    /**
     * Ad SDK object created in onCreate; because it is static, each new activity creation replaces
     * it.
     */
    public static Main main;
    /**
     * Assigned near the end of onCreate, and read by the quit item and optinResult for flags keyed
     * by the package name plus "rated" or "eula_agreed".
     */
    public static SharedPreferences prefs = null;
    /**
     * Static like permalink, and reset to null at the start of each onCreate, so the most recently
     * created activity decides the value that all code sees.
     */
    private static String name;
    /**
     * Keys the favorite record, the last-viewed record and the download file name, and is the slug
     * sent to getAnimeEpisodeList.
     */
    public static String permalink;
    /**
     * Set to this in onCreate, for use by dialog callbacks and the V4VC listener, which run later.
     */
    public Context context;

    public static final String app_id = "YOUR_ADCOLONY_APP_ID";
    public static final String[] zone_ids = {"YOUR_ADCOLONY_ZONE_ID_1", "YOUR_ADCOLONY_ZONE_ID_2", "YOUR_ADCOLONY_ZONE_ID_3"};

    /**
     * Package-private so the generated MainActivity$$ViewInjector can assign it when
     * ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.episode_list_view)
    ListView listView;
    @InjectView(R.id.anime_info_image)
    ImageView animeImage;
    @InjectView(R.id.anime_info_name)
    TextView animeNameView;
    @InjectView(R.id.anime_info_genre)
    TextView animeGenreView;
    @InjectView(R.id.anime_info_desc)
    EllipsizedTextView animeDescView;
    @InjectView(R.id.anime_info_status)
    TextView animeStatusView;
    @InjectView(R.id.hdn_txt)
    TextView animeHdnTextView;
    @InjectView(R.id.anime_info_download)
    TextView animedownloadTextView;
    /**
     * Holds the list reference last given to loadInfoAndList.
     */
    List<AnimeEpisode> animeEpisodes;
    /**
     * List owned by this activity that the adapter is built on; each load refills it with copies
     * of the new episodes.
     */
    List<AnimeEpisode> animeEpisodesContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Facebook SDK start-up, then AdColony setup; the V4VC listener added here is removed in
        // onDestroy.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        context = this;
        AdColony.configure(this, "version:1.0.7,store:google", app_id, zone_ids);
        AdColony.addV4VCListener(listener);

        // The ad SDK settings, including this activity as its ad and EULA listener, are set before
        // Main is constructed and before any ad is started further down.
        AdConfig.setAppId(313549);
        AdConfig.setApiKey("YOUR_AIRPUSH_API_KEY");
        AdConfig.setAdListener(this);
        AdConfig.setEulaListener(this);
        AdConfig.setCachingEnabled(true);
        AdConfig.setPlacementId(0);
        AdConfig.setEulaLanguage(AdConfig.EulaLanguage.ENGLISH);
        main = new Main(this);

        // Resolution order: the "permalink" extra, then the last saved record parsed as JSON with
        // "name" and "permalink", then the default. Any exception, such as no record, text that is
        // not JSON or a missing key, selects the default; for example, extras holding only a name
        // lead to the database lookup.
        Bundle extras = getIntent().getExtras();
        // Clears the static values first, so a permalink left by an earlier instance cannot carry
        // over.
        permalink = null;
        name = null;
        if (extras != null) {
            name = extras.getString("name");
            permalink = extras.getString("permalink");
            if (permalink == null) {
                try {
                    CagaAnimeDatabaseHelper mDbHelper = new CagaAnimeDatabaseHelper(this);
                    String str = mDbHelper.getLastAnimeInfo();
                    JSONObject jsonObj = new JSONObject(str);
                    name = jsonObj.getString("name");
                    permalink = jsonObj.getString("permalink");
                    if (permalink == null) {
                        permalink = "naruto-shippuden";
                        name ="Naruto Shippuden";
                    }
                } catch (Exception e) {
                    permalink = "naruto-shippuden";
                    name =  "Naruto Shippuden";
                }
            }
        } else {
            // Same lookup-then-default path as above, used when the intent carries no extras at
            // all.
            try {
                CagaAnimeDatabaseHelper mDbHelper = new CagaAnimeDatabaseHelper(this);
                String str = mDbHelper.getLastAnimeInfo();
                JSONObject jsonObj = new JSONObject(str);
                name = jsonObj.getString("name");
                permalink = jsonObj.getString("permalink");
                if (permalink == null) {
                    permalink = "naruto-shippuden";
                    name ="Naruto Shippuden";
                }
            } catch (Exception e) {
                permalink = "naruto-shippuden";
                name =  "Naruto Shippuden";
            }

        }

        // Has to come after setContentView, because the injector looks up ids in the inflated
        // layout, and before the injected views are used below.
        ButterKnife.inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.refresh_fab);
        fab.setOnClickListener(this);

        FloatingActionButton favoriteFab = findViewById(R.id.favorite_fab);
        favoriteFab.setOnClickListener(this);

        // Shares onClick with both floating buttons; tapping this view opens the download list.
        animedownloadTextView.setOnClickListener(this);

        // The star shows whether permalink is already saved as a favorite; onClick toggles both
        // the record and the icon.
        CagaAnimeDatabaseHelper mDbHelper = new CagaAnimeDatabaseHelper(this);
        boolean exist = mDbHelper.isAnimeInfoExist(permalink);
        if (exist) {
            favoriteFab.setImageResource(android.R.drawable.btn_star_big_on);
        } else {
            favoriteFab.setImageResource(android.R.drawable.btn_star_big_off);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Aligns the toggle's drawer icon with the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Both branches fetch the list for the same permalink; the null case also opens the
        // drawer.
        if (permalink == null) {
            drawer.openDrawer(Gravity.START);
            final AnimeInfoClient animeInfoClient = AnimeInfoClient.getInstance(this);
            animeInfoClient.getAnimeEpisodeList(this.permalink);
        } else {
            final AnimeInfoClient animeInfoClient = AnimeInfoClient.getInstance(this);
            animeInfoClient.getAnimeEpisodeList(this.permalink);
        }
        // Replaces whatever label the layout gave this view.
        animedownloadTextView.setText("Open Download Folder");
        // Starts the banner and the smartwall interstitial; noAdListener and onAdClosed start the
        // interstitial again later.
        main.start360BannerAd(this);

        main.startInterstitialAd(AdConfig.AdType.smartwall);

        // Saves this name and permalink as the last-viewed entry, which the next onCreate reads
        // when no permalink extra arrives; a failure is printed and otherwise ignored.
        try {
            CagaAnimeDatabaseHelper mDbHelper1 = new CagaAnimeDatabaseHelper(this);
            mDbHelper1.addLastAnimeInfo(this.name, this.permalink);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Private preferences file named after the package; the quit item and optinResult depend
        // on this assignment.
        prefs = this.getSharedPreferences(getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
        final AnimeInfoClient animeInfoClient = AnimeInfoClient.getInstance(this);
        animeInfoClient.getNotification();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only WRITE_EXTERNAL_STORAGE_CODE is handled and any other code is ignored. An empty
        // grantResults array counts as denied, and the snackbar is anchored on listView.
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission ok.
                    Snackbar.make(this.listView, "Permission Granted. DOWNLOAD button is functioning now.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                } else {
                    // permission denied.
                    Snackbar.make(this.listView, "Permission Denied. DOWNLOAD button is not functioning.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                }
                return;
            }
        }
    }

    /**
     * Fills the header views from animeInfo, copies the episodes into animeEpisodesContainer and
     * rebinds the list through initView.
     */
    public void loadInfoAndList(AnimeInfo animeInfo, List<AnimeEpisode> animeEpisodes) {
        animeNameView.setText(animeInfo.getName());
        // The status view is written only for "Completed", so other statuses keep whatever text it
        // already held. The favorite button saves this text, without its stars, as the status.
        if ("Completed".equals(animeInfo.getStatus())) {
            animeStatusView.setText(" *Completed*");
        }
        animeGenreView.setText(animeInfo.getGenres());
        animeDescView.setText(animeInfo.getDescription());
        // No image load is started for an empty image string, but the string still goes into
        // animeHdnTextView, where the favorite button reads it back as the image value.
        if (!"".equals(animeInfo.getImage())) {
            Picasso.with(this).load(animeInfo.getImage()).into(animeImage);
        }
        animeHdnTextView.setText(animeInfo.getImage());
        this.animeEpisodes = animeEpisodes;
        // The container is created on the first load, then cleared and refilled, so a later load
        // replaces the entries instead of appending to them: 12 episodes followed by a refresh
        // with 13 leaves 13.
        if (this.animeEpisodesContainer == null) {
            this.animeEpisodesContainer = new ArrayList<AnimeEpisode>();
        }
        this.animeEpisodesContainer.clear();
        this.animeEpisodesContainer.addAll(animeEpisodes);
        initView();
    }

    private void initView() {
        // onRequestPermissionsResult handles WRITE_EXTERNAL_STORAGE_CODE. The list is bound
        // whether or not permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //ask for permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_CODE);

            Snackbar.make(this.listView, "We need the write external storage permisssion for DOWNLOAD function.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
        // Builds a new adapter on every call, mapping each AnimeEpisode in the container to an
        // EpisodeView row.
        SmartAdapter.items(animeEpisodesContainer)
                .map(AnimeEpisode.class, EpisodeView.class)
                .into(listView);
    }

    /**
     * Does not call super, so Back only opens or closes the drawer; closing the app goes through
     * the drawer's quit item.
     */
    @Override
    public void onBackPressed() {


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            drawer.openDrawer(Gravity.START);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bol;
        // Refresh fetches the list again, using the "naruto-shippuden" slug when permalink is
        // null; any other item goes to super.
        if (item.getItemId() == R.id.action_refresh) {
            if (this.permalink == null) {
                final AnimeInfoClient animeInfoClient = AnimeInfoClient.getInstance(this);
                animeInfoClient.getAnimeEpisodeList("naruto-shippuden");
            } else {
                final AnimeInfoClient animeInfoClient = AnimeInfoClient.getInstance(this);
                animeInfoClient.getAnimeEpisodeList(this.permalink);
            }
            bol = true;
        } else {
            bol= super.onOptionsItemSelected(item);
        }
        return bol;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // The first three items open list activities, the next two open URLs in a viewer, and quit
        // runs the rating and ad flow.
        if (id == R.id.nav_all) {
            final Intent intent = new Intent(this, SingleListViewActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_fav) {
            final Intent intent = new Intent(this, FavSingleListViewActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_download) {
            final Intent intent = new Intent(this, DownloadListViewActivity.class);
            startActivity(intent);
        } else if (id == R.id.fb_page) {
            String url = "https://www.facebook.com/examplepage/";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else if (id == R.id.nav_visit) {
            String url = "http://www.homepage.example";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else if (id == R.id.quit) {
            // The flag defaults to true, so the rating dialog appears until Yes or No stores
            // false; "Remind me later" leaves the flag, so the dialog returns on the next quit.
            if (prefs.getBoolean(context.getApplicationContext().getPackageName() + "rated", true)) {
                new AlertDialog.Builder(this)
                        .setTitle("Rate us now!")
                        .setMessage("Did you enjoy this app? Rate us 5 star!!")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                prefs.edit().putBoolean(context.getApplicationContext().getPackageName() + "rated", false).commit();
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                                context.startActivity(intent);

                            }
                        })
                        .setNeutralButton("Remind me later", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Setting action first lets onAdClosed end the process once the ad
                                // closes; if showing the ad throws, the process is killed at once.
                                try {
                                    action = "Quit";
                                    main.showCachedAd(AdConfig.AdType.smartwall);
                                } catch (Exception e) {
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(1);
                                }

                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Stores false like Yes, then leaves through the same ad-then-quit
                                // path as "Remind me later".
                                prefs.edit().putBoolean(context.getApplicationContext().getPackageName() + "rated", false).commit();
                                try {
                                    action = "Quit";
                                    main.showCachedAd(AdConfig.AdType.smartwall);
                                } catch (Exception e) {
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(1);
                                }
                            }
                        })
                        .setIcon(android.R.drawable.btn_star_big_on)
                        .show();
            } else {
                // Rating already answered, so quit goes straight to the cached ad, with the same
                // immediate-kill fallback.
                try {
                    action = "Quit";
                    main.showCachedAd(AdConfig.AdType.smartwall);
                } catch (Exception e) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                }

            }
        }

        // The drawer closes after any item, and returning true marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    public boolean isFacebookInstalled() {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        // getApplicationInfo throws NameNotFoundException when the package is not installed, and
        // the catch turns that into false.
        try {
            pm.getApplicationInfo("com.facebook.katana", 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the two floating buttons and the download text view.
        switch (v.getId()) {
            case R.id.refresh_fab:
                final AnimeInfoClient animeInfoClient = AnimeInfoClient.getInstance(v.getContext());
                animeInfoClient.getAnimeEpisodeList(this.permalink);
                break;
            case R.id.favorite_fab:
                CagaAnimeDatabaseHelper mDbHelper = new CagaAnimeDatabaseHelper(v.getContext());
                boolean exist = mDbHelper.isAnimeInfoExist(permalink);
                // Saves the values currently shown in the views, not a fetched object; the status
                // loses its asterisks, so " *Completed*" becomes "Completed".
                if (!exist) {
                    AnimeInfo fav = new AnimeInfo();
                    fav.setName(this.animeNameView.getText().toString());
                    fav.setGenres(this.animeGenreView.getText().toString());
                    fav.setDescription(this.animeDescView.getText().toString());
                    fav.setImage(this.animeHdnTextView.getText().toString());
                    fav.setStatus(this.animeStatusView.getText().toString().replace("*", "").trim());
                    fav.setPermalink(permalink);
                    mDbHelper.addAnimeInfo(fav);
                    ((FloatingActionButton) v).setImageResource(android.R.drawable.btn_star_big_on);

                    Snackbar.make(v, this.name + " - Adding to Favorite . . . ", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    ((FloatingActionButton) v).setImageResource(android.R.drawable.btn_star_big_off);
                    // Removes the record by permalink and dims the star; unlike adding, no
                    // snackbar is shown.
                    mDbHelper.deleteAnimeInfo(permalink);
                }
                break;
            case R.id.anime_info_download:
                final Intent intent = new Intent(this, DownloadListViewActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Most SDK callbacks below only log their own name.
     */
    @Override
    public void onAdCached(AdConfig.AdType adType) {
        Log.d("Airpush", "onAdCached");
    }


    @Override
    public void onIntegrationError(String message) {
        Log.d("Airpush", "onIntegrationError");
    }

    @Override
    public void onAdError(String message) {
        Log.d("Airpush", "onAdError");
    }

    @Override
    public void noAdListener() {
        Log.d("Airpush", "noAdListener");
        // Starts a new smartwall interstitial when the SDK reports none.
        main.startInterstitialAd(AdConfig.AdType.smartwall);
    }

    @Override
    public void onAdShowing() {
        Log.d("Airpush", "onAdShowing");
    }

    @Override
    public void onAdClosed() {
        Log.d("Airpush", "onAdClosed");
        // For "Play", a blank mp4 falls back to a search URL: spaces in title become "+" before
        // encoding, so "My Drama" becomes "My+Drama" and then "My%2BDrama".
        if ("Play".equalsIgnoreCase(action)) {
            if (mp4 != null && !"".equals(mp4.trim())) {
                Uri contentUri = Uri.parse(mp4);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(contentUri, "video/mp4");
                startActivity(intent);
            } else {
                String url = "http://www.google.com/#q=" + URLEncoder.encode(title.replace(" ", "+"));
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        } else if ("Quit".equals(action)) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
        // Starts the next interstitial so a later showCachedAd has an ad to show.
        main.startInterstitialAd(AdConfig.AdType.smartwall);
    }

    @Override
    public void onAdLoadingListener() {
        Log.d("Airpush", "onAdLoadingListener");
    }

    @Override
    public void onAdLoadedListener() {
        Log.d("Airpush", "onAdLoadedListener");
    }

    @Override
    public void onCloseListener() {
        Log.d("Airpush", "onCloseListener");
    }

    @Override
    public void onAdExpandedListner() {
        Log.d("Airpush", "onAdExpandedListner");
    }

    @Override
    public void onAdClickedListener() {
        Log.d("Airpush", "onAdClickedListener");
    }

    @Override
    public void optinResult(boolean agreed) {
        // Stores the flag only on agreement; a refusal leaves any earlier value in place.
        if (agreed) {
            prefs.edit().putBoolean(context.getApplicationContext().getPackageName() + "eula_agreed", true).commit();
        }
    }

    @Override
    public void showingEula() {
        // Shown as the SDK presents its EULA.
        Toast.makeText(this, "If you agree to this EULA, you will enable multiple download feature.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with AdColony.resume in onResume, following the activity lifecycle.
        AdColony.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdColony.resume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The V4VC listener added in onCreate goes with this activity, so rewards reach live ones only.
        AdColony.removeV4VCListener(listener);
    }


    /**
     * Receives V4VC reward results from AdColony and, on success, downloads mp4 into a folder on
     * external storage.
     */
    AdColonyV4VCListener listener = new AdColonyV4VCListener() {
        @Override
        public void onAdColonyV4VCReward(AdColonyV4VCReward rewardContainer) {
            // A failed reward does nothing.
            if (rewardContainer.success()) {
                // Built from mp4 as it is at reward time, and shared by both branches below.
                final DownloadManager.Request req = new DownloadManager.Request(Uri.parse(mp4));

                // Static download manager shared with EpisodeView, created here only if nothing
                // has set it yet.
                if (EpisodeView.downloadManager == null) {
                    EpisodeView.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                }
                // mkdir creates only this single folder under the external storage root.
                File direct = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/CAGDrama");
                if (!direct.exists()) {
                    direct.mkdir();
                }

                // The name comes from permalink alone, so "naruto-shippuden" gives
                // CAGDrama/naruto-shippuden.mp4, and an existing file triggers the overwrite
                // prompt.
                final File file = new File(direct, permalink + ".mp4");

                if (file.exists()) {

                    // Yes enqueues with roaming disallowed and shows a snackbar; No does nothing.
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:

                                    req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                                            .setAllowedOverRoaming(false).setTitle(title)
                                            .setDestinationUri(Uri.fromFile(file));

                                    EpisodeView.downloadManager.enqueue(req);

                                    Snackbar.make(listView, title + ".mp4 - Downloading . . .", Snackbar.LENGTH_LONG)
                                            .setAction("Action", null).show();
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    //No button clicked
                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("File already exist. Do you want to overwrite the existing file?").setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();


                } else {

                    // New file: enqueues at once with roaming allowed, unlike the overwrite path.
                    req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                            .setAllowedOverRoaming(true).setTitle(title)
                            .setDestinationUri(Uri.fromFile(file));

                    EpisodeView.downloadManager.enqueue(req);

                    Snackbar.make(listView, title + ".mp4 - Downloading . . .", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                }
            }
        }

    };

}
