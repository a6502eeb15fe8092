// Stand-in for com.lvrenyang.io.Pos (lvrenyang printer IO): the lvrenyang printer IO library is a vendor jar, not on Maven Central, and the printer is a device that is not here
package com.lvrenyang.io;

/** Writes receipts to the printer connection it is set to. */
public class Pos {
    private IO io;

    public Pos() {
    }

    public void Set(IO io) {
        this.io = io;
    }

    public IO GetIO() {
        return io;
    }
}
