/*
 * Concrete binding for activity_print_rep_cash_book. It looks up the five views with ids in one
 * pass over the root and passes them to the abstract parent in constructor order. Nothing is bound
 * into them: the binding has no variables and no observed fields. The only state is mDirtyFlags.
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each while
 * locked on the binding.
 */
package com.renritec.ifapro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renritec.ifapro.R;

public class ActivityPrintRepCashBookBindingImpl extends ActivityPrintRepCashBookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers start at 1 because mapBindings keeps slot 0 for the root LinearLayout.
        sViewsWithIds.put(R.id.printBtn, 1);
        sViewsWithIds.put(R.id.imvpdf, 2);
        sViewsWithIds.put(R.id.newsaleBtn, 3);
        sViewsWithIds.put(R.id.news, 4);
        sViewsWithIds.put(R.id.idwebview, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPrintRepCashBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root plus the five views with ids; a smaller array would leave
        // idwebview in slot 5 out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The constructor parameters follow field order, not slot order, for example idwebview comes
     * first but is read from slot 5.
     */
    private ActivityPrintRepCashBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears any tag left on the root, then setRootTag links this binding to the root so bind
        // can return it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing in the binding is tracked one field at a
                // time.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and nothing is kept, because the binding declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // The switch has no cases because no observable fields are registered, so no change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking a copy and zeroing it inside the lock means a concurrent invalidateAll either
            // lands before the copy or sets the flag again afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
