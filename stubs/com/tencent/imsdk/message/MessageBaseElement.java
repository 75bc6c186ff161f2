// Stand-in for the IM cloud SDK's internal message element (com.tencent.imsdk, not served).
package com.tencent.imsdk.message;

public class MessageBaseElement {
    MessageBaseElement() {
    }
}
