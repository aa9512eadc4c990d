/*
 * Shows a booking list in two sections, each with its own header row. The header for upcoming or
 * active bookings comes first, then the header for previous bookings, and a section appears only
 * if it has bookings. setBookingList splits the incoming list into the two section lists and picks
 * the first rate-able booking, then refreshes the view. The item count, view type, header title
 * and booking lookup methods all derive positions from the two list sizes, so they must agree on
 * one layout. The sticky-header methods reuse the same header positions and titles so the pinned
 * header matches the section being scrolled.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.BookingListItemBinding;
import com.ralvirex.premiumapp3.databinding.RecyclerHeaderItemBinding;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.ArrayList;

public class BookingListRecyclerAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickHeaderItemDecoration.StickyHeaderInterface {

    /**
     * Each position is either a header row or a booking row, and onCreateViewHolder and
     * onBindViewHolder branch on these two values.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_BOOKING = 1;
    /**
     * Each non-empty section adds this one row for its header, so booking indexes are shifted by
     * it when mapped from adapter positions.
     */
    private static final int ADDITIONAL_ROW_FOR_HEADER = 1;

    private Context mContext;
    private BookingListListener mListener;
    /**
     * The first booking in setBookingList's input order that is in a rate-able state, or null if
     * none is; it is rebuilt on every setBookingList call.
     */
    private BookingContent mLastRatableBooking;
    /**
     * Both lists are filled only by setBookingList and are cleared before each refill, so the two
     * sections never carry bookings over from an earlier list.
     */
    private ArrayList<BookingContent> mPreviousBookings = new ArrayList<>();
    private ArrayList<BookingContent> mUpcomingBookings = new ArrayList<>();

    public interface BookingListListener {
        void bookingSelected(BookingContent selectedBooking);
    }

    public BookingListRecyclerAdapter(@NonNull Context context, @NonNull BookingListListener viewListener) {
        mContext = context;
        mListener = viewListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any view type other than the booking type gets the header layout, which matches what
        // getItemViewType returns.
        if (viewType == VIEW_TYPE_BOOKING) {
            BookingListItemBinding binding = DataBindingUtil.inflate(inflater,
                    R.layout.booking_list_item, parent, false);
            return new BookingListViewHolder(binding);
        }
        RecyclerHeaderItemBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.recycler_header_item, parent, false);
        return new BookingListHeaderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                BookingListHeaderViewHolder headerViewHolder = (BookingListHeaderViewHolder) holder;
                headerViewHolder.bind(getTitleForPosition(position));
                break;
            case VIEW_TYPE_BOOKING:
                BookingListViewHolder bookingViewHolder = (BookingListViewHolder) holder;
                bookingViewHolder.bind(getBookingForPosition(position));
                break;
        }
    }

    /**
     * Position 0 is the new-bookings header only when upcoming bookings exist; every other header
     * position, including position 0 when there are none, is the old-bookings header.
     */
    private String getTitleForPosition(int position) {
        if (mUpcomingBookings.size() > 0 && position == 0) {
            return mContext.getString(R.string.booking_list_section_new_bookings_title);
        }
        return mContext.getString(R.string.booking_list_section_old_bookings_title);
    }

    public BookingContent getLastRatableBooking() {
        return mLastRatableBooking;
    }

    /**
     * Maps an adapter position to a booking by undoing the header offsets; for example, with 2
     * upcoming and 3 previous bookings, position 2 gives upcoming index 1 and position 5 gives
     * previous index 5-2-1-1=1. Callers are expected to pass only booking-row positions.
     */
    private BookingContent getBookingForPosition(int position) {
        BookingContent currentBooking;

        // Check if position for upcoming bookings
        int bookingIndex = position - ADDITIONAL_ROW_FOR_HEADER;
        if (!(mUpcomingBookings.isEmpty()) && bookingIndex >= 0 && bookingIndex < mUpcomingBookings.size()) {
            currentBooking = mUpcomingBookings.get(bookingIndex);
            return currentBooking;
        }

        // Check if position for previous bookings
        bookingIndex = position - mUpcomingBookings.size() - ADDITIONAL_ROW_FOR_HEADER - ADDITIONAL_ROW_FOR_HEADER;
        // With upcoming bookings present, the previous section starts after the first header, the
        // upcoming rows and the second header, hence the two header rows subtracted.
        if (!(mUpcomingBookings.isEmpty()) && bookingIndex >= 0 && bookingIndex < mPreviousBookings.size()) {
            currentBooking = mPreviousBookings.get(bookingIndex);
            return currentBooking;
        }

        // It should be the case when we don't have upcoming bookings only previous bookings
        bookingIndex = position - ADDITIONAL_ROW_FOR_HEADER;
        // With no upcoming bookings there is only one header, so previous bookings start at
        // position 1.
        if (!(mPreviousBookings.isEmpty()) && bookingIndex >= 0 && bookingIndex < mPreviousBookings.size()) {
            currentBooking = mPreviousBookings.get(bookingIndex);
            return currentBooking;
        }

        // Reached for positions outside every section, such as -1 from an unbound holder, which
        // lets the click handler skip them.
        return null;
    }

    @Override
    public int getItemCount() {
        // Example: 2 upcoming and 3 previous bookings give (1+3)+(1+2)=7 rows, and an empty input
        // gives 0.
        int count = 0;
        // Bookings number plus header if available
        if (mPreviousBookings.size() > 0) {
            count += ADDITIONAL_ROW_FOR_HEADER + mPreviousBookings.size();
        }
        if (mUpcomingBookings.size() > 0) {
            count += ADDITIONAL_ROW_FOR_HEADER + mUpcomingBookings.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 upcoming bookings the headers are at positions 0 and 3. With none, only position
        // 0 is a header, so the previous bookings follow at 1 onward.
        if (position == 0 || (mUpcomingBookings.size() > 0 && position == mUpcomingBookings.size() + ADDITIONAL_ROW_FOR_HEADER)) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_BOOKING;
        }
    }

    /**
     * A booking goes to the upcoming section if it is upcoming or active, otherwise to the
     * previous one. The rate-able check runs for every booking whichever section it joins.
     */
    public void setBookingList(ArrayList<BookingContent> bookingList) {
        mUpcomingBookings.clear();
        mPreviousBookings.clear();
        mLastRatableBooking = null;
        for (BookingContent booking : bookingList) {
            if (booking.isUpcoming() || booking.isActive()) {
                mUpcomingBookings.add(booking);
            } else {
                mPreviousBookings.add(booking);
            }
            if (mLastRatableBooking == null && booking.isRateAbleState()) {
                mLastRatableBooking = booking;
            }
        }
        // A full refresh is used because both sections and the header positions may all shift.
        notifyDataSetChanged();
    }

    class BookingListHeaderViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerHeaderItemBinding binding;

        BookingListHeaderViewHolder(RecyclerHeaderItemBinding listItemBinding) {
            super(listItemBinding.getRoot());
            binding = listItemBinding;
        }

        void bind(String text) {
            binding.headerTextView.setText(text);
        }
    }

    class BookingListViewHolder extends RecyclerView.ViewHolder {

        private final BookingListItemBinding binding;

        BookingListViewHolder(BookingListItemBinding listItemBinding) {
            super(listItemBinding.getRoot());
            binding = listItemBinding;
        }

        void bind(final BookingContent booking) {
            String destination;
            // A booking without a destination address shows the "as directed" text instead of an
            // address line.
            if (booking.getToAddress() != null) {
                destination = booking.getToAddress().getAddressFirstLine();
            } else {
                destination = mContext.getString(R.string.booking_list_screen_as_directed);
            }
            binding.pickupTextView.setText(booking.getFromAddress().getAddressFirstLine());
            binding.destinationTextView.setText(destination);
            binding.pickupTimeTextView.setText(Utility.getFriendlyDate(booking.getLocalPickupDate()));
            // The click handler looks the booking up again from the holder's current position at
            // click time, so a recycled or moved row reports the booking it now shows. A null
            // result means no listener call.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        BookingContent booking = getBookingForPosition(getAdapterPosition());
                        if (booking != null) {
                            mListener.bookingSelected(booking);
                        }
                    }
                }
            });

            // The flag is set or cleared on every bind because holders are reused, and a cancelled
            // row's strike-through would otherwise stay on a later booking shown in the same
            // views.
            boolean shouldStrikeThrought = booking.getBookingStatus() == BookingStatus.Cancelled;
            setStrikeThrough(binding.pickupTextView, shouldStrikeThrought);
            setStrikeThrough(binding.destinationTextView, shouldStrikeThrought);
            setStrikeThrough(binding.pickupTimeTextView, shouldStrikeThrought);

            // Cancelled shows a cross and completed a tick, and every other status shows the arrow
            // and clock icon strings joined together.
            switch (booking.getBookingStatus()) {
                case Cancelled:
                    binding.accessoryTextView.setText(mContext.getString(R.string.icon_cross));
                    break;
                case Completed:
                    binding.accessoryTextView.setText(mContext.getString(R.string.icon_tick));
                    break;
                default:
                    String arrow = mContext.getString(R.string.icon_arrow_right);
                    String clock = mContext.getString(R.string.icon_clock);
                    binding.accessoryTextView.setText(String.format("%s%s", arrow, clock));
                    break;
            }
        }

        /**
         * Changes only the strike-through bit and keeps any other paint flags already on the view.
         */
        private void setStrikeThrough(TextView textView, boolean setStrikeThrough) {
            int paintFlags = textView.getPaintFlags();
            if (setStrikeThrough) {
                paintFlags |= Paint.STRIKE_THRU_TEXT_FLAG;
            } else {
                paintFlags &= (~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            textView.setPaintFlags(paintFlags);
        }
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Walks backwards from the item to the nearest header row, checking the item itself first;
        // with headers at 0 and 3, item 5 checks 5, 4, then 3 and returns 3. If no header is
        // found, for example for position -1, it returns 0.
        int headerPosition = 0;
        do {
            if (this.isHeader(itemPosition)) {
                headerPosition = itemPosition;
                break;
            }
            itemPosition--;
        } while (itemPosition >= 0);
        return headerPosition;
    }

    @Override
    public void bindHeaderData(ViewDataBinding binding, int headerPosition) {
        // The sticky header reuses the section titles, so the pinned header shows the same text as
        // the header row at that position.
        RecyclerHeaderItemBinding headerBinding = (RecyclerHeaderItemBinding) binding;
        headerBinding.headerTextView.setText(getTitleForPosition(headerPosition));
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return getItemViewType(itemPosition) == VIEW_TYPE_HEADER;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // Every header position uses the same layout, which is also the one inflated for header
        // rows.
        return R.layout.recycler_header_item;
    }

}
