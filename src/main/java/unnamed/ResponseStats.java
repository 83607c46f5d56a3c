/*
 * Holds a response code and three timing values, each read and written under its own lock object,
 * so updates to different fields do not block each other. The connect-time and total-time
 * accessors also lock the instance itself, so those two fields contend with each other as well.
 */
package unnamed;

public final class ResponseStats {

    /**
     * All values start at zero, and readers cannot tell that apart from a value that was never
     * set.
     */
    public int responseCode = 0;
    public long firstByteTime = 0;
    public long connectTime = 0;
    public long totalTime = 0;

    public final Object responseCodeLock = new Object();
    public final Object firstByteTimeLock = new Object();
    public final Object connectTimeLock = new Object();
    public final Object totalTimeLock = new Object();

    public final void setResponseCode(int i) {
        synchronized (responseCodeLock) {
            responseCode = i;
        }
    }

    public final void setFirstByteTime(long j) {
        synchronized (firstByteTimeLock) {
            firstByteTime = j;
        }
    }

    public final synchronized void setTotalTime(long j) {
        synchronized (totalTimeLock) {
            totalTime = j;
        }
    }

    public final synchronized void setConnectTime(long j) {
        synchronized (connectTimeLock) {
            connectTime = j;
        }
    }

    public final int getResponseCode() {
        synchronized (responseCodeLock) {
            return responseCode;
        }
    }

    public final long getFirstByteTime() {
        synchronized (firstByteTimeLock) {
            return firstByteTime;
        }
    }

    public final synchronized long getConnectTime() {
        synchronized (connectTimeLock) {
            return connectTime;
        }
    }

    public final synchronized long getTotalTime() {
        synchronized (totalTimeLock) {
            return totalTime;
        }
    }

}
