/*
 * Resets the owner fragment's adapter index when run; it is queued by posting it to a view, so it
 * runs later.
 */
package app.browser;

public class ClearSelectionRunnable implements Runnable {
    public final CompletedFragment owner;

    public ClearSelectionRunnable(CompletedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.resetIndex();
    }
}
