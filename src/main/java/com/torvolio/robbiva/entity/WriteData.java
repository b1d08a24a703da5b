/*
 * Builds an outgoing command frame as a hex string made of the head "AB", a command number, the
 * content strings, and a one-byte XOR check code, then encodes it as uppercase bytes. The
 * constructors fix the head and set the number and contents; toString computes the check code from
 * them and stores it in checkCode on every call.
 */
package com.torvolio.robbiva.entity;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送数据协议
 */
public class WriteData {

    /**
     * 报文头
     */
    private String head;

    /**
     * 设备功能指令编号
     */
    private String no;

    /**
     * 指令内容
     */
    private List<String> contents;

    /**
     * 校验码
     */
    private String checkCode;

    public WriteData() {
        head = "AB";
        no = "";
        contents = new ArrayList<>();
    }

    public WriteData(String no) {
        head = "AB";
        this.no = no;
        contents = new ArrayList<>();
    }

    public WriteData(String no, String content) {
        head = "AB";
        this.no = no;
        contents = new ArrayList<>();
        contents.add(content);
    }

    public WriteData(String no, List<String> contents) {
        head = "AB";
        this.no = no;
        // The caller's list is kept by reference, so later changes to it alter this frame; a null
        // list is allowed because toString skips null contents.
        this.contents = new ArrayList<>();
        this.contents = contents;
    }

    /**
     * 拼接赋值协议字符串及计算校验码，不包含分隔符
     */
    @Override
    public String toString() {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(head).append(no);
        // The check starts from the command number read as hex, so the default empty number throws
        // NumberFormatException; the no-argument constructor needs setNo before toString.
        int check = Integer.parseInt(no, 16);

        if (this.contents != null) {
            for (String content : contents) {
                stringBuilder.append(content);
                char[] chars = content.toCharArray();
                StringBuilder contentSB = new StringBuilder();
                for (int i = 0; i < chars.length; i++) {
                    contentSB.append(chars[i]);
                    // Each pair of characters is one hex byte XORed into check; for number "01"
                    // and content "0A0B", 1^10^11 gives 0, so the frame is "AB010A0B00". A
                    // trailing odd character is appended but never checked.
                    if (i > 0 && (i + 1) % 2 == 0) {
                        check ^= Integer.parseInt(contentSB.toString(), 16);
                        contentSB.delete(0, contentSB.length());
                    }
                }
            }
        }
        checkCode = Integer.toHexString(check);
        // Pads one hex digit to two, for example 5 becomes "05".
        if (checkCode.length() == 1) {
            checkCode = "0" + checkCode;
        }
        stringBuilder.append(checkCode);

        return stringBuilder.toString();
    }

    /**
     * 将内容转为字节数组
     */
    public byte[] toBytes() {
        // Uppercases the frame so the lowercase digits from toHexString match, then encodes with
        // the platform default charset.
        Log.e("Data", String.format("write = %s", new String(toString().toUpperCase().getBytes())));
        return toString().toUpperCase().getBytes();
    }


    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
}
