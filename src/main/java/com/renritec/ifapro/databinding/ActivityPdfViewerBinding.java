/*
 * Gives typed access to the three views of the activity_pdf_viewer layout: a header card, the name
 * text inside it and a PDF view. An instance comes either from one of the inflate overloads, which
 * build the layout from scratch, or from bind, which wraps a root view that is already inflated.
 * Both paths go through DataBindingUtil, which creates the concrete subclass tied to this layout
 * id. Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.renritec.ifapro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.renritec.ifapro.R;

public abstract class ActivityPdfViewerBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewHead;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView tvName;

  /**
   * Only stores the views the subclass has already looked up. _localFieldCount is the number of
   * observable fields the subclass tracks; the subclass passes 0.
   */
  protected ActivityPdfViewerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewHead, PDFView pdfView, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewHead = cardViewHead;
    this.pdfView = pdfView;
    this.tvName = tvName;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return DataBindingUtil.<ActivityPdfViewerBinding>inflate(inflater, R.layout.activity_pdf_viewer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the returned root has no container layout parameters until a caller
    // adds it somewhere.
    return DataBindingUtil.<ActivityPdfViewerBinding>inflate(inflater, R.layout.activity_pdf_viewer, null, false, component);
  }

  public static ActivityPdfViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPdfViewerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of an inflated activity_pdf_viewer layout, because the binding is
    // resolved for that layout id and then cast.
    return (ActivityPdfViewerBinding)bind(component, view, R.layout.activity_pdf_viewer);
  }
}
