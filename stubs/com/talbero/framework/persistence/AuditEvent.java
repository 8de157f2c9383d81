// Stand-in for the maker's framework class (not served): com.talbero.framework.persistence.AuditEvent
package com.talbero.framework.persistence;

import com.talbero.framework.portal.FieldChanges;

import java.util.Date;

/**
 * One change of an entity in a transaction: task 1 insert, 2 update, 3 delete, with its field changes.
 */
public class AuditEvent {

	public AuditEvent() {
	}

	public AuditEvent(Date inTime, String inUserId, int inTask, String inEntityAlias, Entity inEntity, FieldChanges inFieldChanges) {
		_time = inTime;
		_userId = inUserId;
		_task = inTask;
		_entityAlias = inEntityAlias;
		_entity = inEntity;
		_fieldChanges = inFieldChanges;
	}

	public Entity getEntity() {
		return _entity;
	}

	public void setEntity(Entity inEntity) {
		_entity = inEntity;
	}

	public FieldChanges getFieldChanges() {
		return _fieldChanges;
	}

	public int getTask() {
		return _task;
	}

	public String getTaskString() {
		switch (_task) {
			case TASK_INSERT:
				return "INSERT";
			case TASK_UPDATE:
				return "UPDATE";
			case TASK_DELETE:
				return "DELETE";
			default:
				return "UNKNOWN";
		}
	}

	@Override
	public String toString() {
		return getTaskString() + " " + _entityAlias + " by " + _userId + " at " + _time;
	}

	private static final int TASK_INSERT = 1;
	private static final int TASK_UPDATE = 2;
	private static final int TASK_DELETE = 3;

	private Date _time;
	private String _userId;
	private int _task;
	private String _entityAlias;
	private Entity _entity;
	private FieldChanges _fieldChanges;
}
