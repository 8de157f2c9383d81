// Stand-in for the local STAF daemon (STAFProc, not served): in-process handles, their queues (QUEUE service) and the LOG service.
package com.ibm.staf;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

final class LocalStaf
{
	private LocalStaf()
	{
	}

	static synchronized int register(String handleName)
	{
		int id = _nextHandle++;
		_handles.put(id, new Handle(handleName));
		return id;
	}

	static synchronized boolean unregister(int handle)
	{
		return _handles.remove(handle) != null;
	}

	/**
	 * Only the machine name LOCAL is served, and any other name, this host's own name included,
	 * gets 16 here, whereas STAF routes requests for other machines to their STAFProc.
	 */
	static synchronized STAFResult submit(int handle, String where, String service, String request)
	{
		if (!"LOCAL".equalsIgnoreCase(where))
			return new STAFResult(16, where); // NoPathToMachine: only this machine exists
		if (!_handles.containsKey(handle))
			return new STAFResult(STAFResult.HandleDoesNotExist, String.valueOf(handle));

		Map<String, String> options = new HashMap<String, String>();
		String error = parse(request, options);
		if (error != null)
			return new STAFResult(STAFResult.InvalidRequestString, error);

		if ("LOG".equalsIgnoreCase(service) && options.containsKey("LOG"))
			return log(handle, options);
		if ("QUEUE".equalsIgnoreCase(service) && options.containsKey("QUEUE"))
			return queue(options);
		if ("QUEUE".equalsIgnoreCase(service) && options.containsKey("GET"))
			return get(handle, options);
		if ("LOG".equalsIgnoreCase(service) || "QUEUE".equalsIgnoreCase(service))
			return new STAFResult(STAFResult.InvalidRequestString, request);
		return new STAFResult(STAFResult.UnknownService, service);
	}

	/** LOG GLOBAL LOGNAME n LEVEL l MESSAGE m: appends a record to {staf.log.dir}/global/n.log. */
	private static STAFResult log(int handle, Map<String, String> options)
	{
		String logName = options.get("LOGNAME");
		// LEVEL is written upper-cased as given, with no check against STAF's level names, which
		// the real LOG service rejects when unknown.
		if (!options.containsKey("GLOBAL") || logName == null || options.get("LEVEL") == null || options.get("MESSAGE") == null)
			return new STAFResult(STAFResult.InvalidRequestString, "LOG needs GLOBAL, LOGNAME, LEVEL and MESSAGE");

		File dir = new File(System.getProperty("staf.log.dir", new File(System.getProperty("java.io.tmpdir"), "staf-log").getPath()), "global");
		dir.mkdirs();
		try
		{
			Writer writer = new FileWriter(new File(dir, logName + ".log"), true);
			try
			{
				writer.write(new SimpleDateFormat("yyyyMMdd-HH:mm:ss").format(new Date()) + "|" + options.get("LEVEL").toUpperCase()
						+ "|" + _handles.get(handle).name + "|" + options.get("MESSAGE") + "\n");
			}
			finally
			{
				writer.close();
			}
		}
		catch (IOException e)
		{
			return new STAFResult(10, e.toString()); // BaseOSError
		}
		return new STAFResult(STAFResult.Ok);
	}

	/** QUEUE HANDLE h | NAME n [PRIORITY p] [TYPE t] MESSAGE m: queues to the handle, or to every handle of that name. */
	private static STAFResult queue(Map<String, String> options)
	{
		String message = options.get("MESSAGE");
		if (message == null || options.containsKey("HANDLE") == options.containsKey("NAME"))
			return new STAFResult(STAFResult.InvalidRequestString, "QUEUE needs MESSAGE and one of HANDLE, NAME");

		List<Handle> targets = new ArrayList<Handle>();
		if (options.containsKey("HANDLE"))
		{
			try
			{
				Handle target = _handles.get(Integer.parseInt(options.get("HANDLE")));
				if (target != null)
					targets.add(target);
			}
			catch (NumberFormatException e)
			{
				return new STAFResult(STAFResult.InvalidRequestString, "HANDLE " + options.get("HANDLE"));
			}
		}
		else
		{
			for (Handle target : _handles.values())
				if (target.name.equalsIgnoreCase(options.get("NAME")))
					targets.add(target);
		}
		if (targets.isEmpty())
			return new STAFResult(STAFResult.HandleDoesNotExist, options.containsKey("HANDLE") ? options.get("HANDLE") : options.get("NAME"));

		int priority = options.containsKey("PRIORITY") ? Integer.parseInt(options.get("PRIORITY")) : 5;
		String type = options.containsKey("TYPE") ? options.get("TYPE") : "";
		for (Handle target : targets)
		{
			// lower number = higher priority; equal priorities stay in arrival order
			int i = 0;
			while (i < target.queue.size() && target.queue.get(i).priority <= priority)
				i++;
			target.queue.add(i, new Element(priority, type, message));
		}
		LocalStaf.class.notifyAll();
		return new STAFResult(STAFResult.Ok);
	}

	/** GET [TYPE t] [WAIT [ms]]: removes the first matching element of the own queue; 29 if none, 37 when the wait runs out. */
	private static STAFResult get(int handle, Map<String, String> options)
	{
		// Only TYPE narrows the search. A PRIORITY, NAME or HANDLE option given to GET parses but
		// is ignored here, while STAF's GET filters on these.
		String type = options.get("TYPE");
		boolean wait = options.containsKey("WAIT");
		long deadline = options.get("WAIT") == null ? Long.MAX_VALUE : System.currentTimeMillis() + Long.parseLong(options.get("WAIT"));
		while (true)
		{
			Handle own = _handles.get(handle);
			if (own == null)
				return new STAFResult(STAFResult.HandleDoesNotExist, String.valueOf(handle));
			for (Iterator<Element> it = own.queue.iterator(); it.hasNext(); )
			{
				Element element = it.next();
				if (type == null || type.equalsIgnoreCase(element.type))
				{
					it.remove();
					// The result is the bare message text, whereas STAF's QUEUE GET returns a
					// marshalled map that holds the message together with its priority, timestamp,
					// sender and type.
					return new STAFResult(STAFResult.Ok, element.entry);
				}
			}
			long left = deadline - System.currentTimeMillis();
			if (!wait)
				return new STAFResult(STAFResult.NoQueueElement);
			if (left <= 0)
				return new STAFResult(STAFResult.Timeout);
			try
			{
				LocalStaf.class.wait(left);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				return new STAFResult(STAFResult.Timeout);
			}
		}
	}

	/** Fills options (names upper-cased) from a request; returns an error text or null. */
	private static String parse(String request, Map<String, String> options)
	{
		List<String> tokens = tokenize(request);
		for (int i = 0; i < tokens.size(); i++)
		{
			String name = tokens.get(i).toUpperCase();
			if (VALUE_OPTIONS.contains(name))
				// a value-less option at the very end reads as an empty value
				options.put(name, i + 1 < tokens.size() ? tokens.get(++i) : "");
			else if ("WAIT".equals(name))
				options.put(name, i + 1 < tokens.size() && tokens.get(i + 1).matches("\\d+") ? tokens.get(++i) : null);
			else if (FLAG_OPTIONS.contains(name))
				options.put(name, "");
			else
				return "unknown option " + tokens.get(i);
		}
		return null;
	}

	/** Splits at white space; a token ":n:..." is the next n characters, white space included. */
	private static List<String> tokenize(String text)
	{
		List<String> tokens = new ArrayList<String>();
		int i = 0;
		while (i < text.length())
		{
			if (Character.isWhitespace(text.charAt(i)))
			{
				i++;
				continue;
			}
			int end = i;
			while (end < text.length() && !Character.isWhitespace(text.charAt(end)))
				end++;
			int colon = text.indexOf(':', i + 1);
			if (text.charAt(i) == ':' && colon > i + 1 && text.substring(i + 1, colon).matches("\\d+"))
			{
				int start = colon + 1;
				end = Math.min(text.length(), start + Integer.parseInt(text.substring(i + 1, colon)));
				tokens.add(text.substring(start, end));
			}
			else
				tokens.add(text.substring(i, end));
			i = end;
		}
		return tokens;
	}

	private static final class Handle
	{
		Handle(String inName)
		{
			name = inName;
		}

		final String name;
		final LinkedList<Element> queue = new LinkedList<Element>();
	}

	private static final class Element
	{
		Element(int inPriority, String inType, String inEntry)
		{
			priority = inPriority;
			type = inType;
			entry = inEntry;
		}

		final int priority;
		final String type;
		final String entry;
	}

	private static final List<String> VALUE_OPTIONS = Arrays.asList("LOGNAME", "LEVEL", "MESSAGE", "HANDLE", "NAME", "TYPE", "PRIORITY");
	private static final List<String> FLAG_OPTIONS = Arrays.asList("LOG", "QUEUE", "GET", "GLOBAL");

	private static final Map<Integer, Handle> _handles = new HashMap<Integer, Handle>();
	private static int _nextHandle = 1;
}
