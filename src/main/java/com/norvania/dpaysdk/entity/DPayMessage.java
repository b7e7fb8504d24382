/*
 * Plain holder for a numeric code with message and detail text.
 */
package com.norvania.dpaysdk.entity;

public class DPayMessage {
	public int code;
	public String message;
	public String detail;
}
