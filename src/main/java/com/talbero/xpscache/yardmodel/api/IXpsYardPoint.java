package com.talbero.xpscache.yardmodel.api;

/**
 * One point of a block's outline.
 */
public interface IXpsYardPoint {
}
