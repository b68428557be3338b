/*
 * Binds the daily summary screen's views once, at creation: a static table gives each view id a
 * slot, mapBindings finds the views for those slots, and the private constructor hands them to the
 * superclass fields. The dirty-flag methods track a single pending rebind, and because the layout
 * has no variables or observables, executeBindings only clears that flag.
 */
package com.renritec.ifapro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renritec.ifapro.R;

/**
 * Binding for a layout without variables; it holds the eighteen id-mapped views and a pending
 * flag.
 */
public class ActivityRepDailySumBindingImpl extends ActivityRepDailySumBinding  {

    /**
     * No included layouts, so mapBindings finds views only through sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 holds the root layout, so
        // the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.print, 2);
        sViewsWithIds.put(R.id.idwebview, 3);
        sViewsWithIds.put(R.id.brName, 4);
        sViewsWithIds.put(R.id.date, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.ploan, 7);
        sViewsWithIds.put(R.id.pregular, 8);
        sViewsWithIds.put(R.id.psecurity, 9);
        sViewsWithIds.put(R.id.pVoluntary, 10);
        sViewsWithIds.put(R.id.ptotal, 11);
        sViewsWithIds.put(R.id.ptotCollection, 12);
        sViewsWithIds.put(R.id.notiTv, 13);
        sViewsWithIds.put(R.id.llExport, 14);
        sViewsWithIds.put(R.id.llPdf, 15);
        sViewsWithIds.put(R.id.tvpdf, 16);
        sViewsWithIds.put(R.id.llexcel, 17);
        sViewsWithIds.put(R.id.tvexcel, 18);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRepDailySumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root plus the eighteen ids above; the filled array goes to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityRepDailySumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order: the
        // first is slot 4, the view with id brName, and the toolbar in slot 1 comes sixteenth. The
        // 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.webkit.WebView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            );
        // The root is read from slot 0 and its tag cleared; setRootTag then ties the root view to
        // this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs once after
        // creation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; any nonzero value means a bind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change here ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under the lock is the whole bind; no view is written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
