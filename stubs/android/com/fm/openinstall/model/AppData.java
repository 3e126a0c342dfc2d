/*
 * Stand-in for the OpenInstall SDK's model.AppData: the wake-up data (channel and parameters).
 * Written from its caller (MainActivity); the stand-in never carries data.
 */
package com.fm.openinstall.model;

public class AppData {

    public String getChannel() {
        return "";
    }

    public String getData() {
        return "";
    }
}
