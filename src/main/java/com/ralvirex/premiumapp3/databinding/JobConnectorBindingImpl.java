/*
 * Concrete binding for job_connector that finds its three id-bearing views and the root in one
 * pass over the inflated tree, with a one-bit dirty flag guarded by the object's lock. The public
 * constructor fills the slot array, the private one casts each slot into a parent field and keeps
 * the root, and invalidateAll then schedules the first rebind.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class JobConnectorBindingImpl extends JobConnectorBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slots follow view order in the tree, not field order. job_connector sits in slot 2
    // between job_a in slot 1 and job_b in slot 3.
    sViewsWithIds.put(R.id.job_a, 1);
    sViewsWithIds.put(R.id.job_connector, 2);
    sViewsWithIds.put(R.id.job_b, 3);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = -1L;

  public JobConnectorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 slots: three mapped ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private JobConnectorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[3] is passed second as jobB, and bindings[2] third as jobConnector, to match the
    // parent's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clearing the root's tag and then storing this binding as the root tag lets DataBindingUtil
    // find this instance from root.
    this.mboundView0.setTag(null);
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
        if (mDirtyFlags != 0) {
            // Any non-zero flag, including the starting -1, means a rebind is due.
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Both arguments are ignored and the result is always true.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so nothing here ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under one lock keeps a concurrent invalidation for the next pass. No
      // view is touched.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

}
