/*
 * Holds one cached session record of thirty typed columns and moves it between three forms: a
 * key/value map of text, a binary XpsObject stream, and a column-by-column diff report.
 * convertToXpsObject writes the header metadata, two schema version shorts and then every column
 * by position. initFromXpsObject lets the base class consume the header through the same reader
 * and then reads the columns in the identical order. Adding or moving a column therefore means
 * editing the writer, the reader, the map loader and the diff together. register places a factory
 * under a fixed key in the base class's registry.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.cache.AbstractXpsCacheObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Entity to store data for one of the applications current sessions.
 */
public class XpoSession extends AbstractXpsCacheObject {

    /**
     * Columns are boxed objects. initFromHashMap gives each a default of 0, false or empty text
     * before consulting the map. The two dates are the exception: their default is whatever
     * BentoInstant.parseStringToDate returns for null.
     */
    public  Long _userId;
    public  Date _lastLogin;
    public  Date _lastActivity;
    public  Boolean _autoLoggedIn;
    public  String _ipAddress;
    public  String _message;
    public  Boolean _serverMain;
    public  Boolean _serverRdt;
    public  Boolean _serverOdbc;
    public  Boolean _serverMiv;
    public  Boolean _serverUmler;
    public  Boolean _serverAbs;
    public  Boolean _serverSaic;
    public  String _tsClientIpAddress;
    public  Long _openVesselReference;
    public  Boolean _openVesselLock;
    public  String _sparcsVersion;
    public  Long _maximumMemoryAvailable;
    public  Long _maximumMemoryUsed;

    /**
     * These columns follow _maximumMemoryUsed in the stream as well as in the map and diff order.
     * Placing a new column anywhere but the end of the write sequence shifts every later read.
     */
    public Boolean _serverRtactcs;
    public Boolean _serverAbb;
    public Boolean _serverSavcor;
    public Boolean _serverRefcon;

    public Boolean _serverTls;
    public Boolean _serverWherenet;
    public Boolean _scheduling;

    public Boolean _serverRdtBackup;
    public Long _principalCheId;

    public Boolean _serverAutoCheOdbc;
    public Boolean _serverAuxiliaryPlanner;


    /**
     * Minor version 2 is written into each stream and stamped onto objects built from a map. The
     * base header step receives both numbers when reading.
     */
    private static final int ENTITY_SCHEMA_MAJOR_VERSION = 1;
    private static final int ENTITY_SCHEMA_MINOR_VERSION = 2;

    // Column Name Constants
    protected static final String COLUMN_NAME_UserId = "UserId";
    /**
     * Each label names a column only in the diff report. Map keys use another form, so the label
     * "LastLogin" pairs with the map key "_lastLogin".
     */
    protected static final String COLUMN_NAME_LastLogin = "LastLogin";
    protected static final String COLUMN_NAME_LastActivity = "LastActivity";
    protected static final String COLUMN_NAME_AutoLoggedIn = "AutoLoggedIn";
    protected static final String COLUMN_NAME_IpAddress = "IpAddress";
    protected static final String COLUMN_NAME_Message = "Message";
    protected static final String COLUMN_NAME_ServerMain = "ServerMain";
    protected static final String COLUMN_NAME_ServerRdt = "ServerRdt";
    protected static final String COLUMN_NAME_ServerOdbc = "ServerOdbc";
    protected static final String COLUMN_NAME_ServerMiv = "ServerMiv";
    protected static final String COLUMN_NAME_ServerUmler = "ServerUmler";
    protected static final String COLUMN_NAME_ServerAbs = "ServerAbs";
    protected static final String COLUMN_NAME_ServerSaic = "ServerSaic";
    protected static final String COLUMN_NAME_TsClientIpAddress = "TsClientIpAddress";
    protected static final String COLUMN_NAME_OpenVesselReference = "OpenVesselReference";
    protected static final String COLUMN_NAME_OpenVesselLock = "OpenVesselLock";
    protected static final String COLUMN_NAME_SparcsVersion = "SparcsVersion";
    protected static final String COLUMN_NAME_MaximumMemoryAvailable = "MaximumMemoryAvailable";
    protected static final String COLUMN_NAME_MaximumMemoryUsed = "MaximumMemoryUsed";
    protected static final String COLUMN_NAME_ServerRtactcs = "ServerRtactcs";
    protected static final String COLUMN_NAME_ServerAbb = "ServerAbb";
    protected static final String COLUMN_NAME_ServerSavcor = "ServerSavcor";
    protected static final String COLUMN_NAME_ServerRefcon = "ServerRefcon";
    protected static final String COLUMN_NAME_ServerTls = "ServerTls";
    protected static final String COLUMN_NAME_ServerWherenet = "ServerWherenet";
    protected static final String COLUMN_NAME_Scheduling = "Scheduling";
    protected static final String COLUMN_NAME_ServerRdtBackup = "ServerRdtBackup";
    protected static final String COLUMN_NAME_PrincipalCheId = "PrincipalCheId";
    protected static final String COLUMN_NAME_ServerAutoCheOdbc = "ServerAutoCheOdbc";
    protected static final String COLUMN_NAME_ServerAuxiliaryPlanner = "ServerAuxiliaryPlanner";

    /**
     * Registers the factory that creates XpoSession instances.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static void register() {
        // The factory builds only an empty instance, so the caller must fill it through one of the
        // init methods before using it.
        registerXpoFactory(31, new AbstractXpsCacheObject.IXpoFactory() {
            public AbstractXpsCacheObject newXpo() {
                return (new XpoSession());
            }
        });
    }

    public XpoSession() {
    }

    public XpoSession(@NotNull XpsObject inObj) {
        initFromXpsObject(inObj);
    }

    /**
     * Convert XpoSession to the XpsObject needed for internal Xps replication
     */
    @Override
    public XpsObject convertToXpsObject() {
        // intValue keeps only the low 32 bits, so a table id of 4294967297 would be sent as 1.
        int tableId = -1;
        if (_tableId != null) {
            // The table id is sent as an int. A null table id is sent as -1.
            tableId = _tableId.intValue();
        }
        // Unboxing _objectVersion throws NullPointerException when it is null, because it has no
        // fallback like the table id.
        XpsObjectMetadata metaData = new XpsObjectMetadata(Originator.UNKNOWN, "", "", _gkey, tableId, _pkey, "", _objectVersion.intValue());
        XpsObject retObj = new XpsObject(metaData, 10);

        // This write order is the wire format: the versions, then each column passed without a
        // name. Every write here has a matching read at the same step in initFromXpsObject, and
        // any mismatch misaligns all later columns.
        retObj.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
        retObj.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
        // The user id goes out through writeInt and comes back through readIntObject, while the
        // map loader limits it with Integer.parseInt.
        retObj.writeInt(_userId);
        // Both dates are written with writeUTC and read back with readUTC, so their representation
        // is set by that writer and reader pair.
        retObj.writeUTC(_lastLogin);
        retObj.writeUTC(_lastActivity);
        retObj.writeBoolean(_autoLoggedIn);
        retObj.writeString(_ipAddress);
        retObj.writeString(_message);
        retObj.writeBoolean(_serverMain);
        retObj.writeBoolean(_serverRdt);
        retObj.writeBoolean(_serverOdbc);
        retObj.writeBoolean(_serverMiv);
        retObj.writeBoolean(_serverUmler);
        retObj.writeBoolean(_serverAbs);
        retObj.writeBoolean(_serverSaic);
        retObj.writeString(_tsClientIpAddress);
        // The vessel reference and both memory columns use writeLong, paired with readLongObject
        // at the same positions.
        retObj.writeLong(_openVesselReference);
        retObj.writeBoolean(_openVesselLock);
        retObj.writeString(_sparcsVersion);
        retObj.writeLong(_maximumMemoryAvailable);
        retObj.writeLong(_maximumMemoryUsed);
        retObj.writeBoolean(_serverRtactcs);
        retObj.writeBoolean(_serverAbb);
        retObj.writeBoolean(_serverSavcor);
        retObj.writeBoolean(_serverRefcon);
        retObj.writeBoolean(_serverTls);
        retObj.writeBoolean(_serverWherenet);
        retObj.writeBoolean(_scheduling);
        retObj.writeBoolean(_serverRdtBackup);
        // This int-width column sits between _serverRdtBackup and _serverAutoCheOdbc. Its position
        // must match the readIntObject call at the same step.
        retObj.writeInt(_principalCheId);
        retObj.writeBoolean(_serverAutoCheOdbc);
        retObj.writeBoolean(_serverAuxiliaryPlanner);

        return retObj;
    }

    /**
     * Initializes the XpoSession from the HashMap and ArrayMap representations of the entity records
     *
     * @param inMap
     * @param inArrayMap
     */
    @Override
    public final void initFromHashMap(@NotNull Map<String, String> inMap, @NotNull Map<String, ArrayList<String>> inArrayMap) {
        // Long.parseLong throws NumberFormatException for a missing key (null) or non-numeric
        // text. A map lacking any of these four keys stops the method before any column is
        // touched.
        _gkey = Long.parseLong(inMap.get("_gkey")); // required field
        _pkey = Long.parseLong(inMap.get("_pkey")); // required field
        _tableId = Long.parseLong(inMap.get("_tableId")); // required field
        _objectVersion = Long.parseLong(inMap.get("_objectVersion")); // required field
        // The map is not read for schema versions here, so the object is stamped with this class's
        // current version whatever produced the map.
        _schemaMinorVersion = (short) ENTITY_SCHEMA_MINOR_VERSION;
        _schemaMajorVersion = (short) ENTITY_SCHEMA_MAJOR_VERSION;

        // Every column is reset before the map is read, so an absent key leaves a known default
        // rather than a value from earlier use of this object. Each present key then overwrites
        // its default.
        _userId = 0L;
        // The default date comes from the same parser as present values, given null in place of
        // text.
        _lastLogin = BentoInstant.parseStringToDate(null);
        _lastActivity = BentoInstant.parseStringToDate(null);
        _autoLoggedIn = false;
        _ipAddress = "";
        _message = "";
        _serverMain = false;
        _serverRdt = false;
        _serverOdbc = false;
        _serverMiv = false;
        _serverUmler = false;
        _serverAbs = false;
        _serverSaic = false;
        _tsClientIpAddress = "";
        _openVesselReference = 0L;
        _openVesselLock = false;
        _sparcsVersion = "";
        _maximumMemoryAvailable = 0L;
        _maximumMemoryUsed = 0L;

        _serverRtactcs = false;
        _serverAbb = false;
        _serverSavcor = false;
        _serverRefcon = false;

        _serverTls = false;
        _serverWherenet = false;
        _scheduling = false;

        _serverRdtBackup = false;

        _principalCheId = 0L;
        _serverAutoCheOdbc = false;
        _serverAuxiliaryPlanner = false;

        String value = inMap.get("_userId");
        if (value != null) {
            // The text is parsed as an int and then widened, so "12" becomes 12L. A value outside
            // the int range, such as "3000000000", throws NumberFormatException even though the
            // field is a Long.
            _userId = (long) Integer.parseInt(value);
        }
        value = inMap.get("_lastLogin");
        if (value != null) {
            _lastLogin = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_lastActivity");
        if (value != null) {
            _lastActivity = BentoInstant.parseStringToDate(value);
        }
        value = inMap.get("_autoLoggedIn");
        if (value != null) {
            // Boolean.parseBoolean returns true only for "true" in any letter case. Text such as
            // "yes", "1" or "" gives false, and no exception is raised. The same rule applies to
            // every Boolean column below.
            _autoLoggedIn = Boolean.parseBoolean(value);
        }
        value = inMap.get("_ipAddress");
        if (value != null) {
            _ipAddress = value;
        }
        value = inMap.get("_message");
        if (value != null) {
            _message = value;
        }
        value = inMap.get("_serverMain");
        if (value != null) {
            _serverMain = Boolean.parseBoolean(value);
        }
        value = inMap.get("_serverRdt");
        if (value != null) {
            _serverRdt = Boolean.parseBoolean(value);
        }
        value = inMap.get("_serverOdbc");
        if (value != null) {
            _serverOdbc = Boolean.parseBoolean(value);
        }
        value = inMap.get("_serverMiv");
        if (value != null) {
            _serverMiv = Boolean.parseBoolean(value);
        }
        value = inMap.get("_serverUmler");
        if (value != null) {
            _serverUmler = Boolean.parseBoolean(value);
        }
        value = inMap.get("_serverAbs");
        if (value != null) {
            _serverAbs = Boolean.parseBoolean(value);
        }
        value = inMap.get("_serverSaic");
        if (value != null) {
            _serverSaic = Boolean.parseBoolean(value);
        }
        value = inMap.get("_tsClientIpAddress");
        if (value != null) {
            _tsClientIpAddress = value;
        }
        value = inMap.get("_openVesselReference");
        if (value != null) {
            // Long.parseLong accepts the full 64-bit range, unlike the int parse used for the user
            // id. Non-numeric text throws NumberFormatException.
            _openVesselReference = Long.parseLong(value);
        }
        value = inMap.get("_openVesselLock");
        if (value != null) {
            _openVesselLock = Boolean.parseBoolean(value);
        }
        value = inMap.get("_sparcsVersion");
        if (value != null) {
            _sparcsVersion = value;
        }
        value = inMap.get("_maximumMemoryAvailable");
        if (value != null) {
            _maximumMemoryAvailable = Long.parseLong(value);
        }
        value = inMap.get("_maximumMemoryUsed");
        if (value != null) {
            // Both memory columns take the same Long.parseLong path, so "0" and an absent key both
            // leave 0L.
            _maximumMemoryUsed = Long.parseLong(value);
        }

        value = inMap.get("_serverRtactcs");
        if (value != null) {
            _serverRtactcs = Boolean.parseBoolean(value);
        }
        value = inMap.get("_serverAbb");
        if (value != null) {
            _serverAbb = Boolean.parseBoolean(value);
        }
        value = inMap.get("_serverSavcor");
        if (value != null) {
            _serverSavcor = Boolean.parseBoolean(value);
        }
        value = inMap.get("_serverRefcon");
        if (value != null) {
            _serverRefcon = Boolean.parseBoolean(value);
        }

        value = inMap.get("_serverTls");
        if (value != null) {
            _serverTls = Boolean.parseBoolean(value);
        }
        value = inMap.get("_serverWherenet");
        if (value != null) {
            _serverWherenet = Boolean.parseBoolean(value);
        }
        value = inMap.get("_scheduling");
        if (value != null) {
            _scheduling = Boolean.parseBoolean(value);
        }

        value = inMap.get("_serverRdtBackup");
        if (value != null) {
            _serverRdtBackup = Boolean.parseBoolean(value);
        }
        value = inMap.get("_principalCheId");
        if (value != null) {
            // This uses the same int-then-widen parse as the user id, so values above 2147483647
            // throw NumberFormatException.
            _principalCheId = (long) Integer.parseInt(value);
        }

        value = inMap.get("_serverAutoCheOdbc");
        if (value != null) {
            _serverAutoCheOdbc = Boolean.parseBoolean(value);
        }
        value = inMap.get("_serverAuxiliaryPlanner");
        if (value != null) {
            _serverAuxiliaryPlanner = Boolean.parseBoolean(value);
        }
    }

    /**
     * Initialize the XpoSession object from an XpsObject
     *
     * @param inObj
     */
    @Override
    public final void initFromXpsObject(@NotNull XpsObject inObj) {
        IXpsObjectReader reader = inObj.getReader();
        // The base class takes the header through the same reader before any column is read.
        // Column reads must come after it so they begin where the header ends.
        super.initFromXpsObjectMetadata("XpoSession", inObj.meta(), reader, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION);

        // The reads follow convertToXpsObject's write order step for step: int, two dates, a
        // boolean, two strings, seven booleans, and so on. A swapped pair would silently assign
        // values to the wrong columns.
        _userId = reader.readIntObject();
        _lastLogin = reader.readUTC();
        _lastActivity = reader.readUTC();
        _autoLoggedIn = reader.readBooleanObject();
        _ipAddress = reader.readString();
        _message = reader.readString();
        _serverMain = reader.readBooleanObject();
        _serverRdt = reader.readBooleanObject();
        _serverOdbc = reader.readBooleanObject();
        _serverMiv = reader.readBooleanObject();
        _serverUmler = reader.readBooleanObject();
        _serverAbs = reader.readBooleanObject();
        _serverSaic = reader.readBooleanObject();
        _tsClientIpAddress = reader.readString();
        // These long columns pair with the writeLong calls at the same positions in
        // convertToXpsObject.
        _openVesselReference = reader.readLongObject();
        _openVesselLock = reader.readBooleanObject();
        _sparcsVersion = reader.readString();
        _maximumMemoryAvailable = reader.readLongObject();
        _maximumMemoryUsed = reader.readLongObject();
        _serverRtactcs = reader.readBooleanObject();
        _serverAbb = reader.readBooleanObject();
        _serverSavcor = reader.readBooleanObject();
        _serverRefcon = reader.readBooleanObject();
        _serverTls = reader.readBooleanObject();
        _serverWherenet = reader.readBooleanObject();
        _scheduling = reader.readBooleanObject();
        _serverRdtBackup = reader.readBooleanObject();
        // This is the second int-width column, read with readIntObject to match the writeInt call
        // at the same step.
        _principalCheId = reader.readIntObject();
        _serverAutoCheOdbc = reader.readBooleanObject();
        _serverAuxiliaryPlanner = reader.readBooleanObject();
        if (_schemaMinorVersion < 2) {
        }
    }

    /**
     * Compares the provided XpoSession against this object and reports any discrepancies that are found with inDiffReport.
     *
     * @param inOther
     * @param inDiffReport
     * @param inMatches
     * @param inAllowCustomDifferences
     */
    @Override
    public boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inAllowCustomDifferences) {
        // The header comparison runs first, and its result seeds isDifferent so a header mismatch
        // alone makes the method return true.
        boolean isDifferent = super.reportHeaderDifferences(inOther, inDiffReport, inMatches);
        // The cast throws ClassCastException if inOther is a different cache type.
        XpoSession other = (XpoSession) inOther;
        // Each reportDiff call sits before the ||, so every column is compared and recorded even
        // after an earlier difference. Swapping the operands would let short-circuiting skip the
        // remaining columns.
        isDifferent = reportDiff(COLUMN_NAME_UserId, _userId, other._userId, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_LastLogin, _lastLogin, other._lastLogin, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_LastActivity, _lastActivity, other._lastActivity, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_AutoLoggedIn, _autoLoggedIn, other._autoLoggedIn, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_IpAddress, _ipAddress, other._ipAddress, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Message, _message, other._message, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ServerMain, _serverMain, other._serverMain, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ServerRdt, _serverRdt, other._serverRdt, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ServerOdbc, _serverOdbc, other._serverOdbc, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ServerMiv, _serverMiv, other._serverMiv, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ServerUmler, _serverUmler, other._serverUmler, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ServerAbs, _serverAbs, other._serverAbs, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ServerSaic, _serverSaic, other._serverSaic, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_TsClientIpAddress, _tsClientIpAddress, other._tsClientIpAddress, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_OpenVesselReference, _openVesselReference, other._openVesselReference, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_OpenVesselLock, _openVesselLock, other._openVesselLock, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_SparcsVersion, _sparcsVersion, other._sparcsVersion, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MaximumMemoryAvailable, _maximumMemoryAvailable, other._maximumMemoryAvailable, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_MaximumMemoryUsed, _maximumMemoryUsed, other._maximumMemoryUsed, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ServerRtactcs, _serverRtactcs, other._serverRtactcs, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ServerAbb, _serverAbb, other._serverAbb, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ServerSavcor, _serverSavcor, other._serverSavcor, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ServerRefcon, _serverRefcon, other._serverRefcon, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ServerTls, _serverTls, other._serverTls, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ServerWherenet, _serverWherenet, other._serverWherenet, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_Scheduling, _scheduling, other._scheduling, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ServerRdtBackup, _serverRdtBackup, other._serverRdtBackup, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_PrincipalCheId, _principalCheId, other._principalCheId, inDiffReport, inMatches) || isDifferent;
        isDifferent = reportDiff(COLUMN_NAME_ServerAutoCheOdbc, _serverAutoCheOdbc, other._serverAutoCheOdbc, inDiffReport, inMatches) || isDifferent;
        // The last column compared matches the last one written, so the diff covers all thirty
        // columns in stream order.
        isDifferent = reportDiff(COLUMN_NAME_ServerAuxiliaryPlanner, _serverAuxiliaryPlanner, other._serverAuxiliaryPlanner, inDiffReport, inMatches) || isDifferent;

        // The entity name is added only when something differs. Its own result is ignored, so it
        // never changes the returned value.
        if (isDifferent) {
            reportDiff("entityName", _entityName, inOther._entityName, inDiffReport, inMatches);
        }
        return isDifferent;
    }
}
