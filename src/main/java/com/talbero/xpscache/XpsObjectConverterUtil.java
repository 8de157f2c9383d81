package com.talbero.xpscache;

import com.talbero.community.bento.BentoAttribute;
import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.BentoNode;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Class for helper methods used to convert from bento nodes to XpsObjects and vice versa.
 *
 */
public final class XpsObjectConverterUtil
{
  private XpsObjectConverterUtil() {}

  /**
   * Read from the object's reader and add the StringArray to the node with the given name.
   *
   * @param inObjectReader
   * @param inNode
   * @param inArrayName
   */
  public static void addStringArray(IXpsObjectReader inObjectReader, BentoNode inNode, String inArrayName)
  {
    List<String> list = inObjectReader.readStringArrayList();
    inNode.addStringArray(inArrayName, list);
  }

  /**
   * Read from the object's reader and add the InstantArray to the node with the given name.
   *
   * @param inObjectReader
   * @param inNode
   * @param inArrayName
   */
  public static void addInstantArray(IXpsObjectReader inObjectReader, final BentoNode inNode, String inArrayName)
  {
    List<Long> list = inObjectReader.readInstantMillisArrayList();
    inNode.addInstantArray(inArrayName, list);
  }

  /**
   * Array elements become attributes named "0", "1", and so on, under a child node.
   * writeIntegerArray reads them back using those names as indices.
   */
  public static void addIntegerArray(IXpsObjectReader inObjectReader, final BentoNode inNode, String inArrayName)
  {
    BentoNode arrayNode = inNode.addNewChildNode(inArrayName);
    int[] list = inObjectReader.readIntArray();
    for (int i = 0; i < list.length; i++)
    {
      arrayNode.addInteger(Integer.toString(i), list[i]);
    }
  }

  /**
   * Write StringArray from node to XpsObject
   *
   * @param inBentoNode
   * @param inArrayName
   * @param inXpsObject
   */
  public static void writeStringArray(BentoNode inBentoNode, String inArrayName, XpsObject inXpsObject)
  {
    String[] array;
    // A missing array defaults to an empty list, so a count of 0 is written.
    List<String> list = inBentoNode.getStringArray(inArrayName, Collections.<String>emptyList());
    array = list.toArray(EMPTY_STRING_ARRAY);
    inXpsObject.writeStringArray(array);
  }

  /**
   * Write InstantArray from node to XpsObject
   *
   * @param inBentoNode
   * @param inArrayName
   * @param inXpsObject
   */
  public static void writeInstantArray(final BentoNode inBentoNode, final String inArrayName, final XpsObject inXpsObject)
  {
    // A missing array defaults to an empty list, so a count of 0 is written.
    List<Long> list = inBentoNode.getInstantArray(inArrayName, Collections.<Long>emptyList());
    Date[] array = new Date[list.size()];
    for (int i = 0; i < array.length; i++)
      array[i] = BentoInstant.convertMillisToDate(list.get(i));
    inXpsObject.writeInstantArray(array);
  }

  /**
   * Write IntegerArray from node to XpsObject
   *
   * @param inBentoNode
   * @param inArrayName
   * @param inXpsObject
   */
  public static void writeIntegerArray(BentoNode inBentoNode, String inArrayName, XpsObject inXpsObject)
  {
    // A missing child node gives a null array, which is written as a count of 0.
    final BentoNode arrayNode = inBentoNode.findNode(inArrayName);
    final Long[] array;

    if (arrayNode == null)
      array = null;
    else
    {
      array = new Long[arrayNode.getAttributesCount()];
      // Attribute names are the array indices
      for (final Iterator iter = arrayNode.getAttributesIterator(); iter.hasNext(); )
      {
        BentoAttribute atr = (BentoAttribute)iter.next();
        // Every attribute name must parse to an index below the attribute count, and each value is
        // cast to Long. An unfilled slot stays null and is written as 0.
        array[Integer.parseInt(atr.getName())] = (Long)atr.getValueAsObject();
      }
    }

    inXpsObject.writeIntArray(array);
  }

  public static int parseBitSet32 (@NotNull String inBitSet32String)
  {
    // The text is parsed as a long and then the low 32 bits are kept, so unsigned text maps to a
    // negative int. For example, "4294967295" gives -1.
    long longValue = Long.parseLong(inBitSet32String);
    int bitSet32 = (int) longValue;
    return bitSet32;
  }

  public static short parseBitSet16 (@NotNull String inBitSet16String)
  {
    // The low 16 bits are kept. For example, "65535" gives -1.
    int intValue = Integer.parseInt(inBitSet16String);
    short bitSet16 = (short)intValue;
    return bitSet16;
  }

  public static byte parseBitSet8 (@NotNull String inBitSet8String)
  {
    // The low 8 bits are kept. For example, "255" gives -1.
    short shortValue = Short.parseShort(inBitSet8String);
    byte bitSet8 = (byte) shortValue;
    return bitSet8;
  }

  /**
   * A zero-length array is never filled, so one instance can serve every toArray call as the type
   * argument.
   */
  private static final String[] EMPTY_STRING_ARRAY = new String[0];
}
