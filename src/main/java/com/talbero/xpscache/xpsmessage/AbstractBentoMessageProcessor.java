package com.talbero.xpscache.xpsmessage;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * This class is used for processing incoming BentoNode messages.
 * <p>
 * Implementation Note - Handler classes are entirely responsible for executing any processing required
 * for a BentoNode.
 */
public abstract class AbstractBentoMessageProcessor implements IBentoMessageProcessor {

  private static final Logger LOGGER = Logger.getLogger(AbstractBentoMessageProcessor.class);

  /**
   * Initialised before the constructor body runs, so it already exists when registerHandlers() is
   * called.
   */
  private Map<String, IBentoMessageHandler> _bentoMessageMap = new HashMap<>();

  public AbstractBentoMessageProcessor() {
    // This runs inside the superclass constructor, before subclass field initialisers and
    // constructor bodies. registerHandlers() must not depend on subclass instance fields.
    init();
  }

  private void init() {
    registerHandlers();
  }

  /**
   * This is the main method that gets invoked when a BentoNode is received. It delegates the message to
   * the handler registered for its id.
   *
   * @param inUserContext the user context to process the message in
   * @param inBentoNode   the received message
   * @return - the message collector returned by the handler, or null if no handler is registered.
   */
  @Override
  public MessageCollector processBento(@NotNull final UserContext inUserContext,
                                       @NotNull final BentoNode inBentoNode) {
    MessageCollector messageCollector = null;
    // The text is built on every call, even with debug off, because the warning below also uses
    // it.
    String bentoText = inBentoNode.writeToBentoTextString();
    LOGGER.debug("processBento: Received Bento: " + bentoText);
    String messageId = inBentoNode.getString("id");
    // A null or unregistered id finds no handler and takes the warning path.
    IBentoMessageHandler messageHandler = getHandler(messageId);
    if (messageHandler != null) {
      messageCollector = messageHandler.process(inUserContext, inBentoNode);
    } else {
      LOGGER.warn("Received unknown Bento notification: " + bentoText);
    }
    return messageCollector;
  }

  protected abstract void registerHandlers();

  protected IBentoMessageHandler getHandler(@NotNull String inMessageId) {
    return _bentoMessageMap.get(inMessageId);
  }

  protected void registerHandler(@NotNull String inMessageId, @NotNull IBentoMessageHandler inHandler) {
    // Registering an id twice replaces the earlier handler. The map is unsynchronised, so register
    // only during construction.
    _bentoMessageMap.put(inMessageId, inHandler);
  }
}
