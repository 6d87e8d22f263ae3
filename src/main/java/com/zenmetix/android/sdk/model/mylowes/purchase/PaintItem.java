/*
 * An OrderItem with paint data, read by Gson and parcelled as JSON. It declares its own CREATOR so
 * that its paint fields survive a parcel round trip.
 */
package com.zenmetix.android.sdk.model.mylowes.purchase;

import android.os.Parcelable;

import com.zenmetix.android.sdk.model.GsonParcelable;

/**
 * A paint line of an in-store order: the product with the mixed colour, its formula and finish.
 */
public class PaintItem extends OrderItem {

    private String colorName = "";
    private String formulaId = "";
    private String finish = "";
    private String formula = "";
    /**
     * The three colour channels are boxed and have no default, so each is null when the service
     * sends no colour. Callers must check them before building a colour.
     */
    private Integer rgbValueRed;
    private Integer rgbValueGreen;
    private Integer rgbValueBlue;

    public String getColorName() {
        return colorName;
    }

    public String getFormulaId() {
        return formulaId;
    }

    public String getFinish() {
        return finish;
    }

    public String getFormula() {
        return formula;
    }

    public Integer getRgbValueRed() {
        return rgbValueRed;
    }

    public Integer getRgbValueGreen() {
        return rgbValueGreen;
    }

    public Integer getRgbValueBlue() {
        return rgbValueBlue;
    }

    public static final Parcelable.Creator<PaintItem> CREATOR = GsonParcelable.creator(PaintItem.class);
}
