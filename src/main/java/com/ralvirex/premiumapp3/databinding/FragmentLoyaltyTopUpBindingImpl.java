/*
 * Concrete binding for fragment_loyalty_top_up that locates all 21 views in a single walk of the
 * inflated tree and tracks pending work with one dirty bit under the object's lock. The public
 * constructor builds the slot array from the id table, and the private one casts each slot to its
 * field type and hands it to the parent. The constructor then requests a first rebind, which
 * executeBindings completes by clearing the flag.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class FragmentLoyaltyTopUpBindingImpl extends FragmentLoyaltyTopUpBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Twenty ids map to slots 1 through 20, and slot 0 is the root, which makes 21 slots. For
    // example, R.id.card_layout goes to slot 16 and becomes the RelativeLayout field cardLayout,
    // and R.id.btn_add_card goes to slot 19 for btnAddCard.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.currencySymbol, 1);
    sViewsWithIds.put(R.id.currencyPassCheckMark, 2);
    sViewsWithIds.put(R.id.currencyFailCheckMark, 3);
    sViewsWithIds.put(R.id.currencyEditText, 4);
    sViewsWithIds.put(R.id.atSymbol, 5);
    sViewsWithIds.put(R.id.emailPassCheckMark, 6);
    sViewsWithIds.put(R.id.emailFailCheckMark, 7);
    sViewsWithIds.put(R.id.emailCheckProgressBar, 8);
    sViewsWithIds.put(R.id.userEmailEditText, 9);
    sViewsWithIds.put(R.id.userInfoSeparator, 10);
    sViewsWithIds.put(R.id.userInfoHolder, 11);
    sViewsWithIds.put(R.id.addressBookSymbol, 12);
    sViewsWithIds.put(R.id.userDetailsTextView, 13);
    sViewsWithIds.put(R.id.emailInfoCheckMark, 14);
    sViewsWithIds.put(R.id.cardInfoSeparator, 15);
    sViewsWithIds.put(R.id.card_layout, 16);
    sViewsWithIds.put(R.id.cards, 17);
    sViewsWithIds.put(R.id.cards_select, 18);
    sViewsWithIds.put(R.id.btn_add_card, 19);
    sViewsWithIds.put(R.id.btnConfirm, 20);
  }
  // dirty flag
  private long mDirtyFlags = -1L;

  public FragmentLoyaltyTopUpBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 21 must cover every slot number in sViewsWithIds plus the root. A larger slot number
    // would index past the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private FragmentLoyaltyTopUpBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the parent's parameter order, not slot order. bindings[12] goes first as
    // addressBookSymbol, and bindings[0] goes in the rootView position.
    super(bindingComponent, root, 0
        , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[12]
        , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[5]
        , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[19]
        , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[20]
        , (android.view.View) bindings[15]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.Spinner) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.EditText) bindings[4]
        , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[3]
        , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[2]
        , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[1]
        , (android.widget.ProgressBar) bindings[8]
        , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[7]
        , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[14]
        , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[13]
        , (android.widget.EditText) bindings[9]
        , (android.widget.LinearLayout) bindings[11]
        , (android.view.View) bindings[10]
        );
    // Removes the tag from the root, then registers this binding on the root, so DataBindingUtil
    // can find it again from that view.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is ever set, because no variables or observable fields exist to need more
        // bits.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero flag, including the starting -1, means a rebind is still due.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Both arguments are ignored and the call always answers true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A change to an observed field never triggers a rebind, since zero local fields were
    // declared.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags in one locked step keeps an invalidation that arrives during
    // this call for the next pass. No view is changed here.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

}
