/*
 * Reads a raw reply from a stream, then hands the packet to a BaseResponse subclass for decoding.
 * parse reads a 32-byte header followed by the body as text. parseError reads no header bytes: it
 * copies the action from the request and marks the result OTHER_ERROR.
 */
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

    /**
     * Builds a packet without a stream. Only result is set and entype stays 0, so BaseResponse
     * applies just Base64 decoding.
     */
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
        ResponsePacket packet = new ResponsePacket();
        try {
            PacketHeader header = new PacketHeader();
            packet.header = header;
            // Reads must match the wire layout in order and width. 2+4+1+4+2 bytes plus 19
            // reserved bytes make the 32-byte header, read big-endian by DataInputStream.
            header.random = in.readShort();
            header.length = in.readInt();
            header.entype = in.readByte();
            header.result = ResultCode.fromCode(in.readInt());

            header.action = in.readShort();
            in.readFully(header.reserved);

            packet.content = StreamUtils.readText(new BufferedReader(new InputStreamReader(in), 512));

        } catch (IOException e) {
            e.printStackTrace();
            // The header exists before the first read, so it is never null here. Fields already
            // read keep their values, and only result is overwritten.
            packet.header.result = ResultCode.OTHER_ERROR;
        }

        return packet;
    }

    public static ResponsePacket parseError(DataInputStream in, BasePacket request) {
        ResponsePacket packet = new ResponsePacket();
        try {
            PacketHeader header = new PacketHeader();

            header.entype = 0;
            header.action = request.action;
            header.result = ResultCode.OTHER_ERROR;
            packet.header = header;

            // On failure, content stays null, which BaseResponse treats as an empty body.
            packet.content = StreamUtils.readText(new BufferedReader(new InputStreamReader(in), 512));

        } catch (IOException e) {
            e.printStackTrace();
        }

        return packet;
    }
}
