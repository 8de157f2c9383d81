package com.talbero.xpscache.cache.verifier;

/**
 * Receives VerifierReport progress and tells it whether to go on, handed in by its caller.
 */
public interface IVerifierProgressCallback {

    /**
     * @param inPercent percentage of tables verified, 0 to 100
     */
    void emitVerifierProgress(int inPercent);

    /**
     * @return false once the verification is to be canceled
     */
    boolean shouldVerifierContinue();
}
