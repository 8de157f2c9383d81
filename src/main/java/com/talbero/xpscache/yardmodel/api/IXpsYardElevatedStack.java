/*
 * Read-only view of an elevated stack: its name and its base tier.
 */
package com.talbero.xpscache.yardmodel.api;

public interface IXpsYardElevatedStack {

    String getStackName();

    int getBaseTier();
}
