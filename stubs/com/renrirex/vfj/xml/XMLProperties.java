/*
 * Stand-in for the maker's vfj library, which can't be had: properties kept in an XML file.
 */
package com.renrirex.vfj.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Properties of an XML file: the dotted name a.b.c is the text of the nested elements a, b, c
 * under the root element. Set and delete save the file.
 */
public class XMLProperties {

	private final File file;
	private final Document document;

	/**
	 * @param fileName the XML file
	 * @throws IOException when the file can't be read or parsed
	 */
	public XMLProperties(String fileName) throws IOException {
		file = new File(fileName);
		try {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("cannot parse " + fileName + ": " + e.getMessage(), e);
		}
	}

	/**
	 * @param name the dotted name
	 * @return the element's text, or null where there is no such element
	 */
	public synchronized String getProperty(String name) {
		Element element = find(name, false);
		return element == null ? null : element.getTextContent().trim();
	}

	/**
	 * Sets the text of the element, creating missing elements, and saves the file.
	 * @param name the dotted name
	 * @param value the text
	 */
	public synchronized void setProperty(String name, String value) {
		find(name, true).setTextContent(value);
		save();
	}

	/**
	 * Removes the element and saves the file.
	 * @param name the dotted name
	 */
	public synchronized void deleteProperty(String name) {
		Element element = find(name, false);
		if (element != null) {
			element.getParentNode().removeChild(element);
			save();
		}
	}

	private Element find(String name, boolean create) {
		Element element = document.getDocumentElement();
		String[] path = name.split("\\.");
		for (int i = 0; i < path.length; i++) {
			Element child = null;
			for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
				if (node instanceof Element && node.getNodeName().equals(path[i])) {
					child = (Element) node;
					break;
				}
			}
			if (child == null) {
				if (!create) {
					return null;
				}
				child = document.createElement(path[i]);
				element.appendChild(child);
			}
			element = child;
		}
		return element;
	}

	private void save() {
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				TransformerFactory.newInstance().newTransformer()
						.transform(new DOMSource(document), new StreamResult(out));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot save " + file + ": " + e.getMessage(), e);
		}
	}
}
