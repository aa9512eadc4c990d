// Stand-in for android.viewbinding.ViewBinding (androidx viewbinding artifact, not served here):
// the interface that com.android.databinding:library 9.5.0's ViewDataBinding implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
