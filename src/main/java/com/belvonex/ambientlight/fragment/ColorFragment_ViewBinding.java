/*
 * Binds ColorFragment's view fields to views found under a layout root and clears them again in
 * unbind. The constructor resolves 27 ids, each checked against an expected type, and writes each
 * result straight into a field of ColorFragment. The field names and types declared there must
 * therefore match the ones used here. unbind releases the fragment reference first, then nulls
 * each field, and throws if it is called twice.
 */
package com.belvonex.ambientlight.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonex.ambientlight.R;
import com.belvonex.ambientlight.view.ColorPickerView;

public class ColorFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null means the bindings were already cleared.
   */
  private ColorFragment target;

  /**
   * Meant for the UI thread, as the annotation states. Every lookup is required, so one missing or
   * mistyped view aborts the constructor with an exception, and the fields assigned before it keep
   * their values.
   */
  @UiThread
  public ColorFragment_ViewBinding(ColorFragment target, View source) {
    this.target = target;

    // The third argument only names the field in the error message that is thrown when the lookup
    // fails.
    target.recycler_view_mode_color = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_color, "field 'recycler_view_mode_color'", RecyclerView.class);
    target.liner_custom_speed = Utils.findRequiredViewAsType(source, R.id.liner_custom_speed, "field 'liner_custom_speed'", LinearLayout.class);
    target.recycler_view_custom_color = Utils.findRequiredViewAsType(source, R.id.recycler_view_custom_color, "field 'recycler_view_custom_color'", RecyclerView.class);
    target.rl_custom_color = Utils.findRequiredViewAsType(source, R.id.rl_custom_color, "field 'rl_custom_color'", RelativeLayout.class);
    target.line_custom_color = Utils.findRequiredViewAsType(source, R.id.line_custom_color, "field 'line_custom_color'", LinearLayout.class);
    // cb_custom is bound as an ImageView, so the layout view with this id must be an ImageView or
    // a subclass of it.
    target.cb_custom = Utils.findRequiredViewAsType(source, R.id.cb_custom, "field 'cb_custom'", ImageView.class);
    target.tv_clean_custom_color = Utils.findRequiredViewAsType(source, R.id.tv_clean_custom_color, "field 'tv_clean_custom_color'", TextView.class);
    target.rg_disk = Utils.findRequiredViewAsType(source, R.id.rg_disk, "field 'rg_disk'", RadioGroup.class);
    target.iv_car_light = Utils.findRequiredViewAsType(source, R.id.iv_car_light, "field 'iv_car_light'", ImageView.class);
    // recycler_view, recycler_view_mode and recycler_view_mode_1 to _6 are eight separate
    // RecyclerView fields, and each is tied to its own id in the layout.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.recycler_view_mode = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode, "field 'recycler_view_mode'", RecyclerView.class);
    target.linear_mode_new = Utils.findRequiredViewAsType(source, R.id.linear_mode_new, "field 'linear_mode_new'", LinearLayout.class);
    target.recycler_view_mode_1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_1, "field 'recycler_view_mode_1'", RecyclerView.class);
    target.recycler_view_mode_2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_2, "field 'recycler_view_mode_2'", RecyclerView.class);
    target.recycler_view_mode_3 = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_3, "field 'recycler_view_mode_3'", RecyclerView.class);
    target.recycler_view_mode_4 = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_4, "field 'recycler_view_mode_4'", RecyclerView.class);
    target.recycler_view_mode_5 = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_5, "field 'recycler_view_mode_5'", RecyclerView.class);
    target.recycler_view_mode_6 = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_6, "field 'recycler_view_mode_6'", RecyclerView.class);
    target.seek_custom_speed = Utils.findRequiredViewAsType(source, R.id.seek_custom_speed, "field 'seek_custom_speed'", SeekBar.class);
    target.tv_seek_custom_speed_value = Utils.findRequiredViewAsType(source, R.id.tv_seek_custom_speed_value, "field 'tv_seek_custom_speed_value'", TextView.class);
    // The field name and the id differ here: colorPickerView is found by R.id.color_view, so
    // renaming either one means changing this line. The view must be a ColorPickerView.
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.color_view, "field 'colorPickerView'", ColorPickerView.class);
    // These six fields have tv_ names but are bound as ImageView, so the layout views behind these
    // ids must be ImageViews or subclasses of it.
    target.tv_danse = Utils.findRequiredViewAsType(source, R.id.tv_danse, "field 'tv_danse'", ImageView.class);
    target.tv_huxi = Utils.findRequiredViewAsType(source, R.id.tv_huxi, "field 'tv_huxi'", ImageView.class);
    target.tv_jianbian = Utils.findRequiredViewAsType(source, R.id.tv_jianbian, "field 'tv_jianbian'", ImageView.class);
    target.tv_baoshan = Utils.findRequiredViewAsType(source, R.id.tv_baoshan, "field 'tv_baoshan'", ImageView.class);
    target.tv_lvdong = Utils.findRequiredViewAsType(source, R.id.tv_lvdong, "field 'tv_lvdong'", ImageView.class);
    target.tv_yundong = Utils.findRequiredViewAsType(source, R.id.tv_yundong, "field 'tv_yundong'", ImageView.class);
  }

  @Override
  public void unbind() {
    ColorFragment target = this.target;
    // Calling unbind a second time throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same 27 fields set in the constructor are nulled here, so the fragment drops its view
    // references; any new field has to be added in both places.
    target.recycler_view_mode_color = null;
    target.liner_custom_speed = null;
    target.recycler_view_custom_color = null;
    target.rl_custom_color = null;
    target.line_custom_color = null;
    target.cb_custom = null;
    target.tv_clean_custom_color = null;
    target.rg_disk = null;
    target.iv_car_light = null;
    target.recycler_view = null;
    target.recycler_view_mode = null;
    target.linear_mode_new = null;
    target.recycler_view_mode_1 = null;
    target.recycler_view_mode_2 = null;
    target.recycler_view_mode_3 = null;
    target.recycler_view_mode_4 = null;
    target.recycler_view_mode_5 = null;
    target.recycler_view_mode_6 = null;
    target.seek_custom_speed = null;
    target.tv_seek_custom_speed_value = null;
    target.colorPickerView = null;
    target.tv_danse = null;
    target.tv_huxi = null;
    target.tv_jianbian = null;
    target.tv_baoshan = null;
    target.tv_lvdong = null;
    target.tv_yundong = null;
  }
}
