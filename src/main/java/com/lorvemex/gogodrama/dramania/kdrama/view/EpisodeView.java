package com.lorvemex.gogodrama.dramania.kdrama.view;

import android.app.DownloadManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jirbo.adcolony.AdColonyV4VCAd;
import com.lorvemex.gogodrama.dramania.kdrama.MainActivity;
import com.lorvemex.gogodrama.dramania.kdrama.R;
import com.lorvemex.gogodrama.dramania.kdrama.type.common.AnimeEpisode;
import com.lorvemex.gogodrama.dramania.kdrama.util.Interactions;
import com.ngsat.zboxe285343.AdConfig;

import io.nlopez.smartadapters.views.BindableFrameLayout;

/**
 * A Smart Adapters compatible component. Implements an individual row of the episode list.
 * Play shows the cached ad and MainActivity.onAdClosed opens the video; Download shows a rewarded
 * video whose reward reaches MainActivity's V4VC listener, which downloads the episode.
 */
public class EpisodeView extends BindableFrameLayout<AnimeEpisode> {

	/**
	 * Shared with MainActivity's reward listener, which fetches it when it is still null.
	 */
	public static DownloadManager downloadManager;

	@InjectView(R.id.episode_name)
	TextView episodeNameView;

	@InjectView(R.id.episode_play)
	Button playButton;

	@InjectView(R.id.episode_download)
	Button downloadButton;

	public EpisodeView(Context context) {
		super(context);
	}

	@Override public int getLayoutId() {
		return R.layout.view_episode;
	}

	@Override public void onViewInflated() {
		ButterKnife.inject(this);
		setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
	}

	@Override public void bind(final AnimeEpisode item) {
		episodeNameView.setText(TextUtils.concat(item.getName()));
		// An episode without a video has nothing to download; Play still searches it on the web.
		downloadButton.setEnabled(!TextUtils.isEmpty(item.getMp4()));

		playButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				notifyItemAction(Interactions.USER_CLICKED);
				MainActivity.action = "Play";
				MainActivity.mp4 = item.getMp4();
				MainActivity.title = item.getName();
				try {
					MainActivity.main.showCachedAd(AdConfig.AdType.smartwall);
				} catch (Exception e) {
					// no cached ad: ask for one, the next tap plays
					MainActivity.main.startInterstitialAd(AdConfig.AdType.smartwall);
				}
			}

		});

		downloadButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				notifyItemAction(Interactions.USER_CLICKED);
				MainActivity.mp4 = item.getMp4();
				MainActivity.title = item.getName();
				new AdColonyV4VCAd(MainActivity.zone_ids[0]).show();
			}

		});
	}

}
