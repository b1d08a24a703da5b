package com.torvolio.robbiva.entity;

/**
 * 发布消息通知蓝牙设备扫描框更新
 */
public class BleDevicesUpdateSubscribe {
}
