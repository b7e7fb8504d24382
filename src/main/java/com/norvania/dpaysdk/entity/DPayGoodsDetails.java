/*
 * Extends the basic goods record with stock, status, text, validity and an enabled flag, and makes
 * the whole record Parcelable so it can pass between Android components. writeToParcel and the
 * private Parcel constructor must handle the fields in the same order, and CREATOR, through
 * DPayGoodsDetailsCreator, is how the platform rebuilds instances.
 */
package com.norvania.dpaysdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DPayGoodsDetails extends DPayGoods implements Parcelable {
    public int goodsCount;
    public int goodsStatus;
    public String description;
    public String detailUrl;
    public String remark;
    public int validDays;
    public boolean enabled;

    public DPayGoodsDetails() {

    }
    
    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering one side without the
     * other shifts every later value, such as reading a string where an int was written.
     */
    private DPayGoodsDetails(Parcel parcel) {
        this.goodsId = parcel.readInt();
        this.goodsName = parcel.readString();
        this.goodsCount = parcel.readInt();
        this.goodsStatus = parcel.readInt();
        this.description = parcel.readString();
        this.detailUrl = parcel.readString();
        this.remark = parcel.readString();
        this.price = parcel.readFloat();
        this.discountPrice = parcel.readFloat();
        this.goodsIcon = parcel.readString();
        this.validDays = parcel.readInt();
        this.goodsType = parcel.readInt();
        // Any nonzero int counts as true, matching the 1 or 0 written below.
        this.enabled = parcel.readInt() != 0;
    }

    /**
     * Package-visible entry so DPayGoodsDetailsCreator can reach the private Parcel constructor;
     * the marker byte is ignored.
     */
    DPayGoodsDetails(Parcel parcel, byte marker) {
        this(parcel);
    }

    public DPayGoodsDetails(DPayGoodsDetails gooDetails) {
        this.goodsId = gooDetails.goodsId;
        this.goodsName = gooDetails.goodsName;
        this.goodsCount = gooDetails.goodsCount;
        this.goodsStatus = gooDetails.goodsStatus;
        this.description = gooDetails.description;
        this.detailUrl = gooDetails.detailUrl;
        this.remark = gooDetails.remark;
        this.price = gooDetails.price;
        this.discountPrice = gooDetails.discountPrice;
        this.goodsIcon = gooDetails.goodsIcon;
        this.validDays = gooDetails.validDays;
        this.goodsType = gooDetails.goodsType;
        this.enabled = gooDetails.enabled;
    }

    /**
     * With price 10 and discountPrice 8 this returns 8; with discountPrice -1 it returns 10. A new
     * object has discountPrice 0, which counts as a discount until the field is set.
     */
    public final float getEffectivePrice() {
        return hasDiscount() ? discountPrice : price;
    }

	// -1 marks goods without a discount price
	public final boolean hasDiscount() {
		return discountPrice != -1.0F;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goodsId);
        dest.writeString(goodsName);
        dest.writeInt(goodsCount);
        dest.writeInt(goodsStatus);
        dest.writeString(description);
        dest.writeString(detailUrl);
        dest.writeString(remark);
        dest.writeFloat(price);
        dest.writeFloat(discountPrice);
        dest.writeString(goodsIcon);
        dest.writeInt(validDays);
        dest.writeInt(goodsType);
        dest.writeInt(enabled ? 1 : 0);
    }

    public static final Creator CREATOR = new DPayGoodsDetailsCreator();
}
