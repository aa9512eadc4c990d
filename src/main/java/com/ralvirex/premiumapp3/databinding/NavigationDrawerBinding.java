/*
 * Exposes the id'd views of the navigation_drawer layout as typed public final fields and offers
 * static ways to get an instance. The inflate overloads inflate the layout through
 * DataBindingUtil, and the bind overloads wrap a view that already holds that layout. In both
 * cases the concrete subclass finds the views and passes them into the protected constructor,
 * which stores them unchanged. Overloads without a DataBindingComponent fill in the app-wide
 * default from DataBindingUtil.getDefaultComponent, which may be null.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;
import com.ralvirex.premiumapp3.ui.controls.DrawerRecyclerView;

public abstract class NavigationDrawerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnBar;

  @NonNull
  public final CustomButton btnCallUs;

  @NonNull
  public final CustomButton btnSignOut;

  @NonNull
  public final ImageView cityImage;

  @NonNull
  public final RelativeLayout drawerHeader;

  @NonNull
  public final ImageView imgLeftLogo;

  /**
   * A custom RecyclerView subclass that holds the drawer's menu entries.
   */
  @NonNull
  public final DrawerRecyclerView leftDrawer;

  @NonNull
  public final CustomRelativeLayout navigationBackground;

  @NonNull
  public final TextView pwdRalvirex;

  @NonNull
  public final CustomTextView sideMenuSoftwareTitle;

  @NonNull
  public final CustomTextView sideMenuSoftwareVersion;

  protected NavigationDrawerBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearLayout btnBar, CustomButton btnCallUs, CustomButton btnSignOut,
      ImageView cityImage, RelativeLayout drawerHeader, ImageView imgLeftLogo,
      DrawerRecyclerView leftDrawer, CustomRelativeLayout navigationBackground, TextView pwdRalvirex,
      CustomTextView sideMenuSoftwareTitle, CustomTextView sideMenuSoftwareVersion) {
    super(bindingComponent, root, localFieldCount);
    this.btnBar = btnBar;
    this.btnCallUs = btnCallUs;
    this.btnSignOut = btnSignOut;
    this.cityImage = cityImage;
    this.drawerHeader = drawerHeader;
    this.imgLeftLogo = imgLeftLogo;
    this.leftDrawer = leftDrawer;
    this.navigationBackground = navigationBackground;
    this.pwdRalvirex = pwdRalvirex;
    this.sideMenuSoftwareTitle = sideMenuSoftwareTitle;
    this.sideMenuSoftwareVersion = sideMenuSoftwareVersion;
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so code that never sets one gets the same result as passing
    // null to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated drawer is added to root. With false, root only supplies
    // layout params and the caller must add the returned root view itself.
    return (NavigationDrawerBinding)DataBindingUtil.<NavigationDrawerBinding>inflate(inflater, R.layout.navigation_drawer, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with a null parent and false, so the returned root is unattached and takes no
    // layout params from any container.
    return (NavigationDrawerBinding)DataBindingUtil.<NavigationDrawerBinding>inflate(inflater, R.layout.navigation_drawer, null, false, bindingComponent);
  }

  public static NavigationDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static NavigationDrawerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Hands the view and this layout's id to the base-class bind, so the view should be the root
    // of a navigation_drawer inflation for the lookup to yield this type.
    return (NavigationDrawerBinding)bind(bindingComponent, view, R.layout.navigation_drawer);
  }
}
