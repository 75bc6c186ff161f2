/*
 * Plain holder for an on/off flag and a numeric user id, which default to false and 0 until their
 * setters run.
 */
package com.callenia.baselibrary.eventbus;

/**
 * 屏蔽
 */
public class EventSex {
	private boolean isOpen;
	private long fromUserId;  //屏蔽用户数据
	
	
	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}
	
	public void setFromUserId(long fromUserId) {
		this.fromUserId = fromUserId;
	}
	
	public long getFromUserId() {
		return fromUserId;
	}

}
