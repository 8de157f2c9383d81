// Stand-in for the maker's framework interface (not served): the status bar of the main window.
package com.talbero.framework.ulc.server.application.controller;

public interface IStatusBarController {

    void setServerInfo(String inServerInfo);

    void setUserInfo(String inUserInfo);
}
