// Stand-in for the SOAP client's fault: the faultstring of a SOAP 1.1 fault.
package org.a;

import java.io.IOException;

public class c extends IOException {

    public c(String faultString) {
        super(faultString);
    }
}
