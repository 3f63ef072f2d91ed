// Stand-in for the SOAP client's named value (a property of a SOAP object).
package org.a.a;

public class i {

    String name;
    Object value;

    // Sets the name
    public void a(String name) {
        this.name = name;
    }

    // Sets the value
    public void b(Object value) {
        this.value = value;
    }
}
