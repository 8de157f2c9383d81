// Replacement of mule-core 3.2.1's class of this name: the served jar finds its pool factory through
// javax.imageio.spi.ServiceRegistry, which Java 9+ refuses for non-ImageIO classes; this copy uses java.util.ServiceLoader.
package org.mule.config.pool;

import java.util.ServiceLoader;
import java.util.concurrent.ThreadPoolExecutor;

import org.mule.api.MuleContext;
import org.mule.api.MuleRuntimeException;
import org.mule.api.config.ThreadingProfile;
import org.mule.api.context.MuleContextAware;
import org.mule.config.PreferredObjectSelector;
import org.mule.config.i18n.MessageFactory;

public abstract class ThreadPoolFactory implements MuleContextAware {
  protected MuleContext muleContext;

  public static ThreadPoolFactory newInstance() {
    final ThreadPoolFactory factory = (ThreadPoolFactory) new PreferredObjectSelector().select(
        ServiceLoader.load(ThreadPoolFactory.class, ThreadPoolFactory.class.getClassLoader()).iterator());
    if (factory == null) {
      throw new MuleRuntimeException(MessageFactory.createStaticMessage("Couldn't find config via SPI mechanism. Corrupted Mule core jar?"));
    }
    return factory;
  }

  public void setMuleContext(MuleContext inMuleContext) {
    muleContext = inMuleContext;
  }

  public abstract ThreadPoolExecutor createPool(String inName, ThreadingProfile inThreadingProfile);
}
