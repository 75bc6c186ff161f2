// Stand-in for the OpenInstall SDK (com.fm.openinstall.listener.AppWakeUpAdapter): told the
// parameters of the link that opened the app.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
