package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.Entity;

/**
 * This class is only for the JUnit testing of the IXpsTableaware interface.
 */
interface IMockXpsEntity extends Entity, IXpsTableAware {
}
