/*
 * Binds the eight view fields of MainActivity to the views with matching resource ids and later
 * clears them. inject looks up each view in source through the ButterKnife finder, casts it to the
 * field's declared type and stores it on the target. reset sets the same eight fields back to
 * null. MainActivity.onCreate runs the binding through ButterKnife.inject(this) after
 * setContentView, so the inflated layout must already hold every id used here.
 */
package com.lorvemex.gogodrama.dramania.kdrama;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector<T extends com.lorvemex.gogodrama.dramania.kdrama.MainActivity> implements ButterKnife.Injector<T> {
   /**
    * findRequiredView fails when an id is absent from source, and the quoted field text names the
    * field in that error, so every id below must exist in the layout. castView then casts to the
    * field's type, for example EllipsizedTextView for animeDescView.
    */
   @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.episode_list_view, "field 'listView'");
      target.listView = finder.castView(view, R.id.episode_list_view, "field 'listView'");
      view = finder.findRequiredView(source, R.id.anime_info_image, "field 'animeImage'");
      target.animeImage = finder.castView(view, R.id.anime_info_image, "field 'animeImage'");
      view = finder.findRequiredView(source, R.id.anime_info_name, "field 'animeNameView'");
      target.animeNameView = finder.castView(view, R.id.anime_info_name, "field 'animeNameView'");
      view = finder.findRequiredView(source, R.id.anime_info_genre, "field 'animeGenreView'");
      target.animeGenreView = finder.castView(view, R.id.anime_info_genre, "field 'animeGenreView'");
      view = finder.findRequiredView(source, R.id.anime_info_desc, "field 'animeDescView'");
      target.animeDescView = finder.castView(view, R.id.anime_info_desc, "field 'animeDescView'");
      view = finder.findRequiredView(source, R.id.anime_info_status, "field 'animeStatusView'");
      target.animeStatusView = finder.castView(view, R.id.anime_info_status, "field 'animeStatusView'");
      view = finder.findRequiredView(source, R.id.hdn_txt, "field 'animeHdnTextView'");
      target.animeHdnTextView = finder.castView(view, R.id.hdn_txt, "field 'animeHdnTextView'");
      view = finder.findRequiredView(source, R.id.anime_info_download, "field 'animedownloadTextView'");
      target.animedownloadTextView = finder.castView(view, R.id.anime_info_download, "field 'animedownloadTextView'");
   }

   /**
    * Clears the same eight fields that inject sets, so the target holds no references to the
    * views.
    */
   @Override public void reset(T target) {
      target.listView = null;
      target.animeImage = null;
      target.animeNameView = null;
      target.animeGenreView = null;
      target.animeDescView = null;
      target.animeStatusView = null;
      target.animeHdnTextView = null;
      target.animedownloadTextView = null;
   }
}
