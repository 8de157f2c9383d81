package com.talbero.xpscache.cache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Parses cache XML dumps (XML 1.1 records) into cache objects. The handler keeps what was parsed,
 * so one parser can read several documents in turn.
 */
public class CacheXmlParser
{
    public CacheXmlParser()
    {
    }

    public void parse(InputStream inStream) throws SAXException, ParserConfigurationException
    {
        try
        {
            newSaxParser().parse(inStream, _handler);
        }
        catch (IOException x)
        {
            throw new SAXException(x);
        }
    }

    public void parse(File inFile) throws SAXException, ParserConfigurationException
    {
        try
        {
            newSaxParser().parse(inFile, _handler);
        }
        catch (IOException x)
        {
            throw new SAXException(x);
        }
    }

    public XpsObjectHandler getHandler()
    {
        return _handler;
    }

    private static SAXParser newSaxParser() throws SAXException, ParserConfigurationException
    {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // The handler reads element local names, which only a namespace-aware parser reports.
        factory.setNamespaceAware(true);
        factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return factory.newSAXParser();
    }

    private final XpsObjectHandler _handler = new XpsObjectHandler();
}
