package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;

import junit.framework.Assert;
import junit.framework.AssertionFailedError;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helper class to make assertions against Bento response messages.
 *
 */
public class BentoMessageAssert {

	/**
	 * Assert whatever the given response is a success one.
	 *
	 * @param inResponseNode response to be asserted.
	 */
	public static void assertSuccessResponse(@NotNull final BentoNode inResponseNode) {
		Assert.assertNotNull("Response should not be null", inResponseNode);
		try {
			// A result of 0 means success.
			Assert.assertEquals(0, inResponseNode.getInteger("result"));
		} catch (AssertionFailedError inError) {
			String errorMsg = inResponseNode.getString("error-message");
			if (StringUtils.isNotBlank(errorMsg)) {
				// This repeats the failed check, so it always fails, but now it carries the
				// response's own error text.
				Assert.assertEquals(errorMsg, 0, inResponseNode.getInteger("result"));
			}
			// Reached only when the response has no non-blank error message.
			throw inError;
		}

		// Success also requires that no "error-message" attribute exists at all, even an empty
		// one.
		Assert.assertNull(inResponseNode.findAttribute("error-message"));
	}

	/**
	 * Assert whatever the given response is a success one.
	 *
	 * @param inAssertionMessage Customize/additional assertion message in case of a failure.
	 * @param inResponseNode     response to be asserted.
	 */
	public static void assertSuccessResponse(@NotNull String inAssertionMessage, @NotNull final BentoNode inResponseNode) {
		Assert.assertNotNull("Response should not be null", inResponseNode);
		// Both failure paths report only the caller's message, not the actual result code.
		if (inResponseNode.getInteger("result") != 0) {
			Assert.fail(inAssertionMessage);
		}
		if(inResponseNode.findAttribute("error-message") != null) {
			Assert.fail(inAssertionMessage);
		}
	}

	/**
	 * Assert whatever the given response is an error one.
	 *
	 * @param inResponseNode response to be asserted.
	 */
	public static void assertErrorResponse(@NotNull final BentoNode inResponseNode) {
		Assert.assertNotNull("Response should not be null", inResponseNode);
		// An error response needs both a non-zero result and an "error-message" attribute.
		assertNotEquals(0, inResponseNode.getInteger("result"));
		Assert.assertNotNull(inResponseNode.findAttribute("error-message"));
	}

	/**
	 * Assert whatever the given response has an expected result-code.
	 *
	 * @param inExpectedResultCode expected code to be compared to the one of response's.
	 * @param inResponseNode       response to be asserted.
	 */
	public static void assertErrorResponse(@NotNull final BentoNode inResponseNode, int inExpectedResultCode) {
		Assert.assertNotNull("Response should not be null", inResponseNode);
		// Only the code is checked. The error message may be absent.
		Assert.assertEquals(inExpectedResultCode, inResponseNode.getInteger("result"));
	}

	/**
	 * Assert whatever the given response is an error one. And has an expected error message.
	 *
	 * @param inExpectedErrorMessage expected error-message to be compared to the one of response's.
	 * @param inResponseNode         response to be asserted.
	 */
	public static void assertErrorResponse(@NotNull final BentoNode inResponseNode, @NotNull final String inExpectedErrorMessage) {
		Assert.assertNotNull("Response should not be null", inResponseNode);
		assertNotEquals(0, inResponseNode.getInteger("result"));
		Assert.assertEquals(inExpectedErrorMessage, inResponseNode.getString("error-message"));
	}

	/**
	 * Assert whatever the given response is an error one.
	 *
	 * @param inAssertionMessage Customize/additional assertion message in case of a failure.
	 * @param inResponseNode     response to be asserted.
	 */
	public static void assertErrorResponse(@NotNull String inAssertionMessage, @NotNull final BentoNode inResponseNode) {
		Assert.assertNotNull("Response should not be null", inResponseNode);
		if (inResponseNode != null) {
			// An error response needs both a non-zero result and an "error-message" attribute.
			if (inResponseNode.getInteger("result") == 0 || inResponseNode.findAttribute("error-message") == null) {
				Assert.fail(inAssertionMessage);
			}
		} else {
			Assert.fail(inAssertionMessage);
		}
	}

	//-------------------------------------------------------------------------

	private static void assertNotEquals(@Nullable final Object inExpected, @Nullable final Object inActual) {
		// The check is null-safe. Boxed integers compare by value.
		if (ObjectUtils.equals(inExpected, inActual)) {
			Assert.fail("Both values are equals: " + inExpected);
		}
	}
}
