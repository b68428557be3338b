/*
 * Maps layout resource ids to their binding classes for data binding. getDataBinder first turns
 * the R.layout id into a local code from 1 to 7 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * that the root view's tag names the same layout before constructing the binding. getLayoutId does
 * the reverse, from tag text to layout id through InnerLayoutIdLookup, and convertBrIdToString
 * resolves property ids through InnerBrLookup. The two layout tables must list the same seven
 * layouts, and collectDependencies supplies the base adapters mapper as the one dependency.
 */
package com.renritec.ifapro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renritec.ifapro.databinding.ActivityPdfViewerBindingImpl;
import com.renritec.ifapro.databinding.ActivityPrintRepCashBookBindingImpl;
import com.renritec.ifapro.databinding.ActivityRepCashBookBindingImpl;
import com.renritec.ifapro.databinding.ActivityRepDailySumBindingImpl;
import com.renritec.ifapro.databinding.RepCashbookListLayoutBindingImpl;
import com.renritec.ifapro.databinding.RepDailysumInnerListLayoutBindingImpl;
import com.renritec.ifapro.databinding.RepDailysumListLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYPDFVIEWER = 1;

  private static final int LAYOUT_ACTIVITYPRINTREPCASHBOOK = 2;

  private static final int LAYOUT_ACTIVITYREPCASHBOOK = 3;

  private static final int LAYOUT_ACTIVITYREPDAILYSUM = 4;

  private static final int LAYOUT_REPCASHBOOKLISTLAYOUT = 5;

  private static final int LAYOUT_REPDAILYSUMINNERLISTLAYOUT = 6;

  private static final int LAYOUT_REPDAILYSUMLISTLAYOUT = 7;

  /**
   * Keyed by R.layout id and valued by local code; the initial capacity matches the seven entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_viewer, LAYOUT_ACTIVITYPDFVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_rep_cash_book, LAYOUT_ACTIVITYPRINTREPCASHBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rep_cash_book, LAYOUT_ACTIVITYREPCASHBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rep_daily_sum, LAYOUT_ACTIVITYREPDAILYSUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rep_cashbook_list_layout, LAYOUT_REPCASHBOOKLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rep_dailysum_inner_list_layout, LAYOUT_REPDAILYSUMINNERLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rep_dailysum_list_layout, LAYOUT_REPDAILYSUMLISTLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id outside the table yields 0, which skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A handled layout whose root view has no tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPDFVIEWER: {
          // Tags take the form layout/<name>_0; a tag for any other layout or variant throws with
          // the received value in the message.
          if ("layout/activity_pdf_viewer_0".equals(tag)) {
            return new ActivityPdfViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRINTREPCASHBOOK: {
          if ("layout/activity_print_rep_cash_book_0".equals(tag)) {
            return new ActivityPrintRepCashBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_print_rep_cash_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPCASHBOOK: {
          if ("layout/activity_rep_cash_book_0".equals(tag)) {
            return new ActivityRepCashBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rep_cash_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPDAILYSUM: {
          if ("layout/activity_rep_daily_sum_0".equals(tag)) {
            return new ActivityRepDailySumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rep_daily_sum is invalid. Received: " + tag);
        }
        case  LAYOUT_REPCASHBOOKLISTLAYOUT: {
          if ("layout/rep_cashbook_list_layout_0".equals(tag)) {
            return new RepCashbookListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rep_cashbook_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REPDAILYSUMINNERLISTLAYOUT: {
          if ("layout/rep_dailysum_inner_list_layout_0".equals(tag)) {
            return new RepDailysumInnerListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rep_dailysum_inner_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REPDAILYSUMLISTLAYOUT: {
          if ("layout/rep_dailysum_list_layout_0".equals(tag)) {
            return new RepDailysumListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rep_dailysum_list_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so after the tag check this variant returns null for handled layouts
      // too.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is the only dependency returned.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Only id 0 is mapped, to "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP: each tag string maps to its layout id, using the same
     * seven tags that getDataBinder compares.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_pdf_viewer_0", R.layout.activity_pdf_viewer);
      sKeys.put("layout/activity_print_rep_cash_book_0", R.layout.activity_print_rep_cash_book);
      sKeys.put("layout/activity_rep_cash_book_0", R.layout.activity_rep_cash_book);
      sKeys.put("layout/activity_rep_daily_sum_0", R.layout.activity_rep_daily_sum);
      sKeys.put("layout/rep_cashbook_list_layout_0", R.layout.rep_cashbook_list_layout);
      sKeys.put("layout/rep_dailysum_inner_list_layout_0", R.layout.rep_dailysum_inner_list_layout);
      sKeys.put("layout/rep_dailysum_list_layout_0", R.layout.rep_dailysum_list_layout);
    }
  }
}
