/*
 * Fixed set of page actions, such as login steps, top-bar taps and scrolling, passed to
 * ActionListener.
 */
package zyxd.fish.live.callback;

public enum  PageAction {
    LOGIN_BY_PHONE(),
    LOGIN_BY_WE_CHAT(),
    USER_PROTOCOL(),
    PRIVACY_POLICY(),
    START_LOGIN(),
    SEND_CONFIRM_CODE(),
    LOGIN_BACK(),
    TOP_VIEW_BACK(),
    TOP_VIEW_RIGHT_ICON(),
    SCROLL(),
    SCROLL_TOP();

    private PageAction() {
    }
}
