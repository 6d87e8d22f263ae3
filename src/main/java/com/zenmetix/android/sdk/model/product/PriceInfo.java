package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Class to hold Price Details
 */
public class PriceInfo implements Parcelable{

    @SerializedName("SellPrcTyp")
    private Integer sellPriceType = 0;
    @SerializedName("PrcAmt")
    private BigDecimal priceAmount = BigDecimal.ZERO;
    @SerializedName("PrcDispCd")
    private Integer priceDisplayCode = 0;
    @SerializedName("prcTypLst")
    private List<PriceType> priceTypeList = new ArrayList<PriceType>();
    @SerializedName("WasPrice")
    private BigDecimal wasPrice = BigDecimal.ZERO;
    @SerializedName("ThruDate")
    private String thruDate = "";

    public PriceInfo() {

    }

    public Integer getSellPriceType() {
        return sellPriceType;
    }

    public void setSellPriceType(Integer sellPriceType) {
        this.sellPriceType = sellPriceType;
    }

    public BigDecimal getPriceAmount() {
        return priceAmount;
    }

    public void setPriceAmount(BigDecimal priceAmount) {
        this.priceAmount = priceAmount;
    }

    public Integer getPriceDisplayCode() {
        return priceDisplayCode;
    }

    public void setPriceDisplayCode(Integer priceDisplayCode) {
        this.priceDisplayCode = priceDisplayCode;
    }

    public List<PriceType> getPriceTypeList() {
        return priceTypeList;
    }

    public void setPriceTypeList(List<PriceType> priceTypeList) {
        this.priceTypeList = priceTypeList;
    }

    public BigDecimal getWasPrice() {
        return wasPrice;
    }

    public void setWasPrice(BigDecimal wasPrice) {
        this.wasPrice = wasPrice;
    }

    public String getThruDate() {
        return thruDate;
    }

    public void setThruDate(String thruDate) {
        this.thruDate = thruDate;
    }

    // Parcel methods
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Auto-unboxing here throws a NullPointerException if sellPriceType is null;
        // priceDisplayCode has the same risk below.
        out.writeInt(sellPriceType);
        // BigDecimal is not Parcelable, so it is written through Java serialization and cast back
        // on read.
        out.writeSerializable(priceAmount);
        out.writeInt(priceDisplayCode);
        // writeList tags each element with its type, so PriceType's class loader must be given
        // when reading.
        out.writeList(priceTypeList);
        out.writeSerializable(wasPrice);
        out.writeString(thruDate);
    }
    public static final Parcelable.Creator<PriceInfo> CREATOR = new PriceInfoCreator();

    /**
     * Reads the fields in the order writeToParcel wrote them; the list is built fresh because
     * readList adds to the list it is given.
     */
    PriceInfo(Parcel parcel) {
        this.sellPriceType = parcel.readInt();
        this.priceAmount = (BigDecimal) parcel.readSerializable();
        this.priceDisplayCode = parcel.readInt();
        this.priceTypeList = new ArrayList<PriceType>();
        parcel.readList(this.priceTypeList, PriceType.class.getClassLoader());
        this.wasPrice = (BigDecimal) parcel.readSerializable();
        this.thruDate = parcel.readString();
    }

    @Override
    public String toString(){
        return new ToStringBuilder(this)
                .append("sellPriceType", sellPriceType)
                .append("priceAmount", priceAmount)
                .append("priceDisplayCode", priceDisplayCode)
                .append("priceTypeList", priceTypeList)
                .append("wasPrice", wasPrice)
                .append("thruDate", thruDate)
                .toString();
    }
}
