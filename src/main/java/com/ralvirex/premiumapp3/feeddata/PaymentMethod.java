/*
 * Models a saved payment method as an id plus an integer type. Gson reads it through the MetaData
 * key names, and it passes between Android components as a Parcelable. getPaymentType turns the
 * integer into a PaymentType by its position in the enum, so the enum order is the mapping from
 * stored numbers. equals and hashCode both use id and type, so two objects with the same pair
 * compare equal and hash alike.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ObjectsCompat;

import com.ralvirex.premiumapp3.feed.BaseClass;
import com.google.gson.annotations.SerializedName;

public class PaymentMethod implements Parcelable
{
    public class MetaData extends BaseClass.MetaData
    {
        public static final String ID = "Id";
        public static final String TYPE = "Type";
    }

    @SerializedName(MetaData.ID)
    public int id;
    
    @SerializedName(MetaData.TYPE)
    public int type;
    
    public int getPaymentMethodId()
    {
        return this.id;
    }
    
    public void setPaymentMethodId(int id)
    {
        this.id = id;
    }
    
    public int getPaymentMethodType()
    {
        return this.type;
    }
    
    public void setPaymentMethodType(int type)
    {
        this.type = type;
    }
    
    public PaymentType getPaymentType()
    {
        PaymentType type;
        
        try
        {
            // The stored integer is an index into the declared order: 1 gives CASH and 4 gives
            // PERSONAL_ACCOUNT. A value such as 9 or -1 throws out of bounds and falls to INVALID
            // below.
            type = PaymentType.values()[this.type];
        }
        catch(Exception e)
        {
            type = PaymentType.INVALID;
        }
        
        return type;
    }

    public enum PaymentType
    {
        /**
         * Reordering or inserting constants shifts every index that getPaymentType maps from. The
         * two flags mark CASH as cash, and the personal and purse accounts as accounts.
         */
        INVALID("Invalid", false, false),
        CASH("Cash", true, false),
        CREDIT_CARD("Credit card", false, false),
        PAYPAL("Paypal", false, false),
        PERSONAL_ACCOUNT("Personal account", false, true),
        PURSE_ACCOUNT("purse account", false, true);

        String prettyName;
        private boolean isCash;
        private boolean isAccount;

        PaymentType(String prettyName, boolean isCash, boolean isAccount)
        {
            this.prettyName = prettyName;
            this.isCash = isCash;
            this.isAccount = isAccount;
        }

        public boolean isAccount()
        {
            return this.isAccount;
        }

        public boolean isCash()
        {
            return isCash;
        }

        public String getPrettyName()
        {
            return this.prettyName;
        }
    }

    public PaymentMethod(int id, int type)
    {
        this.id = id;
        this.type = type;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        PaymentMethod that = (PaymentMethod) o;

        return id == that.id && type == that.type;
    }

    @Override
    public int hashCode()
    {
        return ObjectsCompat.hash(this.id, this.type);
    }

    protected PaymentMethod(Parcel in)
    {
        // Reads id, then type, in the same order writeToParcel writes them. Changing one order
        // without the other swaps the two values.
        this.id = in.readInt();
        this.type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>()
    {
        @Override
        public PaymentMethod createFromParcel(Parcel in)
        {
            return new PaymentMethod(in);
        }

        @Override
        public PaymentMethod[] newArray(int size)
        {
            return new PaymentMethod[size];
        }
    };
}
