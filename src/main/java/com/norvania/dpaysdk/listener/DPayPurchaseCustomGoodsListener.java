package com.norvania.dpaysdk.listener;

/**
 * Callback base for custom goods purchases; adds nothing beyond DPayListener.
 */
public abstract class DPayPurchaseCustomGoodsListener extends DPayListener {
}
