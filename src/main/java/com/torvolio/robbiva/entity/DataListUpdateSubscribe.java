package com.torvolio.robbiva.entity;

/**
 * 发布消息通知测量数据列表更新
 */
public class DataListUpdateSubscribe {
}
