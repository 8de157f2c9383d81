package com.talbero.xpscache.util;

import org.jetbrains.annotations.NotNull;

/**
 * Collects values in a number of cells and keeps track of the time of the last event. If no event has
 * occurred within a given idle interval, the used cells are reset.
 */
public class PerfCollector {

    private final String _name;
    private long _lastEventTime;
    private long _idleResetIntervalMs;  // In milliseconds.
    private int _numValues;
    private int _nextIndex;
    private double _totalValue;
    private final double[] _values;

    /**
     * Constructor.
     *
     * @param inName               The name of this collector; may not be <code>null</code>.
     * @param inNumCells           The number of cells.
     * @param inIdleResetIntervalMs The interval in milliseconds since the last event after which the cells are reset; if 0,
     *                             a reset will never occur.
     */
    public PerfCollector(@NotNull String inName, int inNumCells, long inIdleResetIntervalMs) {
        _name = inName;
        _lastEventTime = System.currentTimeMillis();
        _idleResetIntervalMs = inIdleResetIntervalMs;
        _numValues = 0;
        _nextIndex = 0;
        _totalValue = 0;
        _values = new double[inNumCells];
    }

    /**
     * Once the cells are full, each new value overwrites the oldest one and the oldest value is
     * subtracted from the total. With 3 cells holding 1, 2, 3 (total 6), recording 4 replaces 1,
     * giving a total of 9 and an average of 3.
     */
    public synchronized void recordEvent(double inValue) {
        resetIfOverdue();

        _lastEventTime = System.currentTimeMillis();
        if (_numValues >= _values.length) {
            _totalValue -= _values[_nextIndex];
        }
        _totalValue += inValue;
        _values[_nextIndex] = inValue;
        _nextIndex = (_nextIndex + 1) % _values.length;
        if (_numValues < _values.length) {
            _numValues++;
        }
    }

    public synchronized double getAverage() {
        resetIfOverdue();
        // With no values since creation or the last reset, this is 0.0 / 0, which is NaN.
        return _totalValue / _numValues;
    }

    private void resetIfOverdue() {
        long now = System.currentTimeMillis();
        if (_idleResetIntervalMs > 0 && (now - _lastEventTime) > _idleResetIntervalMs) {
            // Time since last event exceeded the maximum idle time; reset the cells.
            _numValues = 0;
            _nextIndex = 0;
            _totalValue = 0;
        }
    }


}
