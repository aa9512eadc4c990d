/*
 * A dialog that asks for confirmation before a booking is cancelled. show picks the form from the
 * settings. When cancellation reasons are enabled, it opens this fragment with the booking id and
 * status as arguments. Otherwise it shows a two-button question dialog whose confirm action sends
 * the cancellation request directly. Inside the fragment, onCreate reads the arguments and chooses
 * the reason list, onCreateDialog inflates the layout, onDialogCreated fills the list, and
 * onItemClick sends the request or skips it before dismissing.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.RequestCancelBookingBinding;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.CancellationReasonAdapter;
import com.ralvirex.premiumapp3.utils.Settings;

import java.util.Arrays;
import java.util.List;

public class RequestCancellationFragment extends BaseDialogFragment implements CancellationReasonAdapter.OnItemClickListener
{
    /**
     * This is the argument key for the booking id. The status is stored under the literal key
     * "bookingStatus" in both show and onCreate.
     */
    private static final String BOOKING_ID = "BOOKING_ID";
    private static final String FRAGMENT_TAG = "RequestCancellationFragment";

    private int mBookingId;
    private RequestCancelBookingBinding binding;

    private List<String> mReasons;

    /**
     * Show dialog to user
     */
    public static void show(PresentationController presentationController, int bookingId, BookingStatus bookingStatus)
    {
        if (Settings.getInstance().getTranslatedSettings().isShowCancellationReasons())
        {
            Bundle bundle = new Bundle();
            bundle.putInt(BOOKING_ID, bookingId);
            // The status travels as its enum name and is turned back into a value with valueOf in
            // onCreate. A null bookingStatus would throw here.
            bundle.putString("bookingStatus", bookingStatus.name());

            RequestCancellationFragment requestCancellationFragment = new RequestCancellationFragment();
            requestCancellationFragment.setArguments(bundle);

            presentationController.showDialogFragment(requestCancellationFragment, FRAGMENT_TAG);
        }
        else
        {
            // In this fallback form, only the confirm button sends a request, and it uses the
            // bookingId captured from this call.
            new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_details_cancellation,
                    R.string.booking_details_cancellation_message,
                    R.string.booking_details_cancellation_yes,
                    R.string.booking_details_cancellation_no,
                    CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON,
                    CustomMessageDialogFragment.DIALOG_PURPOSE.QUESTION,
                    (byte)0,
                    0,
                    0,
                    -1,
                    new CustomMessageDialogFragment.OnConfirmListener()
                    {
                        @Override
                        public void onConfirm(String input)
                        {
                            ServiceAPI.sendBookingCancellationRequest(bookingId);
                        }
                    }, null);
        }
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager)
    {
        return null;
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager)
    {
        // not required to remove
    }

    @Override
    public String getFragmentTag()
    {
        return FRAGMENT_TAG;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This assumes the fragment was built through show. Without arguments, getArguments()
        // returns null and these reads fail.
        mBookingId = getArguments().getInt(BOOKING_ID);
        BookingStatus bookingStatus = BookingStatus.valueOf(getArguments().getString("bookingStatus"));
        // For example, a Dispatched or VehicleArrived booking gets the post-dispatch reasons, and
        // every other status gets the pre-dispatch list.
        if (bookingStatus == BookingStatus.Dispatched || bookingStatus == BookingStatus.VehicleArrived)
        {
            mReasons = Arrays.asList(getResources().getStringArray(R.array.cancellation_items_post_dispatch));
        }
        else
        {
            mReasons = Arrays.asList(getResources().getStringArray(R.array.cancellation_items_pre_dispatch));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The layout is inflated here rather than in onCreateView, with no parent. Its root is
        // stored in the inherited mRootView before the base class builds the dialog.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.request_cancel_booking, null, false);
        mRootView = binding.getRoot();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDialogCreated(Dialog dialog, View contentView)
    {
        // Back presses and outside touches cannot dismiss the dialog, so the user has to pick a
        // reason.
        setCancelable(false);
        CancellationReasonAdapter adapter = new CancellationReasonAdapter(mReasons, this);
        binding.recCancellationReasons.setAdapter(adapter);
        binding.recCancellationReasons.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This forces the list to show the reasons that were just attached.
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getDialogTitle()
    {
        return getString(R.string.cancellation_dialogue_title);
    }

    /**
     * Handle selection of a cancellation reason; the last item does not cancel the booking
     */
    @Override
    public void onItemClick(View view, int position)
    {
        // The last entry is treated as an opt-out. With four reasons, positions 0 to 2 send the
        // request, and position 3 only closes the dialog. In every case the dialog is dismissed
        // afterwards.
        if (position < mReasons.size() - 1)
        {
            ServiceAPI.sendBookingCancellationRequest(mBookingId);
        }
        getDialog().dismiss();
    }

    @Override
    public Object getBusContext()
    {
        // The fragment itself is used as its bus context.
        return this;
    }
}
