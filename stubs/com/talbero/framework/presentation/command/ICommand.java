// Stand-in for the maker's framework interface (not served): com.talbero.framework.presentation.command.ICommand
package com.talbero.framework.presentation.command;

/**
 * Something the user asks to be done.
 */
public interface ICommand {
}
