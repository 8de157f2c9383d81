package com.talbero.xpscache.sparcsio;

/**
 * A Field stores the metadata related to a single particular field.
 * A schema consists of a list of Fields.
 *
 */
public class Field {

    /**
     * Returns the name of the field.
     *
     * @return the name of the field.
     */
    public String getName() {
        return _name;
    }

    /**
     * Returns the start position of the field within the mapper data.
     *
     * @return the start position of the field within the mapper data.
     */
    public int getCompOffset() {
        return _compOffset;
    }

    /**
     * Returns the start byte position of the data within an input stream.
     *
     * @return the start byte position of the data within an input stream.
     */
    public int getStartOffset() {
        return _startOffset;
    }

    /**
     * Returns the end byte position of the data within an input stream.
     *
     * @return the end byte position of the data within an input stream.
     */
    public int getEndOffset() {
        return _endOffset;
    }

    /**
     * Returns the size of this field (in bytes).
     *
     * @return the size of this field (in bytes).
     */
    public int getElementSize() {
        return _elementSize;
    }

    /**
     * Returns the number of elements in the field.
     *
     * @return the number of elements in the field.
     */
    public int getNumElements() {
        return _numElements;
    }

    /**
     * Returns the position of the next field within the same
     * record.
     *
     * @return the position of the next field within the same record.
     */
    public int getNext() {
        return _next;
    }

    /**
     * Returns the type of this field.
     *
     * @return the type of this field.
     */
    public String getType() {
        return _type;
    }

    /**
     * Integer type value kept alongside the string type returned by getType.
     */
    public int getType2() {
        return _type2;
    }

    /**
     * Set the name of the field.
     *
     * @param inName is the name of the field to set.
     */
    public void setName(String inName) {
        _name = inName;
    }

    /**
     * Set the component offset within the same mapper data.
     *
     * @param inCompOffset is the offset within the same mapper data.
     */
    public void setCompOffset(int inCompOffset) {
        _compOffset = inCompOffset;
    }

    /**
     * Set the start offset within an input stream.
     *
     * @param inStartOffset is the start offset within an input stream.
     */
    public void setStartOffset(int inStartOffset) {
        _startOffset = inStartOffset;
    }

    /**
     * Set the end offset within an input stream.
     *
     * @param inEndOffset is the end offset within an input stream.
     */
    public void setEndOffset(int inEndOffset) {
        _endOffset = inEndOffset;
    }

    /**
     * Set the size of the data element (in bytes).
     *
     * @param inElementSize is the size of the data element.
     */
    public void setElementSize(int inElementSize) {
        _elementSize = inElementSize;
    }

    /**
     * Set the number of elements.
     *
     * @param inNumElements is a number of elements.
     */
    public void setNumElements(int inNumElements) {
        _numElements = inNumElements;
    }

    /**
     * Set the offset to the next field within a data record.
     *
     * @param inNext is the offset to the next field.
     */
    public void setNext(int inNext) {
        _next = inNext;
    }

    /**
     * Set the type of the field.
     *
     * @param inType is the type of the field.
     */

    public void setType(String inType) {
        _type = inType;
    }

    public void setType2(int inType2) {
        _type2 = inType2;
    }

    /**
     * Prints the string _type but not _type2.
     */
    @Override
    public String toString() {
        return "\n\t\tField{" +
                "_name='" + _name + '\'' +
                ",\t_compOffset=" + _compOffset +
                ",\t_startOffset=" + _startOffset +
                ",\t_endOffset=" + _endOffset +
                ",\t_elementSize=" + _elementSize +
                ",\t_numElements=" + _numElements +
                ",\t_next=" + _next +
                ",\t_type='" + _type + '\'' +
                '}';
    }

    /**
     * Equality uses the name and every int value, including _type2. The string _type takes no
     * part, so two fields that differ only there are equal. ArrayField extends this check with its
     * own members.
     */
    @Override
    public boolean equals(Object inObj) {
        if (this == inObj) {
            return true;
        }
        if ( !(inObj instanceof Field) ) {
            return false;
        }

        Field field = (Field) inObj;

        if (_compOffset != field._compOffset) {
            return false;
        }
        if (_elementSize != field._elementSize) {
            return false;
        }
        if (_endOffset != field._endOffset) {
            return false;
        }
        if (_next != field._next) {
            return false;
        }
        if (_numElements != field._numElements) {
            return false;
        }
        if (_startOffset != field._startOffset) {
            return false;
        }
        if (_type2 != field._type2) {
            return false;
        }
        if (_name != null ? !_name.equals(field._name) : field._name != null) {
            return false;
        }
        return true;
    }

    /**
     * Uses exactly the members compared in equals, with a multiplier of 29. A member added to
     * equals must be added here too, or equal fields could hash differently.
     */
    @Override
    public int hashCode()
    {
        int result = (_name != null ? _name.hashCode() : 0);
        result = 29 * result + _compOffset;
        result = 29 * result + _startOffset;
        result = 29 * result + _endOffset;
        result = 29 * result + _elementSize;
        result = 29 * result + _numElements;
        result = 29 * result + _next;
        result = 29 * result + _type2;
        return result;
    }

    private String _name;
    private int _compOffset;
    private int _startOffset;
    private int _endOffset;
    private int _elementSize;
    private int _numElements;
    private int _next;
    private String _type;
    private int _type2;

}
