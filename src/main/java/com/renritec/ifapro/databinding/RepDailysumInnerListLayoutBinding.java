/*
 * Declares one view field for each of a samity row's eight cells, plus the static inflate and bind
 * factories for that row layout; the generated subclass supplies the views.
 */
package com.renritec.ifapro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renritec.ifapro.R;

/**
 * Typed view handles for the rep_dailysum_inner_list_layout layout, one samity row of the daily
 * summary.
 */
public abstract class RepDailysumInnerListLayoutBinding extends ViewDataBinding {
  /**
   * Voluntary keeps the capital letter of its view id, so code must reference it with that exact
   * case.
   */
  @NonNull
  public final TextView Voluntary;

  @NonNull
  public final TextView loan;

  @NonNull
  public final TextView regular;

  @NonNull
  public final TextView samityId;

  @NonNull
  public final TextView samityName;

  @NonNull
  public final TextView security;

  @NonNull
  public final TextView totCollection;

  @NonNull
  public final TextView total;

  /**
   * Parameters arrive in name order with capitals sorting first, which is why Voluntary leads;
   * each one is stored unchanged.
   */
  protected RepDailysumInnerListLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView Voluntary, TextView loan, TextView regular, TextView samityId,
      TextView samityName, TextView security, TextView totCollection, TextView total) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Voluntary = Voluntary;
    this.loan = loan;
    this.regular = regular;
    this.samityId = samityId;
    this.samityName = samityName;
    this.security = security;
    this.totCollection = totCollection;
    this.total = total;
  }

  @NonNull
  public static RepDailysumInnerListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so this form behaves like the four-argument one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RepDailysumInnerListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters to the inflated row.
    return DataBindingUtil.<RepDailysumInnerListLayoutBinding>inflate(inflater, R.layout.rep_dailysum_inner_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RepDailysumInnerListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RepDailysumInnerListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent at all: the row is neither attached nor given a parent's layout parameters.
    return DataBindingUtil.<RepDailysumInnerListLayoutBinding>inflate(inflater, R.layout.rep_dailysum_inner_list_layout, null, false, component);
  }

  public static RepDailysumInnerListLayoutBinding bind(@NonNull View view) {
    // Uses the default component to bind an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RepDailysumInnerListLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Returns the binding for a view of this layout; the cast relies on the view coming from
    // rep_dailysum_inner_list_layout.
    return (RepDailysumInnerListLayoutBinding)bind(component, view, R.layout.rep_dailysum_inner_list_layout);
  }
}
