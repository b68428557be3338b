/*
 * Builds the program block binding: sixteen ids map to slots 1 to 16, mapBindings fills a
 * seventeen-slot array with the root in slot 0, and the private constructor passes the slots to
 * the superclass in name order. The layout has no variables, so a bind clears the single dirty
 * flag that invalidateAll sets and writes no view.
 */
package com.renritec.ifapro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renritec.ifapro.R;

/**
 * Binding for a layout without variables; it holds the sixteen id-mapped views and a pending
 * flag.
 */
public class RepDailysumListLayoutBindingImpl extends RepDailysumListLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // programName takes slot 1 and recyclerViewInner takes slot 10, between the eight shared
        // cells and the six remaining cells.
        sViewsWithIds.put(R.id.programName, 1);
        sViewsWithIds.put(R.id.samityId, 2);
        sViewsWithIds.put(R.id.samityName, 3);
        sViewsWithIds.put(R.id.loan, 4);
        sViewsWithIds.put(R.id.regular, 5);
        sViewsWithIds.put(R.id.security, 6);
        sViewsWithIds.put(R.id.Voluntary, 7);
        sViewsWithIds.put(R.id.total, 8);
        sViewsWithIds.put(R.id.totCollection, 9);
        sViewsWithIds.put(R.id.recyclerViewInner, 10);
        sViewsWithIds.put(R.id.ploan, 11);
        sViewsWithIds.put(R.id.pregular, 12);
        sViewsWithIds.put(R.id.psecurity, 13);
        sViewsWithIds.put(R.id.pVoluntary, 14);
        sViewsWithIds.put(R.id.ptotal, 15);
        sViewsWithIds.put(R.id.ptotCollection, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RepDailysumListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the root plus sixteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RepDailysumListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow name order: slot 7 (Voluntary) comes first, slot 10 becomes the tenth
        // argument as the RecyclerView, and slot 8 (total) comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag ties it to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the pending bind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag means a bind is still due.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock is the entire bind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
