/*
 * Declares the yard-model query operations. Each one reads a business request, fills the response
 * it is given and may throw a BizViolation. Together they cover the yard file, reloading the
 * model, the model's info, its blocks, the sections of one block and the stacks of one section.
 */
package com.talbero.xpscache.business.api;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.BizViolation;

import org.jetbrains.annotations.NotNull;

public interface IXpsYardModelQueryFacade {

	void getYardFile( @NotNull BizRequest inRequest, @NotNull BizResponse inOutResponse ) throws BizViolation;

    void reloadYardModel(@NotNull BizRequest inRequest, @NotNull BizResponse inOutResponse) throws BizViolation;

    void getYardModelInfo( @NotNull BizRequest inRequest, @NotNull BizResponse inOutResponse ) throws BizViolation;

    void getYardModelBlocks( @NotNull BizRequest inRequest, @NotNull BizResponse inOutResponse ) throws BizViolation;

    void getBlockSections( @NotNull BizRequest inRequest, @NotNull BizResponse inOutResponse ) throws BizViolation;

    void getSectionStacks( @NotNull BizRequest inRequest, @NotNull BizResponse inOutResponse ) throws BizViolation;
}
