/*
 * A request with no fields of its own; only its action code differs.
 */
package com.norvania.dpaysdk.request2;

public class AppDetailRequest extends BasePacket {
	
	public AppDetailRequest() {
		action = 23;
	}
}
