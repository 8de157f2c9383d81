// Stand-in for the maker's framework interface (not served): owns the running ESB contexts.
package com.talbero.framework.esb.server;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;

import org.mule.api.MuleContext;

public interface IESBManager {
  /** The running Mule context of the given type, or null. */
  MuleContext getMuleContext(EsbConfigurationTypeEnum inType);
}
