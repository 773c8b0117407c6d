/*
 * Carries one Product through an Android Parcel by writing the whole object, documents included,
 * as a single Serializable value. CREATOR reads that value back and wraps it again.
 */
package com.cisco.techdocs.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DataParcel implements Parcelable{
	
	private Product theProduct;

	public DataParcel(Product theProduct){
		
		this.theProduct = theProduct;	
	}
	
	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags apply.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(theProduct);
	}

	public static final Parcelable.Creator<DataParcel> CREATOR = new Parcelable.Creator<DataParcel>() {
		public DataParcel createFromParcel(Parcel in) {
			return new DataParcel((Product) in.readSerializable());
		}

		public DataParcel[] newArray(int size) {
			return new DataParcel[size];
		}
	};

	public Product getTheProduct() {
		return theProduct;
	}

	public void setTheProduct(Product theProduct) {
		this.theProduct = theProduct;
	}
	

}
