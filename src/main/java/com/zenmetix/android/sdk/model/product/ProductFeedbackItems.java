package com.zenmetix.android.sdk.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Feedback summary mapped from JSON by Gson through the SerializedName keys. The default
 * constructor gives zero counts and a non-null Questions object.
 */
public class ProductFeedbackItems implements Parcelable {

	@SerializedName("NumQuestions")
	private int totalNumberOfQuestions;
	
	@SerializedName("NumAnswers")
	private int totalNumberOfAnswers;
	
	@SerializedName("Questions")
	private Questions questions;
	
	@SerializedName("id")
	private int productFeedbackItemsId;
	
	public ProductFeedbackItems() {
		this.totalNumberOfQuestions = 0;
		this.totalNumberOfAnswers = 0;
		this.questions = new Questions();
		this.productFeedbackItemsId = 0;
	}
	
	/**
	 * Reads fields in the same order as writeToParcel: both ints, then questions, then the id.
	 * Changing the order on one side misreads every later field.
	 */
	ProductFeedbackItems(Parcel parcel) {
		this.totalNumberOfQuestions = parcel.readInt();
		this.totalNumberOfAnswers = parcel.readInt();
		// If a null questions object was written, readParcelable returns null, and getCurrentPage
		// and getTotalNumberOfPages would then throw.
		this.questions = parcel.readParcelable(Questions.class.getClassLoader());
		this.productFeedbackItemsId = parcel.readInt();
	}
	
	public int getTotalNumberOfQuestions() {
		return totalNumberOfQuestions;
	}

	public int getTotalNumberOfAnswers() {
		return totalNumberOfAnswers;
	}

	public Questions getQuestions() {
		return questions;
	}

	/**
	 * These page values come from fields on Questions. They assume questions is non-null, which
	 * holds after the default constructor.
	 */
	public int getCurrentPage() {
		return questions.currentPage;
	}
	
	public int getTotalNumberOfPages() {
		return questions.totalNumberOfPages;
	}
	
	public int getProductFeedbackItemsId() {
		return productFeedbackItemsId;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.totalNumberOfQuestions);
		parcel.writeInt(this.totalNumberOfAnswers);
		parcel.writeParcelable(this.questions, flags);
		parcel.writeInt(this.productFeedbackItemsId);
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this)
				.append(TOTAL_NUMBER_OF_QUESTIONS, this.totalNumberOfQuestions)
				.append(TOTAL_NUMBER_OF_ANSWERS, this.totalNumberOfAnswers)
				.append(QUESTIONS, this.questions)
				.append(PRODUCT_FEEDBACK_ITEMS_ID, this.productFeedbackItemsId)
				.toString();
	}

	private static final String TOTAL_NUMBER_OF_QUESTIONS = "totalNumberOfQuestions";
	private static final String TOTAL_NUMBER_OF_ANSWERS = "totalNumberOfAnswers";
	private static final String QUESTIONS = "questions";
	private static final String PRODUCT_FEEDBACK_ITEMS_ID = "productFeedbackItemsId";
	
	/**
	 * Android looks up this static CREATOR field by name when unparcelling, so it must stay public
	 * and keep this name.
	 */
	public static final Parcelable.Creator<ProductFeedbackItems> CREATOR = new ProductFeedbackItemsCreator();
}
