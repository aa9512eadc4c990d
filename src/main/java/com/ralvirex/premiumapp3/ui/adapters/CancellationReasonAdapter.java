/*
 * Lists cancellation reasons as plain text rows and reports a click on a row's text as that row's
 * position to the supplied listener. Each view holder remembers the position it was last bound to
 * and passes it with the clicked text view.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

import java.util.List;

public class CancellationReasonAdapter extends RecyclerView.Adapter<CancellationReasonAdapter.CancellationReasonViewHolder> {

    /**
     * The list passed to the constructor is used directly, so its size and contents at bind time
     * decide what is shown.
     */
    private List<String> mItems;
    private final OnItemClickListener mOnItemClickListener;

    public CancellationReasonAdapter(List<String> items, OnItemClickListener onItemClickListener) {
        mItems = items;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public CancellationReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.request_cancellation_list_item, parent, false);
        return new CancellationReasonViewHolder(view, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull CancellationReasonViewHolder holder, int position) {
        // The bound position is stored in the holder, because the click handler reports that
        // stored value rather than asking the adapter.
        holder.setReason(mItems.get(position), position);
    }

    public static class CancellationReasonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTxtCancellationReason;
        /**
         * -1 until the holder is first bound by setReason.
         */
        private int mPosition = -1;
        private OnItemClickListener mOnItemClickListener;

        private CancellationReasonViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            mTxtCancellationReason = itemView.findViewById(R.id.txtCancellationReason);
            // Only the reason text view is clickable here, so taps on other parts of the row are
            // not reported.
            mTxtCancellationReason.setOnClickListener(this);
            mOnItemClickListener = onItemClickListener;
            // Tags the row view with its holder so code that holds only the view can get back to
            // it.
            itemView.setTag(this);
        }

        private void setReason(String reason, int position) {
            mTxtCancellationReason.setText(reason);
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            mOnItemClickListener.onItemClick(mTxtCancellationReason, mPosition);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id follows the row slot, not the reason text.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, so a single view type is enough.
        return 0;
    }
}
