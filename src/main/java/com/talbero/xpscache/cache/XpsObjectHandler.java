/*
 * Turns a SAX stream of cache records into AbstractXpsCacheObject instances. Each element with a
 * recordIndex attribute opens a record. The record's attributes go into a flat map under
 * underscore-prefixed keys. Its child elements add either more map entries or named string lists
 * in a second map, and a depth counter tracks how deep the parser is. At the record's own end tag,
 * the class named after the element is loaded by reflection, filled from both maps and appended to
 * the object list. The getters return the last built object, the latest record's maps and the
 * accumulated list, so they are read once parsing is done.
 */
package com.talbero.xpscache.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XpsObjectHandler extends DefaultHandler
{
    public XpsObjectHandler()
    {
    }
    @Override
    public void startElement(String inNamespaceURI,
                             String inElementName,
                             String inQName,
                             Attributes inAttributes) throws SAXException
    {
        // The object list is created on the first element of any kind, so getObjectArrayList
        // returns null only if parsing never reached an element.
        int attributeCount = inAttributes.getLength();
        if (_objectList == null)
        {
            _objectList = new ArrayList<>();
        }
        // The entities wrapper is skipped here and in endElement, so it neither changes the depth
        // nor starts a record.
        if (ENTITIES.equalsIgnoreCase(inElementName))
        {
            return;
        }
        int index = inAttributes.getIndex("recordIndex");
        if (index >= 0)
        {
            // The class is found by reflection at the end tag. For example, element "Ag" resolves
            // to com.talbero.xpscache.cache.objects.XpoAg.
            _objectClassName = "com.talbero.xpscache.cache.objects.Xpo" + inElementName;
            // Depth 1 marks the record element itself, and endElement builds the object only when
            // it sees depth 1. Every nested end tag must therefore step the counter back down.
            _elementDepth = 1;
            _attributeMap = new HashMap<String, String>();
            _arrayMap = new HashMap<String, ArrayList<String>>();
            for (int attributeIndex = 0; attributeIndex < attributeCount; attributeIndex++)
            {
                // Each attribute is stored under its qualified name with a leading underscore. For
                // example, tableId="3" becomes "_tableId" -> "3", which is the key the
                // initFromHashMap methods read.
                String name = ("_").concat(inAttributes.getQName(attributeIndex));
                String value = inAttributes.getValue(attributeIndex);
                _attributeMap.put(name, value);
            }
        }
        else
        {
            _elementDepth++;
            // A direct child with attributes becomes one scalar entry, with blank values kept. For
            // example, <pos a="1" b="2"/> stores "_pos" -> "1,2".
            if ((_elementDepth == 2) && (attributeCount > 0))
            {
                String name = ("_") + inElementName;
                StringBuilder value = new StringBuilder();
                for (int attributeIndex = 0; attributeIndex < attributeCount; attributeIndex++)
                {
                    if (attributeIndex > 0)
                    {
                        value.append(",");
                    }
                    String attValue = inAttributes.getValue(attributeIndex);
                    value.append(attValue);
                }
                _attributeMap.put(name, value.toString());
            }
            else if ((_elementDepth == 2) && (attributeCount == 0))
            {
                // A direct child without attributes opens an empty list under its underscored
                // name. Deeper elements append to that list until another such child replaces it.
                String name = ("_") + inElementName;
                ArrayList<String> array = new ArrayList<String>();
                _arrayMap.put(name, array);
                _currentArray = name;
            }
            else if (ITEM.equalsIgnoreCase(inElementName))
            {
                // A deeper item element adds its value attribute to the current list. getValue
                // returns null when the attribute is absent, and that null is added as it is.
                String value = inAttributes.getValue("value");
                ArrayList<String> array = _arrayMap.get(_currentArray);
                array.add(value);
            }
            else
            {
                // Any other deeper element adds one comma-joined entry in which blank values are
                // dropped but their commas kept. For example, values "a", " ", "c" give "a,,c".
                ArrayList<String> array = _arrayMap.get(_currentArray);
                StringBuilder value = new StringBuilder();
                for (int attributeIndex = 0; attributeIndex < attributeCount; attributeIndex++)
                {
                    if (attributeIndex > 0)
                    {
                        value.append(",");
                    }
                    String attValue = inAttributes.getValue(attributeIndex);
                    if (! attValue.trim().isEmpty())
                    {
                        value.append(attValue);
                    }
                }
                array.add(value.toString());
            }
        }
    }
    @Override
    public void endElement(String inNamespaceURI,
                           String inLocalName,
                           String inQName) throws SAXException
    {
        // This trace runs on every end tag, nested ones included, and shows the identifiers of the
        // record being built.
        if (LOGGER.isTraceEnabled() && (_attributeMap != null))
        {
            LOGGER.trace("xpsObject: " + _attributeMap.get("_xpsObject") + " name: " + _attributeMap.get("_name"));
        }
        if (ENTITIES.equalsIgnoreCase(inLocalName))
        {
            return;
        }
        // Depth 1 here means the record's own end tag. Nested end tags only reduce the depth, so a
        // record with children <flags><item/></flags> goes 1, 2, 3, 2, 1 before it is built.
        if (_elementDepth == 1)
        {
            try
            {
                String tableId = _attributeMap.get("_tableId");
                // A record with no tableId, or with one outside 0 to 124, is logged and not built.
                // A non-numeric tableId throws NumberFormatException out of this method.
                if (tableId != null)
                {
                    Integer xpsTableID = Integer.parseInt(tableId);
                    if ((xpsTableID >= 0) && (xpsTableID <= 124))
                    {
                        // newInstance needs a public no-argument constructor on the target class.
                        // A reflection failure is logged and that record is skipped.
                        Class <?> objectClass = Class.forName(_objectClassName);
                        _object = (AbstractXpsCacheObject) objectClass.newInstance();
                        _object.initFromHashMap(_attributeMap, _arrayMap);
                        _objectList.add(_object);
                    }
                    else
                    {
                        String errorMsg = "Parsed " + _objectClassName + " with tableId " + tableId;
                        LOGGER.error(errorMsg);
                    }
                }
                else
                {
                    String errorMsg = "Parsed " + _objectClassName + " with null tableId";
                    LOGGER.error(errorMsg);
                }
                _objectClassName = null;
            }
            catch (ClassNotFoundException x)
            {
                LOGGER.error(x);
            }
            catch (InstantiationException x)
            {
                LOGGER.error(x);
            }
            catch (IllegalAccessException x)
            {
                LOGGER.error(x);
            }
        }
        else
        {
            _elementDepth--;
        }
    }
    /**
     * Returns the most recently built object; a later record that fails to build leaves it
     * unchanged.
     */
    public AbstractXpsCacheObject getObject()
    {
        return _object;
    }
    /**
     * Returns the live map of the most recent record, not a copy. The next record start replaces
     * the field with a new map.
     */
    public Map<String, String> getAttributeMap()
    {
        return _attributeMap;
    }
    public Map<String, ArrayList<String>> getArrayMap()
    {
        return _arrayMap;
    }
    public ArrayList<AbstractXpsCacheObject> getObjectArrayList()
    {
        return _objectList;
    }
    private AbstractXpsCacheObject _object;
    private ArrayList<AbstractXpsCacheObject> _objectList;
    private Map<String, String> _attributeMap;
    private Map<String, ArrayList<String>> _arrayMap;
    private String _objectClassName;
    /**
     * Nesting level inside the current record: 1 at the record element, 2 for its direct children,
     * higher below that.
     */
    private int _elementDepth;
    /**
     * Key in _arrayMap of the list that item elements and other deeper elements append to.
     */
    private String _currentArray;
    private static final String ITEM = "item";
    private static final Logger LOGGER = Logger.getLogger(XpsObjectHandler.class);
    private static final String ENTITIES = "entities";
}
