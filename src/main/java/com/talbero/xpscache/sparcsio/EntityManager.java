package com.talbero.xpscache.sparcsio;

import com.talbero.framework.util.BizFailure;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

/**
 * An EntityManager can be thought of as an iterator over the main ndb file.
 * An EntityManager sets <code>SparcsEntityAccessor</code> with an instance of
 * a <code>SparcsEntity</code> that represents the data within the ndb file.
 */
public class EntityManager implements Iterator {

    /**
     * Construct an EntityManager with a schema and a data stream.
     *
     * @param inSchemaStream is the schema stream for the schema defined in the ndb stream
     * @param inNdbStream is the ndb stream.
     * @param inFirstOffset is the offset for the first read in the input stream.
     */
    public EntityManager(InputStream inSchemaStream, InputStream inNdbStream, SparcsEntityAccessor inEntityAccessor, int inInterOffset, int inFirstOffset) {

        // The accessor is bound to this manager's single entity before any read. Every next()
        // refills that same entity and returns the same accessor, so a record must be used before
        // advancing.
        _entityAccessor = inEntityAccessor;
        _entityAccessor.setSourceEntity(_entity);

        // The schema must be parsed first because its record size sizes the read buffer in
        // initialRead.
        _schema = new Schema(inSchemaStream);
        try {
            initialRead(inNdbStream, inInterOffset, inFirstOffset);
        } catch (IOException e) {
            LOGGER.error("Unable to read schema", e);
            throw new RuntimeException("Unable to read in schema", e);
        }
    }

    /**
     * Construct an EntityManager with a schema and a data (.ndb) file loaded as resources.
     *
     * @param inPath     is the resource path to the .ndb file.
     * @param inSchemaName is the name of the .sch file (without the ".sch") extension associated with the
     *                   ndb data instance.
     * @param inFirstOffset is the offset for the first read in the input stream.
     */
    public EntityManager(String inPath, String inSchemaName, SparcsEntityAccessor inEntityAccessor, int inInterOffset, int inFirstOffset) {

        _entityAccessor = inEntityAccessor;
        _entityAccessor.setSourceEntity(_entity);

        // The schema comes from "<path>/<name>.sch" and the data from "<path>/<name>.ndb" under
        // the same path.
        _schema = new Schema(inPath + "/", inSchemaName + ".sch");

        try {
            Resource resource = _loader.getResource(inPath + "/" + inSchemaName + ".ndb");
            _ownsStream = true;
            initialRead(resource.getInputStream(), inInterOffset, inFirstOffset);
        } catch (IOException e) {
            closeOwnedStream();
            LOGGER.error("Unable to read in schema <" + inSchemaName + "> in directory <" + inPath + ">: ", e);
            throw new RuntimeException("Unable to read in schema <" + inSchemaName + "> in directory <" + inPath + ">", e);
        }
    }

    /**
     * Each record takes the schema record size plus inInterOffset bytes. For example, a 100-byte
     * record with inInterOffset 4 gives _size 104 and a 109-byte buffer. The first inFirstOffset
     * bytes are read into that buffer and then overwritten, so iteration starts after them. A
     * larger inFirstOffset throws IndexOutOfBoundsException.
     */
    private void initialRead(InputStream inNdbStream, int inInterOffset, int inFirstOffset) throws IOException {
        _inputStream = new BufferedInputStream(inNdbStream);
        _interOffset = inInterOffset;
        _size = _schema.getRecordSize() + inInterOffset;
        _data = new byte[_size + 5];
        _inputStream.read(_data, 0, inFirstOffset);  // read in the first offset
    }

    @Override
    public String toString() {
        return "EntityManager{" +
                "_schema=" + _schema +
                ",_size=" + _size +
                "\n_entity=" + _entity +
                '}';
    }

    public Schema getSchema() {
        return _schema;
    }

    /**
     * Returns true if the iteration has more elements. (In other words, returns true if
     * next would return an element rather than throwing an exception.)
     *
     * @return true if the iterator has more elements.
     */
    @Override
    public boolean hasNext() {
        if (_inputStream == null) {
            return false;
        }
        try {
            // With _size 104 and _interOffset 4, a stream holding 100 bytes still reports a next record.
            return _inputStream.available() + _interOffset >= _size;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the next element in the iteration.
     *
     * @return a SparcsCtrAccessor.
     */
    @Override
    public Object next() {
        try {
            int bytesRead = _inputStream.read(_data, 0, _size);
            // The last record lacks the trailing inter-record bytes. Once the stream is drained,
            // _size drops by _interOffset before the check. With 104 and 4, a final read of 100
            // bytes passes, and hasNext then uses 100.
            if (_inputStream.available() == 0) {
                _size = _size - _interOffset;
                closeOwnedStream();
            }
            if (bytesRead != _size) {
                throw new IOException("incorrect number of bytes read: " + bytesRead + ", expected: " + _size);
            }
            _entity.setSourceData(_data, 0, _schema);
        } catch (IOException e) {
            LOGGER.error("Exception when getting next SparcsCtrAccessor from the datafile.", e);
            closeOwnedStream();
            // Read failures surface unchecked, since Iterator.next cannot declare IOException.
            throw BizFailure.wrap(e);
        }
        return _entityAccessor;
    }

    public SparcsEntity getEntity() {
        return _entity;
    }

    /**
     * Removes from the underlying collection the last element returned by the iterator (optional operation).
     */
    @Override
    public void remove() {
        // Records cannot be removed; this iterator only reads.
        throw new RuntimeException("Not implemented");
    }

    private void closeOwnedStream() {
        if (_ownsStream && _inputStream != null) {
            try {
                _inputStream.close();
            } catch (IOException e) {
                LOGGER.warn("Unable to close the datafile stream.", e);
            }
            _inputStream = null;
        }
    }

    private static final Logger LOGGER = Logger.getLogger(EntityManager.class.getName());

    byte[] _data;
    private Schema _schema;
    private int _size;
    private int _interOffset;
    private boolean _ownsStream;
    private ResourceLoader _loader = new DefaultResourceLoader();
    private InputStream _inputStream;
    private SparcsEntityAccessor _entityAccessor;
    private SparcsEntity _entity = new SparcsEntity();
}
