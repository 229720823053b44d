/*
 * Fills the five widget fields of an AnimeView from its inflated layout, and clears them again.
 * inject looks up each id through the finder, which throws if a required view is missing, using
 * the quoted field name in the error text. It then casts the view to the field's type, so
 * R.id.desc must be an EllipsizedTextView. reset nulls the same five fields, so the view must be
 * injected again before bind touches them.
 */
package com.lorvemex.gogodrama.dramania.kdrama.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvemex.gogodrama.dramania.kdrama.R;

public class AnimeView$$ViewInjector<T extends com.lorvemex.gogodrama.dramania.kdrama.view.AnimeView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.anime_image, "field 'animeImage'");
    target.animeImage = finder.castView(view, R.id.anime_image, "field 'animeImage'");
    view = finder.findRequiredView(source, R.id.anime_name, "field 'animeNameView'");
    target.animeNameView = finder.castView(view, R.id.anime_name, "field 'animeNameView'");
    view = finder.findRequiredView(source, R.id.anime_genre, "field 'animeGenreView'");
    target.animeGenreView = finder.castView(view, R.id.anime_genre, "field 'animeGenreView'");
    view = finder.findRequiredView(source, R.id.desc, "field 'animeDescView'");
    target.animeDescView = finder.castView(view, R.id.desc, "field 'animeDescView'");
    view = finder.findRequiredView(source, R.id.anime_status, "field 'animeStatusView'");
    target.animeStatusView = finder.castView(view, R.id.anime_status, "field 'animeStatusView'");
  }

  /**
   * Drops the view references held by the target; any later bind would then fail on a null field.
   */
  @Override public void reset(T target) {
    target.animeImage = null;
    target.animeNameView = null;
    target.animeGenreView = null;
    target.animeDescView = null;
    target.animeStatusView = null;
  }
}
