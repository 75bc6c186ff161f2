package com.tencent.qcloud.tuikit.tuicontact.bean;

/**
 * Payload of a custom message as the contact part of the chat kit reads it. It has the chat
 * part's fields and JSON form, and a type of its own for the adapter table (ImageUrlHelper).
 */
public class MessageCustom extends com.tencent.qcloud.tuikit.tuichat.bean.MessageCustom {
}
