/*
 * Gives typed access to ten views of the activity_rep_cash_book layout: a toolbar, a print button,
 * a web view, a recycler list, a notice text and an export area. The export area is a container
 * holding two option rows, each with a text label. Callers build it with one of the inflate
 * overloads, or wrap an existing root with bind. Every path goes through DataBindingUtil, which
 * maps the layout id to the concrete subclass. Overloads that take no component use
 * DataBindingUtil's default component.
 */
package com.renritec.ifapro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renritec.ifapro.R;

public abstract class ActivityRepCashBookBinding extends ViewDataBinding {
  @NonNull
  public final WebView idwebview;

  @NonNull
  public final LinearLayout llExport;

  @NonNull
  public final LinearLayout llPdf;

  @NonNull
  public final LinearLayout llexcel;

  @NonNull
  public final TextView notiTv;

  @NonNull
  public final Button print;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvexcel;

  @NonNull
  public final TextView tvpdf;

  /**
   * Each argument is a view the subclass found by id and cast. This constructor stores them
   * without checking them. _localFieldCount goes to ViewDataBinding, which sizes its
   * observable-field tracking by it.
   */
  protected ActivityRepCashBookBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, WebView idwebview, LinearLayout llExport, LinearLayout llPdf,
      LinearLayout llexcel, TextView notiTv, Button print, RecyclerView recyclerView,
      Toolbar toolbar, TextView tvexcel, TextView tvpdf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idwebview = idwebview;
    this.llExport = llExport;
    this.llPdf = llPdf;
    this.llexcel = llexcel;
    this.notiTv = notiTv;
    this.print = print;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvexcel = tvexcel;
    this.tvpdf = tvpdf;
  }

  @NonNull
  public static ActivityRepCashBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRepCashBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The root and attachToRoot arguments behave as in LayoutInflater: root supplies layout
    // parameters, and attachToRoot decides whether the view is added to it.
    return DataBindingUtil.<ActivityRepCashBookBinding>inflate(inflater, R.layout.activity_rep_cash_book, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRepCashBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so it behaves like the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRepCashBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent or attachment. This fits callers that set the result as an
    // activity's content view.
    return DataBindingUtil.<ActivityRepCashBookBinding>inflate(inflater, R.layout.activity_rep_cash_book, null, false, component);
  }

  public static ActivityRepCashBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRepCashBookBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The given view must be the root of an activity_rep_cash_book hierarchy. Any other root would
    // not yield this binding type for the cast.
    return (ActivityRepCashBookBinding)bind(component, view, R.layout.activity_rep_cash_book);
  }
}
