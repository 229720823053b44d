/*
 * Binds the list_view view to SingleListViewActivity.listView when ButterKnife.inject runs, and
 * reset sets the field back to null; findRequiredView requires that id to exist in the inflated
 * layout.
 */
package com.lorvemex.gogodrama.dramania.kdrama;

import android.view.View;

import butterknife.ButterKnife;

public class SingleListViewActivity$$ViewInjector<T extends SingleListViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void reset(T target) {
    target.listView = null;
  }
}
