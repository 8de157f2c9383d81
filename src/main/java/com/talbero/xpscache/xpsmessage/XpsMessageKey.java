/*
 * Identifies one XpsObject by owner, table ID and key. Equality and hashing use all three fields,
 * and a custom serialization format writes the owner as its enum name, the table ID as an int and
 * the key as a long.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.xpscache.XpsObjectOwner;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * The key used to uniquely identify an xps message.
 */
public class XpsMessageKey implements Serializable{

  private XpsObjectOwner _owner;
  private int            _tableId;
  private Serializable   _key;

  /**
   * @param inOwner   owner/pushing origin of the XpsObject.
   * @param inTableId table ID of the XpsObject.
   * @param inKey     key of the XpsObject.
   */
  public XpsMessageKey(@NotNull XpsObjectOwner inOwner, int inTableId, @NotNull Serializable inKey) {
    _owner = inOwner;
    _tableId = inTableId;
    _key = inKey;
  }

  public XpsObjectOwner getOwner() {
    return _owner;
  }

  public Serializable getKey() {
    return _key;
  }

  public int getTableId() {
    return _tableId;
  }

  @Override
  public String toString() {
    // Omits the owner, so keys from different owners can print alike.
    return (getTableId() + ":" + getKey());
  }

  @Override
  public boolean equals(final Object inObject) {
    if (this == inObject) {
      return true;
    }

    // Exact class comparison, so an instance of a subclass is never equal to an instance of this
    // class.
    if (inObject == null || inObject.getClass() != getClass()) {
      return false;
    }

    XpsMessageKey otherMessageKey = (XpsMessageKey)inObject;
    return _owner.equals(otherMessageKey.getOwner()) && _tableId == otherMessageKey.getTableId() && _key.equals(otherMessageKey.getKey());
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier combination of the same three fields compared in equals, keeping
    // hashCode consistent with equals.
    int hash = 7;
    hash = 31 * hash + _owner.hashCode();
    hash = 31 * hash + _tableId;
    hash = 31 * hash + _key.hashCode();
    return hash;
  }

  //Custom deserialization strategy
  private void readObject(ObjectInputStream inInputStream) throws ClassNotFoundException, IOException {
    // Fields must be read in the exact order writeObject writes them: owner name, table ID, key.
    _owner = XpsObjectOwner.valueOf(inInputStream.readUTF());
    _tableId = inInputStream.readInt();
    // The key always comes back as a Long, whatever Serializable it was built with.
    _key = inInputStream.readLong();
  }

  //custom serialization strategy
  private void writeObject(ObjectOutputStream inOutputStream) throws IOException {
    inOutputStream.writeUTF(_owner.name());
    inOutputStream.writeInt(_tableId);
    // The cast requires the key to be a Long; any other key type throws ClassCastException during
    // serialization.
    inOutputStream.writeLong((Long)_key);
  }

  private static final long serialVersionUID = 1913224686873165890L;
}
