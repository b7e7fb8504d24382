/*
 * Parcelable creator that rebuilds DPayRechargeOrder objects through its (Parcel, byte)
 * constructor and allocates typed arrays for them.
 */
package com.norvania.dpaysdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class DPayRechargeOrderCreator
    implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new DPayRechargeOrder(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new DPayRechargeOrder[i];
    }

}
