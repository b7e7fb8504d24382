package com.norvania.dpaysdk.request2;

public class Command27Packet extends BasePacket {
    public Command27Packet() {
        action = 27;
    }
}
