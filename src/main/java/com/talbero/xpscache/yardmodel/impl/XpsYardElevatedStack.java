package com.talbero.xpscache.yardmodel.impl;

import com.talbero.xpscache.yardmodel.api.IXpsYardElevatedStack;

/**
 * Values are set only by the constructor and no setters exist, so an instance never changes after
 * creation.
 */
public class XpsYardElevatedStack implements IXpsYardElevatedStack {


	public XpsYardElevatedStack(String inStackName, int inBaseHeight, int inBaseTier, String inContainerLengthConstraint) {
		_stackName = inStackName;
		_baseHeight = inBaseHeight;
		_baseTier = inBaseTier;
        _containerLengthConstraint = inContainerLengthConstraint;
	}

	/**
	 * Get the stack's name
	 */
	public String getStackName() {
		return _stackName;
	}


	/**
	 * Get the base height of the stack
	 */
	public int getHeight() {
		// Returns the base height given at construction.
		return _baseHeight;
	}


	/**
	 * Get the lowest tier available
	 */
	public int getBaseTier() {
		return _baseTier;
	}

    /**
	 * Get the stack's container length constraint.
	 */
	public String getContainerLengthConstraint() {
        return _containerLengthConstraint;
	}

    private String _stackName;
	private int _baseHeight;
	private int _baseTier;
    private String _containerLengthConstraint;
}
