package com.talbero.xpscache.util;

import com.talbero.xpscache.cache.NetworkNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The ClusterMemberReportHelper is a utility class with static methods for use by cluster members for reporting facilities.
 *
 */
public class ClusterMemberReportHelper {

	// ----------------------------------------------------
	// Public Methods
	// ----------------------------------------------------
	/**
	 * Returns the collection of {@code NetworkNode}s as a list of tabular-formatted rows suitable for inclusion in some other grid or report presentation.
	 *
	 * @param inNodes	collection of {@code NetworkNode}s
	 *
	 * @return list of tabular-formatted rows
	 */
	@NotNull
	public static List<String> generateNetworkNodeReportRows(@NotNull final Collection<NetworkNode> inNodes) {
		// A new helper is built per call. Sorting and formatting happen in its constructor.
		final NodeReportHelper helper = new NodeReportHelper(inNodes);
		return helper.getFormatter().getRows();
	}

	/**
	 * Returns a string representation of the collection of {@code NetworkNode}s as tabular-formatted text.
	 *
	 * @param inNodes		collection of {@code NetworkNode}s
	 * @param inPrefixLine	optional line of text to prefix before the tabular grid
	 * 
	 * @return tabular-formatted text
	 */
	@NotNull
	public static String generateNetworkNodeReportString(@NotNull final Collection<NetworkNode> inNodes, @Nullable final String inPrefixLine) {
		final NodeReportHelper helper = new NodeReportHelper(inNodes);
		// inPrefixLine may be null.
		return helper.getFormatter().getMultilineOutput(inPrefixLine);
	}
	
	// ----------------------------------------------------
	// Private Classes
	// ----------------------------------------------------	
	/**
	 * The private class NodeReportHelper is responsible for transforming a collection of {@code NetworkNode}s in to a tabular-formatted representation of their
	 * contents.
	 *
	 */
	private static class NodeReportHelper implements Comparator<NetworkNode> {
		// ----------------------------------------------------
		// Member Variables
		// ----------------------------------------------------		
		/** Tabular text formatter for the output */
		private TabularTextFormatter _formatter;

		// ----------------------------------------------------
		// Constructor
		// ----------------------------------------------------	
		/**
		 * Instantiates a new NodeReportHelper for the given collection of {@code NetworkNode}s.
		 *
		 * @param inNodes	collection of {@code NetworkNode}s to format
		 */
		private NodeReportHelper(@NotNull final Collection<NetworkNode> inNodes) {
			// load the title row			
			final List<List<String>> rowList = new ArrayList<List<String>>(); 
			// The title row goes in first and is not part of the sort, so it stays above the data
			// rows.
			rowList.add(NetworkNode.getTabularFieldTitles());
			
			// sort the nodes and add to the output rows
			final List<NetworkNode> list = new ArrayList<NetworkNode>(inNodes);
			// The instance is its own comparator while still being constructed. This works only
			// because compare reads no instance fields.
			Collections.sort(list, this);
			
			for (final NetworkNode node : list) {
				rowList.add(node.getTabularFieldValues());
			}
			
			// set the formatter with the output rows of title/values
			_formatter = new TabularTextFormatter(rowList);			
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public int compare(final NetworkNode inNetworkNodeA, final NetworkNode inNetworkNodeB) {
			// sort by scope, then type, then name
			int result = inNetworkNodeA._scope.compareTo(inNetworkNodeB._scope);
			// Nodes are ordered by scope, then type, then name. Ties at one level fall through to
			// the next, and 0 is returned only when all three are equal.
			if (result == 0) {
				result = inNetworkNodeA._type.compareTo(inNetworkNodeB._type);
			}
			if (result == 0) {
				result = inNetworkNodeA._name.compareTo(inNetworkNodeB._name);
			}
			return result;
		}

		/**
		 * Returns the formatter for this instance.
		 * 
		 * @return formatter 
		 */
		private TabularTextFormatter getFormatter() {
			return _formatter;
		}
			
	}
	
	// ----------------------------------------------------
	// Constructor(s)
	// ----------------------------------------------------
	/**
	 * Instantiates a new ClusterMemberReportHelper.
	 */
	private ClusterMemberReportHelper() {
		// prevent instantiation
	}
}
