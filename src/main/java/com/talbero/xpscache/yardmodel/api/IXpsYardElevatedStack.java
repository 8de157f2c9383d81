package com.talbero.xpscache.yardmodel.api;

public interface IXpsYardElevatedStack {

    String getStackName();

    int getHeight();

    int getBaseTier();

    String getContainerLengthConstraint();
}
