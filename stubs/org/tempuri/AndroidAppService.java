// Stand-in for the ad-settings SOAP service (not rebuilt): answers GetAdsID with the settings string
// it was given for that AppID, and a SOAP Fault for any other.
package org.tempuri;

import static org.ksoap2.SoapEnvelope.escape;

import com.sun.net.httpserver.HttpServer;

import org.ksoap2.SoapEnvelope;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;

public class AndroidAppService {

    /** Starts the service on a free port of 127.0.0.1. */
    public static HttpServer start(Map<String, String> settings) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/AndroidAppService.asmx", exchange -> {
            String appId = "";
            try {
                appId = SoapEnvelope.bodyElement(exchange.getRequestBody()).getElementsByTagNameNS("*", "AppID").item(0).getTextContent();
            } catch (Exception e) {
                // answered as an unknown AppID
            }
            String value = settings.get(appId);
            byte[] body = SoapEnvelope.wrap(value == null
                    ? "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown AppID</faultstring></soap:Fault>"
                    : "<GetAdsIDResponse xmlns=\"http://tempuri.org/\"><GetAdsIDResult>" + escape(value) + "</GetAdsIDResult></GetAdsIDResponse>")
                    .getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(value == null ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
