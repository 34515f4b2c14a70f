/*
 * Binds SearchFragment to its layout: the constructor looks up recycler_view, tv_connect_device
 * and line_device in the inflated view and routes taps on btn_search to target.search(), and
 * unbind() releases all of them. unbind can run once, since a second call throws
 * IllegalStateException.
 */
package com.belvonex.ambientlight.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonex.ambientlight.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View btnSearchView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_connect_device = Utils.findRequiredViewAsType(source, R.id.tv_connect_device, "field 'tv_connect_device'", TextView.class);
    target.line_device = Utils.findRequiredViewAsType(source, R.id.line_device, "field 'line_device'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    btnSearchView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not start two
    // searches back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A null target marks bindings already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.tv_connect_device = null;
    target.line_device = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
