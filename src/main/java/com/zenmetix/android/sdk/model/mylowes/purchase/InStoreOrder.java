package com.zenmetix.android.sdk.model.mylowes.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenmetix.android.sdk.model.commerce.address.Address;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Every field starts non-null so callers and writeToParcel can use it before Gson or a setter
 * fills it.
 */
public class InStoreOrder extends Order implements Parcelable{

	private String orderId;
	private String transactionId;
	private String storeName;
	private String orderDate;
	private BigDecimal orderTotal;
	private BigDecimal orderTax;
	@SerializedName("orderDateUnix")
	private Long unixDate;
	private List<PaintItem> inStoreOrderPaintItems;
	private List<OrderItem> inStoreOrderItems;
	private Address inStoreOrderAddress;
	private List<String> imageItems;
	private String myLowesCardNum;
	private Boolean isCompleted;
	private Boolean isReturned;
	private Integer orderItemQuantity;
	private List<Payment> inStorePayments;
	
	public InStoreOrder(){
		this.orderId = "";
		this.transactionId = "";
		this.storeName = "";
		this.orderDate = "";
		this.orderTotal = BigDecimal.ZERO;
		this.orderTax = BigDecimal.ZERO;
		this.unixDate = Long.valueOf(0);
		// These lists are immutable; callers must replace them through setters rather than adding
		// to them.
		this.inStoreOrderPaintItems = Collections.<PaintItem>emptyList();
		this.inStoreOrderItems = Collections.<OrderItem>emptyList();
		this.inStoreOrderAddress = new Address();
		this.imageItems = Collections.<String>emptyList();
		this.myLowesCardNum = "";
		this.isCompleted = Boolean.FALSE;
		this.isReturned = Boolean.FALSE;
		this.orderItemQuantity = 0;
		this.inStorePayments = Collections.<Payment>emptyList();
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public BigDecimal getOrderTotal() {
		return orderTotal;
	}

	public void setOrderTotal(BigDecimal orderTotal) {
		this.orderTotal = orderTotal;
	}

	public BigDecimal getOrderTax() {
		return orderTax;
	}

	public void setOrderTax(BigDecimal orderTax) {
		this.orderTax = orderTax;
	}

	public List<PaintItem> getInStoreOrderPaintItems() {
		return inStoreOrderPaintItems;
	}

	public void setInStoreOrderPaintItems(List<PaintItem> inStoreOrderPaintItems) {
		this.inStoreOrderPaintItems = inStoreOrderPaintItems;
	}

	public List<OrderItem> getInStoreOrderItems() {
		return inStoreOrderItems;
	}

	public void setInStoreOrderItems(List<OrderItem> inStoreOrderItems) {
		this.inStoreOrderItems = inStoreOrderItems;
	}

	public Address getInStoreOrderAddress() {
		return inStoreOrderAddress;
	}

	public void setInStoreOrderAddress(Address inStoreOrderAddress) {
		this.inStoreOrderAddress = inStoreOrderAddress;
	}

	public List<String> getImageItems() {
		return imageItems;
	}

	public void setImageItems(List<String> imageItems) {
		this.imageItems = imageItems;
	}

	public String getMyLowesCardNum() {
		return myLowesCardNum;
	}

	public void setMyLowesCardNum(String myLowesCardNum) {
		this.myLowesCardNum = myLowesCardNum;
	}

	public Boolean getCompleted() {
		return isCompleted;
	}

	public void setCompleted(Boolean isCompleted) {
		this.isCompleted = isCompleted;
	}

	public Boolean getReturned() {
		return isReturned;
	}

	public void setReturned(Boolean isReturned) {
		this.isReturned = isReturned;
	}

	public Integer getOrderItemQuantity() {
		return orderItemQuantity;
	}

	public void setOrderItemQuantity(Integer orderItemQuantity) {
		this.orderItemQuantity = orderItemQuantity;
	}

	public List<Payment> getInStorePayments() {
		return inStorePayments;
	}

	public void setInStorePayments(List<Payment> inStorePayments) {
		this.inStorePayments = inStorePayments;
	}

	@Override
	public Long getUnixDate() {
		return unixDate;
	}

	public void setUnixDate(Long unixDate) {
		this.unixDate = unixDate;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order here must match the Parcel constructor exactly; adding or reordering a field
	 * means changing both sides together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orderId);
		dest.writeString(transactionId);
		dest.writeString(storeName);
		dest.writeString(orderDate);
		dest.writeValue(orderTotal);
		dest.writeValue(orderTax);
		// writeLong and writeInt unbox, so a null unixDate or orderItemQuantity throws
		// NullPointerException here.
		dest.writeLong(unixDate);
		dest.writeList(inStoreOrderPaintItems);
		dest.writeList(inStoreOrderItems);
		// Address must itself be Parcelable; it is read back with Address's class loader.
		dest.writeParcelable(inStoreOrderAddress,  flags);
		dest.writeStringList(imageItems);
		dest.writeString(myLowesCardNum);
		dest.writeValue(isCompleted);
		dest.writeValue(isReturned);
		dest.writeInt(orderItemQuantity);
		dest.writeList(inStorePayments);
	}
	
	public static final Parcelable.Creator<InStoreOrder> CREATOR = new Parcelable.Creator<InStoreOrder>() {
		public InStoreOrder createFromParcel(Parcel in){
			return new InStoreOrder(in);
		}
		
		public InStoreOrder[] newArray(int size){
			return new InStoreOrder[size];
		}
	};
	
	/**
	 * Reads fields in the same order writeToParcel wrote them; lists are rebuilt as mutable
	 * ArrayLists rather than the empty immutable defaults.
	 */
	InStoreOrder(Parcel inParcel){
		this.orderId = inParcel.readString();
		this.transactionId = inParcel.readString();
		this.storeName = inParcel.readString();
		this.orderDate = inParcel.readString();
		// BigDecimal goes through writeValue, which Parcel handles as Serializable, so the cast
		// back is required.
		this.orderTotal = (BigDecimal)inParcel.readValue(BigDecimal.class.getClassLoader());
		this.orderTax = (BigDecimal)inParcel.readValue(BigDecimal.class.getClassLoader());
		this.unixDate = inParcel.readLong();
		this.inStoreOrderPaintItems = new ArrayList<PaintItem>();
		inParcel.readList(this.inStoreOrderPaintItems, PaintItem.class.getClassLoader());
		this.inStoreOrderItems = new ArrayList<OrderItem>();
		inParcel.readList(this.inStoreOrderItems, OrderItem.class.getClassLoader());
		this.inStoreOrderAddress = (Address) inParcel.readParcelable(Address.class.getClassLoader());
		this.imageItems = new ArrayList<String>();
		inParcel.readStringList(this.imageItems);
		this.myLowesCardNum = inParcel.readString();
		this.isCompleted = (Boolean) inParcel.readValue(Boolean.class.getClassLoader());
		this.isReturned = (Boolean) inParcel.readValue(Boolean.class.getClassLoader());
		this.orderItemQuantity = inParcel.readInt();
		this.inStorePayments = new ArrayList<Payment>();
		inParcel.readList(this.inStorePayments, Payment.class.getClassLoader());
	}
	
	 @Override
	    public String toString() {
	        return new ToStringBuilder(this)
	                .append("orderId", orderId)
	                .append("transactionId", transactionId)
	                .append("storeName", storeName)
	                .append("orderDate", orderDate)
	                .append("orderTotal", orderTotal)
	                .append("orderTax", orderTax)
	                .append("unixDate", unixDate)
	                .append("inStoreOrderPaintItems", inStoreOrderPaintItems)
	                .append("inStoreOrderItems", inStoreOrderItems)
	                .append("inStoreOrderAddress", inStoreOrderAddress)
	                .append("imageItems", imageItems)
	                .append("myLowesCardNum", myLowesCardNum)
	                .append("isCompleted", isCompleted)
	                .append("isReturned", isReturned)
	                .append("orderItemQuantity", orderItemQuantity)
	                .append("inStorePayments", inStorePayments)
	    			.toString();
	    }
	
}
