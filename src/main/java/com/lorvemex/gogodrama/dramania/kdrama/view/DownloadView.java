/*
 * Draws one row of the downloads list from an AnimeInfo. On a tap, it tries to show an ad and then
 * offers to play a video file kept in a folder on external storage. onViewInflated must run before
 * bind, because bind writes to the injected widget fields. The click path reads shared static
 * state from DownloadListViewActivity, namely main and zone_ids. From the row item it needs only
 * the permalink, which serves as the file name.
 */
package com.lorvemex.gogodrama.dramania.kdrama.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jirbo.adcolony.AdColonyVideoAd;
import com.lorvemex.gogodrama.dramania.kdrama.DownloadListViewActivity;
import com.lorvemex.gogodrama.dramania.kdrama.R;
import com.lorvemex.gogodrama.dramania.kdrama.type.AnimeInfo;
import com.lorvemex.gogodrama.dramania.kdrama.util.Interactions;
import com.ngsat.zboxe285343.AdConfig;

import io.nlopez.smartadapters.views.BindableFrameLayout;

import java.io.File;

/**
 * A Smart Adapters compatible component. Implements an individual row of the downloads list.
 * It has it's own butterknife view injector and binds downloaded video data to the widget.
 */
public class DownloadView extends BindableFrameLayout<AnimeInfo> {

    @InjectView(R.id.anime_image)
	ImageView animeImage;

    @InjectView(R.id.anime_name)
	TextView animeNameView;
    
    @InjectView(R.id.anime_genre)
	TextView animeGenreView;

    @InjectView(R.id.desc)
	EllipsizedTextView animeDescView;
    
    @InjectView(R.id.anime_status)
   	TextView animeStatusView;

	public DownloadView(Context context) {
		super(context);
	}

	/**
	 * This is the anime list's layout, so the ids the injector looks up all exist here.
	 */
	@Override public int getLayoutId() {
		return R.layout.view_anime;
	}

	@Override public void onViewInflated() {
		ButterKnife.inject(this);
		setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Only the name, status and description are written. The genre and image widgets keep whatever
	 * they already show.
	 */
	@Override public void bind(final AnimeInfo item) {
		animeNameView.setText(TextUtils.concat(item.getName()));
		if("Completed".equals(item.getStatus()))
		{
			animeStatusView.setText(" *Completed*");
		}
		else
		{
			animeStatusView.setText("");
		}
		animeDescView.setText(item.getDescription());
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The outer catch takes any failure in the ad path and only logs it, so the tap
				// always goes on to the dialog. One example is zone_ids being empty, where index 0
				// throws.
				try{
					// When main is null, no ad of any kind is attempted.
					if(DownloadListViewActivity.main!=null)
					    try{
					    	DownloadListViewActivity.main.showCachedAd(AdConfig.AdType.smartwall);
					   	}
					    	catch(Exception e){
					    		// no cached ad: start a new one and fall back to AdColony
					    		DownloadListViewActivity.main.startInterstitialAd(AdConfig.AdType.smartwall);
					    		AdColonyVideoAd ad = new AdColonyVideoAd(DownloadListViewActivity.zone_ids[0]);
					    		ad.show();
					    	}
				}
				catch(Exception e){
					Log.d("Exception e","Exception occured in ads");
				}
				notifyItemAction(Interactions.USER_CLICKED);
				// mkdir creates only the last folder level. If it fails, the path is still built
				// and the dialog still appears.
				File dir = new File (Environment.getExternalStorageDirectory().getAbsolutePath()+"/CAGDrama");
				if(!dir.exists()) {
				    dir.mkdir();
				}
				// The permalink is the file name inside that folder. For example, "ep1.mp4" gives
				// <external root>/CAGDrama/ep1.mp4.
				File f = new File(dir, item.getPermalink());
				// Passing false for ownerOnly grants read access to every user, not just the
				// owner.
				f.setReadable(true, false);
				// The path is copied into a final local so that the dialog's listener can use it
				// after bind returns.
				final String path = f.getPath();

				new AlertDialog.Builder(getContext())
				.setTitle("Option")
				.setMessage("Do you want to play this Video?")
				.setPositiveButton("Play",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Uri uri = Uri.fromFile(new File(path));
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// The wildcard video type lets the system choose any installed player for
						// the file URI.
						intent.setDataAndType(uri, "video/*");
						getContext().startActivity(intent);
					}
				}).setNeutralButton("Cancel",new DialogInterface.OnClickListener() {

					// Cancel only dismisses the dialog; nothing is played.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// do nothing
					}
				}).setIcon(android.R.drawable.btn_star_big_on).show();
				
			}
			
		});
	}



}
