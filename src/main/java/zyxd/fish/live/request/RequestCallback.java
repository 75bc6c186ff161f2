package zyxd.fish.live.request;

import zyxd.fish.live.home.CallbackAdapter;

/**
 * Request result callback; the same routing as CallbackAdapter, for callers that override both
 * methods.
 */
public class RequestCallback extends CallbackAdapter {
}
