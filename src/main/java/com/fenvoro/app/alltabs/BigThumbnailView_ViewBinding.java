/*
 * Fills BigThumbnailView's mDeckView by id from a source view, which is the view itself by
 * default, and throws if the view is missing or is not a DeckView.
 */
package com.fenvoro.app.alltabs;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.appeaser.deckview.views.DeckView;
import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class BigThumbnailView_ViewBinding implements Unbinder {
    @UiThread
    public BigThumbnailView_ViewBinding(BigThumbnailView target) {
        this(target, target);
    }

    @UiThread
    public BigThumbnailView_ViewBinding(BigThumbnailView target, View source) {
        target.mDeckView = Utils.findRequiredViewAsType(source, R.id.deckView, "field 'mDeckView'", DeckView.class);
    }

  /**
   * Nothing is cleared, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
