package main;

/**
 * A screen whose commands depend on the play state.
 */
public interface Commandable {

	/** rebuilds the commands on offer */
	void refreshCommands();
}
