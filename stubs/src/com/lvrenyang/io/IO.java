// Stand-in for com.lvrenyang.io.IO (lvrenyang printer IO): the lvrenyang printer IO library is a vendor jar, not on Maven Central, and the printer is a device that is not here
package com.lvrenyang.io;

/** A connection to a printer that bytes (printer commands) are written to. */
public abstract class IO {
    public abstract boolean IsOpened();

    /** Sends count bytes from offset; returns the number sent, or -1 when the connection is closed. */
    public abstract int Write(byte[] buffer, int offset, int count);
}
