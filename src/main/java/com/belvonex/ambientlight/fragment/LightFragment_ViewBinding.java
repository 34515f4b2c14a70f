/*
 * Connects LightFragment's view fields to views in an inflated layout and later releases them. The
 * constructor looks up each required id in source, checks its type and assigns it to the matching
 * field. unbind nulls those fields and the target, so the views are no longer referenced and a
 * second unbind fails.
 */
package com.belvonex.ambientlight.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonex.ambientlight.R;

public class LightFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; it is set to null by unbind, which marks the binding
   * as cleared.
   */
  private LightFragment target;

  /**
   * Each lookup fails if the id is absent from source or the view has the wrong type, and the
   * quoted field name appears in the error message, so the layout must provide all twelve views.
   */
  public LightFragment_ViewBinding(LightFragment target, View source) {
    this.target = target;

    target.recycler_view_disk_type = Utils.findRequiredViewAsType(source, R.id.recycler_view_disk_type, "field 'recycler_view_disk_type'", RecyclerView.class);
    target.recycler_view_brightness_level = Utils.findRequiredViewAsType(source, R.id.recycler_view_brightness_level, "field 'recycler_view_brightness_level'", RecyclerView.class);
    target.rg_off_on = Utils.findRequiredViewAsType(source, R.id.rg_off_on, "field 'rg_off_on'", RecyclerView.class);
    target.rg_command_type = Utils.findRequiredViewAsType(source, R.id.rg_command_type, "field 'rg_command_type'", RecyclerView.class);
    target.tv_seek_1_value = Utils.findRequiredViewAsType(source, R.id.tv_seek_1_value, "field 'tv_seek_1_value'", TextView.class);
    target.seek_1 = Utils.findRequiredViewAsType(source, R.id.seek_1, "field 'seek_1'", SeekBar.class);
    target.tv_seek_all_value = Utils.findRequiredViewAsType(source, R.id.tv_seek_all_value, "field 'tv_seek_all_value'", TextView.class);
    target.seek_all = Utils.findRequiredViewAsType(source, R.id.seek_all, "field 'seek_all'", SeekBar.class);
    target.seek_2 = Utils.findRequiredViewAsType(source, R.id.seek_2, "field 'seek_2'", SeekBar.class);
    target.tv_seek_2_value = Utils.findRequiredViewAsType(source, R.id.tv_seek_2_value, "field 'tv_seek_2_value'", TextView.class);
    target.cb_night = Utils.findRequiredViewAsType(source, R.id.cb_night, "field 'cb_night'", TextView.class);
    target.iv_night = Utils.findRequiredViewAsType(source, R.id.iv_night, "field 'iv_night'", ImageView.class);
  }

  @Override
  public void unbind() {
    LightFragment target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled after target is cleared, so the fragment keeps no references to views
    // from the released layout.
    target.recycler_view_disk_type = null;
    target.recycler_view_brightness_level = null;
    target.rg_off_on = null;
    target.rg_command_type = null;
    target.tv_seek_1_value = null;
    target.seek_1 = null;
    target.tv_seek_all_value = null;
    target.seek_all = null;
    target.seek_2 = null;
    target.tv_seek_2_value = null;
    target.cb_night = null;
    target.iv_night = null;
  }
}
