/*
 * Serves as the base for cache objects built from XPS data: each subclass fills its fields from an
 * XpsObject or from string maps, and this class holds the shared header fields and the checks run
 * while reading them. initFromXpsObjectMetadata copies the key and version header and then reads
 * the schema version pair from the reader, rejecting a mismatched major version. The reportDiff
 * overloads compare one field pair at a time. On a mismatch they add a row to a tabular diff
 * report, otherwise a "name=value" entry to a match list, and each returns whether it found a
 * difference so callers can combine results. A static map from table id to factory is filled on
 * first use by createXpo, so callers can create the right subclass for a table id.
 */
package com.talbero.xpscache.cache;

import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.cache.objects.XpoAbbLoadRecord;
import com.talbero.xpscache.cache.objects.XpoAf;
import com.talbero.xpscache.cache.objects.XpoAg;
import com.talbero.xpscache.cache.objects.XpoAppColorPaletteInfo;
import com.talbero.xpscache.cache.objects.XpoAr;
import com.talbero.xpscache.cache.objects.XpoAutostowFactorFilter;
import com.talbero.xpscache.cache.objects.XpoBerthActivity;
import com.talbero.xpscache.cache.objects.XpoBerthAllocation;
import com.talbero.xpscache.cache.objects.XpoBerthModel;
import com.talbero.xpscache.cache.objects.XpoBlockDispatchOptions;
import com.talbero.xpscache.cache.objects.XpoCar;
import com.talbero.xpscache.cache.objects.XpoChe;
import com.talbero.xpscache.cache.objects.XpoCheECState;
import com.talbero.xpscache.cache.objects.XpoCheFilter;
import com.talbero.xpscache.cache.objects.XpoCheZone;
import com.talbero.xpscache.cache.objects.XpoContainerArgo;
import com.talbero.xpscache.cache.objects.XpoContainerMovement;
import com.talbero.xpscache.cache.objects.XpoContainerSparcs;
import com.talbero.xpscache.cache.objects.XpoCraneActivity;
import com.talbero.xpscache.cache.objects.XpoDeckingServiceDist;
import com.talbero.xpscache.cache.objects.XpoDeliveryRange;
import com.talbero.xpscache.cache.objects.XpoDischargeHubMapping;
import com.talbero.xpscache.cache.objects.XpoDischargeMapping;
import com.talbero.xpscache.cache.objects.XpoEcAlarm;
import com.talbero.xpscache.cache.objects.XpoEcEvent;
import com.talbero.xpscache.cache.objects.XpoEcUser;
import com.talbero.xpscache.cache.objects.XpoEdiInterchange;
import com.talbero.xpscache.cache.objects.XpoEdiPartner;
import com.talbero.xpscache.cache.objects.XpoEmptySelectionFilter;
import com.talbero.xpscache.cache.objects.XpoFlexField;
import com.talbero.xpscache.cache.objects.XpoGroup;
import com.talbero.xpscache.cache.objects.XpoGroupMapping;
import com.talbero.xpscache.cache.objects.XpoHazCargo;
import com.talbero.xpscache.cache.objects.XpoHyperlinkAsset;
import com.talbero.xpscache.cache.objects.XpoLineGroupMapping;
import com.talbero.xpscache.cache.objects.XpoLineOperatorMapping;
import com.talbero.xpscache.cache.objects.XpoListViewFormat;
import com.talbero.xpscache.cache.objects.XpoLocalHub;
import com.talbero.xpscache.cache.objects.XpoMenuHotKey;
import com.talbero.xpscache.cache.objects.XpoMoveKindAllowed;
import com.talbero.xpscache.cache.objects.XpoNonConCargoObj;
import com.talbero.xpscache.cache.objects.XpoPdsAlarm;
import com.talbero.xpscache.cache.objects.XpoPodMapping;
import com.talbero.xpscache.cache.objects.XpoPointOfWork;
import com.talbero.xpscache.cache.objects.XpoPolMapping;
import com.talbero.xpscache.cache.objects.XpoPool;
import com.talbero.xpscache.cache.objects.XpoPoolCheCount;
import com.talbero.xpscache.cache.objects.XpoPoolEquipment;
import com.talbero.xpscache.cache.objects.XpoPoolMember;
import com.talbero.xpscache.cache.objects.XpoPriorityCodeMapping;
import com.talbero.xpscache.cache.objects.XpoQuotaFilter;
import com.talbero.xpscache.cache.objects.XpoRailState;
import com.talbero.xpscache.cache.objects.XpoRailcarDestinationBlockMapping;
import com.talbero.xpscache.cache.objects.XpoRecapViewFormat;
import com.talbero.xpscache.cache.objects.XpoReeferDetail;
import com.talbero.xpscache.cache.objects.XpoRefDataCommodity;
import com.talbero.xpscache.cache.objects.XpoRefDataCraneDelayType;
import com.talbero.xpscache.cache.objects.XpoRefDataEquipmentType;
import com.talbero.xpscache.cache.objects.XpoRefDataGroup;
import com.talbero.xpscache.cache.objects.XpoRefDataLineOperator;
import com.talbero.xpscache.cache.objects.XpoRefDataPortCode;
import com.talbero.xpscache.cache.objects.XpoRefDataSpecialStow;
import com.talbero.xpscache.cache.objects.XpoRefDataVesselCode;
import com.talbero.xpscache.cache.objects.XpoReportConfiguration;
import com.talbero.xpscache.cache.objects.XpoReportPackage;
import com.talbero.xpscache.cache.objects.XpoRole;
import com.talbero.xpscache.cache.objects.XpoRouteRestriction;
import com.talbero.xpscache.cache.objects.XpoSectionFactorFilter;
import com.talbero.xpscache.cache.objects.XpoService;
import com.talbero.xpscache.cache.objects.XpoServiceMapping;
import com.talbero.xpscache.cache.objects.XpoSession;
import com.talbero.xpscache.cache.objects.XpoSharedParameters;
import com.talbero.xpscache.cache.objects.XpoStackNote;
import com.talbero.xpscache.cache.objects.XpoStackStatus;
import com.talbero.xpscache.cache.objects.XpoStowFactorFilter;
import com.talbero.xpscache.cache.objects.XpoTbdUnit;
import com.talbero.xpscache.cache.objects.XpoTrainMaxMapping;
import com.talbero.xpscache.cache.objects.XpoTrainServiceMapping;
import com.talbero.xpscache.cache.objects.XpoTrainVisit;
import com.talbero.xpscache.cache.objects.XpoTransShipment;
import com.talbero.xpscache.cache.objects.XpoTransferPoint;
import com.talbero.xpscache.cache.objects.XpoTransportItem;
import com.talbero.xpscache.cache.objects.XpoTransportOrder;
import com.talbero.xpscache.cache.objects.XpoTrip;
import com.talbero.xpscache.cache.objects.XpoTruckDriver;
import com.talbero.xpscache.cache.objects.XpoUser;
import com.talbero.xpscache.cache.objects.XpoUserFilter;
import com.talbero.xpscache.cache.objects.XpoValidationConfig;
import com.talbero.xpscache.cache.objects.XpoWeightGroup;
import com.talbero.xpscache.cache.objects.XpoWheeledMtFilter;
import com.talbero.xpscache.cache.objects.XpoWherenetAlarm;
import com.talbero.xpscache.cache.objects.XpoWorkAssignment;
import com.talbero.xpscache.cache.objects.XpoWorkExecution;
import com.talbero.xpscache.cache.objects.XpoWorkQueue;
import com.talbero.xpscache.cache.objects.XpoWorkShift;
import com.talbero.xpscache.cache.objects.XpoYardBlock;
import com.talbero.xpscache.cache.objects.XpoYardModel;
import com.talbero.xpscache.cache.objects.XpoYardMoveFilter;
import com.talbero.xpscache.cache.objects.XpoYardSection;
import com.talbero.xpscache.cache.objects.XpoYardStack;
import com.talbero.xpscache.cache.objects.XpoYmfRange;
import com.talbero.xpscache.cache.xpocustom.XpoContainerPositionCustom;
import com.talbero.xpscache.cache.xpocustom.XpoShipVisitCustom;
import com.talbero.xpscache.cache.xpocustom.XpoWorkInstructionCustom;
import com.talbero.xpscache.util.TabularTextFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Warnings about constant conditions are suppressed for the whole class. The header fields below
 * are boxed and public, and they stay null until a subclass's init method sets them.
 */
@SuppressWarnings("ConstantConditions")
public abstract class AbstractXpsCacheObject {

	// Two times that differ by less than this many milliseconds are deemed "the same",
	// allowing for the coarse timestamp resolution of Microsoft SQL Server.
	private static final long SLOPPY_MICROSOFT_SQL_SERVER_TIMESTAMP_RESOLUTION_ALLOWANCE_MILLISECONDS = 4; // 4 ms == 1/250th of a second.

	/**
	 * Global key. reportKeyDiff may treat a zero value here as matching when the pkeys agree.
	 */
	public Long _gkey;
	public Long _tableId;
	/**
	 * Primary key. It serves as the fallback match key for gkey, and gkey serves as the fallback
	 * for it.
	 */
	public Long _pkey;
	public String _entityName;
	public Long _objectVersion;

	/**
	 * The major and minor schema versions are read from the object's data stream, not from its
	 * metadata. Only the major one must equal the build version.
	 */
	public Short _schemaMajorVersion;
	public Short _schemaMinorVersion;

	public AbstractXpsCacheObject() {

	}

	/**
	 * Subclasses build the XpsObject form of their fields, the counterpart of initFromXpsObject.
	 */
	public abstract XpsObject convertToXpsObject();

	public abstract void initFromXpsObject(@NotNull XpsObject inXpsObject);

	/**
	 * Subclasses call this first, with the reader positioned at the two schema version shorts.
	 * Reading them advances the reader, so subclass field reads must follow.
	 */
	protected void initFromXpsObjectMetadata(@NotNull String inEntityType, @NotNull XpsObjectMetadata inMetadata, @NotNull IXpsObjectReader inReader, final int inMajorBuildVersion, final int inMinorBuildVersion)  {
		_gkey = inMetadata.getGkey();
		// The table id and object version are widened to long so they fit the boxed Long fields.
		_tableId = (long) inMetadata.getTableId();
		_pkey = inMetadata.getPkey();
		_entityName = inMetadata.getEntityName();
		_objectVersion = (long) inMetadata.getObjectVersion();
		// The order matters: the major version short comes first in the data, then the minor one.
		_schemaMajorVersion = inReader.readShort();
		_schemaMinorVersion = inReader.readShort();
		// Only the major version is checked. A minor version that differs from the build's minor
		// is accepted, and it appears only in the error text. The Short field is unboxed for the
		// compare.
		if (_schemaMajorVersion != inMajorBuildVersion) {
			// Example: for expected 3.1 and data 4.0, the message says "incompatible major version
			// 4.0; expected 3.1". The header fields are already set when this throws.
			final String message = String.format("%s: object data has incompatible major version %d.%d; expected %d.%d. [%s]", inEntityType, _schemaMajorVersion, _schemaMinorVersion, inMajorBuildVersion, inMinorBuildVersion, _entityName);
			LOGGER.error(message);
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * Subclasses fill their fields from named string values plus named string lists, the
	 * text-based alternative to initFromXpsObject.
	 */
	public abstract void initFromHashMap(@NotNull Map<String, String> inValues, @NotNull Map<String, ArrayList<String>> inLists);

	/**
	 * Compares this object to another and produces a diff report.
	 */
	public abstract boolean reportDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches, boolean inFullReport);

	// ----------- DIFF SUB-METHODS ----------- //

	protected boolean reportHeaderDifferences(@NotNull AbstractXpsCacheObject inOther, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches) {
		// Each comparison is written as "call || isDifferent" so that the call always runs. This
		// means every header field adds its row or match entry even after an earlier difference is
		// found. It compares gkey, tableId, pkey and both schema versions.
		boolean isDifferent = false;
		isDifferent = reportKeyDiff("gkey", this._gkey, inOther._gkey, this._pkey, inOther._pkey, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("tableId", this._tableId, inOther._tableId, inDiffReport, inMatches) || isDifferent;
		// The pkey check passes the gkeys as its fallback pair, the mirror of the gkey check
		// above.
		isDifferent = reportKeyDiff("pkey", this._pkey, inOther._pkey, this._gkey, inOther._gkey, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("schemaMajorVersion", this._schemaMajorVersion, inOther._schemaMajorVersion, inDiffReport, inMatches) || isDifferent;
		isDifferent = reportDiff("schemaMinorVersion", this._schemaMinorVersion, inOther._schemaMinorVersion, inDiffReport, inMatches) || isDifferent;
		return isDifferent;
	}

	/**
	 * All four keys must be non-null, because they are compared through equals and auto-unboxing.
	 */
	private static boolean reportKeyDiff(@NotNull String inFieldName, @NotNull Long inKey, @NotNull Long inOtherKey, @NotNull Long inAltKey, @NotNull Long inOtherAltKey, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches) {
		// The keys match if they are equal, or if this side's key is 0 while the fallback keys are
		// non-zero and equal. Example: gkey 0 vs 57 with pkeys 12 and 12 is a match. The check is
		// one-sided, so a gkey of 57 vs 0 with equal pkeys is still a difference.
		final boolean match = inKey.equals(inOtherKey) || (inKey == 0 && inAltKey != 0 && inAltKey.equals(inOtherAltKey));
		if (match) {
			String val = inKey.toString();
			if (!inKey.equals(inOtherKey)) {
				// When the match came from the fallback keys, both values are recorded. In the
				// example above the entry is "gkey=0/57".
				val = val + "/" + inOtherKey;
			}
			inMatches.add(inFieldName + "=" + val);
		} else {
			TabularTextFormatter.addRow(inDiffReport, inFieldName, inKey.toString(), inOtherKey.toString());
		}
		return !match;
	}

	/**
	 * The Byte, Boolean, Short, Integer, Long and Object overloads all work the same way. On
	 * inequality they add a row of name, this value and other value; on equality they add
	 * "name=value". They return true only on a difference. Both values must be non-null.
	 */
	protected boolean reportDiff(@NotNull String inFieldName, @NotNull Byte inVal, @NotNull Byte inOtherVal, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches) {
		boolean isDifferent = false;
		if (!inVal.equals(inOtherVal)) {
			TabularTextFormatter.addRow(inDiffReport, inFieldName, inVal.toString(), inOtherVal.toString());
			isDifferent = true;
		} else {
			inMatches.add(inFieldName + "=" + inVal);
		}
		return isDifferent;
	}

	protected boolean reportDiff(@NotNull String inFieldName, @NotNull Boolean inVal, @NotNull Boolean inOtherVal, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches) {
		boolean isDifferent = false;
		if (!inVal.equals(inOtherVal)) {
			TabularTextFormatter.addRow(inDiffReport, inFieldName, inVal.toString(), inOtherVal.toString());
			isDifferent = true;
		} else {
			inMatches.add(inFieldName + "=" + inVal);
		}
		return isDifferent;
	}

	protected boolean reportDiff(@NotNull String inFieldName, @NotNull Short inVal, @NotNull Short inOtherVal, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches) {
		boolean isDifferent = false;
		if (!inVal.equals(inOtherVal)) {
			TabularTextFormatter.addRow(inDiffReport, inFieldName, inVal.toString(), inOtherVal.toString());
			isDifferent = true;
		} else {
			inMatches.add(inFieldName + "=" + inVal);
		}
		return isDifferent;
	}

	protected boolean reportDiff(@NotNull String inFieldName, @NotNull Integer inVal, @NotNull Integer inOtherVal, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches) {
		boolean isDifferent = false;
		if (!inVal.equals(inOtherVal)) {
			TabularTextFormatter.addRow(inDiffReport, inFieldName, inVal.toString(), inOtherVal.toString());
			isDifferent = true;
		} else {
			inMatches.add(inFieldName + "=" + inVal);
		}
		return isDifferent;
	}

	protected boolean reportDiff(@NotNull String inFieldName, @NotNull Long inVal, @NotNull Long inOtherVal, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches) {
		boolean isDifferent = false;
		if (!inVal.equals(inOtherVal)) {
			TabularTextFormatter.addRow(inDiffReport, inFieldName, inVal.toString(), inOtherVal.toString());
			isDifferent = true;
		} else {
			inMatches.add(inFieldName + "=" + inVal);
		}
		return isDifferent;
	}

	/**
	 * This method sets the rules for date equality, and both reportDiff overloads for dates use
	 * it. Match text is appended only when a builder is given, so the array overload passes null
	 * and gets just the verdict.
	 */
	protected static boolean determineInstantDifference(@NotNull String inFieldName, @Nullable Date inVal, @Nullable Date inOtherVal, @Nullable StringBuilder inResultText) {
		boolean isDifferent = false;
		String valFormatted = ds(inVal);
		String otherValFormatted = ds(inOtherVal);
		// When both dates are null they match, and the text reads "name='NEVER'". When only one is
		// null, they differ.
		if (inVal == null && inOtherVal == null) {
			if (inResultText != null) {
				inResultText.append(inFieldName).append("='").append(valFormatted).append("'");
			}
		} else if (inVal == null || inOtherVal == null) {
			isDifferent = true;
		} else if (valFormatted.equals(otherValFormatted)) {
			if (inResultText != null) {
				inResultText.append(inFieldName).append("='").append(valFormatted).append("'");
			}
		} else {
			long msVal = BentoInstant.convertDateToMillis(inVal);
			long msOtherVal = BentoInstant.convertDateToMillis(inOtherVal);
			// If either side converts to one of these three extreme millisecond values, the pair
			// counts as different as soon as the formatted texts differ. No closer comparison is
			// tried.
			if (msVal == Long.MIN_VALUE || msVal == 9223372036854775806L || msVal == Long.MAX_VALUE
					|| msOtherVal == Long.MIN_VALUE || msOtherVal == 9223372036854775806L || msOtherVal == Long.MAX_VALUE) {
				isDifferent = true;
			} else {
				// Match markers in the report:
				//		'=' == exact match
				//		'~=' == match to the second, or within the SQL Server timestamp allowance
				if (inVal.getYear() == inOtherVal.getYear() && inVal.getMonth() == inOtherVal.getMonth() && inVal.getDate() == inOtherVal.getDate() &&
						inVal.getHours() == inOtherVal.getHours() && inVal.getMinutes() == inOtherVal.getMinutes() && inVal.getSeconds() == inOtherVal.getSeconds()) {
					// The deprecated Date getters work in the JVM's default time zone. Two dates
					// with the same calendar fields down to the second get the approximate "~="
					// marker.
					if (inResultText != null) {
						inResultText.append(inFieldName).append("~='").append(valFormatted).append("'");
					}
				} else if (msVal == msOtherVal) {
					if (inResultText != null) {
						inResultText.append(inFieldName).append("='").append(valFormatted).append("'");
					}
				} else if (Math.abs(msVal - msOtherVal) < SLOPPY_MICROSOFT_SQL_SERVER_TIMESTAMP_RESOLUTION_ALLOWANCE_MILLISECONDS) {
					if (inResultText != null) {
						inResultText.append(inFieldName).append("~='").append(valFormatted).append("'");
					}
				} else {
					isDifferent = true;
				}
			}
		}
		return isDifferent;
	}

	/**
	 * Both dates may be null. The builder collects the match text, which goes to the match list
	 * only when determineInstantDifference finds no difference.
	 */
	protected boolean reportDiff(@NotNull String inFieldName, @Nullable Date inVal, @Nullable Date inOtherVal, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches) {
		StringBuilder sb = new StringBuilder();
		boolean isDifferent = determineInstantDifference(inFieldName, inVal, inOtherVal, sb);
		if (isDifferent) {
			// The texts are formatted again here so that a null side shows as "NEVER" in the diff
			// row.
			String valFormatted = ds(inVal);
			String otherValFormatted = ds(inOtherVal);
			TabularTextFormatter.addRow(inDiffReport, inFieldName, valFormatted, otherValFormatted);
		} else {
			inMatches.add(sb.toString());
		}
		return isDifferent;
	}

	@NotNull
	private static String ds(@Nullable Date inDate) {
		// Null turns into the literal text "NEVER". Otherwise the text comes from BentoInstant's
		// shared text format, and these strings are used both in reports and in the formatted-text
		// equality check.
		if (inDate == null) return "NEVER";
		return BentoInstant.getBentoInstantTextFormat().format(inDate);
	}

	/**
	 * Characters are shown in single quotes in both the diff row and the match entry, so that
	 * blanks stay visible.
	 */
	protected boolean reportDiff(@NotNull String inFieldName, @NotNull Character inVal, @NotNull Character inOtherVal, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches) {
		boolean isDifferent = false;
		if (!inVal.equals(inOtherVal)) {
			TabularTextFormatter.addRow(inDiffReport, inFieldName, "'" + inVal + "'", "'" + inOtherVal + "'");
			isDifferent = true;
		} else {
			inMatches.add(inFieldName + "='" + inVal + "'");
		}
		return isDifferent;
	}

	protected boolean reportDiff(@SuppressWarnings("SameParameterValue") @NotNull String inFieldName, @NotNull String inVal, @NotNull String inOtherVal, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches) {
		boolean isDifferent = false;
		// Leading and trailing whitespace is ignored.
		if (!inVal.trim().equals(inOtherVal.trim())) {
			TabularTextFormatter.addRow(inDiffReport, inFieldName, "'" + inVal + "'", "'" + inOtherVal + "'");
			isDifferent = true;
		} else {
			inMatches.add(inFieldName + "='" + inVal + "'");
		}
		return isDifferent;
	}

	/**
	 * Arrays that differ in length get a ".len" row, and then every index up to the longer length
	 * is compared. Example: ["a","b"] vs ["a"] gives a row for len 2/1 and a row for [1]
	 * 'b'/'null'.
	 */
	protected boolean reportDiff(@NotNull String inFieldName, @NotNull String[] inVal, @NotNull String[] inOtherVal, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches) {
		boolean isDifferent = false;
		if (inVal.length != inOtherVal.length) {
			TabularTextFormatter.addRow(inDiffReport, inFieldName + ".len", Integer.toString(inVal.length), Integer.toString(inOtherVal.length));
			isDifferent = true;
		}
		int largerArraySize = Math.max(inVal.length, inOtherVal.length);
		for (int i = 0; i < largerArraySize; ++i) {
			// A missing slot is stood in by the text "null", so it matches an element whose
			// trimmed text is "null". Elements must be non-null, since each one is trimmed.
			String val = i < inVal.length ? inVal[i] : "null";
			String otherVal = i < inOtherVal.length ? inOtherVal[i] : "null";
			if (!val.trim().equals(otherVal.trim())) {
				TabularTextFormatter.addRow(inDiffReport, inFieldName + "[" + i + "]", "'" + val + "'", "'" + otherVal + "'");
				isDifferent = true;
			}
		}
		// The match entry is built only when nothing differed. It lists this side's elements, each
		// quoted and followed by a space.
		if (!isDifferent) {
			final StringBuilder sb = new StringBuilder();
			for (String s : inVal) {
				sb.append("'").append(s).append("' ");
			}
			inMatches.add(inFieldName + "=" + sb.toString());
		}
		return isDifferent;
	}

	/**
	 * The Date array overload uses the same length and index scheme as the String array overload,
	 * but it compares elements by the date rules. A missing slot counts as null, so it matches
	 * only another null or missing slot.
	 */
	protected boolean reportDiff(@NotNull String inFieldName, @NotNull Date[] inVal, @NotNull Date[] inOtherVal, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches) {
		boolean isDifferent = false;
		if (inVal.length != inOtherVal.length) {
			TabularTextFormatter.addRow(inDiffReport, inFieldName + ".len", Integer.toString(inVal.length), Integer.toString(inOtherVal.length));
			isDifferent = true;
		}
		int largerArraySize = Math.max(inVal.length, inOtherVal.length);
		for (int i = 0; i < largerArraySize; ++i) {
			Date val = i < inVal.length ? inVal[i] : null;
			Date otherVal = i < inOtherVal.length ? inOtherVal[i] : null;
			// A null builder is passed because matching elements are summed up once below, not one
			// by one.
			final boolean thisElementIsDifferent = determineInstantDifference(inFieldName, val, otherVal, null);
			isDifferent |= thisElementIsDifferent;
			if (thisElementIsDifferent) {
				String valFormatted = ds(val);
				String otherValFormatted = ds(otherVal);
				// Diff cells show "NEVER" for null or missing elements, and each cell is quoted.
				TabularTextFormatter.addRow(inDiffReport, inFieldName + "[" + i + "]", "'" + valFormatted + "'", "'" + otherValFormatted + "'");
				isDifferent = true;
			}
		}
		// This side's dates are listed through ds, so a null element shows as 'NEVER'.
		if (!isDifferent) {
			StringBuilder sb = new StringBuilder();
			for (Date d : inVal) {
				sb.append("'").append(ds(d)).append("' ");
			}
			inMatches.add(inFieldName + "=" + sb.toString());
		}
		return isDifferent;
	}

	/**
	 * Sub-objects in a list are compared only by their summary text, so a subclass's
	 * getSummaryString decides what counts as a difference.
	 */
	protected static abstract class DiffableXpoSubObject {
		@NotNull
		protected abstract String getSummaryString();
	}

	/**
	 * Summaries are collected in list order, so the same items in a different order are reported
	 * as differences at each shifted index.
	 */
	private static String[] getXpoSubObjectListStrings(@NotNull List<? extends DiffableXpoSubObject> inVal) {
		List<String> valStrings = new ArrayList<>();
		for (final DiffableXpoSubObject obj: inVal) {
			valStrings.add(obj.getSummaryString());
		}
		return valStrings.toArray(new String[valStrings.size()]);
	}

	/**
	 * This is the list form of the String array overload. Row names are the field name plus an
	 * index into the list.
	 */
	protected boolean reportDiff(@NotNull String inFieldName, @NotNull List<? extends DiffableXpoSubObject> inVal, @NotNull List<? extends DiffableXpoSubObject> inOtherVal, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches) {
		return reportDiff(inFieldName, getXpoSubObjectListStrings(inVal), getXpoSubObjectListStrings(inOtherVal), inDiffReport, inMatches);
	}

	/**
	 * This is the fallback for any other field type. It relies on the runtime class's equals and
	 * toString, so types that do not override them are compared by identity.
	 */
	protected boolean reportDiff(@SuppressWarnings({"UnusedParameters", "SameParameterValue"}) @NotNull String inFieldName, @NotNull Object inVal, @NotNull Object inOtherVal, @NotNull List<List<String>> inDiffReport, @NotNull List<String> inMatches) {
		boolean isDifferent = false;
		if (!inVal.equals(inOtherVal)) {
			TabularTextFormatter.addRow(inDiffReport, inFieldName, inVal.toString(), inOtherVal.toString());
			isDifferent = true;
		} else {
			inMatches.add(inFieldName + "=" + inVal);
		}
		return isDifferent;
	}

	// ----------- MAPPING DEFINITIONS ----------- //

	private static final Logger LOGGER = Logger.getLogger(AbstractXpsCacheObject.class);

	/**
	 * Maps table id to factory. It stays null until lazyRegisterXpoFactories first runs, and that
	 * happens only through createXpo.
	 */
	private static Map<Integer, IXpoFactory> _xpoFactories = null;

	/**
	 * Each factory returns a new, uninitialised cache object for one table id. The caller then
	 * fills it through one of the init methods.
	 */
	public interface IXpoFactory {
		public AbstractXpsCacheObject newXpo();
	}

	/**
	 * This needs the map to exist, so it must run after lazy registration has created it. A second
	 * registration for the same table id replaces the earlier factory, as HashMap.put does.
	 */
	public static void registerXpoFactory(int inTableId, @NotNull IXpoFactory inFactory) {
		_xpoFactories.put(inTableId, inFactory);
	}

	@Nullable
	public static AbstractXpsCacheObject createXpo(int inTableId) {
		lazyRegisterXpoFactories();
		IXpoFactory factory = _xpoFactories.get(inTableId);
		return factory == null ? null : factory.newXpo();
	}

	/**
	 * This is synchronized, so only one thread builds the map and runs the registration hooks. The
	 * null check makes later calls do nothing, so each hook runs only on the first call.
	 */
	private static synchronized void lazyRegisterXpoFactories() {
		if (_xpoFactories == null) {
			// The map is assigned before the hooks run, so registerXpoFactory has a map to put
			// into when a hook calls it during this block.
			_xpoFactories = new HashMap<Integer, IXpoFactory>();
			XpoWorkQueue.register();
			XpoAf.register();
			XpoAg.register();
			XpoAr.register();
			XpoTrainVisit.register();
			XpoCar.register();
			XpoPool.register();
			XpoPointOfWork.register();
			XpoChe.register();
			// Some types are registered through a custom hook instead of the standard register
			// method.
			XpoShipVisitCustom.registerCustom();
			XpoService.register();
			XpoWeightGroup.register();
			XpoStackNote.register();
			XpoRouteRestriction.register();
			XpoEdiPartner.register();
			XpoEdiInterchange.register();
			XpoServiceMapping.register();
			XpoDischargeMapping.register();
			XpoGroupMapping.register();
			XpoPodMapping.register();
			XpoLineOperatorMapping.register();
			XpoHazCargo.register();
			XpoWorkShift.register();
			XpoPodMapping.register();
			XpoPolMapping.register();
			XpoTrainServiceMapping.register();
			XpoUser.register();
			XpoGroup.register();
			XpoSession.register();
			XpoWorkInstructionCustom.registerCustom();
			XpoStackStatus.register();
			XpoContainerArgo.register();
			XpoRailState.register();
			XpoUserFilter.register();
			XpoPriorityCodeMapping.register();
			XpoCheZone.register();
			XpoCraneActivity.register();
			XpoNonConCargoObj.register();
			XpoListViewFormat.register();
			XpoDischargeMapping.register();
			XpoRecapViewFormat.register();
			XpoSharedParameters.register();
			XpoLineGroupMapping.register();
			XpoReeferDetail.register();
			XpoStowFactorFilter.register();
			XpoSectionFactorFilter.register();
			XpoAbbLoadRecord.register();
			XpoBerthActivity.register();
			XpoRole.register();
			XpoTruckDriver.register();
			XpoEcEvent.register();
			XpoEcUser.register();
			XpoWheeledMtFilter.register();
			XpoRailcarDestinationBlockMapping.register();
			XpoMenuHotKey.register();
			XpoAppColorPaletteInfo.register();
			XpoReportConfiguration.register();
			XpoReportPackage.register();
			XpoTransportOrder.register();
			XpoTransportItem.register();
			XpoTrip.register();
			XpoTransShipment.register();
			XpoTrainMaxMapping.register();
			XpoTransferPoint.register();
			XpoWherenetAlarm.register();
			XpoPoolEquipment.register();
			XpoPdsAlarm.register();
			XpoLocalHub.register();
			XpoBerthAllocation.register();
			XpoMoveKindAllowed.register();
			XpoYmfRange.register();
			XpoPoolCheCount.register();
			XpoDeliveryRange.register();

			// The reference-data types are registered in a group here. The order only matters if
			// two hooks register the same table id, in which case the later one wins.
			XpoRefDataEquipmentType.register();
			XpoRefDataPortCode.register();
			XpoRefDataCommodity.register();
			XpoRefDataGroup.register();
			XpoRefDataLineOperator.register();
			XpoRefDataSpecialStow.register();
			XpoRefDataVesselCode.register();

			XpoContainerSparcs.register();
			XpoContainerPositionCustom.registerCustom();

			XpoYardModel.register();
			XpoYardBlock.register();
			XpoTbdUnit.register();
			XpoYardSection.register();
			XpoYardStack.register();

			XpoBerthModel.register();

			XpoCheECState.register();

			XpoWorkExecution.register();
			XpoWorkAssignment.register();

			XpoHyperlinkAsset.register();

			XpoCheFilter.register();

			XpoBlockDispatchOptions.register();

			XpoFlexField.register();
			XpoEcAlarm.register();
			XpoQuotaFilter.register();
			XpoRefDataCraneDelayType.register();
			XpoValidationConfig.register();
			XpoPoolMember.register();
			XpoDischargeHubMapping.register();
			XpoYardMoveFilter.register();
			XpoAutostowFactorFilter.register();
			XpoEmptySelectionFilter.register();
			XpoDeckingServiceDist.register();
			XpoContainerMovement.register();
		}
	}
}
