/*
 * A STAF command that takes no parameters and whose execute returns an empty string; the private
 * constructor leaves createCommand as the only way to get an instance.
 */
package com.talbero.xpscache.staf.command;

import org.jetbrains.annotations.NotNull;

public final class OutputToTextFileStafCommand implements IStafCommand {

	@NotNull
	public static OutputToTextFileStafCommand createCommand() {
		final OutputToTextFileStafCommand command = new OutputToTextFileStafCommand();
		return command;
	}

	private OutputToTextFileStafCommand() {
	}


	@Override
	@NotNull
	public String execute() {
		return "";
	}
}
