/*
 * Declares a static checkUnAnswer method that takes a conversation list and an ObjectBackListener
 * callback.
 */
package com.tencent.imsdk.conversation;

import java.util.concurrent.CopyOnWriteArrayList;

import zyxd.fish.live.callback.ObjectBackListener;

public class ConversationUnAnswerManager {

        public static void checkUnAnswer(CopyOnWriteArrayList<Conversation> list, ObjectBackListener callback) {
        }

}
