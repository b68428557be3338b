/*
 * Declares the view fields of one program block of the daily summary: the program name, eight
 * cells that share their ids with the samity row layout, a nested RecyclerView, and six more total
 * cells, plus the static inflate and bind factories for the layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renritec.ifapro.R;

/**
 * Typed view handles for the rep_dailysum_list_layout layout, one program of the daily summary
 * with its sub-total row and the inner list of its samities.
 */
public abstract class RepDailysumListLayoutBinding extends ViewDataBinding {
  /**
   * Voluntary, loan and the other unprefixed cells reuse the inner row layout's ids, but these
   * fields hold this layout's own views.
   */
  @NonNull
  public final TextView Voluntary;

  @NonNull
  public final TextView loan;

  @NonNull
  public final TextView pVoluntary;

  @NonNull
  public final TextView ploan;

  @NonNull
  public final TextView pregular;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView psecurity;

  @NonNull
  public final TextView ptotCollection;

  @NonNull
  public final TextView ptotal;

  /**
   * The only field here that is not a TextView.
   */
  @NonNull
  public final RecyclerView recyclerViewInner;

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
   * Sixteen views arrive in name order, capitals first, and each is stored unchanged.
   */
  protected RepDailysumListLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView Voluntary, TextView loan, TextView pVoluntary, TextView ploan,
      TextView pregular, TextView programName, TextView psecurity, TextView ptotCollection,
      TextView ptotal, RecyclerView recyclerViewInner, TextView regular, TextView samityId,
      TextView samityName, TextView security, TextView totCollection, TextView total) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Voluntary = Voluntary;
    this.loan = loan;
    this.pVoluntary = pVoluntary;
    this.ploan = ploan;
    this.pregular = pregular;
    this.programName = programName;
    this.psecurity = psecurity;
    this.ptotCollection = ptotCollection;
    this.ptotal = ptotal;
    this.recyclerViewInner = recyclerViewInner;
    this.regular = regular;
    this.samityId = samityId;
    this.samityName = samityName;
    this.security = security;
    this.totCollection = totCollection;
    this.total = total;
  }

  @NonNull
  public static RepDailysumListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RepDailysumListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Inflates into root, attaching only when attachToRoot is true; root may be null.
    return DataBindingUtil.<RepDailysumListLayoutBinding>inflate(inflater, R.layout.rep_dailysum_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RepDailysumListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RepDailysumListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attaching, so the caller adds the block itself.
    return DataBindingUtil.<RepDailysumListLayoutBinding>inflate(inflater, R.layout.rep_dailysum_list_layout, null, false, component);
  }

  public static RepDailysumListLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated block with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RepDailysumListLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast relies on the view having been inflated from rep_dailysum_list_layout.
    return (RepDailysumListLayoutBinding)bind(component, view, R.layout.rep_dailysum_list_layout);
  }
}
