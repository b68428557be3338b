/*
 * Declares one typed field for each id-carrying view of a cash book row, plus static factories
 * that inflate the layout or wrap an already inflated view; the generated subclass fills the
 * fields from the views it finds. Every overload without a component argument uses the default
 * binding component.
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
 * Typed view handles for the rep_cashbook_list_layout layout, one cash book row.
 */
public abstract class RepCashbookListLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and cannot be reassigned afterwards.
   */
  @NonNull
  public final TextView acDes;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView credit;

  @NonNull
  public final TextView debit;

  @NonNull
  public final TextView sNo;

  @NonNull
  public final TextView tvNarration;

  @NonNull
  public final TextView vDate;

  /**
   * Takes the views in name order; _localFieldCount is the number of observable fields the
   * subclass tracks, which is zero for this layout.
   */
  protected RepCashbookListLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView acDes, TextView close, TextView credit, TextView debit,
      TextView sNo, TextView tvNarration, TextView vDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acDes = acDes;
    this.close = close;
    this.credit = credit;
    this.debit = debit;
    this.sNo = sNo;
    this.tvNarration = tvNarration;
    this.vDate = vDate;
  }

  @NonNull
  public static RepCashbookListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RepCashbookListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Inflates the row layout into root, attaching it only when attachToRoot is true; root may be
    // null.
    return DataBindingUtil.<RepCashbookListLayoutBinding>inflate(inflater, R.layout.rep_cashbook_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RepCashbookListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RepCashbookListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, for callers that add the view themselves.
    return DataBindingUtil.<RepCashbookListLayoutBinding>inflate(inflater, R.layout.rep_cashbook_list_layout, null, false, component);
  }

  public static RepCashbookListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RepCashbookListLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout; the cast assumes the binding returned for
    // this layout id is this type.
    return (RepCashbookListLayoutBinding)bind(component, view, R.layout.rep_cashbook_list_layout);
  }
}
