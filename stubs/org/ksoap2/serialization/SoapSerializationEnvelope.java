// Small working replacement for ksoap2: SOAP 1.1 only.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;
    private SoapObject bodyOut;
    public Object response;

    /**
     * The version is ignored; ksoap2 also writes SOAP 1.0 and 1.2.
     */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject request) {
        bodyOut = request;
    }

    public Object getResponse() {
        return response;
    }

    /** The request; with dotNet its properties are in the method's namespace too. */
    public String toXml() {
        String prefix = dotNet ? "n0:" : "";
        StringBuilder xml = new StringBuilder("<n0:" + bodyOut.name + " xmlns:n0=\"" + escape(bodyOut.namespace) + "\">");
        bodyOut.properties.forEach((name, value) ->
                xml.append("<" + prefix + name + ">" + escape("" + value) + "</" + prefix + name + ">"));
        return wrap(xml + "</n0:" + bodyOut.name + ">");
    }
}
