// Stand-in for the maker's community library class (not served): com.talbero.community.bento.BentoNode
package com.talbero.community.bento;

import com.talbero.community.bento.datatypes.Point3D;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Verifier;

/**
 * A named tree node of typed attributes (see BentoAttribute) and named child nodes. A getter
 * without a default throws IllegalArgumentException when the attribute is absent.
 */
public class BentoNode {
    private String _name;
    private final Map<String, BentoAttribute> _attributes = new LinkedHashMap<String, BentoAttribute>();
    private final List<BentoNode> _nodes = new ArrayList<BentoNode>();

    public BentoNode() {
        this("");
    }

    public BentoNode(String inName) {
        _name = inName;
    }

    /** Reads a node in the binary form written by writeToStream. */
    public BentoNode(DataInputStream inInput) throws IOException {
        _name = inInput.readUTF();
        int attributeCount = inInput.readInt();
        for (int i = 0; i < attributeCount; i++) {
            char type = (char) inInput.readByte();
            String name = inInput.readUTF();
            if (type == BentoAttribute.STRING_ARRAY) {
                List<String> list = new ArrayList<String>();
                for (int n = inInput.readInt(); n > 0; n--) {
                    list.add(inInput.readUTF());
                }
                add(name, type, list);
            } else if (type == BentoAttribute.INSTANT_ARRAY) {
                List<Long> list = new ArrayList<Long>();
                for (int n = inInput.readInt(); n > 0; n--) {
                    list.add(inInput.readLong());
                }
                add(name, type, list);
            } else {
                add(name, type, BentoAttribute.parse(type, inInput.readUTF()));
            }
        }
        int nodeCount = inInput.readInt();
        for (int i = 0; i < nodeCount; i++) {
            _nodes.add(new BentoNode(inInput));
        }
    }

    @SuppressWarnings("unchecked")
    public void writeToStream(DataOutputStream inOutput) throws IOException {
        inOutput.writeUTF(_name);
        inOutput.writeInt(_attributes.size());
        for (BentoAttribute attribute : _attributes.values()) {
            inOutput.writeByte(attribute.getType());
            inOutput.writeUTF(attribute.getName());
            if (attribute.getType() == BentoAttribute.STRING_ARRAY) {
                List<String> list = (List<String>) attribute.getValueAsObject();
                inOutput.writeInt(list.size());
                for (String s : list) {
                    inOutput.writeUTF(s);
                }
            } else if (attribute.getType() == BentoAttribute.INSTANT_ARRAY) {
                List<Long> list = (List<Long>) attribute.getValueAsObject();
                inOutput.writeInt(list.size());
                for (Long millis : list) {
                    inOutput.writeLong(millis);
                }
            } else {
                inOutput.writeUTF(attribute.getValueAsString());
            }
        }
        inOutput.writeInt(_nodes.size());
        for (BentoNode node : _nodes) {
            node.writeToStream(inOutput);
        }
    }

    public String getName() {
        return _name;
    }

    // ---- children ----

    public BentoNode addNewChildNode(String inName) {
        BentoNode child = new BentoNode(inName);
        _nodes.add(child);
        return child;
    }

    /** The first child with the given name, or null. */
    public BentoNode findNode(String inName) {
        for (BentoNode node : _nodes) {
            if (node.getName().equals(inName)) {
                return node;
            }
        }
        return null;
    }

    public int getNodesCount() {
        return _nodes.size();
    }

    // ---- attributes ----

    public BentoAttribute findAttribute(String inName) {
        return _attributes.get(inName);
    }

    public int getAttributesCount() {
        return _attributes.size();
    }

    public Iterator<BentoAttribute> getAttributesIterator() {
        return _attributes.values().iterator();
    }

    public void addString(String inName, String inValue) {
        add(inName, BentoAttribute.STRING, inValue);
    }

    public void addInteger(String inName, long inValue) {
        add(inName, BentoAttribute.INTEGER, inValue);
    }

    public void addUnsignedInteger(String inName, long inValue) {
        add(inName, BentoAttribute.UNSIGNED_INTEGER, inValue & 0xFFFFFFFFL);
    }

    public void addByte(String inName, long inValue) {
        add(inName, BentoAttribute.BYTE, (long) (byte) inValue);
    }

    public void addUnsignedByte(String inName, long inValue) {
        add(inName, BentoAttribute.UNSIGNED_BYTE, inValue & 0xFFL);
    }

    public void addLong(String inName, long inValue) {
        add(inName, BentoAttribute.LONG, inValue);
    }

    public void addBoolean(String inName, boolean inValue) {
        add(inName, BentoAttribute.BOOLEAN, inValue);
    }

    public void addChar(String inName, char inValue) {
        add(inName, BentoAttribute.CHAR, inValue);
    }

    public void addFloat(String inName, float inValue) {
        add(inName, BentoAttribute.FLOAT, inValue);
    }

    public void addDouble(String inName, double inValue) {
        add(inName, BentoAttribute.DOUBLE, inValue);
    }

    /** A null date is the NEVER instant. */
    public void addInstant(String inName, Date inValue) {
        add(inName, BentoAttribute.INSTANT, inValue);
    }

    public void addDuration(String inName, long inMillis) {
        add(inName, BentoAttribute.DURATION, inMillis);
    }

    public void addPoint3D(String inName, Point3D inValue) {
        add(inName, BentoAttribute.POINT3D, inValue);
    }

    public void addStringArray(String inName, List<String> inValues) {
        add(inName, BentoAttribute.STRING_ARRAY, new ArrayList<String>(inValues));
    }

    /** The instants are given as milliseconds (see BentoInstant.convertDateToMillis). */
    public void addInstantArray(String inName, List<Long> inMillis) {
        add(inName, BentoAttribute.INSTANT_ARRAY, new ArrayList<Long>(inMillis));
    }

    public String getString(String inName) {
        return (String) value(inName, BentoAttribute.STRING);
    }

    public String getString(String inName, String inDefault) {
        return has(inName) ? getString(inName) : inDefault;
    }

    public int getInteger(String inName) {
        return number(inName, BentoAttribute.INTEGER).intValue();
    }

    public int getInteger(String inName, int inDefault) {
        return has(inName) ? getInteger(inName) : inDefault;
    }

    public long getUnsignedInteger(String inName) {
        return number(inName, BentoAttribute.UNSIGNED_INTEGER).longValue() & 0xFFFFFFFFL;
    }

    public long getUnsignedInteger(String inName, long inDefault) {
        return has(inName) ? getUnsignedInteger(inName) : inDefault;
    }

    public byte getByte(String inName) {
        return number(inName, BentoAttribute.BYTE).byteValue();
    }

    public byte getByte(String inName, byte inDefault) {
        return has(inName) ? getByte(inName) : inDefault;
    }

    public short getUnsignedByte(String inName) {
        return (short) (number(inName, BentoAttribute.UNSIGNED_BYTE).intValue() & 0xFF);
    }

    public long getLong(String inName) {
        return number(inName, BentoAttribute.LONG).longValue();
    }

    public long getLong(String inName, long inDefault) {
        return has(inName) ? getLong(inName) : inDefault;
    }

    public boolean getBoolean(String inName) {
        return (Boolean) value(inName, BentoAttribute.BOOLEAN);
    }

    public boolean getBoolean(String inName, boolean inDefault) {
        return has(inName) ? getBoolean(inName) : inDefault;
    }

    public char getChar(String inName) {
        return (Character) value(inName, BentoAttribute.CHAR);
    }

    public float getFloat(String inName) {
        return number(inName, BentoAttribute.FLOAT).floatValue();
    }

    public float getFloat(String inName, float inDefault) {
        return has(inName) ? getFloat(inName) : inDefault;
    }

    public double getDouble(String inName) {
        return number(inName, BentoAttribute.DOUBLE).doubleValue();
    }

    public double getDouble(String inName, double inDefault) {
        return has(inName) ? getDouble(inName) : inDefault;
    }

    public Date getInstant(String inName) {
        return (Date) value(inName, BentoAttribute.INSTANT);
    }

    public Date getInstant(String inName, Date inDefault) {
        return has(inName) ? getInstant(inName) : inDefault;
    }

    public long getDuration(String inName) {
        return number(inName, BentoAttribute.DURATION).longValue();
    }

    public Point3D getPoint3D(String inName) {
        return (Point3D) value(inName, BentoAttribute.POINT3D);
    }

    public Point3D getPoint3D(String inName, Point3D inDefault) {
        return has(inName) ? getPoint3D(inName) : inDefault;
    }

    @SuppressWarnings("unchecked")
    public List<String> getStringArray(String inName) {
        return (List<String>) value(inName, BentoAttribute.STRING_ARRAY);
    }

    public List<String> getStringArray(String inName, List<String> inDefault) {
        return has(inName) ? getStringArray(inName) : inDefault;
    }

    @SuppressWarnings("unchecked")
    public List<Long> getInstantArray(String inName) {
        return (List<Long>) value(inName, BentoAttribute.INSTANT_ARRAY);
    }

    public List<Long> getInstantArray(String inName, List<Long> inDefault) {
        return has(inName) ? getInstantArray(inName) : inDefault;
    }

    // ---- output ----

    /** One-line text form: name{attr=value, ..., child{...}}. */
    public String writeToBentoTextString() {
        StringBuilder sb = new StringBuilder(_name).append('{');
        String separator = "";
        for (BentoAttribute attribute : _attributes.values()) {
            sb.append(separator).append(attribute);
            separator = ", ";
        }
        for (BentoNode node : _nodes) {
            sb.append(separator).append(node.writeToBentoTextString());
            separator = ", ";
        }
        return sb.append('}').toString();
    }

    /**
     * Attributes become XML attributes (text form), child nodes child elements. A name that is no
     * legal XML name (the list entries "0", "1", ...) is written in the XML name encoding, each
     * character that can't stand where it is as _xHHHH_: "0" gives "_x0030_", "12" "_x0031_2".
     */
    public Element toXmlElement() {
        Element element = new Element(_name.length() == 0 ? "node" : xmlName(_name));
        for (BentoAttribute attribute : _attributes.values()) {
            element.setAttribute(xmlName(attribute.getName()), attribute.getValueAsString());
        }
        for (BentoNode node : _nodes) {
            element.addContent(node.toXmlElement());
        }
        return element;
    }

    public String toString() {
        return writeToBentoTextString();
    }

    // ---- helpers ----

    private static String xmlName(String inName) {
        if (Verifier.checkAttributeName(inName) == null) {
            return inName;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < inName.length(); i++) {
            char c = inName.charAt(i);
            boolean legal = c != ':' && (i == 0 ? Verifier.isXMLNameStartCharacter(c) : Verifier.isXMLNameCharacter(c));
            sb.append(legal ? String.valueOf(c) : String.format("_x%04X_", (int) c));
        }
        return sb.toString();
    }

    private void add(String inName, char inType, Object inValue) {
        _attributes.put(inName, new BentoAttribute(inName, inType, inValue));
    }

    private boolean has(String inName) {
        return _attributes.containsKey(inName);
    }

    /** The value of the attribute; a value held as text is parsed to the asked type. */
    private Object value(String inName, char inType) {
        BentoAttribute attribute = _attributes.get(inName);
        if (attribute == null) {
            throw new IllegalArgumentException("Bento node '" + _name + "' has no attribute '" + inName + "'");
        }
        Object value = attribute.getValueAsObject();
        return (value instanceof String && inType != BentoAttribute.STRING) ? BentoAttribute.parse(inType, (String) value) : value;
    }

    private Number number(String inName, char inType) {
        return (Number) value(inName, inType);
    }
}
