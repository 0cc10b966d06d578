package main;

/**
 * A periodic task run by {@link PositionTimer}.
 */
public interface PlayerControl {

	/** milliseconds between two ticks; read again after every tick */
	int getPeriod();

	/** called on the timer thread once the period has passed */
	void tick();
}
