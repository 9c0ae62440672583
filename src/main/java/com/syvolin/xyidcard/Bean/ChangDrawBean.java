package com.syvolin.xyidcard.Bean;

/**
 * 首页刷新事件（EventBus）
 */
public class ChangDrawBean {
}
