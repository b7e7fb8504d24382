package com.norvania.dpaysdk.listener;

/**
 * Callback base for goods purchases; adds nothing beyond DPayListener.
 */
public abstract class DPayPurchaseGoodsListener extends DPayListener {
}
