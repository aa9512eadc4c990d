/*
 * Gives typed access to the views of the job_connector layout: two job texts and a plain view
 * between them. Instances come from the inflate overloads or from bind on an already inflated
 * view. The library then creates the concrete subclass, which sets the three final fields once
 * through the protected constructor. The root RelativeLayout has no field here; getRoot returns
 * it.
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
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

public abstract class JobConnectorBinding extends ViewDataBinding {
  @NonNull
  public final TextView jobA;

  @NonNull
  public final TextView jobB;

  @NonNull
  public final View jobConnector;

  /**
   * jobA and jobB are both TextView, so passing them in the wrong order still compiles and binds
   * each to the other's view.
   */
  protected JobConnectorBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView jobA, TextView jobB, View jobConnector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jobA = jobA;
    this.jobB = jobB;
    this.jobConnector = jobConnector;
  }

  @NonNull
  public static JobConnectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JobConnectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // A non-null root with attachToRoot false supplies layout params from root without adding the
    // new view to it.
    return DataBindingUtil.<JobConnectorBinding>inflate(inflater, R.layout.job_connector, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static JobConnectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JobConnectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent. The caller must attach the returned root, and its XML layout
    // params are not resolved here.
    return DataBindingUtil.<JobConnectorBinding>inflate(inflater, R.layout.job_connector, null, false, bindingComponent);
  }

  public static JobConnectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static JobConnectorBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects the binding class, so the view must be an inflated job_connector root
    // for the cast to hold.
    return (JobConnectorBinding)bind(bindingComponent, view, R.layout.job_connector);
  }
}
