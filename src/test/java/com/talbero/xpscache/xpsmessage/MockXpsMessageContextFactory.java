/*
 * Factory for tests that returns the single context it was built with for every lookup, whatever
 * yard or key is asked for, and always reports itself initialised. Creation and reload do nothing.
 */
package com.talbero.xpscache.xpsmessage;

public class MockXpsMessageContextFactory implements IXpsMessageContextFactory {

  public MockXpsMessageContextFactory(IXpsMessageContext inContext) {
    _context = inContext;
    // Builds a real XpsMessageTaskProcessor around the given context and keeps it as a task
    // poster.
    _xmi = new XpsMessageTaskProcessor(_context);
  }

  @Override
  public void createXpsMessageContexts() {

  }

  @Override
  public IXpsMessageContext[] getAllXpsMessageContexts() {
    return new IXpsMessageContext[] {_context};
  }

  @Override
  public IXpsMessageContext getXpsMessageContextForYard(IXpsYard inYard) {
    return _context;
  }

  @Override
  public IXpsMessageContext getXpsMessageContextForYard(Long inYardPrimaryKey) {
    return _context;
  }

  @Override
  public IXpsMessageContext getTestXpsMessageContextForYard(IXpsYard inYard) {
    return _context;
  }

  @Override
  public boolean isInitialized() {
    return true;
  }

  @Override
  public void reload() {

  }

  private IXpsMessageTaskPoster _xmi;
  private IXpsMessageContext _context;


}
