/*
 * Binds EpisodeView's three fields to the row layout's views by id and clears them again. inject
 * looks up each id with findRequiredView, which fails with the quoted field description when the
 * view is missing, and castView then converts the view to the field's type. reset nulls the same
 * three fields.
 */
package com.lorvemex.gogodrama.dramania.kdrama.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvemex.gogodrama.dramania.kdrama.R;

public class EpisodeView$$ViewInjector<T extends com.lorvemex.gogodrama.dramania.kdrama.view.EpisodeView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.episode_name, "field 'episodeNameView'");
    target.episodeNameView = finder.castView(view, R.id.episode_name, "field 'episodeNameView'");
    view = finder.findRequiredView(source, R.id.episode_play, "field 'playButton'");
    target.playButton = finder.castView(view, R.id.episode_play, "field 'playButton'");
    view = finder.findRequiredView(source, R.id.episode_download, "field 'downloadButton'");
    target.downloadButton = finder.castView(view, R.id.episode_download, "field 'downloadButton'");
  }

  /**
   * Drops the references so a reset row holds none of its former child views.
   */
  @Override public void reset(T target) {
    target.episodeNameView = null;
    target.playButton = null;
    target.downloadButton = null;
  }
}
