package com.talbero.xpscache.staf.command;

/**
 * A command sent by the script player; StafCommandFactory creates it, StafScriptRunner executes it and
 * sends the returned text back to the player.
 */
public interface IStafCommand {

	String execute();
}
