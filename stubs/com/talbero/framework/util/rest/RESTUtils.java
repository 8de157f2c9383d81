// Stand-in for the maker's framework class (not served): builds the Jersey client calls to the center node.
package com.talbero.framework.util.rest;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;

import java.util.Map;

public class RESTUtils {
  private static final Client CLIENT = Client.create();

  private RESTUtils() {
  }

  /** The resource inEndpoint under the center node's base URL (e.g. http://127.0.0.1:8280/). */
  public static WebResource prepareBridgeCallToN4(String inCenterNodeUrl, String inEndpoint) {
    return CLIENT.resource(inCenterNodeUrl).path(inEndpoint);
  }

  public static WebResource prepareGetData(WebResource inResource, Map<String, String> inQueryParams) {
    WebResource res = inResource;
    for (Map.Entry<String, String> entry : inQueryParams.entrySet()) {
      res = res.queryParam(entry.getKey(), entry.getValue());
    }
    return res;
  }
}
