/*
 * Builds the booking screen binding from an inflated view tree and keeps its two included frames
 * in step with it. The static tables tell the mapper that the container at slot 1 holds the top
 * and bottom frame includes (slots 2 and 3). They also say that the map and no-cars containers are
 * found by id (slots 4 and 5). Invalidation, the pending check, the lifecycle owner and the bind
 * pass are each forwarded to both frames, and a change reported by a frame sets that frame's dirty
 * bit. The screen binds no values of its own, so a bind pass only runs the frames' bindings.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class BookingScreenBindingImpl extends BookingScreenBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the bindings array. setIncludes(1, ...) says the view in slot 1 contains the
        // named includes, placed at slots 2 and 3 and built from the two layout ids; the three
        // arrays pair up by position.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"booking_screen_top_frame", "booking_screen_bottom_frame"},
            new int[] {2, 3},
            new int[] { com.ralvirex.premiumapp3.R.layout.booking_screen_top_frame,
                com.ralvirex.premiumapp3.R.layout.booking_screen_bottom_frame});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.booking_map, 4);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.no_cars_available, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public BookingScreenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root 0, container 1, the two included bindings 2 and 3, and the two id-mapped
        // views 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BookingScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: bottomFrame is local field 0 and topFrame is 1, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (BookingScreenBottomFrameBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (BookingScreenTopFrameBinding) bindings[2]
            );
        // The root and the container were located by tag; both tags are cleared after mapping.
        this.bookingScreen.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind flag. The frames are invalidated too, because their dirty
                // flags are separate from this one.
                mDirtyFlags = 0x4L;
        }
        topFrame.invalidateAll();
        bottomFrame.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while either frame still has unbound work, even when its
        // own flags are clear.
        if (topFrame.hasPendingBindings()) {
            return true;
        }
        if (bottomFrame.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The frames get the same owner, so anything they observe follows this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        topFrame.setLifecycleOwner(lifecycleOwner);
        bottomFrame.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId says which observed field changed; any other id returns false, and no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomFrame((BookingScreenBottomFrameBinding) object, fieldId);
            case 1 :
                return onChangeTopFrame((BookingScreenTopFrameBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomFrame(BookingScreenBottomFrameBinding BottomFrame, int fieldId) {
        // Only field id 0, which data binding uses for a change to the object as a whole, marks
        // the frame dirty; returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopFrame(BookingScreenTopFrameBinding TopFrame, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Same read-and-reset under the lock as in invalidateAll, so no flag set concurrently
            // is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The top frame's pending bindings run before the bottom frame's, inside this screen's
        // pass.
        executeBindingsOn(topFrame);
        executeBindingsOn(bottomFrame);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomFrame
        flag 1 (0x2L): topFrame
        flag 2 (0x4L): null
    flag mapping end*/
}
