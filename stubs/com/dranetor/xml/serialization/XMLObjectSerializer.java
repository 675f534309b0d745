/*
 * Stand-in for the framework's XML object serializer (the framework is not part of this project).
 * It writes an attribute bag (com.dranetor.sdk.occa.report.lib.PropertyBag) as XML, one element
 * per entry, and reads such XML back into a new bag.
 */
package com.dranetor.xml.serialization;

import com.dranetor.sdk.occa.report.lib.PropertyBag;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLObjectSerializer
{
    private static final String BAG = "PropertyBag";
    private static final String ENTRY = "Property";

    public void save(Object object, Writer writer) throws IOException
    {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement(BAG);
            doc.appendChild(root);
            for (Iterator it = ((Map) object).entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                Element entry = doc.createElement(ENTRY);
                entry.setAttribute("Name", String.valueOf(e.getKey()));
                if (e.getValue() != null) {
                    entry.setAttribute("Value", e.getValue().toString());
                }
                root.appendChild(entry);
            }
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.transform(new DOMSource(doc), new StreamResult(writer));
        } catch (ParserConfigurationException e) {
            throw new IOException(e);
        } catch (TransformerException e) {
            throw new IOException(e);
        }
    }

    public Object load(Reader reader) throws IOException, SAXException
    {
        Document doc;
        try {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(reader));
        } catch (ParserConfigurationException e) {
            throw new IOException(e);
        }
        if (!BAG.equals(doc.getDocumentElement().getTagName())) {
            throw new SAXException("not a " + BAG + ": " + doc.getDocumentElement().getTagName());
        }
        PropertyBag bag = new PropertyBag();
        NodeList entries = doc.getDocumentElement().getElementsByTagName(ENTRY);
        for (int i = 0; i < entries.getLength(); i++) {
            Element e = (Element) entries.item(i);
            bag.put(e.getAttribute("Name"), e.hasAttribute("Value") ? e.getAttribute("Value") : null);
        }
        return bag;
    }
}
