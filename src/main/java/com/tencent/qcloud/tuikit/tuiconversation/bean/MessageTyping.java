package com.tencent.qcloud.tuikit.tuiconversation.bean;

/**
 * Payload of a typing notice as the conversation part of the chat kit reads it. It has the chat
 * part's fields and JSON form, and a type of its own for the adapter table (ImageUrlHelper).
 */
public class MessageTyping extends com.tencent.qcloud.tuikit.tuichat.bean.MessageTyping {
}
