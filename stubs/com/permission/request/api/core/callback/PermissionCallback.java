// Stand-in for the runtime-permission helper library (com.permission.request.api.core.callback):
// told when every permission asked for has been granted.
package com.permission.request.api.core.callback;

public interface PermissionCallback {
    void requestSuccess();
}
