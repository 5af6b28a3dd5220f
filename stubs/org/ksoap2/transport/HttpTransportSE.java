// Small working replacement for ksoap2: posts the envelope and reads the answer.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /** A SOAP Fault or an HTTP error is thrown. */
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", soapAction);
        connection.getOutputStream().write(envelope.toXml().getBytes("UTF-8"));
        int code = connection.getResponseCode();
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        Element answer = in == null ? null : SoapEnvelope.bodyElement(in);
        // In this stub a SOAP Fault is thrown from call as an IOException, unlike ksoap2, where
        // call returns and getResponse throws a SoapFault.
        if (answer != null && "Fault".equals(answer.getLocalName()))
            throw new IOException("SOAP Fault: " + answer.getTextContent());
        if (code >= 400)
            throw new IOException("HTTP " + code);
        envelope.response = new SoapPrimitive(answer.getElementsByTagNameNS("*", "*").item(0).getTextContent());
    }
}
