/*
 * Generated view binding for DownloadListViewActivity: inject finds the required list_view view
 * and stores it in listView, and reset sets that field back to null.
 */
package com.lorvemex.gogodrama.dramania.kdrama;

import android.view.View;

import butterknife.ButterKnife;

public class DownloadListViewActivity$$ViewInjector<T extends DownloadListViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void reset(T target) {
    target.listView = null;
  }
}
