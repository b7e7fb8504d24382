package com.norvania.dpaysdk.request2;

public class Command19Packet extends BasePacket {
    public Command19Packet() {
        action = 19;
    }

}
