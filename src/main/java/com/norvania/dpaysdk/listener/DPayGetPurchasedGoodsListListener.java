/*
 * Callback that receives a DPayResultCode together with a raw ArrayList whose element type is
 * unspecified.
 */
package com.norvania.dpaysdk.listener;

import com.norvania.dpaysdk.DPayResultCode;

import java.util.ArrayList;

public abstract class DPayGetPurchasedGoodsListListener extends DPayListener
{
  public abstract void onResult(DPayResultCode result, ArrayList goodsList);
}
