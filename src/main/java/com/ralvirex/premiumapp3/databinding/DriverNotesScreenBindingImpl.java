/*
 * Builds the screen binding and keeps it in step with the nested note frame binding. mapBindings
 * creates the frame binding for the include at slot 1, and the constructor passes it up alongside
 * the root. Each lifecycle call is forwarded to the child: invalidateAll also invalidates it,
 * hasPendingBindings also asks it, setLifecycleOwner passes the owner on, and executeBindings runs
 * the child's bindings after clearing its own flags. The nested binding is watched as local field
 * 0, and a change reported for all its fields sets dirty bit 0x1.
 */
package com.ralvirex.premiumapp3.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ralvirex.premiumapp3.BR;
import com.ralvirex.premiumapp3.R;

/**
 * Binds the root and drives the included note frame; the layout has no variables.
 */
public class DriverNotesScreenBindingImpl extends DriverNotesScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the two slots of the bindings array; only slot 0 holds an include.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The includes sit directly under the root (slot 0).
        sIncludes.setIncludes(0,
            new String[] {"driver_notes_frame"},
            new int[] {1},
            new int[] {R.layout.driver_notes_frame});
        sViewsWithIds = null;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DriverNotesScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the count 2 covers every slot up to 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DriverNotesScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observed field, index 0, for the nested frame
        // binding that onFieldChange switches on.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ralvirex.premiumapp3.databinding.DriverNotesFrameBinding) bindings[1]
            );
        this.driverNotesScreen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the invalidate-all bit in the mapping below, and bit 0x1 is left for
            // changes reported by the child.
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child first means its flags are already set when the rebind requested
        // next reaches executeBindingsOn.
        noteFrame.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this binding's flags clear, work is still pending if the included frame has
        // dirty flags of its own.
        if (noteFrame.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner on ties the included frame's observers to the same lifecycle as
        // the screen.
        noteFrame.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoteFrame((DriverNotesFrameBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNoteFrame(DriverNotesFrameBinding NoteFrame, int fieldId) {
        // Only a change of all fields at once counts; any other field id from the frame is
        // reported as not handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the frame's pending bindings inside this pass, because a contained binding does not
        // rebind on its own.
        executeBindingsOn(noteFrame);
    }
    /* flag mapping
        flag 0 (0x1L): noteFrame
        flag 1 (0x2L): null
    flag mapping end*/
}
