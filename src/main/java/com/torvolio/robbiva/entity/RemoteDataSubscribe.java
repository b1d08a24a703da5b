/*
 * Message object carrying one float length, which reads 0.0 until setLen runs.
 */
package com.torvolio.robbiva.entity;

/**
 * 订阅远程测量数据通知消息对象
 */
public class RemoteDataSubscribe {

    /**
     * 最新测量值
     */
    private float len;

    public float getLen() {
        return len;
    }

    public void setLen(float len) {
        this.len = len;
    }
}
