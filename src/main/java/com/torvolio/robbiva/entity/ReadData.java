/*
 * Splits a received frame into its command number and its payload once, in the constructor, and
 * keeps both final.
 */
package com.torvolio.robbiva.entity;

/**
 * 接收数据协议：设备上报的 ASCII 十六进制报文，报文头 2 位、指令编号 2 位、指令内容、校验码 2 位（同 WriteData）
 */
public class ReadData {

    /**
     * 设备功能指令编号
     */
    private final String no;

    /**
     * 指令内容（去掉报文头、编号和校验码）
     */
    private final String content;

    public ReadData(byte[] data) {
        String frame = new String(data);
        // For the frame "5501ABCDEF", no is "01" and content is "ABCD"; a frame shorter than 4
        // characters makes substring throw.
        no = frame.substring(2, 4);
        content = frame.substring(4, frame.length() - 2);
    }

    public String getNo() {
        return no;
    }

    public String getContent() {
        return content;
    }
}
