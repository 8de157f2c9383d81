// Stand-in for one of the host program's entities (not served): a local hub of a yard, a row of host_local_hub (HostLocalHub.hbm.xml).
package com.talbero.host;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;

import java.io.Serializable;

/**
 * A local hub: its yard, the key XPS knows it by (pkey), its id and name. The fields are named by
 * their field ids.
 */
public class HostLocalHub implements Entity {

	public static final MetafieldId YARD_FIELD = MetafieldIdFactory.valueOf("localHubYard");
	public static final MetafieldId PKEY_FIELD = MetafieldIdFactory.valueOf("localHubPkey");

	static {
		HiberCache.registerEntity("LocalHub", HostLocalHub.class);
	}

	public HostLocalHub(Long inYardGkey, Long inPkey, String inId, String inName) {
		localHubYard = inYardGkey;
		setFields(inPkey, inId, inName);
	}

	/** For Hibernate. */
	private HostLocalHub() {
	}

	public void setFields(Long inPkey, String inId, String inName) {
		localHubPkey = inPkey;
		localHubId = inId;
		localHubName = inName;
	}

	@Override
	public Serializable getPrimaryKey() {
		return localHubGkey;
	}

	@Override
	public String getHumanReadableKey() {
		return localHubId;
	}

	@Override
	public String getEntityName() {
		return "LocalHub";
	}

	public Long getYardGkey() {
		return localHubYard;
	}

	public Long getPkey() {
		return localHubPkey;
	}

	public String getId() {
		return localHubId;
	}

	public String getName() {
		return localHubName;
	}

	private Long localHubGkey;
	private Long localHubYard;
	private Long localHubPkey;
	private String localHubId;
	private String localHubName;
}
