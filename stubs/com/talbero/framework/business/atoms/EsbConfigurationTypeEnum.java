// Stand-in for the maker's framework class (not served): the kinds of ESB (Mule / Spring Integration) configuration.
package com.talbero.framework.business.atoms;

public enum EsbConfigurationTypeEnum {
  SYSTEM,
  N4_BRIDGE
}
