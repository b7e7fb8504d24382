package com.norvania.dpaysdk.request2;

public class Command28Packet extends BasePacket {
    public Command28Packet() {
        action = 28;
    }
}
