package com.talbero.xpscache.business.model;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.util.BizViolation;
import com.talbero.xpscache.XpsKeyFactory;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpscacheApiMappingConsts;
import com.talbero.xpscache.util.MiscCacheHelper;
import com.talbero.xpscache.yardmodel.impl.XpsYardModel;
import com.talbero.xpscache.yardmodel.impl.XpsYardModelReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Serves the yard model built from the compiled yard file and SPARCS settings held in a cache's
 * entries (see MiscCacheHelper). The model is built on first use and rebuilt by reloadYardModel,
 * which asks its source for the entries again, so a reload sees a changed yard file.
 */
public class XpsYardModelQueryFacade extends AbstractXpsYardModelQueryFacade {

    private final Callable<Map<String, XpsObject>> _cacheEntries;
    private XpsYardModel _yardModel;

    public XpsYardModelQueryFacade(@NotNull final Map<String, XpsObject> inCacheEntries) {
        this(() -> inCacheEntries);
    }

    /**
     * @param inCacheEntries gives the cache entries each time the model is built
     */
    public XpsYardModelQueryFacade(@NotNull Callable<Map<String, XpsObject>> inCacheEntries) {
        _cacheEntries = inCacheEntries;
    }

    /**
     * Keys cached objects, such as a message context's misc objects, as MiscCacheHelper reads them.
     */
    public static Map<String, XpsObject> toCacheEntries(@NotNull Collection<XpsObject> inXpsObjects) {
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
        if (_yardModel == null) {
            _yardModel = buildYardModel();
        }
        return _yardModel;
    }

    /**
     * Sets the compiled yard file, as cached, as the result.
     */
    @Override
    public void getYardFile(@NotNull BizRequest inRequest, @NotNull BizResponse inOutResponse) throws BizViolation {
        inOutResponse.setResult(MiscCacheHelper.getYardFile(getCacheEntries()));
    }

    @Override
    public void reloadYardModel(@NotNull BizRequest inRequest, @NotNull BizResponse inOutResponse) throws BizViolation {
        XpsYardModel yardModel = buildYardModel();
        synchronized (this) {
            _yardModel = yardModel;
        }
        String message = String.format("Yard model %s (%s) reloaded with %d blocks", yardModel.getYardCode(),
                yardModel.getYardName(), yardModel.getYardBlocks().size());
        LOGGER.info(message);
        inOutResponse.addMessage(message);
    }

    private XpsYardModel buildYardModel() {
        Map<String, XpsObject> cacheEntries = getCacheEntries();
        byte[] yardFile = MiscCacheHelper.getYardFile(cacheEntries);
        byte[] sparcsSettings = MiscCacheHelper.getSparcsSettings(cacheEntries);
        return (XpsYardModel) new XpsYardModelReader().buildYardModel(yardFile, sparcsSettings);
    }

    private Map<String, XpsObject> getCacheEntries() {
        try {
            return _cacheEntries.call();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot get the cache entries of the yard model", e);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(XpsYardModelQueryFacade.class);
}
