/*
 * Connects a SettingFragment to its layout: the constructor finds each required view by id, stores
 * it in the matching target field, and wires four value TextViews so a tap calls target.click with
 * the tapped view. unbind() then nulls the same 21 fields and removes the four listeners. The
 * target reference doubles as the bound flag, so unbind works once and a second call throws
 * IllegalStateException. A view missing from the layout or of the wrong class makes the lookup
 * fail while binding, before the fragment touches the field.
 */
package com.belvonex.ambientlight.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonex.ambientlight.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null in unbind so a repeated unbind is detected.
   */
  private SettingFragment target;

  /**
   * This and the next three views are kept only so unbind can take their click listeners off
   * again.
   */
  private View etZhuanXiangValueView;

  private View etUnlockValueView;

  private View etOpenDoorValueView;

  private View etDaoCheValueView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the view by id and checks its class; the quoted text
    // names the field in the error if either step fails.
    target.seek2 = Utils.findRequiredViewAsType(source, R.id.seek_2, "field 'seek2'", SeekBar.class);
    target.tvSeek2Value = Utils.findRequiredViewAsType(source, R.id.tv_seek_2_value, "field 'tvSeek2Value'", TextView.class);
    target.recycler_view_ying = Utils.findRequiredViewAsType(source, R.id.recycler_view_ying, "field 'recycler_view_ying'", RecyclerView.class);
    target.recycler_view_door = Utils.findRequiredViewAsType(source, R.id.recycler_view_door, "field 'recycler_view_door'", RecyclerView.class);
    target.recycler_view_radar = Utils.findRequiredViewAsType(source, R.id.recycler_view_radar, "field 'recycler_view_radar'", RecyclerView.class);
    target.recycler_view_speed = Utils.findRequiredViewAsType(source, R.id.recycler_view_speed, "field 'recycler_view_speed'", RecyclerView.class);
    target.recycler_view_direction = Utils.findRequiredViewAsType(source, R.id.recycler_view_direction, "field 'recycler_view_direction'", RecyclerView.class);
    target.recycler_view_other = Utils.findRequiredViewAsType(source, R.id.recycler_view_other, "field 'recycler_view_other'", RecyclerView.class);
    target.recycler_view_central_control = Utils.findRequiredViewAsType(source, R.id.recycler_view_central_control, "field 'recycler_view_central_control'", RecyclerView.class);
    target.recycler_view_color_bg = Utils.findRequiredViewAsType(source, R.id.recycler_view_color_bg, "field 'recycler_view_color_bg'", RecyclerView.class);
    target.recycler_view_voice = Utils.findRequiredViewAsType(source, R.id.recycler_view_voice, "field 'recycler_view_voice'", RecyclerView.class);
    target.recycler_view_blind = Utils.findRequiredViewAsType(source, R.id.recycler_view_blind, "field 'recycler_view_blind'", RecyclerView.class);
    target.recycler_view_door_color = Utils.findRequiredViewAsType(source, R.id.recycler_view_door_color, "field 'recycler_view_door_color'", RecyclerView.class);
    target.recycler_view_turn_color = Utils.findRequiredViewAsType(source, R.id.recycler_view_turn_color, "field 'recycler_view_turn_color'", RecyclerView.class);
    target.recycler_view_blind_color = Utils.findRequiredViewAsType(source, R.id.recycler_view_blind_color, "field 'recycler_view_blind_color'", RecyclerView.class);
    target.recycler_view_hou_shi_jing_kg = Utils.findRequiredViewAsType(source, R.id.recycler_view_hou_shi_jing_kg, "field 'recycler_view_hou_shi_jing_kg'", RecyclerView.class);
    target.line_hou_shi_jing = Utils.findRequiredViewAsType(source, R.id.line_hou_shi_jing, "field 'line_hou_shi_jing'", LinearLayout.class);
    // The four value views are both fields and click targets, so each is found once, cast to
    // TextView for the field and kept untyped for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.et_zhuan_xiang_value, "field 'et_zhuan_xiang_value' and method 'click'");
    target.et_zhuan_xiang_value = Utils.castView(view, R.id.et_zhuan_xiang_value, "field 'et_zhuan_xiang_value'", TextView.class);
    etZhuanXiangValueView = view;
    // All four taps go to the same target.click, and the passed view p0 is the only thing that
    // tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_unlock_value, "field 'et_unlock_value' and method 'click'");
    target.et_unlock_value = Utils.castView(view, R.id.et_unlock_value, "field 'et_unlock_value'", TextView.class);
    etUnlockValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_open_door_value, "field 'et_open_door_value' and method 'click'");
    target.et_open_door_value = Utils.castView(view, R.id.et_open_door_value, "field 'et_open_door_value'", TextView.class);
    etOpenDoorValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_dao_che_value, "field 'et_dao_che_value' and method 'click'");
    target.et_dao_che_value = Utils.castView(view, R.id.et_dao_che_value, "field 'et_dao_che_value'", TextView.class);
    etDaoCheValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Reading and clearing target first means a second unbind stops here instead of touching
    // fields already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the old views be reclaimed while the fragment
    // itself lives on.
    target.seek2 = null;
    target.tvSeek2Value = null;
    target.recycler_view_ying = null;
    target.recycler_view_door = null;
    target.recycler_view_radar = null;
    target.recycler_view_speed = null;
    target.recycler_view_direction = null;
    target.recycler_view_other = null;
    target.recycler_view_central_control = null;
    target.recycler_view_color_bg = null;
    target.recycler_view_voice = null;
    target.recycler_view_blind = null;
    target.recycler_view_door_color = null;
    target.recycler_view_turn_color = null;
    target.recycler_view_blind_color = null;
    target.recycler_view_hou_shi_jing_kg = null;
    target.line_hou_shi_jing = null;
    target.et_zhuan_xiang_value = null;
    target.et_unlock_value = null;
    target.et_open_door_value = null;
    target.et_dao_che_value = null;

    // Removing each listener also drops the anonymous listener's hold on the fragment, which it
    // captured through target.
    etZhuanXiangValueView.setOnClickListener(null);
    etZhuanXiangValueView = null;
    etUnlockValueView.setOnClickListener(null);
    etUnlockValueView = null;
    etOpenDoorValueView.setOnClickListener(null);
    etOpenDoorValueView = null;
    etDaoCheValueView.setOnClickListener(null);
    etDaoCheValueView = null;
  }
}
