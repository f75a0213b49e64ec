/*
 * Builds a list of Adhiveshion records from XML through SAX callbacks. startDocument makes a fresh
 * list, each Table start tag creates a record and its end tag appends it, and date, description
 * and type tags raise and lower a flag so that characters() copies the gathered text into the
 * matching field. Results are read from adhiveshionData once the parse has finished.
 */
package ezee.receive.data.xmlparser;

import android.util.Log;

import ezee.maha.model.Adhiveshion;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DownloadDataXmlParser extends DefaultHandler {
	public ArrayList<Adhiveshion> adhiveshionData;
	Adhiveshion adhiveshion;
	StringBuilder builder;

	private boolean Date = false;
	private boolean Description = false;
	private boolean Type = false;

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// A second parse with the same handler starts a new list rather than appending to the
		// first one.
		adhiveshionData = new ArrayList<Adhiveshion>();
		Log.i("IN START ","START");
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// A field's text may come in several characters() calls: they add up until the next tag.
		builder = new StringBuilder();

		if (localName.equals("Table")) {
			// A Table must open before its date, description and type children, because
			// characters() writes into the record created here.
			adhiveshion = new Adhiveshion();
		} else if (localName.equals("date")) {
			Date = true;
		} else if (localName.equals("description")) {
			Description = true;
		} else if (localName.equals("type")) {
			Type = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		builder.append(ch, start, length);

		// Each chunk sets the field again to all text gathered since the last tag, so the last
		// call holds the whole value: chunks "12" and "/03" set "12" and then "12/03".
		if (Date) {
			adhiveshion.setDate(builder.toString());
			Log.i("Date",""+ builder.toString());

		} else if (Description) {
			adhiveshion.setDescription(builder.toString());
			Log.i("Description",""+ builder.toString());
		} else if (Type) {
			adhiveshion.setType(builder.toString());
			Log.i("Type",""+ builder.toString());
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if (localName.equals("Table")) {
			adhiveshionData.add(adhiveshion);
		} else if (localName.equals("date")) {
			Date = false;
		} else if (localName.equals("description")) {
			Description = false;
		} else if (localName.equals("type")) {
			Type = false;
		}
	}
}
