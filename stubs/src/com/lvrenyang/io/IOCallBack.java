// Stand-in for com.lvrenyang.io.IOCallBack (lvrenyang printer IO): the lvrenyang printer IO library is a vendor jar, not on Maven Central, and the printer is a device that is not here
package com.lvrenyang.io;

/** Told when a printer connection opens, fails to open, or closes. */
public interface IOCallBack {
    void OnOpen();

    void OnOpenFailed();

    void OnClose();
}
