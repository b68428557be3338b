/*
 * Builds the samity row binding: eight view ids map to slots 1 to 8, mapBindings fills a nine-slot
 * array with the root in slot 0, and the private constructor reorders the slots into the
 * superclass fields. No variables exist, so a bind only clears the one dirty flag that
 * invalidateAll sets.
 */
package com.renritec.ifapro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renritec.ifapro.R;

/**
 * Binding for a layout without variables; it holds the eight id-mapped views and a pending flag.
 */
public class RepDailysumInnerListLayoutBindingImpl extends RepDailysumInnerListLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The samity cells take slots 1 to 8; slot 0 is the root.
        sViewsWithIds.put(R.id.samityId, 1);
        sViewsWithIds.put(R.id.samityName, 2);
        sViewsWithIds.put(R.id.loan, 3);
        sViewsWithIds.put(R.id.regular, 4);
        sViewsWithIds.put(R.id.security, 5);
        sViewsWithIds.put(R.id.Voluntary, 6);
        sViewsWithIds.put(R.id.total, 7);
        sViewsWithIds.put(R.id.totCollection, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RepDailysumInnerListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RepDailysumInnerListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Name order reorders the slots: Voluntary comes first from slot 6, and total comes last
        // from slot 7.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // The root from slot 0 loses its tag before setRootTag ties it to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough to mark that a bind is pending.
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
        // Reports any variable id as set, though nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flag under the lock; nothing else is written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
