/*
 * Gives typed access to five views of the activity_print_rep_cash_book layout: a web view, an
 * image, a button and two linear layouts that act as containers for actions. A caller either
 * inflates the layout through an inflate overload or attaches to an inflated root with bind. Each
 * path resolves the concrete subclass through DataBindingUtil by this layout id. When a caller
 * omits the component, the default component registered with DataBindingUtil is used instead.
 */
package com.renritec.ifapro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renritec.ifapro.R;

public abstract class ActivityPrintRepCashBookBinding extends ViewDataBinding {
  @NonNull
  public final WebView idwebview;

  @NonNull
  public final ImageView imvpdf;

  @NonNull
  public final Button news;

  @NonNull
  public final LinearLayout newsaleBtn;

  @NonNull
  public final LinearLayout printBtn;

  /**
   * Takes views the subclass has already resolved from its bindings array and keeps them in public
   * final fields. _localFieldCount is forwarded to ViewDataBinding for observable-field tracking.
   */
  protected ActivityPrintRepCashBookBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, WebView idwebview, ImageView imvpdf, Button news,
      LinearLayout newsaleBtn, LinearLayout printBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idwebview = idwebview;
    this.imvpdf = imvpdf;
    this.news = news;
    this.newsaleBtn = newsaleBtn;
    this.printBtn = printBtn;
  }

  @NonNull
  public static ActivityPrintRepCashBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrintRepCashBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated hierarchy is added to root. With false, root only
    // supplies layout parameters.
    return DataBindingUtil.<ActivityPrintRepCashBookBinding>inflate(inflater, R.layout.activity_print_rep_cash_book, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrintRepCashBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrintRepCashBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The layout is inflated with no parent and not attached, so the caller decides where to add
    // the returned root.
    return DataBindingUtil.<ActivityPrintRepCashBookBinding>inflate(inflater, R.layout.activity_print_rep_cash_book, null, false, component);
  }

  public static ActivityPrintRepCashBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPrintRepCashBookBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Works only on the root view of an activity_print_rep_cash_book layout, because the lookup
    // and the cast both assume that layout id.
    return (ActivityPrintRepCashBookBinding)bind(component, view, R.layout.activity_print_rep_cash_book);
  }
}
