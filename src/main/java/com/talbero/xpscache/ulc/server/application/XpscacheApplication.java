/*
 * Sets up the XPS Cache client application. Before login, it adds a top-level "XPS Cache"
 * navigation node with a "Yard Model" child bound to the yard form controller, and it registers
 * the three yard table variforms that the form's tables use. After login, launchMainView builds a
 * user context at the user's broadest allowed scope and places it in the request context. It then
 * shows the home view and fills the status bar with the server identity and the user name followed
 * by that scope address.
 */
package com.talbero.xpscache.ulc.server.application;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.variforms.api.VariformManager;
import com.talbero.framework.ulc.server.application.AbstractCarinaApplication;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.navigation.IHomeViewController;
import com.talbero.framework.ulc.server.application.navigation.NavigationManager;
import com.talbero.framework.ulc.server.application.util.UlcEnvironment;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;
import com.talbero.xpscache.ulc.server.application.controller.form.YardModelFormViewController;
import com.talbero.xpscache.ulc.server.application.controller.table.YardModelBlocksTableVariform;
import com.talbero.xpscache.ulc.server.application.controller.table.YardModelSectionsTableVariform;
import com.talbero.xpscache.ulc.server.application.controller.table.YardModelStacksTableVariform;
import com.talbero.xpscache.ulc.server.application.navigation.XpscacheNavigationNodes;
import com.ulcjava.base.application.ClientContext;

public final class XpscacheApplication extends AbstractCarinaApplication {

	@Override
	protected void prepareForLoginView() {
		// The inherited preparation runs first, before the XPS Cache nodes and variforms are
		// added.
		super.prepareForLoginView();
		// A null parent makes this a top-level node, and it is added before the child that names
		// it as parent.
		NavigationManager.addNode(null, XpscacheNavigationNodes.NODE_XPSCACHE_APP, "XPS Cache", null);
		NavigationManager.addNode(XpscacheNavigationNodes.NODE_XPSCACHE_APP, XpscacheNavigationNodes.XpsCachedObject, "Yard Model", YardModelFormViewController.class);
		VariformManager.registerTableVariform(new YardModelBlocksTableVariform());
		VariformManager.registerTableVariform(new YardModelSectionsTableVariform());
		VariformManager.registerTableVariform(new YardModelStacksTableVariform());
	}

	protected void launchMainView(String inUsername, String inPassword) {
		// initialize the user context
		final UserContext userContext = initUserContext(inUsername);
		// The user context is built and stored first, so it exists before the home view and status
		// bar are set up.
		final IHomeViewController homeViewController = ControllerHelper.getHomeViewController();
		// resize the main view to desired dimensions and show it.
		homeViewController.showUi(0.75, 0.75);
		ControllerHelper.getStatusBarController().setServerInfo(UlcEnvironment.getContainerIdentity());
		// For example, user "ops1" whose scope address is "A/B" is shown as "ops1 (A/B)".
		ControllerHelper.getStatusBarController().setUserInfo(inUsername + " (" + userContext.getScopeCoordinate().getScopeAddress() + ")");
	}

	/**
	 * Create the user context for the authenticated user, with the appropriate scope.
	 * Add it to {@link UlcRequestContext}
	 *
	 * @param inUsername
	 */
	private UserContext initUserContext(String inUsername) {
		final ICarinaUserDetails userDetails = SecurityRequestContextUtils.getUserDetails(getUlcRequestContext());
		// The broadest scope the user is allowed is taken, not a narrower one.
		final ScopeCoordinates coords = userDetails.getBroadestAllowedScope();
		final UserContext userContext = UserContextUtils.createUserContext(userDetails.getUserGkey(), inUsername, coords);
		// The time zone comes from the client side rather than the server.
		userContext.setTimeZone(ClientContext.getTimeZone());
		initUlcRequestContext(userContext);
		return userContext;
	}
}
