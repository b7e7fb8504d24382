package com.norvania.dpaysdk.request2;

public class Command23Packet extends BasePacket {
	
	public Command23Packet() {
		action = 23;
	}
}
