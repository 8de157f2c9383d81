/*
 * Answers sync calls on the JDK's built-in HTTP server. start binds the given address, mounts one
 * handler under the N4 REST path and starts serving. handle decodes the raw query into name/value
 * pairs and passes scope, channel and table to BridgeRequestReceiver.answer. The Java-serialized
 * answer is sent as octet-stream with status 200; a RuntimeException is logged and sent as a
 * text/plain 500 whose body is the exception text.
 */
package com.talbero.xpscache.web;

import com.talbero.xpscache.esb.message.BridgeRequestReceiver;
import com.talbero.xpscache.esb.message.ClientHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.SerializationUtils;
import org.apache.log4j.Logger;

/**
 * The REST endpoint (rest/handleBridgeRequest) that answers the bridge's sync calls when Mule is disabled:
 * the query names scope, channel and table; the answer is the serialized result.
 */
public class BridgeRequestRestEndpoint implements HttpHandler {

  public static HttpServer start(InetSocketAddress inAddress, BridgeRequestReceiver inReceiver) throws IOException {
    // A backlog of 0 lets the system default apply.
    final HttpServer server = HttpServer.create(inAddress, 0);
    server.createContext("/" + ClientHelper.N4_REST_ENDPOINT, new BridgeRequestRestEndpoint(inReceiver));
    // No executor is set, so requests are handled by the server's default executor.
    server.start();
    return server;
  }

  public BridgeRequestRestEndpoint(BridgeRequestReceiver inReceiver) {
    _receiver = inReceiver;
  }

  @Override
  public void handle(HttpExchange inExchange) throws IOException {
    final Map<String, String> query = new HashMap<String, String>();
    final String rawQuery = inExchange.getRequestURI().getRawQuery();
    if (rawQuery != null) {
      // Pairs without '=' are skipped, and a repeated name keeps its last value: "a=1&a=2" gives
      // a=2. A pair splits only at its first '=', so "x=a=b" gives x mapped to "a=b".
      for (String pair : rawQuery.split("&")) {
        final int eq = pair.indexOf('=');
        if (eq < 0) {
          continue;
        }
        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
      }
    }
    final String table = query.get(ClientHelper.SPARCS_MESSAGE_TABLE);
    byte[] body;
    int status = 200;
    try {
      // A non-numeric table such as "abc" makes Integer.valueOf throw NumberFormatException, a
      // RuntimeException, so the request ends in the 500 branch.
      body = SerializationUtils.serialize(_receiver.answer(query.get(ClientHelper.SPARCS_MESSAGE_SCOPE), query.get(ClientHelper.SPARCS_MESSAGE_CHANNEL),
          table == null ? null : Integer.valueOf(table)));
    } catch (RuntimeException e) {
      LOGGER.error("Bridge request " + query + " failed", e);
      body = String.valueOf(e).getBytes("UTF-8");
      status = 500;
    }
    inExchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/octet-stream" : "text/plain");
    // The whole body is in memory, so the exact length is known before any byte is written.
    inExchange.sendResponseHeaders(status, body.length);
    final OutputStream out = inExchange.getResponseBody();
    out.write(body);
    // Closing the body stream completes the exchange.
    out.close();
  }

  private final BridgeRequestReceiver _receiver;
  private static final Logger LOGGER = Logger.getLogger(BridgeRequestRestEndpoint.class);
}
