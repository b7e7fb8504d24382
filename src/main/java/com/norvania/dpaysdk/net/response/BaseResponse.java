/*
 * Base for every reply object. The constructor Base64-decodes the packet body and undoes
 * compression or encryption according to the header's entype. It then hands the text to parseBody,
 * which subclasses override to fill their fields. Because parseBody runs inside this constructor,
 * subclass fields are written before subclass initializers run, so they must not have
 * initializers. When the result is OTHER_ERROR, the raw body is also kept in content.
 */
package com.norvania.dpaysdk.net.response;

import android.text.TextUtils;
import android.util.Base64;

import com.norvania.dpaysdk.crypto.TripleDesCipher;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.utils.GzipUtils;

/**
 * SDK服务器响应包
 */
public class BaseResponse {

	/** 响应包包头 */
	PacketHeader header;

	/** 响应数据包的body */
	String content;

	public BaseResponse(ResponsePacket packet) {
        header = packet.header;
        
        try {
            String body = decodeContent(packet);
            // An empty decoded body skips parseBody, so anything a subclass creates there, such as
            // its list, stays null.
            if (!TextUtils.isEmpty(body)) {
                parseBody(body);
            }

            // Runs after parsing and keeps the undecoded text. It is skipped if decoding threw.
            if (header.result == ResultCode.OTHER_ERROR) {
                content = packet.content;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 解密数据包
     * @param packet 数据包
     * @return 解密后的数据包
     */
    private static String decodeContent(ResponsePacket packet) {
        byte[] entityBytes = new byte[0];
        if (!TextUtils.isEmpty(packet.content)) {
            try {
                entityBytes = Base64.decode(packet.content, Base64.NO_WRAP);
                // entype 0 and unrecognised values keep the Base64-decoded bytes. Case 3 reverses
                // compress-then-encrypt by decrypting first, then decompressing.
                switch (packet.header.entype) {
                    case 1:
                        try {
                            entityBytes = GzipUtils.decompress(entityBytes);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            entityBytes = TripleDesCipher.decrypt(entityBytes);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A decryption failure empties the bytes, giving an empty string, so
                            // parseBody is not called.
                            entityBytes = new byte[0];
                        }
                        break;
                    case 3:
                        try {
                            entityBytes = GzipUtils.decompress(TripleDesCipher.decrypt(entityBytes));
                        } catch (Exception e) {
                            e.printStackTrace();
                            entityBytes = new byte[0];
                        }
                        break;
                }
            } catch (Exception e) {
                throw e;
            }
        }
        return new String(entityBytes);
    }
    /**
     * The default does nothing, so replies such as EmptyResponse expose only the header's result.
     */
    void parseBody(String content) {
            
    };

    /** 获取服务返回响应码 */
    public final ResultCode getResultCode() {
        return header.result;
    }
}
