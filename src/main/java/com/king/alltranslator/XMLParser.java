package com.king.alltranslator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the translation service's XML replies.
 */
public class XMLParser {

	public Document getDomElement(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)));
	}

	/** Returns the text of the first element named tag inside item, or "" when there is none. */
	public String getValue(Element item, String tag) {
		NodeList nodes = item.getElementsByTagName(tag);
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : "";
	}
}
