// Stand-in for the maker's framework class (not served): holds the Spring Integration contexts used when Mule is disabled.
package com.talbero.framework.portal.context.server.service;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class SpringIntegrationLifecycleService {
  private static final Map<EsbConfigurationTypeEnum, ConfigurableApplicationContext> CONTEXTS =
      new ConcurrentHashMap<EsbConfigurationTypeEnum, ConfigurableApplicationContext>();

  private SpringIntegrationLifecycleService() {
  }

  /** Starts the Spring Integration context of the type from a classpath configuration. */
  public static void start(EsbConfigurationTypeEnum inType, String inConfigLocation) {
    CONTEXTS.put(inType, new ClassPathXmlApplicationContext(inConfigLocation));
  }

  public static Object getBeanFromSIContext(EsbConfigurationTypeEnum inType, String inBeanName, Class inClass) {
    final ConfigurableApplicationContext context = CONTEXTS.get(inType);
    if (context == null) {
      throw new IllegalStateException("Spring Integration context " + inType + " is not started");
    }
    return context.getBean(inBeanName, inClass);
  }
}
