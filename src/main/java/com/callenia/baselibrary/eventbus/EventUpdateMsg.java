package com.callenia.baselibrary.eventbus;

/**
 * 会话列表需要刷新
 */
public class EventUpdateMsg {
}
