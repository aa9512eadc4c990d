/*
 * Gson result for a loyalty card's transactions. Content gives a total count, a balance and the
 * transaction list. Each transaction carries its own balance, amount, description, type, and
 * server and local time strings.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetLoyaltyCardTransactionsFromDateResult extends BaseResult {
    @SerializedName("Content")
    public GetLoyaltyCardTransactionsContent content;

    public class GetLoyaltyCardTransactionsContent {
        @SerializedName("TotalCount")
        public int totalCount;

        @SerializedName("Balance")
        public double balance;

        @SerializedName("Transactions")
        public ArrayList<GetLoyaltyCardTransactionsTransaction> transactions;
    }

    public class GetLoyaltyCardTransactionsTransaction {
        @SerializedName("Balance")
        public double balance;

        @SerializedName("Amount")
        public double amount;

        /**
         * The Java names differ from the JSON keys: Description maps to transactionDescription and
         * Type maps to transactionType.
         */
        @SerializedName("Description")
        public String transactionDescription;

        @SerializedName("Type")
        public String transactionType;

        /**
         * Time maps to serverTime and LocalTime maps to localTime. Both stay unparsed strings.
         */
        @SerializedName("Time")
        public String serverTime;

        @SerializedName("LocalTime")
        public String localTime;
    }
}
