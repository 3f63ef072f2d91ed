// Stand-in for the SOAP client's fault: the faultstring of a SOAP 1.1 fault.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public SoapFault(String faultString) {
        super(faultString);
    }
}
