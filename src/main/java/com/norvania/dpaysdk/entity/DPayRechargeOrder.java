/*
 * Carries a recharge mode and amount between components as a Parcelable, written and read as two
 * ints.
 */
package com.norvania.dpaysdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 充值订单: 充值方式和金额
 */
public class DPayRechargeOrder implements Parcelable {
	public int mode;
	public int amount;

	public DPayRechargeOrder() {
	}

	/**
	 * Used by DPayRechargeOrderCreator; the marker byte only selects this overload. Reads the
	 * fields in the order writeToParcel writes them.
	 */
	DPayRechargeOrder(Parcel parcel, byte marker) {
		mode = parcel.readInt();
		amount = parcel.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here must match the parcel constructor; a new field has to be written
		// and read at the same position.
		dest.writeInt(mode);
		dest.writeInt(amount);
	}

	public static final Creator CREATOR = new DPayRechargeOrderCreator();
}
