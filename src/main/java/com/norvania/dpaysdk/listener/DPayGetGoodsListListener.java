/*
 * Adds nothing to DPayListener; subclasses inherit only its read-only enabled flag.
 */
package com.norvania.dpaysdk.listener;

public abstract class DPayGetGoodsListListener extends DPayListener {
}
