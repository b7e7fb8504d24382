/*
 * Holds a reply header's fixed fields as ResponsePacket reads them, 32 bytes in all. The wire
 * result code is stored as a ResultCode.
 */
package com.norvania.dpaysdk.net.response;

import com.norvania.dpaysdk.net.ResultCode;

/*
 * 响应包包头
 */
final class PacketHeader
{
    /** 随机数 */
    short random;

    /** 数据包长度, int, 包头大小为：32字节(256位) */
    int length;

    /** 加密与压缩类型
     *  0： 不压缩不加密
     *  1： 压缩不加密
     *  2： 加密不压缩
     *  3： 先压缩后加密
     */
    byte entype;

    /** 错误码, int */
    public ResultCode result;

    /** 请求包的action, short */
    short action;

    /** 保留字段 */
    byte[] reserved = new byte[19];

    /**
     * Leaves out the reserved bytes.
     */
    @Override
    public final String toString() {
        return "random=" + random + " length=" + length + " entype=" + entype + " result=" + result
            + " action=" + action;
    }
}
