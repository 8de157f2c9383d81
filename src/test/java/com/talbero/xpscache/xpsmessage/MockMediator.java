/*
 * Test mediator backed by a fixed in-memory map of three MockEntity1 instances keyed 1L, 2L and
 * 3L, so every load, batch load and list-for-cache call reads from that map rather than a
 * database. Conversions to and from XpsObject do nothing, and the entity accessor is always a
 * fresh Object. Both constructors mark the mediator through setN4OwnedEntity. The entity
 * constructor also copies the entity's table id; the class constructor leaves it at 1.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.xpscache.XpsObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MockMediator extends AbstractXpsMediator {
  protected MockMediator(@Nullable IMockXpsEntity inEntity,
                         @NotNull IXpsMessageContext inXpsMessageContext) {
    // Needs a non-null entity, since both its class and its table id are read here.
    super(inEntity.getClass(), inXpsMessageContext);
    setN4OwnedEntity();
    _tableId = inEntity.getTableId();
  }

  protected MockMediator(@Nullable Class inMediatedClass,
                         @NotNull IXpsMessageContext inXpsMessageContext) {
    super(inMediatedClass, inXpsMessageContext);
    setN4OwnedEntity();
  }

  @Override
  public void convertToXpsObject(@NotNull Object inEntity, @NotNull XpsObject inOutXpsObject) {

  }

  @Override
  public void convertFromXpsObject(@NotNull XpsObject inXpsObject, @NotNull Object inOutEntity) {

  }

  @NotNull
  @Override
  @SuppressWarnings({"unchecked"})
  public List<? extends Entity> getAllEntitiesForCache() {
    return new ArrayList<Entity>(TEST_ENTITIES.values());
  }

  @Override
  public List<Serializable> getAllEntityGkeysForCache() {
    return new ArrayList<Serializable>(TEST_ENTITIES.keySet());
  }

  @Override
  public Entity getMediatedEntity(@NotNull Entity inEntity) {
    return inEntity;
  }

  @Override
  protected Entity resolveEntityByPkey(@NotNull Long inPkey) {
    // Returns null for a key not in the map, e.g. 4L.
    return TEST_ENTITIES.get(inPkey);
  }

  @Override
  public Long getEntityPkey(@NotNull Object inEntity) {
    // Casts the primary key to Long, so an entity whose key has any other type fails with
    // ClassCastException.
    return (Long) ((Entity) inEntity).getPrimaryKey();
  }

  @NotNull
  @Override
  public String getEntityName(@NotNull Entity inEntity) {
    return inEntity.getClass().getName();
  }

  @Override
  public Object getEntityAccessor(@NotNull Entity inEntity) {
    return new Object();
  }

  @Override
  protected Object createNewInstance() {
    return null;
  }

  @Override
  public int getTableId() {
    return _tableId;
  }

  @Override
  public Entity loadEntity(HibernateApi inHibernateInstance, Serializable inGkey) {
    // Returns null for a gkey outside the three test keys.
    return TEST_ENTITIES.get(inGkey);
  }

  @NotNull
  @Override
  public List<Entity> batchLoadEntity(@NotNull HibernateApi inHibernateInstance, @NotNull Serializable[] inGkeys) {
    // Ignores inGkeys and returns all three test entities in HashMap iteration order.
    return TEST_ENTITIES.entrySet().stream().map(entry -> entry.getValue()).collect(Collectors.toList());
  }

  @Override
  public void putEntitiesToMap(List<Entity> inEntities,
                               Map<Object, XpsObject> inMap,
                               @NotNull String inOriginatingUserName) {
    super.putEntitiesToMap(inEntities, inMap, inOriginatingUserName);
  }

  /**
   * Static and shared by every instance, including the anonymous subclasses built in
   * MockXpsMessageContext.
   */
  private final static Map<Serializable, Entity> TEST_ENTITIES = new HashMap<>();
  static {
    for(Entity e : new Entity[] {new MockEntity1(1L), new MockEntity1(2L), new MockEntity1(3L)}) {
      TEST_ENTITIES.put(e.getPrimaryKey(), e);
    }
  }

  private int _tableId = 1;
}
