// Stand-in for the maker's framework class (not served): com.talbero.framework.ulc.server.application.AbstractCarinaApplication
package com.talbero.framework.ulc.server.application;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.authentication.SettingUserAuthenticator;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;
import com.ulcjava.base.application.AbstractApplication;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Starts with the login view; once the sign-in service accepts the user, the user's details go into
 * the request context and launchMainView opens the application.
 */
public abstract class AbstractCarinaApplication extends AbstractApplication {
    private UlcRequestContext _requestContext;

    public void start() {
        prepareForLoginView();
        showLoginView();
    }

    protected void prepareForLoginView() {
        _requestContext = new UlcRequestContext();
        UlcRequestContextFactory.setCurrentUlcRequestContext(_requestContext);
    }

    protected abstract void launchMainView(String inUsername, String inPassword);

    /**
     * Signs the user in: on success keeps the user's details and launches the main view.
     *
     * @return false when the sign-in service refuses the user
     */
    public boolean login(String inUsername, String inPassword) {
        ICarinaUserDetails details = SettingUserAuthenticator.authenticate(inUsername, inPassword);
        if (details == null) {
            return false;
        }
        SecurityRequestContextUtils.setUserDetails(_requestContext, details);
        launchMainView(inUsername, inPassword);
        return true;
    }

    public UlcRequestContext getUlcRequestContext() {
        return _requestContext;
    }

    protected void initUlcRequestContext(UserContext inUserContext) {
        _requestContext.setUserContext(inUserContext);
    }

    private void showLoginView() {
        final JFrame frame = new JFrame("XPS Cache - Login");
        final JTextField user = new JTextField(16);
        final JPasswordField password = new JPasswordField(16);
        final JLabel status = new JLabel(" ");
        JButton loginButton = new JButton("Login");
        ActionListener doLogin = new ActionListener() {
            public void actionPerformed(ActionEvent inEvent) {
                if (login(user.getText(), new String(password.getPassword()))) {
                    frame.dispose();
                } else {
                    status.setText("Invalid user name or password");
                    password.setText("");
                }
            }
        };
        user.addActionListener(doLogin);
        password.addActionListener(doLogin);
        loginButton.addActionListener(doLogin);
        JPanel fields = new JPanel(new GridLayout(2, 2, 6, 6));
        fields.add(new JLabel("User name"));
        fields.add(user);
        fields.add(new JLabel("Password"));
        fields.add(password);
        JPanel pane = new JPanel(new BorderLayout(6, 6));
        pane.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        pane.add(fields, BorderLayout.CENTER);
        pane.add(status, BorderLayout.NORTH);
        pane.add(loginButton, BorderLayout.SOUTH);
        frame.getContentPane().add(pane);
        frame.getRootPane().setDefaultButton(loginButton);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
