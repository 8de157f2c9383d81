/*
 * Models a network node key and parses one from its slash-separated string form. The constructor
 * derives the scope level, and for non-global coordinates the scope gkey, from the given
 * coordinates. valueOf splits the string into either a global form or a four-part scope form and
 * passes the parts to that constructor.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.xpscache.business.api.IScopeAware;

import java.util.StringTokenizer;

/**
 * Network node key which has five components: scope coordinates, dependent scope level, dependent scope gkey,
 * node type, node name. Instance of this class is immutable.
 */
public class NodeKey {

  private ScopeCoordinates _coordinates;
  private Long _scopeLevel;
  private Long _scopeGkey;
  private String _type;
  private String _name;

  /**
   * @param inScopeCoordinates scope coordinates of Node, it can be null, which means global node
   * @param inType             node type coordinate
   * @param inName             node name
   */
  public NodeKey(ScopeCoordinates inScopeCoordinates, String inType, String inName) {
    _coordinates = inScopeCoordinates;
    _type = inType;
    _name = inName;
    // A null coordinate object stands for a global node, so the level falls back to the global
    // level rather than failing on a null receiver.
    _scopeLevel = inScopeCoordinates == null ? ScopeCoordinates.GLOBAL_LEVEL.longValue() : inScopeCoordinates.getMostSpecificScopeLevel();
    if (inScopeCoordinates != null && !inScopeCoordinates.isScopeGlobal()) {
      // Only for non-global coordinates is the gkey read, at the level just computed; for null or
      // global coordinates _scopeGkey stays null.
      _scopeGkey = (Long)inScopeCoordinates.getScopeLevelCoord(_scopeLevel.intValue());
    }
  }

  public ScopeCoordinates getCoordinates() {
    return _coordinates;
  }

  public Long getScopeLevel() {
    return _scopeLevel;
  }

  public Long getScopeGkey() {
    return _scopeGkey;
  }

  public String getType() {
    return _type;
  }

  public String getName() {
    return _name;
  }

  /**
   * A blank input fails at charAt(0), and a scoped key with fewer than four scope parts fails with
   * NoSuchElementException from the tokenizer.
   */
  public static NodeKey valueOf(final String inKey) {
    String key = inKey;
    // Drops one leading slash, so "/OPR1/CPX11/FCY111/YRD1111/N4Center/1" and the same string
    // without its first slash both parse alike.
    if (key.charAt(0) == '/') {
      key = key.substring(1);
    }
    // A second slash marks a global key: "//Bridge/1" gives type Bridge and name 1, and the name
    // is null when absent.
    if (key.charAt(0) == '/') {   // GLOBAL
      key = key.substring(1);
      StringTokenizer st = new StringTokenizer(key, "/");
      final String type = st.nextToken();
      final String name = st.hasMoreTokens() ? st.nextToken() : null;
      return new NodeKey(ScopeCoordinates.GLOBAL_SCOPE, type, name);
    } else {
      // The first four tokens are always taken as the scope parts; type and name after them are
      // optional and stay null when absent.
      StringTokenizer st = new StringTokenizer(key, "/");
      final String opr = st.nextToken();
      final String cpx = st.nextToken();
      final String fcy = st.nextToken();
      final String yrd = st.nextToken();

      String type = null;
      String name = null;
      if (st.hasMoreTokens()) {
        type = st.nextToken();
        if (st.hasMoreTokens()) {
          name = st.nextToken();
        }
      }

      IScopeAware scopeAware = (IScopeAware)Roastery.getBean("scopeAware");
      ScopeCoordinates coordinates = null;
      // Without a scopeAware bean the coordinates stay null, and the constructor then treats the
      // key as global.
      if (scopeAware != null) {
        coordinates = scopeAware.buildScopeCoordinates(opr, cpx, fcy, yrd);
      }
      return new NodeKey(coordinates, type, name);
    }
  }
}
