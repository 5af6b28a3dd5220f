// Small working replacement for ksoap2: a method call and its properties, in order.
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {
    public final String namespace, name;
    public final Map<String, Object> properties = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public void addProperty(String name, Object value) {
        // A repeated name replaces the earlier value, unlike ksoap2.
        properties.put(name, value);
    }
}
