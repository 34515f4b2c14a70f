/*
 * Connects the views of a SymphonyFragment's layout to that fragment's fields, and later
 * disconnects them. The constructor looks up each view by its resource id in the given root view,
 * checks it against the expected widget class, and stores it in a field of the same fragment.
 * unbind() reverses this by setting every one of those fields back to null and forgetting the
 * fragment, so the object can only be unbound once. The constructor must run after the layout
 * exists, and unbind() must run before the fragment reads these fields again.
 */
package com.belvonex.ambientlight.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonex.ambientlight.R;

/**
 * Implements ButterKnife's Unbinder, so the holder of this object needs nothing more than unbind()
 * to release the views.
 */
public class SymphonyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled. A null value marks that unbind() has already run,
   * and the guard in unbind() relies on that.
   */
  private SymphonyFragment target;

  /**
   * The source view must contain every id listed below. If any id is absent, or its view is not of
   * the requested class, ButterKnife's lookup throws IllegalStateException and the fragment is
   * left partly filled.
   */
  public SymphonyFragment_ViewBinding(SymphonyFragment target, View source) {
    this.target = target;

    // Each quoted "field '...'" text is used only in the error message when a lookup fails. For
    // example, a layout without iv_car_light fails here naming field 'ivCarLight', before any
    // later field is set.
    target.ivCarLight = Utils.findRequiredViewAsType(source, R.id.iv_car_light, "field 'ivCarLight'", ImageView.class);
    target.recycler_view_mode_color = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_color, "field 'recycler_view_mode_color'", RecyclerView.class);
    target.recycler_view_next = Utils.findRequiredViewAsType(source, R.id.recycler_view_next, "field 'recycler_view_next'", RecyclerView.class);
    target.recycler_view_mode = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode, "field 'recycler_view_mode'", RecyclerView.class);
    target.linear_mode_new = Utils.findRequiredViewAsType(source, R.id.linear_mode_new, "field 'linear_mode_new'", LinearLayout.class);
    target.recycler_view_mode_1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_1, "field 'recycler_view_mode_1'", RecyclerView.class);
    target.recycler_view_mode_2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_2, "field 'recycler_view_mode_2'", RecyclerView.class);
    target.recycler_view_mode_3 = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_3, "field 'recycler_view_mode_3'", RecyclerView.class);
    target.recycler_view_mode_4 = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_4, "field 'recycler_view_mode_4'", RecyclerView.class);
    target.recycler_view_mode_5 = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_5, "field 'recycler_view_mode_5'", RecyclerView.class);
    target.recycler_view_mode_6 = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_6, "field 'recycler_view_mode_6'", RecyclerView.class);
    // A second block of containers and lists mirrors the block above and carries a _2 suffix. Each
    // suffixed field is bound to its own suffixed id, so both blocks must exist in the layout at
    // the same time.
    target.linear_mode_new_2 = Utils.findRequiredViewAsType(source, R.id.linear_mode_new_2, "field 'linear_mode_new_2'", LinearLayout.class);
    target.recycler_view_mode_1_2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_1_2, "field 'recycler_view_mode_1_2'", RecyclerView.class);
    target.recycler_view_mode_2_2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_2_2, "field 'recycler_view_mode_2_2'", RecyclerView.class);
    target.recycler_view_mode_3_2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_3_2, "field 'recycler_view_mode_3_2'", RecyclerView.class);
    target.recycler_view_mode_4_2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_4_2, "field 'recycler_view_mode_4_2'", RecyclerView.class);
    target.recycler_view_mode_5_2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_5_2, "field 'recycler_view_mode_5_2'", RecyclerView.class);
    target.recycler_view_mode_6_2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_6_2, "field 'recycler_view_mode_6_2'", RecyclerView.class);
    target.recycler_view_mode_7 = Utils.findRequiredViewAsType(source, R.id.recycler_view_mode_7, "field 'recycler_view_mode_7'", RecyclerView.class);
    // Seek bars and their value text views are only looked up here. No listener is attached, so
    // the fragment itself has to keep each TextView in step with its SeekBar.
    target.seek2 = Utils.findRequiredViewAsType(source, R.id.seek_2, "field 'seek2'", SeekBar.class);
    target.tvSeek2Value = Utils.findRequiredViewAsType(source, R.id.tv_seek_2_value, "field 'tvSeek2Value'", TextView.class);
    target.seek_custom_length = Utils.findRequiredViewAsType(source, R.id.seek_custom_length, "field 'seek_custom_length'", SeekBar.class);
    target.tv_seek_custom_length_value = Utils.findRequiredViewAsType(source, R.id.tv_seek_custom_length_value, "field 'tv_seek_custom_length_value'", TextView.class);
    target.seek_custom_interval = Utils.findRequiredViewAsType(source, R.id.seek_custom_interval, "field 'seek_custom_interval'", SeekBar.class);
    target.tv_seek_custom_interval_value = Utils.findRequiredViewAsType(source, R.id.tv_seek_custom_interval_value, "field 'tv_seek_custom_interval_value'", TextView.class);
    target.recycler_view_direction = Utils.findRequiredViewAsType(source, R.id.recycler_view_direction, "field 'recycler_view_direction'", RecyclerView.class);
    target.linear_custom_li = Utils.findRequiredViewAsType(source, R.id.linear_custom_li, "field 'linear_custom_li'", LinearLayout.class);
    target.line_custom_color = Utils.findRequiredViewAsType(source, R.id.line_custom_color, "field 'line_custom_color'", LinearLayout.class);
    target.rl_custom_color = Utils.findRequiredViewAsType(source, R.id.rl_custom_color, "field 'rl_custom_color'", RelativeLayout.class);
    target.recycler_view_custom_color = Utils.findRequiredViewAsType(source, R.id.recycler_view_custom_color, "field 'recycler_view_custom_color'", RecyclerView.class);
    target.recycler_view_normal_style = Utils.findRequiredViewAsType(source, R.id.recycler_view_normal_style, "field 'recycler_view_normal_style'", RecyclerView.class);
    // cb_custom is requested as an ImageView, not a checkable widget. The layout's view for this
    // id must therefore be an ImageView or a subclass, or the type check fails.
    target.cb_custom = Utils.findRequiredViewAsType(source, R.id.cb_custom, "field 'cb_custom'", ImageView.class);
    target.tv_clean_custom_color = Utils.findRequiredViewAsType(source, R.id.tv_clean_custom_color, "field 'tv_clean_custom_color'", TextView.class);
    // These tv_-prefixed fields are bound as ImageView despite their prefix. Changing the layout
    // element to a TextView would make this lookup throw.
    target.tv_huancai = Utils.findRequiredViewAsType(source, R.id.tv_huancai, "field 'tv_huancai'", ImageView.class);
    target.tv_liuguang = Utils.findRequiredViewAsType(source, R.id.tv_liuguang, "field 'tv_liuguang'", ImageView.class);
    target.tv_tuowei = Utils.findRequiredViewAsType(source, R.id.tv_tuowei, "field 'tv_tuowei'", ImageView.class);
    target.tv_lvdong = Utils.findRequiredViewAsType(source, R.id.tv_lvdong, "field 'tv_lvdong'", ImageView.class);
    target.tv_yundong = Utils.findRequiredViewAsType(source, R.id.tv_yundong, "field 'tv_yundong'", ImageView.class);
    target.tv_danse = Utils.findRequiredViewAsType(source, R.id.tv_danse, "field 'tv_danse'", ImageView.class);
    target.tv_huancai_2 = Utils.findRequiredViewAsType(source, R.id.tv_huancai_2, "field 'tv_huancai_2'", ImageView.class);
    target.tv_liuguang_2 = Utils.findRequiredViewAsType(source, R.id.tv_liuguang_2, "field 'tv_liuguang_2'", ImageView.class);
    target.tv_dui_ji = Utils.findRequiredViewAsType(source, R.id.tv_dui_ji, "field 'tv_dui_ji'", ImageView.class);
    target.tv_tuowei_2 = Utils.findRequiredViewAsType(source, R.id.tv_tuowei_2, "field 'tv_tuowei_2'", ImageView.class);
    target.tv_lvdong_2 = Utils.findRequiredViewAsType(source, R.id.tv_lvdong_2, "field 'tv_lvdong_2'", ImageView.class);
    target.tv_yundong_2 = Utils.findRequiredViewAsType(source, R.id.tv_yundong_2, "field 'tv_yundong_2'", ImageView.class);
    // This is the last lookup. Every field assigned in this constructor has a matching null
    // assignment in unbind().
    target.tv_danse_2 = Utils.findRequiredViewAsType(source, R.id.tv_danse_2, "field 'tv_danse_2'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it, so the nulling below can still reach the
    // fragment.
    SymphonyFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference first, so any later call takes the throwing branch above.
    this.target = null;

    // After this point, fragment code that reads any of these fields gets null. Using them before
    // the view is bound again will fail with a NullPointerException.
    target.ivCarLight = null;
    target.recycler_view_mode_color = null;
    target.recycler_view_next = null;
    target.recycler_view_mode = null;
    target.linear_mode_new = null;
    target.recycler_view_mode_1 = null;
    target.recycler_view_mode_2 = null;
    target.recycler_view_mode_3 = null;
    target.recycler_view_mode_4 = null;
    target.recycler_view_mode_5 = null;
    target.recycler_view_mode_6 = null;
    target.linear_mode_new_2 = null;
    target.recycler_view_mode_1_2 = null;
    target.recycler_view_mode_2_2 = null;
    target.recycler_view_mode_3_2 = null;
    target.recycler_view_mode_4_2 = null;
    target.recycler_view_mode_5_2 = null;
    target.recycler_view_mode_6_2 = null;
    target.recycler_view_mode_7 = null;
    target.seek2 = null;
    target.tvSeek2Value = null;
    target.seek_custom_length = null;
    target.tv_seek_custom_length_value = null;
    target.seek_custom_interval = null;
    target.tv_seek_custom_interval_value = null;
    target.recycler_view_direction = null;
    target.linear_custom_li = null;
    target.line_custom_color = null;
    target.rl_custom_color = null;
    target.recycler_view_custom_color = null;
    target.recycler_view_normal_style = null;
    target.cb_custom = null;
    target.tv_clean_custom_color = null;
    target.tv_huancai = null;
    target.tv_liuguang = null;
    target.tv_tuowei = null;
    target.tv_lvdong = null;
    target.tv_yundong = null;
    target.tv_danse = null;
    target.tv_huancai_2 = null;
    target.tv_liuguang_2 = null;
    target.tv_dui_ji = null;
    target.tv_tuowei_2 = null;
    target.tv_lvdong_2 = null;
    target.tv_yundong_2 = null;
    // When a binding is added to or removed from the constructor, the matching line here must
    // change with it. Otherwise a view stays referenced after unbind, or a field is cleared that
    // was never bound.
    target.tv_danse_2 = null;
  }
}
