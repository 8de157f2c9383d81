package com.talbero.xpscache.business.model;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.xpscache.XpsKeyFactory;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpscacheApiMappingConsts;
import com.talbero.xpscache.business.api.IScopeAware;
import com.talbero.xpscache.util.MiscCacheHelper;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;
import com.talbero.xpscache.xpsmessage.XpsContextHelper;
import com.talbero.xpscache.yardmodel.impl.XpsYardModel;
import com.talbero.xpscache.yardmodel.impl.XpsYardModelReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Serves, to each request, the yard model of the message context whose yard is the scope of the
 * request's user, built from the compiled yard file and SPARCS settings of that context's misc
 * objects (see MiscCacheHelper). A yard's model is built on its first use and rebuilt by
 * reloadYardModel, which asks the context for the objects again, so a reload sees a changed yard file.
 */
public class XpsYardModelQueryFacade extends AbstractXpsYardModelQueryFacade {

    private final Map<String, XpsYardModel> _yardModels = new HashMap<String, XpsYardModel>();

    /**
     * Keys cached objects, such as a message context's misc objects, as MiscCacheHelper reads them.
     */
    private static Map<String, XpsObject> toCacheEntries(@NotNull Collection<XpsObject> inXpsObjects) {
        Map<String, XpsObject> entries = new HashMap<String, XpsObject>();
        for (XpsObject xpsObject : inXpsObjects) {
            entries.put(XpsKeyFactory.createXpsObjectKey(xpsObject), xpsObject);
        }
        return entries;
    }

    /**
     * Registers this facade's queries under their finder names of XpscacheApiMappingConsts.
     */
    public void registerFinders() {
        CrudDelegate.registerFinder(XpscacheApiMappingConsts.xpscacheGetYardModelInfo, this::getYardModelInfo);
        CrudDelegate.registerFinder(XpscacheApiMappingConsts.xpscacheGetYardModelBlocks, this::getYardModelBlocks);
        CrudDelegate.registerFinder(XpscacheApiMappingConsts.xpscacheGetYardBlockSections, this::getBlockSections);
        CrudDelegate.registerFinder(XpscacheApiMappingConsts.xpscacheGetYardSectionStacks, this::getSectionStacks);
        CrudDelegate.registerFinder(XpscacheApiMappingConsts.xpscacheReloadYardModel, this::reloadYardModel);
    }

    @Override
    protected synchronized XpsYardModel getYardModel(@NotNull BizRequest inRequest) {
        IXpsMessageContext context = getUserYardContext();
        XpsYardModel yardModel = _yardModels.get(context.getScopeCoordinates());
        if (yardModel == null) {
            yardModel = buildYardModel(context);
            _yardModels.put(context.getScopeCoordinates(), yardModel);
        }
        return yardModel;
    }

    /**
     * Sets the compiled yard file, as cached, as the result.
     */
    @Override
    public void getYardFile(@NotNull BizRequest inRequest, @NotNull BizResponse inOutResponse) throws BizViolation {
        inOutResponse.setResult(MiscCacheHelper.getYardFile(getCacheEntries(getUserYardContext())));
    }

    @Override
    public void reloadYardModel(@NotNull BizRequest inRequest, @NotNull BizResponse inOutResponse) throws BizViolation {
        IXpsMessageContext context = getUserYardContext();
        XpsYardModel yardModel = buildYardModel(context);
        synchronized (this) {
            _yardModels.put(context.getScopeCoordinates(), yardModel);
        }
        String message = String.format("Yard model %s (%s) reloaded with %d blocks", yardModel.getYardCode(),
                yardModel.getYardName(), yardModel.getYardBlocks().size());
        LOGGER.info(message);
        inOutResponse.appendMessage(MessageLevel.INFO, PropertyKeyFactory.valueOf("YARD_MODEL_RELOADED"), message);
    }

    /**
     * The message context of the yard that is the scope of the user the request runs as.
     */
    private static IXpsMessageContext getUserYardContext() {
        ScopeCoordinates scope = XpsContextHelper.getThreadUserContext().getScopeCoordinate();
        Long level = scope.getMostSpecificScopeLevel();
        IScopeAware scopeAware = (IScopeAware) Roastery.getBean(IScopeAware.BEAN_ID);
        IXpsMessageContext context = scopeAware.getXpsMessageContext(scopeAware.getScope(scope.getScopeLevelCoord(level.intValue()), level));
        if (context == null) {
            throw BizFailure.create("No yard is started for the scope " + scope);
        }
        return context;
    }

    private static XpsYardModel buildYardModel(IXpsMessageContext inContext) {
        Map<String, XpsObject> cacheEntries = getCacheEntries(inContext);
        byte[] yardFile = MiscCacheHelper.getYardFile(cacheEntries);
        byte[] sparcsSettings = MiscCacheHelper.getSparcsSettings(cacheEntries);
        return (XpsYardModel) new XpsYardModelReader().buildYardModel(yardFile, sparcsSettings);
    }

    private static Map<String, XpsObject> getCacheEntries(IXpsMessageContext inContext) {
        return toCacheEntries(inContext.getXpsDomainModelCacheInitializer().getMiscObjects());
    }

    private static final Logger LOGGER = Logger.getLogger(XpsYardModelQueryFacade.class);
}
