/*
 * Gives typed access to the views of the igo_list_item layout: a location image with city and
 * county texts. Callers get it from an inflate overload, or by calling bind on an existing item
 * view. DataBindingUtil or ViewDataBinding then creates the concrete subclass, which fills the
 * three final fields once through the protected constructor. The root container is not exposed as
 * a field; getRoot from ViewDataBinding returns it.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

public abstract class IgoListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityTextView;

  @NonNull
  public final TextView countyTextView;

  @NonNull
  public final ImageView locationImageView;

  /**
   * The subclass passes the views in this parameter order. cityTextView and countyTextView share
   * the TextView type, so swapping them compiles but shows each text in the other's view.
   */
  protected IgoListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView cityTextView, TextView countyTextView,
      ImageView locationImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityTextView = cityTextView;
    this.countyTextView = countyTextView;
    this.locationImageView = locationImageView;
  }

  @NonNull
  public static IgoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the registered default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IgoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With a non-null root and attachToRoot false, the row gets root's layout params but is not
    // added. Adapters adding rows themselves rely on this.
    return DataBindingUtil.<IgoListItemBinding>inflate(inflater, R.layout.igo_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IgoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IgoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attach. The root's XML layout params are not resolved, and the caller must
    // add the view to a container.
    return DataBindingUtil.<IgoListItemBinding>inflate(inflater, R.layout.igo_list_item, null, false, bindingComponent);
  }

  public static IgoListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IgoListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view should be the root of an inflated igo_list_item. The layout id picks the binding
    // class that the cast expects.
    return (IgoListItemBinding)bind(bindingComponent, view, R.layout.igo_list_item);
  }
}
