/*
 * Starts this node's ESB once, inside a synchronized start guarded by a static running flag.
 * doStart fills an AppSettings with the address and two ports, each taken from its system property
 * or a default, and has ClientHelper validate them. It then reads the address back from the system
 * properties. Depending on the generator's Mule check, it starts either a Spring Integration
 * context plus the HTTP endpoint fed by a new BridgeRequestReceiver, or an ESBManager that is
 * registered as a bean together with an ESBClient wrapping it.
 */
package com.talbero.xpscache.esb;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.configuration.setting.AppSetting;
import com.talbero.framework.configuration.setting.AppSettings;
import com.talbero.framework.esb.client.ESBClient;
import com.talbero.framework.esb.server.ESBManager;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.portal.context.server.service.SpringIntegrationLifecycleService;
import com.talbero.xpscache.esb.message.BridgeRequestReceiver;
import com.talbero.xpscache.esb.message.ClientHelper;
import com.talbero.xpscache.web.BridgeRequestRestEndpoint;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.apache.log4j.Logger;

/**
 * Starts this node's ESB when com.talbero.shared.esb.ENABLED=true: the ActiveMQ broker on
 * com.talbero.shared.esb.ecn4.ADDRESS:PORT_1 (default loopback:61616) and the Mule context of xpscache-esb-mule.xml,
 * or, with com.talbero.shared.esb.mule.DISABLED=true, the Spring Integration context of xpscache-esb-integration.xml
 * and the REST endpoint on ADDRESS:PORT_2 (default 8280).
 */
public final class XpsEsbStartup {

  public static final String MULE_CONFIG = "xpscache-esb-mule.xml";
  public static final String INTEGRATION_CONFIG = "xpscache-esb-integration.xml";

  private XpsEsbStartup() {
  }

  public static synchronized void start() {
    // Boolean.getBoolean is true only when the property equals "true" in any case, so an unset or
    // misspelled property leaves the ESB off.
    if (_running || !Boolean.getBoolean(ClientHelper.COM_NAVIS_SHARED_ESB_ENABLED)) {
      return;
    }
    try {
      doStart();
    } catch (Exception e) {
      // Checked and runtime failures are both wrapped, so callers need not declare them; _running
      // stays false, so a later start tries again.
      throw new IllegalStateException("Cannot start the ESB", e);
    }
  }

  private static void doStart() throws Exception {
    final AppSettings settings = new AppSettings();
    // A system property that is already set wins over the default; the loopback address text is
    // only the fallback.
    addSetting(settings, ClientHelper.COM_NAVIS_SHARED_ESB_ECN4_ADDRESS, InetAddress.getLoopbackAddress().getHostAddress());
    addSetting(settings, ClientHelper.COM_NAVIS_SHARED_ESB_ECN4_PORT_1, "61616");
    addSetting(settings, ClientHelper.COM_NAVIS_SHARED_ESB_ECN4_PORT_2, "8280");
    // The lines below read the address and ports from system properties, not from these settings,
    // so they depend on what is set once this call returns.
    ClientHelper.validateAndSetAddress(settings, ClientHelper.ECN4_COMPONENT, true);
    final String address = System.getProperty(ClientHelper.COM_NAVIS_SHARED_ESB_ECN4_ADDRESS);

    if (new ESBActiveMQConfigGenerator().isDisableMule()) {
      SpringIntegrationLifecycleService.start(EsbConfigurationTypeEnum.SYSTEM, INTEGRATION_CONFIG);
      BridgeRequestRestEndpoint.start(new InetSocketAddress(address, Integer.getInteger(ClientHelper.COM_NAVIS_SHARED_ESB_ECN4_PORT_2)),
          new BridgeRequestReceiver());
    } else {
      _esbManager = new ESBManager("tcp://" + address + ":" + System.getProperty(ClientHelper.COM_NAVIS_SHARED_ESB_ECN4_PORT_1), MULE_CONFIG);
      _esbManager.start();
      // Registered only after start() returns, so a bean lookup never finds a manager that failed
      // to start.
      Roastery.registerBean("esbManager", _esbManager);
      Roastery.registerBean("esbClient", new ESBClient(_esbManager));
    }
    // Reached only when the chosen branch finished without throwing.
    _running = true;
    LOGGER.info("ESB started on " + address);
  }

  /**
   * Each setting holds the system property's value, or the default when the property is unset.
   */
  private static void addSetting(AppSettings inSettings, String inName, String inDefault) {
    inSettings.addSetting(new AppSetting(inName, System.getProperty(inName, inDefault)));
  }

  /**
   * Read and written only under the class lock taken by start.
   */
  private static boolean _running;
  private static ESBManager _esbManager;
  private static final Logger LOGGER = Logger.getLogger(XpsEsbStartup.class);
}
