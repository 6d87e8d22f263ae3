package com.zenmetix.android.sdk.model.giftcard;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The parcel order is amount, currency, then transactions. The writer and the Parcel constructor
 * must keep that same order.
 */
public final class GiftCardBalance implements Parcelable {

    private BigDecimal balanceAmount = BigDecimal.ZERO;
    private String balanceCurrency = "";
    private List<Transaction> transactions = new ArrayList<Transaction>();

    public GiftCardBalance() {

    }

    public BigDecimal getBalanceAmount() {
        return balanceAmount;
    }

    public String getBalanceCurrency() {
        return balanceCurrency;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // BigDecimal goes through Java serialization, which keeps both the unscaled value and the
        // scale.
        dest.writeSerializable(balanceAmount);
        dest.writeString(balanceCurrency);
        dest.writeList(transactions);
    }

    public static final Parcelable.Creator<GiftCardBalance> CREATOR = new Parcelable.Creator<GiftCardBalance>() {
        public GiftCardBalance createFromParcel(Parcel in) {
            return new GiftCardBalance(in);
        }

        public GiftCardBalance[] newArray(int size) {
            return (new GiftCardBalance[size]);
        }

    };

    public String toString() {
        return new ToStringBuilder(this)
                .append("balanceAmount", this.balanceAmount)
                .append("balanceCurrency", this.balanceCurrency)
                .append("transactions", this.transactions)
                .toString();
    }


    @SuppressWarnings("unchecked")
    GiftCardBalance(Parcel in) {
        this.balanceAmount = (BigDecimal) in.readSerializable();
        this.balanceCurrency = in.readString();
        this.transactions = new ArrayList<Transaction>();
        // The Transaction class loader is passed so that readList can rebuild the Transaction
        // parcelables.
        in.readList(this.transactions, Transaction.class.getClassLoader());
    }
}
