/*
 * Stands in for a persistent entity named "E1" on table 1 that keeps only a primary key: identity
 * methods answer from that key or from constants, while every field read returns null (or an empty
 * array) and every write or lifecycle hook does nothing. MockEntity2 and MockEntity3 extend it,
 * overriding only the name, table id and key metafield id, so every other behavior here is shared
 * by all three.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.lifecycle.IDefaultCreateValuesContext;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Mock entity "E1" on table 1 for testing.
 */
public class MockEntity1 implements IMockXpsEntity {

    /**
     * The only state held; assigned by the constructor and replaceable through setPrimaryKey, and
     * it feeds both getPrimaryKey and getHumanReadableKey.
     */
    private Serializable _primaryKey;

    public MockEntity1(Serializable inPrimaryKey) {
        _primaryKey = inPrimaryKey;
    }

    public void setPrimaryKey(Serializable inPrimaryKey) {
        _primaryKey = inPrimaryKey;
    }

    @Override
    public Serializable getPrimaryKey() {
        return _primaryKey;
    }

    @Override
    public String getHumanReadableKey() {
        // The readable key is the primary key's toString, so a key of 1L reads "1"; the key must
        // be non-null here.
        return _primaryKey.toString();
    }

    public MetafieldId getPrimaryKeyMetaFieldId() {
        // A new id is obtained from the factory on each call; MockEntity2 and MockEntity3 override
        // this with "e2Gkey" and "e3Gkey".
        return MetafieldIdFactory.valueOf("e1Gkey");
    }

    @Override
    public String getEntityName() {
        return "E1";
    }

    @Override
    public int getTableId() {
        // Table 1 is what IXpsTableAware reports for E1; MockEntity2 and MockEntity3 return 2 and
        // 3, so entities with the same primary key still differ by table.
        return 1;
    }

    /**
     * @inheritDoc
     */
    public Object getField(MetafieldId inMetafieldId) {
        return null; 
    }

    /**
     * @inheritDoc
     */
    public Object[] extractFieldValueArray(MetafieldIdList inRequestedFields, boolean inFormatResultsForUI) {
        // Returns a zero-length array rather than null, so callers that iterate over field values
        // see nothing and don't have to test for null.
        return new Object[0]; 
    }

    /**
     * @inheritDoc
     */
    public ValueObject getValueObject(MetafieldIdList inRequestedFields) {
        return null; 
    }

    /**
     * Get ValueObject
     *
     * @inheritDoc
     */
    public ValueObject getValueObject() {
        return null;
    }

    /**
     * Get getDefaultCreateValues
     *
     * @inheritDoc
     */
    public ValueObject getDefaultCreateValues(IDefaultCreateValuesContext inContext) {
        return null;
    }

    /**
     * Set Field value
     * @inheritDoc
     */
    public void setFieldValue(MetafieldId inMetaFieldId, Object inFieldValue) {
        // NOP
    }

    /**
     * Apply changes
     * @inheritDoc
     */
    public void applyFieldChanges(FieldChanges inFieldChanges) {
        // NOP
    }

    /**
     * getFieldString
     * @inheritDoc
     */
    public String getFieldString(MetafieldId inMetaFieldId) {
        return null;
    }

    /**
     * getFieldLong
     * @inheritDoc
     */
    public Long getFieldLong(MetafieldId inMetaFieldId) {
        return null;
    }

    /**
     * getFieldDate
     * @inheritDoc
     */
    public Date getFieldDate(MetafieldId inMetaFieldId) {
        return null;
    }

    /**
     * setSelfAndFieldChange
     * @inheritDoc
     */
    public void setSelfAndFieldChange(MetafieldId inMetaFieldId, Object inFieldValue, FieldChanges inOutChanges) {
        // NOP
    }

    /**
     * validateChanges
     * @inheritDoc
     */
    public BizViolation validateChanges(FieldChanges inChanges) {
        // Both validation hooks return null and never inspect their input, so any change or
        // deletion handed to this mock produces no BizViolation object.
        return null;
    }

    /**
     * validateDeletion
     * @inheritDoc
     */
    public BizViolation validateDeletion() {
        return null;
    }

    /**
     * populate
     * @inheritDoc
     */
    public void populate(Set inDrivingFields, FieldChanges inOutMoreChanges) {
        // NOP
    }

    /**
     * preProcessInsert
     * @inheritDoc
     */
    public void preProcessInsert(FieldChanges inOutMoreChanges) {
        // NOP
    }

    /**
     * preProcessUpdate
     * @inheritDoc
     */
    public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
        // NOP
    }

    /**
     * preProcessDelete
     * @inheritDoc
     */
    public void preProcessDelete(FieldChanges inOutMoreChanges) {
        // NOP
    }

    /**
     * preProcessInsertOrUpdate
     * @inheritDoc
     */
    public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
        // NOP
    }

    /**
     * getPrimaryKeyFieldId
     * @inheritDoc
     */
    public String getPrimaryKeyFieldId() {
        // Unlike the metafield-based id, the string primary key field id is null.
        return null;
    }

    /**
     * getValueObject
     * @inheritDoc
     */
    public ValueObject getValueObject(String[] inFields) {
        return null;
    }

    /**
     * getFieldValue
     * @inheritDoc
     */
    public Object getFieldValue(String inFieldId) {
        // String-keyed accessors mirror the MetafieldId ones: reads return null and setFieldValue
        // ignores its input, so values written through either form are never read back.
        return null;
    }

    /**
     * setFieldValue
     * @inheritDoc
     */
    public void setFieldValue(String inFieldId, Object inFieldValue) {
        // NOP
    }

    /**
     * getFieldString
     * @inheritDoc
     */
    public String getFieldString(String inFieldId) {
        return null;
    }

    /**
     * getFieldLong
     * @inheritDoc
     */
    public Long getFieldLong(String inFieldId) {
        return null;
    }

    /**
     * getFieldDate
     * @inheritDoc
     */
    public Date getFieldDate(String inFieldId) {
        return null;
    }

    /**
     * setSelfAndFieldChange
     * @inheritDoc
     */
    public void setSelfAndFieldChange(String inFieldId, Object inFieldValue, FieldChanges inOutChanges) {
        // NOP
    }

    /**
     * preDelete
     * @inheritDoc
     */
    public void preDelete() {
        // NOP
    }

    /**
     * getFieldValue
     * @inheritDoc
     */
    public Object getFieldValue(MetafieldId inMetafieldId) {
        return null; 
    }
}
