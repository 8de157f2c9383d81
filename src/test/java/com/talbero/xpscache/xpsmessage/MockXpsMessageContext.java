/*
 * Message context for tests built around a caller-supplied yard, which answers the primary key,
 * the scope coordinates and loadYard. Four MockMediator subclasses serve table ids 1 to 4. Three
 * real yard mediators are wrapped in MockYardMediator so that the tasks they create become
 * MockXpsMessageTask instances. The constructor passes this to the task processor, the mediators
 * and the yard mediators, so they all share one context. Most other queries return fixed values:
 * no memory or database cache, originator ARGO with id TEST, smart message dispatch, and null for
 * user contexts, sockets, the journal listener and the initializer.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.cache.NetworkNode;

import java.io.Serializable;
import java.net.InetSocketAddress;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class MockXpsMessageContext implements IXpsMessageContext {

  private IXpsMediator _mockMediator1;
  private IXpsMediator _mockMediator2;
  private IXpsMediator _mockMediator3;
  private IXpsMediator _mockMediator4;

  private IYardMediator _compiledYardMediator;
  private IYardMediator _sparcsSettingsMediator;
  private IYardMediator _berthsMediator;

  private IBentoMessageProcessor _bentoMessageProcessor;
  private IXpsMessageTaskProcessor _messageTaskProcessor;

  private IXpsYard _yard;

  private IXpsMessageTaskConverter _yardMmediator;


  private MockDomainModelUpdateListener _mockXpsObjectListener;


  public MockXpsMessageContext(@NotNull IXpsYard inYard) {
    _yard = inYard;
    _mockXpsObjectListener = new MockDomainModelUpdateListener();
    _messageTaskProcessor = new MockXpsMessageTaskProcessor(this);

    // Each anonymous subclass pins getTableId to the slot it occupies in getMediators, because the
    // class-based MockMediator constructor would otherwise leave every table id at 1.
    _mockMediator1 = new MockMediator(MockEntity1.class, this) {
      @Override
      public int getTableId() {
        return 1;
      }
    };

    _mockMediator2 = new MockMediator(MockEntity2.class, this) {
      @Override
      public int getTableId() {
        return 2;
      }
    };

    _mockMediator3 = new MockMediator(MockEntity3.class, this) {
      @Override
      public int getTableId() {
        return 3;
      }
    };

    _mockMediator4 = new MockMediator(MockEntity4.class, this) {
      @Override
      public int getTableId() {
        return 4;
      }
    };

    _bentoMessageProcessor = new MockBentoMessageProcessor();

    // Each real yard mediator is built against this context and then wrapped, so only its task
    // creation differs.
    _compiledYardMediator = new MockYardMediator(YardMediator.createCompiledYardMediator(this));
    _sparcsSettingsMediator = new MockYardMediator(YardMediator.createSparcsSettingsMediator(this));
    _berthsMediator = new MockYardMediator(YardMediator.createBerthMediator(this));
  }

  @Override
  public UserContext getXpsUserContext() {
    return null;
  }

  @Override
  public IXpsMediator[] getMediators() {
    // Index 0 holds null so that the array index equals the table id, a layout getMediator depends
    // on.
    return new IXpsMediator[] {null, _mockMediator1, _mockMediator2, _mockMediator3, _mockMediator4};
  }

  @Override
  public IXpsYard getYard() {
    return _yard;
  }

  @Override
  public Serializable getYardPrimaryKey() {
    return _yard.getPrimaryKey();
  }

  @Override
  public String getScopeCoordinates() {
    return _yard.getHumanReadableKey();
  }

  @Override
  public boolean isXpsUserContext() {
    return false;
  }

  @Override
  public boolean isMemoryCacheOn() {
    return false;
  }

  @Override
  public String getOriginatorId() {
    return "TEST";
  }

  @Override
  public boolean isDbCacheOnOrShadowing() {
    return false;
  }

  @Override
  public Originator getOriginator() {
    return Originator.ARGO;
  }

  @Override
  public IDomainModelUpdateListener getDomainModelUpdateListener() {
    return _mockXpsObjectListener;
  }

  @Override
  public IXpsObjectLoadListener getXpsObjectLoadListener() {
    return null;
  }

  @Override
  public IJournalObjectListener getJournalObjectListener() {
    return null;
  }

  @Override
  public IXpsMessageStatistics getXpsMessageStatistics() {
    // Fetched from the Roastery bean registry on every call rather than held in a field, so a bean
    // named xpsMessageStatistics must be available when this is called.
    return (IXpsMessageStatistics) Roastery.getBean("xpsMessageStatistics");
  }

  @NotNull
  @Override
  public IXpsDomainModelCacheInitializer getXpsDomainModelCacheInitializer() {
    return null;
  }

  @Override
  public IYardMediator getCompiledYardMediator() {
    return _compiledYardMediator;
  }

  @NotNull
  @Override
  public IYardMediator getSparcsSettingsMediator() {
    return _sparcsSettingsMediator;
  }

  @Override
  public IYardMediator getBerthsMediator() {
    return _berthsMediator;
  }

  @Override
  public void logXpsMessageTasks(@NotNull String inFunction, @NotNull Collection<IXpsMessageTask> inCacheTasks) {

  }

  @Override
  public IXpsMediator getMediator(int inTableId) {
    // There is no bounds check: table id 0 yields null, and anything outside 0 to 4 throws
    // ArrayIndexOutOfBoundsException. For example, getMediator(3) returns the MockEntity3
    // mediator.
    return getMediators()[inTableId];
  }

  @Override
  public String formMessage(String inFunction, String inMessage) {
    // Returns an empty string for any input, so messages formed through this context carry no
    // text.
    return "";
  }

  @Override
  public void logAlwaysDebug(@NotNull String inFunction, @NotNull String inMessage) {

  }

  @Override
  public BooleanTriStateEnum isReadyForCacheLoad() {
    // Returns null rather than an enum value, and setIsReadyForCacheLoad stores nothing, so
    // setting the flag never changes what this returns.
    return null;
  }

  @Override
  public void setIsReadyForCacheLoad(Boolean inIsReadyForCacheLoad) {

  }

  @Override
  public InetSocketAddress getXpsSocketAddress() {
    return null;
  }

  @Override
  public void putBentoServerSocketAddress(InetSocketAddress inAddress) {

  }

  @Override
  public NetworkNode initNodeEntry() {
    return null;
  }

  @NotNull
  @Override
  public UserContext getSystemUserContext() {
    return null;
  }

  @Override
  public IBentoMessageProcessor getBentoMessageProcessor() {
    return _bentoMessageProcessor;
  }

  @Override
  public IJournalTransactionProcessor getJournalTransactionProcessor() {
    return null;
  }

  @Override
  public IXpsMessageTaskProcessor getXpsMessageTaskProcessor() {
    return _messageTaskProcessor;
  }

  /**
   * Concrete-typed accessor that lets tests inspect the listener without casting the result of
   * getDomainModelUpdateListener.
   */
  public MockDomainModelUpdateListener getMockXpsObjectListener() {
    return _mockXpsObjectListener;
  }

  @Override
  public N4ToXPSMessageDispatchMode getMessageDispatchMode() {
    return N4ToXPSMessageDispatchMode.SMART_MESSAGE;
  }

  @Override
  public IXpsYard loadYard() {
    return _yard;
  }
}
