/*
 * Holds the views of one cart row, kept in the row's tag so recycled rows skip repeated
 * findViewById lookups.
 */
package com.norvania.dpaysdk.adapter;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

final class CartViewHolder {

	TextView nameText;

	TextView infoText;

	TextView defaultNumText;
	
	EditText numberInput;

	ImageButton deleteButton;
	ImageButton narrowButton;
	ImageButton enlargeButton;
}
