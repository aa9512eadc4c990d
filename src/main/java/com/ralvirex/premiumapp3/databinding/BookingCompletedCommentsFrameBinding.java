/*
 * Typed binding for the booking_completed_comments_frame layout, holding its root RelativeLayout
 * and one CustomEditText. BookingCompletedBinding embeds it as the comments field, so it is
 * usually reached through that outer binding rather than created alone. The static inflate and
 * bind overloads fill in DataBindingUtil's default component when none is passed and tie the
 * binding to this one layout resource.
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
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.ui.controls.CustomEditText;

public abstract class BookingCompletedCommentsFrameBinding extends ViewDataBinding {

    /**
     * Root of the layout, passed by the subclass from slot 0.
     */
    @NonNull
    public final RelativeLayout commentsContainer;

    /**
     * The binding exposes no variable for this field's content, so read and write its text through
     * the view directly.
     */
    @NonNull
    public final CustomEditText txtPassengerComments;

    /**
     * Subclasses pass the number of observed fields, which is 0 for the implementation shown.
     */
    protected BookingCompletedCommentsFrameBinding(DataBindingComponent _bindingComponent,
            View _root, int _localFieldCount, RelativeLayout commentsContainer,
            CustomEditText txtPassengerComments) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentsContainer = commentsContainer;
        this.txtPassengerComments = txtPassengerComments;
    }

    @NonNull
    public static BookingCompletedCommentsFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingCompletedCommentsFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the view is not
        // added to it.
        return (BookingCompletedCommentsFrameBinding)DataBindingUtil.<BookingCompletedCommentsFrameBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.booking_completed_comments_frame, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BookingCompletedCommentsFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingCompletedCommentsFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the returned root stays detached until the caller adds it.
        return (BookingCompletedCommentsFrameBinding)DataBindingUtil.<BookingCompletedCommentsFrameBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.booking_completed_comments_frame, null, false, bindingComponent);
    }
    public static BookingCompletedCommentsFrameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static BookingCompletedCommentsFrameBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only for views inflated from booking_completed_comments_frame.
        return (BookingCompletedCommentsFrameBinding)bind(bindingComponent, view, com.ralvirex.premiumapp3.R.layout.booking_completed_comments_frame);
    }
}
