/*
 * A STAF command that always replies with the fixed text "Pong"; the private constructor leaves
 * createCommand as the only way to get an instance.
 */
package com.talbero.xpscache.staf.command;

import org.jetbrains.annotations.NotNull;

public final class PingStafCommand implements IStafCommand {

	@NotNull
	public static PingStafCommand createCommand() {
		final PingStafCommand command = new PingStafCommand();
		return command;
	}

	private PingStafCommand() {
	}


	@Override
	@NotNull
	public String execute() {
		return "Pong";
	}
}
