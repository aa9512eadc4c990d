package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;

import java.util.List;

/**
 * Lists payment cards in a spinner, each shown by its toString (the masked card number).
 */
public class CardSpinnerSpinnerAdapter extends ArrayAdapter<GetPaymentMethodsContent> {

    public CardSpinnerSpinnerAdapter(Context context, List<GetPaymentMethodsContent> paymentMethods) {
        // ArrayAdapter keeps this list rather than a copy. Changes to it appear after
        // notifyDataSetChanged.
        super(context, android.R.layout.simple_spinner_item, paymentMethods);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
