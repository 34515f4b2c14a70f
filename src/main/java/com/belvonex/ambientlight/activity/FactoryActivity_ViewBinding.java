/*
 * Connects FactoryActivity to its layout. The constructor looks up 19 views that only fill fields,
 * then 37 clickable views, 35 of which also fill a field. Every clickable view gets a debouncing
 * listener that forwards to target.onClick, and is kept here so unbind can detach it later. unbind
 * may run only once: it first clears the target reference, then nulls all 54 activity fields, then
 * removes the 37 listeners.
 */
package com.belvonex.ambientlight.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonex.ambientlight.R;

/**
 * Binds FactoryActivity's view fields and routes every id of its @OnClick list to onClick(View).
 * The one-argument constructor looks the views up under the window's decor view.
 */
public class FactoryActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here is how unbind recognises a
   * second call.
   */
  private FactoryActivity target;

  /**
   * Each of the following fields holds the raw view behind one click binding. The binder keeps
   * them because unbind must call setOnClickListener(null) on every one, including views the
   * activity has no field for.
   */
  private View imgBackView;

  /**
   * rl_update_version, like img_back, is bound only for clicks, so this reference is the binder's
   * only handle on it.
   */
  private View rlUpdateVersionView;

  /**
   * Same object as target.tv_number; it is held twice because unbind nulls the activity field
   * before it uses this one to detach the listener.
   */
  private View tvNumberView;

  private View ivShorView;

  private View ivAddView;

  private View tvNumberHouView;

  private View ivShorHouView;

  private View ivAddHouView;

  private View tvNumberFuView;

  private View ivShorFuView;

  private View ivAddFuView;

  private View tvNumberQianView;

  private View ivShorQianView;

  private View ivAddQianView;

  private View tvNumberZhuView;

  private View ivShorZhuView;

  private View ivAddZhuView;

  private View tvYesView;

  /**
   * Same object as target.btn_next, held as a plain View since detaching a listener needs no cast.
   */
  private View btnNextView;

  private View tvClientNumberView;

  private View tvDebugView;

  /**
   * From here on the references belong to the fourteen *Out buttons, all routed to the same
   * onClick as the controls above.
   */
  private View tvLeftOutView;

  private View tvRightOutView;

  private View tvLeftHouOutView;

  private View tvRightHouOutView;

  private View tvLeftFuOutView;

  private View tvRightFuOutView;

  private View tvLeftQianOutView;

  private View tvRightQianOutView;

  /**
   * The four-part names match the layout ids exactly; renaming one means changing the field, the
   * id, the description string and the unbind lines together.
   */
  private View tvLeftQianQianOutView;

  private View tvLeftQianHouOutView;

  private View tvRightQianQianOutView;

  private View tvRightQianHouOutView;

  private View tvLeftHouQianOutView;

  private View tvLeftHouHouOutView;

  private View tvRightHouQianOutView;

  private View tvRightHouHouOutView;

  /**
   * Searches from the decor view, so any id in the window matches. setContentView must already
   * have run, as BaseActivity.onCreate does before it calls ButterKnife.bind(this).
   */
  public FactoryActivity_ViewBinding(FactoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stores target before any lookup. If a lookup throws partway, the fields and listeners set
   * before the failure remain on the activity, and no binder is returned that could unbind them.
   */
  public FactoryActivity_ViewBinding(final FactoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one call. It throws IllegalStateException when the
    // id is missing or the view is not of the given class, and the quoted text names the field in
    // that message.
    target.recyclerViewCarType = Utils.findRequiredViewAsType(source, R.id.recycler_view_car_type, "field 'recyclerViewCarType'", RecyclerView.class);
    target.recyclerViewFeatures = Utils.findRequiredViewAsType(source, R.id.recycler_view_features, "field 'recyclerViewFeatures'", RecyclerView.class);
    // recycler_view_voice through recycler_view_swap keep snake_case field names; the description
    // string always quotes the field name as declared on FactoryActivity.
    target.recycler_view_voice = Utils.findRequiredViewAsType(source, R.id.recycler_view_voice, "field 'recycler_view_voice'", RecyclerView.class);
    target.recycler_view_study = Utils.findRequiredViewAsType(source, R.id.recycler_view_study, "field 'recycler_view_study'", RecyclerView.class);
    target.recycler_view_show_style = Utils.findRequiredViewAsType(source, R.id.recycler_view_show_style, "field 'recycler_view_show_style'", RecyclerView.class);
    target.recycler_view_swap = Utils.findRequiredViewAsType(source, R.id.recycler_view_swap, "field 'recycler_view_swap'", RecyclerView.class);
    // The three result TextViews and the car ImageViews below get no listener, so unbind only
    // nulls their fields.
    target.tv_root_result = Utils.findRequiredViewAsType(source, R.id.tv_root_result, "field 'tv_root_result'", TextView.class);
    target.tv_study_result = Utils.findRequiredViewAsType(source, R.id.tv_study_result, "field 'tv_study_result'", TextView.class);
    target.tv_result_value = Utils.findRequiredViewAsType(source, R.id.tv_result_value, "field 'tv_result_value'", TextView.class);
    target.iv_car_top = Utils.findRequiredViewAsType(source, R.id.iv_car_top, "field 'iv_car_top'", ImageView.class);
    target.iv_car_bottom = Utils.findRequiredViewAsType(source, R.id.iv_car_bottom, "field 'iv_car_bottom'", ImageView.class);
    target.iv_car_left = Utils.findRequiredViewAsType(source, R.id.iv_car_left, "field 'iv_car_left'", ImageView.class);
    target.iv_car_right = Utils.findRequiredViewAsType(source, R.id.iv_car_right, "field 'iv_car_right'", ImageView.class);
    target.iv_car_right_qian = Utils.findRequiredViewAsType(source, R.id.iv_car_right_qian, "field 'iv_car_right_qian'", ImageView.class);
    target.iv_car_right_hou = Utils.findRequiredViewAsType(source, R.id.iv_car_right_hou, "field 'iv_car_right_hou'", ImageView.class);
    // The four line_* containers must be LinearLayouts (or subclasses), or the cast fails at bind
    // time.
    target.line_old_left = Utils.findRequiredViewAsType(source, R.id.line_old_left, "field 'line_old_left'", LinearLayout.class);
    target.line_old_right = Utils.findRequiredViewAsType(source, R.id.line_old_right, "field 'line_old_right'", LinearLayout.class);
    target.line_right_new = Utils.findRequiredViewAsType(source, R.id.line_right_new, "field 'line_right_new'", LinearLayout.class);
    target.line_swap = Utils.findRequiredViewAsType(source, R.id.line_swap, "field 'line_swap'", LinearLayout.class);
    // One local is reused for every click binding; each block reassigns it before use.
    View view;
    // img_back gets no activity field. setOnClickListener replaces any listener already on the
    // view, including a backActivity listener set earlier by BaseActivity, so a tap lands in
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting back to the main thread. A second tap on any bound view before that post runs is
    // therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click goes into this one method, so onClick can tell sources apart only by p0;
        // here p0.getId() == R.id.img_back.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_version, "method 'onClick'");
    rlUpdateVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view that is both a field and a click target is found once with a combined description,
    // cast to the field's type, then kept raw for unbind, so the same object ends up in both
    // places.
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'tv_number' and method 'onClick'");
    target.tv_number = Utils.castView(view, R.id.tv_number, "field 'tv_number'", TextView.class);
    tvNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_shor and iv_add form a trio with tv_number. The hou, fu, qian and zhu groups below repeat
    // this trio, each with its own ids and the same onClick.
    view = Utils.findRequiredView(source, R.id.iv_shor, "field 'iv_shor' and method 'onClick'");
    target.iv_shor = Utils.castView(view, R.id.iv_shor, "field 'iv_shor'", ImageView.class);
    ivShorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the unsuffixed trio, the suffixed fields use camelCase names, so the description
    // strings differ from the ids; the id, not the field name, drives the lookup.
    view = Utils.findRequiredView(source, R.id.tv_number_hou, "field 'tvNumberHou' and method 'onClick'");
    target.tvNumberHou = Utils.castView(view, R.id.tv_number_hou, "field 'tvNumberHou'", TextView.class);
    tvNumberHouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shor_hou, "field 'ivShorHou' and method 'onClick'");
    target.ivShorHou = Utils.castView(view, R.id.iv_shor_hou, "field 'ivShorHou'", ImageView.class);
    ivShorHouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_hou, "field 'ivAddHou' and method 'onClick'");
    target.ivAddHou = Utils.castView(view, R.id.iv_add_hou, "field 'ivAddHou'", ImageView.class);
    ivAddHouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number_fu, "field 'tvNumberFu' and method 'onClick'");
    target.tvNumberFu = Utils.castView(view, R.id.tv_number_fu, "field 'tvNumberFu'", TextView.class);
    tvNumberFuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shor_fu, "field 'ivShorFu' and method 'onClick'");
    target.ivShorFu = Utils.castView(view, R.id.iv_shor_fu, "field 'ivShorFu'", ImageView.class);
    ivShorFuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_fu, "field 'ivAddFu' and method 'onClick'");
    target.ivAddFu = Utils.castView(view, R.id.iv_add_fu, "field 'ivAddFu'", ImageView.class);
    ivAddFuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number_qian, "field 'tvNumberQian' and method 'onClick'");
    target.tvNumberQian = Utils.castView(view, R.id.tv_number_qian, "field 'tvNumberQian'", TextView.class);
    tvNumberQianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shor_qian, "field 'ivShorQian' and method 'onClick'");
    target.ivShorQian = Utils.castView(view, R.id.iv_shor_qian, "field 'ivShorQian'", ImageView.class);
    ivShorQianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_qian, "field 'ivAddQian' and method 'onClick'");
    target.ivAddQian = Utils.castView(view, R.id.iv_add_qian, "field 'ivAddQian'", ImageView.class);
    ivAddQianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The zhu trio is the last of the five number groups; ivShorZhu and ivAddZhu must be
    // ImageViews.
    view = Utils.findRequiredView(source, R.id.tv_number_zhu, "field 'tvNumberZhu' and method 'onClick'");
    target.tvNumberZhu = Utils.castView(view, R.id.tv_number_zhu, "field 'tvNumberZhu'", TextView.class);
    tvNumberZhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shor_zhu, "field 'ivShorZhu' and method 'onClick'");
    target.ivShorZhu = Utils.castView(view, R.id.iv_shor_zhu, "field 'ivShorZhu'", ImageView.class);
    ivShorZhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_zhu, "field 'ivAddZhu' and method 'onClick'");
    target.ivAddZhu = Utils.castView(view, R.id.iv_add_zhu, "field 'ivAddZhu'", ImageView.class);
    ivAddZhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvYes is cast to TextView, so a Button at this id also passes, since Button extends
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onClick'");
    target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", TextView.class);
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_next must be a Button or a subclass; a plain TextView at this id would make castView
    // throw.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_client_number and tv_debug are text fields that are also clickable; their taps reach the
    // same onClick.
    view = Utils.findRequiredView(source, R.id.tv_client_number, "field 'tv_client_number' and method 'onClick'");
    target.tv_client_number = Utils.castView(view, R.id.tv_client_number, "field 'tv_client_number'", TextView.class);
    tvClientNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_debug, "field 'tv_debug' and method 'onClick'");
    target.tv_debug = Utils.castView(view, R.id.tv_debug, "field 'tv_debug'", TextView.class);
    tvDebugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Although named tv..., every *Out view is cast to Button. The layout must declare a Button
    // (or subclass) at each of these ids, or binding fails with IllegalStateException.
    view = Utils.findRequiredView(source, R.id.tv_left_out, "field 'tvLeftOut' and method 'onClick'");
    target.tvLeftOut = Utils.castView(view, R.id.tv_left_out, "field 'tvLeftOut'", Button.class);
    tvLeftOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_out, "field 'tvRightOut' and method 'onClick'");
    target.tvRightOut = Utils.castView(view, R.id.tv_right_out, "field 'tvRightOut'", Button.class);
    tvRightOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Worked example: a tap on tv_left_hou_out calls target.onClick with the very Button stored in
    // target.tvLeftHouOut, so comparing p0 to that field or checking its id both identify it.
    view = Utils.findRequiredView(source, R.id.tv_left_hou_out, "field 'tvLeftHouOut' and method 'onClick'");
    target.tvLeftHouOut = Utils.castView(view, R.id.tv_left_hou_out, "field 'tvLeftHouOut'", Button.class);
    tvLeftHouOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_hou_out, "field 'tvRightHouOut' and method 'onClick'");
    target.tvRightHouOut = Utils.castView(view, R.id.tv_right_hou_out, "field 'tvRightHouOut'", Button.class);
    tvRightHouOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_fu_out, "field 'tvLeftFuOut' and method 'onClick'");
    target.tvLeftFuOut = Utils.castView(view, R.id.tv_left_fu_out, "field 'tvLeftFuOut'", Button.class);
    tvLeftFuOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_fu_out, "field 'tvRightFuOut' and method 'onClick'");
    target.tvRightFuOut = Utils.castView(view, R.id.tv_right_fu_out, "field 'tvRightFuOut'", Button.class);
    tvRightFuOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_qian_out, "field 'tvLeftQianOut' and method 'onClick'");
    target.tvLeftQianOut = Utils.castView(view, R.id.tv_left_qian_out, "field 'tvLeftQianOut'", Button.class);
    tvLeftQianOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_qian_out, "field 'tvRightQianOut' and method 'onClick'");
    target.tvRightQianOut = Utils.castView(view, R.id.tv_right_qian_out, "field 'tvRightQianOut'", Button.class);
    tvRightQianOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The eight four-part ids keep snake_case field names, so the description text matches the id
    // text exactly.
    view = Utils.findRequiredView(source, R.id.tv_left_qian_qian_out, "field 'tv_left_qian_qian_out' and method 'onClick'");
    target.tv_left_qian_qian_out = Utils.castView(view, R.id.tv_left_qian_qian_out, "field 'tv_left_qian_qian_out'", Button.class);
    tvLeftQianQianOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_qian_hou_out, "field 'tv_left_qian_hou_out' and method 'onClick'");
    target.tv_left_qian_hou_out = Utils.castView(view, R.id.tv_left_qian_hou_out, "field 'tv_left_qian_hou_out'", Button.class);
    tvLeftQianHouOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_qian_qian_out, "field 'tv_right_qian_qian_out' and method 'onClick'");
    target.tv_right_qian_qian_out = Utils.castView(view, R.id.tv_right_qian_qian_out, "field 'tv_right_qian_qian_out'", Button.class);
    tvRightQianQianOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_qian_hou_out, "field 'tv_right_qian_hou_out' and method 'onClick'");
    target.tv_right_qian_hou_out = Utils.castView(view, R.id.tv_right_qian_hou_out, "field 'tv_right_qian_hou_out'", Button.class);
    tvRightQianHouOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_hou_qian_out, "field 'tv_left_hou_qian_out' and method 'onClick'");
    target.tv_left_hou_qian_out = Utils.castView(view, R.id.tv_left_hou_qian_out, "field 'tv_left_hou_qian_out'", Button.class);
    tvLeftHouQianOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_hou_hou_out, "field 'tv_left_hou_hou_out' and method 'onClick'");
    target.tv_left_hou_hou_out = Utils.castView(view, R.id.tv_left_hou_hou_out, "field 'tv_left_hou_hou_out'", Button.class);
    tvLeftHouHouOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_hou_qian_out, "field 'tv_right_hou_qian_out' and method 'onClick'");
    target.tv_right_hou_qian_out = Utils.castView(view, R.id.tv_right_hou_qian_out, "field 'tv_right_hou_qian_out'", Button.class);
    tvRightHouQianOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click binding. Any new clickable view needs a field, a block like this one and a
    // matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.tv_right_hou_hou_out, "field 'tv_right_hou_hou_out' and method 'onClick'");
    target.tv_right_hou_hou_out = Utils.castView(view, R.id.tv_right_hou_hou_out, "field 'tv_right_hou_hou_out'", Button.class);
    tvRightHouHouOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears in three steps: the binder's target, every activity field, then every listener. Because
   * the target goes first, the null check below fails on any second call before anything else is
   * touched.
   */
  @Override
  public void unbind() {
    FactoryActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the clearing below after the field is
    // nulled.
    this.target = null;

    // All 54 fields, from both the find-only and the click blocks, become null; activity code that
    // reads them after unbind gets null.
    target.recyclerViewCarType = null;
    target.recyclerViewFeatures = null;
    target.recycler_view_voice = null;
    target.recycler_view_study = null;
    target.recycler_view_show_style = null;
    target.recycler_view_swap = null;
    target.tv_number = null;
    target.tvNumberHou = null;
    target.tvNumberFu = null;
    target.tvNumberQian = null;
    target.tvNumberZhu = null;
    target.iv_add = null;
    target.ivAddHou = null;
    target.ivAddFu = null;
    target.ivAddQian = null;
    target.ivAddZhu = null;
    target.iv_shor = null;
    target.ivShorHou = null;
    target.ivShorFu = null;
    target.ivShorQian = null;
    target.ivShorZhu = null;
    target.tvYes = null;
    target.btn_next = null;
    // The order of nulling here differs from the binding order; only completeness matters, since
    // each line is independent.
    target.tv_root_result = null;
    target.tv_study_result = null;
    target.tv_client_number = null;
    target.tv_debug = null;
    target.tv_result_value = null;
    target.iv_car_top = null;
    target.iv_car_bottom = null;
    target.iv_car_left = null;
    target.iv_car_right = null;
    target.iv_car_right_qian = null;
    target.iv_car_right_hou = null;
    target.tvLeftOut = null;
    target.tvRightOut = null;
    target.tvLeftHouOut = null;
    target.tvRightHouOut = null;
    target.tvLeftFuOut = null;
    target.tvRightFuOut = null;
    target.tvLeftQianOut = null;
    target.tvRightQianOut = null;
    target.tv_left_qian_qian_out = null;
    target.tv_left_qian_hou_out = null;
    target.tv_right_qian_qian_out = null;
    target.tv_right_qian_hou_out = null;
    target.tv_left_hou_qian_out = null;
    target.tv_left_hou_hou_out = null;
    target.tv_right_hou_qian_out = null;
    target.tv_right_hou_hou_out = null;
    target.line_old_left = null;
    target.line_old_right = null;
    target.line_right_new = null;
    target.line_swap = null;

    // Detaching drops the anonymous DebouncingOnClickListener instances, each of which holds the
    // target reference, from the views.
    imgBackView.setOnClickListener(null);
    // Nulling the raw reference after detaching leaves the binder holding no views.
    imgBackView = null;
    rlUpdateVersionView.setOnClickListener(null);
    rlUpdateVersionView = null;
    tvNumberView.setOnClickListener(null);
    tvNumberView = null;
    ivShorView.setOnClickListener(null);
    ivShorView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvNumberHouView.setOnClickListener(null);
    tvNumberHouView = null;
    ivShorHouView.setOnClickListener(null);
    ivShorHouView = null;
    ivAddHouView.setOnClickListener(null);
    ivAddHouView = null;
    tvNumberFuView.setOnClickListener(null);
    tvNumberFuView = null;
    ivShorFuView.setOnClickListener(null);
    ivShorFuView = null;
    ivAddFuView.setOnClickListener(null);
    ivAddFuView = null;
    tvNumberQianView.setOnClickListener(null);
    tvNumberQianView = null;
    ivShorQianView.setOnClickListener(null);
    ivShorQianView = null;
    ivAddQianView.setOnClickListener(null);
    ivAddQianView = null;
    tvNumberZhuView.setOnClickListener(null);
    tvNumberZhuView = null;
    ivShorZhuView.setOnClickListener(null);
    ivShorZhuView = null;
    ivAddZhuView.setOnClickListener(null);
    ivAddZhuView = null;
    tvYesView.setOnClickListener(null);
    tvYesView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvClientNumberView.setOnClickListener(null);
    tvClientNumberView = null;
    tvDebugView.setOnClickListener(null);
    tvDebugView = null;
    // The fourteen *Out buttons are detached in the same order they were bound.
    tvLeftOutView.setOnClickListener(null);
    tvLeftOutView = null;
    tvRightOutView.setOnClickListener(null);
    tvRightOutView = null;
    tvLeftHouOutView.setOnClickListener(null);
    tvLeftHouOutView = null;
    tvRightHouOutView.setOnClickListener(null);
    tvRightHouOutView = null;
    tvLeftFuOutView.setOnClickListener(null);
    tvLeftFuOutView = null;
    tvRightFuOutView.setOnClickListener(null);
    tvRightFuOutView = null;
    tvLeftQianOutView.setOnClickListener(null);
    tvLeftQianOutView = null;
    tvRightQianOutView.setOnClickListener(null);
    tvRightQianOutView = null;
    tvLeftQianQianOutView.setOnClickListener(null);
    tvLeftQianQianOutView = null;
    tvLeftQianHouOutView.setOnClickListener(null);
    tvLeftQianHouOutView = null;
    tvRightQianQianOutView.setOnClickListener(null);
    tvRightQianQianOutView = null;
    tvRightQianHouOutView.setOnClickListener(null);
    tvRightQianHouOutView = null;
    tvLeftHouQianOutView.setOnClickListener(null);
    tvLeftHouQianOutView = null;
    tvLeftHouHouOutView.setOnClickListener(null);
    tvLeftHouHouOutView = null;
    tvRightHouQianOutView.setOnClickListener(null);
    tvRightHouQianOutView = null;
    tvRightHouHouOutView.setOnClickListener(null);
    // After this line the binder holds no views and no target; it cannot be bound again, only
    // replaced by a new instance.
    tvRightHouHouOutView = null;
  }
}
