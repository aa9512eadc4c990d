/*
 * Shows a list of payment methods as RecyclerView rows built with data binding, and passes taps
 * and long presses on usable rows to a listener. setPaymentMethods copies the given items into the
 * adapter's own list and refreshes all rows. While binding each row, the adapter puts the payment
 * type's icon in one of two icon views. It shows a tick on the default method unless the page
 * source is BOOKING or LOYALTY. Methods whose cash or account kind is not allowed by the
 * constructor flags are greyed out, marked with the not_available string, and ignore taps. The
 * listener also supplies the Context used to look up strings and colours.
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
import com.ralvirex.premiumapp3.databinding.PaymentMethodListItemBinding;
import com.ralvirex.premiumapp3.feed.GetPaymentMethods;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.ui.fragments.SelectPaymentMethodFragment;

import java.util.ArrayList;

public class PaymentMethodListRecyclerAdapter extends RecyclerView.Adapter<PaymentMethodListRecyclerAdapter.ViewHolder> {
	/**
	 * The adapter keeps its own list, so later changes to the caller's list only appear after
	 * setPaymentMethods is called again.
	 */
	private ArrayList<GetPaymentMethodsContent> mPaymentMethods = new ArrayList<GetPaymentMethodsContent>();
	private PaymentMethodListListener mListener;
	/**
	 * Read by canSelect: when a flag is false, rows of that kind are still shown but greyed out
	 * and do not respond to taps.
	 */
	private boolean allowCash, allowAccount;
	private SelectPaymentMethodFragment.PaymentListPageSource mSource;

	public PaymentMethodListRecyclerAdapter(@NonNull PaymentMethodListListener listener, boolean allowCash, boolean allowAccount,
	                                        @NonNull SelectPaymentMethodFragment.PaymentListPageSource source) {
		this.mListener = listener;
		this.allowCash = allowCash;
		this.allowAccount = allowAccount;
		this.mSource = source;
	}

	/**
	 * The argument must not be null, because addAll would throw after the old items have already
	 * been cleared.
	 */
	public void setPaymentMethods(ArrayList<GetPaymentMethodsContent> paymentMethods) {
		this.mPaymentMethods.clear();
		this.mPaymentMethods.addAll(paymentMethods);
		// Every row is rebound, since no per-item change is reported.
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		PaymentMethodListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.payment_method_list_item, parent, false);

		return new ViewHolder(binding);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		holder.bindViewHolder(mPaymentMethods.get(position), position);
	}

	@Override
	public int getItemCount() {
		return mPaymentMethods.size();
	}

	/**
	 * A non-static inner class, so it reads the adapter's list, flags, source and listener
	 * directly.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		private final PaymentMethodListItemBinding binding;

		ViewHolder(PaymentMethodListItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		void bindViewHolder(final GetPaymentMethodsContent item, int position) {

			this.binding.separatorLine.setAlpha((position == 0) ? 0.0f : 1.0f);    //Hide first separator
			this.binding.tick.setVisibility(shouldShowTick(position) ? View.VISIBLE : View.INVISIBLE);

			// Both icon views are hidden first because a recycled holder may still show the other
			// view from an earlier row; a type that matches no case leaves both hidden.
			this.binding.currencyIconWebFont.setVisibility(View.INVISIBLE);
			this.binding.currencyIconMaterialFont.setVisibility(View.INVISIBLE);

			// The position is read again when the click happens instead of using the bound
			// position, because rows can move after binding; NO_POSITION means the row is being
			// removed.
			this.binding.paymentMethodListBackground.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					int position = getAdapterPosition();
					if (position != RecyclerView.NO_POSITION && canSelect(mPaymentMethods.get(position)) == true) {
						mListener.paymentMethodSelected(mPaymentMethods.get(position));
					}
				}
			});

			// Returns true only when the press was passed to the listener, so unhandled long
			// presses fall through to the default behaviour.
			this.binding.paymentMethodListBackground.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					int position = getAdapterPosition();
					if (position != RecyclerView.NO_POSITION && canSelect(mPaymentMethods.get(position))) {
						mListener.paymentMethodLongPressed(mPaymentMethods.get(position));
						return true;
					}

					return false;
				}
			});


			// CASH, CREDIT_CARD and PAYPAL use the web font view; PERSONAL_ACCOUNT and
			// PURSE_ACCOUNT use the material font view.
			String paymentMethodIcon = GetPaymentMethods.getPaymentMethodIcon(item);
			switch (item.paymentMethod.getPaymentType()) {
				case CASH: {
					this.binding.currencyIconWebFont.setVisibility(View.VISIBLE);
					this.binding.currencyIconWebFont.setText(paymentMethodIcon);

					break;
				}
				case CREDIT_CARD: {
					this.binding.currencyIconWebFont.setVisibility(View.VISIBLE);
					this.binding.currencyIconWebFont.setText(paymentMethodIcon);

					break;
				}
				case PERSONAL_ACCOUNT: {
					this.binding.currencyIconMaterialFont.setVisibility(View.VISIBLE);
					this.binding.currencyIconMaterialFont.setText(paymentMethodIcon);

					break;
				}
				case PAYPAL : {
					this.binding.currencyIconWebFont.setVisibility(View.VISIBLE);
					this.binding.currencyIconWebFont.setText(paymentMethodIcon);

					break;
				}
				case PURSE_ACCOUNT: {
					this.binding.currencyIconMaterialFont.setVisibility(View.VISIBLE);
					this.binding.currencyIconMaterialFont.setText(paymentMethodIcon);

					break;
				}
			}

			// Unusable rows get a space and the not_available string appended, and grey1 is
			// applied to the text and both icons; usable rows are black.
			boolean canView = canSelect(item);
			this.binding.textView.setText(item.toString() + (canView ? "" : " " + mListener.getContext().getString(R.string.not_available)));

			int textColor = canView ? ContextCompat.getColor(mListener.getContext(), R.color.black) : ContextCompat.getColor(mListener.getContext(), R.color.grey1);
			this.binding.textView.setTextColor(textColor);
			this.binding.currencyIconWebFont.setTextColor(textColor);
			this.binding.currencyIconMaterialFont.setTextColor(textColor);
		}

		/**
		 * Example: with allowCash false and allowAccount true, a cash item gives (false || false)
		 * = false, while an account item that is not cash gives true && (false || true) = true; a
		 * type that is neither cash nor account is always selectable.
		 */
		boolean canSelect(GetPaymentMethodsContent item) {
			return (!item.getPaymentType().isCash() || allowCash) && (!item.getPaymentType().isAccount() || allowAccount);
		}

		/**
		 * BOOKING and LOYALTY never show a tick; every other source follows the item's isDefault.
		 */
		boolean shouldShowTick(int position) {
			return (mSource == SelectPaymentMethodFragment.PaymentListPageSource.BOOKING || mSource == SelectPaymentMethodFragment.PaymentListPageSource.LOYALTY)
					? false : mPaymentMethods.get(position).isDefault;
		}
	}

	public interface PaymentMethodListListener {
		void paymentMethodSelected(GetPaymentMethodsContent item);
		void paymentMethodLongPressed(GetPaymentMethodsContent item);
		Context getContext();
	}
}
