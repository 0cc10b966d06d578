package main;

import java.util.Vector;

import util.Log;

/**
 * Single timer thread that ticks each registered {@link PlayerControl} once its period has passed
 * since it was added or last ticked. Ticks run outside the lock, so a task may add or remove
 * tasks, itself included, inside its own tick.
 */
public final class PositionTimer implements Runnable {

	private static PositionTimer instance;

	/** registered entries, each {task, Long time of adding or last tick} */
	private final Vector entries = new Vector();

	private PositionTimer() {
		// The thread starts with the one instance; getInstance is synchronized so that no second
		// timer thread can be made.
		new Thread(this).start();
	}

	public static synchronized PositionTimer getInstance() {
		if (instance == null) {
			instance = new PositionTimer();
		}
		return instance;
	}

	/** registers the task; a task already registered starts its period over */
	public final void addTask(PlayerControl task) {
		synchronized (entries) {
			int i = indexOf(task);
			if (i >= 0) {
				entries.removeElementAt(i);
			}
			entries.addElement(new Object[] { task, new Long(System.currentTimeMillis()) });
			entries.notify();
		}
	}

	/** unregisters the task; does nothing if it is not registered */
	public final void removeTask(PlayerControl task) {
		synchronized (entries) {
			int i = indexOf(task);
			if (i >= 0) {
				entries.removeElementAt(i);
			}
		}
	}

	private int indexOf(PlayerControl task) {
		for (int i = 0; i < entries.size(); i++) {
			if (((Object[]) entries.elementAt(i))[0] == task) {
				return i;
			}
		}
		return -1;
	}

	public final void run() {
		// Reused every round and emptied at its end.
		Vector due = new Vector();
		while (true) {
			synchronized (entries) {
				long now = System.currentTimeMillis();
				long wait = 0;	// 0 waits until a task is added
				for (int i = 0; i < entries.size(); i++) {
					Object[] entry = (Object[]) entries.elementAt(i);
					// How long the task still has to wait, e.g. added at 1000 with a period of 500
					// and now 1300 leaves 200.
					long left = ((Long) entry[1]).longValue() + ((PlayerControl) entry[0]).getPeriod() - now;
					if (left <= 0) {
						// The period is counted from this round, not from when the tick ends; a
						// slow tick does not push its next tick later.
						entry[1] = new Long(now);
						due.addElement(entry);
					} else if (wait == 0 || left < wait) {
						// The wait is the smallest time still left, so the thread wakes for the
						// task due first.
						wait = left;
					}
				}
				if (due.isEmpty()) {
					try {
						// Woken early by addTask's notify; the loop then works the times out
						// again.
						entries.wait(wait);
					} catch (InterruptedException e) {
						// tick again
					}
					continue;
				}
			}
			for (int i = 0; i < due.size(); i++) {
				// An entry that addTask put in again is a new array, so the old one of this round
				// is skipped too.
				Object[] entry = (Object[]) due.elementAt(i);
				// skipped if an earlier tick of this round removed it
				if (entries.contains(entry)) {
					try {
						((PlayerControl) entry[0]).tick();
					} catch (Throwable e) {
						// A failing tick is logged so that the thread and the other tasks of the
						// round go on.
						Log.log("PositionTimer: tick error " + e);
					}
				}
			}
			due.removeAllElements();
		}
	}
}
