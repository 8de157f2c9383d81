package com.talbero.xpscache.sparcsio;

/**
 * An ArrayField stores the metadata of a repeating field.
 *
 */
public class ArrayField extends Field {

    /**
     * Get the name of the array.
     *
     * @return the name of the array.
     */
    public String getArrayName() {
        return _arrayName;
    }

    /**
     * Get the repeat level.
     *
     * @return the repeat level
     */
    public int getLevel(){
        return _level;
    }

    /**
     * Set the name of the array.
     *
     * @param inArrayName is the array name to set.
     */
    public void setArrayName(String inArrayName) {
        _arrayName = inArrayName;
    }

    /**
     * Set the repeat level.
     *
     * @param inLevel the level to set.
     */
    public void setLevel(int inLevel){
        _level = inLevel;
    }

    /**
     * An ArrayField is equal only to another ArrayField. It must match every value Field.equals
     * compares, plus the array name and repeat level. A null array name equals only another null
     * name.
     */
    @Override
    public boolean equals(Object inObj) {
        if (this == inObj) {
            return true;
        }
        if ( !(inObj instanceof ArrayField) ) {
            return false;
        }
        if ( !super.equals(inObj) ) {
            return false;
        }

        ArrayField arrayField = (ArrayField) inObj;
        if (_level != arrayField._level) {
            return false;
        }
        if (_arrayName != null ? !_arrayName.equals(arrayField._arrayName) : arrayField._arrayName != null) {
            return false;
        }
        return true;
    }

    /**
     * Extends Field.hashCode with the same two members checked in equals, so equal ArrayFields
     * hash alike.
     */
    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        result = 29 * result + (_arrayName != null ? _arrayName.hashCode() : 0);
        result = 29 * result + _level;
        return result;
    }

    @Override
    public String toString() {
        return "\n\tArrayField{"
                + super.toString()
                + "_arrayName='" + _arrayName + '\''
                + ", _level=" + _level
                + "}";
    }

    private String _arrayName;
    private int _level;

}
