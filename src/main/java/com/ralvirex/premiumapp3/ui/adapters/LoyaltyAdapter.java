/*
 * Shows loyalty card transactions with a date, a signed amount, a balance and an optional
 * description, and asks for further pages while the user scrolls. Binding a row near the end of
 * the loaded entries creates an event for the next page, and loyaltyUpdated must be called once
 * that page has arrived. That call stores the total, lowers the in-flight flag and refreshes the
 * list. The entry list is the caller's own, so entries the caller adds become visible after
 * loyaltyUpdated refreshes the adapter.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.LoyaltyItemBinding;
import com.ralvirex.premiumapp3.events.EVENT_LOAD_NEXT_LOYALTY_TRANSACTIONS;
import com.ralvirex.premiumapp3.feeddata.GetLoyaltyCardTransactionsFromDateResult;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

public class LoyaltyAdapter extends RecyclerView.Adapter<LoyaltyAdapter.LoyaltyViewHolder> {

    private Context mContext;
    private ArrayList<GetLoyaltyCardTransactionsFromDateResult.GetLoyaltyCardTransactionsTransaction> mEntries;

    /**
     * currentPage counts pages already requested. totalTransactions stays 0 until the first
     * loyaltyUpdated call, so no page is requested before then because the size check cannot pass.
     */
    private int currentPage = 0;
    private int totalTransactions = 0;
    /**
     * Set when a page is requested and cleared only by loyaltyUpdated, so at most one page request
     * is outstanding.
     */
    private boolean isFetchingTransactions = false;

    public LoyaltyAdapter(Context context, ArrayList<GetLoyaltyCardTransactionsFromDateResult.GetLoyaltyCardTransactionsTransaction> entries) {
        mContext = context;
        mEntries = entries;
    }

    @Override
    public LoyaltyAdapter.LoyaltyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LoyaltyItemBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.loyalty_item, parent, false);

        return new LoyaltyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull LoyaltyViewHolder holder, int position) {
        holder.bindView(mEntries.get(position), position);

        // Load the next page of 30 once within 10 rows of the end of the loaded ones
        if (position > ((currentPage * 30) - 10) && mEntries.size() < totalTransactions &&
                !isFetchingTransactions) {

            // Example: after loyaltyUpdated(100) with 30 entries and currentPage 0, the threshold
            // is -10, so the first bound row requests page 1. Once page 1 has arrived, rows past
            // position 20 request page 2.
            isFetchingTransactions = true;
            currentPage++;
            new EVENT_LOAD_NEXT_LOYALTY_TRANSACTIONS(currentPage);
        }
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    /**
     * Call after each page arrives, with the total number of transactions available, so paging can
     * continue or stop.
     */
    public void loyaltyUpdated(int totalTransactions) {
        this.totalTransactions = totalTransactions;
        this.isFetchingTransactions = false;
        this.notifyDataSetChanged();
    }

    class LoyaltyViewHolder extends RecyclerView.ViewHolder {

        private final LoyaltyItemBinding binding;

        LoyaltyViewHolder(LoyaltyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindView(GetLoyaltyCardTransactionsFromDateResult.GetLoyaltyCardTransactionsTransaction entry, int position) {
            // The source time is parsed with this pattern and shown as day and short month. If
            // parsing fails, the date text is not set on this bind.
            SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());

            // The currency symbol comes from the default currency code in the translated settings.
            Currency currency = Currency.getInstance(Settings.getInstance().getTranslatedSettings().getDefaultCurrency());
            String currencySymbol = currency.getSymbol();

            try {
                binding.dateTextView.setText(dateFormat.format(sourceFormat.parse(entry.localTime)));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The sign is written out and the amount shown as its absolute value, so -12.5 prints
            // as "-", the symbol, then "12.50", and zero prints with no sign.
            String sign = "";
            if (entry.amount > 0) {
                sign = "+";
            } else if (entry.amount < 0) {
                sign = "-";
            }

            binding.amountTextView.setText(String.format(Locale.getDefault(), "%s%s%.2f", sign, currencySymbol, Math.abs(entry.amount)));
            // Amounts are green when positive, red when negative and grey when zero.
            binding.amountTextView.setTextColor(ContextCompat.getColor(mContext, entry.amount > 0 ? R.color.green : (entry.amount < 0 ? R.color.red : R.color.grey1)));
            // The balance is shown as its magnitude, with two decimals and no sign.
            binding.balanceTextView.setText(String.format(Locale.getDefault(), "%s%.2f", currencySymbol, Math.abs(entry.balance)));
            // The first row hides its separator but keeps its space, since it is made invisible
            // rather than gone.
            binding.separatorLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

            // The description line is shown with a leading "* " only when there is text, and is
            // otherwise removed so recycled rows do not keep an old description.
            if (!Utility.isNullOrEmpty(entry.transactionDescription)) {
                binding.reasonTextView.setVisibility(View.VISIBLE);
                binding.reasonTextView.setText(String.format("* %s", entry.transactionDescription));
            } else {
                binding.reasonTextView.setVisibility(View.GONE);
            }
        }
    }
}
