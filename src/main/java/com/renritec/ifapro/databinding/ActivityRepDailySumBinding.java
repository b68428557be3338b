/*
 * Gives typed access to eighteen views of the activity_rep_daily_sum layout. They are a toolbar, a
 * print button, a web view, a recycler list, a notice text, an export area with two option rows
 * and their labels, and several text views: a branch name, a date, and a set of totals. Callers
 * obtain it either by inflating the layout with an inflate overload or by binding to an existing
 * root view. Every path resolves the concrete subclass through DataBindingUtil using this layout
 * id. When no component is supplied, DataBindingUtil's default component is used.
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

public abstract class ActivityRepDailySumBinding extends ViewDataBinding {
  /**
   * Text view for the branch name. Like every field here, it is set once in the constructor and is
   * never null for a properly inflated layout.
   */
  @NonNull
  public final TextView brName;

  @NonNull
  public final TextView date;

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

  /**
   * The text views from pVoluntary through ptotal are plain references. Nothing in this class
   * writes to them, so the screen code must fill them.
   */
  @NonNull
  public final TextView pVoluntary;

  @NonNull
  public final TextView ploan;

  @NonNull
  public final TextView pregular;

  @NonNull
  public final Button print;

  @NonNull
  public final TextView psecurity;

  @NonNull
  public final TextView ptotCollection;

  @NonNull
  public final TextView ptotal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvexcel;

  @NonNull
  public final TextView tvpdf;

  /**
   * The arguments arrive in alphabetical field order and are assigned unchanged. A subclass must
   * pass each view in the matching position, or a field will hold the wrong view even when the
   * types match, since many of them are TextView.
   */
  protected ActivityRepDailySumBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView brName, TextView date, WebView idwebview,
      LinearLayout llExport, LinearLayout llPdf, LinearLayout llexcel, TextView notiTv,
      TextView pVoluntary, TextView ploan, TextView pregular, Button print, TextView psecurity,
      TextView ptotCollection, TextView ptotal, RecyclerView recyclerView, Toolbar toolbar,
      TextView tvexcel, TextView tvpdf) {
    // _localFieldCount sizes ViewDataBinding's tracking of observable fields. It must equal the
    // number of such fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.brName = brName;
    this.date = date;
    this.idwebview = idwebview;
    this.llExport = llExport;
    this.llPdf = llPdf;
    this.llexcel = llexcel;
    this.notiTv = notiTv;
    this.pVoluntary = pVoluntary;
    this.ploan = ploan;
    this.pregular = pregular;
    this.print = print;
    this.psecurity = psecurity;
    this.ptotCollection = ptotCollection;
    this.ptotal = ptotal;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvexcel = tvexcel;
    this.tvpdf = tvpdf;
  }

  @NonNull
  public static ActivityRepDailySumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then behaves exactly like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRepDailySumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The layout is inflated under root. With attachToRoot false, root only provides layout
    // parameters and the result stays detached.
    return DataBindingUtil.<ActivityRepDailySumBinding>inflate(inflater, R.layout.activity_rep_daily_sum, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRepDailySumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRepDailySumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false attach give a standalone root, as needed for an activity's content
    // view.
    return DataBindingUtil.<ActivityRepDailySumBinding>inflate(inflater, R.layout.activity_rep_daily_sum, null, false, component);
  }

  public static ActivityRepDailySumBinding bind(@NonNull View view) {
    // Uses the default component to wrap a root view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRepDailySumBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an activity_rep_daily_sum layout, because the lookup is keyed
    // by that layout id and the result is cast to this type.
    return (ActivityRepDailySumBinding)bind(component, view, R.layout.activity_rep_daily_sum);
  }
}
