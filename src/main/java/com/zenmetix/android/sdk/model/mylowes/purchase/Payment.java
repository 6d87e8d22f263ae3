/*
 * One payment of an order as Gson reads it, parcelled as JSON through GsonParcelable.
 */
package com.zenmetix.android.sdk.model.mylowes.purchase;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * A payment of an order: its kind and the card it was made with.
 */
public class Payment extends GsonParcelable {

    /** The kinds of payment; getValue is the label shown for kinds without a card number. */
    public enum PaymentType {
        /**
         * Gson matches these constant names against the JSON, while the strings are display
         * labels. UNKNOWN and OBSOLETE share a label.
         */
        Check("Check"), Cash("Cash"), VISA("Visa"), DEBIT_VISA("Visa Debit"), MASTERCARD("MasterCard"),
        DEBIT_MASTER_CARD("MasterCard Debit"), DISC("Discover"), AMEX("American Express"), LBA("Business Account"),
        LCC("Consumer Credit Card"), LOWES_PROJ_CARD("Project Card"), LOWES_VISA("Store Visa"),
        GIFTCARD("Gift Card "), UNKNOWN("Other payment"), OBSOLETE("Other payment");

        private final String value;

        PaymentType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * A payment whose JSON lacks a type counts as UNKNOWN.
     */
    private PaymentType paymentType = PaymentType.UNKNOWN;
    private String lastFourCCDigits = "";
    private String cardNumber = "";

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public String getLastFourCCDigits() {
        return lastFourCCDigits;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public static final Parcelable.Creator<Payment> CREATOR = GsonParcelable.creator(Payment.class);
}
