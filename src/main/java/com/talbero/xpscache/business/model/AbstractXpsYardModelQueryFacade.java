/*
 * Implements four of the facade's queries on top of a yard model that each subclass returns from
 * getYardModel, and leaves getYardFile and reloadYardModel to the subclass. Every query fetches
 * the model for the request and sets a QueryResultImpl built from a list of value objects on the
 * response. The section and stack queries read a bin name from the finder query and look it up in
 * the model's bin index. They return an empty result when the bin is not of the expected kind.
 */
package com.talbero.xpscache.business.model;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.BizViolation;
import com.talbero.xpscache.XpscacheBizMetafield;
import com.talbero.xpscache.business.api.IXpsYardModelQueryFacade;
import com.talbero.xpscache.yardmodel.api.IXpsYardBin;
import com.talbero.xpscache.yardmodel.api.IXpsYardBlock;
import com.talbero.xpscache.yardmodel.api.IXpsYardSection;
import com.talbero.xpscache.yardmodel.impl.AbstractXpsYardBlock;
import com.talbero.xpscache.yardmodel.impl.XpsYardModel;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractXpsYardModelQueryFacade implements IXpsYardModelQueryFacade {

    /**
     * Called afresh by every query, so the subclass decides which model serves each request.
     */
    protected abstract XpsYardModel getYardModel(@NotNull BizRequest inRequest);

    @Override
    public void getYardModelInfo(@NotNull BizRequest inRequest, @NotNull BizResponse inOutResponse) throws BizViolation {
        XpsYardModel yardModel = getYardModel( inRequest );
        // The info object is the one row of a query result, which is what the yard-model screen reads.
        inOutResponse.setQueryResult(new QueryResultImpl(Collections.singletonList(yardModel.getInfoAsVao())));
    }

    @Override
    public void getYardModelBlocks( @NotNull BizRequest inRequest, @NotNull BizResponse inOutResponse ) throws BizViolation {
        XpsYardModel yardModel = getYardModel( inRequest );
        // One result row per block of the model.
        inOutResponse.setQueryResult(new QueryResultImpl(yardModel.getBlocksAsVaos()));
    }

    @Override
    public void getBlockSections( @NotNull BizRequest inRequest, @NotNull BizResponse inOutResponse ) throws BizViolation {
        // the block name is passed as a finder query parameter
        FinderQuery fq = (FinderQuery) inRequest.getDataQuery();
        // The cast requires the request's data query to be a FinderQuery, or a ClassCastException
        // follows.
        String blockName = (String) fq.getQueryParameter( XpscacheBizMetafield.YRDM_BIN_BIN_NAME20.getFieldId());

        XpsYardModel yardModel = getYardModel( inRequest );
        // The parameter is the block's bin name, so the block is looked up in the bin index.
        IXpsYardBin bin = yardModel.getBin( blockName );
        // instanceof is false for null, so an unknown block name also yields an empty result
        // instead of an error.
        if (!(bin instanceof IXpsYardBlock)) {
            inOutResponse.setQueryResult(new QueryResultImpl(Collections.emptyList()));
        } else {
            // getSectionsAsVaos is reached through the abstract block class, so the bin must
            // extend AbstractXpsYardBlock as well as implement IXpsYardBlock.
            AbstractXpsYardBlock block = (AbstractXpsYardBlock) bin;
            inOutResponse.setQueryResult(new QueryResultImpl(block.getSectionsAsVaos()));
        }
    }

    @Override
    public void getSectionStacks( @NotNull BizRequest inRequest, @NotNull BizResponse inOutResponse ) throws BizViolation {
        // the section position is passed as a finder query parameter
        FinderQuery fq = (FinderQuery) inRequest.getDataQuery();
        // The same bin-name field that names a block above carries the section's position here.
        String hostPosition = (String) fq.getQueryParameter( XpscacheBizMetafield.YRDM_BIN_BIN_NAME20.getFieldId());

        XpsYardModel yardModel = getYardModel( inRequest );
        IXpsYardBin bin = yardModel.getBin( hostPosition );
        // An unknown position and a bin that is not a section both give an empty result.
        if (bin == null || !(bin instanceof IXpsYardSection)) {
            inOutResponse.setQueryResult(new QueryResultImpl(Collections.emptyList()));
        } else {
            IXpsYardSection section = (IXpsYardSection) bin;
            inOutResponse.setQueryResult(new QueryResultImpl(section.getStacksAsVaos()));
        }
    }
}
