/*
 * Calls TransferState.poll in an endless loop; one shared instance is handed to the thread
 * NewActivity starts.
 */
package quick.application.template.activity;

import quick.application.template.transfer.TransferState;

final class PollingRunnable implements Runnable {
    public static final PollingRunnable instance = new PollingRunnable();

    @Override
    public final void run() {
        while(true) {
            TransferState.poll();
        }
    }
}
