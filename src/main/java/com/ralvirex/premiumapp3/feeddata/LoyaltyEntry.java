/*
 * Represents one loyalty entry with a date, reason, currency, amount and balance, filled by Gson
 * and passed between components as a Parcelable. The date is kept as text: Gson stores it as
 * received, while setDate formats a Calendar into a fixed pattern using the UK locale. Parcel
 * reads and writes use the same order of the five fields.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LoyaltyEntry implements Parcelable{

	@SerializedName("Date")			private String date;
	@SerializedName("Reason")		private String reason;
	@SerializedName("Currency")			private String currency;
	@SerializedName("Amount")		private double amount;
	@SerializedName("Balance")		private double balance;

	public LoyaltyEntry(String date, String reason, String currency, double amount, double balance) {
		this.date = date;
		this.reason = reason;
		this.currency = currency;
		this.amount = amount;
		this.balance = balance;
	}
	
	private LoyaltyEntry(Parcel in) {
		date = in.readString();
		reason = in.readString();
		currency = in.readString();
		amount = in.readDouble();
		balance = in.readDouble();
	}

	/**
	 * Implements ClassLoaderCreator, so both createFromParcel variants exist. The loader can be
	 * ignored because every field is a string or a double.
	 */
	public static Parcelable.Creator<LoyaltyEntry> CREATOR = new Parcelable.ClassLoaderCreator<LoyaltyEntry>() {  
		public LoyaltyEntry createFromParcel(Parcel in, ClassLoader loader) {
			return new LoyaltyEntry(in);  
        }  
  
		public LoyaltyEntry createFromParcel(Parcel in) {  
			return new LoyaltyEntry(in);   
        }   
  
		public LoyaltyEntry[] newArray(int size) {  
            return new LoyaltyEntry[size];  
        }  
    };  
	
	public String getDate() {
		return date;
	}
	public void setDate(Calendar entryDate) {
		// Formats the Calendar's instant to millisecond precision in the formatter's default time
		// zone, not in the Calendar's own zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.UK);
		date = sdf.format(entryDate.getTime());
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public double getBalance() {
		return balance;
	}
	public void setBalance(double balance) {
		this.balance = balance;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(date);
		dest.writeString(reason);
		dest.writeString(currency);
		dest.writeDouble(amount);
		dest.writeDouble(balance);
	}
}
