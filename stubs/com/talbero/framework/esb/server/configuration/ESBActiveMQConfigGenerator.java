// Stand-in for the maker's framework class (not served): ESB configuration; here only whether Mule is disabled.
package com.talbero.framework.esb.server.configuration;

public class ESBActiveMQConfigGenerator {
  /** System property that switches Mule off; the REST and Spring Integration path is used instead. */
  public static final String MULE_DISABLED = "com.talbero.shared.esb.mule.DISABLED";

  public boolean isDisableMule() {
    return Boolean.getBoolean(MULE_DISABLED);
  }
}
