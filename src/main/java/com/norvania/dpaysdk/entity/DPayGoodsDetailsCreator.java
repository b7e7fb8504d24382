/*
 * Parcelable creator behind DPayGoodsDetails.CREATOR, rebuilding instances through the
 * package-visible (Parcel, byte) constructor.
 */
package com.norvania.dpaysdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class DPayGoodsDetailsCreator
    implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new DPayGoodsDetails(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int i)
    {
        // Array slots start as null.
        return new DPayGoodsDetails[i];
    }

}
