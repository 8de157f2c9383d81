package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsDbManagerId;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.XpsObjectOwner;

import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * YardMediator
 * <p/>
 */
public class YardMediator implements IYardMediator {


	protected final IXpsMessageContext _xpsMessageContext;

	// The message key is built once at construction and returned for every entity
	private XpsMessageKey _xpsMessageKey;

	/**
	 * YardMediator
	 *
	 * @param inXpsMessageContext IXpsMessageContext
	 */
	@SuppressWarnings({"ThriftAccess"})
	public YardMediator(IXpsMessageContext inXpsMessageContext) {
		_xpsMessageContext = inXpsMessageContext;
		// getTableId() is called while the object is still being built, so an anonymous subclass's
		// override runs before its own fields exist and must return a constant. The key therefore
		// carries the subclass's table id, e.g. 10000 for the compiled-yard mediator.
		_xpsMessageKey = new XpsMessageKey(XpsObjectOwner.N4, getTableId(), inXpsMessageContext.getYardPrimaryKey());
	}

	/**
	 * @return int The table identifier for this Mediator -1 if none
	 */
	@Override
	public int getTableId() {
		// -1 falls in the zero-or-below range the processor treats as no table; yard mediators are
		// picked by field changes, not by table id.
		return -1;
	}

	/**
	 * This implements getXpsMessageTask using the method shared for all Yard type messages
	 *
	 * @param inAuditEvent AuditEvent The Audit Event generating this task
	 * @return IXpsMessageTask
	 */
	@Override
	@SuppressWarnings({"ThriftAccess"})
	public final IXpsMessageTask createXpsMessageTask(@NotNull AuditEvent inAuditEvent) {
		// The audit event is not used: the task is always for the context's yard.
		return XpsMessageTask.createTask(getXpsMessageContext(), getXpsMessageContext().getYard(), this, false);
	}

	/**
	 * Creates a task for the context's yard without an audit event. This can be overriden.
	 *
	 * @return IXpsMessageTask
	 */
	@Override
	@SuppressWarnings({"ThriftAccess"})
	public IXpsMessageTask createXpsMessageTask() {
		return XpsMessageTask.createTask(getXpsMessageContext(), getXpsMessageContext().getYard(), this, false);

	}

	/**
	 * createXpsMessageKey
	 *
	 * @param inEntity Entity that is processed, not used in the method
	 * @return Static Yard Entity value
	 */
	@Override
	@NotNull
	public XpsMessageKey createXpsMessageKey(@NotNull Entity inEntity) {
		// The entity is ignored and the same key is returned every time, so all tasks from one
		// mediator merge into one map entry.
		return _xpsMessageKey;
	}

	/**
	 * Converts the byte[] parameter into an XpsObject. NO ERROR CHECKING, be careful
	 *
	 * @param inOriginatorId  String The Originator ID.
	 * @param inFileBytes     Nullable byte[] byte[] with file content, null indicates deletion
	 * @param inPseudoTableId int The "Table ID".
	 * @param inEntity        IXpsYard The entity on which to operate.
	 * @return XpsObject XpsObject populated with information from the parm and "marked" deleted if the byte array passed in is null
	 */
	private static XpsObject convert(String inOriginatorId,
									 @Nullable byte[] inFileBytes,
									 int inPseudoTableId,
									 @NotNull IXpsYard inEntity) {

		// Create an object for this entity type + primary key combination
		XpsObjectMetadata meta = new XpsObjectMetadata(Originator.ARGO, inOriginatorId, "n4",
			((Long)inEntity.getPrimaryKey()).longValue(), inPseudoTableId, 0L, "", 0);
		// Building the metadata above requires a Long primary key; any other type throws
		// ClassCastException.
		XpsObject xpsObject;
		// Non-null bytes, even an empty array, are written as content; only null becomes a deleted
		// object of size zero.
		if (inFileBytes != null) {
			xpsObject = new XpsObject(meta, inFileBytes.length);
			xpsObject.writeByteArray(inFileBytes);
		} else {
			// A missing file is sent as a deleted object.
			xpsObject = new XpsObject(meta, 0);
			xpsObject.markDeleted();
		}

		return xpsObject;
	}

	@Override
	@NotNull
	public XpsMessageKey getXpsMessageKey() {
		return _xpsMessageKey;
	}

	/**
	 * @param inEntity           Entity passed as object
	 * @param inOriginatingUserName String The originating user
	 * @return XpsObject built by the IXpsYard version of the method
	 */
	@Override
	public XpsObject formXpsObject(@NotNull Entity inEntity,
								   @NotNull String inOriginatingUserName) {
		// Only IXpsYard entities are accepted; any other entity fails the cast.
		return formXpsObject((IXpsYard)inEntity, inOriginatingUserName);
	}

	/**
	 * @return IXpsMessageContext this contexts IXpsMessageContext
	 */
	@Override
	public IXpsMessageContext getXpsMessageContext() {
		return _xpsMessageContext;
	}

	/**
	 * XpsObject The object representing the file
	 *
	 * @param inEntity           IXpsYard The entity passed in.
	 * @param inOriginatingUserName String The user responsible for the edits
	 * @return XpsObject
	 */
	@Override
	@SuppressWarnings({"ThriftAccess"})
	@NotNull
	public XpsObject formXpsObject(@NotNull IXpsYard inEntity,
								   @NotNull String inOriginatingUserName) {
		// The base class has no file to build; only the mediators from the factory methods below
		// override this.
		throw new UnsupportedOperationException("Should not reach here as a concrete mediator will be passed to the task");
	}

	/**
	 * Berths Mediator
	 *
	 * @param inXpsMessageContext IXpsMessageContext Message Context
	 * @return IYardMediator The Anonymous instance
	 */
	public static final IYardMediator createBerthMediator(IXpsMessageContext inXpsMessageContext) {
		return new YardMediator(inXpsMessageContext) {
			@SuppressWarnings({"ThriftAccess"})
			@Override
			@NotNull
			public XpsObject formXpsObject(@NotNull IXpsYard inEntity, @NotNull String inOriginatingUserName) {
				LogUtils.forceLogAtInfo(LOGGER, getXpsMessageContext().formMessage("formXpsObject", "Build berth."));

				byte[] berthFile = inEntity.getBerthTextFile();

				// A null berth file is sent as a deleted object, as in the other two yard
				// mediators.
				XpsObject xpsObject = convert(getXpsMessageContext().getOriginatorId(), berthFile, getTableId(), inEntity);
				return xpsObject;
			}

			@Override
			public int getTableId() {
				// Each yard mediator has its own pseudo table id, so the three yard files get
				// distinct message keys and do not replace each other in the task map.
				return XpsDbManagerId.BERTHS_FILE;
			}
		};
	}

	/**
	 * SPARCS Settings Mediator
	 *
	 * @param inXpsMessageContext IXpsMessageContext Message Context
	 * @return IYardMediator The Anonymous instance
	 */
	public static final IYardMediator createSparcsSettingsMediator(IXpsMessageContext inXpsMessageContext) {
		return new YardMediator(inXpsMessageContext) {
			@SuppressWarnings({"ThriftAccess"})
			@Override
			@NotNull
			public XpsObject formXpsObject(@NotNull IXpsYard inEntity, @NotNull String inOriginatingUserName) {
				LogUtils.forceLogAtInfo(LOGGER, getXpsMessageContext().formMessage("formXpsObject", "Build SPARCS settings."));

				// Get the the sparcs settings string
				String sparcsSettingsFile = inEntity.getSparcsSettings();
				XpsObject xpsObject = null;
				byte[] sparcsSettingsBytes = null;
				try {
					// ASCII is supported on every Java platform, so the catch is not expected to
					// run. Characters outside ASCII become '?'. A null settings string is sent as
					// a deleted object.
					sparcsSettingsBytes = sparcsSettingsFile != null ? sparcsSettingsFile.getBytes("ASCII") : null;
				} catch (UnsupportedEncodingException ue) {
					throw (BizFailure.create(ue.getMessage()));
				}
				xpsObject = convert(getXpsMessageContext().getOriginatorId(), sparcsSettingsBytes, getTableId(), inEntity);
				return xpsObject;
			}

			@Override
			public int getTableId() {
				return XpsDbManagerId.SPARCS_SETTINGS;
			}
		};
	}

	/**
	 * Yard Mediator
	 *
	 * @param inXpsMessageContext IXpsMessageContext Message Context
	 * @return IYardMediator The Anonymous instance
	 */
	public static final IYardMediator createCompiledYardMediator(IXpsMessageContext inXpsMessageContext) {
		return new YardMediator(inXpsMessageContext) {
			@SuppressWarnings({"ThriftAccess"})
			@Override
			@NotNull
			public XpsObject formXpsObject(@NotNull IXpsYard inEntity, @NotNull String inOriginatingUserName) {
				LogUtils.forceLogAtInfo(LOGGER, getXpsMessageContext().formMessage("formXpsObject", "Build compiled yard."));

				byte[] compiledYardFile = inEntity.getCompiledYard();

				XpsObject xpsObject = convert(getXpsMessageContext().getOriginatorId(), compiledYardFile, getTableId(), inEntity);
				return xpsObject;
			}

			@Override
			public int getTableId() {
				return XpsDbManagerId.YARD_FILE;
			}
		};
	}
	private static final Logger LOGGER = Logger.getLogger(YardMediator.class);
}
