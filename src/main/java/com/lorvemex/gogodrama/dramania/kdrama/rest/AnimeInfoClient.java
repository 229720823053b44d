/*
 * Fetches JSON from the content server and hands each parsed result to the screen that asked for
 * it. Each public request builds an anonymous Request. Its parse runs on a new background thread
 * over the body that read returns, and its deliver runs through a main-looper Handler with the
 * Context captured when fetch started. The singleton's context field is the only shared state:
 * getInstance must be called with the current screen before a request, because fetch reads the
 * field at that moment. An exception in reading or parsing, such as a non-200 status or a missing
 * required key, is logged and shown as a short toast, and deliver is not called.
 */
package com.lorvemex.gogodrama.dramania.kdrama.rest;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.lorvemex.gogodrama.dramania.kdrama.MainActivity;
import com.lorvemex.gogodrama.dramania.kdrama.R;
import com.lorvemex.gogodrama.dramania.kdrama.SingleListViewActivity;
import com.lorvemex.gogodrama.dramania.kdrama.constant.Constant;
import com.lorvemex.gogodrama.dramania.kdrama.type.AnimeInfo;
import com.lorvemex.gogodrama.dramania.kdrama.type.common.AnimeEpisode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the content server at the content_server_url setting. Each call fetches JSON off the
 * main thread and hands the result, on the main thread, to the screen that asked for it. A failed
 * request is told in a short message and leaves the screen as it was.
 */
public class AnimeInfoClient {

    /**
     * Created lazily under the class lock in getInstance and never replaced afterwards.
     */
    private static AnimeInfoClient instance;
    /**
     * Overwritten by each getInstance call; fetch copies it into a local, so a later rebinding
     * does not redirect replies already in flight.
     */
    private Context context;

    private AnimeInfoClient() {
    }

    /**
     * The one instance, bound to the given screen until the next call; a request already started
     * still answers the screen that started it.
     */
    public static synchronized AnimeInfoClient getInstance(Context context) {
        if (instance == null) {
            instance = new AnimeInfoClient();
        }
        // Rebinding happens on every call, not only the first, so the latest caller becomes the
        // target of the next request.
        instance.context = context;
        return instance;
    }

    /**
     * Every title, to SingleListViewActivity.initView.
     */
    public void getAnimeList() {
        // The path is relative to content_server_url. The body must be a JSON array, or the
        // JSONArray constructor throws and the failure toast is shown.
        fetch("anime", new Request<List<AnimeInfo>>() {
            @Override
            List<AnimeInfo> parse(String body) throws JSONException {
                JSONArray array = new JSONArray(body);
                List<AnimeInfo> animeInfos = new ArrayList<AnimeInfo>();
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws if an element is not an object, which fails the whole
                    // list rather than skipping that element.
                    animeInfos.add(toAnimeInfo(array.getJSONObject(i)));
                }
                return animeInfos;
            }

            // The cast needs getInstance to have been given a SingleListViewActivity before this
            // request was started.
            @Override
            void deliver(Context context, List<AnimeInfo> animeInfos) {
                ((SingleListViewActivity) context).initView(animeInfos);
            }
        });
    }

    /**
     * One title's info and episodes, to MainActivity.loadInfoAndList.
     */
    public void getAnimeEpisodeList(String permalink) {
        // Uri.encode percent-escapes the permalink so it stays one path segment; for example "a b"
        // becomes "anime/a%20b".
        fetch("anime/" + Uri.encode(permalink), new Request<Pair<AnimeInfo, List<AnimeEpisode>>>() {
            @Override
            Pair<AnimeInfo, List<AnimeEpisode>> parse(String body) throws JSONException {
                JSONObject json = new JSONObject(body);
                // The episodes array and each episode's name are required (getJSONArray and
                // getString throw), so a title missing either fails as a whole.
                JSONArray array = json.getJSONArray("episodes");
                List<AnimeEpisode> animeEpisodes = new ArrayList<AnimeEpisode>();
                for (int i = 0; i < array.length(); i++) {
                    AnimeEpisode animeEpisode = new AnimeEpisode();
                    animeEpisode.setName(array.getJSONObject(i).getString("name"));
                    // optString gives the empty string when mp4 is absent, which EpisodeView reads
                    // as no video and uses to disable Download.
                    animeEpisode.setMp4(array.getJSONObject(i).optString("mp4"));
                    animeEpisodes.add(animeEpisode);
                }
                // The info object is required; its own fields are optional through toAnimeInfo.
                return Pair.create(toAnimeInfo(json.getJSONObject("info")), animeEpisodes);
            }

            // The cast needs the bound screen to be a MainActivity at request time.
            @Override
            void deliver(Context context, Pair<AnimeInfo, List<AnimeEpisode>> infoAndList) {
                ((MainActivity) context).loadInfoAndList(infoAndList.first, infoAndList.second);
            }
        });
    }

    /**
     * The server's notice for this app version, shown in a dialog; nothing when it has none.
     */
    public void getNotification() {
        // The app version goes in the query string, escaped so that any reserved characters cannot
        // split the parameter.
        fetch("notification?version=" + Uri.encode(Constant.APP_VERSION), new Request<String>() {
            @Override
            String parse(String body) throws JSONException {
                // A missing message key gives the empty string, which deliver treats as nothing to
                // show.
                return new JSONObject(body).optString("message");
            }

            @Override
            void deliver(Context context, String message) {
                if (!"".equals(message)) {
                    new AlertDialog.Builder(context).setTitle("Notice").setMessage(message)
                            .setPositiveButton("OK", null).show();
                }
            }
        });
    }

    /**
     * Each field is read with optString, so a missing key leaves an empty string instead of
     * failing the request.
     */
    private static AnimeInfo toAnimeInfo(JSONObject json) {
        AnimeInfo animeInfo = new AnimeInfo();
        animeInfo.setName(json.optString("name"));
        animeInfo.setGenres(json.optString("genres"));
        animeInfo.setDescription(json.optString("description"));
        animeInfo.setImage(json.optString("image"));
        animeInfo.setStatus(json.optString("status"));
        animeInfo.setPermalink(json.optString("permalink"));
        return animeInfo;
    }

    private <T> void fetch(final String path, final Request<T> request) {
        // Captured now, so the reply reaches the screen bound at request time even if getInstance
        // rebinds in the meantime.
        final Context target = context;
        // Posting to the main looper lets deliver and the toast touch views, which only the main
        // thread may do.
        final Handler handler = new Handler(Looper.getMainLooper());
        // The path is appended with no separator, so the resource value has to end with its own
        // slash.
        final String url = target.getString(R.string.content_server_url) + path;
        // Each request gets its own thread, so concurrent requests can complete in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = request.parse(read(url));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliver(target, result);
                        }
                    });
                } catch (Exception e) {
                    // The log keeps the URL and cause; the user sees only the generic toast, and
                    // the screen keeps what it showed.
                    Log.d("AnimeInfoClient", "Request failed: " + url, e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(target, "Could not load from the server. Try refresh.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Reads the whole body into memory and decodes it as UTF-8, whatever charset the response
     * declares.
     */
    private static String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Only 200 is accepted; for example a 204 or 404 throws here and ends in the failure
            // toast.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + " answered " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Bytes are gathered before decoding, so a multibyte character split across two
            // 8192-byte reads still decodes correctly.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Runs on both success and the non-200 throw.
            connection.disconnect();
        }
    }

    /**
     * parse runs off the main thread, deliver on it.
     */
    private abstract static class Request<T> {
        /**
         * Runs on the worker thread; a JSONException thrown here becomes the failure toast in
         * fetch.
         */
        abstract T parse(String body) throws JSONException;

        /**
         * Runs on the main thread with the captured Context, and only after parse returned.
         */
        abstract void deliver(Context context, T result);
    }

}
