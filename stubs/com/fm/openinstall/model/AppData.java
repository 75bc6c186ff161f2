// Stand-in for the OpenInstall SDK (com.fm.openinstall.model.AppData): the channel code and the
// custom data (a JSON string) that came with the link the app was installed or opened from.
package com.fm.openinstall.model;

public class AppData {

    private String channel = "";
    private String data = "";

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel == null ? "" : channel;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data == null ? "" : data;
    }

    @Override
    public String toString() {
        return "AppData{channel='" + channel + "', data='" + data + "'}";
    }
}
