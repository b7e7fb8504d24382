package com.norvania.dpaysdk.net.response;

import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.StreamUtils;
import com.norvania.dpaysdk.request2.BasePacket;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * SDK服务器响应包
 */
public class ResponsePacket {
    /** 响应数据包的包头 */
    PacketHeader header;

    /** 响应数据包的body */
    String content;

    private ResponsePacket() {
    }

    public ResponsePacket(ResultCode result, String content) {
        header = new PacketHeader();
        header.result = result;
        this.content = content;
    }

    /**
     * 解析响应数据包
     * 
     * @param in 字节输入流
     * @return 响应数据包
     */
    public static ResponsePacket parse(DataInputStream in) {
        ResponsePacket event = new ResponsePacket();
        try {
            PacketHeader header = new PacketHeader();
            event.header = header;
            header.random = in.readShort();
            header.length = in.readInt();
            header.entype = (byte) in.readByte();
            header.result = ResultCode.fromCode(in.readInt());

            header.interfaceIndex = in.readShort();
            in.readFully(header.reserved);

            String body = StreamUtils.readText(new BufferedReader(new InputStreamReader(in), 512));
            event.content = body;

        } catch (IOException e) {
            e.printStackTrace();
            event.header.result = ResultCode.OTHER_ERROR;
        }

        return event;
    }

    public static ResponsePacket parseError(DataInputStream in, BasePacket request) {
        ResponsePacket event = new ResponsePacket();
        try {
            PacketHeader header = new PacketHeader();

            header.entype = 0;
            header.interfaceIndex = request.action;
            header.result = ResultCode.OTHER_ERROR;
            event.header = header;

            String body = StreamUtils.readText(new BufferedReader(new InputStreamReader(in), 512));
            event.content = body;

        } catch (IOException e) {
            e.printStackTrace();
        }

        return event;
    }
}
