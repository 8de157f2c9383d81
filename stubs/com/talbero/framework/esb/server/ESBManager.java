// Stand-in for the maker's framework class (not served): starts the embedded ActiveMQ broker and the Mule context on this machine.
package com.talbero.framework.esb.server;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;

import java.io.File;

import org.apache.activemq.broker.BrokerService;
import org.apache.log4j.Logger;
import org.mule.api.MuleContext;
import org.mule.config.DefaultMuleConfiguration;
import org.mule.config.spring.SpringXmlConfigurationBuilder;
import org.mule.context.DefaultMuleContextBuilder;
import org.mule.context.DefaultMuleContextFactory;

public class ESBManager implements IESBManager {
  /**
   * @param inBrokerUrl  broker to start here (e.g. tcp://127.0.0.1:61616), or null to start none
   * @param inMuleConfig classpath resource of the N4_BRIDGE Mule configuration
   */
  public ESBManager(String inBrokerUrl, String inMuleConfig) {
    _brokerUrl = inBrokerUrl;
    _muleConfig = inMuleConfig;
  }

  public void start() throws Exception {
    if (_brokerUrl != null) {
      _broker = new BrokerService();
      _broker.setBrokerName("xpscache");
      _broker.setPersistent(false);
      _broker.setUseJmx(false);
      _broker.addConnector(_brokerUrl);
      _broker.start();
    }
    final DefaultMuleConfiguration configuration = new DefaultMuleConfiguration();
    configuration.setWorkingDirectory(new File(System.getProperty("java.io.tmpdir"), "xpscache-mule").getPath());
    final DefaultMuleContextBuilder builder = new DefaultMuleContextBuilder();
    builder.setMuleConfiguration(configuration);
    _muleContext = new DefaultMuleContextFactory().createMuleContext(new SpringXmlConfigurationBuilder(_muleConfig), builder);
    _muleContext.start();
    ESBServerHelper.setESBManager(this);
    LOGGER.info("ESB started: broker " + _brokerUrl + ", Mule " + _muleConfig);
  }

  @Override
  public MuleContext getMuleContext(EsbConfigurationTypeEnum inType) {
    return EsbConfigurationTypeEnum.N4_BRIDGE.equals(inType) ? _muleContext : null;
  }

  public BrokerService getBroker() {
    return _broker;
  }

  private final String _brokerUrl;
  private final String _muleConfig;
  private BrokerService _broker;
  private MuleContext _muleContext;
  private static final Logger LOGGER = Logger.getLogger(ESBManager.class);
}
