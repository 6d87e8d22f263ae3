package com.torreria.utils;

/**
 * A latch whose count can rise as well as fall; waiters are released when it reaches zero.
 */
public class CountUpAndDownLatch
{
    private final Object lock;
    private int count;

    public CountUpAndDownLatch(int count)
    {
        this.lock = new Object();

        // A latch starting at zero would already be open, and neither countDown nor countUp could
        // then be called.
        if (count <= 0) {
            throw new IllegalArgumentException("initialCount must be > 0");
        }

        this.count = count;
    }

    public void countDown()
    {
        synchronized (this.lock) {
            // Once the count hits zero the latch is spent; further changes throw instead of
            // reopening it.
            if (this.count == 0) {
                throw new IllegalStateException("countDown called with count of 0");
            }
            this.count--;
            // Wakes every waiter so each rechecks the count; notify alone could leave some asleep.
            this.lock.notifyAll();
        }
    }

    public void countUp()
    {
        synchronized (this.lock) {
            // Counting up from zero is refused so waiters already released are never blocked
            // again.
            if (this.count == 0) {
                throw new IllegalStateException("countUp called with count of 0");
            }
            this.count++;
            this.lock.notifyAll();
        }
    }

    public int getCount()
    {
        synchronized (this.lock) {
            return this.count;
        }
    }

    public void await()
    throws InterruptedException
    {
        synchronized (this.lock) {
            // The loop guards against spurious wakeups and against counts that rose again before
            // the waiter ran.
            while (this.count > 0) {
                this.lock.wait();
            }
        }
    }

    /**
     * Keeps waiting through interrupts until the count is zero, then re-sets the interrupt flag
     * once.
     */
    public void awaitUninterruptably()
    {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    await();
                    return;
                } catch (InterruptedException ex) {
                    interrupted = true;
                }
            }
        } finally {
            /* Restore the interrupt status once waiting is over */
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
