package com.talbero.xpscache.staf;

import com.talbero.xpscache.staf.command.IStafCommand;
import com.talbero.xpscache.staf.command.OutputToTextFileStafCommand;
import com.talbero.xpscache.staf.command.PingStafCommand;
import com.talbero.xpscache.staf.command.SetLogLevelOptionStafCommand;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Creates sub-classes of the {@link IStafCommand} depending on the content of a given command string.
 */
public class StafCommandFactory
{
	/**
	 * Creates a {@link IStafCommand} depending on the content of inCommandString.
	 *
	 * @param inCommandString a string describing the command to create
	 * @return IStafCommand for the command
	 */
	@Nullable
	public IStafCommand createCommand(@NotNull String inCommandString)
	{
		// Exact, case-sensitive match; "Ping()" is not a ping and ends up null.
		if ("Ping".equals(inCommandString))
		{
			PingStafCommand command = PingStafCommand.createCommand();
			return command;
		}

		// Whole-string match: ">>", "<<", or OutputToTextFile with at least one character inside
		// the parentheses. "OutputToTextFile()" falls through and yields null. The parameters are
		// not passed to the command.
		if (inCommandString.matches(">>|<<|OutputToTextFile\\(\\s*(.+)\\s*\\)"))
		{
			OutputToTextFileStafCommand command = OutputToTextFileStafCommand.createCommand();
			return command;
		}

		// Null when the string is not a word with optional parenthesised parameters, for example
		// when it has a space outside parentheses. Null then matches nothing below.
		String operation = extractOperation(inCommandString);

		if ("SetLogLevelOption".equals(operation))
		{
			List<String> parameters = extractParameters(inCommandString);
			SetLogLevelOptionStafCommand command = SetLogLevelOptionStafCommand.createCommand(parameters);
			return command;
		}

		// Unknown commands yield null, not an exception.
		return null;
	}

	/**
	 * Extracts the operation part from the given String.
	 *
	 * @param inCommandString the String with operation and optional parameters
	 * @return the operation part, null if no operation can be recognized
	 */
	@Nullable
	public static String extractOperation(@NotNull String inCommandString)
	{
		// The operation is a word, and optional parenthesised parameters must end the string. The
		// lazy group with \s* strips whitespace just inside the parentheses, and DOTALL lets
		// parameters span lines.
		Matcher matcher = PATTERN_OPERATION.matcher(inCommandString);

		if (matcher.matches() && StringUtils.isNotBlank(matcher.group(1)))
			return matcher.group(1);

		return null;
	}

	/**
	 * Extracts the parameters from the given String and puts them into a list. If no parameters are provided,
	 * an empty list is returned. Each parameter is trimmed automatically and surrounding double quotes gets removed.
	 *
	 * @param inCommandString the String with operation and optional parameters
	 * @return a List of parameters, empty if there are no parameters
	 * @see #extractParameters(String, boolean)
	 * @see #unquote(String)
	 */
	@NotNull
	public static List<String> extractParameters(@NotNull String inCommandString)
	{
		return extractParameters(inCommandString, true);
	}

	/**
	 * Extracts the parameters from the given String and puts them into a list. If no parameters are provided,
	 * an empty list is returned. Each parameter is trimmed automatically and surrounding double quotes gets removed.
	 *
	 * @param inCommandString the String with operation and optional parameters
	 * @param inSplit split the parameter string by comma
	 * @return a list of parameters, empty if there are no parameters
	 * @see #unquote(String)
	 */
	@NotNull
	public static List<String> extractParameters(@NotNull String inCommandString, boolean inSplit)
	{
		Matcher matcher = PATTERN_OPERATION.matcher(inCommandString);

		// Group 2 is null without parentheses and blank for "()"; both give an empty list.
		if (matcher.matches() && StringUtils.isNotBlank(matcher.group(2)))
		{
			// When not splitting, the whole parameter string becomes the single element of a
			// fixed-size list.
			String parameterString = matcher.group(2);

			//Should support commands like "<message id=\"#MESSAGE_ID#\"/>" which has commas in the message.
			if (!inSplit)
				return Arrays.asList(unquote(parameterString));

			if(LOGGER.isDebugEnabled())
				LOGGER.debug(String.format("extractParameters: Parameter String is >%s<", parameterString));

			boolean inQuote = false;
			List<String> retString = new ArrayList<String>();
			StringBuilder builder = new StringBuilder();
			// Only one trailing comma is dropped, so "a, b," gives [a, b], while "a, , b" keeps
			// the empty middle parameter.
			CharacterIterator characterIterator = new StringCharacterIterator(removeTrailingComma(parameterString));

			// Quote characters stay in the builder. unquote strips them only when they enclose a
			// whole trimmed parameter, which keeps spaces inside the quotes. An unmatched quote
			// makes every later comma part of the parameter.
			for (char ch = characterIterator.first() ; ch != CharacterIterator.DONE ; ch = characterIterator.next())
			{
				//a double quote toggles quoting
				if ('"' == ch) inQuote = !inQuote;

				//if there is a comma outside quotes - end of parameter
				if (',' == ch)
					if(inQuote)
						builder.append(ch);
					else
					{
						// The outer else binds to if (',' == ch); any added braces must keep this
						// nesting.
						retString.add(unquote(builder.toString().trim()));
						builder.setLength(0);
					}
				//every other char is added
				else
					builder.append(ch);
			}

			// The last parameter is always added, so a non-blank parameter string yields at least
			// one element.
			retString.add(unquote(builder.toString().trim()));

			if(LOGGER.isDebugEnabled())
				LOGGER.debug(String.format("extractParameters: Parset Parameter Set is >%s<", retString));
			
			return retString;
		}

		return Collections.emptyList();
	}

	/**
	 * Removes surrounding double quotes from all array elements, if there are any.
	 *
	 * @param inParameters an array with parameters
	 * @return modified array with double quotes removed from every element, if there are any
	 * @see #unquote(String)
	 */
	@NotNull
	protected static String[] unquote(@NotNull String[] inParameters)
	{
		// Modifies the given array in place and returns the same array.
		for (int i = 0; i < inParameters.length; i++)
		{
			inParameters[ i ] = unquote(inParameters[ i ]);
		}

		return inParameters;
	}

	/**
	 * Removes surrounding double quotes if there are any. One double quote at the beginning and one double quote
	 * at the end are removed, everything else stays as it is.
	 *
	 * @param inParameter a String, possibly with double quotes at the beginning and at the end
	 * @return a shortened String without double quotes at the beginning and at the end
	 */
	@Nullable
	protected static String unquote(@Nullable String inParameter)
	{
		// A length above 1 leaves a lone quote unchanged; two quotes alone become an empty string.
		if (inParameter != null && inParameter.length() > 1 && inParameter.startsWith("\"") && inParameter.endsWith("\""))
		{
			return inParameter.substring(1, inParameter.length() - 1);
		}

		return inParameter;
	}

	@Nullable
	private static String removeTrailingComma(@Nullable String inParameter)
	{
		// Removes a single comma only.
		if (inParameter != null && inParameter.endsWith(","))
		{
			return inParameter.substring(0, inParameter.length() - 1);
		}

		return inParameter;
	}

	/**
	 * Pattern to capture operation and parameters of a operation string.
	 *
	 * @see #extractOperation(String)
	 */
	@NotNull
	public static final Pattern PATTERN_OPERATION = Pattern.compile("^(\\w+)(?:\\(\\s*(.*?)\\s*\\))?$", Pattern.DOTALL);

	/**
	 * Pattern to split parameters into an array.
	 */
	@NotNull
	public static final Pattern PATTERN_PARAMETERS_SPLIT = Pattern.compile("\\s*,\\s*");

	private final static Logger LOGGER = Logger.getLogger(StafCommandFactory.class);
}
