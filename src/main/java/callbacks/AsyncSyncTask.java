/*
 * One step of a sync run: execute() starts it, and the step reports back through its own listener.
 */
package callbacks;

public interface AsyncSyncTask {
    void execute();
}
