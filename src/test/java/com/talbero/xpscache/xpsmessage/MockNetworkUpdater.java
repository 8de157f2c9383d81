/*
 * Node updater for tests that stamps a marker string into the node's info and counts down an
 * optional latch once per call, letting a test wait for N updates.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.xpscache.cache.INetworkNodeUpdater;
import com.talbero.xpscache.cache.NetworkNode;

import java.util.concurrent.CountDownLatch;

import org.jetbrains.annotations.NotNull;

public class MockNetworkUpdater implements INetworkNodeUpdater {

  private CountDownLatch _latch;

  public MockNetworkUpdater() {

  }

  public MockNetworkUpdater(CountDownLatch inLatch) {
    _latch = inLatch;
  }


  @Override
  public void updateNode(@NotNull NetworkNode inNode) {
    inNode._info = "MockNetworkUpdater Called";
    if(_latch != null) {
      _latch.countDown();
    }
  }
}
