// Stand-in for the OpenInstall SDK (com.fm.openinstall.listener.AppInstallAdapter): told the
// parameters the installation is attributed to.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {
    public abstract void onInstall(AppData appData);
}
