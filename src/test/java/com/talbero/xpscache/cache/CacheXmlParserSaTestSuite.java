package com.talbero.xpscache.cache;

import junit.framework.TestCase;
import com.talbero.framework.configuration.setting.AppSettingsFactory;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.cache.objects.XpoChe;
import com.talbero.xpscache.cache.objects.XpoCheECState;
import com.talbero.xpscache.cache.objects.XpoPool;
import com.talbero.xpscache.cache.objects.XpoWorkQueue;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.xml.parsers.ParserConfigurationException;
import org.testng.annotations.Test;
import org.xml.sax.SAXException;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.cache.objects.XpoGroup;
import com.talbero.xpscache.cache.objects.XpoYardBlock;
import com.talbero.community.bento.datatypes.Color;
import com.talbero.xpscache.cache.objects.XpoRecapViewFormat;
import com.talbero.xpscache.cache.objects.XpoSectionFactorFilter;
import java.util.Map;
import com.talbero.xpscache.cache.objects.XpoContainerArgo;
import com.talbero.community.bento.BentoDuration;
import com.talbero.xpscache.cache.objects.XpoAppColorPaletteInfo;
import com.talbero.xpscache.cache.objects.XpoBerthModel;
import com.talbero.xpscache.cache.objects.XpoContainerPosition;
import com.talbero.xpscache.cache.objects.XpoEcUser;
import com.talbero.xpscache.cache.objects.XpoMenuHotKey;
import com.talbero.xpscache.cache.objects.XpoSharedParameters;
import com.talbero.xpscache.cache.objects.XpoUser;
import com.talbero.xpscache.cache.objects.XpoWorkShift;
import junit.framework.Assert;
import com.talbero.xpscache.cache.objects.XpoRole;
import com.talbero.xpscache.cache.objects.XpoSession;
import com.talbero.xpscache.cache.objects.XpoShipVisit;
import java.util.Date;
import com.talbero.xpscache.cache.objects.XpoPointOfWork;
import com.talbero.xpscache.XpsObjectConverterUtil;
import com.talbero.xpscache.cache.objects.XpoService;

/**
 * Fixtures for the cache XML parser. Each string holds one record as a single root element named
 * after the record type, and every string declares XML version 1.1.
 */
public class CacheXmlParserSaTestSuite extends TestCase
{

    /**
     * vesselLcg is 2147483647, which is Integer.MAX_VALUE. deck, row and note are empty strings,
     * not absent attributes.
     */
    private static final String WORK_QUEUE = "<?xml version=\"1.1\"?>\n" +
            "<WorkQueue gkey=\"0\" pkey=\"-2046251263\" tableId=\"1\" recordIndex=\"1\" objectVersion=\"0\" objectOrder=\"10.000000\" type=\"2\" fission=\"0\" firstRelatedShift=\"0\"\n" +
            "               locationQualifier=\"T\" location=\"TRUCK\" code=\"ROAD\" deck=\"\" row=\"\" name=\"Road Queue\" deleteReadinessTime=\"2007-02-14 02:35:07.000 UTC\"\n" +
            "               doubleCycleFromSequence=\"0\" note=\"\" computed20sProjectionCount=\"0\" computed40sProjectionCount=\"0\" vesselLcg=\"2147483647\"\n" +
            "               doubleCycleToSequence=\"0\" doubleCycleCompanion=\"0\" useProductivity=\"false\" productivity=\"250\" dualProductivity=\"280\"\n" +
            "               absBerthCallSlaveId=\"0\" maximumTeuCap=\"200\" percentCapToStartPriority=\"100\" penaltyForExceedingPerCap=\"0\" twinProductivity=\"280\"\n" +
            "               tlsWqSortKey=\"0\" tlsWqIdKey=\"0\" qhasWIsSentToTLS=\"false\" qSaveCompletedMoves=\"false\" qIsBlue=\"false\" qPermanent=\"true\"\n" +
            "               qServiceOrderQueue=\"false\" qAllowCntr40=\"true\" qAllowCntr20=\"true\" qManualSequenceMode=\"false\" qYardLoadbackQueue=\"false\"\n" +
            "               tandemProductivity=\"500\" quadProductivity=\"1000\"/>";

    /**
     * This shares pkey, tableId and recordIndex with CHE_EC_STATE. Its pool value is the same as
     * ownerPoolReference in POW.
     */
    private static final String CHE = "<?xml version=\"1.1\"?>\n" +
            "<Che gkey=\"0\" pkey=\"-2047590389\" recordIndex=\"4\" tableId=\"11\" objectVersion=\"2\" pool=\"-788172791\" pow=\"0\" vesselCode=\"\" mtsStatus=\"1\" ittDispatchMode=\"1\"\n" +
            "         terminal=\"\" plannedTerminal=\"\" mtsPlatformSize=\"1\" rangeSelBlock=\"\" rangeFirstRow=\"0\" rangeLastRow=\"0\" rangeFirstColumn=\"0\"\n" +
            "         rangeLastColumn=\"0\"\n" +
            "         allowedBoxes=\"65\" nominatedChassisSectionIndex=\"0\" alternativeRadioId=\"1\" defaultEcCommunicator=\"1\" currentEcCommunicator=\"1\"\n" +
            "         maximumWeight=\"600\"\n" +
            "         fullName=\"RTG 02\" shortName=\"R02\" defaultProgram=\"\" cheKind=\"2\" cheOperatingMode=\"1\" hasMdt=\"true\" maximumHeight=\"1460\" icon=\"27\" cheId=\"2\"\n" +
            "         screenType=\"1\" screenHorizontal=\"40\" screenVertical=\"8\" numFunctionKeys=\"10\" extendedAddress=\"02\" maximumTeu=\"2\" isInJobStepMode=\"false\"\n" +
            "         assistState=\"0\" scaleOn=\"false\" noLoginRequired=\"false\" automationActive=\"false\" dispatchRequested=\"false\" sendsPdsWeight=\"false\"\n" +
            "         suspendAutoDispatch=\"false\" twinCarryCapable=\"false\" manualDispatchPending=\"false\" twinLiftCapable=\"false\" mtsDamaged=\"false\" usesPds=\"false\"\n" +
            "         configurableTrailer=\"false\" inactiveQJobPending=\"false\" nominalLength20Capable=\"false\" nominalLength40Capable=\"false\"\n" +
            "         nominalLength45Capable=\"false\" nominalLength24Capable=\"false\" nominalLength48Capable=\"false\" nominalLength53Capable=\"false\"\n" +
            "         nominalLength30Capable=\"false\" twinDiffWgtAllowance=\"990\" scaleWeightUnit=\"7\" relativeQueuePositionForQC=\"0.000000\"\n" +
            "         waitingForTruckInsert=\"false\"\n" +
            "         tandemLiftCapable=\"false\" maxTandemWeight=\"0\" proximityRadius=\"0\" quadLiftCapable=\"false\" maxQuadWeight=\"600\"/>";

    /**
     * Each pair holds the same bit pattern two ways: a Java signed value and the decimal text of
     * those bits read as unsigned. 0x80000001 is -2147483647 as an int but 2^31 + 1 = 2147483649
     * unsigned. Java has no unsigned int, so setting the high bit always makes the signed value
     * negative.
     */
    private static final int BITSET32_HIGH_BIT_SINT = 0x80000001;
    private static final String BITSET32_HIGH_BIT_UINT_STRING = "2147483649";
    /**
     * The cast keeps the low 16 bits: 0x8001 becomes -32767 as a short, and 32769 = 2^15 + 1
     * unsigned.
     */
    private static final short BITSET16_HIGH_BIT_SINT = (short) 0x8001;
    private static final String BITSET16_HIGH_BIT_UINT_STRING = "32769";
    /**
     * The cast keeps the low 8 bits: 0x81 becomes -127 as a byte, and 129 = 2^7 + 1 unsigned.
     */
    private static final byte BITSET8_HIGH_BIT_SINT = (byte) 0x81;
    private static final String BITSET8_HIGH_BIT_UINT_STRING = "129";

    /**
     * categorySet1 is the same text as BITSET32_HIGH_BIT_UINT_STRING. It is above
     * Integer.MAX_VALUE, so Integer.parseInt would throw NumberFormatException on it; it has to be
     * read as unsigned or as a wider type. The leading space before the root element and the
     * four-space attributeName are kept as written.
     */
    private static final String DIALOG_FILTER = "<?xml version=\"1.1\"?>\n" +
            " <EquipRequestFilter gkey=\"0\" pkey=\"-1494150142\" recordIndex=\"2\" objectVersion=\"5\" name=\"REEFER\" userGroup=\"0\" rectLeft=\"0\" rectTop=\"0\" rectRight=\"0\" rectBottom=\"0\"" +
            "  categorySet1=\"2147483649\" categorySet2=\"0\" categorySet3=\"0\" categorySet4=\"0\" categorySet5=\"0\" categorySet6=\"0\" categorySet7=\"0\" categorySet8=\"0\" realPosSet=\"0\" seqPosSet=\"0\" careBooleans=\"4100\" inclBooleans=\"323744894\" only40=\"false\" fullWarn=\"95\" tierLimit=\"0\" sortCriteria=\"51\" direct=\"false\" ignoreWeightGroups=\"false\" super=\"false\" version=\"1\" wheeledEmpty=\"-1\" quota=\"0\">\n" +
            "  <textFields>\n" +
            "   <textField attributeName=\"    \" textValue=\"\"/>\n" +
            "  </textFields>\n" +
            "  <wtArray>\n" +
            "   <wtArray weightField=\"QWGT\" weightLower=\"-1\" weightUpper=\"-1\"/>\n" +
            "   <wtArray weightField=\"MGWT\" weightLower=\"-1\" weightUpper=\"-1\"/>\n" +
            "  </wtArray>\n" +
            " </EquipRequestFilter>";

    /**
     * XML 1.0 forbids the character reference &#x01; in portSymbol, so this record only parses if
     * the 1.1 declaration is honoured. gkey, pkey and groupID hold one value. Both lists are four
     * items long, and empty values are kept in their slots.
     */
    private static final String SERVICE = "<?xml version=\"1.1\"?>\n" +
            "<Service gkey=\"-2008974835\" pkey=\"-2008974835\" tableId=\"13\" recordIndex=\"1\" groupID=\"-2008974835\" objectVersion=\"9\" serviceName=\"TBA\" carrierMode=\"1\">" +
            "<portRotation> <item value=\"AKL\"/> <item value=\"HKG\"/> <item value=\"\"/> <item value=\"\"/></portRotation>" +
            "<portSymbol><item value=\"A\"/> <item value=\"H\"/> <item value=\"&#x01;\"/> <item value=\"\"/></portSymbol> </Service>";

    /**
     * There is a double space before recordIndex, and owner is empty; both are kept as written.
     */
    private static final String POOL = "<?xml version=\"1.1\"?>\n" +
            "<Pool gkey=\"0\" pkey=\"-882785271\" tableId=\"9\"  recordIndex=\"3\" objectVersion=\"1\" owner=\"\" name=\"YARD\" poolLocked=\"false\" dispatcherLocked=\"false\" ittPool=\"false\" primeRoutePool=\"false\" dispatcherAddress=\"-731568353\"/>";

    /**
     * Real values such as craneWidth use six decimal places. lastQuayOrRailAccess and
     * lastDispatchTime hold NEVER instead of a timestamp.
     */
    private static final String POW = "<?xml version=\"1.1\"?>\n" +
            "<PointOfWork gkey=\"0\" tableId=\"10\"  pkey=\"-300901110\" recordIndex=\"1\" objectVersion=\"4\" ownerPoolReference=\"-788172791\" name=\"UNASSIGNED\" clerk=\"\" visit=\"\" cheId=\"0\" craneWidth=\"18.000000\" production=\"25.000000\" dualProduction=\"28.000000\" dispatchMode=\"1\" doubleCycling=\"false\" needSendVisitToAbb=\"false\" isBulkRunPow=\"false\" isRailPow=\"false\" doesTwoTwentiesLoad=\"false\" doesTwoTwentiesDischarge=\"false\" isDischargingToBuffer=\"false\" isRoadPow=\"false\" laneName=\"\" quayOrder=\"200\" loadRequest=\"0\" loadAck=\"0\" yardCrane1=\"0\" yardCrane2=\"0\" yardCrane3=\"0\" yardCrane4=\"0\" yardCrane5=\"0\" maximumPms=\"3\" pushRate=\"50\" autoPushRate=\"false\" relativePriority=\"50\" voiceChannel=\"\" lastQuayOrRailAccess=\"NEVER\" qcVesselReference=\"\" qcLastMoveType=\"9\" qcVesselBay=\"\" roadObjective=\"0\" bufferName=\"\" craneReachLeft=\"0.000000\" craneReachRight=\"0.000000\" doNotMakeLate=\"false\" terminalCode=\"\" twinProduction=\"28.000000\" lastDispatchTime=\"NEVER\" minimumPms=\"0\" jobListPriority=\"0\" cheWaitingAtPow=\"\" tandemProduction=\"50.000000\" quadProduction=\"100.000000\"/>";

    /**
     * Many time fields hold the words PAST or NEVER instead of a timestamp. cheQualifiers keeps a
     * trailing space.
     */
    private static final String CHE_EC_STATE = "<?xml version=\"1.1\"?>\n" +
            "<CheECState gkey=\"0\"  tableId=\"11\" pkey=\"-2047590389\" recordIndex=\"4\" objectVersion=\"2\" cheStatus=\"2\" talkStatus=\"2\" messageStatus=\"1\" lastTime=\"PAST\" timeCompleteLastJob=\"PAST\" timeLogInOut=\"PAST\" timeAvailableUnavailable=\"PAST\" timeOutOfService=\"PAST\" timeLift=\"PAST\" timeFinish=\"PAST\" timeDispatch=\"PAST\" jobDistance=\"0\" toJobDistance=\"0\" ladenTravel=\"0\" emptyTravel=\"0\" lastPosition=\"\" lastPut=\"\" planPosition=\"\" currentPositionSectionIndex=\"0\" lastPositionSectionIndex=\"0\" assignedChe=\"0\" cheQualifiers=\"V \" lastWorkInstructionReference=\"0\" inProgram=\"2\" jobStepState=\"0\" jobStepCompleteTime=\"NEVER\" lastJobstepTransition=\"PAST\" currentlyToggledWiRef=\"0\" acceptJobDonePressTime=\"PAST\" clerkPowReference=\"0\" clerkVesselCode=\"\" clerkContainerKey=\"0\" clerkLastLandedChe=\"0\" clerkTeuLanded=\"0\" cheTrailer=\"0\" inCommsFail=\"false\" chassisFetchReq=\"false\" manualDispatch=\"false\" hasOverheightGear=\"false\" firstLiftTookPlace=\"false\" loginName=\"\" autoCheTechnicalStatus=\"\" autoCheOperationalStatus=\"\" autoCheWorkStatus=\"\" attachedChassisId=\"\" relativeQueuePositionForQC=\"0.000000\" waitingForTruckInsert=\"false\"/>";

    /**
     * flexStrings is an empty element, so an empty list is covered next to the two-item flexDates.
     * Timestamps here mix real dates with the word PAST.
     */
    private static final String SHIP_VISIT = "<?xml version=\"1.1\"?>\n" +
            " <ShipVisit gkey=\"0\"  tableId=\"12\" pkey=\"-508508148\" recordIndex=\"1\" objectVersion=\"4\" visitReference=\"VESTEST\" flags=\"0\" vesselCode=\"CMJG\" inVoyage=\"01\" outVoyage=\"01\" vesselClass=\"JJS\" vesselName=\"CMA CGM JAGUAR\" lineOperator=\"CMA\" vesselBerth=\"C3\" serviceReference=\"0\" serviceGkey=\"0\" currentPort=\"\" starboardSideTo=\"false\" sternSideTo=\"false\" britishWeight=\"false\" britishHeight=\"false\" fahrenheitTemperature=\"false\" eta=\"2007-04-20 15:00:00.000 UTC\" etd=\"2007-04-21 15:00:00.000 UTC\" ata=\"PAST\" atd=\"PAST\" gm=\"0\" meanDraft=\"0\" trim=\"0\" activateYard=\"PAST\" cargoCutoff=\"PAST\" gantry=\"0\" startWork=\"2007-04-20 15:00:00.000 UTC\" inVesselReference=\"\" lloydsCode=\"1\" visitPhase=\"7\" berthLocation=\"10500\" bowToSternLength=\"21000\" bridgeToBowLength=\"0\" estimatedLoads=\"0\" estimatedDischarges=\"0\" arrivalOffPort=\"PAST\" lastSharedDataChange=\"PAST\" revisionNumber=\"1\" nationality=\"\" ingressVertex=\"0\" egressVertex=\"0\" receiveStatus=\"%\" shipWidth=\"0\" distanceFromDock=\"0\" slipFold=\"0\" slipWidth=\"0\" visitTerminal=\"\" stationSmd=\"\" stationTime=\"PAST\" periodicStart=\"NEVER\" periodicEnd=\"NEVER\" periodicRecur=\"-1000\" strategyReference=\"-716911571\" absBerthCallType=\"0\" absBerthCallSlaveId=\"0\" absCallRemarks=\"\" stopWork=\"PAST\" absBollardAft=\"\" absBollardFore=\"\" absBollardAftOffset=\"\" absBollardForeOffset=\"\" estimatedOtherMoves=\"0\" vesselCategory=\"0\" nextPortOfCall=\"\" previousPortOfCall=\"\" sealCheckForDischarges=\"false\" sealCheckForLoads=\"false\" callSign=\"\" berthAllocationStatus=\"\" updateCount=\"0\">\n" +
            "  <flexStrings>\n" +

            "  </flexStrings>\n" +
            "  <flexDates>\n" +
            "   <item value=\"2007-02-14 02:35:07.000 UTC\"/>\n" +
            "   <item value=\"2007-08-12 12:45:07.000 UTC\"/>\n" +
            "  </flexDates>\n" +
            " </ShipVisit>";

    /**
     * ownerPow matches the pkey of POW. duration is the word UNSPECIFIED and the times are PAST,
     * not date strings.
     */
    private static final String WORK_SHIFT = "<?xml version=\"1.1\"?>\n" +
            " <WorkShift gkey=\"0\"  tableId=\"25\" pkey=\"-1422669799\" recordIndex=\"1\" objectVersion=\"9\" visit=\"DEFAULT\" ownerPow=\"-300901110\" production=\"250\" dualProduction=\"280\" aboveDeckPenalty=\"0\" startTime=\"PAST\" duration=\"UNSPECIFIED\" cost=\"0.000000\" craneOperator=\"\" clerk1=\"\" clerk2=\"\" craneOperatorLogin=\"\" clerk1Login=\"\" radioId=\"\" nextShift=\"0\" nextShiftPriority=\"1\" workState=\"5\" berthLocation=\"-1\" shiftName=\"\" firstLiftTime=\"PAST\" lastLiftTime=\"PAST\" twinProduction=\"280\" shiftRTGs=\"0\" shiftForks=\"0\" shiftRTGAssignment=\"0\" shiftForkAssignment=\"0\" shiftRTGFollowQC=\"true\" shiftForkFollowQC=\"true\" tandemProduction=\"500\" quadProduction=\"1000\"/>";

    /**
     * password is a hex-looking string kept as plain attribute text. userType is 32767, which is
     * Short.MAX_VALUE.
     */
    private static final String USER = "<?xml version=\"1.1\"?>\n" +
            " <User gkey=\"0\" tableId=\"29\"  pkey=\"-1764648675\" recordIndex=\"1\" objectVersion=\"0\" groupId=\"-180022498\" userType=\"32767\" ipAddress=\"\" lastChangePassword=\"2007-02-14 02:35:07.000 UTC\" lastLogin=\"PAST\" name=\"Yard Editor\" password=\"0x3F3B34304234\"/>";

    /**
     * maximumMemoryAvailable is -1, while maximumMemoryUsed holds a positive count.
     */
    private static final String SESSION = "<?xml version=\"1.1\"?>\n" +
            " <Session gkey=\"0\" pkey=\"-918044129\" tableId=\"31\"  recordIndex=\"0\" objectVersion=\"6\" userId=\"-176947427\" lastLogin=\"2011-02-09 18:32:32.461 UTC\" lastActivity=\"2011-02-09 18:32:32.477 UTC\" autoLoggedIn=\"true\" ipAddress=\"192.168.1.102\" message=\"\" serverMain=\"true\" serverRdt=\"false\" serverOdbc=\"false\" serverMiv=\"false\" serverUmler=\"false\" serverAbs=\"false\" serverSaic=\"false\" tsClientIpAddress=\"0.0.0.0\" openVesselReference=\"0\" openVesselLock=\"false\" sparcsVersion=\"2.2-dev 102245 20110209_0728\" maximumMemoryAvailable=\"-1\" maximumMemoryUsed=\"39792640\" serverRtactcs=\"false\" serverAbb=\"false\" serverSavcor=\"false\" serverRefcon=\"false\" serverTls=\"false\" serverWherenet=\"false\" scheduling=\"false\" serverRdtBackup=\"false\" principalCheId=\"0\" serverAutoCheOdbc=\"false\" serverAuxiliaryPlanner=\"false\"/>";

	/**
	 * Each fixture is one record in the cache XML form. The root element carries gkey, pkey,
	 * tableId, recordIndex and objectVersion along with its own attributes.
	 */
	private static final String CONTAINER_ARGO = "<?xml version=\"1.1\"?>\n" +
	"<ContainerArgo gkey=\"10006\" pkey=\"-136676062\" tableId=\"31\" recordIndex=\"6\" objectVersion=\"0\" bundleKey=\"0\" updateTime=\"2007-03-13 16:46:01.000 UTC\"" +
	" lastMoveTime=\"2007-03-13 16:46:01.000 UTC\" preferCelsiusTemp=\"true\" desiredOnPowerState=\"false\" sentReeferRequest=\"false\" od=\"false\" tynes=\"false\" liveReefer=\"false\" damage=\"false\" hold1=\"false\" hold2=\"false\" hold3=\"false\" changed=\"true\" folded=\"false\" cou=\"false\" unVerified=\"false\" multHazard=\"false\" onPower=\"false\" wasDelivered=\"false\" addSlaveHeights=\"false\" transferableRelease=\"false\" validateReleaseGroup=\"false\" wheeledCare=\"false\" mustPlanToWheels=\"false\" specialBox=\"false\" addSlaveWeights=\"false\" verifiedLoadList=\"false\" plugProjection=\"false\" stop=\"false\" equipmentHeight=\"2590\" weight=\"15000\" weightAdvised=\"0\" weightGateMeasured=\"0\" weightYardMeasured=\"0\" reeferTemp=\"0.000000\" upperReeferTemp=\"0.000000\" lowerReeferTemp=\"0.000000\" overdimensionTop=\"0\" overdimensionRight=\"0\" overdimensionLeft=\"0\" overdimensionFront=\"0\" overdimensionBack=\"0\" arriveVisit=\"TRUCK\" departVisit=\"VESTEST\" qArrive=\"T\" qDepart=\"V\" qCategory=\"E\" qStatus=\"F\" qReeferType=\" \" qRehandle=\" \" qHazStowReq=\" \" qEquipmentType=\" \" qCheckDigit=\" \" qFtxQualifier=\" \"" +
	" equipmentId=\"TEST3010001\" bookingNumber=\"\" service=\"\" equipmentType=\"4200 \" loadPort=\"\" dischargePort=\"JKT\" destination=\"\" origin=\"\" equipmentFeature=\"\" lineOperator=\"\" group=\"\"" +
	" stow1=\"\" stow2=\"\" stow3=\"\" commodity=\"\" remarks=\"\" userValidated1=\"\" userValidated2=\"\" userValidated3=\"\" user1=\"\" user2=\"\" user3=\"\" user4=\"\" user5=\"\" user6=\"\" user7=\"\" user8=\"\" user9=\"\" user10=\"\" userA=\"\" userB=\"\" userC=\"\" userD=\"\" userE=\"\" userF=\"\" userG=\"\" userH=\"\" userI=\"\" userJ=\"\" userK=\"\" userL=\"\" userM=\"\" userN=\"\" userO=\"\"" +
	" hostKey=\"\" chassis=\"\" transId=\"\" ufvFlexDate1=\"NEVER\" ufvFlexDate2=\"NEVER\" ufvFlexDate3=\"NEVER\" ufvFlexDate4=\"NEVER\" ufvFlexDate5=\"NEVER\" ufvFlexDate6=\"NEVER\" ufvFlexDate7=\"NEVER\" ufvFlexDate8=\"NEVER\" rnDTime=\"NEVER\" yardInTime=\"NEVER\" yardOutTime=\"NEVER\" appointmentTime=\"NEVER\" userTime=\"NEVER\" lastReeferTime=\"NEVER\" lastReeferTemp=\"0.000000\" inventoryTime=\"PAST\" bundledOn=\"\" tareWeight=\"0\" payload=\"0\" equipRequestId=\"\" note=\"\" damageCode=\"\" visitState=\"1\" transitState=\"0\" fireCode=\"\"" +
	" drayStatus=\"0\" seal1=\"\" seal2=\"\" seal3=\"\" seal4=\"\" positionOnTruck=\"\" truckLicense=\"\" truckCompany=\"\" truckDriver=\"\" customsAgent=\"\" shipper=\"\" consignee=\"\" exchangeLane=\"\"" +
	" containerGrade=\"\" importDelivGroup=\"\" eCn=\"\" reeferComment=\"\" deliveryTask=\"\" opdPort1=\"\" billOfLading=\"\" boxStrength=\"\" lowBillOfLading=\"\" bookingRelease=\"\" containerCondition=\"\"" +
	" facilityId=\"\" userValidated4=\"\" userValidated5=\"\" mnRStatus=\"\" directHandling=\"false\" chassisType=\"\" chassisLineOp=\"\" n4StowFactor=\"\">\n  <hazards>\n   <item value=\"\"/>\n" +
	"   <item value=\"\"/>\n" +
	"   <item value=\"\"/>\n" +
	"   <item value=\"\"/>\n" +
	"   <item value=\"\"/>\n" +
	"   <item value=\"\"/>\n" +
	"  </hazards>\n" +
	"  <flexStringsCntr>\n  </flexStringsCntr>\n" +
	"  <bundleSlaves/>\n" +
	" </ContainerArgo>";

	/**
	 * This shares gkey 10006 and pkey -136676062 with CONTAINER_ARGO, but its tableId is 34 rather
	 * than 31.
	 */
	private static final String CONTAINER_POSITION = "<?xml version=\"1.1\"?>\n<ContainerPosition gkey=\"10006\" pkey=\"-136676062\" tableId=\"34\" " +
	" recordIndex=\"6\" objectVersion=\"0\" locType=\"Y\" locId=\"SAPO\" locSlot=\".1\" locOrientation=\"1\">\n" +
	" <locPdsCoordinates x=\"0.5670000\" y=\"2.000000\" z=\"4.000000\"/>\n" +
	"</ContainerPosition>";

	private static final String ROLE = "<?xml version=\"1.1\"?>\n <Role gkey=\"0\" pkey=\"-1096519882\" tableId=\"54\" recordIndex=\"0\" objectVersion=\"2\" sessionId=\"0\" name=\"scheduler\" state=\"0\" statusMessage=\"\"/>";

	private static final String MENU_HOT_KEY = "<?xml version=\"1.1\"?>\n <MenuHotKey gkey=\"0\" pkey=\"-2145659587\"  tableId=\"61\" recordIndex=\"1\" objectVersion=\"0\"" +
	" menuNumber=\"0\" menuItem=\"0\" menuName=\"Vessel\" itemText=\"Scan &amp; Filter Vessel Position\" commandId=\"0\" assignedControlKey=\"32\"/>";

	private static final String APP_PALETTE = "<?xml version=\"1.1\"?>\n <AppColorPaletteInfo gkey=\"0\" pkey=\"-1894388674\" tableId=\"62\" " +
	" recordIndex=\"24\" objectVersion=\"0\" colorNum=\"68\" colorRed=\"255\" colorGreen=\"255\" colorBlue=\"0\"/>";

	private static final String RECAP = "<?xml version=\"1.1\"?>\n <RecapViewFormat gkey=\"0\" pkey=\"-1763788500\" " +
	" tableId=\"44\" recordIndex=\"1\" objectVersion=\"0\" version=\"1\" name=\"scan Recap\" owner=\"0\" filter=\"0\" defaultTimeFrame=\"F\" rowLevels=\"1\" columnLevels=\"1\"" +
	" auxiliaryInfo=\"-\" headStyle=\"R\" cellStyle=\"R\" screenLocationH=\"0\" screenLocationV=\"0\">\n" +
	"  <fields>\n" +
	"   <field field=\"DPRT\" fieldSort=\"true\"/>\n" +
	"   <field field=\"LNTH\" fieldSort=\"true\"/>\n" +
	"  </fields>\n" +
	" </RecapViewFormat>";

	private static final String BERTH_MODEL = "<?xml version=\"1.1\"?>\n" +
	" <BerthModel gkey=\"0\" pkey=\"-1038070422\" tableId=\"106\" " +
	" recordIndex=\"1\" objectVersion=\"0\" name=\"C3\" berthLengthCm=\"21000\" waterSideRight=\"true\">\n" +
	"  <berthStart x=\"1.000000\" y=\"4.000000\"/>\n" +
	"  <berthEnd x=\"2.000000\" y=\"3.000000\"/>\n" +
	"  <bollards/>\n" +
	" </BerthModel>";

    /**
     * This is the only fixture that declares an encoding (windows-1252). Its last programNames
     * item holds numeric character references, which the XML parser resolves, not this code.
     */
    private static final String EC_USER = "<?xml version=\"1.1\" encoding=\"windows-1252\"?>\n" +
	" <EcUser gkey=\"0\" pkey=\"-1966572231\" tableId=\"57\" " +
	" recordIndex=\"3\" objectVersion=\"1\" name=\"\" userId=\"\" password=\"0x\">\n" +
	"  <programNames>\n" +
	"   <item value=\"Alpha\"/>\n" +
	"   <item value=\"Bravo\"/>\n" +
	"   <item value=\"Charlie\"/>\n" +
	"   <item value=\"Delta\"/>\n" +
	"   <item value=\"Echo\"/>\n" +
	"   <item value=\"Fo&#xFF;&#x01;&#xB9;xtrot\"/>\n" +
	"  </programNames>\n" +
	" </EcUser>";

    private static final String SHARED_PARAMETERS = "<?xml version=\"1.1\"?>\n" +
	" <SharedParameters gkey=\"0\" pkey=\"-1608827603\" tableId=\"45\"" +
	" recordIndex=\"4\" objectVersion=\"4\" id=\"KEYPRM\" version=\"4\" name=\"\">\n" +
	"  <parameters>\n" +
	"   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n" +
	"   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n" +
	"   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n" +
	"   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n" +
	"   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n" +
	"   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n" +
	"   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n" +
	"   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n" +
	"   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n" +
	"   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n" +
	"   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n" +
	"   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rail Inventory,CHA-Chassis,RRC-M&amp;R,\"/>\n" +
	"  </parameters>\n" +
	" </SharedParameters>";

    private static final String GROUP = "<?xml version=\"1.1\"?>\n" +
    " <Group gkey=\"0\" pkey=\"-2141604834\" " +
	" tableId=\"30\" recordIndex=\"1\" objectVersion=\"0\" type=\"32767\" name=\"Ship Planning\" lastChange=\"2007-02-14 02:35:07.000 UTC\" stevedoreName=\"\" lineOperators=\"%\">\n" +
	"  <privileges>\n" +
	"   <privilege code=\"ACCSHP\" privilege=\"1\" locked=\"false\"/>\n" +
	"   <privilege code=\"ACTLST\" privilege=\"0\" locked=\"false\"/>\n" +
	"   <privilege code=\"ALCMOD\" privilege=\"0\" locked=\"false\"/>\n" +
	"  </privileges>\n" +
	" </Group>";

    /**
     * This is identical to GROUP except for tableId, which is -5 instead of 30.
     */
    private static final String BAD_OBJECT = "<?xml version=\"1.1\"?>\n" +
    " <Group gkey=\"0\" pkey=\"-2141604834\" " +
	" tableId=\"-5\" recordIndex=\"1\" objectVersion=\"0\" type=\"32767\" name=\"Ship Planning\" lastChange=\"2007-02-14 02:35:07.000 UTC\" stevedoreName=\"\" lineOperators=\"%\">\n" +
	"  <privileges>\n" +
	"   <privilege code=\"ACCSHP\" privilege=\"1\" locked=\"false\"/>\n" +
	"   <privilege code=\"ACTLST\" privilege=\"0\" locked=\"false\"/>\n" +
	"   <privilege code=\"ALCMOD\" privilege=\"0\" locked=\"false\"/>\n" +
	"  </privileges>\n" +
	" </Group>";

    /**
     * inclBooleans 2149427451 is above the int maximum of 2147483647, so it only fits in a wider
     * type. One textField also has an attributeName of four spaces with an empty textValue.
     */
    private static final String SECTION_FACTOR_FILTER = "<?xml version=\"1.1\"?>\n" +
	" <SectionFactorFilter gkey=\"0\" pkey=\"-717654735\" tableId=\"49\" recordIndex=\"2\" groupID=\"-717654735\"" +
	" objectVersion=\"0\" name=\"import\" userGroup=\"-1393499106\" rectLeft=\"0\" rectTop=\"0\" rectRight=\"0\"" +
	" rectBottom=\"0\" categorySet1=\"0\" categorySet2=\"0\" categorySet3=\"0\" categorySet4=\"0\" categorySet5=\"0\"" +
	" categorySet6=\"0\" categorySet7=\"0\" categorySet8=\"0\" realPosSet=\"0\" seqPosSet=\"0\" careBooleans=\"135180\"" +
	" inclBooleans=\"2149427451\" only40=\"false\" fullWarn=\"95\" tierLimit=\"0\" sortCriteria=\"51\" direct=\"false\"" +
	" ignoreWeightGroups=\"false\" super=\"false\" version=\"1\" wheeledEmpty=\"-1\" quota=\"-1\" careBooleans2=\"0\"" +
	" inclBooleans2=\"0\" quotaPriority=\"0\">\n" +
	"  <textFields>\n" +
	"   <textField attributeName=\"CTGY\" textValue=\"I\"/>\n" +
	"   <textField attributeName=\"SCEI\" textValue=\"ST,HZ,DN,OO\"/>\n" +
	"   <textField attributeName=\"    \" textValue=\"\"/>\n" +
	"  </textFields>\n" +
	"  <wtArray>\n" +
	"   <wtArray weightField=\"QWGT\" weightLower=\"-1\" weightUpper=\"-1\"/>\n" +
	"   <wtArray weightField=\"MGWT\" weightLower=\"-1\" weightUpper=\"-1\"/>\n" +
	"  </wtArray>\n" +
	" </SectionFactorFilter>";

	private static final String SEED_FILE = "classpath:/seedfile.xml";

	@Test
	public void testParsingSeedFile() throws SAXException, ParserConfigurationException, UnsupportedEncodingException {

		CacheXmlParser cacheXmlParser = new CacheXmlParser();
		// The classpath: prefix is resolved through AppSettingsFactory, so seedfile.xml has to be
		// on the test classpath.
		File file = AppSettingsFactory.getFile(SEED_FILE);
		cacheXmlParser.parse(file);
		List<AbstractXpsCacheObject> receivedList = cacheXmlParser.getHandler().getObjectArrayList();
		// This is the exact number of cache objects the seed file yields. Any record added to,
		// dropped from or skipped in seedfile.xml changes it.
		assertEquals(846, receivedList.size());

		// These indexes are positions in the seed file, since the handler's list follows document
		// order. Adding, removing or reordering records in seedfile.xml before index 80 moves
		// these checks onto other objects, and the casts then throw ClassCastException.
		XpoWorkQueue workQueue = (XpoWorkQueue) receivedList.get(2);
		assertEquals(-389214975L, workQueue._pkey.longValue());

		XpoPool pool = (XpoPool) receivedList.get(7);
		assertEquals(-1169863415L, pool._pkey.longValue());

		XpoChe che = (XpoChe) receivedList.get(18);
		assertEquals(-2138265077L, che._pkey.longValue());

		// The XpoChe at 18 and the XpoCheECState at 80 share pkey -2138265077, so a pkey alone
		// does not single out a record across types.
		XpoCheECState cheEcState = (XpoCheECState) receivedList.get(80);
		assertEquals(-2138265077L, cheEcState._pkey.longValue());

		List<XpsObject> objectsToInsertList = new ArrayList<XpsObject>();
		// The iterator is raw, so each element is cast back to AbstractXpsCacheObject.
		Iterator i = receivedList.iterator();
		while (i.hasNext()) {
			AbstractXpsCacheObject absObject = (AbstractXpsCacheObject) i.next();
			// Conversion runs over every parsed object in order. If one conversion throws, the
			// whole test fails before any key is checked.
			XpsObject newObject = absObject.convertToXpsObject();
			objectsToInsertList.add(newObject);
		}

		// Index 0 is the converted form of receivedList.get(0), not of the work queue checked at
		// index 2. The conversion loop keeps list order, so the indexes of both lists line up.
		XpsObject workQueue2 = objectsToInsertList.get(0);
		assertEquals(-1928189951L,workQueue2.getSparcsKey());
	}

    /**
     * The method name starts with "test", so a JUnit 3 runner finds it through TestCase, and the
     * annotation lets TestNG run it as well.
     */
    @Test
    public void testParsingEntities() throws SAXException, ParserConfigurationException, UnsupportedEncodingException {
        // One parser serves every document. Each check runs directly after its own parse and
        // before the next, so moving a check below a later parse would make it see the parser as
        // that later document left it.
        CacheXmlParser parser = new CacheXmlParser();

        // Service
        InputStream serviceXml = new ByteArrayInputStream(SERVICE.getBytes("UTF-8"));

        // Every document declares XML 1.1 because XML 1.0 rejects a character reference such as
        // the &#x01; in portSymbol. The declaration must stay the first characters of each string,
        // since anything before "<?xml" makes the document malformed. This document also sends
        // empty value attributes and whitespace between list items.
        parser.parse(serviceXml);
        testService(parser);

        // work queue
        InputStream workQueueXml = new ByteArrayInputStream(WORK_QUEUE.getBytes("UTF-8"));

        // Timestamps throughout these documents take the form "yyyy-MM-dd HH:mm:ss.SSS UTC".
        // vesselLcg is 2147483647, exactly Integer.MAX_VALUE. The tag spans several lines, and the
        // newlines between attributes are plain whitespace to XML.
        parser.parse(workQueueXml);
        testWorkQueue(parser);

        // che
        InputStream cheXml = new ByteArrayInputStream(CHE.getBytes("UTF-8"));

        // Che also spreads its attributes over several lines. Its pool attribute is the value that
        // the PointOfWork document points back to.
        parser.parse(cheXml);
        testChe(parser);

        // pool
        InputStream poolXml = new ByteArrayInputStream(POOL.getBytes("UTF-8"));

        // Pool's pkey is not the pool value that Che and PointOfWork share, and dispatcherAddress
        // is a negative key.
        parser.parse(poolXml);
        testPool(parser);

        // pow
        InputStream powXml = new ByteArrayInputStream(POW.getBytes("UTF-8"));

        // ownerPoolReference equals the pool attribute of the Che document, not the pkey of the
        // Pool document. Decimal fields carry six places, and lastQuayOrRailAccess and
        // lastDispatchTime hold the word NEVER instead of a timestamp.
        parser.parse(powXml);
        testPow(parser);

        // che ec state - yes, a separate document type
        InputStream ecStateXml = new ByteArrayInputStream(CHE_EC_STATE.getBytes("UTF-8"));

        // CheECState repeats the tableId 11, the pkey and the recordIndex 4 of the Che document
        // above, so those keys alone do not tell the two apart; only the root element differs.
        parser.parse(ecStateXml);
        testEcState(parser);

        // shipvisit
        InputStream shipVisitXml = new ByteArrayInputStream(SHIP_VISIT.getBytes("UTF-8"));

        // A space and newline sit between the declaration and the root, which XML allows.
        // flexStrings holds only whitespace and so no items, while flexDates holds two timestamps.
        // eta and etd are timestamps, while ata and atd are given as the word PAST.
        parser.parse(shipVisitXml);
        testShipVisit(parser);

        // role
        InputStream roleXml = new ByteArrayInputStream(ROLE.getBytes("UTF-8"));

        // Role and Session use recordIndex 0, while the other documents use 1 or higher.
        parser.parse(roleXml);
        testRole(parser);

        // session
        InputStream sessionXml = new ByteArrayInputStream(SESSION.getBytes("UTF-8"));

        // Session carries tableId 31, the same value ContainerArgo carries later. lastLogin and
        // lastActivity have non-zero milliseconds (.461 and .477), unlike the .000 in the other
        // documents.
        parser.parse(sessionXml);
        testSession(parser);

        // menuHotKey
        InputStream menuHotKeyXml = new ByteArrayInputStream(MENU_HOT_KEY.getBytes("UTF-8"));

        // &amp; in itemText is the escaped form of a single ampersand, and a bare & would make the
        // document malformed. The last SharedParameters item escapes one the same way.
        parser.parse(menuHotKeyXml);
        testMenuHotKey(parser);

        // craneShift
        InputStream craneShiftXml = new ByteArrayInputStream(WORK_SHIFT.getBytes("UTF-8"));

        // ownerPow equals the pkey of the PointOfWork document parsed earlier. duration holds the
        // word UNSPECIFIED, just as startTime holds PAST, and berthLocation is -1.
        parser.parse(craneShiftXml);
        testCraneShift(parser);

        // EcUser
        InputStream ecUserXml = new ByteArrayInputStream(EC_USER.getBytes("UTF-8"));

        // The body is all ASCII, so its UTF-8 bytes read the same under the windows-1252 encoding
        // it declares. Characters beyond ASCII come in only as numeric references, which name code
        // points whatever the byte encoding. The &#x01; among them is well-formed only because the
        // declaration says XML 1.1.
        parser.parse(ecUserXml);
        testEcUser(parser);

        // SharedParameters
        InputStream sharedParametersXml = new ByteArrayInputStream(SHARED_PARAMETERS.getBytes("UTF-8"));

        // The parameters list holds twelve items. The first eleven are identical, and the last is
        // longer and ends in a comma, so the list carries both duplicates and a trailing-comma
        // value.
        parser.parse(sharedParametersXml);
        testSharedParameters(parser);

        // Berth Model
        InputStream berthModelXml = new ByteArrayInputStream(BERTH_MODEL.getBytes("UTF-8"));

        // berthStart and berthEnd are single nested elements with x and y attributes rather than
        // list items, and bollards is an empty self-closing element.
        parser.parse(berthModelXml);
        testBerthModel(parser);

        // ContainerPosition
        InputStream containerPositionXml = new ByteArrayInputStream(CONTAINER_POSITION.getBytes("UTF-8"));

        // The x coordinate of locPdsCoordinates has seven decimal places, while y and z have six.
        parser.parse(containerPositionXml);
        testContainerPosition(parser);

        // User
        InputStream userXml = new ByteArrayInputStream(USER.getBytes("UTF-8"));

        // userType is 32767, which is Short.MAX_VALUE. The Group document below uses the same
        // value for its type attribute.
        parser.parse(userXml);
        testUser(parser);

        // AppColorPaletteInfo
        InputStream paletteXml = new ByteArrayInputStream(APP_PALETTE.getBytes("UTF-8"));

        parser.parse(paletteXml);
        testPalette(parser);

        // ContainerArgo
        InputStream containerXml = new ByteArrayInputStream(CONTAINER_ARGO.getBytes("UTF-8"));

        // ContainerArgo has the gkey, pkey and recordIndex 6 of ContainerPosition but tableId 31,
        // the same tableId the Session document carries. Values such as equipmentType "4200 " and
        // the single-space q attributes end in spaces that XML keeps. hazards holds six empty
        // values, and flexStringsCntr holds only whitespace.
        parser.parse(containerXml);
        testContainer(parser);

        // RecapViewFormat
        InputStream recapXml = new ByteArrayInputStream(RECAP.getBytes("UTF-8"));

        // The fields list holds elements with their own named attributes instead of item value
        // pairs, and the Group privileges below follow the same pattern.
        parser.parse(recapXml);
        testRecap(parser);

        // Group
        InputStream groupXml = new ByteArrayInputStream(GROUP.getBytes("UTF-8"));

        parser.parse(groupXml);
        testGroup(parser);

        // SectionFactorFilter
        InputStream sffXml = new ByteArrayInputStream(SECTION_FACTOR_FILTER.getBytes("UTF-8"));

        // inclBooleans is 2149427451, above Integer.MAX_VALUE of 2147483647, so it does not fit a
        // signed int, though it is under the unsigned 32-bit limit of 4294967295. The
        // attributeName of four spaces keeps all four, since XML does not trim attributes that
        // have no declared type. The inner wtArray elements share their parent's name.
        parser.parse(sffXml);
        testSectionFactorFilter(parser);
    }

    /**
     * Checks that CacheXmlParser's handler yields two views of one record: raw attribute and array
     * maps of the XML text, and a typed Xpo object built from them. Raw keys are the XML attribute
     * names with a leading underscore, so gkey is read back as _gkey.
     */
	@Test
	public void testParsingBadObjects() throws SAXException, ParserConfigurationException, UnsupportedEncodingException {
		CacheXmlParser parser = new CacheXmlParser();
		// The document is declared as XML 1.1 and encoded to UTF-8 bytes, so the parser reads it
		// from a byte stream rather than from a String.
		InputStream badXml = new ByteArrayInputStream(BAD_OBJECT.getBytes("UTF-8"));
		// The attribute map is still filled here even though no object results. Only the null
		// object marks this input as rejected, not an exception.
		parser.parse( badXml);
		Map<String, String> attributeMap = parser.getHandler().getAttributeMap();
		// The raw value keeps its sign and text form, so -5 reads back as the string "-5".
		assertEquals( "-5", attributeMap.get("_tableId"));
		XpoGroup group = (XpoGroup) parser.getHandler().getObject();
		assertNull( group);
	}

	@Test
	public void testParsingListEntriesWithMissingNumbers() throws SAXException, ParserConfigurationException, UnsupportedEncodingException {
		CacheXmlParser parser = new CacheXmlParser();
		parser.parse( new ByteArrayInputStream(SECTION_FACTOR_FILTER.replace(
				"weightField=\"MGWT\" weightLower=\"-1\" weightUpper=\"-1\"", "weightField=\"MGWT\" weightLower=\"\" weightUpper=\"\"").getBytes("UTF-8")));
		XpoSectionFactorFilter sectionFactorFilter = (XpoSectionFactorFilter) parser.getHandler().getObject();
		assertEquals( "{\"MGWT\",\"0\",\"0\",}", sectionFactorFilter._wtArray.get(1).getSummaryString());

		parser.parse( new ByteArrayInputStream(GROUP.replace(
				"privilege code=\"ALCMOD\" privilege=\"0\" locked=\"false\"", "privilege code=\"ALCMOD\"").getBytes("UTF-8")));
		XpoGroup group = (XpoGroup) parser.getHandler().getObject();
		assertEquals( "{\"ALCMOD\",\"0\",\"false\",}", group._privileges.get(2).getSummaryString());
	}

	public void testParsingYardBlockKeepsItsColor() throws SAXException, ParserConfigurationException, UnsupportedEncodingException {
		CacheXmlParser parser = new CacheXmlParser();
		parser.parse( new ByteArrayInputStream(("<?xml version=\"1.1\"?>\n<YardBlock gkey=\"1\" pkey=\"2\" tableId=\"102\" " +
				"recordIndex=\"0\" objectVersion=\"0\" code=\"A1\" color=\"{255,128,0}\"/>").getBytes("UTF-8")));
		assertEquals( new Color(255, 128, 0), ((XpoYardBlock) parser.getHandler().getObject())._color);
	}
	
    /**
     * Precondition: inParser has already parsed the section factor filter record whose values are
     * listed below. This method parses nothing itself.
     */
    private void testSectionFactorFilter( CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		Map<String, ArrayList<String> > arrayMap = inParser.getHandler().getArrayMap();
		assertEquals( "0", attributeMap.get("_gkey"));
    	assertEquals( "-717654735", attributeMap.get("_pkey"));
    	assertEquals( "2", attributeMap.get("_recordIndex"));
    	assertEquals( "0", attributeMap.get("_objectVersion"));
    	assertEquals( "import", attributeMap.get("_name"));
    	assertEquals( "0", attributeMap.get("_rectLeft"));
    	assertEquals( "0", attributeMap.get("_rectTop"));
    	assertEquals( "0", attributeMap.get("_rectRight"));
    	assertEquals( "0", attributeMap.get("_rectBottom"));
    	
    	assertEquals( "0", attributeMap.get("_categorySet1"));
    	assertEquals( "0", attributeMap.get("_categorySet2"));
    	assertEquals( "0", attributeMap.get("_categorySet3"));
    	assertEquals( "0", attributeMap.get("_categorySet4"));
    	assertEquals( "0", attributeMap.get("_categorySet5"));
    	assertEquals( "0", attributeMap.get("_categorySet6"));
    	assertEquals( "0", attributeMap.get("_categorySet7"));
    	assertEquals( "0", attributeMap.get("_categorySet8"));
    	assertEquals( "0", attributeMap.get("_realPosSet"));
    	assertEquals( "0", attributeMap.get("_seqPosSet"));
    	
    	assertEquals( "135180", attributeMap.get("_careBooleans"));
    	// This is larger than Integer.MAX_VALUE (2147483647), so the raw map must keep it as text
    	// that does not fit in an int.
    	assertEquals( "2149427451", attributeMap.get("_inclBooleans"));
    	assertEquals( "false", attributeMap.get("_only40"));
    	assertEquals( "95", attributeMap.get("_fullWarn"));
    	assertEquals( "0", attributeMap.get("_tierLimit"));
    	assertEquals( "51", attributeMap.get("_sortCriteria"));
    	assertEquals( "false", attributeMap.get("_direct"));
    	assertEquals( "false", attributeMap.get("_ignoreWeightGroups"));
    	assertEquals( "false", attributeMap.get("_super"));
    	assertEquals( "1", attributeMap.get("_version"));
    	assertEquals( "-1", attributeMap.get("_wheeledEmpty"));
    	assertEquals( "-1", attributeMap.get("_quota"));
    	assertEquals( "0", attributeMap.get("_careBooleans2"));
    	assertEquals( "0", attributeMap.get("_inclBooleans2"));
    	assertEquals( "0", attributeMap.get("_quotaPriority"));    	
	
		ArrayList<String> textFieldsList = arrayMap.get("_textFields");
		// Each child element becomes one array-map entry, with its attribute values joined by
		// commas in document order.
		assertEquals( "CTGY,I", textFieldsList.get(0));
		// The comma join is lossy. This entry holds two values, "SCEI" and "ST,HZ,DN,OO", as the
		// typed element below shows, so raw entries cannot be split back on commas.
		assertEquals( "SCEI,ST,HZ,DN,OO", textFieldsList.get(1));
		
		ArrayList<String> wtArrayList = arrayMap.get("_wtArray");
		assertEquals( "QWGT,-1,-1", wtArrayList.get(0));
		assertEquals( "MGWT,-1,-1", wtArrayList.get(1));
		
		XpoSectionFactorFilter sectionFactorFilter = (XpoSectionFactorFilter) inParser.getHandler().getObject();
		// Casting to long selects assertEquals(long, long), so values are compared numerically
		// whatever boxed or primitive type the field has.
		assertEquals( 0, (long) sectionFactorFilter._gkey);
		assertEquals( -717654735, (long) sectionFactorFilter._pkey);
		assertEquals( 0, (long) sectionFactorFilter._objectVersion);
		assertEquals( "import", sectionFactorFilter._name);
		assertEquals( 0, (long) sectionFactorFilter._rectLeft);
		assertEquals( 0, (long) sectionFactorFilter._rectTop);
		assertEquals( 0, (long) sectionFactorFilter._rectRight);
		assertEquals( 0, (long) sectionFactorFilter._rectBottom);
		
		// intValue() gives an int that widens to long for the 0L comparison.
		assertEquals( 0L, sectionFactorFilter._categorySet1.intValue());
		assertEquals( 0L, sectionFactorFilter._categorySet2.intValue());
		assertEquals( 0L, sectionFactorFilter._categorySet3.intValue());
		assertEquals( 0L, sectionFactorFilter._categorySet4.intValue());
		assertEquals( 0L, sectionFactorFilter._categorySet5.intValue());
		assertEquals( 0L, sectionFactorFilter._categorySet6.intValue());
		assertEquals( 0L, sectionFactorFilter._categorySet7.intValue());
		assertEquals( 0L, sectionFactorFilter._categorySet8.intValue());
		
		assertEquals( 135180L, sectionFactorFilter._careBooleans.intValue());
		assertFalse( sectionFactorFilter._only40);
		assertEquals( 95, (long) sectionFactorFilter._fullWarn);
		assertEquals( 0, (long) sectionFactorFilter._tierLimit);
		assertEquals( 51, (long) sectionFactorFilter._sortCriteria);
		assertFalse( sectionFactorFilter._direct);
		assertFalse( sectionFactorFilter._ignoreWeightGroups);
		assertFalse( sectionFactorFilter._super);
		assertEquals( 1, (long) sectionFactorFilter._version);
		assertEquals( -1, (long) sectionFactorFilter._wheeledEmpty);
		assertEquals( -1, (long) sectionFactorFilter._quota);
		
		assertEquals( 0L, sectionFactorFilter._careBooleans2.intValue());
		assertEquals( 0L, sectionFactorFilter._inclBooleans2.intValue());
		assertEquals( 0, (long) sectionFactorFilter._quotaPriority);
		    	
		List<XpoSectionFactorFilter.XpoSectionFactorFilterTextFieldsElement> textFieldsElements = sectionFactorFilter._textFields;
		XpoSectionFactorFilter.XpoSectionFactorFilterTextFieldsElement textElement0 = textFieldsElements.get(0);
		// Summary format: each value is quoted and followed by a comma, trailing comma included.
		// The second text field keeps its inner commas.
		assertEquals( "{\"CTGY\",\"I\",}", textElement0.getSummaryString());
		XpoSectionFactorFilter.XpoSectionFactorFilterTextFieldsElement textElement1 = textFieldsElements.get(1);
		assertEquals( "{\"SCEI\",\"ST,HZ,DN,OO\",}", textElement1.getSummaryString());
	
		List<XpoSectionFactorFilter.XpoSectionFactorFilterWtArrayElement> wtArrayElements = sectionFactorFilter._wtArray;
		XpoSectionFactorFilter.XpoSectionFactorFilterWtArrayElement wtElement0 = wtArrayElements.get(0);
		assertEquals( "{\"QWGT\",\"-1\",\"-1\",}", wtElement0.getSummaryString());
		XpoSectionFactorFilter.XpoSectionFactorFilterWtArrayElement wtElement1 = wtArrayElements.get(1);
		assertEquals( "{\"MGWT\",\"-1\",\"-1\",}", wtElement1.getSummaryString());
		
    }
    
    /**
     * Precondition: inParser has already parsed a Group record with the values below.
     */
    private void testGroup( CacheXmlParser inParser) { 
    	Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		Map<String, ArrayList<String> > arrayMap = inParser.getHandler().getArrayMap();
		assertEquals( "0", attributeMap.get("_gkey"));
    	assertEquals( "-2141604834", attributeMap.get("_pkey"));
    	assertEquals( "1", attributeMap.get("_recordIndex"));
    	assertEquals( "0", attributeMap.get("_objectVersion"));
    	assertEquals( "32767", attributeMap.get("_type"));
    	assertEquals( "Ship Planning", attributeMap.get("_name"));
    	assertEquals( "2007-02-14 02:35:07.000 UTC", attributeMap.get("_lastChange"));
    	// An empty attribute must come back as "", not null. The typed field at the end is checked
    	// the same way.
    	assertEquals( "", attributeMap.get("_stevedoreName"));
    	assertEquals( "%", attributeMap.get("_lineOperators"));
		
		ArrayList<String> priviledgesList = arrayMap.get("_privileges");	
		// Attributes are joined in document order: code, privilege, locked, giving
		// "ACCSHP,1,false".
		assertEquals( "ACCSHP,1,false", priviledgesList.get(0));
		assertEquals( "ACTLST,0,false", priviledgesList.get(1));
		assertEquals( "ALCMOD,0,false", priviledgesList.get(2));
		
        
        XpoGroup group = (XpoGroup) inParser.getHandler().getObject();
        
        assertEquals( 0, (long) group._gkey);
        assertEquals( -2141604834, (long) group._pkey);
        assertEquals( 0, (long) group._objectVersion);
        assertEquals( 32767, (long) group._type);
        assertEquals( "Ship Planning", group._name);
        // The typed timestamp must equal what BentoInstant.parseStringToDate produces from the
        // same raw text.
        assertEquals( BentoInstant.parseStringToDate("2007-02-14 02:35:07.000 UTC"), group._lastChange);
        assertEquals( "", group._stevedoreName);
        assertEquals( "%", group._lineOperators);
        
        List<XpoGroup.XpoGroupPrivilegesElement> privs = group._privileges; 
        XpoGroup.XpoGroupPrivilegesElement priv1 = privs.get(0);
        assertEquals( "{\"ACCSHP\",\"1\",\"false\",}", priv1.getSummaryString());
        XpoGroup.XpoGroupPrivilegesElement priv2 = privs.get(1);
        assertEquals( "{\"ACTLST\",\"0\",\"false\",}", priv2.getSummaryString());
        XpoGroup.XpoGroupPrivilegesElement priv3 = privs.get(2);
        assertEquals( "{\"ALCMOD\",\"0\",\"false\",}", priv3.getSummaryString());
        
     
    }
    
	private void testDialog( CacheXmlParser inParser) {
		
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		Map<String, ArrayList<String> > arrayMap = inParser.getHandler().getArrayMap();
		assertEquals( "0", attributeMap.get("_gkey"));
    	assertEquals( "-1494150142", attributeMap.get("_pkey"));
    	assertEquals( "2", attributeMap.get("_recordIndex"));
    	assertEquals( "5", attributeMap.get("_objectVersion"));
    	assertEquals( "REEFER", attributeMap.get("_name"));
    	assertEquals( "0", attributeMap.get("_userGroup"));
    	assertEquals( "0", attributeMap.get("_rectLeft"));
    	assertEquals( "0", attributeMap.get("_rectTop"));
    	assertEquals( "0", attributeMap.get("_rectRight"));
    	assertEquals( "0", attributeMap.get("_rectBottom"));
    	// 2147483649 exceeds the int range, so this raw value is kept as text.
    	assertEquals( "2147483649", attributeMap.get("_categorySet1"));
    	assertEquals( "0", attributeMap.get("_categorySet2"));
    	assertEquals( "0", attributeMap.get("_categorySet3"));
    	assertEquals( "0", attributeMap.get("_categorySet4"));
    	assertEquals( "0", attributeMap.get("_categorySet5"));
    	assertEquals( "0", attributeMap.get("_categorySet6"));
    	assertEquals( "0", attributeMap.get("_categorySet7"));
    	assertEquals( "0", attributeMap.get("_categorySet8"));
    	assertEquals( "0", attributeMap.get("_realPosSet"));
    	assertEquals( "0", attributeMap.get("_seqPosSet"));
    	assertEquals( "4100", attributeMap.get("_careBooleans"));
    	assertEquals( "323744894", attributeMap.get("_inclBooleans"));
    	assertEquals( "false", attributeMap.get("_only40"));
    	assertEquals( "95", attributeMap.get("_fullWarn"));
    	assertEquals( "0", attributeMap.get("_tierLimit"));
    	assertEquals( "51", attributeMap.get("_sortCriteria"));
    	assertEquals( "false", attributeMap.get("_direct"));
    	assertEquals( "false", attributeMap.get("_ignoreWeightGroups"));
    	assertEquals( "false", attributeMap.get("_super"));
    	assertEquals( "1", attributeMap.get("_version"));
    	assertEquals( "-1", attributeMap.get("_wheeledEmpty"));
    	assertEquals( "0", attributeMap.get("_quota"));
    	
    	
 
		//check the text fields
		ArrayList<String> fieldList = arrayMap.get("_textFields");
		// Four spaces are expected verbatim, so the handler must not trim whitespace in text
		// fields.
		assertEquals( "    ", fieldList.get(0));
		
		//check the Weight array
		ArrayList<String> weightArray = arrayMap.get("_wtArray");
		assertEquals( "QWGT,-1,-1", weightArray.get(0));
		assertEquals( "MGWT,-1,-1", weightArray.get(1));
		    	
	}
	
	private void testRecap(CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		Map<String, ArrayList<String> > arrayMap = inParser.getHandler().getArrayMap();
		
		assertEquals( "0", attributeMap.get("_gkey"));
		assertEquals( "-1763788500", attributeMap.get("_pkey"));
		assertEquals( "1", attributeMap.get("_recordIndex"));
		assertEquals( "0", attributeMap.get("_objectVersion"));
		assertEquals( "1", attributeMap.get("_version"));
		assertEquals( "scan Recap", attributeMap.get("_name"));
		assertEquals( "0", attributeMap.get("_owner"));
		assertEquals( "0", attributeMap.get("_filter"));
		assertEquals( "F", attributeMap.get("_defaultTimeFrame"));
		assertEquals( "1", attributeMap.get("_rowLevels"));
		assertEquals( "1", attributeMap.get("_columnLevels"));
		assertEquals( "-", attributeMap.get("_auxiliaryInfo"));
		assertEquals( "R", attributeMap.get("_headStyle"));
		assertEquals( "R", attributeMap.get("_cellStyle"));
		assertEquals( "0", attributeMap.get("_screenLocationH"));
		assertEquals( "0", attributeMap.get("_screenLocationV"));
		    	
		
		
		//check the fields
		ArrayList<String> fieldList = arrayMap.get("_fields");
		// Compared without regard to case, so the raw boolean text may be written in either case.
		// The typed summary below expects lower case.
		assertTrue( "DPRT,true".equalsIgnoreCase(fieldList.get(0)));
		assertTrue( "LNTH,true".equalsIgnoreCase(fieldList.get(1)));
		    	
		
		XpoRecapViewFormat recap = (XpoRecapViewFormat) inParser.getHandler().getObject();
		
		assertEquals( 0, (long) recap._gkey);
		assertEquals( -1763788500, (long) recap._pkey);
		assertEquals( 0, (long) recap._objectVersion);
		assertEquals( 1, (long) recap._version);
		assertEquals( "scan Recap", recap._name);
		assertEquals( 0, (long) recap._owner);
		assertEquals( 0, (long) recap._filter);
		// Single-letter attributes become char fields. The cast unboxes so both sides compare as
		// char.
		assertEquals( 'F', (char) recap._defaultTimeFrame);
		assertEquals( 1, (long) recap._rowLevels);
		assertEquals( 1, (long) recap._columnLevels);
		assertEquals( '-', (char) recap._auxiliaryInfo);
		assertEquals( 'R', (char) recap._headStyle);
		assertEquals( 'R', (char) recap._cellStyle);
		assertEquals( 0, (long) recap._screenLocationH);
		assertEquals( 0, (long) recap._screenLocationV);
				
		List<XpoRecapViewFormat.XpoRecapViewFormatFieldsElement> recapFields = recap._fields;
		XpoRecapViewFormat.XpoRecapViewFormatFieldsElement field1 = recapFields.get(0);
		assertEquals( "{\"DPRT\",\"true\",}", field1.getSummaryString());
		XpoRecapViewFormat.XpoRecapViewFormatFieldsElement field2 = recapFields.get(1);
		assertEquals( "{\"LNTH\",\"true\",}", field2.getSummaryString());
	}

    /**
     * Precondition: inParser has already parsed the container fixture, so its handler holds both
     * the raw attribute maps and the built object. Every value is checked twice, once as parsed
     * text and once as a typed field, so the two views have to agree.
     */
    private void testContainer(final CacheXmlParser inParser) {
        // Scalar attributes, keyed by field name with the leading underscore, each holding the
        // value exactly as it appears in the text.
        Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
        // Array-valued attributes, one list of element strings per field name, kept apart from the
        // scalar map.
        Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();

        // Check that the values have been correctly stored in the map
        assertEquals("10006", attributeMap.get("_gkey"));
        // A negative key has to come through as its signed text, minus sign included.
        assertEquals("-136676062", attributeMap.get("_pkey"));
        // _recordIndex is checked only here; the object checks below have no matching field
        // assertion.
        assertEquals("6", attributeMap.get("_recordIndex"));
        assertEquals("0", attributeMap.get("_objectVersion"));
        assertEquals("0", attributeMap.get("_bundleKey"));
        // Timestamps stay as the full text, with milliseconds and zone, and are not normalised in
        // the map.
        assertEquals("2007-03-13 16:46:01.000 UTC", attributeMap.get("_updateTime"));
        assertEquals("2007-03-13 16:46:01.000 UTC", attributeMap.get("_lastMoveTime"));
        assertEquals("true", attributeMap.get("_preferCelsiusTemp"));
        assertEquals("false", attributeMap.get("_desiredOnPowerState"));
        assertEquals("false", attributeMap.get("_sentReeferRequest"));
        assertEquals("false", attributeMap.get("_od"));
        assertEquals("false", attributeMap.get("_tynes"));
        assertEquals("false", attributeMap.get("_liveReefer"));
        assertEquals("false", attributeMap.get("_damage"));
        assertEquals("false", attributeMap.get("_hold1"));
        assertEquals("false", attributeMap.get("_hold2"));
        assertEquals("false", attributeMap.get("_hold3"));
        assertEquals("true", attributeMap.get("_changed"));
        assertEquals("false", attributeMap.get("_folded"));
        assertEquals("false", attributeMap.get("_cou"));
        assertEquals("false", attributeMap.get("_unVerified"));
        assertEquals("false", attributeMap.get("_multHazard"));
        assertEquals("false", attributeMap.get("_onPower"));
        assertEquals("false", attributeMap.get("_wasDelivered"));
        assertEquals("false", attributeMap.get("_addSlaveHeights"));
        assertEquals("false", attributeMap.get("_transferableRelease"));
        assertEquals("false", attributeMap.get("_validateReleaseGroup"));
        assertEquals("false", attributeMap.get("_wheeledCare"));
        assertEquals("false", attributeMap.get("_mustPlanToWheels"));
        assertEquals("false", attributeMap.get("_specialBox"));
        assertEquals("false", attributeMap.get("_addSlaveWeights"));
        assertEquals("false", attributeMap.get("_verifiedLoadList"));
        assertEquals("false", attributeMap.get("_plugProjection"));
        assertEquals("false", attributeMap.get("_stop"));
        assertEquals("2590", attributeMap.get("_equipmentHeight"));
        assertEquals("15000", attributeMap.get("_weight"));
        assertEquals("0", attributeMap.get("_weightAdvised"));
        assertEquals("0", attributeMap.get("_weightGateMeasured"));
        assertEquals("0", attributeMap.get("_weightYardMeasured"));
        // Float attributes keep six decimal places as text, so "0.000000" is expected, not "0" or
        // "0.0".
        assertEquals("0.000000", attributeMap.get("_reeferTemp"));
        assertEquals("0.000000", attributeMap.get("_upperReeferTemp"));
        assertEquals("0.000000", attributeMap.get("_lowerReeferTemp"));
        assertEquals("0", attributeMap.get("_overdimensionTop"));
        assertEquals("0", attributeMap.get("_overdimensionRight"));
        assertEquals("0", attributeMap.get("_overdimensionLeft"));
        assertEquals("0", attributeMap.get("_overdimensionFront"));
        assertEquals("0", attributeMap.get("_overdimensionBack"));
        assertEquals("TRUCK", attributeMap.get("_arriveVisit"));
        assertEquals("VESTEST", attributeMap.get("_departVisit"));
        assertEquals("T", attributeMap.get("_qArrive"));
        assertEquals("V", attributeMap.get("_qDepart"));
        assertEquals("E", attributeMap.get("_qCategory"));
        assertEquals("F", attributeMap.get("_qStatus"));
        // A single-space value must survive parsing untrimmed. Trimming would turn " " into "",
        // and the object side would then have no character for charValue().
        assertEquals(" ", attributeMap.get("_qReeferType"));
        assertEquals(" ", attributeMap.get("_qRehandle"));
        assertEquals(" ", attributeMap.get("_qHazStowReq"));
        assertEquals(" ", attributeMap.get("_qEquipmentType"));
        assertEquals(" ", attributeMap.get("_qCheckDigit"));
        assertEquals(" ", attributeMap.get("_qFtxQualifier"));
        assertEquals("TEST3010001", attributeMap.get("_equipmentId"));
        // Empty attributes are stored as "" and not as null. assertEquals("", null) would fail, so
        // a parser that drops empty values breaks every check like this one.
        assertEquals("", attributeMap.get("_bookingNumber"));
        assertEquals("", attributeMap.get("_service"));
        // The trailing space in "4200 " is part of the value. Any whitespace trimming shows up
        // here.
        assertEquals("4200 ", attributeMap.get("_equipmentType"));
        assertEquals("", attributeMap.get("_loadPort"));
        assertEquals("JKT", attributeMap.get("_dischargePort"));
        assertEquals("", attributeMap.get("_destination"));
        assertEquals("", attributeMap.get("_origin"));
        assertEquals("", attributeMap.get("_equipmentFeature"));
        assertEquals("", attributeMap.get("_lineOperator"));
        assertEquals("", attributeMap.get("_group"));
        assertEquals("", attributeMap.get("_stow1"));
        assertEquals("", attributeMap.get("_stow2"));
        assertEquals("", attributeMap.get("_stow3"));
        assertEquals("", attributeMap.get("_commodity"));
        assertEquals("", attributeMap.get("_remarks"));
        assertEquals("", attributeMap.get("_userValidated1"));
        assertEquals("", attributeMap.get("_userValidated2"));
        assertEquals("", attributeMap.get("_userValidated3"));
        assertEquals("", attributeMap.get("_user1"));
        assertEquals("", attributeMap.get("_user2"));
        assertEquals("", attributeMap.get("_user3"));
        assertEquals("", attributeMap.get("_user4"));
        assertEquals("", attributeMap.get("_user5"));
        assertEquals("", attributeMap.get("_user6"));
        assertEquals("", attributeMap.get("_user7"));
        assertEquals("", attributeMap.get("_user8"));
        assertEquals("", attributeMap.get("_user9"));
        assertEquals("", attributeMap.get("_user10"));
        assertEquals("", attributeMap.get("_userA"));
        assertEquals("", attributeMap.get("_userB"));
        assertEquals("", attributeMap.get("_userC"));
        assertEquals("", attributeMap.get("_userD"));
        assertEquals("", attributeMap.get("_userE"));
        assertEquals("", attributeMap.get("_userF"));
        assertEquals("", attributeMap.get("_userG"));
        assertEquals("", attributeMap.get("_userH"));
        assertEquals("", attributeMap.get("_userI"));
        assertEquals("", attributeMap.get("_userJ"));
        assertEquals("", attributeMap.get("_userK"));
        assertEquals("", attributeMap.get("_userL"));
        assertEquals("", attributeMap.get("_userM"));
        assertEquals("", attributeMap.get("_userN"));
        assertEquals("", attributeMap.get("_userO"));
        assertEquals("", attributeMap.get("_hostKey"));
        assertEquals("", attributeMap.get("_chassis"));
        assertEquals("", attributeMap.get("_transId"));
        // "NEVER" and "PAST" are kept in the map as literal tokens. They are not converted to
        // dates at this stage.
        assertEquals("NEVER", attributeMap.get("_ufvFlexDate1"));
        assertEquals("NEVER", attributeMap.get("_ufvFlexDate2"));
        assertEquals("NEVER", attributeMap.get("_ufvFlexDate3"));
        assertEquals("NEVER", attributeMap.get("_ufvFlexDate4"));
        assertEquals("NEVER", attributeMap.get("_ufvFlexDate5"));
        assertEquals("NEVER", attributeMap.get("_ufvFlexDate6"));
        assertEquals("NEVER", attributeMap.get("_ufvFlexDate7"));
        assertEquals("NEVER", attributeMap.get("_ufvFlexDate8"));
        assertEquals("NEVER", attributeMap.get("_rnDTime"));
        assertEquals("NEVER", attributeMap.get("_yardInTime"));
        assertEquals("NEVER", attributeMap.get("_yardOutTime"));
        assertEquals("NEVER", attributeMap.get("_appointmentTime"));
        assertEquals("NEVER", attributeMap.get("_userTime"));
        assertEquals("NEVER", attributeMap.get("_lastReeferTime"));
        assertEquals("0.000000", attributeMap.get("_lastReeferTemp"));
        assertEquals("PAST", attributeMap.get("_inventoryTime"));
        assertEquals("", attributeMap.get("_bundledOn"));
        assertEquals("0", attributeMap.get("_tareWeight"));
        assertEquals("0", attributeMap.get("_payload"));
        assertEquals("", attributeMap.get("_equipRequestId"));
        assertEquals("", attributeMap.get("_note"));
        assertEquals("", attributeMap.get("_damageCode"));
        assertEquals("1", attributeMap.get("_visitState"));
        assertEquals("0", attributeMap.get("_transitState"));
        assertEquals("", attributeMap.get("_fireCode"));
        assertEquals("0", attributeMap.get("_drayStatus"));
        assertEquals("", attributeMap.get("_seal1"));
        assertEquals("", attributeMap.get("_seal2"));
        assertEquals("", attributeMap.get("_seal3"));
        assertEquals("", attributeMap.get("_seal4"));
        assertEquals("", attributeMap.get("_positionOnTruck"));
        assertEquals("", attributeMap.get("_truckLicense"));
        assertEquals("", attributeMap.get("_truckCompany"));
        assertEquals("", attributeMap.get("_truckDriver"));
        assertEquals("", attributeMap.get("_customsAgent"));
        assertEquals("", attributeMap.get("_shipper"));
        assertEquals("", attributeMap.get("_consignee"));
        assertEquals("", attributeMap.get("_exchangeLane"));
        assertEquals("", attributeMap.get("_containerGrade"));
        assertEquals("", attributeMap.get("_importDelivGroup"));
        assertEquals("", attributeMap.get("_eCn"));
        assertEquals("", attributeMap.get("_reeferComment"));
        assertEquals("", attributeMap.get("_deliveryTask"));
        assertEquals("", attributeMap.get("_opdPort1"));
        assertEquals("", attributeMap.get("_billOfLading"));
        assertEquals("", attributeMap.get("_boxStrength"));
        assertEquals("", attributeMap.get("_lowBillOfLading"));
        assertEquals("", attributeMap.get("_bookingRelease"));
        assertEquals("", attributeMap.get("_containerCondition"));
        assertEquals("", attributeMap.get("_facilityId"));
        assertEquals("", attributeMap.get("_userValidated4"));
        assertEquals("", attributeMap.get("_userValidated5"));
        assertEquals("", attributeMap.get("_mnRStatus"));
        assertEquals("false", attributeMap.get("_directHandling"));
        assertEquals("", attributeMap.get("_chassisType"));
        assertEquals("", attributeMap.get("_chassisLineOp"));
        assertEquals("", attributeMap.get("_n4StowFactor"));

        // Check that the elements of the arrays have been correctly stored in the map
        ArrayList<String> hazardList = arrayMap.get("_hazards");
        // Six empty elements give a list of size 6. Empty entries are counted, not skipped.
        assertEquals(6, hazardList.size());
        assertEquals("", hazardList.get(0));
        assertEquals("", hazardList.get(1));
        assertEquals("", hazardList.get(2));
        assertEquals("", hazardList.get(3));
        assertEquals("", hazardList.get(4));
        assertEquals("", hazardList.get(5));

        ArrayList<String> bundleSlaveList = arrayMap.get("_bundleSlaves");
        // A field with no elements still has an entry holding an empty list. A missing key would
        // make get return null, and isEmpty would then throw NullPointerException.
        assertTrue(bundleSlaveList.isEmpty());

        ArrayList<String> flexStringsList = arrayMap.get("_flexStringsCntr");
        assertTrue(flexStringsList.isEmpty());

        // The handler's object is cast to the container type. If the handler built any other type,
        // this throws ClassCastException before any field check runs.
        XpoContainerArgo container = (XpoContainerArgo) inParser.getHandler().getObject();

        // Check that the values have been correctly stored in the object 
        assertEquals(10006, container._gkey.longValue());
        assertEquals(-136676062, container._pkey.longValue());
        assertEquals(0, container._objectVersion.longValue());
        assertEquals(0, container._bundleKey.longValue());
        // The expected date is built with the same parser the text went through, so the check
        // compares results and not a hand-written instant.
        assertEquals(BentoInstant.parseStringToDate("2007-03-13 16:46:01.000 UTC"), container._updateTime);
        assertEquals(BentoInstant.parseStringToDate("2007-03-13 16:46:01.000 UTC"), container._lastMoveTime);
        // A Boolean field passed to assertFalse or assertTrue is auto-unboxed, so a null field
        // throws NullPointerException instead of failing the assertion.
        assertTrue(container._preferCelsiusTemp.booleanValue());
        assertFalse(container._desiredOnPowerState);
        assertFalse(container._sentReeferRequest);
        assertFalse(container._od);
        assertFalse(container._tynes);
        assertFalse(container._liveReefer);
        assertFalse(container._damage);
        assertFalse(container._hold1);
        assertFalse(container._hold2);
        assertFalse(container._hold3);
        assertTrue(container._changed.booleanValue());
        assertFalse(container._folded);
        assertFalse(container._cou);
        assertFalse(container._unVerified);
        assertFalse(container._multHazard);
        assertFalse(container._onPower);
        assertFalse(container._wasDelivered);
        assertFalse(container._addSlaveHeights);
        assertFalse(container._transferableRelease);
        assertFalse(container._validateReleaseGroup);
        assertFalse(container._wheeledCare);
        assertFalse(container._mustPlanToWheels);
        assertFalse(container._specialBox);
        assertFalse(container._addSlaveWeights);
        assertFalse(container._verifiedLoadList);
        assertFalse(container._plugProjection);
        assertFalse(container._stop);
        assertEquals(2590, container._equipmentHeight.longValue());
        assertEquals(15000, container._weight.longValue());
        assertEquals(0, container._weightAdvised.longValue());
        assertEquals(0, container._weightGateMeasured.longValue());
        assertEquals(0, container._weightYardMeasured.longValue());
        // JUnit 3 has no two-argument float overload, so both sides are boxed and compared with
        // Float.equals. That comparison is exact: 0.0001f or -0.0f would not equal 0.0f.
        assertEquals(0.0f, container._reeferTemp);
        assertEquals(0.0f, container._upperReeferTemp);
        assertEquals(0.0f, container._lowerReeferTemp);
        assertEquals(0, container._overdimensionTop.longValue());
        assertEquals(0, container._overdimensionRight.longValue());
        assertEquals(0, container._overdimensionLeft.longValue());
        assertEquals(0, container._overdimensionFront.longValue());
        assertEquals(0, container._overdimensionBack.longValue());
        assertEquals("TRUCK", container._arriveVisit);
        assertEquals("VESTEST", container._departVisit);
        // Single-character fields are compared through charValue(), so 'T' in the text must become
        // the Character 'T'.
        assertEquals('T', container._qArrive.charValue());
        assertEquals('V', container._qDepart.charValue());
        assertEquals('E', container._qCategory.charValue());
        assertEquals('F', container._qStatus.charValue());
        assertEquals(' ', container._qReeferType.charValue());
        assertEquals(' ', container._qRehandle.charValue());
        assertEquals(' ', container._qHazStowReq.charValue());
        assertEquals(' ', container._qEquipmentType.charValue());
        assertEquals(' ', container._qCheckDigit.charValue());
        assertEquals(' ', container._qFtxQualifier.charValue());
        assertEquals("TEST3010001", container._equipmentId);
        assertEquals("", container._bookingNumber);
        assertEquals("", container._service);
        assertEquals("4200 ", container._equipmentType);
        assertEquals("", container._loadPort);
        assertEquals("JKT", container._dischargePort);
        assertEquals("", container._destination);
        assertEquals("", container._origin);
        assertEquals("", container._equipmentFeature);
        assertEquals("", container._lineOperator);
        assertEquals("", container._group);
        assertEquals("", container._stow1);
        assertEquals("", container._stow2);
        assertEquals("", container._stow3);
        assertEquals("", container._commodity);
        assertEquals("", container._remarks);
        assertEquals("", container._userValidated1);
        assertEquals("", container._userValidated2);
        assertEquals("", container._userValidated3);
        assertEquals("", container._user1);
        assertEquals("", container._user2);
        assertEquals("", container._user3);
        assertEquals("", container._user4);
        assertEquals("", container._user5);
        assertEquals("", container._user6);
        assertEquals("", container._user7);
        assertEquals("", container._user8);
        assertEquals("", container._user9);
        assertEquals("", container._user10);
        assertEquals("", container._userA);
        assertEquals("", container._userB);
        assertEquals("", container._userC);
        assertEquals("", container._userD);
        assertEquals("", container._userE);
        assertEquals("", container._userF);
        assertEquals("", container._userG);
        assertEquals("", container._userH);
        assertEquals("", container._userI);
        assertEquals("", container._userJ);
        assertEquals("", container._userK);
        assertEquals("", container._userL);
        assertEquals("", container._userM);
        assertEquals("", container._userN);
        assertEquals("", container._userO);
        assertEquals("", container._hostKey);
        assertEquals("", container._chassis);
        assertEquals("", container._transId);
        // The object holds whatever BentoInstant.parseStringToDate returns for the "NEVER" token,
        // and the map holds the token itself.
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._ufvFlexDate1);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._ufvFlexDate2);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._ufvFlexDate3);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._ufvFlexDate4);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._ufvFlexDate5);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._ufvFlexDate6);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._ufvFlexDate7);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._ufvFlexDate8);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._rnDTime);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._yardInTime);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._yardOutTime);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._appointmentTime);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._userTime);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), container._lastReeferTime);
        assertEquals(0.0f, container._lastReeferTemp);
        // Same pattern for the "PAST" token.
        assertEquals(BentoInstant.parseStringToDate("PAST"), container._inventoryTime);
        assertEquals("", container._bundledOn);
        assertEquals(0, container._tareWeight.longValue());
        assertEquals(0, container._payload.longValue());
        assertEquals("", container._equipRequestId);
        assertEquals("", container._note);
        assertEquals("", container._damageCode);
        // The text "1" in the map must become the number 1 on the object.
        assertEquals(1, container._visitState.longValue());
        assertEquals(0, container._transitState.longValue());
        assertEquals("", container._fireCode);
        assertEquals(0, container._drayStatus.longValue());
        assertEquals("", container._seal1);
        assertEquals("", container._seal2);
        assertEquals("", container._seal3);
        assertEquals("", container._seal4);
        assertEquals("", container._positionOnTruck);
        assertEquals("", container._truckLicense);
        assertEquals("", container._truckCompany);
        assertEquals("", container._truckDriver);
        assertEquals("", container._customsAgent);
        assertEquals("", container._shipper);
        assertEquals("", container._consignee);
        assertEquals("", container._exchangeLane);
        assertEquals("", container._containerGrade);
        assertEquals("", container._importDelivGroup);
        assertEquals("", container._eCn);
        assertEquals("", container._reeferComment);
        assertEquals("", container._deliveryTask);
        assertEquals("", container._opdPort1);
        assertEquals("", container._billOfLading);
        assertEquals("", container._boxStrength);
        assertEquals("", container._lowBillOfLading);
        assertEquals("", container._bookingRelease);
        assertEquals("", container._containerCondition);
        assertEquals("", container._facilityId);
        assertEquals("", container._userValidated4);
        assertEquals("", container._userValidated5);
        assertEquals("", container._mnRStatus);
        assertFalse(container._directHandling);
        assertEquals("", container._chassisType);
        assertEquals("", container._chassisLineOp);
        assertEquals("", container._n4StowFactor);

        // The object's array must keep the map list's length of 6, empty strings included, in the
        // same order.
        String[] hazards = container._hazards;
        assertEquals(6, hazards.length);
        assertEquals("", hazards[0]);
        assertEquals("", hazards[1]);
        assertEquals("", hazards[2]);
        assertEquals("", hazards[3]);
        assertEquals("", hazards[4]);
        assertEquals("", hazards[5]);

        // On the object, bundle slaves are a list of element objects, not the plain strings used
        // in the map.
        List<XpoContainerArgo.XpoContainerArgoBundleSlavesElement> slaves = container._bundleSlaves;
        assertTrue(slaves.isEmpty());

        // An empty flex-strings field becomes a zero-length array, not null. A null here would
        // throw NullPointerException on .length.
        String[] flexStrings = container._flexStringsCntr;
        assertEquals(0, flexStrings.length);

    }

    // Helper checks that compare parsed attribute, array and object values against expected results
    // for several cache object types.
    private void testContainerPosition(CacheXmlParser inParser) {
        Map<String, String> attrMap = inParser.getHandler().getAttributeMap();
        Assert.assertEquals("10006", attrMap.get("_gkey"));
        Assert.assertEquals("-136676062", attrMap.get("_pkey"));
        Assert.assertEquals("6", attrMap.get("_recordIndex"));
        Assert.assertEquals("0", attrMap.get("_objectVersion"));

        Assert.assertEquals("Y", attrMap.get("_locType"));
        Assert.assertEquals("SAPO", attrMap.get("_locId"));
        Assert.assertEquals(".1", attrMap.get("_locSlot"));
        Assert.assertEquals("1", attrMap.get("_locOrientation"));
        Assert.assertEquals("0.5670000,2.000000,4.000000", attrMap.get("_locPdsCoordinates"));

        XpoContainerPosition xpoContainerPosition = (XpoContainerPosition)inParser.getHandler().getObject();
        Assert.assertEquals(10006, xpoContainerPosition._gkey.longValue());
        Assert.assertEquals(-136676062, xpoContainerPosition._pkey.longValue());
        Assert.assertEquals(0, xpoContainerPosition._objectVersion.longValue());
        Assert.assertEquals('Y', xpoContainerPosition._locType.charValue());
        Assert.assertEquals("SAPO", xpoContainerPosition._locId);
        Assert.assertEquals(1, xpoContainerPosition._locOrientation.longValue());
        Assert.assertEquals(".1", xpoContainerPosition._locSlot);
        Assert.assertEquals(Double.valueOf(0.567), Double.valueOf(xpoContainerPosition._locPdsCoordinates.getX()));
        Assert.assertEquals(Double.valueOf(2.0), Double.valueOf(xpoContainerPosition._locPdsCoordinates.getY()));
        Assert.assertEquals(Double.valueOf(4.0), Double.valueOf(xpoContainerPosition._locPdsCoordinates.getZ()));

    }

    private void testBerthModel(CacheXmlParser inParser) {
        Map<String, String> attrMap = inParser.getHandler().getAttributeMap();
        Assert.assertEquals("0", attrMap.get("_gkey"));
        Assert.assertEquals("-1038070422", attrMap.get("_pkey"));
        Assert.assertEquals("1", attrMap.get("_recordIndex"));
        Assert.assertEquals("0", attrMap.get("_objectVersion"));
        Assert.assertEquals("C3", attrMap.get("_name"));
        Assert.assertEquals("21000", attrMap.get("_berthLengthCm"));
        Assert.assertEquals("true", attrMap.get("_waterSideRight"));
        Assert.assertEquals("1.000000,4.000000", attrMap.get("_berthStart"));
        Assert.assertEquals("2.000000,3.000000", attrMap.get("_berthEnd"));

        Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();
        ArrayList<String> bollardList = arrayMap.get("_bollards");
        Assert.assertEquals(0, bollardList.size());


        XpoBerthModel xpoBerthModel = (XpoBerthModel)inParser.getHandler().getObject();
        Assert.assertEquals(0, xpoBerthModel._gkey.longValue());
        Assert.assertEquals(-1038070422, xpoBerthModel._pkey.longValue());
        Assert.assertEquals(0, xpoBerthModel._objectVersion.longValue());
        Assert.assertEquals("C3", xpoBerthModel._name);
        Assert.assertEquals(21000, xpoBerthModel._berthLengthCm.longValue());
        Assert.assertTrue(xpoBerthModel._waterSideRight);
        Assert.assertEquals(Double.valueOf(1.0), Double.valueOf(xpoBerthModel._berthStart.getX()));
        Assert.assertEquals(Double.valueOf(4.0), Double.valueOf(xpoBerthModel._berthStart.getY()));
        Assert.assertEquals(Double.valueOf(2.0), Double.valueOf(xpoBerthModel._berthEnd.getX()));
        Assert.assertEquals(Double.valueOf(3.0), Double.valueOf(xpoBerthModel._berthEnd.getY()));
    }

    private void testSharedParameters(CacheXmlParser inParser) {

        Map<String, String> attrMap = inParser.getHandler().getAttributeMap();
        Assert.assertEquals("0", attrMap.get("_gkey"));
        Assert.assertEquals("-1608827603", attrMap.get("_pkey"));
        Assert.assertEquals("4", attrMap.get("_recordIndex"));
        Assert.assertEquals("4", attrMap.get("_objectVersion"));
        Assert.assertEquals("KEYPRM", attrMap.get("_id"));
        Assert.assertEquals("4", attrMap.get("_version"));
        Assert.assertEquals("", attrMap.get("_name"));

        Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();
        ArrayList<String> stringList = arrayMap.get("_parameters");

        Assert.assertTrue(stringList.contains("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai"));
        Assert.assertTrue(stringList.contains("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rail Inventory,CHA-Chassis,RRC-M&R,"));


        XpoSharedParameters xpoSharedParameters = (XpoSharedParameters)inParser.getHandler().getObject();
        Assert.assertEquals(0, xpoSharedParameters._gkey.longValue());
        Assert.assertEquals(-1608827603, xpoSharedParameters._pkey.longValue());
        Assert.assertEquals(4, xpoSharedParameters._objectVersion.longValue());
        Assert.assertEquals("KEYPRM", xpoSharedParameters._id);
        Assert.assertEquals(4, xpoSharedParameters._version.longValue());
        Assert.assertEquals("", xpoSharedParameters._name);

        String[] elementKeys = xpoSharedParameters._parameters;
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[0]);

        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[1]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[2]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[3]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[4]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[5]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[6]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[7]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[8]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[9]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai",elementKeys[10]);
        Assert.assertEquals("INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rail Inventory,CHA-Chassis,RRC-M&R,",elementKeys[11]);


    }

    private void testPalette(CacheXmlParser inParser) {
        Map<String, String> attrMap = inParser.getHandler().getAttributeMap();
        Assert.assertEquals("0", attrMap.get("_gkey"));
        Assert.assertEquals("-1894388674", attrMap.get("_pkey"));
        Assert.assertEquals("24", attrMap.get("_recordIndex"));
        Assert.assertEquals("0", attrMap.get("_objectVersion"));
        Assert.assertEquals("68", attrMap.get("_colorNum"));
        Assert.assertEquals("255", attrMap.get("_colorRed"));
        Assert.assertEquals("255", attrMap.get("_colorGreen"));
        Assert.assertEquals("0", attrMap.get("_colorBlue"));

        XpoAppColorPaletteInfo xpoAppColorPaletteInfo = (XpoAppColorPaletteInfo)inParser.getHandler().getObject();
        Assert.assertEquals(0, xpoAppColorPaletteInfo._gkey.longValue());
        Assert.assertEquals(-1894388674, xpoAppColorPaletteInfo._pkey.longValue());
        Assert.assertEquals(0, xpoAppColorPaletteInfo._objectVersion.longValue());
        Assert.assertEquals(68, xpoAppColorPaletteInfo._colorNum.longValue());
        Assert.assertEquals(255, xpoAppColorPaletteInfo._colorRed.longValue());
        Assert.assertEquals(255, xpoAppColorPaletteInfo._colorGreen.longValue());
        Assert.assertEquals(0, xpoAppColorPaletteInfo._colorBlue.longValue());
    }

    private void testMenuHotKey(CacheXmlParser inParser) {
        Map<String, String> attrMap = inParser.getHandler().getAttributeMap();
        Assert.assertEquals("0", attrMap.get("_gkey"));
        Assert.assertEquals("-2145659587", attrMap.get("_pkey"));
        Assert.assertEquals("1", attrMap.get("_recordIndex"));
        Assert.assertEquals("0", attrMap.get("_objectVersion"));
        Assert.assertEquals("0", attrMap.get("_menuNumber"));
        Assert.assertEquals("0", attrMap.get("_menuItem"));
        Assert.assertEquals("Vessel", attrMap.get("_menuName"));
        Assert.assertEquals("Scan & Filter Vessel Position", attrMap.get("_itemText"));
        Assert.assertEquals("0", attrMap.get("_commandId"));
        Assert.assertEquals("32", attrMap.get("_assignedControlKey"));


        XpoMenuHotKey xpoMenuHotKey = (XpoMenuHotKey)inParser.getHandler().getObject();
        Assert.assertEquals(0, xpoMenuHotKey._gkey.longValue());
        Assert.assertEquals(-2145659587, xpoMenuHotKey._pkey.longValue());
        Assert.assertEquals(0, xpoMenuHotKey._objectVersion.longValue());
        Assert.assertEquals(0, xpoMenuHotKey._menuNumber.longValue());
        Assert.assertEquals(0, xpoMenuHotKey._menuItem.longValue());
        Assert.assertEquals("Vessel", xpoMenuHotKey._menuName);
        Assert.assertEquals("Scan & Filter Vessel Position", xpoMenuHotKey._itemText);
        Assert.assertEquals(0, xpoMenuHotKey._commandId.longValue());
        Assert.assertEquals(32, xpoMenuHotKey._assignedControlKey.longValue());

    }

    private void testCraneShift(CacheXmlParser inParser) {
        Map<String, String> attrMap = inParser.getHandler().getAttributeMap();
        Assert.assertEquals("0", attrMap.get("_gkey"));
        Assert.assertEquals("-1422669799", attrMap.get("_pkey"));
        Assert.assertEquals("1", attrMap.get("_recordIndex"));
        Assert.assertEquals("9", attrMap.get("_objectVersion"));
        Assert.assertEquals("DEFAULT", attrMap.get("_visit"));
        Assert.assertEquals("-300901110", attrMap.get("_ownerPow"));
        Assert.assertEquals("250", attrMap.get("_production"));
        Assert.assertEquals("280", attrMap.get("_dualProduction"));
        Assert.assertEquals("0", attrMap.get("_aboveDeckPenalty"));
        Assert.assertEquals("PAST", attrMap.get("_startTime"));
        Assert.assertEquals("UNSPECIFIED", attrMap.get("_duration"));
        Assert.assertEquals("0.000000", attrMap.get("_cost"));
        Assert.assertEquals("", attrMap.get("_craneOperator"));
        Assert.assertEquals("", attrMap.get("_clerk1"));
        Assert.assertEquals("", attrMap.get("_clerk2"));
        Assert.assertEquals("", attrMap.get("_craneOperatorLogin"));
        Assert.assertEquals("", attrMap.get("_clerk1Login"));
        Assert.assertEquals("", attrMap.get("_radioId"));
        Assert.assertEquals("0", attrMap.get("_nextShift"));
        Assert.assertEquals("1", attrMap.get("_nextShiftPriority"));
        Assert.assertEquals("5", attrMap.get("_workState"));
        Assert.assertEquals("-1", attrMap.get("_berthLocation"));
        Assert.assertEquals("", attrMap.get("_shiftName"));
        Assert.assertEquals("PAST", attrMap.get("_firstLiftTime"));
        Assert.assertEquals("PAST", attrMap.get("_lastLiftTime"));
        Assert.assertEquals("280", attrMap.get("_twinProduction"));
        Assert.assertEquals("0", attrMap.get("_shiftRTGs"));
        Assert.assertEquals("0", attrMap.get("_shiftForks"));
        Assert.assertEquals("0", attrMap.get("_shiftRTGAssignment"));
        Assert.assertEquals("0", attrMap.get("_shiftForkAssignment"));
        Assert.assertEquals("true", attrMap.get("_shiftRTGFollowQC"));
        Assert.assertEquals("0", attrMap.get("_shiftRTGAssignment"));
        Assert.assertEquals("true", attrMap.get("_shiftForkFollowQC"));
        Assert.assertEquals("500", attrMap.get("_tandemProduction"));
        Assert.assertEquals("1000", attrMap.get("_quadProduction"));


        XpoWorkShift xpoCraneShift = (XpoWorkShift)inParser.getHandler().getObject();
        Assert.assertEquals(0, xpoCraneShift._gkey.longValue());
        Assert.assertEquals(-1422669799, xpoCraneShift._pkey.longValue());
        Assert.assertEquals(9, xpoCraneShift._objectVersion.longValue());
        Assert.assertEquals("DEFAULT", xpoCraneShift._visit);
        Assert.assertEquals(-300901110, xpoCraneShift._ownerPow.longValue());
        Assert.assertEquals(250, xpoCraneShift._production.longValue());
        Assert.assertEquals(280, xpoCraneShift._dualProduction.longValue());
        Assert.assertEquals(0, xpoCraneShift._aboveDeckPenalty.longValue());
        Assert.assertEquals(BentoInstant.parseStringToDate("PAST"), xpoCraneShift._startTime);
        Assert.assertEquals(BentoDuration.parseStringToDuration("UNSPECIFIED"), xpoCraneShift._duration.longValue());
        Assert.assertEquals(Float.valueOf(0), xpoCraneShift._cost);
        Assert.assertEquals("", xpoCraneShift._craneOperator);
        Assert.assertEquals("", xpoCraneShift._clerk1);
        Assert.assertEquals("", xpoCraneShift._clerk2);
        Assert.assertEquals("", xpoCraneShift._craneOperatorLogin);
        Assert.assertEquals("", xpoCraneShift._clerk1Login);
        Assert.assertEquals("", xpoCraneShift._radioId);
        Assert.assertEquals(0, xpoCraneShift._nextShift.longValue());
        Assert.assertEquals(1, xpoCraneShift._nextShiftPriority.longValue());
        Assert.assertEquals(5, xpoCraneShift._workState.longValue());
        Assert.assertEquals(-1, xpoCraneShift._berthLocation.longValue());
        Assert.assertEquals("", xpoCraneShift._shiftName);
        Assert.assertEquals(BentoInstant.parseStringToDate("PAST"), xpoCraneShift._firstLiftTime);
        Assert.assertEquals(BentoInstant.parseStringToDate("PAST"), xpoCraneShift._lastLiftTime);
        Assert.assertEquals(280, xpoCraneShift._twinProduction.longValue());
        Assert.assertEquals(0, xpoCraneShift._shiftRTGs.longValue());
        Assert.assertEquals(0, xpoCraneShift._shiftForks.longValue());
        Assert.assertEquals(0, xpoCraneShift._shiftRTGAssignment.longValue());
        Assert.assertEquals(0, xpoCraneShift._shiftForkAssignment.longValue());
        Assert.assertTrue(xpoCraneShift._shiftRTGFollowQC);
        Assert.assertTrue(xpoCraneShift._shiftForkFollowQC);

    }

    private void testEcUser(CacheXmlParser inParser) {
        Map<String, String> attrMap = inParser.getHandler().getAttributeMap();
        Assert.assertEquals("0", attrMap.get("_gkey"));
        Assert.assertEquals("-1966572231", attrMap.get("_pkey"));
        Assert.assertEquals("3", attrMap.get("_recordIndex"));
        Assert.assertEquals("1", attrMap.get("_objectVersion"));
        Assert.assertEquals("", attrMap.get("_name"));
        Assert.assertEquals("", attrMap.get("_userId"));
        Assert.assertEquals("0x", attrMap.get("_password"));

        Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();
        ArrayList<String> elementKeys = arrayMap.get("_programNames");
        Assert.assertTrue(elementKeys.contains("Alpha"));
        Assert.assertTrue(elementKeys.contains("Bravo"));
        Assert.assertTrue(elementKeys.contains("Charlie"));
        Assert.assertTrue(elementKeys.contains("Delta"));
        Assert.assertTrue(elementKeys.contains("Echo"));
        Assert.assertTrue(elementKeys.contains("Fo\u00ff\u0001\u00b9xtrot"));

        XpoEcUser xpoEcUser = (XpoEcUser)inParser.getHandler().getObject();
        Assert.assertEquals(0, xpoEcUser._gkey.longValue());
        Assert.assertEquals(-1966572231, xpoEcUser._pkey.longValue());
        Assert.assertEquals(1, xpoEcUser._objectVersion.longValue());
        Assert.assertEquals("", xpoEcUser._name);
        Assert.assertEquals("", xpoEcUser._userId);
        Assert.assertEquals("0x", xpoEcUser._password);
        String[] stringList = xpoEcUser._programNames;
        Assert.assertEquals("Alpha",stringList[0]);
        Assert.assertEquals("Bravo",stringList[1]);
        Assert.assertEquals("Charlie",stringList[2]);
        Assert.assertEquals("Delta", stringList[3]);
        Assert.assertEquals("Echo", stringList[4]);
        Assert.assertEquals("Fo\u00ff\u0001\u00b9xtrot", stringList[5]);
    }

    private void testUser(CacheXmlParser inParser) {
        Map<String, String> attrMap = inParser.getHandler().getAttributeMap();
        Assert.assertEquals("0", attrMap.get("_gkey"));
        Assert.assertEquals("-1764648675", attrMap.get("_pkey"));
        Assert.assertEquals("1", attrMap.get("_recordIndex"));
        Assert.assertEquals("0", attrMap.get("_objectVersion"));
        Assert.assertEquals("-180022498", attrMap.get("_groupId"));
        Assert.assertEquals("32767", attrMap.get("_userType"));
        Assert.assertEquals("", attrMap.get("_ipAddress"));
        Assert.assertEquals("2007-02-14 02:35:07.000 UTC", attrMap.get("_lastChangePassword"));
        Assert.assertEquals("PAST", attrMap.get("_lastLogin"));
        Assert.assertEquals("Yard Editor", attrMap.get("_name"));
        Assert.assertEquals("0x3F3B34304234", attrMap.get("_password"));


        XpoUser xpoUser = (XpoUser)inParser.getHandler().getObject();
        Assert.assertEquals(0, xpoUser._gkey.longValue());
        Assert.assertEquals(-1764648675, xpoUser._pkey.longValue());
        Assert.assertEquals(0, xpoUser._objectVersion.longValue());
        Assert.assertEquals(-180022498, xpoUser._groupId.longValue());
        Assert.assertEquals(32767, xpoUser._userType.longValue());
        Assert.assertEquals("", xpoUser._ipAddress);
        Assert.assertEquals(BentoInstant.parseStringToDate("2007-02-14 02:35:07.000 UTC"), xpoUser._lastChangePassword);
        Assert.assertEquals(BentoInstant.parseStringToDate("PAST"), xpoUser._lastLogin);
        Assert.assertEquals("Yard Editor", xpoUser._name);
        Assert.assertEquals("0x3F3B34304234", xpoUser._password);


    }

    /**
     * Expects the handler's last object to be a role. The cast below throws ClassCastException if
     * the parser built another type.
     */
    private void testRole(CacheXmlParser inParser) {
        // The attribute map holds every value as the text read from the XML, so these checks fix
        // the exact string form before any conversion.
        Map<String,String> attributeMap = inParser.getHandler().getAttributeMap();

        assertEquals("0",attributeMap.get("_gkey"));
        // Keys are signed. A negative pkey must keep its sign as text here and as a number on the
        // object.
        assertEquals("-1096519882",attributeMap.get("_pkey"));
        assertEquals("0",attributeMap.get("_recordIndex"));
        assertEquals("2",attributeMap.get("_objectVersion"));

        assertEquals("0",attributeMap.get("_sessionId"));
        assertEquals("scheduler",attributeMap.get("_name"));
        assertEquals("0",attributeMap.get("_state"));
        // An empty attribute is expected as the empty string, not null. A null from the map fails
        // this check.
        assertEquals("",attributeMap.get("_statusMessage"));

        XpoRole role = (XpoRole)inParser.getHandler().getObject();
        assertEquals(0,role._gkey.longValue());
        assertEquals(-1096519882,role._pkey.longValue());
        assertEquals(2,role._objectVersion.longValue());
    }

    /**
     * Each session attribute is compared first as text and then as the converted field. A change
     * to either the reader or the conversion then fails on its own line.
     */
    private void testSession(CacheXmlParser inParser) {
        Map<String,String> attributeMap = inParser.getHandler().getAttributeMap();

        assertEquals("0",attributeMap.get("_gkey"));
        assertEquals("-918044129",attributeMap.get("_pkey"));
        assertEquals("0",attributeMap.get("_recordIndex"));
        assertEquals("6",attributeMap.get("_objectVersion"));

        assertEquals("-176947427",attributeMap.get("_userId"));
        // Timestamps stay as their full text in the map, zone suffix included. Conversion happens
        // only on the object.
        assertEquals("2011-02-09 18:32:32.461 UTC",attributeMap.get("_lastLogin"));
        assertEquals("2011-02-09 18:32:32.477 UTC",attributeMap.get("_lastActivity"));
        assertEquals("true",attributeMap.get("_autoLoggedIn"));
        assertEquals("192.168.1.102",attributeMap.get("_ipAddress"));

        assertEquals("",attributeMap.get("_message"));
        assertEquals("true",attributeMap.get("_serverMain"));
        assertEquals("false",attributeMap.get("_serverRdt"));
        assertEquals("false",attributeMap.get("_serverOdbc"));
        assertEquals("false",attributeMap.get("_serverMiv"));

        assertEquals("false",attributeMap.get("_serverUmler"));
        assertEquals("false",attributeMap.get("_serverAbs"));
        assertEquals("false",attributeMap.get("_serverSaic"));
        assertEquals("0.0.0.0",attributeMap.get("_tsClientIpAddress"));
        assertEquals("0",attributeMap.get("_openVesselReference"));

        assertEquals("false",attributeMap.get("_openVesselLock"));
        // The version text contains spaces and must come through whole in both layers.
        assertEquals("2.2-dev 102245 20110209_0728",attributeMap.get("_sparcsVersion"));
        // A negative count must survive conversion and stay -1 on the object.
        assertEquals("-1",attributeMap.get("_maximumMemoryAvailable"));
        assertEquals("39792640",attributeMap.get("_maximumMemoryUsed"));
        assertEquals("false",attributeMap.get("_serverRtactcs"));

        assertEquals("false",attributeMap.get("_serverAbb"));
        assertEquals("false",attributeMap.get("_serverSavcor"));
        assertEquals("false",attributeMap.get("_serverRefcon"));
        assertEquals("false",attributeMap.get("_serverTls"));
        assertEquals("false",attributeMap.get("_serverWherenet"));

        assertEquals("false",attributeMap.get("_scheduling"));
        assertEquals("false",attributeMap.get("_serverRdtBackup"));
        assertEquals("0",attributeMap.get("_principalCheId"));
        assertEquals("false",attributeMap.get("_serverAutoCheOdbc"));
        assertEquals("false",attributeMap.get("_serverAuxiliaryPlanner"));

        // Same cast rule as for the role: the parser must have just read a session record.
        XpoSession session = (XpoSession)inParser.getHandler().getObject();
        assertEquals(0,session._gkey.longValue());
        assertEquals(-918044129,session._pkey.longValue());
        assertEquals(6,session._objectVersion.longValue());

        assertEquals(-176947427,session._userId.longValue());
        // The expected instant is built with the same BentoInstant.parseStringToDate call. This
        // checks that the parser uses that conversion, not a fixed instant written out here.
        assertEquals(BentoInstant.parseStringToDate("2011-02-09 18:32:32.461 UTC"),session._lastLogin);
        assertEquals(BentoInstant.parseStringToDate("2011-02-09 18:32:32.477 UTC"),session._lastActivity);
        // The text "true" or "false" is expected to become the matching boolean on the object.
        assertTrue(session._autoLoggedIn);
        assertEquals("192.168.1.102",session._ipAddress);

        assertEquals("",session._message);
        assertTrue(session._serverMain);
        assertFalse(session._serverRdt);
        assertFalse(session._serverOdbc);
        assertFalse(session._serverMiv);

        assertFalse(session._serverUmler);
        assertFalse(session._serverAbs);
        assertFalse(session._serverSaic);
        assertEquals("0.0.0.0",session._tsClientIpAddress);
        assertEquals(0,session._openVesselReference.longValue());

        assertFalse(session._openVesselLock);
        assertEquals("2.2-dev 102245 20110209_0728",session._sparcsVersion);
        assertEquals(-1,session._maximumMemoryAvailable.longValue());
        assertEquals(39792640,session._maximumMemoryUsed.longValue());
        assertFalse(session._serverRtactcs);

        assertFalse(session._serverAbb);
        assertFalse(session._serverSavcor);
        assertFalse(session._serverRefcon);
        assertFalse(session._serverTls);
        assertFalse(session._serverWherenet);

        assertFalse(session._scheduling);
        assertFalse(session._serverRdtBackup);
        assertEquals(0,session._principalCheId.longValue());
        assertFalse(session._serverAutoCheOdbc);
        assertFalse(session._serverAuxiliaryPlanner);
    }

    private void testShipVisit(CacheXmlParser inParser) {
        Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();

        assertEquals("0", attributeMap.get("_gkey"));
        assertEquals("-508508148", attributeMap.get("_pkey"));
        assertEquals("1", attributeMap.get("_recordIndex"));
        assertEquals("4", attributeMap.get("_objectVersion"));

        assertEquals("VESTEST", attributeMap.get("_visitReference"));
        assertEquals("0", attributeMap.get("_flags"));
        assertEquals("CMJG", attributeMap.get("_vesselCode"));
        // Voyage values with a leading zero stay strings. "01" must not be turned into 1.
        assertEquals("01", attributeMap.get("_inVoyage"));
        assertEquals("01", attributeMap.get("_outVoyage"));

        assertEquals("JJS", attributeMap.get("_vesselClass"));
        assertEquals("CMA CGM JAGUAR", attributeMap.get("_vesselName"));
        assertEquals("CMA", attributeMap.get("_lineOperator"));
        assertEquals("C3", attributeMap.get("_vesselBerth"));
        assertEquals("0", attributeMap.get("_serviceReference"));

        assertEquals("0", attributeMap.get("_serviceGkey"));
        assertEquals("", attributeMap.get("_currentPort"));
        assertEquals("false", attributeMap.get("_starboardSideTo"));
        assertEquals("false", attributeMap.get("_sternSideTo"));
        assertEquals("false", attributeMap.get("_britishWeight"));

        assertEquals("false", attributeMap.get("_britishHeight"));
        assertEquals("false", attributeMap.get("_fahrenheitTemperature"));
        assertEquals("2007-04-20 15:00:00.000 UTC", attributeMap.get("_eta"));
        assertEquals("2007-04-21 15:00:00.000 UTC", attributeMap.get("_etd"));
        // PAST and NEVER appear as-is in the attribute map, because no conversion happens at this
        // layer.
        assertEquals("PAST", attributeMap.get("_ata"));

        assertEquals("PAST", attributeMap.get("_atd"));
        assertEquals("0", attributeMap.get("_gm"));
        assertEquals("0", attributeMap.get("_meanDraft"));
        assertEquals("0", attributeMap.get("_trim"));
        assertEquals("PAST", attributeMap.get("_activateYard"));

        assertEquals("PAST", attributeMap.get("_cargoCutoff"));
        assertEquals("0", attributeMap.get("_gantry"));
        assertEquals("2007-04-20 15:00:00.000 UTC", attributeMap.get("_startWork"));
        assertEquals("", attributeMap.get("_inVesselReference"));
        // The Lloyd's code likewise stays text, even though it looks numeric.
        assertEquals("1", attributeMap.get("_lloydsCode"));

        assertEquals("7", attributeMap.get("_visitPhase"));
        assertEquals("10500", attributeMap.get("_berthLocation"));
        assertEquals("21000", attributeMap.get("_bowToSternLength"));
        assertEquals("0", attributeMap.get("_bridgeToBowLength"));
        assertEquals("0", attributeMap.get("_estimatedLoads"));

        assertEquals("0", attributeMap.get("_estimatedDischarges"));
        assertEquals("PAST", attributeMap.get("_arrivalOffPort"));
        assertEquals("PAST", attributeMap.get("_lastSharedDataChange"));
        assertEquals("1", attributeMap.get("_revisionNumber"));
        assertEquals("", attributeMap.get("_nationality"));

        assertEquals("0", attributeMap.get("_ingressVertex"));
        assertEquals("0", attributeMap.get("_egressVertex"));
        // A lone "%" is kept literally, not treated as a pattern or escape.
        assertEquals("%", attributeMap.get("_receiveStatus"));
        assertEquals("0", attributeMap.get("_shipWidth"));
        assertEquals("0", attributeMap.get("_distanceFromDock"));

        assertEquals("0", attributeMap.get("_slipFold"));
        assertEquals("0", attributeMap.get("_slipWidth"));
        assertEquals("", attributeMap.get("_visitTerminal"));
        assertEquals("", attributeMap.get("_stationSmd"));
        assertEquals("PAST", attributeMap.get("_stationTime"));

        assertEquals("NEVER", attributeMap.get("_periodicStart"));
        assertEquals("NEVER", attributeMap.get("_periodicEnd"));
        // A negative period must keep its sign through conversion.
        assertEquals("-1000", attributeMap.get("_periodicRecur"));
        assertEquals("-716911571", attributeMap.get("_strategyReference"));
        assertEquals("0", attributeMap.get("_absBerthCallType"));

        assertEquals("0", attributeMap.get("_absBerthCallSlaveId"));
        assertEquals("", attributeMap.get("_absCallRemarks"));
        assertEquals("PAST", attributeMap.get("_stopWork"));
        assertEquals("", attributeMap.get("_absBollardAft"));
        assertEquals("", attributeMap.get("_absBollardFore"));

        assertEquals("", attributeMap.get("_absBollardAftOffset"));
        assertEquals("", attributeMap.get("_absBollardForeOffset"));
        assertEquals("0", attributeMap.get("_estimatedOtherMoves"));
        assertEquals("0", attributeMap.get("_vesselCategory"));
        assertEquals("", attributeMap.get("_nextPortOfCall"));

        assertEquals("", attributeMap.get("_previousPortOfCall"));
        assertEquals("false", attributeMap.get("_sealCheckForDischarges"));
        assertEquals("false", attributeMap.get("_sealCheckForLoads"));
        assertEquals("", attributeMap.get("_callSign"));
        assertEquals("", attributeMap.get("_berthAllocationStatus"));

        assertEquals("0", attributeMap.get("_updateCount"));

        // Repeated values such as flex strings and dates are not in the attribute map. They sit in
        // a separate array map with one list per field name.
        Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();
        // Map.get returns null for a missing key. The isEmpty call below therefore also requires
        // the field to be present even with no entries, or it raises NullPointerException.
        ArrayList<String> strings = arrayMap.get("_flexStrings");
        ArrayList<String> dates = arrayMap.get("_flexDates");
        assertTrue(strings.isEmpty());
        // Element order from the XML is kept, so the first date must sit at index 0. Fewer than
        // two entries raise IndexOutOfBoundsException.
        assertEquals("2007-02-14 02:35:07.000 UTC", dates.get(0));
        assertEquals("2007-08-12 12:45:07.000 UTC", dates.get(1));

        // Same cast rule as above: the parser must have just read a ship visit record.
        XpoShipVisit shipVisit = (XpoShipVisit)inParser.getHandler().getObject();
        assertEquals(0, shipVisit._gkey.longValue());
        assertEquals(-508508148, shipVisit._pkey.longValue());
        assertEquals(4, shipVisit._objectVersion.longValue());

        assertEquals("VESTEST", shipVisit._visitReference);
        assertEquals(0, shipVisit._flags.longValue());
        assertEquals("CMJG", shipVisit._vesselCode);
        assertEquals("01", shipVisit._inVoyage);
        assertEquals("01", shipVisit._outVoyage);

        assertEquals("JJS", shipVisit._vesselClass);
        assertEquals("CMA CGM JAGUAR", shipVisit._vesselName);
        assertEquals("CMA", shipVisit._lineOperator);
        assertEquals("C3", shipVisit._vesselBerth);
        assertEquals(0, shipVisit._serviceReference.longValue());

        assertEquals(0, shipVisit._serviceGkey.longValue());
        assertEquals("", shipVisit._currentPort);
        assertFalse(shipVisit._starboardSideTo);
        assertFalse(shipVisit._sternSideTo);
        assertFalse(shipVisit._britishWeight);

        assertFalse(shipVisit._britishHeight);
        assertFalse(shipVisit._fahrenheitTemperature);
        assertEquals(BentoInstant.parseStringToDate("2007-04-20 15:00:00.000 UTC"), shipVisit._eta);
        assertEquals(BentoInstant.parseStringToDate("2007-04-21 15:00:00.000 UTC"), shipVisit._etd);
        // PAST and NEVER go through the same parseStringToDate call. The check therefore holds
        // whatever instant that call maps them to.
        assertEquals(BentoInstant.parseStringToDate("PAST"), shipVisit._ata);

        assertEquals(BentoInstant.parseStringToDate("PAST"), shipVisit._atd);
        assertEquals(0, shipVisit._gm.longValue());
        assertEquals(0, shipVisit._meanDraft.longValue());
        assertEquals(0, shipVisit._trim.longValue());
        assertEquals(BentoInstant.parseStringToDate("PAST"), shipVisit._activateYard);

        assertEquals(BentoInstant.parseStringToDate("PAST"), shipVisit._cargoCutoff);
        assertEquals(0, shipVisit._gantry.longValue());
        assertEquals(BentoInstant.parseStringToDate("2007-04-20 15:00:00.000 UTC"), shipVisit._startWork);
        assertEquals("", shipVisit._inVesselReference);
        // The converted Lloyd's code is still compared as a string.
        assertEquals("1", shipVisit._lloydsCode);

        assertEquals(7, shipVisit._visitPhase.longValue());
        assertEquals(10500, shipVisit._berthLocation.longValue());
        assertEquals(21000, shipVisit._bowToSternLength.longValue());
        assertEquals(0, shipVisit._bridgeToBowLength.longValue());
        assertEquals(0, shipVisit._estimatedLoads.longValue());

        assertEquals(0, shipVisit._estimatedDischarges.longValue());
        assertEquals(BentoInstant.parseStringToDate("PAST"), shipVisit._arrivalOffPort);
        assertEquals(BentoInstant.parseStringToDate("PAST"), shipVisit._lastSharedDataChange);
        assertEquals(1, shipVisit._revisionNumber.longValue());
        assertEquals("", shipVisit._nationality);

        assertEquals(0, shipVisit._ingressVertex.longValue());
        assertEquals(0, shipVisit._egressVertex.longValue());
        assertEquals("%", shipVisit._receiveStatus);
        assertEquals(0, shipVisit._shipWidth.longValue());
        assertEquals(0, shipVisit._distanceFromDock.longValue());

        assertEquals(0, shipVisit._slipFold.longValue());
        assertEquals(0, shipVisit._slipWidth.longValue());
        assertEquals("", shipVisit._visitTerminal);
        assertEquals("", shipVisit._stationSmd);
        assertEquals(BentoInstant.parseStringToDate("PAST"), shipVisit._stationTime);

        assertEquals(BentoInstant.parseStringToDate("NEVER"), shipVisit._periodicStart);
        assertEquals(BentoInstant.parseStringToDate("NEVER"), shipVisit._periodicEnd);
        assertEquals(-1000, shipVisit._periodicRecur.longValue());
        assertEquals(-716911571, shipVisit._strategyReference.longValue());
        assertEquals(0, shipVisit._absBerthCallType.longValue());

        assertEquals(0, shipVisit._absBerthCallSlaveId.longValue());
        assertEquals("", shipVisit._absCallRemarks);
        assertEquals(BentoInstant.parseStringToDate("PAST"), shipVisit._stopWork);
        assertEquals("", shipVisit._absBollardAft);
        assertEquals("", shipVisit._absBollardFore);

        assertEquals("", shipVisit._absBollardAftOffset);
        assertEquals("", shipVisit._absBollardForeOffset);
        assertEquals(0, shipVisit._estimatedOtherMoves.longValue());
        assertEquals(0, shipVisit._vesselCategory.longValue());
        assertEquals("", shipVisit._nextPortOfCall);

        assertEquals("", shipVisit._previousPortOfCall);
        assertFalse(shipVisit._sealCheckForDischarges);
        assertFalse(shipVisit._sealCheckForLoads);
        assertEquals("", shipVisit._callSign);
        assertEquals("", shipVisit._berthAllocationStatus);

        assertEquals(0, shipVisit._updateCount.longValue());
        // With no entries the object gets a zero-length array, not null. A null would raise
        // NullPointerException on length.
        String[] flexStrings = shipVisit._flexStrings;
        assertEquals(0, flexStrings.length);

        // The converted dates must keep the count and order of the array-map list above: two
        // entries, in the same positions.
        Date[] flextDates = shipVisit._flexDates;
        assertEquals(2, flextDates.length);
        assertEquals(BentoInstant.parseStringToDate("2007-02-14 02:35:07.000 UTC"), flextDates[0]);
        assertEquals(BentoInstant.parseStringToDate("2007-08-12 12:45:07.000 UTC"), flextDates[1]);
    }

    /**
     * Precondition: the parser's handler holds a parsed XpoCheECState record. Any other record
     * type makes the cast below throw ClassCastException.
     */
    private void testEcState (CacheXmlParser inParser) {
        // The attribute map keeps every value as the exact text from the XML, so numbers, booleans
        // and instants are compared as strings here.
        Map<String, String> RecordMap = inParser.getHandler().getAttributeMap();
        assertEquals("0", RecordMap.get("_gkey"));
        assertEquals("-2047590389", RecordMap.get("_pkey"));
        // _recordIndex is checked only in the map. No typed field is asserted for it.
        assertEquals("4", RecordMap.get("_recordIndex"));

        assertEquals("2", RecordMap.get("_objectVersion"));
        assertEquals("2", RecordMap.get("_cheStatus"));
        assertEquals("2", RecordMap.get("_talkStatus"));
        assertEquals("1", RecordMap.get("_messageStatus"));
        // PAST and NEVER are symbolic instant tokens. In the map they stay as literal text.
        assertEquals("PAST", RecordMap.get("_lastTime"));

        assertEquals("PAST", RecordMap.get("_timeCompleteLastJob"));
        assertEquals("PAST", RecordMap.get("_timeLogInOut"));
        assertEquals("PAST", RecordMap.get("_timeAvailableUnavailable"));
        assertEquals("PAST", RecordMap.get("_timeOutOfService"));
        assertEquals("PAST", RecordMap.get("_timeLift"));
        assertEquals("PAST", RecordMap.get("_timeFinish"));
        assertEquals("PAST", RecordMap.get("_timeDispatch"));

        assertEquals("0", RecordMap.get("_jobDistance"));
        assertEquals("0", RecordMap.get("_toJobDistance"));
        assertEquals("0", RecordMap.get("_ladenTravel"));
        assertEquals("0", RecordMap.get("_emptyTravel"));

        // Empty attributes must come through as "" and not null; assertEquals("", null) fails.
        assertEquals("", RecordMap.get("_lastPosition"));
        assertEquals("", RecordMap.get("_lastPut"));
        assertEquals("", RecordMap.get("_planPosition"));
        assertEquals("0", RecordMap.get("_currentPositionSectionIndex"));
        assertEquals("0", RecordMap.get("_lastPositionSectionIndex"));

        assertEquals("0", RecordMap.get("_assignedChe"));
        // The trailing space is part of the expected value. Trimming attribute text would break
        // this check and the matching field check.
        assertEquals("V ", RecordMap.get("_cheQualifiers"));
        assertEquals("0", RecordMap.get("_lastWorkInstructionReference"));
        assertEquals("2", RecordMap.get("_inProgram"));
        assertEquals("0", RecordMap.get("_jobStepState"));
        assertEquals("NEVER", RecordMap.get("_jobStepCompleteTime"));
        assertEquals("PAST", RecordMap.get("_lastJobstepTransition"));
        assertEquals("0", RecordMap.get("_currentlyToggledWiRef"));
        assertEquals("PAST", RecordMap.get("_acceptJobDonePressTime"));

        assertEquals("0", RecordMap.get("_clerkPowReference"));
        assertEquals("", RecordMap.get("_clerkVesselCode"));
        assertEquals("0", RecordMap.get("_clerkContainerKey"));
        assertEquals("0", RecordMap.get("_clerkLastLandedChe"));
        assertEquals("0", RecordMap.get("_clerkTeuLanded"));

        assertEquals("0", RecordMap.get("_cheTrailer"));

        assertEquals("false", RecordMap.get("_inCommsFail"));
        assertEquals("false", RecordMap.get("_chassisFetchReq"));
        assertEquals("false", RecordMap.get("_manualDispatch"));
        assertEquals("false", RecordMap.get("_hasOverheightGear"));
        assertEquals("false", RecordMap.get("_firstLiftTookPlace"));

        assertEquals("", RecordMap.get("_loginName"));
        assertEquals("", RecordMap.get("_autoCheTechnicalStatus"));
        assertEquals("", RecordMap.get("_autoCheOperationalStatus"));
        assertEquals("", RecordMap.get("_autoCheWorkStatus"));
        assertEquals("", RecordMap.get("_attachedChassisId"));
        // Floats appear in the map with six decimal places, so 0 is "0.000000" and 18 is
        // "18.000000".
        assertEquals("0.000000", RecordMap.get("_relativeQueuePositionForQC"));

        assertEquals("false", RecordMap.get("_waitingForTruckInsert"));

        // Same handler as above. getObject returns the typed record built from the attributes
        // already checked.
        XpoCheECState ecState = (XpoCheECState)inParser.getHandler().getObject();
        // The cast to long selects the assertEquals(long, long) overload, so the check compares
        // numeric values whatever the field's integer type. If the field is boxed and null,
        // unboxing throws NullPointerException.
        assertEquals(0, (long)ecState._gkey);
        // -2047590389 is within the signed 32-bit range, so the negative key survives parsing
        // without wrapping.
        assertEquals(-2047590389, (long)ecState._pkey);
        assertEquals(2, (long)ecState._objectVersion);
        assertEquals(2, (long)ecState._cheStatus);
        assertEquals(2, (long)ecState._talkStatus);
        assertEquals(1, (long)ecState._messageStatus);
        // The expected instant comes from the same parser the production code uses for the PAST
        // token, not from a fixed date, so the check follows however BentoInstant maps it.
        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._lastTime);

        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._timeCompleteLastJob);
        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._timeLogInOut);
        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._timeAvailableUnavailable);
        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._timeOutOfService);
        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._timeLift);
        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._timeFinish);
        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._timeDispatch);

        assertEquals(0, (long)ecState._jobDistance);
        assertEquals(0, (long)ecState._toJobDistance);
        assertEquals(0, (long)ecState._ladenTravel);
        assertEquals(0, (long)ecState._emptyTravel);

        assertEquals("", ecState._lastPosition);
        assertEquals("", ecState._lastPut);
        assertEquals("", ecState._planPosition);
        assertEquals(0, (long)ecState._currentPositionSectionIndex);
        assertEquals(0, (long)ecState._lastPositionSectionIndex);

        assertEquals(0, (long)ecState._assignedChe);
        assertEquals("V ", ecState._cheQualifiers);
        assertEquals(0, (long)ecState._lastWorkInstructionReference);
        assertEquals(2, (long)ecState._inProgram);
        assertEquals(0, (long)ecState._jobStepState);
        // NEVER must map to the instant BentoInstant gives for that token, which is kept apart
        // from PAST.
        assertEquals(BentoInstant.parseStringToDate("NEVER"), ecState._jobStepCompleteTime);
        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._lastJobstepTransition);
        assertEquals(0, (long)ecState._currentlyToggledWiRef);
        assertEquals(BentoInstant.parseStringToDate("PAST"), ecState._acceptJobDonePressTime);

        assertEquals(0, (long)ecState._clerkPowReference);
        assertEquals("", ecState._clerkVesselCode);
        assertEquals(0, (long)ecState._clerkContainerKey);
        assertEquals(0, (long)ecState._clerkLastLandedChe);
        assertEquals(0, (long)ecState._clerkTeuLanded);

        assertEquals(0, (long)ecState._cheTrailer);

        assertFalse(ecState._inCommsFail);
        assertFalse(ecState._chassisFetchReq);
        assertFalse(ecState._manualDispatch);
        assertFalse(ecState._hasOverheightGear);
        assertFalse(ecState._firstLiftTookPlace);
        assertEquals("", ecState._loginName);
        assertEquals("", ecState._autoCheTechnicalStatus);
        assertEquals("", ecState._autoCheOperationalStatus);
        assertEquals("", ecState._autoCheWorkStatus);
        assertEquals("", ecState._attachedChassisId);
        // Float.valueOf makes this an Object comparison through Float.equals, which is exact with
        // no tolerance and treats 0f and -0f as different.
        assertEquals(Float.valueOf(0f), ecState._relativeQueuePositionForQC);

        assertFalse(ecState._waitingForTruckInsert);
    }

    /**
     * Precondition: the handler holds a parsed XpoPointOfWork record; any other type fails the
     * cast further down.
     */
    private void testPow(CacheXmlParser inParser) {
        Map<String, String> RecordMap = inParser.getHandler().getAttributeMap();

        assertEquals("0", RecordMap.get("_gkey"));
        assertEquals("-300901110", RecordMap.get("_pkey"));
        assertEquals("1", RecordMap.get("_recordIndex"));

        assertEquals("4", RecordMap.get("_objectVersion"));
        // Reference values can be negative; this one is compared as text here and as a long below.
        assertEquals("-788172791", RecordMap.get("_ownerPoolReference"));
        assertEquals("UNASSIGNED", RecordMap.get("_name"));
        assertEquals("", RecordMap.get("_clerk"));

        assertEquals("", RecordMap.get("_visit"));
        assertEquals("0", RecordMap.get("_cheId"));
        // Several production and width values are non-integers in the map text, for example
        // "25.000000". Each must parse to exactly the Float below.
        assertEquals("18.000000", RecordMap.get("_craneWidth"));
        assertEquals("25.000000", RecordMap.get("_production"));
        assertEquals("28.000000", RecordMap.get("_dualProduction"));
        assertEquals("false", RecordMap.get("_doubleCycling"));
        assertEquals("false", RecordMap.get("_isBulkRunPow"));
        assertEquals("false", RecordMap.get("_needSendVisitToAbb"));
        assertEquals("false", RecordMap.get("_isBulkRunPow"));
        assertEquals("false", RecordMap.get("_isRailPow"));

        assertEquals("false", RecordMap.get("_doesTwoTwentiesLoad"));
        assertEquals("false", RecordMap.get("_doesTwoTwentiesDischarge"));
        assertEquals("false", RecordMap.get("_isDischargingToBuffer"));
        assertEquals("false", RecordMap.get("_isRoadPow"));

        assertEquals("", RecordMap.get("_laneName"));
        assertEquals("200", RecordMap.get("_quayOrder"));
        assertEquals("0", RecordMap.get("_loadRequest"));
        assertEquals("0", RecordMap.get("_loadAck"));

        assertEquals("0", RecordMap.get("_yardCrane1"));
        assertEquals("0", RecordMap.get("_yardCrane2"));
        assertEquals("0", RecordMap.get("_yardCrane3"));
        assertEquals("0", RecordMap.get("_yardCrane4"));
        assertEquals("0", RecordMap.get("_yardCrane5"));

        assertEquals("3", RecordMap.get("_maximumPms"));
        assertEquals("50", RecordMap.get("_pushRate"));
        assertEquals("false", RecordMap.get("_autoPushRate"));
        assertEquals("50", RecordMap.get("_relativePriority"));
        assertEquals("", RecordMap.get("_voiceChannel"));
        // A NEVER instant in a point-of-work record, checked the same way as in the CHE state
        // record.
        assertEquals("NEVER", RecordMap.get("_lastQuayOrRailAccess"));

        assertEquals("", RecordMap.get("_qcVesselReference"));
        assertEquals("9", RecordMap.get("_qcLastMoveType"));
        assertEquals("", RecordMap.get("_qcVesselBay"));

        assertEquals("0", RecordMap.get("_roadObjective"));
        assertEquals("", RecordMap.get("_bufferName"));

        assertEquals("0.000000", RecordMap.get("_craneReachLeft"));
        assertEquals("0.000000", RecordMap.get("_craneReachRight"));
        assertEquals("false", RecordMap.get("_doNotMakeLate"));

        assertEquals("", RecordMap.get("_terminalCode"));
        assertEquals("28.000000", RecordMap.get("_twinProduction"));

        assertEquals("NEVER", RecordMap.get("_lastDispatchTime"));
        assertEquals("0", RecordMap.get("_minimumPms"));
        assertEquals("0", RecordMap.get("_jobListPriority"));
        assertEquals("", RecordMap.get("_cheWaitingAtPow"));

        assertEquals("50.000000", RecordMap.get("_tandemProduction"));
        assertEquals("100.000000", RecordMap.get("_quadProduction"));

        // getObject must return an XpoPointOfWork here; the fields below mirror the map checks
        // above one for one.
        XpoPointOfWork pow = (XpoPointOfWork)inParser.getHandler().getObject();
        assertEquals(0, (long)pow._gkey);
        assertEquals(-300901110, (long)pow._pkey);
        assertEquals(4, (long)pow._objectVersion);
        assertEquals(-788172791, (long)pow._ownerPoolReference);
        assertEquals("UNASSIGNED", pow._name);
        assertEquals("", pow._clerk);

        assertEquals("", pow._visit);
        assertEquals(0, (long)pow._cheId);
        // "18.000000" from the map must become exactly 18f. Float.equals allows no rounding
        // difference.
        assertEquals(Float.valueOf(18f), pow._craneWidth);
        assertEquals(Float.valueOf(25f), pow._production);
        assertEquals(Float.valueOf(28f), pow._dualProduction);
        assertFalse(pow._doubleCycling);
        assertFalse(pow._isBulkRunPow);
        assertFalse(pow._needSendVisitToAbb);
        assertFalse(pow._isBulkRunPow);
        assertFalse(pow._isRailPow);

        assertFalse(pow._doesTwoTwentiesLoad );
        assertFalse(pow._doesTwoTwentiesDischarge );
        assertFalse(pow._isDischargingToBuffer );
        assertFalse(pow._isRoadPow );

        assertEquals("", pow._laneName);
        assertEquals(200, (long)pow._quayOrder);
        assertEquals(0, (long)pow._loadRequest);
        assertEquals(0, (long)pow._loadAck);

        assertEquals(0, (long)pow._yardCrane1);
        assertEquals(0, (long)pow._yardCrane2);
        assertEquals(0, (long)pow._yardCrane3);
        assertEquals(0, (long)pow._yardCrane4);
        assertEquals(0, (long)pow._yardCrane5);

        assertEquals(3, (long)pow._maximumPms);
        assertEquals(50, (long)pow._pushRate);
        assertFalse(pow._autoPushRate);
        assertEquals(50, (long)pow._relativePriority);
        assertEquals("", pow._voiceChannel);
        // NEVER is compared through BentoInstant.parseStringToDate, so the expected value is
        // whatever that method returns for the token.
        assertEquals(BentoInstant.parseStringToDate("NEVER"), pow._lastQuayOrRailAccess);

        assertEquals("", pow._qcVesselReference);
        assertEquals(9, (long)pow._qcLastMoveType);
        assertEquals("", pow._qcVesselBay);
        
        assertEquals(0, (long)pow._roadObjective);
        assertEquals("", pow._bufferName);

        assertEquals(Float.valueOf(0f), pow._craneReachLeft);
        assertEquals(Float.valueOf(0f), pow._craneReachRight);
        assertFalse(pow._doNotMakeLate);

        assertEquals("", pow._terminalCode);
        assertEquals(Float.valueOf(28f), pow._twinProduction);
        
        assertEquals(BentoInstant.parseStringToDate("NEVER"), pow._lastDispatchTime);
        assertEquals(0, (long)pow._minimumPms);
        assertEquals(0, (long)pow._jobListPriority);
        assertEquals("", pow._cheWaitingAtPow);

        assertEquals(Float.valueOf(50f), pow._tandemProduction);
        assertEquals(Float.valueOf(100f), pow._quadProduction);
    }

    /**
     * Precondition: the handler holds a parsed XpoPool record. The map is checked before the typed
     * object, as in the other helpers.
     */
    private void testPool(CacheXmlParser inParser) {
        Map<String, String> RecordMap = inParser.getHandler().getAttributeMap();
        assertEquals("0", RecordMap.get("_gkey"));
        assertEquals("-882785271", RecordMap.get("_pkey"));
        assertEquals("3", RecordMap.get("_recordIndex"));

        assertEquals("1", RecordMap.get("_objectVersion"));
        assertEquals("", RecordMap.get("_owner"));
        assertEquals("YARD", RecordMap.get("_name"));
        assertEquals("false", RecordMap.get("_poolLocked"));
        assertEquals("false", RecordMap.get("_dispatcherLocked"));
        assertEquals("false", RecordMap.get("_ittPool"));
        assertEquals("false", RecordMap.get("_primeRoutePool"));
        // The dispatcher address is a signed integer stored as text; it is checked again as a long
        // below.
        assertEquals("-731568353", RecordMap.get("_dispatcherAddress"));

        XpoPool pool = (XpoPool)inParser.getHandler().getObject();
        assertEquals(0, (long)pool._gkey);
        assertEquals(-882785271, (long)pool._pkey);
        assertEquals(1, (long)pool._objectVersion);
        assertEquals("", pool._owner);
        assertEquals("YARD", pool._name);
        assertFalse(pool._poolLocked);
        assertFalse(pool._dispatcherLocked);
        assertFalse(pool._ittPool);
        assertFalse(pool._primeRoutePool);

        // The long cast compares -731568353 numerically, so an int or a long field both pass.
        assertEquals(-731568353, (long)pool._dispatcherAddress);
    }

    private void testChe(CacheXmlParser inParser)
    {
        //--  check the element attrs
        Map<String,String> attrMap = inParser.getHandler().getAttributeMap();

        assertEquals("0", attrMap.get("_gkey"));
        assertEquals("-2047590389", attrMap.get("_pkey"));
        assertEquals("4", attrMap.get("_recordIndex"));
        assertEquals("2", attrMap.get("_objectVersion"));
        assertEquals("-788172791", attrMap.get("_pool"));
        assertEquals("0", attrMap.get("_pow"));
        assertEquals("", attrMap.get("_vesselCode"));
        assertEquals("1", attrMap.get("_mtsStatus"));
        assertEquals("1", attrMap.get("_ittDispatchMode"));
        assertEquals("", attrMap.get("_terminal"));
        assertEquals("", attrMap.get("_plannedTerminal"));
        assertEquals("1", attrMap.get("_mtsPlatformSize"));
        assertEquals("", attrMap.get("_rangeSelBlock"));
        assertEquals("0", attrMap.get("_rangeFirstRow"));
        assertEquals("0", attrMap.get("_rangeLastRow"));
        assertEquals("0", attrMap.get("_rangeFirstColumn"));
        assertEquals("0", attrMap.get("_rangeLastColumn"));
        assertEquals("65", attrMap.get("_allowedBoxes"));
        assertEquals("0", attrMap.get("_nominatedChassisSectionIndex"));
        assertEquals("1", attrMap.get("_alternativeRadioId"));
        assertEquals("1", attrMap.get("_defaultEcCommunicator"));
        assertEquals("1", attrMap.get("_currentEcCommunicator"));
        assertEquals("600", attrMap.get("_maximumWeight"));
        assertEquals("RTG 02", attrMap.get("_fullName"));
        assertEquals("R02", attrMap.get("_shortName"));
        assertEquals("", attrMap.get("_defaultProgram"));
        assertEquals("2", attrMap.get("_cheKind"));
        assertEquals("1", attrMap.get("_cheOperatingMode"));
        assertEquals("true", attrMap.get("_hasMdt"));
        assertEquals("1460", attrMap.get("_maximumHeight"));
        assertEquals("27", attrMap.get("_icon"));
        assertEquals("2", attrMap.get("_cheId"));
        assertEquals("1", attrMap.get("_screenType"));
        assertEquals("40", attrMap.get("_screenHorizontal"));
        assertEquals("8", attrMap.get("_screenVertical"));
        assertEquals("10", attrMap.get("_numFunctionKeys"));
        assertEquals("02", attrMap.get("_extendedAddress"));
        assertEquals("2", attrMap.get("_maximumTeu"));
        assertEquals("false", attrMap.get("_isInJobStepMode"));
        assertEquals("false", attrMap.get("_scaleOn"));
        assertEquals("false", attrMap.get("_noLoginRequired"));
        assertEquals("false", attrMap.get("_automationActive"));
        assertEquals("false", attrMap.get("_dispatchRequested"));
        assertEquals("false", attrMap.get("_sendsPdsWeight"));
        assertEquals("false", attrMap.get("_suspendAutoDispatch"));
        assertEquals("false", attrMap.get("_twinCarryCapable"));
        assertEquals("false", attrMap.get("_manualDispatchPending"));
        assertEquals("false", attrMap.get("_twinLiftCapable"));
        assertEquals("false", attrMap.get("_mtsDamaged"));
        assertEquals("false", attrMap.get("_usesPds"));
        assertEquals("false", attrMap.get("_configurableTrailer"));
        assertEquals("false", attrMap.get("_inactiveQJobPending"));
        assertEquals("false", attrMap.get("_nominalLength20Capable"));
        assertEquals("false", attrMap.get("_nominalLength40Capable"));
        assertEquals("false", attrMap.get("_nominalLength45Capable"));
        assertEquals("false", attrMap.get("_nominalLength24Capable"));
        assertEquals("false", attrMap.get("_nominalLength48Capable"));
        assertEquals("false", attrMap.get("_nominalLength53Capable"));
        assertEquals("false", attrMap.get("_nominalLength30Capable"));
        assertEquals("990", attrMap.get("_twinDiffWgtAllowance"));
        assertEquals("7", attrMap.get("_scaleWeightUnit"));
        assertEquals("0.000000", attrMap.get("_relativeQueuePositionForQC"));
        assertEquals("false", attrMap.get("_waitingForTruckInsert"));
        assertEquals("false", attrMap.get("_tandemLiftCapable"));
        assertEquals("0", attrMap.get("_maxTandemWeight"));
        assertEquals("0", attrMap.get("_proximityRadius"));
        assertEquals("false", attrMap.get("_quadLiftCapable"));
        assertEquals("600", attrMap.get("_maxQuadWeight"));


          //  check the object
        XpoChe che = (XpoChe) inParser.getHandler().getObject();

        assertEquals(0L,  che._gkey.longValue());
        assertEquals(-2047590389L, che._pkey.longValue());
        assertEquals(2L, che._objectVersion.longValue());
        assertEquals(-788172791L, che._pool.longValue());
        assertEquals(0L, che._pow.longValue());
        assertEquals("", che._vesselCode);
        assertEquals(1L, che._mtsStatus.longValue());
        assertEquals(1L, che._ittDispatchMode.longValue());
        assertEquals("", che._terminal);
        assertEquals("", che._plannedTerminal);
        assertEquals(1, che._mtsPlatformSize.longValue());
        assertEquals(65, che._allowedBoxes.longValue());
        assertEquals(0, che._nominatedChassisSectionIndex.longValue());
        assertEquals(1, che._alternativeRadioId.longValue());
        assertEquals(1, che._defaultEcCommunicator.longValue());
        assertEquals(1, che._currentEcCommunicator.longValue());
        assertEquals(600, che._maximumWeight.longValue());
        assertEquals("RTG 02", che._fullName);
        assertEquals("R02", che._shortName);
        assertEquals("", che._defaultProgram);
        assertEquals(2, che._cheKind.longValue());
        assertEquals(1, che._cheOperatingMode.longValue()); //cheOperatingMode
        assertEquals(true, che._hasMdt.booleanValue());
        assertEquals(1460, che._maximumHeight.longValue());
        assertEquals(27, che._icon.longValue());
        assertEquals(2, che._cheId.longValue());
        assertEquals(1, che._screenType.longValue());
        assertEquals(40, che._screenHorizontal.longValue());
        assertEquals(8, che._screenVertical.longValue());
        assertEquals(10, che._numFunctionKeys.longValue());
        assertEquals("02", che._extendedAddress);
        assertEquals(2, che._maximumTeu.longValue());
        assertFalse(che._isInJobStepMode);
        assertFalse(che._scaleOn);
        assertFalse(che._noLoginRequired);
        assertFalse(che._automationActive);
        assertFalse(che._dispatchRequested);
        assertFalse(che._sendsPdsWeight);
        assertFalse(che._suspendAutoDispatch);
        assertFalse(che._twinCarryCapable);
        assertFalse(che._manualDispatchPending);
        assertFalse(che._twinLiftCapable);
        assertFalse(che._mtsDamaged);
        assertFalse(che._usesPds);
        assertFalse(che._configurableTrailer);
        assertFalse(che._inactiveQJobPending);
        assertFalse(che._nominalLength20Capable);
        assertFalse(che._nominalLength40Capable);
        assertFalse(che._nominalLength45Capable);
        assertFalse(che._nominalLength24Capable);
        assertFalse(che._nominalLength48Capable);
        assertFalse(che._nominalLength53Capable);
        assertFalse(che._nominalLength30Capable);
        assertEquals(990, che._twinDiffWgtAllowance.longValue());
        assertEquals(7, che._scaleWeightUnit.longValue());
        assertFalse(che._tandemLiftCapable);
        assertEquals(0L, che._maxTandemWeight.longValue());
        assertEquals(0, che._proximityRadius.longValue());
        assertFalse(che._quadLiftCapable);
        assertEquals(600, che._maxQuadWeight.longValue());
    }


    private void testService(CacheXmlParser inParser)
    {
        inParser.getHandler().getAttributeMap();
        XpoService service = (XpoService) inParser.getHandler().getObject();
        Map<String,ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();
        ArrayList<String> portSymbolList = arrayMap.get("_portSymbol");
        assertTrue(portSymbolList.contains("\u0001"));
        String[] portSymbolArr = service._portSymbol;
        assertEquals("A", portSymbolArr[0]);
        assertEquals("H", portSymbolArr[1]);
        assertEquals("\u0001", portSymbolArr[2]);
        assertEquals("", portSymbolArr[3]);
    }

    private void testWorkQueue(CacheXmlParser inParser)
    {
        //--  check the element attrs
        Map<String,String> attrMap = inParser.getHandler().getAttributeMap();

        assertEquals("0", attrMap.get("_gkey"));
        assertEquals("-2046251263", attrMap.get("_pkey"));
        assertEquals("0", attrMap.get("_objectVersion"));
        assertEquals("10.000000", attrMap.get("_objectOrder"));
        assertEquals("2", attrMap.get("_type"));
        assertEquals("0", attrMap.get("_fission"));
        assertEquals("0", attrMap.get("_firstRelatedShift"));
        assertEquals("T", attrMap.get("_locationQualifier"));
        assertEquals("TRUCK", attrMap.get("_location"));
        assertEquals("ROAD", attrMap.get("_code"));
        assertEquals("", attrMap.get("_deck"));
        assertEquals("", attrMap.get("_row"));
        assertEquals("Road Queue", attrMap.get("_name"));
        assertEquals("2007-02-14 02:35:07.000 UTC",  attrMap.get("_deleteReadinessTime"));
        assertEquals("0",  attrMap.get("_doubleCycleFromSequence"));
        assertEquals("",  attrMap.get("_note"));
        assertEquals("0",  attrMap.get("_computed20sProjectionCount"));
        assertEquals("0",  attrMap.get("_computed40sProjectionCount"));
        assertEquals("2147483647",  attrMap.get("_vesselLcg"));
        assertEquals("0",  attrMap.get("_doubleCycleToSequence"));
        assertEquals("0",  attrMap.get("_doubleCycleCompanion"));
        assertEquals("false",  attrMap.get("_useProductivity"));
        assertEquals("250",  attrMap.get("_productivity"));
        assertEquals("280",  attrMap.get("_dualProductivity"));
        assertEquals("0",  attrMap.get("_absBerthCallSlaveId"));
        assertEquals("200",  attrMap.get("_maximumTeuCap"));
        assertEquals("100",  attrMap.get("_percentCapToStartPriority"));
        assertEquals("0",  attrMap.get("_penaltyForExceedingPerCap"));
        assertEquals("280",  attrMap.get("_twinProductivity"));
        assertEquals("0",  attrMap.get("_tlsWqSortKey"));
        assertEquals("0",  attrMap.get("_tlsWqIdKey"));
        assertEquals("false",  attrMap.get("_qhasWIsSentToTLS"));
        assertEquals("false",  attrMap.get("_qSaveCompletedMoves"));
        assertEquals("false",  attrMap.get("_qIsBlue"));
        assertEquals("true",  attrMap.get("_qPermanent"));
        assertEquals("false",  attrMap.get("_qServiceOrderQueue"));
        assertEquals("true",  attrMap.get("_qAllowCntr40"));
        assertEquals("true",  attrMap.get("_qAllowCntr20"));
        assertEquals("false",  attrMap.get("_qManualSequenceMode"));
        assertEquals("false",  attrMap.get("_qYardLoadbackQueue"));
        assertEquals("500",  attrMap.get("_tandemProductivity"));
        assertEquals("1000",  attrMap.get("_quadProductivity"));


        //  check the object
        XpoWorkQueue wq = (XpoWorkQueue) inParser.getHandler().getObject();

        assertEquals(0L,  wq._gkey.longValue());
        assertEquals(-2046251263L,  wq._pkey.longValue());
        assertEquals(0L,  wq._objectVersion.longValue());
        assertEquals(Float.valueOf(10.0f),  wq._objectOrder);
        assertEquals(2L,  wq._type.longValue());
        assertEquals(0L,  wq._fission.longValue());
        assertEquals(0L,  wq._firstRelatedShift.longValue());
        assertEquals('T',  wq._locationQualifier.charValue());
        assertEquals("TRUCK",  wq._location);
        assertEquals("ROAD",  wq._code);
        assertEquals("",  wq._deck);
        assertEquals("",  wq._row);
        assertEquals("Road Queue",  wq._name);
        assertEquals( BentoInstant.parseStringToDate("2007-02-14 02:35:07.000 UTC") ,  wq._deleteReadinessTime);
        assertEquals(0L,  wq._doubleCycleFromSequence.longValue());
        assertEquals("",  wq._note);
        assertEquals(0L,  wq._computed20sProjectionCount.longValue());
        assertEquals(0L,  wq._computed40sProjectionCount.longValue());
        assertEquals(2147483647L,  wq._vesselLcg.longValue());
        assertEquals(0L,  wq._doubleCycleToSequence.longValue());
        assertEquals(0L,  wq._doubleCycleCompanion.longValue());
        assertFalse(wq._useProductivity);
        assertEquals(250L,  wq._productivity.longValue());
        assertEquals(280L,  wq._dualProductivity.longValue());
        assertEquals(0L,  wq._absBerthCallSlaveId.longValue());
        assertEquals(200L,  wq._maximumTeuCap.longValue());
        assertEquals(100L,  wq._percentCapToStartPriority.longValue());
        assertEquals(0L,  wq._penaltyForExceedingPerCap.longValue());
        assertEquals(280L,  wq._twinProductivity.longValue());
        assertEquals(0L,  wq._tlsWqSortKey.longValue());
        assertEquals(0L,  wq._tlsWqIdKey.longValue());
        assertFalse(wq._qhasWIsSentToTLS);
        assertFalse(wq._qSaveCompletedMoves);
        assertFalse(wq._qIsBlue);
        assertTrue(wq._qPermanent.booleanValue());
        assertFalse(wq._qServiceOrderQueue);
        assertTrue(wq._qAllowCntr40.booleanValue());
        assertTrue(wq._qAllowCntr20.booleanValue());
        assertFalse(wq._qManualSequenceMode);
        assertFalse(wq._qYardLoadbackQueue);
        assertEquals(500L,  wq._tandemProductivity.longValue());
        assertEquals(1000L,  wq._quadProductivity.longValue());
    }


    public void testBitSetConversion()
    {
        // --use numbers with the high order bit set and check their unsigned string forms.

        //                                                          // U32
        long v1 = (1L << 31) + (1 << 0);                            // 2147483649
        String v1_as_U32_String = Long.toString(v1);                // expected --> "2147483649"
        assertEquals(    "2147483649" ,  v1_as_U32_String);

        //                                                          // U16
        int v2 = (1 << 15) + (1 << 0);                              // 32769
        String v2_as_U16_Field = Integer.toString(v2);              // expected --> "32769"

        assertEquals(    "32769" ,  v2_as_U16_Field);

        //                                                          // U8
        short v3 = (short) ((1 << 7) + (1 << 0));                   // 129
        String v3_as_U8_Field = Short.toString(v3);                 // expected --> "129"

        assertEquals(    "129" ,  v3_as_U8_Field);

        //
        //  Test that they are converted into signed forms with the high order bit as MSB:
        //
        //  parseBitSet32 takes a "U32" string value and returns a "S32" means signed.
        //  parseBitSet16 takes a "U16" string value and returns a "S16".
        //  parseBitSet8 takes a "U8" string value and returns a "S8".

        int v1_TO_S32 = XpsObjectConverterUtil.parseBitSet32( v1_as_U32_String);
        assertEquals(  -2147483647, v1_TO_S32 );

        short v2_TO_S16 = XpsObjectConverterUtil.parseBitSet16(v2_as_U16_Field);
        assertEquals(  (short) -32767, v2_TO_S16 );

        short v3_TO_S8 = (short) XpsObjectConverterUtil.parseBitSet8( v3_as_U8_Field);
        assertEquals(  (short) -127, v3_TO_S8 );
    }
}
