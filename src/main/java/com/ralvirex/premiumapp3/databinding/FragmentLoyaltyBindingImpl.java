/*
 * Concrete binding for fragment_loyalty that finds all its views in one pass over the inflated
 * tree and keeps a one-bit dirty flag guarded by the object's lock. The public constructor maps
 * the views into array slots, and the private one casts each slot into the parent's fields.
 * invalidateAll then schedules a first rebind, and executeBindings answers it by clearing the
 * flag.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class FragmentLoyaltyBindingImpl extends FragmentLoyaltyBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the array
    // needs 4 entries; for example, R.id.btnOK lands in slot 3 and is cast to CustomButton for
    // btnOK.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.balanceTextView, 1);
    sViewsWithIds.put(R.id.rewardsDescriptionTextView, 2);
    sViewsWithIds.put(R.id.btnOK, 3);
  }
  // dirty flag
  private long mDirtyFlags = -1L;

  public FragmentLoyaltyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentLoyaltyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the parent's parameter order, not slot order. For example, bindings[1]
    // goes first as balanceTextView, and bindings[0] (the root) goes third as loyaltyRootView.
    super(bindingComponent, root, 0
        , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[1]
        , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the root's tag, then stores this binding as the root tag. Later DataBindingUtil
    // lookups on root then return this instance.
    this.loyaltyRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero value counts as pending, including the initial -1.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Ignores both arguments and reports the variable as accepted, whatever the id.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means a field change never schedules a rebind. Zero local fields were
    // declared to the parent.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and zeroes the flag under the lock, so an invalidateAll that runs concurrently sets it
    // again for the next pass instead of being lost. No view is updated here.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

}
