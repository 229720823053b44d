package com.lorvemex.gogodrama.dramania.kdrama.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvemex.gogodrama.dramania.kdrama.MainActivity;
import com.lorvemex.gogodrama.dramania.kdrama.R;
import com.lorvemex.gogodrama.dramania.kdrama.type.AnimeInfo;
import com.lorvemex.gogodrama.dramania.kdrama.util.Interactions;
import com.squareup.picasso.Picasso;

import io.nlopez.smartadapters.views.BindableFrameLayout;

/**
 * A Smart Adapters compatible component. Implements an individual row of the anime list.
 * It has it's own butterknife view injector and binds anime data to the widget.
 */
public class AnimeView extends BindableFrameLayout<AnimeInfo> {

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

	public AnimeView(Context context) {
		super(context);
	}

	@Override public int getLayoutId() {
		return R.layout.view_anime;
	}

	/**
	 * Injection must happen here, before bind, because bind dereferences every injected view. Rows
	 * fill the list width and take the height of their content.
	 */
	@Override public void onViewInflated() {
		ButterKnife.inject(this);
		setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
	}

	@Override public void bind(final AnimeInfo item) {
		animeNameView.setText(TextUtils.concat(item.getName()));
		// The match is exact and case-sensitive. Putting the literal first means a null status
		// does not throw. Any other status clears the label, which a recycled row may still hold.
		if("Completed".equals(item.getStatus()))
		{
			animeStatusView.setText(" *Completed*");
		}
		else
		{
			animeStatusView.setText("");
		}
		animeGenreView.setText(TextUtils.concat(item.getGenres()));
		animeDescView.setText(item.getDescription());
		
		// An empty image string skips the Picasso load and clears the picture a recycled row shows.
		if(!"".equals(item.getImage()))
			Picasso.with(getContext()).load(item.getImage()).into(animeImage);
		else
		{
			Picasso.with(getContext()).cancelRequest(animeImage);
			animeImage.setImageDrawable(null);
		}
		
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				notifyItemAction(Interactions.USER_CLICKED);
				Intent intent = new Intent(getContext(),
						MainActivity.class);
				Bundle extras = new Bundle();
				extras.putString("name",item.getName());
				extras.putString("genres",item.getGenres());
				extras.putString("description",item.getDescription());
				extras.putString("image",item.getImage());
				extras.putString("permalink",item.getPermalink());
				extras.putString("status",item.getStatus());
				extras.putBoolean("fromList", true);
				// If MainActivity is already in the task, the activities above it are finished
				// rather than another copy being stacked.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtras(extras);
				getContext().startActivity(intent);
				
			}
			
		});
	}



}
