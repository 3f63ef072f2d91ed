// Stand-in for the SOAP client's envelope: writes the request as SOAP 1.1 and reads the response's
// result, or its fault.
package org.ksoap2.serialization;

import android.util.Xml;

import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SoapSerializationEnvelope {

    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    // .NET style: the request's properties in the request's namespace
    public boolean dotNet;
    Object request;
    Object result;
    SoapFault fault;

    public static final int VER11 = 110;

    // Only SOAP 1.1 is written
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(Object request) {
        this.request = request;
    }

    // The result of the response, with its children's texts as properties
    public Object getResponse() throws SoapFault {
        if (fault != null) {
            throw fault;
        }
        return result;
    }

    public void write(OutputStream out) throws IOException {
        SoapObject body = (SoapObject) request;
        XmlSerializer xml = Xml.newSerializer();
        xml.setOutput(out, "UTF-8");
        xml.startDocument("UTF-8", null);
        xml.setPrefix("soap", ENV);
        xml.startTag(ENV, "Envelope");
        xml.startTag(ENV, "Body");
        xml.setPrefix(dotNet ? "" : "n0", body.namespace);
        xml.startTag(body.namespace, body.name);
        for (PropertyInfo property : body.properties) {
            String ns = dotNet ? body.namespace : "";
            // Values go out as plain text from String.valueOf, with none of the xsi type
            // attributes ksoap2 writes unless implicitTypes is set.
            xml.startTag(ns, property.name).text(String.valueOf(property.value)).endTag(ns, property.name);
        }
        xml.endTag(body.namespace, body.name);
        xml.endTag(ENV, "Body");
        xml.endTag(ENV, "Envelope");
        xml.endDocument();
    }

    public void read(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser xml = Xml.newPullParser();
        xml.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        xml.setInput(in, null);
        // Depth 3 is the response element in the body, or the fault; depth 4 its children.
        String faultString = null;
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            // Of a fault only the faultstring is kept, where ksoap2's SoapFault also holds
            // faultcode, faultactor and detail.
            if (xml.getDepth() == 3 && xml.getName().equals("Fault")) {
                faultString = "";
            } else if (faultString != null && xml.getName().equals("faultstring")) {
                faultString = xml.nextText();
            } else if (faultString == null && xml.getDepth() == 4 && result == null) {
                SoapObject res = new SoapObject(xml.getNamespace(), xml.getName());
                while (xml.nextTag() == XmlPullParser.START_TAG) {
                    PropertyInfo property = new PropertyInfo();
                    property.setName(xml.getName());
                    // Texts stay Strings in this stub, where ksoap2 wraps untyped text in
                    // SoapPrimitive.
                    property.setValue(xml.nextText());
                    res.addProperty(property);
                }
                result = res;
            }
        }
        if (faultString != null) {
            fault = new SoapFault(faultString);
        }
    }
}
