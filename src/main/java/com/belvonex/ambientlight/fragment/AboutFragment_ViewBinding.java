/*
 * Connects AboutFragment's view fields to views under a given layout root and clears them again.
 * The constructor looks up each id below source and assigns the result to the matching field.
 * unbind drops the fragment reference, then nulls every field, and works only once per binding.
 */
package com.belvonex.ambientlight.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonex.ambientlight.R;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here marks the binding as already
   * cleared.
   */
  private AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type; the quoted text names the field in that error.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    target.tvCompanyValue = Utils.findRequiredViewAsType(source, R.id.tv_company_value, "field 'tvCompanyValue'", TextView.class);
    target.tvHVersion = Utils.findRequiredViewAsType(source, R.id.tv_h_version, "field 'tvHVersion'", TextView.class);
    target.tvSVersion = Utils.findRequiredViewAsType(source, R.id.tv_s_version, "field 'tvSVersion'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.rl_company = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rl_company'", RelativeLayout.class);
    target.rl_icon = Utils.findRequiredViewAsType(source, R.id.rl_icon, "field 'rl_icon'", RelativeLayout.class);
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the old view tree; code that uses these
    // fields afterwards gets a NullPointerException.
    target.tvCompany = null;
    target.tvReset = null;
    target.tvFactory = null;
    target.tvCompanyValue = null;
    target.tvHVersion = null;
    target.tvSVersion = null;
    target.tv_version = null;
    target.rl_company = null;
    target.rl_icon = null;
    target.ivCompany = null;
  }
}
