package com.talbero.xpscache;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldDictionary;
import com.talbero.framework.portal.context.server.ILifecycleService;
import com.talbero.framework.util.context.BeanFactoryBootstrap;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;
import com.talbero.host.HostLocalHubMediator;
import com.talbero.xpscache.business.model.XpsYardModelQueryFacade;
import com.talbero.xpscache.esb.XpsEsbStartup;
import com.talbero.xpscache.cache.NetworkNodeDbSource;
import com.talbero.xpscache.constants.XpsTableId;
import com.talbero.xpscache.metafields.AbstractMetafieldLoader;
import com.talbero.xpscache.staf.StafScriptRunnerMaker;
import com.talbero.xpscache.util.jmx.Log4jConfiguration;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;
import com.talbero.xpscache.xpsmessage.IXpsMessageContextFactory;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.log4j.Logger;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * Starts the cache as the host does at start-up: loads the metafields, creates and wires the
 * message contexts of the yards the settings name, registers each context's node entry with its
 * heartbeat, registers the log4j MBean and, when the setting xpscache.staf.id names its instance
 * id, starts the STAF script-runner maker.
 * <p/>
 * Settings (system properties): xpscache.yards and xpscache.yard.* (see the host's yard),
 * xpscache.bento.port (the port of this node's bento service, registered on loopback),
 * xpscache.staf.id, and the XpscacheConfig settings.
 */
public final class XpscacheStartup {

    public static final String JMX_LOG4J_NAME = "com.talbero.xpscache:type=Log4jConfiguration";

    private XpscacheStartup() {
    }

    /**
     * Starts the cache once for the beans of the Roastery; later calls return the same context factory.
     */
    public static synchronized IXpsMessageContextFactory start() {
        IXpsMessageContextFactory contextFactory = (IXpsMessageContextFactory) Roastery.getBean("xpsMessageContextFactory");
        if (contextFactory.isInitialized()) {
            return contextFactory;
        }
        BeanFactoryBootstrap.registerBeanFactory(BeanFactoryKeyEnum.PORTAL, Roastery.BEANS_RESOURCE);
        loadMetafields();
        // nodes of the cluster are kept in the database, whatever the DB cache level (NetworkNodeCacheManager looks for this bean)
        Roastery.registerBean("networkNodeDbSource", new NetworkNodeDbSource());

        XpsEsbStartup.start(); // the ESB, before the contexts' Mule listeners look up its beans
        ((ILifecycleService) Roastery.getBean("xpsMessageContextLifecycleService")).initialize(null);
        Integer bentoPort = Integer.getInteger("xpscache.bento.port");
        for (IXpsMessageContext context : contextFactory.getAllXpsMessageContexts()) {
            context.getMediators()[XpsTableId.LOCAL_HUB] = new HostLocalHubMediator(context); // the host's mediators fill their slots
            context.initNodeEntry();
            if (bentoPort != null) {
                context.putBentoServerSocketAddress(new InetSocketAddress(InetAddress.getLoopbackAddress(), bentoPort));
            }
            context.getXpsDomainModelCacheInitializer().populateXpsCacheObjectTable();
            LOGGER.info("Started the cache for " + context.getScopeCoordinates() + ", ready: " + context.isReadyForCacheLoad());
        }
        new XpsYardModelQueryFacade().registerFinders(); // one for all yards: each request gets its user's yard

        registerLog4jMBean();
        String stafId = System.getProperty("xpscache.staf.id");
        if (stafId != null && _stafScriptRunnerMaker == null) {
            _stafScriptRunnerMaker = new StafScriptRunnerMaker(stafId);
            _stafScriptRunnerMaker.init();
        }
        if (!_shutdownHookAdded) {
            // At shutdown the host disposes its lifecycle services: the nodes are marked SHUTDOWN.
            Runtime.getRuntime().addShutdownHook(new Thread("xpscache-shutdown") {
                public void run() {
                    ((ILifecycleService) Roastery.getBean("networkNodeLifecycleService")).dispose(null);
                }
            });
            _shutdownHookAdded = true;
        }
        return contextFactory;
    }

    /**
     * Runs every metafield loader of the metafields package into the program's dictionary.
     */
    private static void loadMetafields() {
        try {
            Resource[] classFiles = new PathMatchingResourcePatternResolver().getResources("classpath*:com/talbero/xpscache/metafields/*MetafieldLoader.class");
            for (Resource classFile : classFiles) {
                String className = AbstractMetafieldLoader.class.getPackage().getName() + "." + classFile.getFilename().replace(".class", "");
                Class<?> loaderClass = Class.forName(className);
                if (AbstractMetafieldLoader.class.isAssignableFrom(loaderClass) && !Modifier.isAbstract(loaderClass.getModifiers())) {
                    AbstractMetafieldLoader loader = (AbstractMetafieldLoader) loaderClass.getConstructor(String.class).newInstance("xpscache");
                    loader.load(MetafieldDictionary.getInstance());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the metafields", e);
        }
    }

    private static void registerLog4jMBean() {
        try {
            MBeanServer server = ManagementFactory.getPlatformMBeanServer();
            ObjectName name = new ObjectName(JMX_LOG4J_NAME);
            if (!server.isRegistered(name)) {
                server.registerMBean(new Log4jConfiguration(), name);
            }
        } catch (Exception e) {
            LOGGER.error("Cannot register " + JMX_LOG4J_NAME, e);
        }
    }

    private static boolean _shutdownHookAdded;
    private static StafScriptRunnerMaker _stafScriptRunnerMaker;
    private static final Logger LOGGER = Logger.getLogger(XpscacheStartup.class);
}
