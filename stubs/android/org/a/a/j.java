// Stand-in for the SOAP client's SOAP object: an element with a namespace, a name and properties.
package org.a.a;

import java.util.ArrayList;

public class j {

    final String namespace;
    final String name;
    final ArrayList<i> properties = new ArrayList<i>();

    public j(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    // Adds a property
    public void a(i property) {
        properties.add(property);
    }

    // The number of properties
    public int b() {
        return properties.size();
    }

    // The value of a property
    public Object a_(int index) {
        return properties.get(index).value;
    }
}
