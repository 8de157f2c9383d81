/*
 * Supplies a fixed, in-memory TableVariform whose subclasses only give an entity name and a list
 * of fields. Every field-list getter (query, visible, viewable, mandatory, simple and complex
 * queryable) returns getMetafieldIdList called with null and ignores the context it receives, so
 * one list fills all these roles. The other methods return fixed defaults: null for optional
 * values, new or empty collections for menus, actions and column maps, true from isAllowed and
 * isDisplayed, the SYSTEM creation type and the global scope. The id and the entity id both come
 * from getEntityName through EntityIdFactory.
 */
package com.talbero.xpscache.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.CachingStrategyEnum;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.api.ColumnPlacementEnum;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.attributes.StringBasedAttributeHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractCacheTableVariform implements TableVariform { 

    protected abstract String getEntityName();

    /**
     * Every getter in this class calls this with a null context, so implementations must work
     * without one.
     */
    protected abstract MetafieldIdList getMetafieldIdList(@Nullable RequestContext inContext);

    /**
     * Goes through EntityIdFactory instead of returning getEntityName directly, so the id always
     * matches the name that getEntityId reports.
     */
    public String getId() {
        return getEntityId().getEntityName();
    }

    @Override
    public String getVariformId() {
        return null;
    }


    public EntityId getEntityId() {
        return EntityIdFactory.valueOf(getEntityName());
    }

    public PropertyKey getTitle() {
        return null;
    }

    
    public String getDefinitionSource() {
        // Marks the definition as built in code. For example, a subclass named com.x.Foo yields
        // "memory:com.x.Foo".
        return "memory:" + getClass().getName(); //NOT LOCALIZED
    }



    public MetafieldIdList getQueryFields(RequestContext inContext) {
        return getMetafieldIdList(null);
    }

    public MetafieldIdList getVisibleFields(RequestContext inContext) {
        return getMetafieldIdList(null);
    }

    
    public MetafieldIdList getViewableFields(RequestContext inContext) {
        return getMetafieldIdList(null);
    }

    
    public MetafieldIdList getMandatoryQueryFields(RequestContext inContext) {
        // Returns the full field list here too, so the mandatory set is the same as every
        // queryable set.
        return getMetafieldIdList(null);
    }

    public MetafieldIdList getSimpleQueryableFields(RequestContext inContext) {
        return getMetafieldIdList(null);
    }

    public MetafieldIdList getComplexQueryableFields(RequestContext inContext) {
        return getMetafieldIdList(null);
    }


    public ColumnPlacementEnum getHorizontalAlignment(MetafieldId inMetafieldId, RequestContext inContext) {
        return null; 
    }

    public @Nullable CachingStrategyEnum getCachingStrategy() {
        return null; 
    }

    public boolean isAllowed(UserAction inAction) {
        return true;
    }

    public boolean isDisplayed(UserAction inAction) {
        return true;
    }

    /**
     * Unlike isAllowed and isDisplayed, this answers false for every action.
     */
    public boolean isDefined(UserAction inAction) {
        return false;
    }


    public String getGroupCategory() {
        return null;
    }


    public Map<String, String> getColumnGroupLabels() {
        // A new empty map is built on each call, so changes a caller makes to it never reach later
        // calls.
        return new HashMap<String, String>(0);
    }


    public MetafieldId getDefaultSearchMetafieldId() {
        return null;
    }


    public @NotNull List<Element> getMenus() {
        return Collections.emptyList();
    }


    public @NotNull Set<UserAction> getActions() {
        return Collections.emptySet();
    }


    public String definitionSourceToString() {
        return "";    //NOT LOCALIZED
    }


    public @NotNull VariformCreationTypeEnum getCreationType() {
        return VariformCreationTypeEnum.SYSTEM;
    }


    public ScopeCoordinates getScopeCoordinates() {
        return ScopeCoordinates.GLOBAL_SCOPE;
    }


    public @NotNull Map<String, String> getColumnAttributes(MetafieldId inMetafieldId, RequestContext inContext) {
        return new HashMap<String, String>();
    }


    public IAttributeHolder<String, String> getAttributeHolder() {
        // The raw cast lets the holder fit the generic return type. A fresh holder is made on
        // every call, so attributes put on one returned holder are absent from the next.
        return (IAttributeHolder) new StringBasedAttributeHolder();
    }


    public @NotNull Map<MetafieldId, PropertyKey> getAlternateColumnLabels(@NotNull RequestContext inRequestContext) {
        return new HashMap<MetafieldId, PropertyKey>();
    }

    
    public String getValueConverter() {
        return null;
    }
}
