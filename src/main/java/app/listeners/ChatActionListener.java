/*
 * Callback that delivers one selected String to its receiver.
 */
package app.listeners;

public interface ChatActionListener {
    void onStringSelected(String string);
}
