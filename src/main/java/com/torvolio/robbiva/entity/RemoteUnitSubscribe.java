/*
 * Message object carrying one int unit index from a remote command; it reads 0 until set.
 */
package com.torvolio.robbiva.entity;

/**
 * 遥控测量页面订阅单位消息通知对象
 */
public class RemoteUnitSubscribe {

    /**
     * 接收远程切换单位指令参数
     */
    private int unitIndex;

    public int getUnitIndex() {
        return unitIndex;
    }

    public void setUnitIndex(int unitIndex) {
        this.unitIndex = unitIndex;
    }
}
