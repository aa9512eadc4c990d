/*
 * Shows the drawer menu rows and handles taps on them. Row count and row content both come from
 * the visible subset of the current MenuItems, which setMenuItems replaces before a full refresh.
 * Binding styles an occurrence of a set text, may swap in translated onboarding text, and shows a
 * count bubble. A tap closes the drawer, then either opens the onboarding screen or creates a
 * navigation event with the item's id.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.DrawerRowBinding;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_NAVIGATION_SCREEN;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.datatype.MenuItem;
import com.ralvirex.premiumapp3.ui.datatype.MenuItems;
import com.ralvirex.premiumapp3.utils.Settings;

public class DrawerRecyclerAdapter extends RecyclerView.Adapter<DrawerRecyclerAdapter.ViewHolder> {

    /**
     * Starts as an empty MenuItems so the adapter can be asked for its count before setMenuItems
     * is first called.
     */
    private MenuItems mMenuItems = new MenuItems();
    private Context mContext;


    public DrawerRecyclerAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        DrawerRowBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.drawer_row, parent, false);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding reads the visible items while getItemCount uses sizeNonHidden, so both must
        // count the same items for positions to line up.
        holder.bindViewHolder(mMenuItems.getVisibleMenuItems().getItem(position));
    }

    @Override
    public int getItemCount() {
        return mMenuItems.sizeNonHidden();
    }

    public void setMenuItems(MenuItems menuItems) {
        mMenuItems = menuItems;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final DrawerRowBinding binding;

        public ViewHolder(DrawerRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindViewHolder(MenuItem menuItem) {
            String itemText = menuItem.getItemText();
            SpannableString spannableText = new SpannableString(itemText);
            String igoText = mContext.getString(R.string.igo);
            // Only the first occurrence is styled, in the logo colour and bold italic, over three
            // characters from where it starts.
            if (itemText.contains(igoText)) {
                int start = itemText.indexOf(igoText);
                ForegroundColorSpan foreGroundColorSpan = new ForegroundColorSpan(
                        ContextCompat.getColor(mContext, R.color.igo_logo_colour));
                spannableText.setSpan(foreGroundColorSpan, start, start + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD_ITALIC);
                spannableText.setSpan(boldSpan, start, start + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Replaces the onboarding row's text with the translated text when settings provide
            // one. Because a new SpannableString is built, any styling applied above is dropped
            // for this row.
            if (itemText.equals(mContext.getString(R.string.navigation_on_board)) &&
                    Settings.getInstance().getTranslatedSettings() != null &&
                    Settings.getInstance().getTranslatedSettings().getDriverOnBoardingText() != null) {
                itemText =Settings.getInstance().getTranslatedSettings().getDriverOnBoardingText();
                spannableText = new SpannableString(itemText);
            }

            // The bubble shows the item's number only if it is above zero and the setting is
            // enabled; otherwise it is hidden, which also clears a bubble left by a recycled row.
            if ((menuItem.getNumber() > 0) && (Settings.getInstance().getTranslatedSettings() != null) &&
                    Settings.getInstance().getTranslatedSettings().isShowBookingCountNotificationEnabled()) {
                binding.txtNotificationBubble.setText(String.valueOf(menuItem.getNumber()));
                binding.txtNotificationBubble.setVisibility(View.VISIBLE);
            } else {
                binding.txtNotificationBubble.setVisibility(View.GONE);
            }

            binding.rowItem.setText(spannableText);
            // The tap handler takes no item, so menuItemPressed looks the item up from the current
            // position at tap time.
            binding.drawerRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuItemPressed();
                }
            });
        }


        void menuItemPressed() {
            int position = getAdapterPosition();
            // getAdapterPosition gives -1 when the holder is not bound to a position, so such taps
            // are ignored.
            if (position > -1) {
                // Close the drawer before sending any events
                PresentationController.getInstance().drawerClose();
                // Onboarding opens its own screen, other items go through a navigation event

                MenuItem menuItem = DrawerRecyclerAdapter.this.mMenuItems.getVisibleMenuItems().getItem(position);
                // Item id 7 opens the onboarding screen directly; any other id is passed to a new
                // navigation event.
                int itemId = menuItem.getMenuItemId();
                if (itemId == 7) {
                    PresentationController.getInstance().showOnBoardingScreen();
                } else {
                    new EVENT_SHOW_NAVIGATION_SCREEN(itemId);
                }
            }
        }

    }
}
