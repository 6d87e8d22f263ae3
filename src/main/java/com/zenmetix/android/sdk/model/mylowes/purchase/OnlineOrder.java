package com.zenmetix.android.sdk.model.mylowes.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenmetix.android.sdk.model.commerce.address.Address;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Parcel support covers only some fields: billingAddress, orderReleases and payments are not
 * written, so they come back null after a round trip.
 */
public class OnlineOrder extends Order implements Parcelable {

	/**
	 * Status values this order may carry, compared against the status string; they are lower case
	 * as written here.
	 */
	public static final String PICKED_UP = "picked up";
	public static final String SHIPPED = "shipped";
	public static final String COMPLETE = "complete";
	public static final String RETURNED = "returned";
	public static final String IN_PROCESS = "in process";
	public static final String MULTIPLE = "multiple";
	public static final String READY_FOR_PICK_UP = "ready for pick up";	
	
	 private String orderId;
	 private String masterOrderNumber;
	 private String purchaseDate;
	 private String status;
	 private Integer quantityItems;
	 
	 @SerializedName("purchaseDateUnix")
	 private Long unixDate;
	 private List<String> imageItems;
	 /**
	  * Unlike the other fields, billingAddress, orderReleases and payments have no default and
	  * stay null until set.
	  */
	 private Address billingAddress;
	 private List<OrderRelease> orderReleases;
	 private List<Payment> payments;
	 private Integer orderItemQuantity;
	 private Integer pickUpQuantity;
	 private Integer shippingQuantity;
	 private Integer deliveryQuantity;
	 private BigDecimal orderTotal;
	 private Boolean isShowCustomerInformation;
	 private Boolean isInStore;
	 private OrderTotalDetail orderTotalDetails;
	 private Boolean isRegistered;
	 
	 public OnlineOrder(){
		 orderId = "";
		 masterOrderNumber = "";
		 purchaseDate = "";
		 status = "";
		 quantityItems = 0;
		 unixDate = Long.valueOf(0);
		 imageItems = new ArrayList<String>();
		 orderItemQuantity = 0;
		 pickUpQuantity = 0;
		 shippingQuantity = 0;
		 deliveryQuantity = 0;
		 orderTotal = BigDecimal.ZERO;
		 isShowCustomerInformation = Boolean.FALSE;
		 isInStore = Boolean.FALSE;
		 orderTotalDetails = new OrderTotalDetail();
		 isRegistered = Boolean.FALSE;
	 }

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getMasterOrderNumber() {
		return masterOrderNumber;
	}

	public void setMasterOrderNumber(String masterOrderNumber) {
		this.masterOrderNumber = masterOrderNumber;
	}

	public String getPurchaseDate() {
		return purchaseDate;
	}

	public void setPurchaseDate(String purchaseDate) {
		this.purchaseDate = purchaseDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getQuantityItems() {
		return quantityItems;
	}

	public void setQuantityItems(Integer quantityItems) {
		this.quantityItems = quantityItems;
	}

	public List<String> getImageItems() {
		return imageItems;
	}

	public void setImageItems(List<String> imageItems) {
		this.imageItems = imageItems;
	}

	public Address getBillingAddress() {
		return billingAddress;
	}

	public void setBillingAddress(Address billingAddress) {
		this.billingAddress = billingAddress;
	}

	public List<OrderRelease> getOrderReleases() {
		return orderReleases;
	}

	public void setOrderReleases(List<OrderRelease> orderReleases) {
		this.orderReleases = orderReleases;
	}

	public List<Payment> getPayments() {
		return payments;
	}

	public void setPayments(List<Payment> payments) {
		this.payments = payments;
	}

	public Integer getOrderItemQuantity() {
		return orderItemQuantity;
	}

	public void setOrderItemQuantity(Integer orderItemQuantity) {
		this.orderItemQuantity = orderItemQuantity;
	}

	public Integer getPickUpQuantity() {
		return pickUpQuantity;
	}

	public void setPickUpQuantity(Integer pickUpQuantity) {
		this.pickUpQuantity = pickUpQuantity;
	}

	public Integer getShippingQuantity() {
		return shippingQuantity;
	}

	public void setShippingQuantity(Integer shippingQuantity) {
		this.shippingQuantity = shippingQuantity;
	}

	public Integer getDeliveryQuantity() {
		return deliveryQuantity;
	}

	public void setDeliveryQuantity(Integer deliveryQuantity) {
		this.deliveryQuantity = deliveryQuantity;
	}

	public BigDecimal getOrderTotal() {
		return orderTotal;
	}

	public void setOrderTotal(BigDecimal orderTotal) {
		this.orderTotal = orderTotal;
	}

	public Boolean getShowCustomerInformation() {
		return isShowCustomerInformation;
	}

	public void setShowCustomerInformation(Boolean isShowCustomerInformation) {
		this.isShowCustomerInformation = isShowCustomerInformation;
	}

	public Boolean getInStore() {
		return isInStore;
	}

	public void setInStore(Boolean isInStore) {
		this.isInStore = isInStore;
	}

	public OrderTotalDetail getOrderTotalDetails() {
		return orderTotalDetails;
	}

	public void setOrderTotalDetails(OrderTotalDetail orderTotalDetails) {
		this.orderTotalDetails = orderTotalDetails;
	}

	public Boolean getRegistered() {
		return isRegistered;
	}

	public void setRegistered(Boolean isRegistered) {
		this.isRegistered = isRegistered;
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
	 * Field order must match the Parcel constructor; a change on one side alone corrupts every
	 * field read after it.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orderId);
		dest.writeString(masterOrderNumber);
		dest.writeString(purchaseDate);
		dest.writeString(status);
		// Integer and Long fields are unboxed by writeInt and writeLong, so a null quantity or
		// unixDate throws here.
		dest.writeInt(quantityItems);
		dest.writeLong(unixDate);
		dest.writeStringList(imageItems);
		dest.writeInt(orderItemQuantity);
		dest.writeInt(pickUpQuantity);
		dest.writeInt(shippingQuantity);
		dest.writeInt(deliveryQuantity);
		dest.writeValue(orderTotal);
		dest.writeValue(isShowCustomerInformation);
		dest.writeValue(isInStore);
		// orderTotalDetails is written as a Parcelable and must be read back with
		// OrderTotalDetail's class loader.
		dest.writeParcelable(orderTotalDetails, flags);
		dest.writeValue(isRegistered);
	}
	
	public static final Parcelable.Creator<OnlineOrder> CREATOR = new Parcelable.Creator<OnlineOrder>() {
        public OnlineOrder createFromParcel(Parcel pc) {
             return new OnlineOrder(pc);
        }
        
        public OnlineOrder[] newArray(int size) {
              return new OnlineOrder[size];
        }
   };
   
   /**
    * Rebuilds only the fields writeToParcel wrote, in the same order; imageItems becomes a new
    * mutable ArrayList.
    */
   OnlineOrder(Parcel pc) {
	   this.orderId = pc.readString();
	   this.masterOrderNumber = pc.readString();
	   this.purchaseDate = pc.readString();
	   this.status = pc.readString();
	   this.quantityItems = pc.readInt();
	   this.unixDate = pc.readLong();
	   this.imageItems = new ArrayList<String>();
	   pc.readStringList(this.imageItems);
	   this.orderItemQuantity = pc.readInt();
	   this.pickUpQuantity = pc.readInt();
	   this.shippingQuantity = pc.readInt();
	   this.deliveryQuantity = pc.readInt();
	   this.orderTotal = (BigDecimal) pc.readValue(BigDecimal.class.getClassLoader());
	   this.isShowCustomerInformation = (Boolean) pc.readValue(Boolean.class.getClassLoader());
	   this.isInStore = (Boolean) pc.readValue(Boolean.class.getClassLoader());
	   this.orderTotalDetails = (OrderTotalDetail) pc.readParcelable(OrderTotalDetail.class.getClassLoader()); 
	   this.isRegistered = (Boolean) pc.readValue(Boolean.class.getClassLoader());
   }
   
   @Override
   public String toString() {
       return new ToStringBuilder(this).append("orderId", orderId)
                                       .append("masterOrderNumber", masterOrderNumber)
                                       .append("purchaseDate", purchaseDate)
                                       .append("status", status)
                                       .append("quantityItems", quantityItems)
                                       .append("unixDate", unixDate)
                                       .append("imageItems", imageItems)
                                       .append("billingAddress", billingAddress)
                                       .append("orderReleases", orderReleases)
                                       .append("payments", payments)
                                       .append("orderItemQuantity", orderItemQuantity)
                                       .append("pickUpQuantity", pickUpQuantity)
                                       .append("shippingQuantity", shippingQuantity)
                                       .append("deliveryQuantity", deliveryQuantity)
                                       .append("orderTotal", orderTotal)
                                       .append("isShowCustomerInformation", isShowCustomerInformation)
                                       .append("isInStore", isInStore)
                                       .append("orderTotalDetails", orderTotalDetails)
                                       .append("isRegistered", isRegistered)
               						   .toString();
   }
	 
}
