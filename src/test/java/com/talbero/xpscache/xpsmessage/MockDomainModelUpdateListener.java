package com.talbero.xpscache.xpsmessage;

import com.talbero.xpscache.XpsObject;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This is an implementation of the XPC Message Listener that is used for testing the functionality
 * of sending messages for processing. It does not call the main bridge for processing and instead
 * just allows access to the objects it processes.
 */
public class MockDomainModelUpdateListener implements IDomainModelUpdateListener {
	
	/**
	 * Null when the no-argument constructor is used. Tasks are then only kept in memory and never
	 * serialized.
	 */
	private ObjectOutputStream _oos;
	
	public MockDomainModelUpdateListener() {}
	
	public MockDomainModelUpdateListener(ObjectOutputStream inOos) {
		_oos = inOos;
	}

    @Override
    public void postXpsMessageTask(IXpsMessageTask inXpsMessageTask) {
        // Recorded before serializing, so a task stays in the list even when writing it fails.
        _xpsTaskList.add(inXpsMessageTask);
        
        if (_oos != null) {
        	try {
				// The task must be serializable. Any IOException, including a serialization
				// failure, is rethrown unchecked and ends the post.
				_oos.writeObject(inXpsMessageTask);
				// Flushed after each task so a reader on the other end of the stream sees it
				// without waiting for more writes.
				_oos.flush();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
        }
    }

    /**
     * Posts a collection of XPC Message tasks for processing.
     *
     * @param inXpsMessageTasks A collection of XPC Message tasks.
     */
    @Override
    public void postXpsMessageTasks(Collection<IXpsMessageTask> inXpsMessageTasks) {
        for (IXpsMessageTask xpsMessageTask : inXpsMessageTasks) {
            // Each task goes through postXpsMessageTask, so it is also written to the stream. An
            // exception stops the tasks after it.
            postXpsMessageTask(xpsMessageTask);
        }
    }

    /**
     * Posts the XpsObject.
     *
     * @param inXpsObject The XpsObject needing to be processed.
     */
    @Override
    public void onEntityDeleted(XpsObject inXpsObject) {
        _xpsObjectDeleteList.add(inXpsObject);
    }

    /**
     * Posts the XpsObject.
     *
     * @param inXpsObject The XpsObject needing to be processed.
     */
    @Override
    public void onEntityInserted(XpsObject inXpsObject) {
        _xpsObjectInsertList.add(inXpsObject);
    }

    /**
     * Posts the XpsObject.
     *
     * @param inXpsObject The XpsObject needing to be processed.
     */
    @Override
    public void onEntityUpdated(XpsObject inXpsObject) {
        _xpsObjectUpdateList.add(inXpsObject);
    }

    /**
     * Posts the XpsObject.
     *
     * @param inXpsObject The XpsObject needing to be processed.
     */
    @Override
    public void onMiscObjRemoved(XpsObject inXpsObject) {
        _miscObjectDeleteList.add(inXpsObject);
    }

    /**
     * Posts the XpsObject.
     *
     * @param inXpsObject The XpsObject needing to be processed.
     */
    @Override
    public void onMiscObjUpdated(XpsObject inXpsObject) {
        _miscObjectUpdateList.add(inXpsObject);
    }

    /**
     * Gets the identifying string for the set of objects this listener will be receiving messages
     * for. This mock has none.
     *
     * @return null
     */
    @Override
    public String getScopeCoordinates() {
        return null;
    }

    /**
     * Returns the live list rather than a copy, so clear() also empties lists that callers are
     * holding.
     */
    public List<XpsObject> getXpsObjectInsertList() {
        return _xpsObjectInsertList;
    }

    public List<IXpsMessageTask> getXpsTaskList() {
        return _xpsTaskList;
    }

    public List<XpsObject> getXpsObjectUpdateList() {
        return _xpsObjectUpdateList;
    }

    public List<XpsObject> getXpsObjectDeleteList() {
        return _xpsObjectDeleteList;
    }

    public List<XpsObject> getMiscObjectUpdateList() {
        return _miscObjectUpdateList;
    }

    public List<XpsObject> getMiscObjectDeleteList() {
        return _miscObjectDeleteList;
    }

    /**
     * Empties every list but leaves the output stream as it is.
     */
    public void clear() {
        _xpsTaskList.clear();
        _xpsObjectInsertList.clear();
        _xpsObjectUpdateList.clear();
        _xpsObjectDeleteList.clear();
        _miscObjectDeleteList.clear();
        _miscObjectUpdateList.clear();
    }

    private List<IXpsMessageTask> _xpsTaskList = new ArrayList<IXpsMessageTask>();
    private List<XpsObject> _xpsObjectInsertList = new ArrayList<XpsObject>();
    private List<XpsObject> _xpsObjectUpdateList = new ArrayList<XpsObject>();
    private List<XpsObject> _xpsObjectDeleteList = new ArrayList<XpsObject>();
    private List<XpsObject> _miscObjectUpdateList = new ArrayList<XpsObject>();
    private List<XpsObject> _miscObjectDeleteList = new ArrayList<XpsObject>();
}
