// Stand-in for the IM cloud SDK (com.tencent.imsdk, not served): offline push settings of a
// message. There is no push service in process; the app passes none.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
