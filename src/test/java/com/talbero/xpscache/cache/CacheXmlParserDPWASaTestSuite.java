/*
 * Parses cache XML records with CacheXmlParser and checks both what the handler extracts and the
 * typed objects it builds. testParsingSeedFile reads a whole seed file from the classpath, checks
 * the object count, then checks the key of one object of each type at an index walked through the
 * grouped records. testParsingEntities parses each constant fixture in turn with one parser and,
 * after each parse, calls a private check. Each check reads the handler's raw attribute and array
 * maps, keyed by field name with a leading underscore, and then the fields of the typed object.
 * The handler's object list keeps growing across those parses.
 */
package com.talbero.xpscache.cache;

import junit.framework.TestCase;
import com.talbero.framework.configuration.setting.AppSettingsFactory;
import com.talbero.xpscache.cache.objects.XpoAf;
import com.talbero.xpscache.cache.objects.XpoAg;
import com.talbero.xpscache.cache.objects.XpoAppColorPaletteInfo;
import com.talbero.xpscache.cache.objects.XpoAr;
import com.talbero.xpscache.cache.objects.XpoBerthModel;
import com.talbero.xpscache.cache.objects.XpoBlockDispatchOptions;
import com.talbero.xpscache.cache.objects.XpoChe;
import com.talbero.xpscache.cache.objects.XpoCheECState;
import com.talbero.xpscache.cache.objects.XpoCheZone;
import com.talbero.xpscache.cache.objects.XpoEcUser;
import com.talbero.xpscache.cache.objects.XpoGroup;
import com.talbero.xpscache.cache.objects.XpoListViewFormat;
import com.talbero.xpscache.cache.objects.XpoMenuHotKey;
import com.talbero.xpscache.cache.objects.XpoMoveKindAllowed;
import com.talbero.xpscache.cache.objects.XpoNonConCargoObj;
import com.talbero.xpscache.cache.objects.XpoPointOfWork;
import com.talbero.xpscache.cache.objects.XpoPool;
import com.talbero.xpscache.cache.objects.XpoRailState;
import com.talbero.xpscache.cache.objects.XpoRecapViewFormat;
import com.talbero.xpscache.cache.objects.XpoRole;
import com.talbero.xpscache.cache.objects.XpoService;
import com.talbero.xpscache.cache.objects.XpoSession;
import com.talbero.xpscache.cache.objects.XpoSharedParameters;
import com.talbero.xpscache.cache.objects.XpoShipVisit;
import com.talbero.xpscache.cache.objects.XpoTrainVisit;
import com.talbero.xpscache.cache.objects.XpoUser;
import com.talbero.xpscache.cache.objects.XpoWorkQueue;
import com.talbero.xpscache.cache.objects.XpoWorkShift;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;
import javax.xml.parsers.ParserConfigurationException;
import org.testng.annotations.Test;
import org.xml.sax.SAXException;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import com.talbero.community.bento.BentoInstant;
import java.util.ArrayList;
import java.util.Map;

/**
 * Test class for parsing cache XML. It declares constant XML fixtures, each a serialized
 * record of a different entity type, used as test input.
 */
public class CacheXmlParserDPWASaTestSuite extends TestCase {

    /**
     * Prepended to the first ten fixtures; the later fixtures write the same declaration inline,
     * so every fixture parses as XML 1.0.
     */
    private static final String XML_VERSION_LINE = "<?xml version=\"1.0\"?>\n";



        /**
         * The attribute map keeps each value as written, while the typed object gets converted
         * values: objectOrder "20.000000" becomes the Float 20.0, and vesselLcg stays 2147483647
         * (Integer.MAX_VALUE) as a number.
         */
        private final static String WORK_QUEUE =
                XML_VERSION_LINE +
             "<WorkQueue gkey=\"0\" pkey=\"-1928189951\"  tableId=\"1\" recordIndex=\"2\" objectVersion=\"2\" objectOrder=\"20.000000\" type=\"2\" fission=\"0\"\n" +
             "          firstRelatedShift=\"0\" locationQualifier=\"R\" location=\"RAIL\" code=\"RAIL\" deck=\"\" row=\"\" name=\"Rail Queue\"\n" +
             "          deleteReadinessTime=\"2008-01-16 23:37:45.000 UTC\" doubleCycleFromSequence=\"0\" note=\"\" computed20sProjectionCount=\"0\"\n" +
             "          computed40sProjectionCount=\"0\" vesselLcg=\"2147483647\" doubleCycleToSequence=\"0\" doubleCycleCompanion=\"0\" useProductivity=\"false\"\n" +
             "          productivity=\"250\" dualProductivity=\"280\" absBerthCallSlaveId=\"0\" maximumTeuCap=\"200\" percentCapToStartPriority=\"100\"\n" +
             "          penaltyForExceedingPerCap=\"0\" twinProductivity=\"280\" tlsWqSortKey=\"0\" tlsWqIdKey=\"0\" qhasWIsSentToTLS=\"false\"\n" +
             "          qSaveCompletedMoves=\"false\" qIsBlue=\"false\" qPermanent=\"true\" qServiceOrderQueue=\"false\" qAllowCntr40=\"false\"\n" +
             "          qAllowCntr20=\"true\" qManualSequenceMode=\"false\" qYardLoadbackQueue=\"false\" tandemProductivity=\"500\" quadProductivity=\"1000\"/>";

        //  ----------------------------------------------------------------------------------------------------
        //  Af ------------------------------------------

        private final static String AF =
                XML_VERSION_LINE +
             "<Af gkey=\"0\" pkey=\"-2141240318\"  tableId=\"2\" recordIndex=\"1\" objectVersion=\"4\" name=\"ALL\" userGroup=\"0\" rectLeft=\"0\" rectTop=\"0\"\n" +
             "          rectRight=\"0\" rectBottom=\"0\" categorySet1=\"0\" categorySet2=\"0\" categorySet3=\"0\" categorySet4=\"0\" categorySet5=\"0\"\n" +
             "          categorySet6=\"0\" categorySet7=\"0\" categorySet8=\"0\" realPosSet=\"0\" seqPosSet=\"0\" careBooleans=\"135168\"\n" +
             "          inclBooleans=\"1237808370\" only40=\"false\" fullWarn=\"95\" tierLimit=\"0\" sortCriteria=\"50\" direct=\"false\"\n" +
             "          ignoreWeightGroups=\"false\" super=\"false\" version=\"1\" wheeledEmpty=\"-1\" quota=\"0\" careBooleans2=\"0\" inclBooleans2=\"0\">\n" +
             "  <textFields>\n" +
             "  </textFields>\n" +
             "   <wtArray>\n" +
             "   <wtArray weightField=\"QWGT\" weightLower=\"-1\" weightUpper=\"-1\"/>\n" +
             "   <wtArray weightField=\"MGWT\" weightLower=\"-1\" weightUpper=\"-1\"/>\n" +
             "   </wtArray>\n" +
             "  </Af>";

        //  ----------------------------------------------------------------------------------------------------
        //  Ag ------------------------------------------

        private final static String AG =
                XML_VERSION_LINE +
             "<Ag gkey=\"0\" pkey=\"-581827069\" tableId=\"3\" recordIndex=\"2\" objectVersion=\"1\" ownerRef=\"-1022600958\" priority=\"502\"\n" +
             "          category=\"?\" vesselRef=\"?\" dischargePort=\"?\" booking=\"%                        \" projection=\"0\" dagName=\"\"\n" +
             "          weightLower=\"-1\" weightUpper=\"-1\" agKind=\"1\" specialStow=\"%\" minTemperature=\"9990\" maxTemperature=\"9990\"\n" +
             "          receiveStatus=\"%\" active=\"true\" direct=\"false\" super=\"false\" acceptOverflow=\"false\" alternateRanges=\"false\"\n" +
             "          temperatureRangeDefined=\"false\" lookNoFurther=\"false\"/>";

        //  ----------------------------------------------------------------------------------------------------
        //  Ar ------------------------------------------

        private final static String AR =
                XML_VERSION_LINE +
             "<Ar gkey=\"0\" pkey=\"-936408828\" tableId=\"4\" recordIndex=\"1\" objectVersion=\"1\" ownerRef=\"-118355197\"\n" +
             "          priority=\"1010\" selBlock=\"M27   \" selFirstRow=\"1\" selLastRow=\"41\" selFirstColumn=\"9\" selLastColumn=\"1\"\n" +
             "          ordFirstRow=\"1\" ordLastRow=\"41\" ordFirstColumn=\"1\" ordLastColumn=\"9\" tierLimit=\"5\" zSeq=\"E\" majorAxis=\"X\"\n" +
             "          minTier=\"1\" maxContainers=\"0\" startTime=\"0\" stopTime=\"0\" edParmSet=\"0\" active=\"true\" direct=\"false\"\n" +
             "          super=\"false\" keySlots=\"false\" protectFromDelete=\"false\" mountsOnly=\"false\" stackForTwinLift=\"false\"\n" +
             "          autoCreateFollowOnMove=\"false\" desiredTurnOver=\"32767\"/>";

        //  ----------------------------------------------------------------------------------------------------
        //  TrainVisit ------------------------------------------

        private final static String TRAIN_VISIT =
                XML_VERSION_LINE +
             "<TrainVisit gkey=\"0\" pkey=\"-2092304123\"  tableId=\"5\" recordIndex=\"1\" objectVersion=\"1\" trainRef=\"NO_TRAIN\" inBound=\"true\" track=\"\"\n" +
             "          destination=\"\" serviceReference=\"0\" serviceGkey=\"0\" lineOp=\"   \" trainName=\"\" trainCusName1=\"\" trainCusName2=\"\"\n" +
             "          arrivalOffPort=\"PAST\" eta=\"PAST\" startWork=\"PAST\" stopWork=\"PAST\" etd=\"PAST\" leaveOffPort=\"PAST\" visitPhase=\"9\"\n" +
             "          periodicStart=\"NEVER\" periodicEnd=\"NEVER\" periodicRecur=\"-1000\" estLoads=\"0\" estDischarges=\"0\" ata=\"PAST\" atd=\"PAST\"\n" +
             "          visitPhaseComment=\"4\" trainCusName3=\"\" trainMaxWeight=\"0\" trainMaxLength=\"0\" trainTerminalCode=\"\" hostDeletedThisTrain=\"false\"\n" +
             "          trainUser1=\"\" trainUser2=\"\" trainUser3=\"\" trainUser4=\"\" trainRailOp=\"\"/>";

        //  ----------------------------------------------------------------------------------------------------
        //  Pool ------------------------------------------

        private final static String POOL =
                XML_VERSION_LINE +
             "<Pool gkey=\"0\" pkey=\"-1880497399\"  tableId=\"9\" recordIndex=\"8\" objectVersion=\"1\" owner=\"\" name=\"K32\" poolLocked=\"false\" dispatcherLocked=\"false\"\n" +
             "          ittPool=\"false\" primeRoutePool=\"false\" dispatcherAddress=\"0\"/>";

        //  ----------------------------------------------------------------------------------------------------
        //  PointOfWork ------------------------------------------

        private final static String POW =
                XML_VERSION_LINE +
             "<PointOfWork gkey=\"0\" pkey=\"-1340758262\"  tableId=\"10\" recordIndex=\"4\" objectVersion=\"2\" ownerPoolReference=\"-1558295543\" name=\"K33\" clerk=\"\"\n" +
             "          visit=\"\" cheId=\"102\" craneWidth=\"18.000000\" production=\"25.000000\" dualProduction=\"28.000000\" dispatchMode=\"1\"\n" +
             "          doubleCycling=\"false\" needSendVisitToAbb=\"false\" isBulkRunPow=\"false\" isRailPow=\"false\" doesTwoTwentiesLoad=\"false\"\n" +
             "          doesTwoTwentiesDischarge=\"false\" isDischargingToBuffer=\"false\" isRoadPow=\"false\" laneName=\"\" quayOrder=\"100\" loadRequest=\"0\"\n" +
             "          loadAck=\"0\" yardCrane1=\"0\" yardCrane2=\"0\" yardCrane3=\"0\" yardCrane4=\"0\" yardCrane5=\"0\" maximumPms=\"3\" pushRate=\"50\"\n" +
             "          autoPushRate=\"false\" relativePriority=\"50\" voiceChannel=\"\" lastQuayOrRailAccess=\"NEVER\" qcVesselReference=\"\" qcLastMoveType=\"9\"\n" +
             "          qcVesselBay=\"\" roadObjective=\"0\" bufferName=\"\" craneReachLeft=\"0.000000\" craneReachRight=\"0.000000\" doNotMakeLate=\"false\"\n" +
             "          terminalCode=\"\" twinProduction=\"28.000000\" lastDispatchTime=\"NEVER\" minimumPms=\"0\" jobListPriority=\"0\" cheWaitingAtPow=\"\"\n" +
             "          tandemProduction=\"50.000000\" quadProduction=\"100.000000\"/>";

        //  ----------------------------------------------------------------------------------------------------
        //  Che ------------------------------------------

        private final static String CHE =
                XML_VERSION_LINE +
             "<Che gkey=\"0\" pkey=\"-2138265077\"  tableId=\"11\" recordIndex=\"22\" objectVersion=\"6\" pool=\"-1558295543\" pow=\"0\" vesselCode=\"\" mtsStatus=\"1\"\n" +
             "           ittDispatchMode=\"1\" terminal=\"\" plannedTerminal=\"\" mtsPlatformSize=\"1\" rangeSelBlock=\"\" rangeFirstRow=\"0\" rangeLastRow=\"0\"\n" +
             "           rangeFirstColumn=\"0\" rangeLastColumn=\"0\" allowedBoxes=\"65\" nominatedChassisSectionIndex=\"0\" alternativeRadioId=\"1\"\n" +
             "           defaultEcCommunicator=\"1\" currentEcCommunicator=\"1\" maximumWeight=\"400\" fullName=\"SC721\" shortName=\"721\" defaultProgram=\"\"\n" +
             "           cheKind=\"1\" cheOperatingMode=\"2\" hasMdt=\"true\" maximumHeight=\"915\" icon=\"1\" cheId=\"51\" screenType=\"1\" screenHorizontal=\"20\"\n" +
             "           screenVertical=\"8\" numFunctionKeys=\"6\" extendedAddress=\"\" maximumTeu=\"2\" isInJobStepMode=\"false\" assistState=\"0\"\n" +
             "           scaleOn=\"false\" noLoginRequired=\"false\" automationActive=\"false\" dispatchRequested=\"false\" sendsPdsWeight=\"false\"\n" +
             "           suspendAutoDispatch=\"false\" twinCarryCapable=\"false\" manualDispatchPending=\"false\" twinLiftCapable=\"false\" mtsDamaged=\"false\"\n" +
             "           usesPds=\"false\" configurableTrailer=\"false\" inactiveQJobPending=\"false\" nominalLength20Capable=\"false\"\n" +
             "           nominalLength40Capable=\"false\" nominalLength45Capable=\"false\" nominalLength24Capable=\"false\" nominalLength48Capable=\"false\"\n" +
             "           nominalLength53Capable=\"false\" nominalLength30Capable=\"false\" twinDiffWgtAllowance=\"990\" scaleWeightUnit=\"7\"\n" +
             "           relativeQueuePositionForQC=\"0.000000\" waitingForTruckInsert=\"false\" tandemLiftCapable=\"false\" maxTandemWeight=\"0\"\n" +
             "           proximityRadius=\"0\" quadLiftCapable=\"false\" maxQuadWeight=\"600\" dispatchInfo=\"\" cheLane=\"0\"/>";

        //  ----------------------------------------------------------------------------------------------------
        //  CheECState ------------------------------------------

        private final static String CHE_EC_STATE =
                XML_VERSION_LINE +
             "<CheECState gkey=\"0\" pkey=\"-2138265077\"  tableId=\"11\" recordIndex=\"22\" objectVersion=\"6\" cheStatus=\"2\" talkStatus=\"2\" messageStatus=\"1\"\n" +
             "            lastTime=\"PAST\" timeCompleteLastJob=\"PAST\" timeLogInOut=\"PAST\" timeAvailableUnavailable=\"PAST\" timeOutOfService=\"PAST\"\n" +
             "            timeLift=\"PAST\" timeFinish=\"PAST\" timeDispatch=\"PAST\" jobDistance=\"0\" toJobDistance=\"0\" ladenTravel=\"0\" emptyTravel=\"0\"\n" +
             "            lastPosition=\"\" lastPut=\"\" planPosition=\"\" currentPositionSectionIndex=\"0\" lastPositionSectionIndex=\"0\" assignedChe=\"0\"\n" +
             "            cheQualifiers=\"V \" lastWorkInstructionReference=\"0\" inProgram=\"2\" jobStepState=\"0\" jobStepCompleteTime=\"NEVER\"\n" +
             "            lastJobstepTransition=\"PAST\" currentlyToggledWiRef=\"0\" acceptJobDonePressTime=\"PAST\" clerkPowReference=\"0\" clerkVesselCode=\"\"\n" +
             "            clerkContainerKey=\"0\" clerkLastLandedChe=\"0\" clerkTeuLanded=\"0\" cheTrailer=\"0\" inCommsFail=\"false\" chassisFetchReq=\"false\"\n" +
             "            manualDispatch=\"false\" hasOverheightGear=\"false\" firstLiftTookPlace=\"false\" loginName=\"\" autoCheTechnicalStatus=\"\"\n" +
             "            autoCheOperationalStatus=\"\" autoCheWorkStatus=\"\" attachedChassisId=\"\" relativeQueuePositionForQC=\"0.000000\"\n" +
             "            waitingForTruckInsert=\"false\" cheLane=\"0\"/>";

        //  ----------------------------------------------------------------------------------------------------
        //  ShipVisit ------------------------------------------

        private final static String SHIP_VISIT =
                XML_VERSION_LINE +
             "<ShipVisit gkey=\"0\" pkey=\"-1474867444\"  tableId=\"12\" recordIndex=\"3\" objectVersion=\"2\" visitReference=\"MAUA19\" flags=\"0\" vesselCode=\"MONT\"\n" +
             "            inVoyage=\"19E\" outVoyage=\"19W\" vesselClass=\"MONT\" vesselName=\"ALIANCA MAUA\" lineOperator=\"COS\" vesselBerth=\"K1716\"\n" +
             "            serviceReference=\"-943586291\" serviceGkey=\"0\" currentPort=\"\" starboardSideTo=\"false\" sternSideTo=\"false\"\n" +
             "            britishWeight=\"false\" britishHeight=\"false\" fahrenheitTemperature=\"false\" eta=\"2008-01-16 16:00:00.000 UTC\"\n" +
             "            etd=\"2008-01-17 06:00:00.000 UTC\" ata=\"PAST\" atd=\"PAST\" gm=\"0\" meanDraft=\"0\" trim=\"0\" activateYard=\"PAST\"\n" +
             "            cargoCutoff=\"PAST\" gantry=\"0\" startWork=\"2008-01-16 16:00:00.000 UTC\" inVesselReference=\"\" lloydsCode=\"\" visitPhase=\"7\"\n" +
             "            berthLocation=\"20589\" bowToSternLength=\"29178\" bridgeToBowLength=\"0\" estimatedLoads=\"0\" estimatedDischarges=\"0\"\n" +
             "            arrivalOffPort=\"PAST\" lastSharedDataChange=\"PAST\" revisionNumber=\"1\" nationality=\"\" ingressVertex=\"0\" egressVertex=\"0\"\n" +
             "            receiveStatus=\"%\" shipWidth=\"0\" distanceFromDock=\"0\" slipFold=\"0\" slipWidth=\"0\" visitTerminal=\"\" stationSmd=\"\"\n" +
             "            stationTime=\"PAST\" periodicStart=\"NEVER\" periodicEnd=\"NEVER\" periodicRecur=\"-1000\" strategyReference=\"-1179727827\"\n" +
             "            absBerthCallType=\"0\" absBerthCallSlaveId=\"0\" absCallRemarks=\"\" stopWork=\"2008-01-17 06:00:00.000 UTC\" absBollardAft=\"B105\"\n" +
             "            absBollardFore=\"B120\" absBollardAftOffset=\"-8\" absBollardForeOffset=\"0\" estimatedOtherMoves=\"0\" vesselCategory=\"0\"\n" +
             "            nextPortOfCall=\"BRV\" previousPortOfCall=\"LHA\" sealCheckForDischarges=\"false\" sealCheckForLoads=\"false\" callSign=\"\"\n" +
             "            berthAllocationStatus=\"\" updateCount=\"0\">\n" +
             "  <flexStrings>\n" +
             "  </flexStrings>\n" +
             "  <flexDates>\n" +
             "  </flexDates>\n" +
             "</ShipVisit>";

    /**
     * Each of the two arrays holds 400 item elements: one filled value followed by 399 empty ones,
     * seven per line. testService expects all 400 to be kept, so empty items count as entries and
     * are not dropped.
     */
    private static final String SERVICE =
           "<?xml version=\"1.0\"?>\n" +
           "<Service gkey=\"0\" pkey=\"-1631461619\"  tableId=\"13\" recordIndex=\"12\" objectVersion=\"8\" serviceName=\"MAW\" carrierMode=\"3\">\n" +
           "  <portRotation>\n" +
           "   <item value=\"MAW\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "  </portRotation>\n" +
           "  <portSymbol>\n" +
           "  <item value=\"M\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
           "  </portSymbol>\n" +
           "</Service>";

    /**
     * duration holds the token UNSPECIFIED rather than a number; the attribute map keeps the
     * token, while testCraneShift expects the typed field to read -1.
     */
    private static final String WORK_SHIFT =
           "<?xml version=\"1.0\"?>\n" +
           "<WorkShift gkey=\"0\" pkey=\"-2098370791\"  tableId=\"25\" recordIndex=\"10\" objectVersion=\"2\" visit=\"DEFAULT\" ownerPow=\"-1012127222\"\n" +
           "            production=\"250\" dualProduction=\"280\" aboveDeckPenalty=\"0\" startTime=\"PAST\" duration=\"UNSPECIFIED\"\n" +
           "            cost=\"0.000000\" craneOperator=\"\" clerk1=\"\" clerk2=\"\" craneOperatorLogin=\"\" clerk1Login=\"\" radioId=\"\"\n" +
           "            nextShift=\"0\" nextShiftPriority=\"1\" workState=\"5\" berthLocation=\"-1\" shiftName=\"\" firstLiftTime=\"PAST\"\n" +
           "            lastLiftTime=\"PAST\" twinProduction=\"280\" shiftRTGs=\"0\" shiftForks=\"0\" shiftRTGAssignment=\"0\"\n" +
           "            shiftForkAssignment=\"0\" shiftRTGFollowQC=\"true\" shiftForkFollowQC=\"true\" tandemProduction=\"500\"\n" +
           "            quadProduction=\"1000\"/>";

    /**
     * lastLogin uses the PAST token instead of a timestamp; testUser compares the typed field with
     * what BentoInstant.parseStringToDate makes of the same token.
     */
    private static final String USER =
            "<?xml version=\"1.0\"?>\n" +
            "<User gkey=\"0\" pkey=\"-1920250595\"  tableId=\"29\" recordIndex=\"6\" objectVersion=\"2\" groupId=\"-992668386\" userType=\"32767\" ipAddress=\"\"\n" +
            "             lastChangePassword=\"2009-07-28 14:41:40.000 UTC\" lastLogin=\"PAST\" name=\"clt2\" password=\"0x\"/>";

    // Group object.
    private static final String GROUP = "<?xml version=\"1.0\"?>\n" +
            "<Group gkey=\"0\" pkey=\"-1988675554\"  " +
            "tableId=\"30\" recordIndex=\"2\" objectVersion=\"1\" type=\"4\" name=\"Server\"\n" +
            "              lastChange=\"2007-10-10 19:30:13.000 UTC\" stevedoreName=\"\" lineOperators=\"%\">\n" +
            "  <privileges>\n" +
            "   <privilege code=\"ACCSHP\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"ACTLST\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"ALCMOD\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"ALLCPM\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"ALLOCY\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"ALNEVR\" privilege=\"0\" locked=\"false\"/>\n" +
            "   <privilege code=\"APFRPR\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"AUTSTW\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"BAPISO\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"BERTHS\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"BERTHX\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"BSPARM\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"BUNDLE\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CHCKDH\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CHKVCG\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CKTOOL\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMACCN\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMACRR\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMASGN\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMBKNG\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMCDLV\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMCHGB\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMCHGO\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMCHSS\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMCOMD\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMCONM\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMCONS\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMCSLT\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMCTGY\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMDCRR\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMDEST\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMDOC1\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMDOC2\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMDOC3\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMDPRT\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMDSGP\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMDTVS\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMECNO\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMEDAN\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMEQTP\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMIMOC\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMINSP\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMLOPR\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMLPRT\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMLSTO\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMLTON\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMNOTE\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMPOUN\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMPRTC\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMQWGT\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMRCID\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMRELT\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMRELV\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMRFRT\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMRLSE\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMRMRK\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMRPWR\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMSCAC\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMSEL1\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMSEL2\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMSEL3\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMSEL4\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMSPCD\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMSRVC\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMSTAT\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMTMCF\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMTRNS\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMUNDR\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMUS10\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMUSR1\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMUSR2\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMUSR3\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMUSR4\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMUSR5\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMUSR6\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMUSR7\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMUSR8\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMUSR9\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMUSRA\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMUSRB\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMUSRC\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMUSRD\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMUSRE\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMUSRF\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMUSRG\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMUSV1\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMUSV2\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMUSV3\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CMVFLL\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CMVRFY\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CNGCOL\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CNGPAL\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"COMPLT\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"COMPYD\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CONFRM\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CRANES\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CREATE\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CRNEDT\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CRNSCH\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CTEQID\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CTROBT\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CTRSTK\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"CTRTIR\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"CTRWTC\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"DEFPLN\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"DELETE\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"DELETO\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"DMPBLK\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"DRWODI\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"ECACTP\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"ECBASC\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"ECCNSL\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"ECPARM\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"ECPEQS\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"ECPOWS\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"ECPUSH\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"EDCRID\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"EDIMEN\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"EDITAF\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"EDITCN\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"EDRULE\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"EDTCAF\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"EDTSAT\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"EISADT\" privilege=\"0\" locked=\"false\"/>\n" +
            "   <privilege code=\"EQFLWN\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"FNLIZE\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"HAZEDT\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"HDRLCN\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"HEAPLS\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"HIDECD\" privilege=\"0\" locked=\"false\"/>\n" +
            "   <privilege code=\"HNDSWP\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"IBSTOW\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"IMPACT\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"LCKPLN\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"LISTCF\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"LISTVW\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"LOGDIN\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"LSTRMN\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"MANDIS\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"MAPAPY\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"MAPCED\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"MAPPER\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"MENRAL\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"MENSHP\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"MENYRD\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"MNUDGN\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"MNUFSN\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"MNUFUG\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"MNUHOT\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"MOVSTF\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"MSHWND\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"MTMERG\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"MWQWND\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"NOSPEC\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"PLANCR\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"PLANCS\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"PLANCY\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"PLANRM\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"PLANRR\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"PLANRS\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"PLANRY\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"PLANSC\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"PLANSR\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"PLANSS\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"PLANSY\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"PLANYC\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"PLANYM\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"PLANYR\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"PLANYS\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"PLANYY\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"PRJEDT\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"PRJRMN\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"PRNBNW\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"PRNCOL\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"PRTPAM\" privilege=\"0\" locked=\"false\"/> " +
            "<privilege code=\"PWPEDT\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"PWRFLO\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"PWRSEL\" privilege=\"0\" locked=\"false\"/>\n" +
            "   <privilege code=\"QCKSTO\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"QUICKC\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"QUICKR\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"QUICKS\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"QUICKY\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"RCPCHG\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"RCTIFY\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"REQMTS\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"RESEND\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"RESPLN\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"RHLMLR\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"RLAUTO\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"RQACTD\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"RSAPLN\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"RVOTHR\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"SCENCD\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"SCRPRV\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"SECTWY\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"SETDOR\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"SFENCD\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"SHPKIL\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"SHROPN\" privilege=\"0\" locked=\"false\"/>\n" +
            "   <privilege code=\"SIZEAR\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"SNDMIL\" privilege=\"0\" locked=\"false\"/>\n" +
            "   <privilege code=\"SRVCED\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"STKNOT\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"STRTUP\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"STVIEW\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"TKPLNR\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"TLPAIR\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"TLRECP\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"TLTWIN\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"TRAPCS\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"TRCRRC\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"TRCRRS\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"TRCTYP\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"TRDELV\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"TRDLRC\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"TRKPLN\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"TRNFLP\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"TRNLED\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"TUPLNR\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"VESLCL\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"VESLCR\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"VESLDL\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"VESLED\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"VESLLK\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"VESLSC\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"VESLTM\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"VHTSCT\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"VIEWAL\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"VIEWEC\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"VISERR\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"WQACTD\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"WRNCPM\" privilege=\"1\" locked=\"false\"/> " +
            "<privilege code=\"YRDSSS\" privilege=\"1\" locked=\"false\"/>\n" +
            "   <privilege code=\"YRDTPU\" privilege=\"1\" locked=\"false\"/>\n" +
            "  </privileges>\n" +
            "</Group>";
    // Session object.
    private static final String SESSION = "<?xml version=\"1.0\"?>\n" +
            "<Session gkey=\"0\" pkey=\"-1559960801\"  tableId=\"31\" " +
            "recordIndex=\"0\" objectVersion=\"6\" userId=\"-1061757155\"\n" +
            "             lastLogin=\"2011-06-03 23:26:44.036 UTC\" lastActivity=\"2011-06-03 23:26:44.067 UTC\" " +
            "autoLoggedIn=\"true\"\n" +
            "             ipAddress=\"10.40.4.58\" message=\"\" serverMain=\"true\" serverRdt=\"false\" " +
            "serverOdbc=\"false\"\n" +
            "             serverMiv=\"false\" serverUmler=\"false\" serverAbs=\"false\" serverSaic=\"false\" " +
            "tsClientIpAddress=\"0.0.0.0\"\n" +
            "             openVesselReference=\"0\" openVesselLock=\"false\" sparcsVersion=\"? ? build ?\" " +
            "maximumMemoryAvailable=\"-1\"\n" +
            "             maximumMemoryUsed=\"60628992\" serverRtactcs=\"false\" serverAbb=\"false\" " +
            "serverSavcor=\"false\"\n" +
            "             serverRefcon=\"false\" serverTls=\"false\" serverWherenet=\"false\" " +
            "scheduling=\"false\" serverRdtBackup=\"false\"\n" +
            "             principalCheId=\"0\" serverAutoCheOdbc=\"false\" serverAuxiliaryPlanner=\"false\"/>";

    // RailState
    private static final String RAIL_STATE =
            "<?xml version=\"1.0\"?>\n" +
            "<RailState gkey=\"0\" pkey=\"-1112683740\"  tableId=\"36\" recordIndex=\"1\" objectVersion=\"1\">\n" +
            "  <theTrackStates>\n" +
            "   <theTrackState trackName=\"1\" upperTrackState=\"1\" lowerTrackState=\"1\"/>\n" +
            "   <theTrackState trackName=\"2\" upperTrackState=\"0\" lowerTrackState=\"0\"/>\n" +
            "   <theTrackState trackName=\"3\" upperTrackState=\"0\" lowerTrackState=\"0\"/>\n" +
            "   <theTrackState trackName=\"4\" upperTrackState=\"0\" lowerTrackState=\"0\"/>\n" +
            "   <theTrackState trackName=\"5\" upperTrackState=\"0\" lowerTrackState=\"0\"/>\n" +
            "   <theTrackState trackName=\"6\" upperTrackState=\"0\" lowerTrackState=\"0\"/>\n" +
            "  </theTrackStates>\n" +
            "  <theTrackCarXOffsets/>\n" +
            "</RailState>";

    // CheZone
    private static final String CHE_ZONE =
            "<?xml version=\"1.0\"?>\n" +
            "<CheZone gkey=\"0\" pkey=\"-1810181337\"  tableId=\"39\" recordIndex=\"5\" objectVersion=\"1\" cheId=\"11\" selBlock=\"M26   \" selFirstRow=\"1\"\n" +
            "              selLastRow=\"36\" selFirstColumn=\"9\" selLastColumn=\"1\" ordFirstRow=\"1\" ordLastRow=\"36\" ordFirstColumn=\"1\"\n" +
            "              ordLastColumn=\"9\" ordFirstTrack=\"0\" ordLastTrack=\"0\"/>";

    // NonConCargoObj
    private static final String NON_CON_CARGO_OBJ =
            "<?xml version=\"1.0\"?>\n" +
            "<NonConCargoObj gkey=\"0\" pkey=\"-1039235543\" tableId=\"41\" recordIndex=\"2\" objectVersion=\"2\" refNum=\"DEHAM00002\" description=\"\"\n" +
            "              type=\"1\" unitCount=\"1\" weight=\"295\" weightDistributionMethod=\"2\" vcg=\"50\" height=\"391\" length=\"1020\"\n" +
            "              width=\"325\" lineOperator=\"\" loadPort=\"\" dischargePort=\"\" inboundCarrierQueue=\" \" inboundCarrier=\"\"\n" +
            "              outboundCarrierQueue=\" \" outboundCarrier=\"MAUA19\" loadPortCall=\"\" dischargePortCall=\"\" destination=\"\"\n" +
            "              hazardCode1=\"\" hazardCode2=\"\" hazardCode3=\"\" currentSlotLocationQualifier=\" \" currentSlotLocationCode=\"\"\n" +
            "              plannedSlotLocationQualifier=\" \" plannedSlotLocationCode=\"\" bookingLotId=\"\" bookingLotItemNumber=\"0\"\n" +
            "              bookingLotKey=\"\" category=\" \" commodity=\"\" stowCode=\"\" reeferTemperature=\"0\" packageType=\"\">\n" +
            "  <currentSlots/>\n" +
            "  <plannedSlots/>\n" +
            "</NonConCargoObj>";

    // ListViewFormat
    private static final String LIST_VIEW_FORMAT =
            "<?xml version=\"1.0\"?>\n" +
            "<ListViewFormat gkey=\"0\" pkey=\"-905128150\"  tableId=\"42\" recordIndex=\"1\" objectVersion=\"1\" version=\"1\" name=\"180\" owner=\"-1591600866\"\n" +
            "              filter=\"0\" defaultTimeFrame=\"F\" screenLocationH=\"0\" screenLocationV=\"0\">\n" +
            "  <fields>\n" +
            "   <field field=\"LSTZ\" fieldSort=\"true\"/>\n" +
            "   <field field=\"LSTP\" fieldSort=\"true\"/>\n" +
            "   <field field=\"LSAV\" fieldSort=\"true\"/>\n" +
            "   <field field=\"LSUS\" fieldSort=\"true\"/>\n" +
            "   <field field=\"LSUN\" fieldSort=\"true\"/>\n" +
            "   <field field=\"EQID\" fieldSort=\"true\"/>\n" +
            "   <field field=\"LSJC\" fieldSort=\"true\"/>\n" +
            "   <field field=\"MVKD\" fieldSort=\"true\"/>\n" +
            "   <field field=\"LSTI\" fieldSort=\"true\"/>\n" +
            "   <field field=\"TRKL\" fieldSort=\"true\"/>\n" +
            "   <field field=\"CHSS\" fieldSort=\"true\"/>\n" +
            "   <field field=\"FTCH\" fieldSort=\"true\"/>\n" +
            "   <field field=\"CYCH\" fieldSort=\"true\"/>\n" +
            "   <field field=\"PTCH\" fieldSort=\"true\"/>\n" +
            "  </fields>\n" +
            "</ListViewFormat>";

    // RecapViewFormat
    private static final String RECAP_VIEW_FORMAT =
            "<?xml version=\"1.0\"?>\n" +
            "<RecapViewFormat gkey=\"0\" pkey=\"-1997853396\"  tableId=\"44\" recordIndex=\"3\" objectVersion=\"1\" version=\"1\" name=\"Outbound List\"\n" +
            "               owner=\"0\" filter=\"0\" defaultTimeFrame=\"F\" rowLevels=\"3\" columnLevels=\"2\" auxiliaryInfo=\"-\"\n" +
            "               headStyle=\"R\" cellStyle=\"R\" screenLocationH=\"0\" screenLocationV=\"0\">\n" +
            "  <fields>\n" +
            "   <field field=\"LOPR\" fieldSort=\"true\"/>\n" +
            "   <field field=\"LNTH\" fieldSort=\"true\"/>\n" +
            "   <field field=\"CON2\" fieldSort=\"true\"/>\n" +
            "   <field field=\"DCRR\" fieldSort=\"true\"/>\n" +
            "   <field field=\"DPRT\" fieldSort=\"true\"/>\n" +
            "  </fields>\n" +
            "</RecapViewFormat>";

    // SharedParameters
    private static final String SHARED_PARAMETERS =
            "<?xml version=\"1.0\"?>\n" +
            "<SharedParameters gkey=\"0\" pkey=\"-491749331\"  tableId=\"45\" recordIndex=\"2\" objectVersion=\"2\" id=\"ECPRM1\" version=\"4\" name=\"\">\n" +
            "  <parameters>\n" +
            "   <item value=\"CHEF1D\"/> <item value=\"1\"/> <item value=\"CHEJSD\"/> <item value=\"0\"/>\n" +
            "   <item value=\"CHEOUT\"/> <item value=\"-1\"/> <item value=\"CONTCP\"/> <item value=\"0\"/>\n" +
            "   <item value=\"CONPRT\"/> <item value=\"16100\"/> <item value=\"CONSER\"/> <item value=\"0\"/>\n" +
            "   <item value=\"CONCID\"/> <item value=\"1\"/> <item value=\"CONCHK\"/> <item value=\"600\"/>\n" +
            "   <item value=\"ECCMPR\"/> <item value=\"60\"/> <item value=\"CHECTO\"/> <item value=\"240\"/>\n" +
            "   <item value=\"CHEJTO\"/> <item value=\"240\"/> <item value=\"CHELTM\"/> <item value=\"20\"/>\n" +
            "   <item value=\"CHEPTM\"/> <item value=\"20\"/> <item value=\"CHERTM\"/> <item value=\"120\"/>\n" +
            "   <item value=\"CHEVLY\"/> <item value=\"15000\"/> <item value=\"CHEJOB\"/> <item value=\"30\"/>\n" +
            "   <item value=\"TRKGQT\"/> <item value=\"1800\"/> <item value=\"TRKXGT\"/> <item value=\"1800\"/>\n" +
            "   <item value=\"STRTMX\"/> <item value=\"2\"/> <item value=\"STRT1R\"/> <item value=\"600\"/>\n" +
            "   <item value=\"STRT2R\"/> <item value=\"1200\"/> <item value=\"STRDPS\"/> <item value=\"300\"/>\n" +
            "   <item value=\"STRFMS\"/> <item value=\"0\"/> <item value=\"STRFFT\"/> <item value=\"60\"/>\n" +
            "   <item value=\"STRDBR\"/> <item value=\"0\"/> <item value=\"STRRDY\"/> <item value=\"20\"/>\n" +
            "   <item value=\"STRRRY\"/> <item value=\"20\"/> <item value=\"STRDDY\"/> <item value=\"20\"/>\n" +
            "   <item value=\"STREVS\"/> <item value=\"120\"/> <item value=\"STRERD\"/> <item value=\"10\"/>\n" +
            "   <item value=\"STRYYP\"/> <item value=\"-3000\"/> <item value=\"STRNJP\"/> <item value=\"20\"/>\n" +
            "   <item value=\"STRYFD\"/> <item value=\"0\"/> <item value=\"STRIDP\"/> <item value=\"0\"/>\n" +
            "   <item value=\"STREYS\"/> <item value=\"3000\"/> <item value=\"STRESD\"/> <item value=\"100\"/>\n" +
            "   <item value=\"STRPRI\"/> <item value=\"3000\"/> <item value=\"STRLJV\"/> <item value=\"30\"/>\n" +
            "   <item value=\"STRLR1\"/> <item value=\"1\"/> <item value=\"STRLR2\"/> <item value=\"3\"/>\n" +
            "   <item value=\"STRSPR\"/> <item value=\"600\"/> <item value=\"STRABL\"/> <item value=\"60\"/>\n" +
            "   <item value=\"STRABO\"/> <item value=\"120\"/> <item value=\"SHFLNV\"/> <item value=\"0\"/>\n" +
            "   <item value=\"SHFLNN\"/> <item value=\"0\"/> <item value=\"STRVAD\"/> <item value=\"7\"/>\n" +
            "   <item value=\"STRSEQ\"/> <item value=\"1\"/> <item value=\"STRCNG\"/> <item value=\"1\"/>\n" +
            "   <item value=\"STRLST\"/> <item value=\"2\"/> <item value=\"STRSQO\"/> <item value=\"2\"/>\n" +
            "   <item value=\"CHESKP\"/> <item value=\"0\"/> <item value=\"CHEAMC\"/> <item value=\"0\"/>\n" +
            "   <item value=\"STRRSP\"/> <item value=\"0\"/> <item value=\"STRRPS\"/> <item value=\"0\"/>\n" +
            "   <item value=\"STRDTY\"/> <item value=\"0\"/> <item value=\"GENSLQ\"/> <item value=\"1\"/>\n" +
            "   <item value=\"GENSST\"/> <item value=\"3\"/> <item value=\"GENSWT\"/> <item value=\"0\"/>\n" +
            "   <item value=\"GENFBT\"/> <item value=\"30\"/> <item value=\"GENDRS\"/> <item value=\"0\"/>\n" +
            "   <item value=\"GENLAL\"/> <item value=\"10\"/> <item value=\"GENNIP\"/> <item value=\"0\"/>\n" +
            "   <item value=\"GENPDB\"/> <item value=\"0\"/> <item value=\"GENCYT\"/> <item value=\"30\"/>\n" +
            "   <item value=\"GENVDP\"/> <item value=\"60\"/> <item value=\"GENVLP\"/> <item value=\"180\"/>\n" +
            "   <item value=\"GENVDF\"/> <item value=\"0\"/> <item value=\"GENVLF\"/> <item value=\"0\"/>\n" +
            "   <item value=\"GENAUT\"/> <item value=\"25\"/> <item value=\"GENMLA\"/> <item value=\"0\"/>\n" +
            "   <item value=\"GENREH\"/> <item value=\"0\"/> <item value=\"GENAYO\"/> <item value=\"0\"/>\n" +
            "   <item value=\"GLBCSP\"/> <item value=\"3000\"/> <item value=\"GLBCWT\"/> <item value=\"0\"/>\n" +
            "   <item value=\"GLBCTB\"/> <item value=\"8\"/> <item value=\"GLBMMV\"/> <item value=\"75\"/>\n" +
            "   <item value=\"GLBMIV\"/> <item value=\"30\"/> <item value=\"GLBMIR\"/> <item value=\"20\"/>\n" +
            "   <item value=\"GLBMIY\"/> <item value=\"10\"/> <item value=\"GLBEVS\"/> <item value=\"120\"/>\n" +
            "   <item value=\"GLBENV\"/> <item value=\"120\"/> <item value=\"GLBLJV\"/> <item value=\"50\"/>\n" +
            "   <item value=\"GLBLJR\"/> <item value=\"20\"/> <item value=\"GLBLJY\"/> <item value=\"1\"/>\n" +
            "   <item value=\"GLBEXC\"/> <item value=\"90\"/> <item value=\"GENCTJ\"/> <item value=\"0\"/>\n" +
            "   <item value=\"GLBSOP\"/> <item value=\"3\"/> <item value=\"GLBMTQ\"/> <item value=\"3\"/>\n" +
            "   <item value=\"GLBMNV\"/> <item value=\"5\"/> <item value=\"GLBMNY\"/> <item value=\"5\"/>\n" +
            "   <item value=\"GLBTDT\"/> <item value=\"32767\"/> <item value=\"GLBTPV\"/> <item value=\"25\"/>\n" +
            "   <item value=\"GLBTPR\"/> <item value=\"25\"/> <item value=\"GLBTPY\"/> <item value=\"50\"/>\n" +
            "   <item value=\"GLBSQO\"/> <item value=\"2\"/> <item value=\"GLBSQY\"/> <item value=\"10\"/>\n" +
            "   <item value=\"GLBPRI\"/> <item value=\"3000\"/> <item value=\"GLBPRV\"/> <item value=\"20\"/>\n" +
            "   <item value=\"GLBWMD\"/> <item value=\"100\"/> <item value=\"GLBCDP\"/> <item value=\"1\"/>\n" +
            "   <item value=\"GLBRPL\"/> <item value=\"0\"/> <item value=\"PTTVLY\"/> <item value=\"15000\"/>\n" +
            "   <item value=\"YCRVEL\"/> <item value=\"10000\"/> <item value=\"YCRALT\"/> <item value=\"30\"/>\n" +
            "   <item value=\"YCRADT\"/> <item value=\"30\"/> <item value=\"YCRART\"/> <item value=\"60\"/>\n" +
            "   <item value=\"YCRABC\"/> <item value=\"300\"/> <item value=\"YCRALC\"/> <item value=\"1200\"/>\n" +
            "   <item value=\"PTTDTR\"/> <item value=\"0\"/> <item value=\"STRQCR\"/> <item value=\"60\"/>\n" +
            "   <item value=\"STRTMV\"/> <item value=\"5\"/> <item value=\"STRAVP\"/> <item value=\"0\"/>\n" +
            "   <item value=\"STRPRR\"/> <item value=\"0\"/> <item value=\"STRPRV\"/> <item value=\"20\"/>\n" +
            "   <item value=\"STRMMV\"/> <item value=\"75\"/> <item value=\"STRROR\"/> <item value=\"60\"/>\n" +
            "   <item value=\"LSTGRD\"/> <item value=\"0\"/> <item value=\"LSTWHL\"/> <item value=\"0\"/>\n" +
            "   <item value=\"LSTRAL\"/> <item value=\"1\"/> <item value=\"LSTVSL\"/> <item value=\"0\"/>\n" +
            "   <item value=\"LSTDIS\"/> <item value=\"0\"/> <item value=\"LSTSHW\"/> <item value=\"1\"/>\n" +
            "   <item value=\"MTSRMG\"/> <item value=\"15\"/> <item value=\"MTSINS\"/> <item value=\"60\"/>\n" +
            "   <item value=\"MTSBUF\"/> <item value=\"90\"/> <item value=\"MTSSTB\"/> <item value=\"30\"/>\n" +
            "   <item value=\"GRIDCH\"/> <item value=\"0\"/> <item value=\"TCPWSD\"/> <item value=\"0\"/>\n" +
            "   <item value=\"CHEITK\"/> <item value=\"1\"/> <item value=\"CHERFP\"/> <item value=\"83\"/>\n" +
            "   <item value=\"PDSTRT\"/> <item value=\"1\"/> <item value=\"HSTVER\"/> <item value=\"1\"/>\n" +
            "   <item value=\"HSTALW\"/> <item value=\"0\"/> <item value=\"PRIME2\"/> <item value=\"1\"/>\n" +
            "   <item value=\"PRRJSV\"/> <item value=\"0\"/> <item value=\"JSMAN1\"/> <item value=\"0\"/>\n" +
            "   <item value=\"SIMSTD\"/> <item value=\"0\"/> <item value=\"PRDBUG\"/> <item value=\"0\"/>\n" +
            "   <item value=\"CHELST\"/> <item value=\"20\"/> <item value=\"SIMGTG\"/> <item value=\"180\"/>\n" +
            "   <item value=\"FDGBAT\"/> <item value=\"0\"/> <item value=\"IMMRFR\"/> <item value=\"0\"/>\n" +
            "   <item value=\"ACTTIM\"/> <item value=\"15\"/> <item value=\"MVTMLA\"/> <item value=\"30\"/>\n" +
            "   <item value=\"AGVMDR\"/> <item value=\"0\"/> <item value=\"AGVLAC\"/> <item value=\"0\"/>\n" +
            "   <item value=\"AGVLWP\"/> <item value=\"0\"/> <item value=\"AGVUYP\"/> <item value=\"0\"/>\n" +
            "   <item value=\"AGVHNQ\"/> <item value=\"0\"/> <item value=\"AGVLSA\"/> <item value=\"2\"/>\n" +
            "   <item value=\"AGVLSS\"/> <item value=\"2\"/> <item value=\"TMSSBC\"/> <item value=\"2\"/>\n" +
            "   <item value=\"TMSDTR\"/> <item value=\"10\"/> <item value=\"TMSLAO\"/> <item value=\"0\"/>\n" +
            "   <item value=\"TMSLTP\"/> <item value=\"0\"/> <item value=\"TMSUNS\"/> <item value=\"0\"/>\n" +
            "   <item value=\"TMSWAK\"/> <item value=\"0\"/> <item value=\"TMSPKG\"/> <item value=\"0\"/>\n" +
            "   <item value=\"ODBCCK\"/> <item value=\"4\"/> <item value=\"ODBCQD\"/> <item value=\"4\"/>\n" +
            "   <item value=\"ODBCAB\"/> <item value=\"4\"/> <item value=\"ODBCTC\"/> <item value=\"4\"/>\n" +
            "   <item value=\"ODBCST\"/> <item value=\"2\"/> <item value=\"TQMSEN\"/> <item value=\"0\"/>\n" +
            "   <item value=\"TQMEXF\"/> <item value=\"45\"/> <item value=\"TQMRPJ\"/> <item value=\"4\"/>\n" +
            "   <item value=\"TQMMCH\"/> <item value=\"3\"/> <item value=\"TQMMYD\"/> <item value=\"100\"/>\n" +
            "   <item value=\"TQMPRD\"/> <item value=\"0\"/> <item value=\"TQMB2Y\"/> <item value=\"200\"/>\n" +
            "   <item value=\"TQMBYT\"/> <item value=\"120\"/> <item value=\"TRKVLY\"/> <item value=\"15000\"/>\n" +
            "   <item value=\"RTGVLY\"/> <item value=\"10000\"/> <item value=\"RTGLTM\"/> <item value=\"30\"/>\n" +
            "   <item value=\"RTGDTM\"/> <item value=\"30\"/> <item value=\"RTGRTM\"/> <item value=\"60\"/>\n" +
            "   <item value=\"RTGBCT\"/> <item value=\"300\"/> <item value=\"RTGLCT\"/> <item value=\"1200\"/>\n" +
            "   <item value=\"RTGRWP\"/> <item value=\"3\"/> <item value=\"FRKAVG\"/> <item value=\"600\"/>\n" +
            "   <item value=\"TQMMJT\"/> <item value=\"60\"/> <item value=\"TQMTSL\"/> <item value=\"60\"/>\n" +
            "   <item value=\"RTGCXC\"/> <item value=\"0\"/> <item value=\"RTGCYC\"/> <item value=\"0\"/>\n" +
            "   <item value=\"TQMCAM\"/> <item value=\"1101\"/> <item value=\"TQMCSB\"/> <item value=\"0\"/>\n" +
            "   <item value=\"TQMDBG\"/> <item value=\"0\"/> <item value=\"TQMPXT\"/> <item value=\"15\"/>\n" +
            "   <item value=\"TQMLTT\"/> <item value=\"40\"/> <item value=\"TQMTRP\"/> <item value=\"0\"/>\n" +
            "   <item value=\"TQMCNV\"/> <item value=\"0\"/> <item value=\"TQMMJB\"/> <item value=\"0\"/>\n" +
            "   <item value=\"TQMVBA\"/> <item value=\"0\"/> <item value=\"TQMVAB\"/> <item value=\"0\"/>\n" +
            "   <item value=\"TQMVBB\"/> <item value=\"0\"/> <item value=\"TQMVBC\"/> <item value=\"0\"/>\n" +
            "   <item value=\"AGQALW\"/> <item value=\"5\"/> <item value=\"AGQDIS\"/> <item value=\"50\"/>\n" +
            "   <item value=\"AGQDLY\"/> <item value=\"10\"/> <item value=\"AGQXPD\"/> <item value=\"150\"/>\n" +
            "   <item value=\"AGQFTP\"/> <item value=\"300\"/> <item value=\"AGQSPL\"/> <item value=\"0\"/>\n" +
            "   <item value=\"AGQJAT\"/> <item value=\"10\"/> <item value=\"CHERFB\"/> <item value=\"1\"/>\n" +
            "   <item value=\"LSTARE\"/> <item value=\"0\"/> <item value=\"LSTRMV\"/> <item value=\"0\"/>\n" +
            "   <item value=\"FMISPT\"/> <item value=\"1\"/> <item value=\"DPSUDT\"/> <item value=\"1\"/>\n" +
            "   <item value=\"PDSSQL\"/> <item value=\"2\"/> <item value=\"HATIST\"/> <item value=\"0\"/>\n" +
            "   <item value=\"CHEPIC\"/> <item value=\"1\"/> <item value=\"CH2PNI\"/> <item value=\"60\"/>\n" +
            "   <item value=\"CH2PTO\"/> <item value=\"120\"/> <item value=\"OPTINT\"/> <item value=\"20\"/>\n" +
            "   <item value=\"PHMIPL\"/> <item value=\"600\"/> <item value=\"PHTIPI\"/> <item value=\"180\"/>\n" +
            "   <item value=\"PHMITT\"/> <item value=\"1800\"/> <item value=\"PHMLOD\"/> <item value=\"1800\"/>\n" +
            "   <item value=\"PHTLIT\"/> <item value=\"0\"/> <item value=\"PHMROD\"/> <item value=\"0\"/>\n" +
            "   <item value=\"PHTSIT\"/> <item value=\"100\"/> <item value=\"PHTTAC\"/> <item value=\"120\"/>\n" +
            "   <item value=\"PHTTER\"/> <item value=\"120\"/> <item value=\"PHTTPA\"/> <item value=\"6\"/>\n" +
            "   <item value=\"PHTTTO\"/> <item value=\"120\"/> <item value=\"ACHPRI\"/> <item value=\"2\"/>\n" +
            "   <item value=\"CHELTP\"/> <item value=\"1\"/> <item value=\"PRMPRD\"/> <item value=\"10\"/>\n" +
            "   <item value=\"PDSPHP\"/> <item value=\"0\"/> <item value=\"YITBUF\"/> <item value=\"120\"/>\n" +
            "  </parameters>\n" +
            "</SharedParameters>";

    // Role
    private static final String ROLE =
            "<?xml version=\"1.0\"?>\n" +
            "<Role gkey=\"0\" pkey=\"-1689729482\" tableId=\"54\"  recordIndex=\"0\" objectVersion=\"5\" sessionId=\"-1559960801\" name=\"server\" state=\"2\" statusMessage=\"\"/>";

    /**
     * programNames holds fifteen items, seven named and eight empty. testEcUser expects all
     * fifteen in both the raw array and the typed String array, with the empty ones as empty
     * strings.
     */
    private static final String EC_USER = "<?xml version=\"1.0\"?>\n<EcUser gkey=\"0\" pkey=\"-1100729543\" tableId=\"57\"  recordIndex=\"2\" objectVersion=\"3\" name=\"2222\" userId=\"2222\" password=\"0x21212121\">\n  <programNames>\n   <item value=\"INV\"/>\n   <item value=\"CHE\"/>\n   <item value=\"HAT\"/>\n   <item value=\"RAI\"/>\n   <item value=\"RLT\"/>\n   <item value=\"SEL\"/>\n   <item value=\"DAM\"/>\n   <item value=\"\"/>\n   <item value=\"\"/>\n   <item value=\"\"/>\n   <item value=\"\"/>\n   <item value=\"\"/>\n   <item value=\"\"/>\n   <item value=\"\"/>\n   <item value=\"\"/>\n  </programNames>\n</EcUser>";
    /**
     * A single menu hot-key record; its itemText contains spaces and must come back whole in both
     * the map and the typed field.
     */
    private static final String MENU_HOT_KEY = "<?xml version=\"1.0\"?>\n<MenuHotKey gkey=\"0\" pkey=\"-2142616771\"  tableId=\"61\" recordIndex=\"226\" objectVersion=\"1\" menuNumber=\"0\" menuItem=\"0\" menuName=\"Debug\"\n                itemText=\"Logical Block Codes\" commandId=\"0\" assignedControlKey=\"32\"/>";
    /**
     * The colour components are negative in the record and are checked as the same signed values,
     * with no range conversion.
     */
    private static final String APP_PALETTE = "<?xml version=\"1.0\"?>\n<AppColorPaletteInfo gkey=\"0\" pkey=\"-2117959362\" tableId=\"62\" recordIndex=\"13\" objectVersion=\"1\" colorNum=\"12\" colorRed=\"-1\"\n                colorGreen=\"-26215\" colorBlue=\"-26215\"/>";
    /**
     * binName ends in a space and moveKinds is a run of T and F letters; both must pass through as
     * plain strings, trailing space included.
     */
    private static final String MOVE_KIND_ALLOWED = "<?xml version=\"1.0\"?>\n<MoveKindAllowed gkey=\"0\" pkey=\"-2123346607\" tableId=\"81\" recordIndex=\"144\" objectVersion=\"1\" binName=\"W27B02 \" moveKinds=\"FFFTTTFFFF\"/>";
    /**
     * berthStart and berthEnd are single nested elements with x and y attributes, not arrays.
     * testBerthModel finds each in the attribute map as "x,y", while the empty bollards element
     * yields an empty array entry.
     */
    private static final String BERTH_MODEL = "<?xml version=\"1.0\"?>\n<BerthModel gkey=\"0\" pkey=\"-2125767830\" tableId=\"106\" recordIndex=\"8\" objectVersion=\"0\" name=\"K1704\" berthLengthCm=\"28000\" waterSideRight=\"true\">\n  <berthStart x=\"0.000000\" y=\"0.000000\"/>\n  <berthEnd x=\"0.000000\" y=\"0.000000\"/>\n  <bollards/>\n</BerthModel>";
    /**
     * All boolean options are false and the dispatcher is 0, so testBlockDispatchOptions checks
     * only that these values survive parsing.
     */
    private static final String BLOCK_DISPATCH_OPTIONS = "<?xml version=\"1.0\"?>\n<BlockDispatchOptions gkey=\"0\" pkey=\"-2103205008\" tableId=\"112\" recordIndex=\"1\" objectVersion=\"2\" blockName=\"M21\"\n                blockOptInclPreposition=\"false\" blockOptInclHousekeeping=\"false\" blockOptionDispatcher=\"0\"\n                blockOptionOptimize=\"false\" blockOptionPartialMoves=\"false\"/>";
    /**
     * Resolved through AppSettingsFactory.getFile, so the seed file must be on the test classpath
     * for testParsingSeedFile to run.
     */
    private static final String SEED_FILE = "classpath:/seedfile_DPWA_AEMS_Bridge.xml";

    /**
     * Checks the total count and then the last record of each type group. Any change to the seed
     * file's content or order changes the expected numbers below.
     */
    @Test
    public void testParsingSeedFile() throws SAXException, ParserConfigurationException, UnsupportedEncodingException {
        CacheXmlParser parser = new CacheXmlParser();
        File seedFile = AppSettingsFactory.getFile(SEED_FILE);
        // The handler collects every parsed record in its object list, and the index walk below
        // relies on that list keeping the file's order.
        parser.parse(seedFile);

        List<AbstractXpsCacheObject> objectList = parser.getHandler().getObjectArrayList();
        // 991 records in all, at indices 0 to 990; the final check below, on block dispatch
        // options, lands on index 990, the last record.
        assertEquals(991, objectList.size());

        // Each step below sets the size of the next type group and adds it to currIndex, so
        // currIndex always points at the last record of the group just checked. The walk starts at
        // 4 - 1 = 3.
        int numThisKindOfObjectsInSeed = 4;
        int currIndex = numThisKindOfObjectsInSeed - 1;

        // Index 3: the seed opens with four work queues at indices 0 to 3, and this is the last of
        // them. If the grouping shifts, the cast throws ClassCastException.
        XpoWorkQueue workQueue = (XpoWorkQueue)objectList.get(currIndex);
        assertEquals(-264794367, workQueue._pkey.longValue());
        numThisKindOfObjectsInSeed = 2;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 3 + 2 = 5: the two Af records sit at indices 4 and 5.
        XpoAf filter = (XpoAf)objectList.get(currIndex);
        assertEquals(-1022600958, filter._pkey.longValue());
        numThisKindOfObjectsInSeed = 2;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 5 + 2 = 7: the Ag records sit at 6 and 7.
        XpoAg ag = (XpoAg)objectList.get(currIndex);
        assertEquals(-118355197, ag._pkey.longValue());
        numThisKindOfObjectsInSeed = 2;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 9: the Ar records sit at 8 and 9.
        XpoAr ar = (XpoAr)objectList.get(currIndex);
        assertEquals(-9148156, ar._pkey.longValue());
        numThisKindOfObjectsInSeed = 1;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 10: the only train visit.
        XpoTrainVisit tv = (XpoTrainVisit) objectList.get(currIndex);
        assertEquals(-2092304123, tv._pkey.longValue());
        numThisKindOfObjectsInSeed = 7;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 17: seven pools at 11 to 17.
        XpoPool pool = (XpoPool)objectList.get(currIndex);
        assertEquals(-174018295, pool._pkey.longValue());
        numThisKindOfObjectsInSeed = 7;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 24: seven points of work at 18 to 24.
        XpoPointOfWork pow = (XpoPointOfWork)objectList.get(currIndex);
        assertEquals(-6226166, pow._pkey.longValue());
        numThisKindOfObjectsInSeed = 60;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 84: sixty CHE records at 25 to 84.
        XpoChe che = (XpoChe) objectList.get(currIndex);
        assertEquals(-39710709, che._pkey.longValue());
        numThisKindOfObjectsInSeed = 60;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 144: sixty CHE EC states at 85 to 144; the expected key is the same as the last
        // CHE's.
        XpoCheECState cheEcState = (XpoCheECState) objectList.get(currIndex);
        assertEquals(-39710709, cheEcState._pkey.longValue());
        numThisKindOfObjectsInSeed = 3;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 147: three ship visits at 145 to 147.
        XpoShipVisit svisit = (XpoShipVisit) objectList.get(currIndex);
        assertEquals(-19376884, svisit._pkey.longValue());
        numThisKindOfObjectsInSeed = 16;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 163: sixteen services at 148 to 163.
        XpoService service = (XpoService) objectList.get(currIndex);
        assertEquals(-212236787, service._pkey.longValue());
        numThisKindOfObjectsInSeed = 7;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 170: seven work shifts at 164 to 170.
        XpoWorkShift craneShift = (XpoWorkShift) objectList.get(currIndex);
        assertEquals(-186071783, craneShift._pkey.longValue());
        numThisKindOfObjectsInSeed = 6;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 176: six users at 171 to 176.
        XpoUser user = (XpoUser) objectList.get(currIndex);
        assertEquals(-635077347, user._pkey.longValue());
        numThisKindOfObjectsInSeed = 13;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 189: thirteen groups at 177 to 189.
        XpoGroup group = (XpoGroup) objectList.get(currIndex);
        assertEquals(-157896930, group._pkey.longValue());
        numThisKindOfObjectsInSeed = 1;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 190: the only session.
        XpoSession session = (XpoSession) objectList.get(currIndex);
        assertEquals(-1797625569, session._pkey.longValue());
        numThisKindOfObjectsInSeed = 1;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 191: the only rail state.
        XpoRailState railstate = (XpoRailState) objectList.get(currIndex);
        assertEquals(-1112683740, railstate._pkey.longValue());
        numThisKindOfObjectsInSeed = 6;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 197: six CHE zones at 192 to 197.
        XpoCheZone chezone = (XpoCheZone) objectList.get(currIndex);
        assertEquals(-505956825, chezone._pkey.longValue());
        numThisKindOfObjectsInSeed = 2;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 199: two NonConCargoObj records at 198 and 199.
        XpoNonConCargoObj ncco = (XpoNonConCargoObj) objectList.get(currIndex);
        assertEquals(-590656215, ncco._pkey.longValue());
        numThisKindOfObjectsInSeed = 1;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 200: the only list view format.
        XpoListViewFormat lvf = (XpoListViewFormat) objectList.get(currIndex);
        assertEquals(-905128150, lvf._pkey.longValue());
        numThisKindOfObjectsInSeed = 20;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 220: twenty recap view formats at 201 to 220.
        XpoRecapViewFormat rvf = (XpoRecapViewFormat) objectList.get(currIndex);
        assertEquals(-30763220, rvf._pkey.longValue());
        numThisKindOfObjectsInSeed = 14;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 234: fourteen shared parameter sets at 221 to 234.
        XpoSharedParameters shparm = (XpoSharedParameters) objectList.get(currIndex);
        assertEquals(-27394259, shparm._pkey.longValue());
        numThisKindOfObjectsInSeed = 4;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 238: four roles at 235 to 238.
        XpoRole role = (XpoRole) objectList.get(currIndex);
        assertEquals(-378514378, role._pkey.longValue());
        numThisKindOfObjectsInSeed = 4;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 242: four EC users at 239 to 242.
        XpoEcUser ecuser = (XpoEcUser) objectList.get(currIndex);
        assertEquals(-103601863, ecuser._pkey.longValue());
        numThisKindOfObjectsInSeed = 322;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 564: 322 menu hot keys at 243 to 564.
        XpoMenuHotKey mhk = (XpoMenuHotKey) objectList.get(currIndex);
        assertEquals(-1946819, mhk._pkey.longValue());
        numThisKindOfObjectsInSeed = 256;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 820: 256 palette entries at 565 to 820.
        XpoAppColorPaletteInfo acpi = (XpoAppColorPaletteInfo) objectList.get(currIndex);
        assertEquals(-2933954, acpi._pkey.longValue());
        numThisKindOfObjectsInSeed = 154;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 974: 154 move-kind records at 821 to 974.
        XpoMoveKindAllowed mka = (XpoMoveKindAllowed) objectList.get(currIndex);
        assertEquals(-20237231, mka._pkey.longValue());
        numThisKindOfObjectsInSeed = 9;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 983: nine berth models at 975 to 983.
        XpoBerthModel bmodel = (XpoBerthModel) objectList.get(currIndex);
        assertEquals(-237350550, bmodel._pkey.longValue());
        numThisKindOfObjectsInSeed = 7;
        currIndex += numThisKindOfObjectsInSeed;
        // Index 990: seven block dispatch options at 984 to 990, the last record, which matches
        // the count of 991.
        XpoBlockDispatchOptions bdo = (XpoBlockDispatchOptions) objectList.get(currIndex);
        assertEquals(-231098768, bdo._pkey.longValue());
    }

    /**
     * Parses each fixture with the same parser and checks it before the next parse. The checks
     * read the handler's attribute map, array map and current object, which must describe the
     * record just parsed.
     */
    @Test
    public void testParsingEntities() throws SAXException, ParserConfigurationException, UnsupportedEncodingException {


        // One parser serves all 28 fixtures, so the count at the end covers every parse in this
        // method.
        CacheXmlParser parser = new CacheXmlParser();
        // The fixtures hold only ASCII, so their UTF-8 bytes match the characters one to one.
        InputStream workQueueIs = new ByteArrayInputStream(WORK_QUEUE.getBytes("UTF-8"));
        parser.parse(workQueueIs);
        testWorkQueue(parser);



        // The Af fixture nests wtArray elements inside a wtArray container; testAF checks that
        // only the two inner ones become entries.
        InputStream afIs = new ByteArrayInputStream(AF.getBytes("UTF-8"));
        parser.parse(afIs);
        testAF(parser);


        InputStream agIs = new ByteArrayInputStream(AG.getBytes("UTF-8"));
        parser.parse(agIs);
        testAG(parser);


        InputStream arIs = new ByteArrayInputStream(AR.getBytes("UTF-8"));
        parser.parse(arIs);
        testAR(parser);

        InputStream trainVisitIs = new ByteArrayInputStream(TRAIN_VISIT.getBytes("UTF-8"));
        // Train visit times use the PAST and NEVER tokens throughout.
        parser.parse(trainVisitIs);
        testTrainVisit(parser);

        InputStream poolIs = new ByteArrayInputStream(POOL.getBytes("UTF-8"));
        parser.parse(poolIs);
        testPool(parser);

        InputStream powIs = new ByteArrayInputStream(POW.getBytes("UTF-8"));
        parser.parse(powIs);
        testPow(parser);

        // The CHE fixture and the CHE EC state fixture after it share pkey, tableId 11 and
        // recordIndex 22, yet their checks cast to different classes, so tableId alone cannot
        // decide which typed object is built.
        InputStream cheIs = new ByteArrayInputStream(CHE.getBytes("UTF-8"));
        parser.parse(cheIs);
        testChe(parser);

        InputStream ecStateIs = new ByteArrayInputStream(CHE_EC_STATE.getBytes("UTF-8"));
        parser.parse(ecStateIs);
        testEcState(parser);

        // The ship visit fixture has empty flexStrings and flexDates elements, and testShipVisit
        // expects empty arrays for them, not missing ones.
        InputStream shipVisitIs = new ByteArrayInputStream(SHIP_VISIT.getBytes("UTF-8"));
        parser.parse(shipVisitIs);
        testShipVisit(parser);


        // The service fixture is the largest array case, with 400 items in each of two arrays.
        InputStream serviceIs = new ByteArrayInputStream(SERVICE.getBytes("UTF-8"));
        parser.parse(serviceIs);
        testService(parser);


        InputStream craneShiftIs = new ByteArrayInputStream(WORK_SHIFT.getBytes("UTF-8"));
        parser.parse(craneShiftIs);
        testCraneShift(parser);

        InputStream userIs = new ByteArrayInputStream(USER.getBytes("UTF-8"));
        parser.parse(userIs);
        testUser(parser);

        // The group fixture carries 235 privilege elements, two per source line.
        InputStream groupIs = new ByteArrayInputStream(GROUP.getBytes("UTF-8"));
        parser.parse(groupIs);
        testGroup(parser);


        InputStream sessionIs = new ByteArrayInputStream(SESSION.getBytes("UTF-8"));
        parser.parse(sessionIs);
        testSession(parser);

        // Rail track states become comma-joined triples in the array map.
        InputStream railStateIs = new ByteArrayInputStream(RAIL_STATE.getBytes("UTF-8"));
        parser.parse(railStateIs);
        testRailState(parser);


        InputStream cheZoneIs = new ByteArrayInputStream(CHE_ZONE.getBytes("UTF-8"));
        parser.parse(cheZoneIs);
        testCheZone(parser);

        InputStream nonConCargoObjIs = new ByteArrayInputStream(NON_CON_CARGO_OBJ.getBytes("UTF-8"));
        parser.parse(nonConCargoObjIs);
        testNonConCargoObj(parser);

        InputStream listViewFormatIs = new ByteArrayInputStream(LIST_VIEW_FORMAT.getBytes("UTF-8"));
        parser.parse(listViewFormatIs);
        testListViewFormat(parser);


        InputStream recapViewFormatIs = new ByteArrayInputStream(RECAP_VIEW_FORMAT.getBytes("UTF-8"));
        parser.parse(recapViewFormatIs);
        testRecapViewFormat(parser);


        // Shared parameters arrive as one flat array of 460 items that alternate name and value.
        InputStream sharedParametersIs = new ByteArrayInputStream(SHARED_PARAMETERS.getBytes("UTF-8"));
        parser.parse(sharedParametersIs);
        testSharedParameters(parser);


        InputStream roleIs = new ByteArrayInputStream(ROLE.getBytes("UTF-8"));
        parser.parse(roleIs);
        testRole(parser);

        InputStream ecUserIs = new ByteArrayInputStream(EC_USER.getBytes("UTF-8"));
        parser.parse(ecUserIs);
        testEcUser(parser);

        InputStream menuHotKeyIs = new ByteArrayInputStream(MENU_HOT_KEY.getBytes("UTF-8"));
        parser.parse(menuHotKeyIs);
        testMenuHotKey(parser);


        InputStream paletteIs = new ByteArrayInputStream(APP_PALETTE.getBytes("UTF-8"));
        parser.parse(paletteIs);
        testPalette(parser);

        InputStream moveKindAllowedIs = new ByteArrayInputStream(MOVE_KIND_ALLOWED.getBytes("UTF-8"));
        parser.parse(moveKindAllowedIs);
        testMoveKindAllowed(parser);

        InputStream berthModelIs = new ByteArrayInputStream(BERTH_MODEL.getBytes("UTF-8"));
        parser.parse(berthModelIs);
        testBerthModel(parser);


        InputStream blockDispatchOptionsIs = new ByteArrayInputStream(BLOCK_DISPATCH_OPTIONS.getBytes("UTF-8"));
        parser.parse(blockDispatchOptionsIs);
        testBlockDispatchOptions(parser);

        // The handler keeps every object parsed so far across all the documents above.
        List<AbstractXpsCacheObject> objectList = parser.getHandler().getObjectArrayList();
        // 28 fixtures were parsed above, one record each, and the handler's list still holds them
        // all; a fixture added to this method raises the count.
        assertEquals(28, objectList.size());
    }

	/**
	 * Checks the Che sample: a few raw attributes, then the same values on the typed object.
	 */
	private void testChe(CacheXmlParser inParser) {
		// Keys are the XML attribute names with an underscore in front, and every value is the
		// attribute's text as written.
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		assertEquals("-2138265077", attributeMap.get("_pkey"));
		assertEquals("22", attributeMap.get("_recordIndex"));
		assertEquals("-1558295543", attributeMap.get("_pool"));
		assertEquals("SC721", attributeMap.get("_fullName"));
		// An empty attribute comes back as the empty string, not null.
		assertEquals("", attributeMap.get("_dispatchInfo"));

		// getObject returns the typed object for the record just parsed; if another class was
		// built, the cast throws ClassCastException.
		XpoChe che = (XpoChe) inParser.getHandler().getObject();
		// The cast to long unboxes the field, so a null field would throw NullPointerException
		// here instead of failing the assertion.
		assertEquals(-2138265077L, (long) che._pkey);
		assertEquals(6L, (long) che._objectVersion);
		assertEquals(-1558295543L, (long) che._pool);
		assertEquals("SC721", che._fullName);
		assertEquals("721", che._shortName);
		assertEquals(1L, (long) che._cheKind);
		assertTrue(che._hasMdt);
		assertEquals(915L, (long) che._maximumHeight);
		assertEquals(51L, (long) che._cheId);
		assertEquals(400L, (long) che._maximumWeight);
	}

	private void testWorkQueue(CacheXmlParser inParser) {
		// Checks every work queue attribute in the raw map first, then the same values on the
		// typed object.
		Map<String, String> attributeMap = inParser.getHandler()
				.getAttributeMap();

		// gkey is "0" in every fixture of this class and is read back as text here.
		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-1928189951", attributeMap.get("_pkey"));
		assertEquals("2", attributeMap.get("_objectVersion"));
		// The float keeps its six decimals as text here; only the typed field turns it into 20.0.
		assertEquals("20.000000", attributeMap.get("_objectOrder"));
		assertEquals("2", attributeMap.get("_type"));
		assertEquals("0", attributeMap.get("_fission"));
		assertEquals("0", attributeMap.get("_firstRelatedShift"));
		assertEquals("R", attributeMap.get("_locationQualifier"));
		assertEquals("RAIL", attributeMap.get("_location"));
		assertEquals("RAIL", attributeMap.get("_code"));
		// deck and row are present but empty in the record, so the map holds empty strings for
		// them.
		assertEquals("", attributeMap.get("_deck"));
		assertEquals("", attributeMap.get("_row"));
		assertEquals("Rail Queue", attributeMap.get("_name"));
		assertEquals("2008-01-16 23:37:45.000 UTC", attributeMap
				.get("_deleteReadinessTime"));
		assertEquals("0", attributeMap.get("_doubleCycleFromSequence"));
		assertEquals("", attributeMap.get("_note"));
		assertEquals("0", attributeMap.get("_computed20sProjectionCount"));
		assertEquals("0", attributeMap.get("_computed40sProjectionCount"));
		// 2147483647 is Integer.MAX_VALUE; it is text here and must come through conversion
		// unchanged below.
		assertEquals("2147483647", attributeMap.get("_vesselLcg"));
		assertEquals("0", attributeMap.get("_doubleCycleToSequence"));
		assertEquals("0", attributeMap.get("_doubleCycleCompanion"));
		assertEquals("false", attributeMap.get("_useProductivity"));
		assertEquals("250", attributeMap.get("_productivity"));
		assertEquals("280", attributeMap.get("_dualProductivity"));
		assertEquals("0", attributeMap.get("_absBerthCallSlaveId"));
		assertEquals("200", attributeMap.get("_maximumTeuCap"));
		assertEquals("100", attributeMap.get("_percentCapToStartPriority"));
		assertEquals("0", attributeMap.get("_penaltyForExceedingPerCap"));
		assertEquals("280", attributeMap.get("_twinProductivity"));
		assertEquals("0", attributeMap.get("_tlsWqSortKey"));
		assertEquals("0", attributeMap.get("_tlsWqIdKey"));
		assertEquals("false", attributeMap.get("_qhasWIsSentToTLS"));
		assertEquals("false", attributeMap.get("_qSaveCompletedMoves"));
		assertEquals("false", attributeMap.get("_qIsBlue"));
		assertEquals("true", attributeMap.get("_qPermanent"));
		assertEquals("false", attributeMap.get("_qServiceOrderQueue"));
		assertEquals("false", attributeMap.get("_qAllowCntr40"));
		assertEquals("true", attributeMap.get("_qAllowCntr20"));
		assertEquals("false", attributeMap.get("_qManualSequenceMode"));
		assertEquals("false", attributeMap.get("_qYardLoadbackQueue"));
		assertEquals("500", attributeMap.get("_tandemProductivity"));
		assertEquals("1000", attributeMap.get("_quadProductivity"));

		// From here the same record is checked through the typed object's fields.
		XpoWorkQueue wq = (XpoWorkQueue) inParser.getHandler().getObject();

		assertEquals(0, wq._gkey.longValue());
		assertEquals(-1928189951, wq._pkey.longValue());
		assertEquals(2, wq._objectVersion.longValue());
		// Compared as Float objects, so the value must be exactly 20.0F.
		assertEquals(Float.valueOf(20.0F), wq._objectOrder);
		assertEquals(2, wq._type.longValue());
		assertEquals(0, wq._fission.longValue());
		assertEquals(0, wq._firstRelatedShift.longValue());
		// locationQualifier is a Character, and charValue gives its single letter.
		assertEquals('R', wq._locationQualifier.charValue());
		assertEquals("RAIL", wq._location);
		assertEquals("RAIL", wq._code);
		assertEquals("", wq._deck);
		assertEquals("", wq._row);
		assertEquals("Rail Queue", wq._name);
		// The expected value comes from the same BentoInstant parser, so the check compares parsed
		// instants, not text.
		assertEquals(BentoInstant
				.parseStringToDate("2008-01-16 23:37:45.000 UTC"),
				wq._deleteReadinessTime);
		assertEquals(0, wq._doubleCycleFromSequence.longValue());
		assertEquals("", wq._note);
		assertEquals(0, wq._computed20sProjectionCount.longValue());
		assertEquals(0, wq._computed40sProjectionCount.longValue());
		// Integer.MAX_VALUE, read back without overflow.
		assertEquals(2147483647, wq._vesselLcg.longValue());
		assertEquals(0, wq._doubleCycleToSequence.longValue());
		assertEquals(0, wq._doubleCycleCompanion.longValue());
		// assertFalse unboxes the Boolean field, so a null would throw instead of failing the
		// assertion.
		assertFalse(wq._useProductivity);
		assertEquals(250, wq._productivity.longValue());
		assertEquals(280, wq._dualProductivity.longValue());
		assertEquals(0, wq._absBerthCallSlaveId.longValue());
		assertEquals(200, wq._maximumTeuCap.longValue());
		assertEquals(100, wq._percentCapToStartPriority.longValue());
		assertEquals(0, wq._penaltyForExceedingPerCap.longValue());
		assertEquals(280, wq._twinProductivity.longValue());
		assertEquals(0, wq._tlsWqSortKey.longValue());
		assertEquals(0, wq._tlsWqIdKey.longValue());
		assertFalse(wq._qhasWIsSentToTLS);
		assertFalse(wq._qSaveCompletedMoves);
		assertFalse(wq._qIsBlue);
		// qPermanent and qAllowCntr20 are the only true flags in the fixture.
		assertTrue(wq._qPermanent.booleanValue());
		assertFalse(wq._qServiceOrderQueue);
		assertFalse(wq._qAllowCntr40);
		assertTrue(wq._qAllowCntr20.booleanValue());
		assertFalse(wq._qManualSequenceMode);
		assertFalse(wq._qYardLoadbackQueue);
		assertEquals(500, wq._tandemProductivity.longValue());
		assertEquals(1000, wq._quadProductivity.longValue());
	}

	private void testAF(CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler()
				.getAttributeMap();
		// Besides the attribute map, testAF reads the array map, which holds each list of repeated
		// child elements under its container's name.
		Map<String, ArrayList<String>> arrayMap = inParser.getHandler()
				.getArrayMap();

		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-2141240318", attributeMap.get("_pkey"));
		assertEquals("1", attributeMap.get("_recordIndex"));
		assertEquals("4", attributeMap.get("_objectVersion"));
		assertEquals("ALL", attributeMap.get("_name"));
		assertEquals("0", attributeMap.get("_userGroup"));
		assertEquals("0", attributeMap.get("_rectLeft"));
		assertEquals("0", attributeMap.get("_rectTop"));
		assertEquals("0", attributeMap.get("_rectRight"));
		assertEquals("0", attributeMap.get("_rectBottom"));
		assertEquals("0", attributeMap.get("_categorySet1"));
		assertEquals("0", attributeMap.get("_categorySet2"));
		assertEquals("0", attributeMap.get("_categorySet3"));
		assertEquals("0", attributeMap.get("_categorySet4"));
		assertEquals("0", attributeMap.get("_categorySet5"));
		assertEquals("0", attributeMap.get("_categorySet6"));
		assertEquals("0", attributeMap.get("_categorySet7"));
		assertEquals("0", attributeMap.get("_categorySet8"));
		assertEquals("0", attributeMap.get("_realPosSet"));
		assertEquals("0", attributeMap.get("_seqPosSet"));
		assertEquals("135168", attributeMap.get("_careBooleans"));
		assertEquals("1237808370", attributeMap.get("_inclBooleans"));
		assertEquals("false", attributeMap.get("_only40"));
		assertEquals("95", attributeMap.get("_fullWarn"));
		assertEquals("0", attributeMap.get("_tierLimit"));
		assertEquals("50", attributeMap.get("_sortCriteria"));
		assertEquals("false", attributeMap.get("_direct"));
		assertEquals("false", attributeMap.get("_ignoreWeightGroups"));
		assertEquals("false", attributeMap.get("_super"));
		assertEquals("1", attributeMap.get("_version"));
		assertEquals("-1", attributeMap.get("_wheeledEmpty"));
		assertEquals("0", attributeMap.get("_quota"));
		assertEquals("0", attributeMap.get("_careBooleans2"));
		assertEquals("0", attributeMap.get("_inclBooleans2"));
		// textFields is an empty element but still yields an empty list under its key; size() here
		// would throw on null.
		ArrayList<String> textfields = arrayMap.get("_textFields");
		assertEquals(0, textfields.size());
		// The container and its items share the name wtArray. Only the two inner elements become
		// entries, each made of the item's attribute values joined by commas in document order.
		ArrayList<String> weightfields = arrayMap.get("_wtArray");
		assertEquals("QWGT,-1,-1", weightfields.get(0));
		assertEquals("MGWT,-1,-1", weightfields.get(1));

		XpoAf allocFilter = (XpoAf) inParser.getHandler().getObject();

		assertEquals(0, allocFilter._gkey.longValue());
		assertEquals(-2141240318, allocFilter._pkey.longValue());
		assertEquals(4, allocFilter._objectVersion.longValue());
		assertEquals("ALL", allocFilter._name);
		assertEquals(0, allocFilter._userGroup.longValue());
		assertEquals(0, allocFilter._rectLeft.longValue());
		assertEquals(0, allocFilter._rectTop.longValue());
		assertEquals(0, allocFilter._rectRight.longValue());
		assertEquals(0, allocFilter._rectBottom.longValue());
		assertEquals(0, allocFilter._categorySet1.intValue());
		assertEquals(0, allocFilter._categorySet2.intValue());
		assertEquals(0, allocFilter._categorySet3.intValue());
		assertEquals(0, allocFilter._categorySet4.intValue());
		assertEquals(0, allocFilter._categorySet5.intValue());
		assertEquals(0, allocFilter._categorySet6.intValue());
		assertEquals(0, allocFilter._categorySet7.intValue());
		assertEquals(0, allocFilter._categorySet8.intValue());
		// realPosSet and seqPosSet are Byte fields, read with byteValue.
		assertEquals(0, allocFilter._realPosSet.byteValue());
		assertEquals(0, allocFilter._seqPosSet.byteValue());
		// careBooleans and inclBooleans are checked only as the whole numbers written; no bits are
		// examined.
		assertEquals(135168, allocFilter._careBooleans.intValue());
		assertEquals(1237808370, allocFilter._inclBooleans.intValue());
		assertFalse(allocFilter._only40);
		assertEquals(95, allocFilter._fullWarn.longValue());
		assertEquals(0, allocFilter._tierLimit.longValue());
		assertEquals(50, allocFilter._sortCriteria.longValue());
		assertFalse(allocFilter._direct);
		assertFalse(allocFilter._ignoreWeightGroups);
		assertFalse(allocFilter._super);
		assertEquals(1, allocFilter._version.longValue());
		assertEquals(-1, allocFilter._wheeledEmpty.longValue());
		assertEquals(0, allocFilter._quota.longValue());
		assertEquals(0, allocFilter._careBooleans2.intValue());
		assertEquals(0, allocFilter._inclBooleans2.intValue());

		// The typed object turns each array into a list of element objects, and the empty
		// textFields gives an empty list.
		List<XpoAf.XpoAfTextFieldsElement> tfs = allocFilter._textFields;
		assertEquals(0, tfs.size());

		List<XpoAf.XpoAfWtArrayElement> weights = allocFilter._wtArray;
		XpoAf.XpoAfWtArrayElement weights1 = weights.get(0);
		// getSummaryString quotes each value and follows every value, the last one included, with
		// a comma inside the braces.
		assertEquals("{\"QWGT\",\"-1\",\"-1\",}", weights1.getSummaryString());
		XpoAf.XpoAfWtArrayElement weights2 = weights.get(1);
		assertEquals("{\"MGWT\",\"-1\",\"-1\",}", weights2.getSummaryString());
	}

	private void testAG(CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler()
				.getAttributeMap();

		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-581827069", attributeMap.get("_pkey"));
		assertEquals("2", attributeMap.get("_recordIndex"));
		assertEquals("1", attributeMap.get("_objectVersion"));
		assertEquals("-1022600958", attributeMap.get("_ownerRef"));
		assertEquals("502", attributeMap.get("_priority"));
		// Question-mark values are kept as plain text and are not treated as missing.
		assertEquals("?", attributeMap.get("_category"));
		assertEquals("?", attributeMap.get("_vesselRef"));
		assertEquals("?", attributeMap.get("_dischargePort"));
		// booking keeps its trailing spaces, so values are not trimmed.
		assertEquals("%                        ", attributeMap.get("_booking"));
		assertEquals("0", attributeMap.get("_projection"));
		assertEquals("", attributeMap.get("_dagName"));
		assertEquals("-1", attributeMap.get("_weightLower"));
		assertEquals("-1", attributeMap.get("_weightUpper"));
		assertEquals("1", attributeMap.get("_agKind"));
		assertEquals("%", attributeMap.get("_specialStow"));
		// Both temperature limits read 9990 in the fixture and are checked as written.
		assertEquals("9990", attributeMap.get("_minTemperature"));
		assertEquals("9990", attributeMap.get("_maxTemperature"));
		assertEquals("%", attributeMap.get("_receiveStatus"));
		assertEquals("true", attributeMap.get("_active"));
		assertEquals("false", attributeMap.get("_direct"));
		assertEquals("false", attributeMap.get("_super"));
		assertEquals("false", attributeMap.get("_acceptOverflow"));
		assertEquals("false", attributeMap.get("_alternateRanges"));
		assertEquals("false", attributeMap.get("_temperatureRangeDefined"));
		assertEquals("false", attributeMap.get("_lookNoFurther"));

		XpoAg allocGroup = (XpoAg) inParser.getHandler().getObject();

		assertEquals(0, allocGroup._gkey.longValue());
		assertEquals(-581827069, allocGroup._pkey.longValue());
		assertEquals(1, allocGroup._objectVersion.longValue());
		assertEquals(-1022600958, allocGroup._ownerRef.longValue());
		assertEquals(502, allocGroup._priority.longValue());
		assertEquals("?", allocGroup._category);
		assertEquals("?", allocGroup._vesselRef);
		assertEquals("?", allocGroup._dischargePort);
		// The typed field keeps the same padded booking text.
		assertEquals("%                        ", allocGroup._booking);
		assertEquals(0, allocGroup._projection.longValue());
		assertEquals("", allocGroup._dagName);
		assertEquals(-1, allocGroup._weightLower.longValue());
		assertEquals(-1, allocGroup._weightUpper.longValue());
		assertEquals(1, allocGroup._agKind.longValue());
		assertEquals("%", allocGroup._specialStow);
		assertEquals(9990, allocGroup._minTemperature.longValue());
		assertEquals(9990, allocGroup._maxTemperature.longValue());
		assertEquals("%", allocGroup._receiveStatus);
		assertTrue(allocGroup._active.booleanValue());
		assertFalse(allocGroup._direct);
		assertFalse(allocGroup._super);
		assertFalse(allocGroup._acceptOverflow);
		assertFalse(allocGroup._alternateRanges);
		assertFalse(allocGroup._temperatureRangeDefined);
		assertFalse(allocGroup._lookNoFurther);
	}

	private void testAR(CacheXmlParser inParser) {
		Map<String, String> attributeMap = inParser.getHandler()
				.getAttributeMap();

		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-936408828", attributeMap.get("_pkey"));
		assertEquals("1", attributeMap.get("_recordIndex"));
		assertEquals("1", attributeMap.get("_objectVersion"));
		assertEquals("-118355197", attributeMap.get("_ownerRef"));
		assertEquals("1010", attributeMap.get("_priority"));
		// selBlock is padded with trailing spaces in the record and kept that way.
		assertEquals("M27   ", attributeMap.get("_selBlock"));
		assertEquals("1", attributeMap.get("_selFirstRow"));
		assertEquals("41", attributeMap.get("_selLastRow"));
		// The selected columns run from 9 down to 1 while the ordering columns run from 1 to 9;
		// both are kept exactly as written, with no reordering.
		assertEquals("9", attributeMap.get("_selFirstColumn"));
		assertEquals("1", attributeMap.get("_selLastColumn"));
		assertEquals("1", attributeMap.get("_ordFirstRow"));
		assertEquals("41", attributeMap.get("_ordLastRow"));
		assertEquals("1", attributeMap.get("_ordFirstColumn"));
		assertEquals("9", attributeMap.get("_ordLastColumn"));
		assertEquals("5", attributeMap.get("_tierLimit"));
		assertEquals("E", attributeMap.get("_zSeq"));
		assertEquals("X", attributeMap.get("_majorAxis"));
		assertEquals("1", attributeMap.get("_minTier"));
		assertEquals("0", attributeMap.get("_maxContainers"));
		assertEquals("0", attributeMap.get("_startTime"));
		assertEquals("0", attributeMap.get("_stopTime"));
		assertEquals("0", attributeMap.get("_edParmSet"));
		assertEquals("true", attributeMap.get("_active"));
		assertEquals("false", attributeMap.get("_direct"));
		assertEquals("false", attributeMap.get("_super"));
		assertEquals("false", attributeMap.get("_keySlots"));
		assertEquals("false", attributeMap.get("_protectFromDelete"));
		assertEquals("false", attributeMap.get("_mountsOnly"));
		assertEquals("false", attributeMap.get("_stackForTwinLift"));
		assertEquals("false", attributeMap.get("_autoCreateFollowOnMove"));
		assertEquals("32767", attributeMap.get("_desiredTurnOver"));

		XpoAr allocRange = (XpoAr) inParser.getHandler().getObject();

		assertEquals(0, allocRange._gkey.longValue());
		assertEquals(-936408828, allocRange._pkey.longValue());
		assertEquals(1, allocRange._objectVersion.longValue());
		assertEquals(-118355197, allocRange._ownerRef.longValue());
		assertEquals(1010, allocRange._priority.longValue());
		assertEquals("M27   ", allocRange._selBlock);
		assertEquals(1, allocRange._selFirstRow.longValue());
		assertEquals(41, allocRange._selLastRow.longValue());
		assertEquals(9, allocRange._selFirstColumn.longValue());
		assertEquals(1, allocRange._selLastColumn.longValue());
		assertEquals(1, allocRange._ordFirstRow.longValue());
		assertEquals(41, allocRange._ordLastRow.longValue());
		assertEquals(1, allocRange._ordFirstColumn.longValue());
		assertEquals(9, allocRange._ordLastColumn.longValue());
		assertEquals(5, allocRange._tierLimit.longValue());
		// zSeq and majorAxis are String fields here and compare with one-letter strings, unlike
		// the Character fields of other records.
		assertEquals("E", allocRange._zSeq);
		assertEquals("X", allocRange._majorAxis);
		assertEquals(1, allocRange._minTier.longValue());
		assertEquals(0, allocRange._maxContainers.longValue());
		assertEquals(0, allocRange._startTime.longValue());
		assertEquals(0, allocRange._stopTime.longValue());
		assertEquals(0, allocRange._edParmSet.longValue());
		assertTrue(allocRange._active.booleanValue());
		assertFalse(allocRange._direct);
		assertFalse(allocRange._super);
		assertFalse(allocRange._keySlots);
		assertFalse(allocRange._protectFromDelete);
		assertFalse(allocRange._mountsOnly);
		assertFalse(allocRange._stackForTwinLift);
		assertFalse(allocRange._autoCreateFollowOnMove);
		// 32767 is Short.MAX_VALUE, read back unchanged.
		assertEquals(32767, allocRange._desiredTurnOver.longValue());
	}

	private void testTrainVisit(CacheXmlParser inParser) {
		// The train visit record is mostly empty strings plus PAST or NEVER time tokens, checked
		// first as text.
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();

		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-2092304123", attributeMap.get("_pkey"));
		assertEquals("1", attributeMap.get("_recordIndex"));
		assertEquals("1", attributeMap.get("_objectVersion"));
		assertEquals("NO_TRAIN", attributeMap.get("_trainRef"));
		assertEquals("true", attributeMap.get("_inBound"));
		assertEquals("", attributeMap.get("_track"));
		assertEquals("", attributeMap.get("_destination"));
		assertEquals("0", attributeMap.get("_serviceReference"));
		assertEquals("0", attributeMap.get("_serviceGkey"));
		// lineOp is three spaces and must stay three spaces.
		assertEquals("   ", attributeMap.get("_lineOp"));
		assertEquals("", attributeMap.get("_trainName"));
		assertEquals("", attributeMap.get("_trainCusName1"));
		assertEquals("", attributeMap.get("_trainCusName2"));
		// Time tokens stay as text in the map; the typed fields below hold what parseStringToDate
		// makes of them.
		assertEquals("PAST", attributeMap.get("_arrivalOffPort"));
		assertEquals("PAST", attributeMap.get("_eta"));
		assertEquals("PAST", attributeMap.get("_startWork"));
		assertEquals("PAST", attributeMap.get("_stopWork"));
		assertEquals("PAST", attributeMap.get("_etd"));
		assertEquals("PAST", attributeMap.get("_leaveOffPort"));
		assertEquals("9", attributeMap.get("_visitPhase"));
		assertEquals("NEVER", attributeMap.get("_periodicStart"));
		assertEquals("NEVER", attributeMap.get("_periodicEnd"));
		// periodicRecur is -1000 and keeps its sign as text.
		assertEquals("-1000", attributeMap.get("_periodicRecur"));
		assertEquals("0", attributeMap.get("_estLoads"));
		assertEquals("0", attributeMap.get("_estDischarges"));
		assertEquals("PAST", attributeMap.get("_ata"));
		assertEquals("PAST", attributeMap.get("_atd"));
		assertEquals("4", attributeMap.get("_visitPhaseComment"));
		assertEquals("", attributeMap.get("_trainCusName3"));
		assertEquals("0", attributeMap.get("_trainMaxWeight"));
		assertEquals("0", attributeMap.get("_trainMaxLength"));
		assertEquals("", attributeMap.get("_trainTerminalCode"));
		assertEquals("false", attributeMap.get("_hostDeletedThisTrain"));
		assertEquals("", attributeMap.get("_trainUser1"));
		assertEquals("", attributeMap.get("_trainUser2"));
		assertEquals("", attributeMap.get("_trainUser3"));
		assertEquals("", attributeMap.get("_trainUser4"));
		assertEquals("", attributeMap.get("_trainRailOp"));

		XpoTrainVisit trainVisit = (XpoTrainVisit)inParser.getHandler().getObject();
		// The cast unboxes the field so that the primitive assertEquals overload compares numbers.
		assertEquals(0, (long)trainVisit._gkey);
		assertEquals(-2092304123, (long)trainVisit._pkey);
		assertEquals(1, (long)trainVisit._objectVersion);
		assertEquals("NO_TRAIN", trainVisit._trainRef);
		assertTrue(trainVisit._inBound);
		assertEquals("", trainVisit._track);
		assertEquals("", trainVisit._destination);
		assertEquals(0, (long)trainVisit._serviceReference);
		assertEquals(0, (long)trainVisit._serviceGkey);
		assertEquals("   ", trainVisit._lineOp);
		assertEquals("", trainVisit._trainName);
		assertEquals("", trainVisit._trainCusName1);
		assertEquals("", trainVisit._trainCusName2);
		// The expected value is parsed from the same token, so the check does not depend on which
		// instant PAST stands for.
		assertEquals(BentoInstant.parseStringToDate("PAST"), trainVisit._arrivalOffPort);
		assertEquals(BentoInstant.parseStringToDate("PAST"), trainVisit._eta);
		assertEquals(BentoInstant.parseStringToDate("PAST"), trainVisit._startWork);
		assertEquals(BentoInstant.parseStringToDate("PAST"), trainVisit._stopWork);
		assertEquals(BentoInstant.parseStringToDate("PAST"), trainVisit._etd);
		assertEquals(BentoInstant.parseStringToDate("PAST"), trainVisit._leaveOffPort);
		assertEquals(9, (long)trainVisit._visitPhase);
		// The same holds for the NEVER token.
		assertEquals(BentoInstant.parseStringToDate("NEVER"), trainVisit._periodicStart);
		assertEquals(BentoInstant.parseStringToDate("NEVER"), trainVisit._periodicEnd);
		assertEquals(-1000, (long)trainVisit._periodicRecur);
		assertEquals(0, (long)trainVisit._estLoads);
		assertEquals(0, (long)trainVisit._estDischarges);
		assertEquals(BentoInstant.parseStringToDate("PAST"), trainVisit._ata);
		assertEquals(BentoInstant.parseStringToDate("PAST"), trainVisit._atd);
		assertEquals(4, (long)trainVisit._visitPhaseComment);
		assertEquals("", trainVisit._trainCusName3);
		assertEquals(0, (long)trainVisit._trainMaxWeight);
		assertEquals(0, (long)trainVisit._trainMaxLength);
		assertEquals("", trainVisit._trainTerminalCode);
		assertFalse(trainVisit._hostDeletedThisTrain);
		assertEquals("", trainVisit._trainUser1);
		assertEquals("", trainVisit._trainUser2);
		assertEquals("", trainVisit._trainUser3);
		assertEquals("", trainVisit._trainUser4);
		assertEquals("", trainVisit._trainRailOp);
	}

	private void testPow(CacheXmlParser inParser) {
		// The point-of-work record mixes six-decimal floats, booleans, empty strings and NEVER
		// tokens.
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();

		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-1340758262", attributeMap.get("_pkey"));
		assertEquals("4", attributeMap.get("_recordIndex"));
		assertEquals("2", attributeMap.get("_objectVersion"));
		assertEquals("-1558295543", attributeMap.get("_ownerPoolReference"));
		assertEquals("K33", attributeMap.get("_name"));
		assertEquals("", attributeMap.get("_clerk"));
		assertEquals("", attributeMap.get("_visit"));
		assertEquals("102", attributeMap.get("_cheId"));
		// Floats stay as six-decimal text in the map.
		assertEquals("18.000000", attributeMap.get("_craneWidth"));
		assertEquals("25.000000", attributeMap.get("_production"));
		assertEquals("28.000000", attributeMap.get("_dualProduction"));
		assertEquals("1", attributeMap.get("_dispatchMode"));
		assertEquals("false", attributeMap.get("_doubleCycling"));
		assertEquals("false", attributeMap.get("_needSendVisitToAbb"));
		assertEquals("false", attributeMap.get("_isBulkRunPow"));
		assertEquals("false", attributeMap.get("_isRailPow"));
		assertEquals("false", attributeMap.get("_doesTwoTwentiesLoad"));
		assertEquals("false", attributeMap.get("_doesTwoTwentiesDischarge"));
		assertEquals("false", attributeMap.get("_isDischargingToBuffer"));
		assertEquals("false", attributeMap.get("_isRoadPow"));
		assertEquals("", attributeMap.get("_laneName"));
		assertEquals("100", attributeMap.get("_quayOrder"));
		assertEquals("0", attributeMap.get("_loadRequest"));
		assertEquals("0", attributeMap.get("_loadAck"));
		assertEquals("0", attributeMap.get("_yardCrane1"));
		assertEquals("0", attributeMap.get("_yardCrane2"));
		assertEquals("0", attributeMap.get("_yardCrane3"));
		assertEquals("0", attributeMap.get("_yardCrane4"));
		assertEquals("0", attributeMap.get("_yardCrane5"));
		assertEquals("3", attributeMap.get("_maximumPms"));
		assertEquals("50", attributeMap.get("_pushRate"));
		assertEquals("false", attributeMap.get("_autoPushRate"));
		assertEquals("50", attributeMap.get("_relativePriority"));
		assertEquals("", attributeMap.get("_voiceChannel"));
		// lastQuayOrRailAccess and lastDispatchTime both hold the NEVER token.
		assertEquals("NEVER", attributeMap.get("_lastQuayOrRailAccess"));
		assertEquals("", attributeMap.get("_qcVesselReference"));
		assertEquals("9", attributeMap.get("_qcLastMoveType"));
		assertEquals("", attributeMap.get("_qcVesselBay"));
		assertEquals("0", attributeMap.get("_roadObjective"));
		assertEquals("", attributeMap.get("_bufferName"));
		assertEquals("0.000000", attributeMap.get("_craneReachLeft"));
		assertEquals("0.000000", attributeMap.get("_craneReachRight"));
		assertEquals("false", attributeMap.get("_doNotMakeLate"));
		assertEquals("", attributeMap.get("_terminalCode"));
		assertEquals("28.000000", attributeMap.get("_twinProduction"));
		assertEquals("NEVER", attributeMap.get("_lastDispatchTime"));
		assertEquals("0", attributeMap.get("_minimumPms"));
		assertEquals("0", attributeMap.get("_jobListPriority"));
		assertEquals("", attributeMap.get("_cheWaitingAtPow"));
		assertEquals("50.000000", attributeMap.get("_tandemProduction"));
		assertEquals("100.000000", attributeMap.get("_quadProduction"));

		XpoPointOfWork pow = (XpoPointOfWork)inParser.getHandler().getObject();
		assertEquals(0, (long)pow._gkey);
		assertEquals(-1340758262, (long)pow._pkey);
		assertEquals(2, (long)pow._objectVersion);
		assertEquals(-1558295543, (long)pow._ownerPoolReference);
		assertEquals("K33", pow._name);
		assertEquals("", pow._clerk);
		assertEquals("", pow._visit);
		assertEquals(102, (long)pow._cheId);
		// A float literal against the field resolves to assertEquals(Object, Object), so the boxed
		// value must equal 18.0 exactly.
		assertEquals(18.000000f, pow._craneWidth);
		assertEquals(25.000000f, pow._production);
		assertEquals(28.000000f, pow._dualProduction);
		assertEquals(1, (long)pow._dispatchMode);
		assertFalse(pow._doubleCycling);
		assertFalse(pow._needSendVisitToAbb);
		assertFalse(pow._isBulkRunPow);
		assertFalse(pow._isRailPow);
		assertFalse(pow._doesTwoTwentiesLoad);
		assertFalse(pow._doesTwoTwentiesDischarge);
		assertFalse(pow._isDischargingToBuffer);
		assertFalse(pow._isRoadPow);
		assertEquals("", pow._laneName);
		assertEquals(100, (long)pow._quayOrder);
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
		// Expected value parsed from the same NEVER token.
		assertEquals(BentoInstant.parseStringToDate("NEVER"), pow._lastQuayOrRailAccess);
		assertEquals("", pow._qcVesselReference);
		assertEquals(9, (long)pow._qcLastMoveType);
		assertEquals("", pow._qcVesselBay);
		assertEquals(0, (long)pow._roadObjective);
		assertEquals("", pow._bufferName);
		// Both crane reaches are 0.0, as written in the record.
		assertEquals(0.000000f, pow._craneReachLeft);
		assertEquals(0.000000f, pow._craneReachRight);
		assertFalse(pow._doNotMakeLate);
		assertEquals("", pow._terminalCode);
		assertEquals(28.000000f, pow._twinProduction);
		assertEquals(BentoInstant.parseStringToDate("NEVER"), pow._lastDispatchTime);
		assertEquals(0, (long)pow._minimumPms);
		assertEquals(0, (long)pow._jobListPriority);
		assertEquals("", pow._cheWaitingAtPow);
		assertEquals(50.000000f, pow._tandemProduction);
		assertEquals(100.000000f, pow._quadProduction);
	}

	private void testPool(CacheXmlParser inParser) {
		// The pool record is the smallest plain one: an empty owner, four false flags and a zero
		// address.
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();

		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-1880497399", attributeMap.get("_pkey"));
		assertEquals("8", attributeMap.get("_recordIndex"));
		assertEquals("1", attributeMap.get("_objectVersion"));
		// owner is empty in the record and gives an empty string.
		assertEquals("", attributeMap.get("_owner"));
		assertEquals("K32", attributeMap.get("_name"));
		assertEquals("false", attributeMap.get("_poolLocked"));
		assertEquals("false", attributeMap.get("_dispatcherLocked"));
		assertEquals("false", attributeMap.get("_ittPool"));
		assertEquals("false", attributeMap.get("_primeRoutePool"));
		assertEquals("0", attributeMap.get("_dispatcherAddress"));

		XpoPool pool = (XpoPool)inParser.getHandler().getObject();
		assertEquals(0, (long)pool._gkey);
		assertEquals(-1880497399, (long)pool._pkey);
		assertEquals(1, (long)pool._objectVersion);
		assertEquals("", pool._owner);
		assertEquals("K32", pool._name);
		assertFalse(pool._poolLocked);
		assertFalse(pool._dispatcherLocked);
		assertFalse(pool._ittPool);
		assertFalse(pool._primeRoutePool);
		assertEquals(0, (long)pool._dispatcherAddress);
	}

	private void testService(CacheXmlParser inParser) {
		// The service record has two scalar attributes plus two 400-item arrays.
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();

		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-1631461619", attributeMap.get("_pkey"));
		assertEquals("12", attributeMap.get("_recordIndex"));
		assertEquals("8", attributeMap.get("_objectVersion"));
		assertEquals("MAW", attributeMap.get("_serviceName"));
		assertEquals("3", attributeMap.get("_carrierMode"));
		// 400 entries, one per item element with the empty items included; only the first holds a
		// value.
		ArrayList<String> rotationList = arrayMap.get("_portRotation");
		assertTrue(rotationList.size() == 400);
		assertEquals("MAW", rotationList.get(0));
		// portSymbol has the same shape: one letter followed by 399 empty items.
		ArrayList<String> portList = arrayMap.get("_portSymbol");
		assertTrue(portList.size() == 400);
		assertEquals("M", portList.get(0));

		XpoService service = (XpoService)inParser.getHandler().getObject();
		assertEquals(0, (long)service._gkey);
		assertEquals(-1631461619, (long)service._pkey);
		assertEquals(8, (long)service._objectVersion);
		assertEquals("MAW", service._serviceName);
		assertEquals(3, (long)service._carrierMode);
		// The typed object holds both arrays as plain String arrays, not as element lists.
		String[] rtns = service._portRotation;
		assertEquals(rtns.length, 400);
		assertEquals("MAW", rtns[0]);
		String[] smbls = service._portSymbol;
		assertEquals(smbls.length, 400);
		assertEquals("M", smbls[0]);
	}

	private void testRailState(CacheXmlParser inParser) {
		// Besides the common keys, the rail state record has only two arrays.
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();

		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-1112683740", attributeMap.get("_pkey"));
		assertEquals("1", attributeMap.get("_recordIndex"));
		assertEquals("1", attributeMap.get("_objectVersion"));

		// Each track state's three attribute values (trackName, upper state, lower state) are
		// joined with commas, so track 1 gives "1,1,1" and track 2 gives "2,0,0".
		ArrayList<String> stateList = arrayMap.get("_theTrackStates");
		assertTrue(stateList.size() == 6);
		assertEquals("1,1,1", stateList.get(0));
		assertEquals("2,0,0", stateList.get(1));
		assertEquals("3,0,0", stateList.get(2));
		assertEquals("4,0,0", stateList.get(3));
		assertEquals("5,0,0", stateList.get(4));
		assertEquals("6,0,0", stateList.get(5));
		// theTrackCarXOffsets is a self-closing element but still yields an empty list under its
		// key.
		ArrayList<String> offsetList = arrayMap.get("_theTrackCarXOffsets");
		assertTrue(offsetList.isEmpty());

		XpoRailState railState = (XpoRailState)inParser.getHandler().getObject();
		assertEquals(0, (long)railState._gkey);
		assertEquals(-1112683740, (long)railState._pkey);
		assertEquals(1, (long)railState._objectVersion);

		// The same six states as element objects; getSummaryString quotes each of the three
		// values.
		List<XpoRailState.XpoRailStateTheTrackStatesElement> states = railState._theTrackStates;
		assertEquals(states.size(), 6);
		assertEquals("{\"1\",\"1\",\"1\",}", states.get(0).getSummaryString());
		assertEquals("{\"2\",\"0\",\"0\",}", states.get(1).getSummaryString());
		assertEquals("{\"3\",\"0\",\"0\",}", states.get(2).getSummaryString());
		assertEquals("{\"4\",\"0\",\"0\",}", states.get(3).getSummaryString());
		assertEquals("{\"5\",\"0\",\"0\",}", states.get(4).getSummaryString());
		assertEquals("{\"6\",\"0\",\"0\",}", states.get(5).getSummaryString());

		// The empty offsets give an empty element list, not null.
		List<XpoRailState.XpoRailStateTheTrackCarXOffsetsElement> offsets = railState._theTrackCarXOffsets;
		assertEquals(offsets.size(), 0);
	}

	private void testCheZone(CacheXmlParser inParser) {
		// The CHE zone record is a block selection with row and column ranges.
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();

		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-1810181337", attributeMap.get("_pkey"));
		assertEquals("5", attributeMap.get("_recordIndex"));
		assertEquals("1", attributeMap.get("_objectVersion"));
		assertEquals("11", attributeMap.get("_cheId"));
		// M26 padded with three spaces, kept as written.
		assertEquals("M26   ", attributeMap.get("_selBlock"));
		assertEquals("1", attributeMap.get("_selFirstRow"));
		assertEquals("36", attributeMap.get("_selLastRow"));
		// As in the Ar fixture, the columns run from 9 down to 1 in the selection and from 1 to 9
		// in the ordering.
		assertEquals("9", attributeMap.get("_selFirstColumn"));
		assertEquals("1", attributeMap.get("_selLastColumn"));
		assertEquals("1", attributeMap.get("_ordFirstRow"));
		assertEquals("36", attributeMap.get("_ordLastRow"));
		assertEquals("1", attributeMap.get("_ordFirstColumn"));
		assertEquals("9", attributeMap.get("_ordLastColumn"));
		// Both track bounds are 0 in this record.
		assertEquals("0", attributeMap.get("_ordFirstTrack"));
		assertEquals("0", attributeMap.get("_ordLastTrack"));

		XpoCheZone xpoCheZone = (XpoCheZone)inParser.getHandler().getObject();

		assertEquals(0, (long)xpoCheZone._gkey);
		assertEquals(-1810181337, (long)xpoCheZone._pkey);
		assertEquals(1, (long)xpoCheZone._objectVersion);
		assertEquals(11, (long)xpoCheZone._cheId);
		assertEquals("M26   ", xpoCheZone._selBlock);
		assertEquals(1, (long)xpoCheZone._selFirstRow);
		assertEquals(36, (long)xpoCheZone._selLastRow);
		assertEquals(9, (long)xpoCheZone._selFirstColumn);
		assertEquals(1, (long)xpoCheZone._selLastColumn);
		assertEquals(1, (long)xpoCheZone._ordFirstRow);
		assertEquals(36, (long)xpoCheZone._ordLastRow);
		assertEquals(1, (long)xpoCheZone._ordFirstColumn);
		assertEquals(9, (long)xpoCheZone._ordLastColumn);
		assertEquals(0, (long)xpoCheZone._ordFirstTrack);
		assertEquals(0, (long)xpoCheZone._ordLastTrack);
	}

	private void testNonConCargoObj(CacheXmlParser inParser) {		
		// The non-container cargo record has many empty or single-space values and two empty slot
		// arrays.
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();
				
		assertEquals("0",attributeMap.get("_gkey"));
		assertEquals("-1039235543",attributeMap.get("_pkey"));
		assertEquals("2",attributeMap.get("_recordIndex"));
		assertEquals("2",attributeMap.get("_objectVersion"));
		assertEquals("DEHAM00002",attributeMap.get("_refNum"));
		assertEquals("",attributeMap.get("_description"));
		assertEquals("1",attributeMap.get("_type"));
		assertEquals("1",attributeMap.get("_unitCount"));
		assertEquals("295",attributeMap.get("_weight"));
		assertEquals("2",attributeMap.get("_weightDistributionMethod"));
		assertEquals("50",attributeMap.get("_vcg"));
		assertEquals("391",attributeMap.get("_height"));
		assertEquals("1020",attributeMap.get("_length"));
		assertEquals("325",attributeMap.get("_width"));
		assertEquals("",attributeMap.get("_lineOperator"));
		assertEquals("",attributeMap.get("_loadPort"));
		assertEquals("",attributeMap.get("_dischargePort"));
		// A value of one space is kept as one space, distinct from the empty values around it.
		assertEquals(" ",attributeMap.get("_inboundCarrierQueue"));
		assertEquals("",attributeMap.get("_inboundCarrier"));
		assertEquals(" ",attributeMap.get("_outboundCarrierQueue"));
		assertEquals("MAUA19",attributeMap.get("_outboundCarrier"));
		assertEquals("",attributeMap.get("_loadPortCall"));
		assertEquals("",attributeMap.get("_dischargePortCall"));
		assertEquals("",attributeMap.get("_destination"));
		assertEquals("",attributeMap.get("_hazardCode1"));
		assertEquals("",attributeMap.get("_hazardCode2"));
		assertEquals("",attributeMap.get("_hazardCode3"));
		assertEquals(" ",attributeMap.get("_currentSlotLocationQualifier"));
		assertEquals("",attributeMap.get("_currentSlotLocationCode"));
		assertEquals(" ",attributeMap.get("_plannedSlotLocationQualifier"));
		assertEquals("",attributeMap.get("_plannedSlotLocationCode"));
		assertEquals("",attributeMap.get("_bookingLotId"));
		assertEquals("0",attributeMap.get("_bookingLotItemNumber"));
		assertEquals("",attributeMap.get("_bookingLotKey"));
		assertEquals(" ",attributeMap.get("_category"));
		assertEquals("",attributeMap.get("_commodity"));
		assertEquals("",attributeMap.get("_stowCode"));
		assertEquals("0",attributeMap.get("_reeferTemperature"));
		assertEquals("",attributeMap.get("_packageType"));
								
		// currentSlots and plannedSlots are self-closing elements that still yield empty lists.
		ArrayList<String> currSlots = arrayMap.get("_currentSlots");		
		assertTrue(currSlots.isEmpty());
		
		ArrayList<String> plannedSlots = arrayMap.get("_plannedSlots");		
		assertTrue(plannedSlots.isEmpty());

		XpoNonConCargoObj nccObj = (XpoNonConCargoObj)inParser.getHandler().getObject();
		
		assertEquals(0,nccObj._gkey.longValue());
		assertEquals(-1039235543,nccObj._pkey.longValue());
		assertEquals(2,nccObj._objectVersion.longValue());
		assertEquals("DEHAM00002",nccObj._refNum);
		assertEquals("",nccObj._description);
		assertEquals(1,nccObj._type.longValue());
		assertEquals(1,nccObj._unitCount.longValue());
		assertEquals(295,nccObj._weight.longValue());
		assertEquals(2,nccObj._weightDistributionMethod.longValue());
		assertEquals(50,nccObj._vcg.longValue());
		assertEquals(391,nccObj._height.longValue());
		assertEquals(1020,nccObj._length.longValue());
		assertEquals(325,nccObj._width.longValue());
		assertEquals("",nccObj._lineOperator);
		assertEquals("",nccObj._loadPort);
		assertEquals("",nccObj._dischargePort);
		// The single-space text becomes the Character ' ', not null.
		assertEquals(' ',nccObj._inboundCarrierQueue.charValue());
		assertEquals("",nccObj._inboundCarrier);
		assertEquals(' ',nccObj._outboundCarrierQueue.charValue());
		assertEquals("MAUA19",nccObj._outboundCarrier);
		assertEquals("",nccObj._loadPortCall);
		assertEquals("",nccObj._dischargePortCall);
		assertEquals("",nccObj._destination);
		assertEquals("",nccObj._hazardCode1);
		assertEquals("",nccObj._hazardCode2);
		assertEquals("",nccObj._hazardCode3);
		assertEquals(' ',nccObj._currentSlotLocationQualifier.charValue());
		assertEquals("",nccObj._currentSlotLocationCode);
		assertEquals(' ', nccObj._plannedSlotLocationQualifier.charValue());
		assertEquals("",nccObj._plannedSlotLocationCode);
		assertEquals("",nccObj._bookingLotId);
		assertEquals(0,nccObj._bookingLotItemNumber.longValue());
		assertEquals("",nccObj._bookingLotKey);
		assertEquals(' ',nccObj._category.charValue());
		assertEquals("",nccObj._commodity);
		assertEquals("",nccObj._stowCode);		
		assertEquals(0,nccObj._reeferTemperature.longValue());		
		assertEquals("",nccObj._packageType);		
								
		// The element lists on the typed object are empty as well.
		List<XpoNonConCargoObj.XpoNonConCargoObjCurrentSlotsElement> current = nccObj._currentSlots;
		assertTrue(current.isEmpty());
		
		List<XpoNonConCargoObj.XpoNonConCargoObjPlannedSlotsElement> planned
				= nccObj._plannedSlots;
		assertTrue(planned.isEmpty());
	}	
	
	private void testListViewFormat(CacheXmlParser inParser) {
		// The list view format record has a few attributes plus fourteen field elements.
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();
				
		assertEquals("0", attributeMap.get("_gkey"));
		assertEquals("-905128150",attributeMap.get("_pkey"));
		assertEquals("1",attributeMap.get("_recordIndex"));
		assertEquals("1", attributeMap.get("_objectVersion"));
		assertEquals("1",attributeMap.get("_version"));
		assertEquals("180",attributeMap.get("_name"));
		assertEquals("-1591600866",attributeMap.get("_owner"));
		assertEquals("0",attributeMap.get("_filter"));		
		// defaultTimeFrame is the text F here and a Character on the typed object.
		assertEquals("F",attributeMap.get("_defaultTimeFrame"));
		assertEquals("0",attributeMap.get("_screenLocationH"));
		assertEquals("0",attributeMap.get("_screenLocationV"));
		
		// Each field element gives its field code and its fieldSort flag joined by a comma, in
		// document order.
		ArrayList<String> fields = arrayMap.get("_fields");
		
		assertTrue(fields.size() == 14);
		
		assertEquals("LSTZ,true",fields.get(0));
		assertEquals("LSTP,true",fields.get(1));
		assertEquals("LSAV,true",fields.get(2));
		assertEquals("LSUS,true",fields.get(3));
		assertEquals("LSUN,true",fields.get(4));
		assertEquals("EQID,true",fields.get(5));
		assertEquals("LSJC,true",fields.get(6));
		assertEquals("MVKD,true",fields.get(7));
		assertEquals("LSTI,true",fields.get(8));
		assertEquals("TRKL,true",fields.get(9));
		assertEquals("CHSS,true",fields.get(10));
		assertEquals("FTCH,true",fields.get(11));
		assertEquals("CYCH,true",fields.get(12));
		assertEquals("PTCH,true",fields.get(13));
		
		XpoListViewFormat format = (XpoListViewFormat)inParser.getHandler().getObject();
				
		assertEquals(0, format._gkey.longValue());
		assertEquals(-905128150,format._pkey.longValue());
		assertEquals(1,format._objectVersion.longValue());
		assertEquals(1,format._version.longValue());
		assertEquals("180",format._name);
		// owner is a negative number here, unlike the recap view format's 0.
		assertEquals(-1591600866,format._owner.longValue());
		assertEquals(0,format._filter.longValue());
		assertEquals('F',format._defaultTimeFrame.charValue());
		assertEquals(0,format._screenLocationH.longValue());
		assertEquals(0,format._screenLocationV.longValue());
		
		// Fourteen element objects, in the same order as the array map entries.
		List<XpoListViewFormat.XpoListViewFormatFieldsElement> lvFields 
			= format._fields;		
        assertEquals(lvFields.size(), 14);
        
        assertEquals("{\"LSTZ\",\"true\",}",lvFields.get(0).getSummaryString());
        assertEquals("{\"LSTP\",\"true\",}",lvFields.get(1).getSummaryString());
        assertEquals("{\"LSAV\",\"true\",}",lvFields.get(2).getSummaryString());
        assertEquals("{\"LSUS\",\"true\",}",lvFields.get(3).getSummaryString());
        assertEquals("{\"LSUN\",\"true\",}",lvFields.get(4).getSummaryString());
        assertEquals("{\"EQID\",\"true\",}",lvFields.get(5).getSummaryString());
        assertEquals("{\"LSJC\",\"true\",}",lvFields.get(6).getSummaryString());
        assertEquals("{\"MVKD\",\"true\",}",lvFields.get(7).getSummaryString());
        assertEquals("{\"LSTI\",\"true\",}",lvFields.get(8).getSummaryString());
        assertEquals("{\"TRKL\",\"true\",}",lvFields.get(9).getSummaryString());
        assertEquals("{\"CHSS\",\"true\",}",lvFields.get(10).getSummaryString());
        assertEquals("{\"FTCH\",\"true\",}",lvFields.get(11).getSummaryString());
        assertEquals("{\"CYCH\",\"true\",}",lvFields.get(12).getSummaryString());
        assertEquals("{\"PTCH\",\"true\",}",lvFields.get(13).getSummaryString());


	}
	
	private void testRecapViewFormat(CacheXmlParser inParser) {
		// The recap view format record has single-letter settings plus five field elements.
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();
		
		assertEquals("0",attributeMap.get("_gkey"));
		assertEquals("-1997853396",attributeMap.get("_pkey"));
		assertEquals("3",attributeMap.get("_recordIndex"));
		assertEquals("1",attributeMap.get("_objectVersion"));
		assertEquals("1",attributeMap.get("_version"));
		assertEquals("Outbound List",attributeMap.get("_name"));
		assertEquals("0",attributeMap.get("_owner"));
		assertEquals("0",attributeMap.get("_filter"));
		assertEquals("F",attributeMap.get("_defaultTimeFrame"));
		assertEquals("3",attributeMap.get("_rowLevels"));
		assertEquals("2",attributeMap.get("_columnLevels"));
		// auxiliaryInfo is a single hyphen: it stays as text here and becomes the Character '-'
		// below, not a number or a sign.
		assertEquals("-",attributeMap.get("_auxiliaryInfo"));
		assertEquals("R",attributeMap.get("_headStyle"));
		assertEquals("R",attributeMap.get("_cellStyle"));
		assertEquals("0",attributeMap.get("_screenLocationH"));
		assertEquals("0",attributeMap.get("_screenLocationV"));
		
		// Five entries, each a code followed by ",true".
		ArrayList<String> fields = arrayMap.get("_fields");
		
		assertTrue(fields.size() == 5);
		
		assertEquals("LOPR,true",fields.get(0));
		assertEquals("LNTH,true",fields.get(1));
		assertEquals("CON2,true",fields.get(2));
		assertEquals("DCRR,true",fields.get(3));
		assertEquals("DPRT,true",fields.get(4));		
				
		XpoRecapViewFormat format = (XpoRecapViewFormat)inParser.getHandler().getObject();

		assertEquals(0,format._gkey.longValue());
		assertEquals(-1997853396,format._pkey.longValue());
		assertEquals(1,format._objectVersion.longValue());
		assertEquals(1,format._version.longValue());
		assertEquals("Outbound List",format._name);
		assertEquals(0,format._owner.longValue());
		assertEquals(0,format._filter.longValue());
		assertEquals('F',format._defaultTimeFrame.charValue());
		assertEquals(3,format._rowLevels.longValue());
		assertEquals(2,format._columnLevels.longValue());
		// The hyphen is read as a character.
		assertEquals('-',format._auxiliaryInfo.charValue());
		assertEquals('R',format._headStyle.charValue());
		assertEquals('R',format._cellStyle.charValue());
		assertEquals(0,format._screenLocationH.longValue());
		assertEquals(0,format._screenLocationV.longValue());
		
		List<XpoRecapViewFormat.XpoRecapViewFormatFieldsElement> rvFields 
			= format._fields;
		assertTrue(rvFields.size() == 5);
		assertEquals("{\"LOPR\",\"true\",}",rvFields.get(0).getSummaryString());
		assertEquals("{\"LNTH\",\"true\",}",rvFields.get(1).getSummaryString());
		assertEquals("{\"CON2\",\"true\",}",rvFields.get(2).getSummaryString());
		assertEquals("{\"DCRR\",\"true\",}",rvFields.get(3).getSummaryString());
		assertEquals("{\"DPRT\",\"true\",}",rvFields.get(4).getSummaryString());
				
		
	}
	
	private void testMoveKindAllowed(CacheXmlParser inParser) {
		// The move-kind record is a bin name plus a string of T and F letters.
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
		
		assertEquals("0",attributeMap.get("_gkey"));
		assertEquals("-2123346607",attributeMap.get("_pkey"));
		assertEquals("144",attributeMap.get("_recordIndex"));
		assertEquals("1",attributeMap.get("_objectVersion"));
		// The bin name keeps its trailing space.
		assertEquals("W27B02 ",attributeMap.get("_binName"));
		assertEquals("FFFTTTFFFF",attributeMap.get("_moveKinds"));
				
		XpoMoveKindAllowed kinds = (XpoMoveKindAllowed)inParser.getHandler().getObject();
		
		assertEquals(0,kinds._gkey.longValue());
		assertEquals(-2123346607,kinds._pkey.longValue());
		assertEquals(1,kinds._objectVersion.longValue());
		assertEquals("W27B02 ",kinds._binName);
		// moveKinds stays one string; its letters are not split into separate flags.
		assertEquals("FFFTTTFFFF",kinds._moveKinds);		
	}
	
	private void testBlockDispatchOptions(CacheXmlParser inParser) {
		// The block dispatch options record is one block name and five options, all off or zero.
		Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();

		assertEquals("0",attributeMap.get("_gkey"));
		assertEquals("-2103205008",attributeMap.get("_pkey"));
		assertEquals("1",attributeMap.get("_recordIndex"));
		assertEquals("2",attributeMap.get("_objectVersion"));
		assertEquals("M21",attributeMap.get("_blockName"));
		assertEquals("false",attributeMap.get("_blockOptInclPreposition"));
		assertEquals("false",attributeMap.get("_blockOptInclHousekeeping"));
		assertEquals("0",attributeMap.get("_blockOptionDispatcher"));
		assertEquals("false",attributeMap.get("_blockOptionOptimize"));
		assertEquals("false",attributeMap.get("_blockOptionPartialMoves"));
				
		XpoBlockDispatchOptions options = (XpoBlockDispatchOptions)inParser.getHandler().getObject();
		
		assertEquals(0,options._gkey.longValue());
		assertEquals(-2103205008,options._pkey.longValue());
		assertEquals(2,options._objectVersion.longValue());
		assertEquals("M21",options._blockName);
		assertFalse(options._blockOptInclPreposition);
		assertFalse(options._blockOptInclHousekeeping);
		assertEquals(0,options._blockOptionDispatcher.longValue());
		assertFalse(options._blockOptionOptimize);
		assertFalse(options._blockOptionPartialMoves);		
	}

    /**
     * The group record has a few scalar attributes, one timestamp and a 235-entry privilege array,
     * checked raw first and then as element objects.
     */
    private void testGroup(CacheXmlParser inParser){

            //test pur parsing
            java.util.Map<String,String> attributeMap = inParser.getHandler().getAttributeMap();
            Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();

            assertEquals("0", attributeMap.get("_gkey"));
            assertEquals("-1988675554", attributeMap.get("_pkey"));
            assertEquals("2", attributeMap.get("_recordIndex"));
            assertEquals("1", attributeMap.get("_objectVersion"));
            assertEquals("4", attributeMap.get("_type"));
            assertEquals("Server", attributeMap.get("_name"));
            // The timestamp stays as text in the map; the typed field below is compared with the
            // parsed instant.
            assertEquals("2007-10-10 19:30:13.000 UTC", attributeMap.get("_lastChange"));
            assertEquals("", attributeMap.get("_stevedoreName"));
            // lineOperators is the single character %, kept as text.
            assertEquals("%", attributeMap.get("_lineOperators"));
            
            ArrayList<String> privs = arrayMap.get("_privileges");
            // The fixture holds 235 privilege elements, two per source line except the last.
            assertEquals(privs.size(), 235);
            // Each entry joins code, privilege level and locked flag with commas, in the fixture's
            // order; seven of the 235 entries have level 0.
            assertEquals("ACCSHP,1,false" , privs.get(0));
            assertEquals("ACTLST,1,false", privs.get(1));
            assertEquals("ALCMOD,1,false", privs.get(2));
            assertEquals("ALLCPM,1,false", privs.get(3));
            assertEquals("ALLOCY,1,false", privs.get(4));
            // The first of the seven level-0 entries; the others sit at indices 123, 129, 174,
            // 177, 199 and 201.
            assertEquals("ALNEVR,0,false", privs.get(5));
            assertEquals("APFRPR,1,false", privs.get(6));
            assertEquals("AUTSTW,1,false", privs.get(7));
            assertEquals("BAPISO,1,false", privs.get(8));
            assertEquals("BERTHS,1,false", privs.get(9));
            assertEquals("BERTHX,1,false", privs.get(10));
            assertEquals("BSPARM,1,false", privs.get(11));
            assertEquals("BUNDLE,1,false", privs.get(12));
            assertEquals("CHCKDH,1,false", privs.get(13));
            assertEquals("CHKVCG,1,false", privs.get(14));
            assertEquals("CKTOOL,1,false", privs.get(15));
           
            assertEquals("CMACCN,1,false",          privs.get(16));
            assertEquals("CMACRR,1,false",          privs.get(17));
            assertEquals("CMASGN,1,false",          privs.get(18));
            assertEquals("CMBKNG,1,false",          privs.get(19));
            assertEquals("CMCDLV,1,false",          privs.get(20));
            assertEquals("CMCHGB,1,false",          privs.get(21));
            assertEquals("CMCHGO,1,false",          privs.get(22));
            assertEquals("CMCHSS,1,false",          privs.get(23));
            assertEquals("CMCOMD,1,false",          privs.get(24));
            assertEquals("CMCONM,1,false",          privs.get(25));
            assertEquals("CMCONS,1,false",          privs.get(26));
            assertEquals("CMCSLT,1,false",          privs.get(27));
            assertEquals("CMCTGY,1,false",          privs.get(28));
            assertEquals("CMDCRR,1,false",	        privs.get(29));
            assertEquals("CMDEST,1,false",	        privs.get(30));
            assertEquals("CMDOC1,1,false",	        privs.get(31));
            assertEquals("CMDOC2,1,false",	        privs.get(32));
            assertEquals("CMDOC3,1,false",	        privs.get(33));
            assertEquals("CMDPRT,1,false",	        privs.get(34));
            assertEquals("CMDSGP,1,false",	        privs.get(35));
            assertEquals("CMDTVS,1,false",	        privs.get(36));
            assertEquals("CMECNO,1,false",	        privs.get(37));
            assertEquals("CMEDAN,1,false",	        privs.get(38));
            assertEquals("CMEQTP,1,false",	        privs.get(39));
            assertEquals("CMIMOC,1,false",	        privs.get(40));
            assertEquals("CMINSP,1,false",	        privs.get(41));
            assertEquals("CMLOPR,1,false",	        privs.get(42));
            assertEquals("CMLPRT,1,false",	        privs.get(43));
            assertEquals("CMLSTO,1,false",	        privs.get(44));
            assertEquals("CMLTON,1,false",	        privs.get(45));
            assertEquals("CMNOTE,1,false",	        privs.get(46));
            assertEquals("CMPOUN,1,false",	        privs.get(47));
            assertEquals("CMPRTC,1,false",	        privs.get(48));
            assertEquals("CMQWGT,1,false",	        privs.get(49));
            assertEquals("CMRCID,1,false",	        privs.get(50));
            assertEquals("CMRELT,1,false",	        privs.get(51));
            assertEquals("CMRELV,1,false",	        privs.get(52));
            assertEquals("CMRFRT,1,false",	        privs.get(53));
            assertEquals("CMRLSE,1,false",	        privs.get(54));
            assertEquals("CMRMRK,1,false",	        privs.get(55));
            assertEquals("CMRPWR,1,false",	        privs.get(56));
            assertEquals("CMSCAC,1,false",	        privs.get(57));
            assertEquals("CMSEL1,1,false",	        privs.get(58));
            assertEquals("CMSEL2,1,false",	        privs.get(59));
            assertEquals("CMSEL3,1,false",	        privs.get(60));
            assertEquals("CMSEL4,1,false",	        privs.get(61));
            assertEquals("CMSPCD,1,false",	        privs.get(62));
            assertEquals("CMSRVC,1,false",	        privs.get(63));
            assertEquals("CMSTAT,1,false",	        privs.get(64));
            assertEquals("CMTMCF,1,false",	        privs.get(65));
            assertEquals("CMTRNS,1,false",	        privs.get(66));
            assertEquals("CMUNDR,1,false",	        privs.get(67));
            assertEquals("CMUS10,1,false",	        privs.get(68));
            assertEquals("CMUSR1,1,false",	        privs.get(69));
            assertEquals("CMUSR2,1,false",	        privs.get(70));
            assertEquals("CMUSR3,1,false",	        privs.get(71));
            assertEquals("CMUSR4,1,false",	        privs.get(72));
            assertEquals("CMUSR5,1,false",	        privs.get(73));
            assertEquals("CMUSR6,1,false",	        privs.get(74));
            assertEquals("CMUSR7,1,false",	        privs.get(75));
            assertEquals("CMUSR8,1,false",	        privs.get(76));
            assertEquals("CMUSR9,1,false",	        privs.get(77));
            assertEquals("CMUSRA,1,false",	        privs.get(78));
            assertEquals("CMUSRB,1,false",	        privs.get(79));
            assertEquals("CMUSRC,1,false",	        privs.get(80));
            assertEquals("CMUSRD,1,false",	        privs.get(81));
            assertEquals("CMUSRE,1,false",	        privs.get(82));
            assertEquals("CMUSRF,1,false",	        privs.get(83));
            assertEquals("CMUSRG,1,false",	        privs.get(84));
            assertEquals("CMUSV1,1,false",	        privs.get(85));
            assertEquals("CMUSV2,1,false",	        privs.get(86));
            assertEquals("CMUSV3,1,false",	        privs.get(87));
            assertEquals("CMVFLL,1,false",	        privs.get(88));
            assertEquals("CMVRFY,1,false",	        privs.get(89));
            assertEquals("CNGCOL,1,false",	        privs.get(90));
            assertEquals("CNGPAL,1,false",	        privs.get(91));
            assertEquals("COMPLT,1,false",	        privs.get(92));
            assertEquals("COMPYD,1,false",	        privs.get(93));
            assertEquals("CONFRM,1,false",	        privs.get(94));
            assertEquals("CRANES,1,false",	        privs.get(95));
            assertEquals("CREATE,1,false",	        privs.get(96));
            assertEquals("CRNEDT,1,false",	        privs.get(97));
            assertEquals("CRNSCH,1,false",	        privs.get(98));
            assertEquals("CTEQID,1,false",	        privs.get(99));
            assertEquals("CTROBT,1,false",	        privs.get(100));
            assertEquals("CTRSTK,1,false",	        privs.get(101));
            assertEquals("CTRTIR,1,false",	        privs.get(102));
            assertEquals("CTRWTC,1,false",	        privs.get(103));
            assertEquals("DEFPLN,1,false",	        privs.get(104));
            assertEquals("DELETE,1,false",	        privs.get(105));
            assertEquals("DELETO,1,false",	        privs.get(106));
            assertEquals("DMPBLK,1,false",	        privs.get(107));
            assertEquals("DRWODI,1,false",	        privs.get(108));
            assertEquals("ECACTP,1,false",	        privs.get(109));
            assertEquals("ECBASC,1,false",	        privs.get(110));
            assertEquals("ECCNSL,1,false",	        privs.get(111));
            assertEquals("ECPARM,1,false",	        privs.get(112));
            assertEquals("ECPEQS,1,false",	        privs.get(113));
            assertEquals("ECPOWS,1,false",	        privs.get(114));
            assertEquals("ECPUSH,1,false",	        privs.get(115));
            assertEquals("EDCRID,1,false",	        privs.get(116));
            assertEquals("EDIMEN,1,false",	        privs.get(117));
            assertEquals("EDITAF,1,false",	        privs.get(118));
            assertEquals("EDITCN,1,false",	        privs.get(119));
            assertEquals("EDRULE,1,false",	        privs.get(120));
            assertEquals("EDTCAF,1,false",	        privs.get(121));
            assertEquals("EDTSAT,1,false",	        privs.get(122));
            // Level-0 entry at index 123.
            assertEquals("EISADT,0,false",	        privs.get(123));
            assertEquals("EQFLWN,1,false",	        privs.get(124));
            assertEquals("FNLIZE,1,false",	        privs.get(125));
            assertEquals("HAZEDT,1,false",	        privs.get(126));
            assertEquals("HDRLCN,1,false",	        privs.get(127));
            assertEquals("HEAPLS,1,false",	        privs.get(128));
            // Level-0 entry at index 129.
            assertEquals("HIDECD,0,false",	        privs.get(129));
            assertEquals("HNDSWP,1,false",	        privs.get(130));
            assertEquals("IBSTOW,1,false",	        privs.get(131));
            assertEquals("IMPACT,1,false",	        privs.get(132));
            assertEquals("LCKPLN,1,false",	        privs.get(133));
            assertEquals("LISTCF,1,false",	        privs.get(134));
            assertEquals("LISTVW,1,false",	        privs.get(135));
            assertEquals("LOGDIN,1,false",	        privs.get(136));
            assertEquals("LSTRMN,1,false",	        privs.get(137));
            assertEquals("MANDIS,1,false",	        privs.get(138));
            assertEquals("MAPAPY,1,false",	        privs.get(139));
            assertEquals("MAPCED,1,false",	        privs.get(140));
            assertEquals("MAPPER,1,false",	        privs.get(141));
            assertEquals("MENRAL,1,false",	        privs.get(142));
            assertEquals("MENSHP,1,false",	        privs.get(143));
            assertEquals("MENYRD,1,false",	        privs.get(144));
            assertEquals("MNUDGN,1,false",	        privs.get(145));
            assertEquals("MNUFSN,1,false",	        privs.get(146));
            assertEquals("MNUFUG,1,false",	        privs.get(147));
            assertEquals("MNUHOT,1,false",	        privs.get(148));
            assertEquals("MOVSTF,1,false",	        privs.get(149));
            assertEquals("MSHWND,1,false",	        privs.get(150));
            assertEquals("MTMERG,1,false",	        privs.get(151));
            assertEquals("MWQWND,1,false",	        privs.get(152));
            assertEquals("NOSPEC,1,false",	        privs.get(153));
            assertEquals("PLANCR,1,false",	        privs.get(154));
            assertEquals("PLANCS,1,false",	        privs.get(155));
            assertEquals("PLANCY,1,false",	        privs.get(156));
            assertEquals("PLANRM,1,false",	        privs.get(157));
            assertEquals("PLANRR,1,false",	        privs.get(158));
            assertEquals("PLANRS,1,false",	        privs.get(159));
            assertEquals("PLANRY,1,false",	        privs.get(160));
            assertEquals("PLANSC,1,false",	        privs.get(161));
            assertEquals("PLANSR,1,false",	        privs.get(162));
            assertEquals("PLANSS,1,false",	        privs.get(163));
            assertEquals("PLANSY,1,false",	        privs.get(164));
            assertEquals("PLANYC,1,false",	        privs.get(165));
            assertEquals("PLANYM,1,false",	        privs.get(166));
            assertEquals("PLANYR,1,false",	        privs.get(167));
            assertEquals("PLANYS,1,false",	        privs.get(168));
            assertEquals("PLANYY,1,false",	        privs.get(169));
            assertEquals("PRJEDT,1,false",	        privs.get(170));
            assertEquals("PRJRMN,1,false",	        privs.get(171));
            assertEquals("PRNBNW,1,false",	        privs.get(172));
            assertEquals("PRNCOL,1,false",	        privs.get(173));
            // Level-0 entry at index 174.
            assertEquals("PRTPAM,0,false",	        privs.get(174));
            assertEquals("PWPEDT,1,false",	        privs.get(175));
            assertEquals("PWRFLO,1,false",	        privs.get(176));
            // Level-0 entry at index 177.
            assertEquals("PWRSEL,0,false",	        privs.get(177));
            assertEquals("QCKSTO,1,false",	        privs.get(178));
            assertEquals("QUICKC,1,false",	        privs.get(179));
            assertEquals("QUICKR,1,false",	        privs.get(180));
            assertEquals("QUICKS,1,false",	        privs.get(181));
            assertEquals("QUICKY,1,false",	        privs.get(182));
            assertEquals("RCPCHG,1,false",	        privs.get(183));
            assertEquals("RCTIFY,1,false",	        privs.get(184));
            assertEquals("REQMTS,1,false",	        privs.get(185));
            assertEquals("RESEND,1,false",	        privs.get(186));
            assertEquals("RESPLN,1,false",	        privs.get(187));
            assertEquals("RHLMLR,1,false",	        privs.get(188));
            assertEquals("RLAUTO,1,false",	        privs.get(189));
            assertEquals("RQACTD,1,false",	        privs.get(190));
            assertEquals("RSAPLN,1,false",	        privs.get(191));
            assertEquals("RVOTHR,1,false",	        privs.get(192));
            assertEquals("SCENCD,1,false",	        privs.get(193));
            assertEquals("SCRPRV,1,false",	        privs.get(194));
            assertEquals("SECTWY,1,false",	        privs.get(195));
            assertEquals("SETDOR,1,false",	        privs.get(196));
            assertEquals("SFENCD,1,false",	        privs.get(197));
            assertEquals("SHPKIL,1,false",	        privs.get(198));
            // Level-0 entry at index 199.
            assertEquals("SHROPN,0,false",	        privs.get(199));
            assertEquals("SIZEAR,1,false",	        privs.get(200));
            // Level-0 entry at index 201, the last of the seven.
            assertEquals("SNDMIL,0,false",	        privs.get(201));
            assertEquals("SRVCED,1,false",	        privs.get(202));
            assertEquals("STKNOT,1,false",	        privs.get(203));
            assertEquals("STRTUP,1,false",	        privs.get(204));
            assertEquals("STVIEW,1,false",	        privs.get(205));
            assertEquals("TKPLNR,1,false",	        privs.get(206));
            assertEquals("TLPAIR,1,false",	        privs.get(207));
            assertEquals("TLRECP,1,false",	        privs.get(208));
            assertEquals("TLTWIN,1,false",	        privs.get(209));
            assertEquals("TRAPCS,1,false",	        privs.get(210));
            assertEquals("TRCRRC,1,false",	        privs.get(211));
            assertEquals("TRCRRS,1,false",	        privs.get(212));
            assertEquals("TRCTYP,1,false",	        privs.get(213));
            assertEquals("TRDELV,1,false",	        privs.get(214));
            assertEquals("TRDLRC,1,false",	        privs.get(215));
            assertEquals("TRKPLN,1,false",	        privs.get(216));
            assertEquals("TRNFLP,1,false",	        privs.get(217));
            assertEquals("TRNLED,1,false",	        privs.get(218));
            assertEquals("TUPLNR,1,false",	        privs.get(219));
            assertEquals("VESLCL,1,false",	        privs.get(220));
            assertEquals("VESLCR,1,false",	        privs.get(221));
            assertEquals("VESLDL,1,false",	        privs.get(222));
            assertEquals("VESLED,1,false",	        privs.get(223));
            assertEquals("VESLLK,1,false",	        privs.get(224));
            assertEquals("VESLSC,1,false",	        privs.get(225));
            assertEquals("VESLTM,1,false",	        privs.get(226));
            assertEquals("VHTSCT,1,false",	        privs.get(227));
            assertEquals("VIEWAL,1,false",	        privs.get(228));
            assertEquals("VIEWEC,1,false",	        privs.get(229));
            assertEquals("VISERR,1,false",	        privs.get(230));
            assertEquals("WQACTD,1,false",	        privs.get(231));
            assertEquals("WRNCPM,1,false",	        privs.get(232));
            assertEquals("YRDSSS,1,false",	        privs.get(233));
            // Index 234, the last of the 235 entries.
            assertEquals("YRDTPU,1,false",	        privs.get(234));


            //test object instantiation
            XpoGroup group = (XpoGroup)inParser.getHandler().getObject();
            // From here the same record is checked on the typed object.
            assertEquals(0, group._gkey.longValue());
            assertEquals(-1988675554, group._pkey.longValue());
            assertEquals(1, group._objectVersion.longValue());
            assertEquals(4, group._type.longValue());
            assertEquals("Server", group._name);
            // Compared as a parsed instant, not as text.
            assertEquals( BentoInstant.parseStringToDate("2007-10-10 19:30:13.000 UTC"), group._lastChange);
            assertEquals("", group._stevedoreName);
            assertEquals("%", group._lineOperators);

            // The typed object keeps the privileges as a list of element objects, in the same
            // order as the array map.
            List<XpoGroup.XpoGroupPrivilegesElement> priveleges = group._privileges;
            assertEquals(priveleges.size(), 235);
            // getSummaryString quotes code, level and flag, each followed by a comma inside the
            // braces.
            assertEquals("{\"ACCSHP\",\"1\",\"false\",}" , priveleges.get(0).getSummaryString());
            assertEquals("{\"ACTLST\",\"1\",\"false\",}"  , priveleges.get(1).getSummaryString());
            assertEquals("{\"ALCMOD\",\"1\",\"false\",}"  , priveleges.get(2).getSummaryString());
            assertEquals("{\"ALLCPM\",\"1\",\"false\",}"  , priveleges.get(3).getSummaryString());
            assertEquals("{\"ALLOCY\",\"1\",\"false\",}"  , priveleges.get(4).getSummaryString());
            assertEquals("{\"ALNEVR\",\"0\",\"false\",}"  , priveleges.get(5).getSummaryString());
            assertEquals("{\"APFRPR\",\"1\",\"false\",}"  , priveleges.get(6).getSummaryString());
            assertEquals("{\"AUTSTW\",\"1\",\"false\",}"  , priveleges.get(7).getSummaryString());
            assertEquals("{\"BAPISO\",\"1\",\"false\",}"  , priveleges.get(8).getSummaryString());
            assertEquals("{\"BERTHS\",\"1\",\"false\",}"  , priveleges.get(9).getSummaryString());
            assertEquals("{\"BERTHX\",\"1\",\"false\",}"  , priveleges.get(10).getSummaryString());
            assertEquals("{\"BSPARM\",\"1\",\"false\",}"  , priveleges.get(11).getSummaryString());
            assertEquals("{\"BUNDLE\",\"1\",\"false\",}"  , priveleges.get(12).getSummaryString());
            assertEquals("{\"CHCKDH\",\"1\",\"false\",}"  , priveleges.get(13).getSummaryString());
            assertEquals("{\"CHKVCG\",\"1\",\"false\",}"  , priveleges.get(14).getSummaryString());
            assertEquals("{\"CKTOOL\",\"1\",\"false\",}"  , priveleges.get(15).getSummaryString());

            assertEquals("{\"CMACCN\",\"1\",\"false\",}"  ,priveleges.get(16).getSummaryString());
            assertEquals("{\"CMACRR\",\"1\",\"false\",}"  ,priveleges.get(17).getSummaryString());
            assertEquals("{\"CMASGN\",\"1\",\"false\",}"  ,priveleges.get(18).getSummaryString());
            assertEquals("{\"CMBKNG\",\"1\",\"false\",}"  ,priveleges.get(19).getSummaryString());
            assertEquals("{\"CMCDLV\",\"1\",\"false\",}"  ,priveleges.get(20).getSummaryString());
            assertEquals("{\"CMCHGB\",\"1\",\"false\",}"  ,priveleges.get(21).getSummaryString());
            assertEquals("{\"CMCHGO\",\"1\",\"false\",}"  ,priveleges.get(22).getSummaryString());
            assertEquals("{\"CMCHSS\",\"1\",\"false\",}"  ,priveleges.get(23).getSummaryString());
            assertEquals("{\"CMCOMD\",\"1\",\"false\",}"  ,priveleges.get(24).getSummaryString());
            assertEquals("{\"CMCONM\",\"1\",\"false\",}"  ,priveleges.get(25).getSummaryString());
            assertEquals("{\"CMCONS\",\"1\",\"false\",}"  ,priveleges.get(26).getSummaryString());
            assertEquals("{\"CMCSLT\",\"1\",\"false\",}"  ,priveleges.get(27).getSummaryString());
            assertEquals("{\"CMCTGY\",\"1\",\"false\",}"  ,priveleges.get(28).getSummaryString());
            assertEquals("{\"CMDCRR\",\"1\",\"false\",}"  ,priveleges.get(29).getSummaryString());
            assertEquals("{\"CMDEST\",\"1\",\"false\",}"  ,priveleges.get(30).getSummaryString());
            assertEquals("{\"CMDOC1\",\"1\",\"false\",}"  ,priveleges.get(31).getSummaryString());
            assertEquals("{\"CMDOC2\",\"1\",\"false\",}"  ,priveleges.get(32).getSummaryString());
            assertEquals("{\"CMDOC3\",\"1\",\"false\",}"  ,priveleges.get(33).getSummaryString());
            assertEquals("{\"CMDPRT\",\"1\",\"false\",}"  ,priveleges.get(34).getSummaryString());
            assertEquals("{\"CMDSGP\",\"1\",\"false\",}"  ,priveleges.get(35).getSummaryString());
            assertEquals("{\"CMDTVS\",\"1\",\"false\",}"  ,priveleges.get(36).getSummaryString());
            assertEquals("{\"CMECNO\",\"1\",\"false\",}"  ,priveleges.get(37).getSummaryString());
            assertEquals("{\"CMEDAN\",\"1\",\"false\",}"  ,priveleges.get(38).getSummaryString());
            assertEquals("{\"CMEQTP\",\"1\",\"false\",}"  ,priveleges.get(39).getSummaryString());
            assertEquals("{\"CMIMOC\",\"1\",\"false\",}"  ,priveleges.get(40).getSummaryString());
            assertEquals("{\"CMINSP\",\"1\",\"false\",}"  ,priveleges.get(41).getSummaryString());
            assertEquals("{\"CMLOPR\",\"1\",\"false\",}"  ,priveleges.get(42).getSummaryString());
            assertEquals("{\"CMLPRT\",\"1\",\"false\",}"  ,priveleges.get(43).getSummaryString());
            assertEquals("{\"CMLSTO\",\"1\",\"false\",}"  ,priveleges.get(44).getSummaryString());
            assertEquals("{\"CMLTON\",\"1\",\"false\",}"  ,priveleges.get(45).getSummaryString());
            assertEquals("{\"CMNOTE\",\"1\",\"false\",}"  ,priveleges.get(46).getSummaryString());
            assertEquals("{\"CMPOUN\",\"1\",\"false\",}"  ,priveleges.get(47).getSummaryString());
            assertEquals("{\"CMPRTC\",\"1\",\"false\",}"  ,priveleges.get(48).getSummaryString());
            assertEquals("{\"CMQWGT\",\"1\",\"false\",}"  ,priveleges.get(49).getSummaryString());
            assertEquals("{\"CMRCID\",\"1\",\"false\",}"  ,priveleges.get(50).getSummaryString());
            assertEquals("{\"CMRELT\",\"1\",\"false\",}"	,priveleges.get(51).getSummaryString());
            assertEquals("{\"CMRELV\",\"1\",\"false\",}"	,priveleges.get(52).getSummaryString());
            assertEquals("{\"CMRFRT\",\"1\",\"false\",}"	,priveleges.get(53).getSummaryString());
            assertEquals("{\"CMRLSE\",\"1\",\"false\",}"	,priveleges.get(54).getSummaryString());
            assertEquals("{\"CMRMRK\",\"1\",\"false\",}"	,priveleges.get(55).getSummaryString());
            assertEquals("{\"CMRPWR\",\"1\",\"false\",}"	,priveleges.get(56).getSummaryString());
            assertEquals("{\"CMSCAC\",\"1\",\"false\",}"	,priveleges.get(57).getSummaryString());
            assertEquals("{\"CMSEL1\",\"1\",\"false\",}"	,priveleges.get(58).getSummaryString());
            assertEquals("{\"CMSEL2\",\"1\",\"false\",}"	,priveleges.get(59).getSummaryString());
            assertEquals("{\"CMSEL3\",\"1\",\"false\",}"	,priveleges.get(60).getSummaryString());
            assertEquals("{\"CMSEL4\",\"1\",\"false\",}"	,priveleges.get(61).getSummaryString());
            assertEquals("{\"CMSPCD\",\"1\",\"false\",}"	,priveleges.get(62).getSummaryString());
            assertEquals("{\"CMSRVC\",\"1\",\"false\",}"	,priveleges.get(63).getSummaryString());
            assertEquals("{\"CMSTAT\",\"1\",\"false\",}"	,priveleges.get(64).getSummaryString());
            assertEquals("{\"CMTMCF\",\"1\",\"false\",}"	,priveleges.get(65).getSummaryString());
            assertEquals("{\"CMTRNS\",\"1\",\"false\",}"	,priveleges.get(66).getSummaryString());
            assertEquals("{\"CMUNDR\",\"1\",\"false\",}"	,priveleges.get(67).getSummaryString());
            assertEquals("{\"CMUS10\",\"1\",\"false\",}"	,priveleges.get(68).getSummaryString());
            assertEquals("{\"CMUSR1\",\"1\",\"false\",}"	,priveleges.get(69).getSummaryString());
            assertEquals("{\"CMUSR2\",\"1\",\"false\",}"	,priveleges.get(70).getSummaryString());
            assertEquals("{\"CMUSR3\",\"1\",\"false\",}"	,priveleges.get(71).getSummaryString());
            assertEquals("{\"CMUSR4\",\"1\",\"false\",}"	,priveleges.get(72).getSummaryString());
            assertEquals("{\"CMUSR5\",\"1\",\"false\",}"	,priveleges.get(73).getSummaryString());
            assertEquals("{\"CMUSR6\",\"1\",\"false\",}"	,priveleges.get(74).getSummaryString());
            assertEquals("{\"CMUSR7\",\"1\",\"false\",}"	,priveleges.get(75).getSummaryString());
            assertEquals("{\"CMUSR8\",\"1\",\"false\",}"	,priveleges.get(76).getSummaryString());
            assertEquals("{\"CMUSR9\",\"1\",\"false\",}"	,priveleges.get(77).getSummaryString());
            assertEquals("{\"CMUSRA\",\"1\",\"false\",}"	,priveleges.get(78).getSummaryString());
            assertEquals("{\"CMUSRB\",\"1\",\"false\",}"	,priveleges.get(79).getSummaryString());
            assertEquals("{\"CMUSRC\",\"1\",\"false\",}"	,priveleges.get(80).getSummaryString());
            assertEquals("{\"CMUSRD\",\"1\",\"false\",}"	,priveleges.get(81).getSummaryString());
            assertEquals("{\"CMUSRE\",\"1\",\"false\",}"	,priveleges.get(82).getSummaryString());
            assertEquals("{\"CMUSRF\",\"1\",\"false\",}"	,priveleges.get(83).getSummaryString());
            assertEquals("{\"CMUSRG\",\"1\",\"false\",}"	,priveleges.get(84).getSummaryString());
            assertEquals("{\"CMUSV1\",\"1\",\"false\",}"	,priveleges.get(85).getSummaryString());
            assertEquals("{\"CMUSV2\",\"1\",\"false\",}"	,priveleges.get(86).getSummaryString());
            assertEquals("{\"CMUSV3\",\"1\",\"false\",}"	,priveleges.get(87).getSummaryString());
            assertEquals("{\"CMVFLL\",\"1\",\"false\",}"	,priveleges.get(88).getSummaryString());
            assertEquals("{\"CMVRFY\",\"1\",\"false\",}"	,priveleges.get(89).getSummaryString());
            assertEquals("{\"CNGCOL\",\"1\",\"false\",}"	,priveleges.get(90).getSummaryString());
            assertEquals("{\"CNGPAL\",\"1\",\"false\",}"	,priveleges.get(91).getSummaryString());
            assertEquals("{\"COMPLT\",\"1\",\"false\",}"	,priveleges.get(92).getSummaryString());
            assertEquals("{\"COMPYD\",\"1\",\"false\",}"	,priveleges.get(93).getSummaryString());
            assertEquals("{\"CONFRM\",\"1\",\"false\",}"	,priveleges.get(94).getSummaryString());
            assertEquals("{\"CRANES\",\"1\",\"false\",}"	,priveleges.get(95).getSummaryString());
            assertEquals("{\"CREATE\",\"1\",\"false\",}"	,priveleges.get(96).getSummaryString());
            assertEquals("{\"CRNEDT\",\"1\",\"false\",}"	,priveleges.get(97).getSummaryString());
            assertEquals("{\"CRNSCH\",\"1\",\"false\",}"	,priveleges.get(98).getSummaryString());
            assertEquals("{\"CTEQID\",\"1\",\"false\",}"	,priveleges.get(99).getSummaryString());
            assertEquals("{\"CTROBT\",\"1\",\"false\",}"	,priveleges.get(100).getSummaryString());
            assertEquals("{\"CTRSTK\",\"1\",\"false\",}"	,priveleges.get(101).getSummaryString());
            assertEquals("{\"CTRTIR\",\"1\",\"false\",}"	,priveleges.get(102).getSummaryString());
            assertEquals("{\"CTRWTC\",\"1\",\"false\",}"	,priveleges.get(103).getSummaryString());
            assertEquals("{\"DEFPLN\",\"1\",\"false\",}"	,priveleges.get(104).getSummaryString());
            assertEquals("{\"DELETE\",\"1\",\"false\",}"	,priveleges.get(105).getSummaryString());
            assertEquals("{\"DELETO\",\"1\",\"false\",}"	,priveleges.get(106).getSummaryString());
            assertEquals("{\"DMPBLK\",\"1\",\"false\",}"	,priveleges.get(107).getSummaryString());
            assertEquals("{\"DRWODI\",\"1\",\"false\",}"	,priveleges.get(108).getSummaryString());
            assertEquals("{\"ECACTP\",\"1\",\"false\",}"	,priveleges.get(109).getSummaryString());
            assertEquals("{\"ECBASC\",\"1\",\"false\",}"	,priveleges.get(110).getSummaryString());
            assertEquals("{\"ECCNSL\",\"1\",\"false\",}"	,priveleges.get(111).getSummaryString());
            assertEquals("{\"ECPARM\",\"1\",\"false\",}"	,priveleges.get(112).getSummaryString());
            assertEquals("{\"ECPEQS\",\"1\",\"false\",}"	,priveleges.get(113).getSummaryString());
            assertEquals("{\"ECPOWS\",\"1\",\"false\",}"	,priveleges.get(114).getSummaryString());
            assertEquals("{\"ECPUSH\",\"1\",\"false\",}"	,priveleges.get(115).getSummaryString());
            assertEquals("{\"EDCRID\",\"1\",\"false\",}"	,priveleges.get(116).getSummaryString());
            assertEquals("{\"EDIMEN\",\"1\",\"false\",}"	,priveleges.get(117).getSummaryString());
            assertEquals("{\"EDITAF\",\"1\",\"false\",}"	,priveleges.get(118).getSummaryString());
            assertEquals("{\"EDITCN\",\"1\",\"false\",}"	,priveleges.get(119).getSummaryString());
            assertEquals("{\"EDRULE\",\"1\",\"false\",}"	,priveleges.get(120).getSummaryString());
            assertEquals("{\"EDTCAF\",\"1\",\"false\",}"	,priveleges.get(121).getSummaryString());
            assertEquals("{\"EDTSAT\",\"1\",\"false\",}"	,priveleges.get(122).getSummaryString());
            assertEquals("{\"EISADT\",\"0\",\"false\",}"	,priveleges.get(123).getSummaryString());
            assertEquals("{\"EQFLWN\",\"1\",\"false\",}"	,priveleges.get(124).getSummaryString());
            assertEquals("{\"FNLIZE\",\"1\",\"false\",}"	,priveleges.get(125).getSummaryString());
            assertEquals("{\"HAZEDT\",\"1\",\"false\",}"	,priveleges.get(126).getSummaryString());
            assertEquals("{\"HDRLCN\",\"1\",\"false\",}"	,priveleges.get(127).getSummaryString());
            assertEquals("{\"HEAPLS\",\"1\",\"false\",}"	,priveleges.get(128).getSummaryString());
            assertEquals("{\"HIDECD\",\"0\",\"false\",}"	,priveleges.get(129).getSummaryString());
            assertEquals("{\"HNDSWP\",\"1\",\"false\",}"	,priveleges.get(130).getSummaryString());
            assertEquals("{\"IBSTOW\",\"1\",\"false\",}"	,priveleges.get(131).getSummaryString());
            assertEquals("{\"IMPACT\",\"1\",\"false\",}"	,priveleges.get(132).getSummaryString());
            assertEquals("{\"LCKPLN\",\"1\",\"false\",}"	,priveleges.get(133).getSummaryString());
            assertEquals("{\"LISTCF\",\"1\",\"false\",}"	,priveleges.get(134).getSummaryString());
            assertEquals("{\"LISTVW\",\"1\",\"false\",}"	,priveleges.get(135).getSummaryString());
            assertEquals("{\"LOGDIN\",\"1\",\"false\",}"	,priveleges.get(136).getSummaryString());
            assertEquals("{\"LSTRMN\",\"1\",\"false\",}"	,priveleges.get(137).getSummaryString());
            assertEquals("{\"MANDIS\",\"1\",\"false\",}"	,priveleges.get(138).getSummaryString());
            assertEquals("{\"MAPAPY\",\"1\",\"false\",}"	,priveleges.get(139).getSummaryString());
            assertEquals("{\"MAPCED\",\"1\",\"false\",}"	,priveleges.get(140).getSummaryString());
            assertEquals("{\"MAPPER\",\"1\",\"false\",}"	,priveleges.get(141).getSummaryString());
            assertEquals("{\"MENRAL\",\"1\",\"false\",}"	,priveleges.get(142).getSummaryString());
            assertEquals("{\"MENSHP\",\"1\",\"false\",}"	,priveleges.get(143).getSummaryString());
            assertEquals("{\"MENYRD\",\"1\",\"false\",}"	,priveleges.get(144).getSummaryString());
            assertEquals("{\"MNUDGN\",\"1\",\"false\",}"	,priveleges.get(145).getSummaryString());
            assertEquals("{\"MNUFSN\",\"1\",\"false\",}"	,priveleges.get(146).getSummaryString());
            assertEquals("{\"MNUFUG\",\"1\",\"false\",}"	,priveleges.get(147).getSummaryString());
            assertEquals("{\"MNUHOT\",\"1\",\"false\",}"	,priveleges.get(148).getSummaryString());
            assertEquals("{\"MOVSTF\",\"1\",\"false\",}"	,priveleges.get(149).getSummaryString());
            assertEquals("{\"MSHWND\",\"1\",\"false\",}"	,priveleges.get(150).getSummaryString());
            assertEquals("{\"MTMERG\",\"1\",\"false\",}"	,priveleges.get(151).getSummaryString());
            assertEquals("{\"MWQWND\",\"1\",\"false\",}"	,priveleges.get(152).getSummaryString());
            assertEquals("{\"NOSPEC\",\"1\",\"false\",}"	,priveleges.get(153).getSummaryString());
            assertEquals("{\"PLANCR\",\"1\",\"false\",}"	,priveleges.get(154).getSummaryString());
            assertEquals("{\"PLANCS\",\"1\",\"false\",}"	,priveleges.get(155).getSummaryString());
            assertEquals("{\"PLANCY\",\"1\",\"false\",}"	,priveleges.get(156).getSummaryString());
            assertEquals("{\"PLANRM\",\"1\",\"false\",}"	,priveleges.get(157).getSummaryString());
            assertEquals("{\"PLANRR\",\"1\",\"false\",}"	,priveleges.get(158).getSummaryString());
            assertEquals("{\"PLANRS\",\"1\",\"false\",}"	,priveleges.get(159).getSummaryString());
            assertEquals("{\"PLANRY\",\"1\",\"false\",}"	,priveleges.get(160).getSummaryString());
            assertEquals("{\"PLANSC\",\"1\",\"false\",}"	,priveleges.get(161).getSummaryString());
            assertEquals("{\"PLANSR\",\"1\",\"false\",}"	,priveleges.get(162).getSummaryString());
            assertEquals("{\"PLANSS\",\"1\",\"false\",}"	,priveleges.get(163).getSummaryString());
            assertEquals("{\"PLANSY\",\"1\",\"false\",}"	,priveleges.get(164).getSummaryString());
            assertEquals("{\"PLANYC\",\"1\",\"false\",}"	,priveleges.get(165).getSummaryString());
            assertEquals("{\"PLANYM\",\"1\",\"false\",}"	,priveleges.get(166).getSummaryString());
            assertEquals("{\"PLANYR\",\"1\",\"false\",}"	,priveleges.get(167).getSummaryString());
            assertEquals("{\"PLANYS\",\"1\",\"false\",}"	,priveleges.get(168).getSummaryString());
            assertEquals("{\"PLANYY\",\"1\",\"false\",}"	,priveleges.get(169).getSummaryString());
            assertEquals("{\"PRJEDT\",\"1\",\"false\",}"	,priveleges.get(170).getSummaryString());
            assertEquals("{\"PRJRMN\",\"1\",\"false\",}"	,priveleges.get(171).getSummaryString());
            assertEquals("{\"PRNBNW\",\"1\",\"false\",}"	,priveleges.get(172).getSummaryString());
            assertEquals("{\"PRNCOL\",\"1\",\"false\",}"	,priveleges.get(173).getSummaryString());
            assertEquals("{\"PRTPAM\",\"0\",\"false\",}"	,priveleges.get(174).getSummaryString());
            assertEquals("{\"PWPEDT\",\"1\",\"false\",}"	,priveleges.get(175).getSummaryString());
            assertEquals("{\"PWRFLO\",\"1\",\"false\",}"	,priveleges.get(176).getSummaryString());
            assertEquals("{\"PWRSEL\",\"0\",\"false\",}"	,priveleges.get(177).getSummaryString());
            assertEquals("{\"QCKSTO\",\"1\",\"false\",}"	,priveleges.get(178).getSummaryString());
            assertEquals("{\"QUICKC\",\"1\",\"false\",}"	,priveleges.get(179).getSummaryString());
            assertEquals("{\"QUICKR\",\"1\",\"false\",}"	,priveleges.get(180).getSummaryString());
            assertEquals("{\"QUICKS\",\"1\",\"false\",}"	,priveleges.get(181).getSummaryString());
            assertEquals("{\"QUICKY\",\"1\",\"false\",}"	,priveleges.get(182).getSummaryString());
            assertEquals("{\"RCPCHG\",\"1\",\"false\",}"	,priveleges.get(183).getSummaryString());
            assertEquals("{\"RCTIFY\",\"1\",\"false\",}"	,priveleges.get(184).getSummaryString());
            assertEquals("{\"REQMTS\",\"1\",\"false\",}"	,priveleges.get(185).getSummaryString());
            assertEquals("{\"RESEND\",\"1\",\"false\",}"	,priveleges.get(186).getSummaryString());
            assertEquals("{\"RESPLN\",\"1\",\"false\",}"	,priveleges.get(187).getSummaryString());
            assertEquals("{\"RHLMLR\",\"1\",\"false\",}"	,priveleges.get(188).getSummaryString());
            assertEquals("{\"RLAUTO\",\"1\",\"false\",}"	,priveleges.get(189).getSummaryString());
            assertEquals("{\"RQACTD\",\"1\",\"false\",}"	,priveleges.get(190).getSummaryString());
            assertEquals("{\"RSAPLN\",\"1\",\"false\",}"	,priveleges.get(191).getSummaryString());
            assertEquals("{\"RVOTHR\",\"1\",\"false\",}"	,priveleges.get(192).getSummaryString());
            assertEquals("{\"SCENCD\",\"1\",\"false\",}"	,priveleges.get(193).getSummaryString());
            assertEquals("{\"SCRPRV\",\"1\",\"false\",}"	,priveleges.get(194).getSummaryString());
            assertEquals("{\"SECTWY\",\"1\",\"false\",}"	,priveleges.get(195).getSummaryString());
            assertEquals("{\"SETDOR\",\"1\",\"false\",}"	,priveleges.get(196).getSummaryString());
            assertEquals("{\"SFENCD\",\"1\",\"false\",}"	,priveleges.get(197).getSummaryString());
            assertEquals("{\"SHPKIL\",\"1\",\"false\",}"	,priveleges.get(198).getSummaryString());
            assertEquals("{\"SHROPN\",\"0\",\"false\",}"	,priveleges.get(199).getSummaryString());
            assertEquals("{\"SIZEAR\",\"1\",\"false\",}"	,priveleges.get(200).getSummaryString());
            assertEquals("{\"SNDMIL\",\"0\",\"false\",}"	,priveleges.get(201).getSummaryString());
            assertEquals("{\"SRVCED\",\"1\",\"false\",}"	,priveleges.get(202).getSummaryString());
            assertEquals("{\"STKNOT\",\"1\",\"false\",}"	,priveleges.get(203).getSummaryString());
            assertEquals("{\"STRTUP\",\"1\",\"false\",}"	,priveleges.get(204).getSummaryString());
            assertEquals("{\"STVIEW\",\"1\",\"false\",}"	,priveleges.get(205).getSummaryString());
            assertEquals("{\"TKPLNR\",\"1\",\"false\",}"	,priveleges.get(206).getSummaryString());
            assertEquals("{\"TLPAIR\",\"1\",\"false\",}"	,priveleges.get(207).getSummaryString());
            assertEquals("{\"TLRECP\",\"1\",\"false\",}"	,priveleges.get(208).getSummaryString());
            assertEquals("{\"TLTWIN\",\"1\",\"false\",}"	,priveleges.get(209).getSummaryString());
            assertEquals("{\"TRAPCS\",\"1\",\"false\",}"	,priveleges.get(210).getSummaryString());
            assertEquals("{\"TRCRRC\",\"1\",\"false\",}"	,priveleges.get(211).getSummaryString());
            assertEquals("{\"TRCRRS\",\"1\",\"false\",}"	,priveleges.get(212).getSummaryString());
            assertEquals("{\"TRCTYP\",\"1\",\"false\",}"	,priveleges.get(213).getSummaryString());
            assertEquals("{\"TRDELV\",\"1\",\"false\",}"	,priveleges.get(214).getSummaryString());
            assertEquals("{\"TRDLRC\",\"1\",\"false\",}"	,priveleges.get(215).getSummaryString());
            assertEquals("{\"TRKPLN\",\"1\",\"false\",}"	,priveleges.get(216).getSummaryString());
            assertEquals("{\"TRNFLP\",\"1\",\"false\",}"	,priveleges.get(217).getSummaryString());
            assertEquals("{\"TRNLED\",\"1\",\"false\",}"	,priveleges.get(218).getSummaryString());
            assertEquals("{\"TUPLNR\",\"1\",\"false\",}"	,priveleges.get(219).getSummaryString());
            assertEquals("{\"VESLCL\",\"1\",\"false\",}"	,priveleges.get(220).getSummaryString());
            assertEquals("{\"VESLCR\",\"1\",\"false\",}"	,priveleges.get(221).getSummaryString());
            assertEquals("{\"VESLDL\",\"1\",\"false\",}"	,priveleges.get(222).getSummaryString());
            assertEquals("{\"VESLED\",\"1\",\"false\",}"	,priveleges.get(223).getSummaryString());
            assertEquals("{\"VESLLK\",\"1\",\"false\",}"	,priveleges.get(224).getSummaryString());
            assertEquals("{\"VESLSC\",\"1\",\"false\",}"	,priveleges.get(225).getSummaryString());
            assertEquals("{\"VESLTM\",\"1\",\"false\",}"	,priveleges.get(226).getSummaryString());
            assertEquals("{\"VHTSCT\",\"1\",\"false\",}"	,priveleges.get(227).getSummaryString());
            assertEquals("{\"VIEWAL\",\"1\",\"false\",}"	,priveleges.get(228).getSummaryString());
            assertEquals("{\"VIEWEC\",\"1\",\"false\",}"	,priveleges.get(229).getSummaryString());
            assertEquals("{\"VISERR\",\"1\",\"false\",}"	,priveleges.get(230).getSummaryString());
            assertEquals("{\"WQACTD\",\"1\",\"false\",}"	,priveleges.get(231).getSummaryString());
            assertEquals("{\"WRNCPM\",\"1\",\"false\",}"	,priveleges.get(232).getSummaryString());
            assertEquals("{\"YRDSSS\",\"1\",\"false\",}"	,priveleges.get(233).getSummaryString());
            // The last element, index 234.
            assertEquals("{\"YRDTPU\",\"1\",\"false\",}"	,priveleges.get(234).getSummaryString());
        }

        private void testBerthModel(CacheXmlParser inParser){
            // The berth model record has scalar attributes, two point elements and an empty
            // bollard array.
            java.util.Map<String,String> attributeMap = inParser.getHandler().getAttributeMap();
            Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();

            assertEquals("0",attributeMap.get("_gkey"));
            assertEquals("-2125767830",attributeMap.get("_pkey"));
            assertEquals("8",attributeMap.get("_recordIndex"));
            assertEquals("0",attributeMap.get("_objectVersion"));
            assertEquals("K1704",attributeMap.get("_name"));
            assertEquals("28000",attributeMap.get("_berthLengthCm"));
            assertEquals("true",attributeMap.get("_waterSideRight"));
            // berthStart is a single nested element, not a repeated one, so it lands in the
            // attribute map as its x and y joined by a comma.
            assertEquals("0.000000,0.000000",attributeMap.get("_berthStart"));
            assertEquals("0.000000,0.000000",attributeMap.get("_berthEnd"));

            // bollards is self-closing and gives an empty list.
            ArrayList<String> bmBollElements = arrayMap.get("_bollards");
            assertEquals(bmBollElements.size() , 0);

            //test object instantiation
            XpoBerthModel berth = (XpoBerthModel)inParser.getHandler().getObject();
            assertEquals(0,berth._gkey.longValue());
            assertEquals(-2125767830,berth._pkey.longValue());
            assertEquals(0,berth._objectVersion.longValue());
            assertEquals("K1704",berth._name);
            assertEquals(28000,berth._berthLengthCm.longValue());
            // waterSideRight is unboxed from its Boolean.
            assertTrue(berth._waterSideRight.booleanValue());
            // The point's toString gives {x,y}, with each six-decimal coordinate shown as 0.0.
            assertEquals("{0.0,0.0}", berth._berthStart.toString());
            assertEquals("{0.0,0.0}", berth._berthEnd.toString());

            List<XpoBerthModel.XpoBerthModelBollardsElement> bollards = berth._bollards;
            assertEquals(bollards.size() , 0);
        }

    /**
     * Compare the content of the provided CacheXmlParser with the static content defined below.
     *
     * @param inParser the parser holding the parsed shared parameters
     */
    private void testSharedParameters(CacheXmlParser inParser) {
        // Common keys first, then the flat parameter array.
        Map<String, String> attributeMap = inParser.getHandler().getAttributeMap();
        assertEquals("0", attributeMap.get("_gkey"));
        assertEquals("-491749331", attributeMap.get("_pkey"));
        assertEquals("2", attributeMap.get("_recordIndex"));
        assertEquals("2", attributeMap.get("_objectVersion"));
        assertEquals("ECPRM1", attributeMap.get("_id"));
        assertEquals("4", attributeMap.get("_version"));
        // name is empty in the record.
        assertEquals("", attributeMap.get("_name"));

        Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();
        // 460 entries in name-then-value order: even indices hold the names and odd indices hold
        // their values as text.
        ArrayList<String> parameters = arrayMap.get("_parameters");
        // Index 0 holds the first name and index 1 its value; the pattern continues to index 459.
        assertEquals("CHEF1D", parameters.get(0));
        assertEquals("1", parameters.get(1));
        assertEquals("CHEJSD", parameters.get(2));
        assertEquals("0", parameters.get(3));
        assertEquals("CHEOUT", parameters.get(4));
        // A negative value stays as the text -1.
        assertEquals("-1", parameters.get(5));
        assertEquals("CONTCP", parameters.get(6));
        assertEquals("0", parameters.get(7));
        assertEquals("CONPRT", parameters.get(8));
        assertEquals("16100", parameters.get(9));
        assertEquals("CONSER", parameters.get(10));
        assertEquals("0", parameters.get(11));
        assertEquals("CONCID", parameters.get(12));
        assertEquals("1", parameters.get(13));
        assertEquals("CONCHK", parameters.get(14));
        assertEquals("600", parameters.get(15));
        assertEquals("ECCMPR", parameters.get(16));
        assertEquals("60", parameters.get(17));
        assertEquals("CHECTO", parameters.get(18));
        assertEquals("240", parameters.get(19));
        assertEquals("CHEJTO", parameters.get(20));
        assertEquals("240", parameters.get(21));
        assertEquals("CHELTM", parameters.get(22));
        assertEquals("20", parameters.get(23));
        assertEquals("CHEPTM", parameters.get(24));
        assertEquals("20", parameters.get(25));
        assertEquals("CHERTM", parameters.get(26));
        assertEquals("120", parameters.get(27));
        assertEquals("CHEVLY", parameters.get(28));
        assertEquals("15000", parameters.get(29));
        assertEquals("CHEJOB", parameters.get(30));
        assertEquals("30", parameters.get(31));
        assertEquals("TRKGQT", parameters.get(32));
        assertEquals("1800", parameters.get(33));
        assertEquals("TRKXGT", parameters.get(34));
        assertEquals("1800", parameters.get(35));
        assertEquals("STRTMX", parameters.get(36));
        assertEquals("2", parameters.get(37));
        assertEquals("STRT1R", parameters.get(38));
        assertEquals("600", parameters.get(39));
        assertEquals("STRT2R", parameters.get(40));
        assertEquals("1200", parameters.get(41));
        assertEquals("STRDPS", parameters.get(42));
        assertEquals("300", parameters.get(43));
        assertEquals("STRFMS", parameters.get(44));
        assertEquals("0", parameters.get(45));
        assertEquals("STRFFT", parameters.get(46));
        assertEquals("60", parameters.get(47));
        assertEquals("STRDBR", parameters.get(48));
        assertEquals("0", parameters.get(49));
        assertEquals("STRRDY", parameters.get(50));
        assertEquals("20", parameters.get(51));
        assertEquals("STRRRY", parameters.get(52));
        assertEquals("20", parameters.get(53));
        assertEquals("STRDDY", parameters.get(54));
        assertEquals("20", parameters.get(55));
        assertEquals("STREVS", parameters.get(56));
        assertEquals("120", parameters.get(57));
        assertEquals("STRERD", parameters.get(58));
        assertEquals("10", parameters.get(59));
        assertEquals("STRYYP", parameters.get(60));
        // -3000 is kept with its sign.
        assertEquals("-3000", parameters.get(61));
        assertEquals("STRNJP", parameters.get(62));
        assertEquals("20", parameters.get(63));
        assertEquals("STRYFD", parameters.get(64));
        assertEquals("0", parameters.get(65));
        assertEquals("STRIDP", parameters.get(66));
        assertEquals("0", parameters.get(67));
        assertEquals("STREYS", parameters.get(68));
        assertEquals("3000", parameters.get(69));
        assertEquals("STRESD", parameters.get(70));
        assertEquals("100", parameters.get(71));
        assertEquals("STRPRI", parameters.get(72));
        assertEquals("3000", parameters.get(73));
        assertEquals("STRLJV", parameters.get(74));
        assertEquals("30", parameters.get(75));
        assertEquals("STRLR1", parameters.get(76));
        assertEquals("1", parameters.get(77));
        assertEquals("STRLR2", parameters.get(78));
        assertEquals("3", parameters.get(79));
        assertEquals("STRSPR", parameters.get(80));
        assertEquals("600", parameters.get(81));
        assertEquals("STRABL", parameters.get(82));
        assertEquals("60", parameters.get(83));
        assertEquals("STRABO", parameters.get(84));
        assertEquals("120", parameters.get(85));
        assertEquals("SHFLNV", parameters.get(86));
        assertEquals("0", parameters.get(87));
        assertEquals("SHFLNN", parameters.get(88));
        assertEquals("0", parameters.get(89));
        assertEquals("STRVAD", parameters.get(90));
        assertEquals("7", parameters.get(91));
        assertEquals("STRSEQ", parameters.get(92));
        assertEquals("1", parameters.get(93));
        assertEquals("STRCNG", parameters.get(94));
        assertEquals("1", parameters.get(95));
        assertEquals("STRLST", parameters.get(96));
        assertEquals("2", parameters.get(97));
        assertEquals("STRSQO", parameters.get(98));
        assertEquals("2", parameters.get(99));
        assertEquals("CHESKP", parameters.get(100));
        assertEquals("0", parameters.get(101));
        assertEquals("CHEAMC", parameters.get(102));
        assertEquals("0", parameters.get(103));
        assertEquals("STRRSP", parameters.get(104));
        assertEquals("0", parameters.get(105));
        assertEquals("STRRPS", parameters.get(106));
        assertEquals("0", parameters.get(107));
        assertEquals("STRDTY", parameters.get(108));
        assertEquals("0", parameters.get(109));
        assertEquals("GENSLQ", parameters.get(110));
        assertEquals("1", parameters.get(111));
        assertEquals("GENSST", parameters.get(112));
        assertEquals("3", parameters.get(113));
        assertEquals("GENSWT", parameters.get(114));
        assertEquals("0", parameters.get(115));
        assertEquals("GENFBT", parameters.get(116));
        assertEquals("30", parameters.get(117));
        assertEquals("GENDRS", parameters.get(118));
        assertEquals("0", parameters.get(119));
        assertEquals("GENLAL", parameters.get(120));
        assertEquals("10", parameters.get(121));
        assertEquals("GENNIP", parameters.get(122));
        assertEquals("0", parameters.get(123));
        assertEquals("GENPDB", parameters.get(124));
        assertEquals("0", parameters.get(125));
        assertEquals("GENCYT", parameters.get(126));
        assertEquals("30", parameters.get(127));
        assertEquals("GENVDP", parameters.get(128));
        assertEquals("60", parameters.get(129));
        assertEquals("GENVLP", parameters.get(130));
        assertEquals("180", parameters.get(131));
        assertEquals("GENVDF", parameters.get(132));
        assertEquals("0", parameters.get(133));
        assertEquals("GENVLF", parameters.get(134));
        assertEquals("0", parameters.get(135));
        assertEquals("GENAUT", parameters.get(136));
        assertEquals("25", parameters.get(137));
        assertEquals("GENMLA", parameters.get(138));
        assertEquals("0", parameters.get(139));
        assertEquals("GENREH", parameters.get(140));
        assertEquals("0", parameters.get(141));
        assertEquals("GENAYO", parameters.get(142));
        assertEquals("0", parameters.get(143));
        assertEquals("GLBCSP", parameters.get(144));
        assertEquals("3000", parameters.get(145));
        assertEquals("GLBCWT", parameters.get(146));
        assertEquals("0", parameters.get(147));
        assertEquals("GLBCTB", parameters.get(148));
        assertEquals("8", parameters.get(149));
        assertEquals("GLBMMV", parameters.get(150));
        assertEquals("75", parameters.get(151));
        assertEquals("GLBMIV", parameters.get(152));
        assertEquals("30", parameters.get(153));
        assertEquals("GLBMIR", parameters.get(154));
        assertEquals("20", parameters.get(155));
        assertEquals("GLBMIY", parameters.get(156));
        assertEquals("10", parameters.get(157));
        assertEquals("GLBEVS", parameters.get(158));
        assertEquals("120", parameters.get(159));
        assertEquals("GLBENV", parameters.get(160));
        assertEquals("120", parameters.get(161));
        assertEquals("GLBLJV", parameters.get(162));
        assertEquals("50", parameters.get(163));
        assertEquals("GLBLJR", parameters.get(164));
        assertEquals("20", parameters.get(165));
        assertEquals("GLBLJY", parameters.get(166));
        assertEquals("1", parameters.get(167));
        assertEquals("GLBEXC", parameters.get(168));
        assertEquals("90", parameters.get(169));
        assertEquals("GENCTJ", parameters.get(170));
        assertEquals("0", parameters.get(171));
        assertEquals("GLBSOP", parameters.get(172));
        assertEquals("3", parameters.get(173));
        assertEquals("GLBMTQ", parameters.get(174));
        assertEquals("3", parameters.get(175));
        assertEquals("GLBMNV", parameters.get(176));
        assertEquals("5", parameters.get(177));
        assertEquals("GLBMNY", parameters.get(178));
        assertEquals("5", parameters.get(179));
        assertEquals("GLBTDT", parameters.get(180));
        // 32767 is kept as written.
        assertEquals("32767", parameters.get(181));
        assertEquals("GLBTPV", parameters.get(182));
        assertEquals("25", parameters.get(183));
        assertEquals("GLBTPR", parameters.get(184));
        assertEquals("25", parameters.get(185));
        assertEquals("GLBTPY", parameters.get(186));
        assertEquals("50", parameters.get(187));
        assertEquals("GLBSQO", parameters.get(188));
        assertEquals("2", parameters.get(189));
        assertEquals("GLBSQY", parameters.get(190));
        assertEquals("10", parameters.get(191));
        assertEquals("GLBPRI", parameters.get(192));
        assertEquals("3000", parameters.get(193));
        assertEquals("GLBPRV", parameters.get(194));
        assertEquals("20", parameters.get(195));
        assertEquals("GLBWMD", parameters.get(196));
        assertEquals("100", parameters.get(197));
        assertEquals("GLBCDP", parameters.get(198));
        assertEquals("1", parameters.get(199));
        assertEquals("GLBRPL", parameters.get(200));
        assertEquals("0", parameters.get(201));
        assertEquals("PTTVLY", parameters.get(202));
        assertEquals("15000", parameters.get(203));
        assertEquals("YCRVEL", parameters.get(204));
        assertEquals("10000", parameters.get(205));
        assertEquals("YCRALT", parameters.get(206));
        assertEquals("30", parameters.get(207));
        assertEquals("YCRADT", parameters.get(208));
        assertEquals("30", parameters.get(209));
        assertEquals("YCRART", parameters.get(210));
        assertEquals("60", parameters.get(211));
        assertEquals("YCRABC", parameters.get(212));
        assertEquals("300", parameters.get(213));
        assertEquals("YCRALC", parameters.get(214));
        assertEquals("1200", parameters.get(215));
        assertEquals("PTTDTR", parameters.get(216));
        assertEquals("0", parameters.get(217));
        assertEquals("STRQCR", parameters.get(218));
        assertEquals("60", parameters.get(219));
        assertEquals("STRTMV", parameters.get(220));
        assertEquals("5", parameters.get(221));
        assertEquals("STRAVP", parameters.get(222));
        assertEquals("0", parameters.get(223));
        assertEquals("STRPRR", parameters.get(224));
        assertEquals("0", parameters.get(225));
        assertEquals("STRPRV", parameters.get(226));
        assertEquals("20", parameters.get(227));
        assertEquals("STRMMV", parameters.get(228));
        assertEquals("75", parameters.get(229));
        assertEquals("STRROR", parameters.get(230));
        assertEquals("60", parameters.get(231));
        assertEquals("LSTGRD", parameters.get(232));
        assertEquals("0", parameters.get(233));
        assertEquals("LSTWHL", parameters.get(234));
        assertEquals("0", parameters.get(235));
        assertEquals("LSTRAL", parameters.get(236));
        assertEquals("1", parameters.get(237));
        assertEquals("LSTVSL", parameters.get(238));
        assertEquals("0", parameters.get(239));
        assertEquals("LSTDIS", parameters.get(240));
        assertEquals("0", parameters.get(241));
        assertEquals("LSTSHW", parameters.get(242));
        assertEquals("1", parameters.get(243));
        assertEquals("MTSRMG", parameters.get(244));
        assertEquals("15", parameters.get(245));
        assertEquals("MTSINS", parameters.get(246));
        assertEquals("60", parameters.get(247));
        assertEquals("MTSBUF", parameters.get(248));
        assertEquals("90", parameters.get(249));
        assertEquals("MTSSTB", parameters.get(250));
        assertEquals("30", parameters.get(251));
        assertEquals("GRIDCH", parameters.get(252));
        assertEquals("0", parameters.get(253));
        assertEquals("TCPWSD", parameters.get(254));
        assertEquals("0", parameters.get(255));
        assertEquals("CHEITK", parameters.get(256));
        assertEquals("1", parameters.get(257));
        assertEquals("CHERFP", parameters.get(258));
        assertEquals("83", parameters.get(259));
        assertEquals("PDSTRT", parameters.get(260));
        assertEquals("1", parameters.get(261));
        assertEquals("HSTVER", parameters.get(262));
        assertEquals("1", parameters.get(263));
        assertEquals("HSTALW", parameters.get(264));
        assertEquals("0", parameters.get(265));
        assertEquals("PRIME2", parameters.get(266));
        assertEquals("1", parameters.get(267));
        assertEquals("PRRJSV", parameters.get(268));
        assertEquals("0", parameters.get(269));
        assertEquals("JSMAN1", parameters.get(270));
        assertEquals("0", parameters.get(271));
        assertEquals("SIMSTD", parameters.get(272));
        assertEquals("0", parameters.get(273));
        assertEquals("PRDBUG", parameters.get(274));
        assertEquals("0", parameters.get(275));
        assertEquals("CHELST", parameters.get(276));
        assertEquals("20", parameters.get(277));
        assertEquals("SIMGTG", parameters.get(278));
        assertEquals("180", parameters.get(279));
        assertEquals("FDGBAT", parameters.get(280));
        assertEquals("0", parameters.get(281));
        assertEquals("IMMRFR", parameters.get(282));
        assertEquals("0", parameters.get(283));
        assertEquals("ACTTIM", parameters.get(284));
        assertEquals("15", parameters.get(285));
        assertEquals("MVTMLA", parameters.get(286));
        assertEquals("30", parameters.get(287));
        assertEquals("AGVMDR", parameters.get(288));
        assertEquals("0", parameters.get(289));
        assertEquals("AGVLAC", parameters.get(290));
        assertEquals("0", parameters.get(291));
        assertEquals("AGVLWP", parameters.get(292));
        assertEquals("0", parameters.get(293));
        assertEquals("AGVUYP", parameters.get(294));
        assertEquals("0", parameters.get(295));
        assertEquals("AGVHNQ", parameters.get(296));
        assertEquals("0", parameters.get(297));
        assertEquals("AGVLSA", parameters.get(298));
        assertEquals("2", parameters.get(299));
        assertEquals("AGVLSS", parameters.get(300));
        assertEquals("2", parameters.get(301));
        assertEquals("TMSSBC", parameters.get(302));
        assertEquals("2", parameters.get(303));
        assertEquals("TMSDTR", parameters.get(304));
        assertEquals("10", parameters.get(305));
        assertEquals("TMSLAO", parameters.get(306));
        assertEquals("0", parameters.get(307));
        assertEquals("TMSLTP", parameters.get(308));
        assertEquals("0", parameters.get(309));
        assertEquals("TMSUNS", parameters.get(310));
        assertEquals("0", parameters.get(311));
        assertEquals("TMSWAK", parameters.get(312));
        assertEquals("0", parameters.get(313));
        assertEquals("TMSPKG", parameters.get(314));
        assertEquals("0", parameters.get(315));
        assertEquals("ODBCCK", parameters.get(316));
        assertEquals("4", parameters.get(317));
        assertEquals("ODBCQD", parameters.get(318));
        assertEquals("4", parameters.get(319));
        assertEquals("ODBCAB", parameters.get(320));
        assertEquals("4", parameters.get(321));
        assertEquals("ODBCTC", parameters.get(322));
        assertEquals("4", parameters.get(323));
        assertEquals("ODBCST", parameters.get(324));
        assertEquals("2", parameters.get(325));
        assertEquals("TQMSEN", parameters.get(326));
        assertEquals("0", parameters.get(327));
        assertEquals("TQMEXF", parameters.get(328));
        assertEquals("45", parameters.get(329));
        assertEquals("TQMRPJ", parameters.get(330));
        assertEquals("4", parameters.get(331));
        assertEquals("TQMMCH", parameters.get(332));
        assertEquals("3", parameters.get(333));
        assertEquals("TQMMYD", parameters.get(334));
        assertEquals("100", parameters.get(335));
        assertEquals("TQMPRD", parameters.get(336));
        assertEquals("0", parameters.get(337));
        assertEquals("TQMB2Y", parameters.get(338));
        assertEquals("200", parameters.get(339));
        assertEquals("TQMBYT", parameters.get(340));
        assertEquals("120", parameters.get(341));
        assertEquals("TRKVLY", parameters.get(342));
        assertEquals("15000", parameters.get(343));
        assertEquals("RTGVLY", parameters.get(344));
        assertEquals("10000", parameters.get(345));
        assertEquals("RTGLTM", parameters.get(346));
        assertEquals("30", parameters.get(347));
        assertEquals("RTGDTM", parameters.get(348));
        assertEquals("30", parameters.get(349));
        assertEquals("RTGRTM", parameters.get(350));
        assertEquals("60", parameters.get(351));
        assertEquals("RTGBCT", parameters.get(352));
        assertEquals("300", parameters.get(353));
        assertEquals("RTGLCT", parameters.get(354));
        assertEquals("1200", parameters.get(355));
        assertEquals("RTGRWP", parameters.get(356));
        assertEquals("3", parameters.get(357));
        assertEquals("FRKAVG", parameters.get(358));
        assertEquals("600", parameters.get(359));
        assertEquals("TQMMJT", parameters.get(360));
        assertEquals("60", parameters.get(361));
        assertEquals("TQMTSL", parameters.get(362));
        assertEquals("60", parameters.get(363));
        assertEquals("RTGCXC", parameters.get(364));
        assertEquals("0", parameters.get(365));
        assertEquals("RTGCYC", parameters.get(366));
        assertEquals("0", parameters.get(367));
        assertEquals("TQMCAM", parameters.get(368));
        // 1101 is kept as the text shown; it is not read as a number here.
        assertEquals("1101", parameters.get(369));
        assertEquals("TQMCSB", parameters.get(370));
        assertEquals("0", parameters.get(371));
        assertEquals("TQMDBG", parameters.get(372));
        assertEquals("0", parameters.get(373));
        assertEquals("TQMPXT", parameters.get(374));
        assertEquals("15", parameters.get(375));
        assertEquals("TQMLTT", parameters.get(376));
        assertEquals("40", parameters.get(377));
        assertEquals("TQMTRP", parameters.get(378));
        assertEquals("0", parameters.get(379));
        assertEquals("TQMCNV", parameters.get(380));
        assertEquals("0", parameters.get(381));
        assertEquals("TQMMJB", parameters.get(382));
        assertEquals("0", parameters.get(383));
        assertEquals("TQMVBA", parameters.get(384));
        assertEquals("0", parameters.get(385));
        assertEquals("TQMVAB", parameters.get(386));
        assertEquals("0", parameters.get(387));
        assertEquals("TQMVBB", parameters.get(388));
        assertEquals("0", parameters.get(389));
        assertEquals("TQMVBC", parameters.get(390));
        assertEquals("0", parameters.get(391));
        assertEquals("AGQALW", parameters.get(392));
        assertEquals("5", parameters.get(393));
        assertEquals("AGQDIS", parameters.get(394));
        assertEquals("50", parameters.get(395));
        assertEquals("AGQDLY", parameters.get(396));
        assertEquals("10", parameters.get(397));
        assertEquals("AGQXPD", parameters.get(398));
        assertEquals("150", parameters.get(399));
        assertEquals("AGQFTP", parameters.get(400));
        assertEquals("300", parameters.get(401));
        assertEquals("AGQSPL", parameters.get(402));
        assertEquals("0", parameters.get(403));
        assertEquals("AGQJAT", parameters.get(404));
        assertEquals("10", parameters.get(405));
        assertEquals("CHERFB", parameters.get(406));
        assertEquals("1", parameters.get(407));
        assertEquals("LSTARE", parameters.get(408));
        assertEquals("0", parameters.get(409));
        assertEquals("LSTRMV", parameters.get(410));
        assertEquals("0", parameters.get(411));
        assertEquals("FMISPT", parameters.get(412));
        assertEquals("1", parameters.get(413));
        assertEquals("DPSUDT", parameters.get(414));
        assertEquals("1", parameters.get(415));
        assertEquals("PDSSQL", parameters.get(416));
        assertEquals("2", parameters.get(417));
        assertEquals("HATIST", parameters.get(418));
        assertEquals("0", parameters.get(419));
        assertEquals("CHEPIC", parameters.get(420));
        assertEquals("1", parameters.get(421));
        assertEquals("CH2PNI", parameters.get(422));
        assertEquals("60", parameters.get(423));
        assertEquals("CH2PTO", parameters.get(424));
        assertEquals("120", parameters.get(425));
        assertEquals("OPTINT", parameters.get(426));
        assertEquals("20", parameters.get(427));
        assertEquals("PHMIPL", parameters.get(428));
        assertEquals("600", parameters.get(429));
        assertEquals("PHTIPI", parameters.get(430));
        assertEquals("180", parameters.get(431));
        assertEquals("PHMITT", parameters.get(432));
        assertEquals("1800", parameters.get(433));
        assertEquals("PHMLOD", parameters.get(434));
        assertEquals("1800", parameters.get(435));
        assertEquals("PHTLIT", parameters.get(436));
        assertEquals("0", parameters.get(437));
        assertEquals("PHMROD", parameters.get(438));
        assertEquals("0", parameters.get(439));
        assertEquals("PHTSIT", parameters.get(440));
        assertEquals("100", parameters.get(441));
        assertEquals("PHTTAC", parameters.get(442));
        assertEquals("120", parameters.get(443));
        assertEquals("PHTTER", parameters.get(444));
        assertEquals("120", parameters.get(445));
        assertEquals("PHTTPA", parameters.get(446));
        assertEquals("6", parameters.get(447));
        assertEquals("PHTTTO", parameters.get(448));
        assertEquals("120", parameters.get(449));
        assertEquals("ACHPRI", parameters.get(450));
        assertEquals("2", parameters.get(451));
        assertEquals("CHELTP", parameters.get(452));
        assertEquals("1", parameters.get(453));
        assertEquals("PRMPRD", parameters.get(454));
        assertEquals("10", parameters.get(455));
        assertEquals("PDSPHP", parameters.get(456));
        assertEquals("0", parameters.get(457));
        // The last pair, at indices 458 and 459.
        assertEquals("YITBUF", parameters.get(458));
        assertEquals("120", parameters.get(459));

        // The typed object holds the parameters as a String array with the same 460 items.
        XpoSharedParameters sharedParms = (XpoSharedParameters) inParser.getHandler().getObject();
        assertEquals(0, sharedParms._gkey.longValue());
        assertEquals(-491749331, sharedParms._pkey.longValue());
        assertEquals(2, sharedParms._objectVersion.longValue());
        assertEquals("ECPRM1", sharedParms._id);
        assertEquals(4, sharedParms._version.longValue());
        assertEquals("", sharedParms._name);

        String[] theParms = sharedParms._parameters;
        // 460 items, 230 name-value pairs, the same as in the array map.
        assertEquals(theParms.length, 460);
        // Same order as the raw array, with names at even indices.
        assertEquals("CHEF1D", theParms[0]);
        assertEquals("1", theParms[1]);
        assertEquals("CHEJSD", theParms[2]);
        assertEquals("0", theParms[3]);
        assertEquals("CHEOUT", theParms[4]);
        assertEquals("-1", theParms[5]);
        assertEquals("CONTCP", theParms[6]);
        assertEquals("0", theParms[7]);
        assertEquals("CONPRT", theParms[8]);
        assertEquals("16100", theParms[9]);
        assertEquals("CONSER", theParms[10]);
        assertEquals("0", theParms[11]);
        assertEquals("CONCID", theParms[12]);
        assertEquals("1", theParms[13]);
        assertEquals("CONCHK", theParms[14]);
        assertEquals("600", theParms[15]);
        assertEquals("ECCMPR", theParms[16]);
        assertEquals("60", theParms[17]);
        assertEquals("CHECTO", theParms[18]);
        assertEquals("240", theParms[19]);
        assertEquals("CHEJTO", theParms[20]);
        assertEquals("240", theParms[21]);
        assertEquals("CHELTM", theParms[22]);
        assertEquals("20", theParms[23]);
        assertEquals("CHEPTM", theParms[24]);
        assertEquals("20", theParms[25]);
        assertEquals("CHERTM", theParms[26]);
        assertEquals("120", theParms[27]);
        assertEquals("CHEVLY", theParms[28]);
        assertEquals("15000", theParms[29]);
        assertEquals("CHEJOB", theParms[30]);
        assertEquals("30", theParms[31]);
        assertEquals("TRKGQT", theParms[32]);
        assertEquals("1800", theParms[33]);
        assertEquals("TRKXGT", theParms[34]);
        assertEquals("1800", theParms[35]);
        assertEquals("STRTMX", theParms[36]);
        assertEquals("2", theParms[37]);
        assertEquals("STRT1R", theParms[38]);
        assertEquals("600", theParms[39]);
        assertEquals("STRT2R", theParms[40]);
        assertEquals("1200", theParms[41]);
        assertEquals("STRDPS", theParms[42]);
        assertEquals("300", theParms[43]);
        assertEquals("STRFMS", theParms[44]);
        assertEquals("0", theParms[45]);
        assertEquals("STRFFT", theParms[46]);
        assertEquals("60", theParms[47]);
        assertEquals("STRDBR", theParms[48]);
        assertEquals("0", theParms[49]);
        assertEquals("STRRDY", theParms[50]);
        assertEquals("20", theParms[51]);
        assertEquals("STRRRY", theParms[52]);
        assertEquals("20", theParms[53]);
        assertEquals("STRDDY", theParms[54]);
        assertEquals("20", theParms[55]);
        assertEquals("STREVS", theParms[56]);
        assertEquals("120", theParms[57]);
        assertEquals("STRERD", theParms[58]);
        assertEquals("10", theParms[59]);
        assertEquals("STRYYP", theParms[60]);
        assertEquals("-3000", theParms[61]);
        assertEquals("STRNJP", theParms[62]);
        assertEquals("20", theParms[63]);
        assertEquals("STRYFD", theParms[64]);
        assertEquals("0", theParms[65]);
        assertEquals("STRIDP", theParms[66]);
        assertEquals("0", theParms[67]);
        assertEquals("STREYS", theParms[68]);
        assertEquals("3000", theParms[69]);
        assertEquals("STRESD", theParms[70]);
        assertEquals("100", theParms[71]);
        assertEquals("STRPRI", theParms[72]);
        assertEquals("3000", theParms[73]);
        assertEquals("STRLJV", theParms[74]);
        assertEquals("30", theParms[75]);
        assertEquals("STRLR1", theParms[76]);
        assertEquals("1", theParms[77]);
        assertEquals("STRLR2", theParms[78]);
        assertEquals("3", theParms[79]);
        assertEquals("STRSPR", theParms[80]);
        assertEquals("600", theParms[81]);
        assertEquals("STRABL", theParms[82]);
        assertEquals("60", theParms[83]);
        assertEquals("STRABO", theParms[84]);
        assertEquals("120", theParms[85]);
        assertEquals("SHFLNV", theParms[86]);
        assertEquals("0", theParms[87]);
        assertEquals("SHFLNN", theParms[88]);
        assertEquals("0", theParms[89]);
        assertEquals("STRVAD", theParms[90]);
        assertEquals("7", theParms[91]);
        assertEquals("STRSEQ", theParms[92]);
        assertEquals("1", theParms[93]);
        assertEquals("STRCNG", theParms[94]);
        assertEquals("1", theParms[95]);
        assertEquals("STRLST", theParms[96]);
        assertEquals("2", theParms[97]);
        assertEquals("STRSQO", theParms[98]);
        assertEquals("2", theParms[99]);
        assertEquals("CHESKP", theParms[100]);
        assertEquals("0", theParms[101]);
        assertEquals("CHEAMC", theParms[102]);
        assertEquals("0", theParms[103]);
        assertEquals("STRRSP", theParms[104]);
        assertEquals("0", theParms[105]);
        assertEquals("STRRPS", theParms[106]);
        assertEquals("0", theParms[107]);
        assertEquals("STRDTY", theParms[108]);
        assertEquals("0", theParms[109]);
        assertEquals("GENSLQ", theParms[110]);
        assertEquals("1", theParms[111]);
        assertEquals("GENSST", theParms[112]);
        assertEquals("3", theParms[113]);
        assertEquals("GENSWT", theParms[114]);
        assertEquals("0", theParms[115]);
        assertEquals("GENFBT", theParms[116]);
        assertEquals("30", theParms[117]);
        assertEquals("GENDRS", theParms[118]);
        assertEquals("0", theParms[119]);
        assertEquals("GENLAL", theParms[120]);
        assertEquals("10", theParms[121]);
        assertEquals("GENNIP", theParms[122]);
        assertEquals("0", theParms[123]);
        assertEquals("GENPDB", theParms[124]);
        assertEquals("0", theParms[125]);
        assertEquals("GENCYT", theParms[126]);
        assertEquals("30", theParms[127]);
        assertEquals("GENVDP", theParms[128]);
        assertEquals("60", theParms[129]);
        assertEquals("GENVLP", theParms[130]);
        assertEquals("180", theParms[131]);
        assertEquals("GENVDF", theParms[132]);
        assertEquals("0", theParms[133]);
        assertEquals("GENVLF", theParms[134]);
        assertEquals("0", theParms[135]);
        assertEquals("GENAUT", theParms[136]);
        assertEquals("25", theParms[137]);
        assertEquals("GENMLA", theParms[138]);
        assertEquals("0", theParms[139]);
        assertEquals("GENREH", theParms[140]);
        assertEquals("0", theParms[141]);
        assertEquals("GENAYO", theParms[142]);
        assertEquals("0", theParms[143]);
        assertEquals("GLBCSP", theParms[144]);
        assertEquals("3000", theParms[145]);
        assertEquals("GLBCWT", theParms[146]);
        assertEquals("0", theParms[147]);
        assertEquals("GLBCTB", theParms[148]);
        assertEquals("8", theParms[149]);
        assertEquals("GLBMMV", theParms[150]);
        assertEquals("75", theParms[151]);
        assertEquals("GLBMIV", theParms[152]);
        assertEquals("30", theParms[153]);
        assertEquals("GLBMIR", theParms[154]);
        assertEquals("20", theParms[155]);
        assertEquals("GLBMIY", theParms[156]);
        assertEquals("10", theParms[157]);
        assertEquals("GLBEVS", theParms[158]);
        assertEquals("120", theParms[159]);
        assertEquals("GLBENV", theParms[160]);
        assertEquals("120", theParms[161]);
        assertEquals("GLBLJV", theParms[162]);
        assertEquals("50", theParms[163]);
        assertEquals("GLBLJR", theParms[164]);
        assertEquals("20", theParms[165]);
        assertEquals("GLBLJY", theParms[166]);
        assertEquals("1", theParms[167]);
        assertEquals("GLBEXC", theParms[168]);
        assertEquals("90", theParms[169]);
        assertEquals("GENCTJ", theParms[170]);
        assertEquals("0", theParms[171]);
        assertEquals("GLBSOP", theParms[172]);
        assertEquals("3", theParms[173]);
        assertEquals("GLBMTQ", theParms[174]);
        assertEquals("3", theParms[175]);
        assertEquals("GLBMNV", theParms[176]);
        assertEquals("5", theParms[177]);
        assertEquals("GLBMNY", theParms[178]);
        assertEquals("5", theParms[179]);
        assertEquals("GLBTDT", theParms[180]);
        assertEquals("32767", theParms[181]);
        assertEquals("GLBTPV", theParms[182]);
        assertEquals("25", theParms[183]);
        assertEquals("GLBTPR", theParms[184]);
        assertEquals("25", theParms[185]);
        assertEquals("GLBTPY", theParms[186]);
        assertEquals("50", theParms[187]);
        assertEquals("GLBSQO", theParms[188]);
        assertEquals("2", theParms[189]);
        assertEquals("GLBSQY", theParms[190]);
        assertEquals("10", theParms[191]);
        assertEquals("GLBPRI", theParms[192]);
        assertEquals("3000", theParms[193]);
        assertEquals("GLBPRV", theParms[194]);
        assertEquals("20", theParms[195]);
        assertEquals("GLBWMD", theParms[196]);
        assertEquals("100", theParms[197]);
        assertEquals("GLBCDP", theParms[198]);
        assertEquals("1", theParms[199]);
        assertEquals("GLBRPL", theParms[200]);
        assertEquals("0", theParms[201]);
        assertEquals("PTTVLY", theParms[202]);
        assertEquals("15000", theParms[203]);
        assertEquals("YCRVEL", theParms[204]);
        assertEquals("10000", theParms[205]);
        assertEquals("YCRALT", theParms[206]);
        assertEquals("30", theParms[207]);
        assertEquals("YCRADT", theParms[208]);
        assertEquals("30", theParms[209]);
        assertEquals("YCRART", theParms[210]);
        assertEquals("60", theParms[211]);
        assertEquals("YCRABC", theParms[212]);
        assertEquals("300", theParms[213]);
        assertEquals("YCRALC", theParms[214]);
        assertEquals("1200", theParms[215]);
        assertEquals("PTTDTR", theParms[216]);
        assertEquals("0", theParms[217]);
        assertEquals("STRQCR", theParms[218]);
        assertEquals("60", theParms[219]);
        assertEquals("STRTMV", theParms[220]);
        assertEquals("5", theParms[221]);
        assertEquals("STRAVP", theParms[222]);
        assertEquals("0", theParms[223]);
        assertEquals("STRPRR", theParms[224]);
        assertEquals("0", theParms[225]);
        assertEquals("STRPRV", theParms[226]);
        assertEquals("20", theParms[227]);
        assertEquals("STRMMV", theParms[228]);
        assertEquals("75", theParms[229]);
        assertEquals("STRROR", theParms[230]);
        assertEquals("60", theParms[231]);
        assertEquals("LSTGRD", theParms[232]);
        assertEquals("0", theParms[233]);
        assertEquals("LSTWHL", theParms[234]);
        assertEquals("0", theParms[235]);
        assertEquals("LSTRAL", theParms[236]);
        assertEquals("1", theParms[237]);
        assertEquals("LSTVSL", theParms[238]);
        assertEquals("0", theParms[239]);
        assertEquals("LSTDIS", theParms[240]);
        assertEquals("0", theParms[241]);
        assertEquals("LSTSHW", theParms[242]);
        assertEquals("1", theParms[243]);
        assertEquals("MTSRMG", theParms[244]);
        assertEquals("15", theParms[245]);
        assertEquals("MTSINS", theParms[246]);
        assertEquals("60", theParms[247]);
        assertEquals("MTSBUF", theParms[248]);
        assertEquals("90", theParms[249]);
        assertEquals("MTSSTB", theParms[250]);
        assertEquals("30", theParms[251]);
        assertEquals("GRIDCH", theParms[252]);
        assertEquals("0", theParms[253]);
        assertEquals("TCPWSD", theParms[254]);
        assertEquals("0", theParms[255]);
        assertEquals("CHEITK", theParms[256]);
        assertEquals("1", theParms[257]);
        assertEquals("CHERFP", theParms[258]);
        assertEquals("83", theParms[259]);
        assertEquals("PDSTRT", theParms[260]);
        assertEquals("1", theParms[261]);
        assertEquals("HSTVER", theParms[262]);
        assertEquals("1", theParms[263]);
        assertEquals("HSTALW", theParms[264]);
        assertEquals("0", theParms[265]);
        assertEquals("PRIME2", theParms[266]);
        assertEquals("1", theParms[267]);
        assertEquals("PRRJSV", theParms[268]);
        assertEquals("0", theParms[269]);
        assertEquals("JSMAN1", theParms[270]);
        assertEquals("0", theParms[271]);
        assertEquals("SIMSTD", theParms[272]);
        assertEquals("0", theParms[273]);
        assertEquals("PRDBUG", theParms[274]);
        assertEquals("0", theParms[275]);
        assertEquals("CHELST", theParms[276]);
        assertEquals("20", theParms[277]);
        assertEquals("SIMGTG", theParms[278]);
        assertEquals("180", theParms[279]);
        assertEquals("FDGBAT", theParms[280]);
        assertEquals("0", theParms[281]);
        assertEquals("IMMRFR", theParms[282]);
        assertEquals("0", theParms[283]);
        assertEquals("ACTTIM", theParms[284]);
        assertEquals("15", theParms[285]);
        assertEquals("MVTMLA", theParms[286]);
        assertEquals("30", theParms[287]);
        assertEquals("AGVMDR", theParms[288]);
        assertEquals("0", theParms[289]);
        assertEquals("AGVLAC", theParms[290]);
        assertEquals("0", theParms[291]);
        assertEquals("AGVLWP", theParms[292]);
        assertEquals("0", theParms[293]);
        assertEquals("AGVUYP", theParms[294]);
        assertEquals("0", theParms[295]);
        assertEquals("AGVHNQ", theParms[296]);
        assertEquals("0", theParms[297]);
        assertEquals("AGVLSA", theParms[298]);
        assertEquals("2", theParms[299]);
        assertEquals("AGVLSS", theParms[300]);
        assertEquals("2", theParms[301]);
        assertEquals("TMSSBC", theParms[302]);
        assertEquals("2", theParms[303]);
        assertEquals("TMSDTR", theParms[304]);
        assertEquals("10", theParms[305]);
        assertEquals("TMSLAO", theParms[306]);
        assertEquals("0", theParms[307]);
        assertEquals("TMSLTP", theParms[308]);
        assertEquals("0", theParms[309]);
        assertEquals("TMSUNS", theParms[310]);
        assertEquals("0", theParms[311]);
        assertEquals("TMSWAK", theParms[312]);
        assertEquals("0", theParms[313]);
        assertEquals("TMSPKG", theParms[314]);
        assertEquals("0", theParms[315]);
        assertEquals("ODBCCK", theParms[316]);
        assertEquals("4", theParms[317]);
        assertEquals("ODBCQD", theParms[318]);
        assertEquals("4", theParms[319]);
        assertEquals("ODBCAB", theParms[320]);
        assertEquals("4", theParms[321]);
        assertEquals("ODBCTC", theParms[322]);
        assertEquals("4", theParms[323]);
        assertEquals("ODBCST", theParms[324]);
        assertEquals("2", theParms[325]);
        assertEquals("TQMSEN", theParms[326]);
        assertEquals("0", theParms[327]);
        assertEquals("TQMEXF", theParms[328]);
        assertEquals("45", theParms[329]);
        assertEquals("TQMRPJ", theParms[330]);
        assertEquals("4", theParms[331]);
        assertEquals("TQMMCH", theParms[332]);
        assertEquals("3", theParms[333]);
        assertEquals("TQMMYD", theParms[334]);
        assertEquals("100", theParms[335]);
        assertEquals("TQMPRD", theParms[336]);
        assertEquals("0", theParms[337]);
        assertEquals("TQMB2Y", theParms[338]);
        assertEquals("200", theParms[339]);
        assertEquals("TQMBYT", theParms[340]);
        assertEquals("120", theParms[341]);
        assertEquals("TRKVLY", theParms[342]);
        assertEquals("15000", theParms[343]);
        assertEquals("RTGVLY", theParms[344]);
        assertEquals("10000", theParms[345]);
        assertEquals("RTGLTM", theParms[346]);
        assertEquals("30", theParms[347]);
        assertEquals("RTGDTM", theParms[348]);
        assertEquals("30", theParms[349]);
        assertEquals("RTGRTM", theParms[350]);
        assertEquals("60", theParms[351]);
        assertEquals("RTGBCT", theParms[352]);
        assertEquals("300", theParms[353]);
        assertEquals("RTGLCT", theParms[354]);
        assertEquals("1200", theParms[355]);
        assertEquals("RTGRWP", theParms[356]);
        assertEquals("3", theParms[357]);
        assertEquals("FRKAVG", theParms[358]);
        assertEquals("600", theParms[359]);
        assertEquals("TQMMJT", theParms[360]);
        assertEquals("60", theParms[361]);
        assertEquals("TQMTSL", theParms[362]);
        assertEquals("60", theParms[363]);
        assertEquals("RTGCXC", theParms[364]);
        assertEquals("0", theParms[365]);
        assertEquals("RTGCYC", theParms[366]);
        assertEquals("0", theParms[367]);
        assertEquals("TQMCAM", theParms[368]);
        assertEquals("1101", theParms[369]);
        assertEquals("TQMCSB", theParms[370]);
        assertEquals("0", theParms[371]);
        assertEquals("TQMDBG", theParms[372]);
        assertEquals("0", theParms[373]);
        assertEquals("TQMPXT", theParms[374]);
        assertEquals("15", theParms[375]);
        assertEquals("TQMLTT", theParms[376]);
        assertEquals("40", theParms[377]);
        assertEquals("TQMTRP", theParms[378]);
        assertEquals("0", theParms[379]);
        assertEquals("TQMCNV", theParms[380]);
        assertEquals("0", theParms[381]);
        assertEquals("TQMMJB", theParms[382]);
        assertEquals("0", theParms[383]);
        assertEquals("TQMVBA", theParms[384]);
        assertEquals("0", theParms[385]);
        assertEquals("TQMVAB", theParms[386]);
        assertEquals("0", theParms[387]);
        assertEquals("TQMVBB", theParms[388]);
        assertEquals("0", theParms[389]);
        assertEquals("TQMVBC", theParms[390]);
        assertEquals("0", theParms[391]);
        assertEquals("AGQALW", theParms[392]);
        assertEquals("5", theParms[393]);
        assertEquals("AGQDIS", theParms[394]);
        assertEquals("50", theParms[395]);
        assertEquals("AGQDLY", theParms[396]);
        assertEquals("10", theParms[397]);
        assertEquals("AGQXPD", theParms[398]);
        assertEquals("150", theParms[399]);
        assertEquals("AGQFTP", theParms[400]);
        assertEquals("300", theParms[401]);
        assertEquals("AGQSPL", theParms[402]);
        assertEquals("0", theParms[403]);
        assertEquals("AGQJAT", theParms[404]);
        assertEquals("10", theParms[405]);
        assertEquals("CHERFB", theParms[406]);
        assertEquals("1", theParms[407]);
        assertEquals("LSTARE", theParms[408]);
        assertEquals("0", theParms[409]);
        assertEquals("LSTRMV", theParms[410]);
        assertEquals("0", theParms[411]);
        assertEquals("FMISPT", theParms[412]);
        assertEquals("1", theParms[413]);
        assertEquals("DPSUDT", theParms[414]);
        assertEquals("1", theParms[415]);
        assertEquals("PDSSQL", theParms[416]);
        assertEquals("2", theParms[417]);
        assertEquals("HATIST", theParms[418]);
        assertEquals("0", theParms[419]);
        assertEquals("CHEPIC", theParms[420]);
        assertEquals("1", theParms[421]);
        assertEquals("CH2PNI", theParms[422]);
        assertEquals("60", theParms[423]);
        assertEquals("CH2PTO", theParms[424]);
        assertEquals("120", theParms[425]);
        assertEquals("OPTINT", theParms[426]);
        assertEquals("20", theParms[427]);
        assertEquals("PHMIPL", theParms[428]);
        assertEquals("600", theParms[429]);
        assertEquals("PHTIPI", theParms[430]);
        assertEquals("180", theParms[431]);
        assertEquals("PHMITT", theParms[432]);
        assertEquals("1800", theParms[433]);
        assertEquals("PHMLOD", theParms[434]);
        assertEquals("1800", theParms[435]);
        assertEquals("PHTLIT", theParms[436]);
        assertEquals("0", theParms[437]);
        assertEquals("PHMROD", theParms[438]);
        assertEquals("0", theParms[439]);
        assertEquals("PHTSIT", theParms[440]);
        assertEquals("100", theParms[441]);
        assertEquals("PHTTAC", theParms[442]);
        assertEquals("120", theParms[443]);
        assertEquals("PHTTER", theParms[444]);
        assertEquals("120", theParms[445]);
        assertEquals("PHTTPA", theParms[446]);
        assertEquals("6", theParms[447]);
        assertEquals("PHTTTO", theParms[448]);
        assertEquals("120", theParms[449]);
        assertEquals("ACHPRI", theParms[450]);
        assertEquals("2", theParms[451]);
        assertEquals("CHELTP", theParms[452]);
        assertEquals("1", theParms[453]);
        assertEquals("PRMPRD", theParms[454]);
        assertEquals("10", theParms[455]);
        assertEquals("PDSPHP", theParms[456]);
        assertEquals("0", theParms[457]);
        // The final pair, the same as in the array map.
        assertEquals("YITBUF", theParms[458]);
        assertEquals("120", theParms[459]);
    }

    // Helper checks that compare the attributes and parsed objects produced by a CacheXmlParser
    // against expected values for several cache record types.
    private void testPalette(CacheXmlParser parser) {
        // The palette record is an index plus three colour components.
        Map<String, String> attributeMap = parser.getHandler().getAttributeMap();
        assertEquals("0", attributeMap.get("_gkey"));
        assertEquals("-2117959362", attributeMap.get("_pkey"));
        assertEquals("13", attributeMap.get("_recordIndex"));
        assertEquals("1", attributeMap.get("_objectVersion"));
        assertEquals("12", attributeMap.get("_colorNum"));
        // The components are negative in the record and stay signed as text.
        assertEquals("-1", attributeMap.get("_colorRed"));
        assertEquals("-26215", attributeMap.get("_colorGreen"));
        assertEquals("-26215", attributeMap.get("_colorBlue"));

        XpoAppColorPaletteInfo palettes = (XpoAppColorPaletteInfo)parser.getHandler().getObject();
        // The (long) casts select assertEquals(long, long), matching longValue() on the field.
        assertEquals((long)0, palettes._gkey.longValue());
        assertEquals((long)-2117959362, palettes._pkey.longValue());
        assertEquals((long)1, palettes._objectVersion.longValue());
        assertEquals((long)12, palettes._colorNum.longValue());
        // -1 stays -1 after conversion.
        assertEquals((long)-1, palettes._colorRed.longValue());
        assertEquals((long)-26215, palettes._colorGreen.longValue());
        assertEquals((long)-26215, palettes._colorBlue.longValue());
    }

    private void testMenuHotKey(CacheXmlParser parser) {
        // The menu hot-key record holds a menu position, two texts, a command id and an assigned
        // key.
        Map<String, String> attributeMap = parser.getHandler().getAttributeMap();
        assertEquals("0", attributeMap.get("_gkey"));
        assertEquals("-2142616771", attributeMap.get("_pkey"));
        assertEquals("226", attributeMap.get("_recordIndex"));
        assertEquals("1", attributeMap.get("_objectVersion"));
        assertEquals("0", attributeMap.get("_menuNumber"));
        assertEquals("0", attributeMap.get("_menuItem"));
        assertEquals("Debug", attributeMap.get("_menuName"));
        // itemText keeps its internal spaces.
        assertEquals("Logical Block Codes", attributeMap.get("_itemText"));
        assertEquals("0", attributeMap.get("_commandId"));
        assertEquals("32", attributeMap.get("_assignedControlKey"));

        XpoMenuHotKey keys = (XpoMenuHotKey)parser.getHandler().getObject();
        assertEquals((long)0, keys._gkey.longValue());
        assertEquals((long)-2142616771, keys._pkey.longValue());
        assertEquals((long)1, keys._objectVersion.longValue());
        assertEquals((long)0, keys._menuNumber.longValue());
        assertEquals((long)0, keys._menuItem.longValue());
        assertEquals("Debug", keys._menuName);
        assertEquals("Logical Block Codes", keys._itemText);
        assertEquals((long)0, keys._commandId.longValue());
        // assignedControlKey reads back as 32.
        assertEquals((long)32, keys._assignedControlKey.longValue());
    }
    
    private void testCraneShift(CacheXmlParser parser) {
        // Checks the work shift record, which the test calls a crane shift.
        Map<String, String> attributeMap = parser.getHandler().getAttributeMap();
        assertEquals("0", attributeMap.get("_gkey"));
        assertEquals("-2098370791", attributeMap.get("_pkey"));
        assertEquals("10", attributeMap.get("_recordIndex"));
        assertEquals("2", attributeMap.get("_objectVersion"));
        assertEquals("DEFAULT", attributeMap.get("_visit"));
        assertEquals("-1012127222", attributeMap.get("_ownerPow"));
        assertEquals("250", attributeMap.get("_production"));
        assertEquals("280", attributeMap.get("_dualProduction"));
        assertEquals("0", attributeMap.get("_aboveDeckPenalty"));
        assertEquals("PAST", attributeMap.get("_startTime"));
        // The duration token stays as text here.
        assertEquals("UNSPECIFIED", attributeMap.get("_duration"));
        // cost keeps its six decimals as text.
        assertEquals("0.000000", attributeMap.get("_cost"));
        assertEquals("", attributeMap.get("_craneOperator"));
        assertEquals("", attributeMap.get("_clerk1"));
        assertEquals("", attributeMap.get("_clerk2"));
        assertEquals("", attributeMap.get("_craneOperatorLogin"));
        assertEquals("", attributeMap.get("_clerk1Login"));
        assertEquals("", attributeMap.get("_radioId"));
        assertEquals("0", attributeMap.get("_nextShift"));
        assertEquals("1", attributeMap.get("_nextShiftPriority"));
        assertEquals("5", attributeMap.get("_workState"));
        assertEquals("-1", attributeMap.get("_berthLocation"));
        assertEquals("", attributeMap.get("_shiftName"));
        assertEquals("PAST", attributeMap.get("_firstLiftTime"));
        assertEquals("PAST", attributeMap.get("_lastLiftTime"));
        assertEquals("280", attributeMap.get("_twinProduction"));
        assertEquals("0", attributeMap.get("_shiftRTGs"));
        assertEquals("0", attributeMap.get("_shiftForks"));
        assertEquals("0", attributeMap.get("_shiftRTGAssignment"));
        assertEquals("0", attributeMap.get("_shiftForkAssignment"));
        assertEquals("true", attributeMap.get("_shiftRTGFollowQC"));
        assertEquals("true", attributeMap.get("_shiftForkFollowQC"));
        assertEquals("500", attributeMap.get("_tandemProduction"));
        assertEquals("1000", attributeMap.get("_quadProduction"));

        XpoWorkShift shift = (XpoWorkShift)parser.getHandler().getObject();
        assertEquals((long)0, shift._gkey.longValue());
        assertEquals((long)-2098370791, shift._pkey.longValue());
        assertEquals((long)2, shift._objectVersion.longValue());
        assertEquals("DEFAULT", shift._visit);
        assertEquals((long)-1012127222, shift._ownerPow.longValue());
        assertEquals((long)250, shift._production.longValue());
        assertEquals((long)280, shift._dualProduction.longValue());
        assertEquals((long)0, shift._aboveDeckPenalty.longValue());
        assertEquals(BentoInstant.parseStringToDate("PAST"), shift._startTime);
        // The UNSPECIFIED duration reads back as -1 on the typed object.
        assertEquals((long)-1, shift._duration.longValue());
        // Float.valueOf keeps both sides boxed, so assertEquals(Object, Object) compares against
        // 0.0 exactly.
        assertEquals(Float.valueOf(0.0f), shift._cost);
        assertEquals("", shift._craneOperator);
        assertEquals("", shift._clerk1);
        assertEquals("", shift._clerk2);
        assertEquals("", shift._craneOperatorLogin);
        assertEquals("", shift._clerk1Login);
        assertEquals("", shift._radioId);
        assertEquals((long)0, shift._nextShift.longValue());
        assertEquals((long)1, shift._nextShiftPriority.longValue());
        assertEquals((long)5, shift._workState.longValue());
        assertEquals((long)-1, shift._berthLocation.longValue());
        assertEquals("", shift._shiftName);
        assertEquals(BentoInstant.parseStringToDate("PAST"), shift._firstLiftTime);
        assertEquals(BentoInstant.parseStringToDate("PAST"), shift._lastLiftTime);
        assertEquals((long)280, shift._twinProduction.longValue());
        assertEquals((long)0, shift._shiftRTGs.longValue());
        assertEquals((long)0, shift._shiftForks.longValue());
        assertEquals((long)0, shift._shiftRTGAssignment.longValue());
        assertEquals((long)0, shift._shiftForkAssignment.longValue());
        // Both follow flags are true in the fixture.
        assertTrue(shift._shiftRTGFollowQC.booleanValue());
        assertTrue(shift._shiftForkFollowQC.booleanValue());
        assertEquals((long)500, shift._tandemProduction.longValue());
        assertEquals((long)1000, shift._quadProduction.longValue());
    }

    private void testEcUser(CacheXmlParser parser) {
        // The EC user record has a name, a user id and a fifteen-slot program-name array.
        Map<String, String> attributeMap = parser.getHandler().getAttributeMap();
        assertEquals("0", attributeMap.get("_gkey"));
        assertEquals("-1100729543", attributeMap.get("_pkey"));
        assertEquals("2", attributeMap.get("_recordIndex"));
        assertEquals("3", attributeMap.get("_objectVersion"));
        assertEquals("2222", attributeMap.get("_name"));
        assertEquals("2222", attributeMap.get("_userId"));
        assertEquals("0x21212121", attributeMap.get("_password"));
        Map<String, ArrayList<String>> arrayMap = parser.getHandler().getArrayMap();
        ArrayList<String> names = arrayMap.get("_programNames");
        // Fifteen entries: seven names, then eight empty strings from the empty items.
        assertEquals(names.size(), 15);
        assertEquals("INV", names.get(0));
        assertEquals("CHE", names.get(1));
        assertEquals("HAT", names.get(2));
        assertEquals("RAI", names.get(3));
        assertEquals("RLT", names.get(4));
        assertEquals("SEL", names.get(5));
        assertEquals("DAM", names.get(6));
        // Empty items come back as empty strings, not null.
        assertEquals("", names.get(7));
        assertEquals("", names.get(8));
        assertEquals("", names.get(9));
        assertEquals("", names.get(10));
        assertEquals("", names.get(11));
        assertEquals("", names.get(12));
        assertEquals("", names.get(13));
        assertEquals("", names.get(14));

        XpoEcUser users = (XpoEcUser)parser.getHandler().getObject();
        assertEquals((long)0, users._gkey.longValue());
        assertEquals((long)-1100729543, users._pkey.longValue());
        assertEquals((long)3, users._objectVersion.longValue());
        assertEquals("2222", users._name);
        assertEquals("2222", users._userId);
        assertEquals("0x21212121", users._password);

        // The typed object holds the names as a String array with the same fifteen slots.
        String[] nms = users._programNames;
        assertEquals(nms.length, 15);
        assertEquals("INV", nms[0]);
        assertEquals("CHE", nms[1]);
        assertEquals("HAT", nms[2]);
        assertEquals("RAI", nms[3]);
        assertEquals("RLT", nms[4]);
        assertEquals("SEL", nms[5]);
        assertEquals("DAM", nms[6]);
        assertEquals("", nms[7]);
        assertEquals("", nms[8]);
        assertEquals("", nms[9]);
        assertEquals("", nms[10]);
        assertEquals("", nms[11]);
        assertEquals("", nms[12]);
        assertEquals("", nms[13]);
        assertEquals("", nms[14]);
    }

    private void testUser(CacheXmlParser parser) {
        // The user record has a group id, a type, two times and a name.
        Map<String, String> attributeMap = parser.getHandler().getAttributeMap();
        assertEquals("0", attributeMap.get("_gkey"));
        assertEquals("-1920250595", attributeMap.get("_pkey"));
        assertEquals("6", attributeMap.get("_recordIndex"));
        assertEquals("2", attributeMap.get("_objectVersion"));
        assertEquals("-992668386", attributeMap.get("_groupId"));
        // userType 32767 is kept as text.
        assertEquals("32767", attributeMap.get("_userType"));
        assertEquals("", attributeMap.get("_ipAddress"));
        assertEquals("2009-07-28 14:41:40.000 UTC", attributeMap.get("_lastChangePassword"));
        // lastLogin holds the PAST token.
        assertEquals("PAST", attributeMap.get("_lastLogin"));
        assertEquals("clt2", attributeMap.get("_name"));
        assertEquals("0x", attributeMap.get("_password"));

        XpoUser user = (XpoUser)parser.getHandler().getObject();
        assertEquals((long)0, user._gkey.longValue());
        assertEquals((long)-1920250595, user._pkey.longValue());
        assertEquals((long)2, user._objectVersion.longValue());
        assertEquals((long)-992668386, user._groupId.longValue());
        assertEquals((long)32767, user._userType.longValue());
        assertEquals("", user._ipAddress);
        assertEquals(BentoInstant.parseStringToDate("2009-07-28 14:41:40.000 UTC"), user._lastChangePassword);
        // Compared as the instant parsed from PAST.
        assertEquals(BentoInstant.parseStringToDate("PAST"), user._lastLogin);
        assertEquals("clt2", user._name);
        assertEquals("0x", user._password);
    }

    private void testRole(CacheXmlParser parser) {
        // The role record has a session id, a name, a state and a status message.
        Map<String, String> attributeMap = parser.getHandler().getAttributeMap();
        assertEquals("0", attributeMap.get("_gkey"));
        assertEquals("-1689729482", attributeMap.get("_pkey"));
        assertEquals("0", attributeMap.get("_recordIndex"));
        assertEquals("5", attributeMap.get("_objectVersion"));
        assertEquals("-1559960801", attributeMap.get("_sessionId"));
        assertEquals("server", attributeMap.get("_name"));
        assertEquals("2", attributeMap.get("_state"));
        assertEquals("", attributeMap.get("_statusMessage"));

        // Only the three common fields are checked on the typed object; name, state and the rest
        // are checked in the map alone.
        XpoRole roles = (XpoRole)parser.getHandler().getObject();
        assertEquals((long)0, roles._gkey.longValue());
        assertEquals((long)-1689729482, roles._pkey.longValue());
        assertEquals((long)5, roles._objectVersion.longValue());
    }

    private void testSession(CacheXmlParser parser) {
        // The session record has many boolean server flags, two times, addresses and memory
        // counts.
        Map<String, String> attributeMap = parser.getHandler().getAttributeMap();
        assertEquals("0", attributeMap.get("_gkey"));
        assertEquals("-1559960801", attributeMap.get("_pkey"));
        assertEquals("0", attributeMap.get("_recordIndex"));
        assertEquals("6", attributeMap.get("_objectVersion"));
        assertEquals("-1061757155", attributeMap.get("_userId"));
        assertEquals("2011-06-03 23:26:44.036 UTC", attributeMap.get("_lastLogin"));
        assertEquals("2011-06-03 23:26:44.067 UTC", attributeMap.get("_lastActivity"));
        // autoLoggedIn and serverMain are the only true flags.
        assertEquals("true", attributeMap.get("_autoLoggedIn"));
        assertEquals("10.40.4.58", attributeMap.get("_ipAddress"));
        assertEquals("", attributeMap.get("_message"));
        assertEquals("true", attributeMap.get("_serverMain"));
        assertEquals("false", attributeMap.get("_serverRdt"));
        assertEquals("false", attributeMap.get("_serverOdbc"));
        assertEquals("false", attributeMap.get("_serverMiv"));
        assertEquals("false", attributeMap.get("_serverUmler"));
        assertEquals("false", attributeMap.get("_serverAbs"));
        assertEquals("false", attributeMap.get("_serverSaic"));
        assertEquals("0.0.0.0", attributeMap.get("_tsClientIpAddress"));
        assertEquals("0", attributeMap.get("_openVesselReference"));
        assertEquals("false", attributeMap.get("_openVesselLock"));
        // A text with spaces and question marks, kept whole.
        assertEquals("? ? build ?", attributeMap.get("_sparcsVersion"));
        // -1 is kept with its sign.
        assertEquals("-1", attributeMap.get("_maximumMemoryAvailable"));
        // 60628992 fits an int and reads back unchanged.
        assertEquals("60628992", attributeMap.get("_maximumMemoryUsed"));
        assertEquals("false", attributeMap.get("_serverRtactcs"));
        assertEquals("false", attributeMap.get("_serverAbb"));
        assertEquals("false", attributeMap.get("_serverSavcor"));
        assertEquals("false", attributeMap.get("_serverRefcon"));
        assertEquals("false", attributeMap.get("_serverTls"));
        assertEquals("false", attributeMap.get("_serverWherenet"));
        assertEquals("false", attributeMap.get("_scheduling"));
        assertEquals("false", attributeMap.get("_serverRdtBackup"));
        assertEquals("0", attributeMap.get("_principalCheId"));
        assertEquals("false", attributeMap.get("_serverAutoCheOdbc"));
        assertEquals("false", attributeMap.get("_serverAuxiliaryPlanner"));

        XpoSession session = (XpoSession)parser.getHandler().getObject();
        assertEquals((long)0, session._gkey.longValue());
        assertEquals((long)-1559960801, session._pkey.longValue());
        assertEquals((long)6, session._objectVersion.longValue());
        assertEquals((long)-1061757155, session._userId.longValue());
        // Both times are compared as parsed instants.
        assertEquals(BentoInstant.parseStringToDate("2011-06-03 23:26:44.036 UTC"), session._lastLogin);
        assertEquals(BentoInstant.parseStringToDate("2011-06-03 23:26:44.067 UTC"), session._lastActivity);
        assertTrue(session._autoLoggedIn.booleanValue());
        assertEquals("10.40.4.58", session._ipAddress);
        assertEquals("", session._message);
        assertTrue(session._serverMain.booleanValue());
        assertFalse(session._serverRdt);
        assertFalse(session._serverOdbc);
        assertFalse(session._serverMiv);
        assertFalse(session._serverUmler);
        assertFalse(session._serverAbs);
        assertFalse(session._serverSaic);
        assertEquals("0.0.0.0", session._tsClientIpAddress);
        assertEquals((long)0, session._openVesselReference.longValue());
        assertFalse(session._openVesselLock);
        assertEquals("? ? build ?", session._sparcsVersion);
        assertEquals((long)-1, session._maximumMemoryAvailable.longValue());
        assertEquals((long)60628992, session._maximumMemoryUsed.longValue());
        assertFalse(session._serverRtactcs);
        assertFalse(session._serverAbb);
        assertFalse(session._serverSavcor);
        assertFalse(session._serverRefcon);
        assertFalse(session._serverTls);
        assertFalse(session._serverWherenet);
        assertFalse(session._scheduling);
        assertFalse(session._serverRdtBackup);
        assertEquals((long)0, session._principalCheId.longValue());
        assertFalse(session._serverAutoCheOdbc);
        assertFalse(session._serverAuxiliaryPlanner);
    }

    /**
     * JUnit 3 runs only public, no-argument methods whose names start with "test", so the two private
     * helpers below never run on their own. Each must be called with a parser already positioned on a
     * record of the matching type.
     */
	// Checks the raw attributes and the parsed ship visit object of the parser's current record.
	private void testShipVisit(CacheXmlParser inParser) {
		// Common keys first, then every ship visit attribute as text.
		Map<String, String>
						theAttributeMap = inParser.getHandler().getAttributeMap();

		assertEquals("0", theAttributeMap.get("_gkey"));
		assertEquals("-1474867444", theAttributeMap.get("_pkey"));
		assertEquals("3", theAttributeMap.get("_recordIndex"));
		assertEquals("2", theAttributeMap.get("_objectVersion"));
		assertEquals("MAUA19", theAttributeMap.get("_visitReference"));
		assertEquals("0", theAttributeMap.get("_flags"));
		assertEquals("MONT", theAttributeMap.get("_vesselCode"));
		assertEquals("19E", theAttributeMap.get("_inVoyage"));
		assertEquals("19W", theAttributeMap.get("_outVoyage"));
		assertEquals("MONT", theAttributeMap.get("_vesselClass"));
		assertEquals("ALIANCA MAUA", theAttributeMap.get("_vesselName"));
		assertEquals("COS", theAttributeMap.get("_lineOperator"));
		assertEquals("K1716", theAttributeMap.get("_vesselBerth"));
		assertEquals("-943586291", theAttributeMap.get("_serviceReference"));
		assertEquals("0", theAttributeMap.get("_serviceGkey"));
		assertEquals("", theAttributeMap.get("_currentPort"));
		assertEquals("false", theAttributeMap.get("_starboardSideTo"));
		assertEquals("false", theAttributeMap.get("_sternSideTo"));
		assertEquals("false", theAttributeMap.get("_britishWeight"));
		assertEquals("false", theAttributeMap.get("_britishHeight"));
		assertEquals("false", theAttributeMap.get("_fahrenheitTemperature"));
		// eta and etd are full timestamps; below, the typed fields are compared with parsed
		// instants.
		assertEquals("2008-01-16 16:00:00.000 UTC", theAttributeMap.get("_eta"));
		assertEquals("2008-01-17 06:00:00.000 UTC", theAttributeMap.get("_etd"));
		assertEquals("PAST", theAttributeMap.get("_ata"));
		assertEquals("PAST", theAttributeMap.get("_atd"));
		assertEquals("0", theAttributeMap.get("_gm"));
		assertEquals("0", theAttributeMap.get("_meanDraft"));
		assertEquals("0", theAttributeMap.get("_trim"));
		assertEquals("PAST", theAttributeMap.get("_activateYard"));
		assertEquals("PAST", theAttributeMap.get("_cargoCutoff"));
		assertEquals("0", theAttributeMap.get("_gantry"));
		assertEquals("2008-01-16 16:00:00.000 UTC", theAttributeMap.get("_startWork"));
		assertEquals("", theAttributeMap.get("_inVesselReference"));
		assertEquals("", theAttributeMap.get("_lloydsCode"));
		assertEquals("7", theAttributeMap.get("_visitPhase"));
		assertEquals("20589", theAttributeMap.get("_berthLocation"));
		assertEquals("29178", theAttributeMap.get("_bowToSternLength"));
		assertEquals("0", theAttributeMap.get("_bridgeToBowLength"));
		assertEquals("0", theAttributeMap.get("_estimatedLoads"));
		assertEquals("0", theAttributeMap.get("_estimatedDischarges"));
		assertEquals("PAST", theAttributeMap.get("_arrivalOffPort"));
		assertEquals("PAST", theAttributeMap.get("_lastSharedDataChange"));
		assertEquals("1", theAttributeMap.get("_revisionNumber"));
		assertEquals("", theAttributeMap.get("_nationality"));
		assertEquals("0", theAttributeMap.get("_ingressVertex"));
		assertEquals("0", theAttributeMap.get("_egressVertex"));
		// receiveStatus is the single character %.
		assertEquals("%", theAttributeMap.get("_receiveStatus"));
		assertEquals("0", theAttributeMap.get("_shipWidth"));
		assertEquals("0", theAttributeMap.get("_distanceFromDock"));
		assertEquals("0", theAttributeMap.get("_slipFold"));
		assertEquals("0", theAttributeMap.get("_slipWidth"));
		assertEquals("", theAttributeMap.get("_visitTerminal"));
		assertEquals("", theAttributeMap.get("_stationSmd"));
		assertEquals("PAST", theAttributeMap.get("_stationTime"));
		assertEquals("NEVER", theAttributeMap.get("_periodicStart"));
		assertEquals("NEVER", theAttributeMap.get("_periodicEnd"));
		assertEquals("-1000", theAttributeMap.get("_periodicRecur"));
		assertEquals("-1179727827", theAttributeMap.get("_strategyReference"));
		assertEquals("0", theAttributeMap.get("_absBerthCallType"));
		assertEquals("0", theAttributeMap.get("_absBerthCallSlaveId"));
		assertEquals("", theAttributeMap.get("_absCallRemarks"));
		assertEquals("2008-01-17 06:00:00.000 UTC", theAttributeMap.get("_stopWork"));
		assertEquals("B105", theAttributeMap.get("_absBollardAft"));
		assertEquals("B120", theAttributeMap.get("_absBollardFore"));
		// absBollardAftOffset is -8 as text.
		assertEquals("-8", theAttributeMap.get("_absBollardAftOffset"));
		assertEquals("0", theAttributeMap.get("_absBollardForeOffset"));
		assertEquals("0", theAttributeMap.get("_estimatedOtherMoves"));
		assertEquals("0", theAttributeMap.get("_vesselCategory"));
		assertEquals("BRV", theAttributeMap.get("_nextPortOfCall"));
		assertEquals("LHA", theAttributeMap.get("_previousPortOfCall"));
		assertEquals("false", theAttributeMap.get("_sealCheckForDischarges"));
		assertEquals("false", theAttributeMap.get("_sealCheckForLoads"));
		assertEquals("", theAttributeMap.get("_callSign"));
		assertEquals("", theAttributeMap.get("_berthAllocationStatus"));
		assertEquals("0", theAttributeMap.get("_updateCount"));

		Map<String, ArrayList<String>>
						theArrayMap = inParser.getHandler().getArrayMap();
		// flexStrings and flexDates are empty elements, and each still yields an empty list.
		ArrayList<String> theArray = theArrayMap.get("_flexStrings");
		assertTrue(theArray.isEmpty());
		theArray = theArrayMap.get("_flexDates");
		assertTrue(theArray.isEmpty());

		XpoShipVisit theShipVisit = (XpoShipVisit) inParser.getHandler().getObject();
		assertEquals(0, theShipVisit._gkey.longValue());
		assertEquals(-1474867444, theShipVisit._pkey.longValue());
		assertEquals(2, theShipVisit._objectVersion.longValue());
		assertEquals("MAUA19", theShipVisit._visitReference);
		assertEquals(0, theShipVisit._flags.longValue());
		assertEquals("MONT", theShipVisit._vesselCode);
		assertEquals("19E", theShipVisit._inVoyage);
		assertEquals("19W", theShipVisit._outVoyage);
		assertEquals("MONT", theShipVisit._vesselClass);
		assertEquals("ALIANCA MAUA", theShipVisit._vesselName);
		assertEquals("COS", theShipVisit._lineOperator);
		assertEquals("K1716", theShipVisit._vesselBerth);
		// A negative reference comes through conversion unchanged.
		assertEquals(-943586291, theShipVisit._serviceReference.longValue());
		assertEquals(0, theShipVisit._serviceGkey.longValue());
		assertEquals("", theShipVisit._currentPort);
		assertFalse(theShipVisit._starboardSideTo);
		assertFalse(theShipVisit._sternSideTo);
		assertFalse(theShipVisit._britishWeight);
		assertFalse(theShipVisit._britishHeight);
		assertFalse(theShipVisit._fahrenheitTemperature);
		assertEquals(BentoInstant.parseStringToDate("2008-01-16 16:00:00.000 UTC"), theShipVisit._eta);
		assertEquals(BentoInstant.parseStringToDate("2008-01-17 06:00:00.000 UTC"), theShipVisit._etd);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theShipVisit._ata);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theShipVisit._atd);
		assertEquals(0, theShipVisit._gm.longValue());
		assertEquals(0, theShipVisit._meanDraft.longValue());
		assertEquals(0, theShipVisit._trim.longValue());
		assertEquals(BentoInstant.parseStringToDate("PAST"), theShipVisit._activateYard);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theShipVisit._cargoCutoff);
		assertEquals(0, theShipVisit._gantry.longValue());
		assertEquals(BentoInstant.parseStringToDate("2008-01-16 16:00:00.000 UTC"), theShipVisit._startWork);
		assertEquals("", theShipVisit._inVesselReference);
		assertEquals("", theShipVisit._lloydsCode);
		assertEquals(7, theShipVisit._visitPhase.longValue());
		assertEquals(20589, theShipVisit._berthLocation.longValue());
		assertEquals(29178, theShipVisit._bowToSternLength.longValue());
		assertEquals(0, theShipVisit._bridgeToBowLength.longValue());
		assertEquals(0, theShipVisit._estimatedLoads.longValue());
		assertEquals(0, theShipVisit._estimatedDischarges.longValue());
		assertEquals(BentoInstant.parseStringToDate("PAST"), theShipVisit._arrivalOffPort);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theShipVisit._lastSharedDataChange);
		assertEquals(1, theShipVisit._revisionNumber.longValue());
		assertEquals("", theShipVisit._nationality);
		assertEquals(0, theShipVisit._ingressVertex.longValue());
		assertEquals(0, theShipVisit._egressVertex.longValue());
		assertEquals("%", theShipVisit._receiveStatus);
		assertEquals(0, theShipVisit._shipWidth.longValue());
		assertEquals(0, theShipVisit._distanceFromDock.longValue());
		assertEquals(0, theShipVisit._slipFold.longValue());
		assertEquals(0, theShipVisit._slipWidth.longValue());
		assertEquals("", theShipVisit._visitTerminal);
		assertEquals("", theShipVisit._stationSmd);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theShipVisit._stationTime);
		assertEquals(BentoInstant.parseStringToDate("NEVER"), theShipVisit._periodicStart);
		assertEquals(BentoInstant.parseStringToDate("NEVER"), theShipVisit._periodicEnd);
		assertEquals(-1000, theShipVisit._periodicRecur.longValue());
		assertEquals(-1179727827, theShipVisit._strategyReference.longValue());
		assertEquals(0, theShipVisit._absBerthCallType.longValue());
		assertEquals(0, theShipVisit._absBerthCallSlaveId.longValue());
		assertEquals("", theShipVisit._absCallRemarks);
		assertEquals(BentoInstant.parseStringToDate("2008-01-17 06:00:00.000 UTC"), theShipVisit._stopWork);
		assertEquals("B105", theShipVisit._absBollardAft);
		assertEquals("B120", theShipVisit._absBollardFore);
		// The bollard offsets are String fields, so they compare with "-8" and "0" as text, unlike
		// the numeric fields around them.
		assertEquals("-8", theShipVisit._absBollardAftOffset);
		assertEquals("0", theShipVisit._absBollardForeOffset);
		assertEquals(0, theShipVisit._estimatedOtherMoves.longValue());
		assertEquals(0, theShipVisit._vesselCategory.longValue());
		assertEquals("BRV", theShipVisit._nextPortOfCall);
		assertEquals("LHA", theShipVisit._previousPortOfCall);
		assertFalse(theShipVisit._sealCheckForDischarges);
		assertFalse(theShipVisit._sealCheckForLoads);
		assertEquals("", theShipVisit._callSign);
		assertEquals("", theShipVisit._berthAllocationStatus);
		assertEquals(0, theShipVisit._updateCount.longValue());
		// flexStrings and flexDates are arrays on the typed object, both of length 0.
		assertEquals(theShipVisit._flexStrings.length, 0);
		assertEquals(theShipVisit._flexDates.length, 0);
	}


	// Checks the raw attributes and the parsed CHE EC state object of the parser's current record.
	private void testEcState(CacheXmlParser inParser) {
		// Common keys first, then the CHE EC state attributes; pkey and recordIndex match the CHE
		// fixture.
		Map<String, String>
						theAttributeMap = inParser.getHandler().getAttributeMap();

		assertEquals("0", theAttributeMap.get("_gkey"));
		assertEquals("-2138265077", theAttributeMap.get("_pkey"));
		assertEquals("22", theAttributeMap.get("_recordIndex"));
		assertEquals("6", theAttributeMap.get("_objectVersion"));
		assertEquals("2", theAttributeMap.get("_cheStatus"));
		assertEquals("2", theAttributeMap.get("_talkStatus"));
		assertEquals("1", theAttributeMap.get("_messageStatus"));
		assertEquals("PAST", theAttributeMap.get("_lastTime"));
		assertEquals("PAST", theAttributeMap.get("_timeCompleteLastJob"));
		assertEquals("PAST", theAttributeMap.get("_timeLogInOut"));
		assertEquals("PAST", theAttributeMap.get("_timeAvailableUnavailable"));
		assertEquals("PAST", theAttributeMap.get("_timeOutOfService"));
		assertEquals("PAST", theAttributeMap.get("_timeLift"));
		assertEquals("PAST", theAttributeMap.get("_timeFinish"));
		assertEquals("PAST", theAttributeMap.get("_timeDispatch"));
		assertEquals("0", theAttributeMap.get("_jobDistance"));
		assertEquals("0", theAttributeMap.get("_toJobDistance"));
		assertEquals("0", theAttributeMap.get("_ladenTravel"));
		assertEquals("0", theAttributeMap.get("_emptyTravel"));
		assertEquals("", theAttributeMap.get("_lastPosition"));
		assertEquals("", theAttributeMap.get("_lastPut"));
		assertEquals("", theAttributeMap.get("_planPosition"));
		assertEquals("0", theAttributeMap.get("_currentPositionSectionIndex"));
		assertEquals("0", theAttributeMap.get("_lastPositionSectionIndex"));
		assertEquals("0", theAttributeMap.get("_assignedChe"));
		// cheQualifiers keeps its trailing space, so "V " is two characters.
		assertEquals("V ", theAttributeMap.get("_cheQualifiers"));
		assertEquals("0", theAttributeMap.get("_lastWorkInstructionReference"));
		assertEquals("2", theAttributeMap.get("_inProgram"));
		assertEquals("0", theAttributeMap.get("_jobStepState"));
		// jobStepCompleteTime is the record's only NEVER token; all the other times hold PAST.
		assertEquals("NEVER", theAttributeMap.get("_jobStepCompleteTime"));
		assertEquals("PAST", theAttributeMap.get("_lastJobstepTransition"));
		assertEquals("0", theAttributeMap.get("_currentlyToggledWiRef"));
		assertEquals("PAST", theAttributeMap.get("_acceptJobDonePressTime"));
		assertEquals("0", theAttributeMap.get("_clerkPowReference"));
		assertEquals("", theAttributeMap.get("_clerkVesselCode"));
		assertEquals("0", theAttributeMap.get("_clerkContainerKey"));
		assertEquals("0", theAttributeMap.get("_clerkLastLandedChe"));
		assertEquals("0", theAttributeMap.get("_clerkTeuLanded"));
		assertEquals("0", theAttributeMap.get("_cheTrailer"));
		assertEquals("false", theAttributeMap.get("_inCommsFail"));
		assertEquals("false", theAttributeMap.get("_chassisFetchReq"));
		assertEquals("false", theAttributeMap.get("_manualDispatch"));
		assertEquals("false", theAttributeMap.get("_hasOverheightGear"));
		assertEquals("false", theAttributeMap.get("_firstLiftTookPlace"));
		assertEquals("", theAttributeMap.get("_loginName"));
		assertEquals("", theAttributeMap.get("_autoCheTechnicalStatus"));
		assertEquals("", theAttributeMap.get("_autoCheOperationalStatus"));
		assertEquals("", theAttributeMap.get("_autoCheWorkStatus"));
		assertEquals("", theAttributeMap.get("_attachedChassisId"));
		// relativeQueuePositionForQC is a six-decimal float held as text.
		assertEquals("0.000000", theAttributeMap.get("_relativeQueuePositionForQC"));
		assertEquals("false", theAttributeMap.get("_waitingForTruckInsert"));
		assertEquals("0", theAttributeMap.get("_cheLane"));

		// The same record as a typed object; the cast must give the EC state class even though the
		// record shares tableId 11 with CHE.
		XpoCheECState theCheEcState = (XpoCheECState) inParser.getHandler().getObject();
		assertEquals(0, theCheEcState._gkey.longValue());
		assertEquals(-2138265077, theCheEcState._pkey.longValue());
		assertEquals(6, theCheEcState._objectVersion.longValue());
		assertEquals(2, theCheEcState._cheStatus.longValue());
		assertEquals(2, theCheEcState._talkStatus.longValue());
		assertEquals(1, theCheEcState._messageStatus.longValue());
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._lastTime);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._timeCompleteLastJob);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._timeLogInOut);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._timeAvailableUnavailable);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._timeOutOfService);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._timeLift);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._timeFinish);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._timeDispatch);
		assertEquals(0, theCheEcState._jobDistance.longValue());
		assertEquals(0, theCheEcState._toJobDistance.longValue());
		assertEquals(0, theCheEcState._ladenTravel.longValue());
		assertEquals(0, theCheEcState._emptyTravel.longValue());
		assertEquals("", theCheEcState._lastPosition);
		assertEquals("", theCheEcState._lastPut);
		assertEquals("", theCheEcState._planPosition);
		assertEquals(0, theCheEcState._currentPositionSectionIndex.longValue());
		assertEquals(0, theCheEcState._lastPositionSectionIndex.longValue());
		assertEquals(0, theCheEcState._assignedChe.longValue());
		// The typed field keeps the trailing space too.
		assertEquals("V ", theCheEcState._cheQualifiers);
		assertEquals(0, theCheEcState._lastWorkInstructionReference.longValue());
		assertEquals(2, theCheEcState._inProgram.longValue());
		assertEquals(0, theCheEcState._jobStepState.longValue());
		assertEquals(BentoInstant.parseStringToDate("NEVER"), theCheEcState._jobStepCompleteTime);
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._lastJobstepTransition);
		assertEquals(0, theCheEcState._currentlyToggledWiRef.longValue());
		assertEquals(BentoInstant.parseStringToDate("PAST"), theCheEcState._acceptJobDonePressTime);
		assertEquals(0, theCheEcState._clerkPowReference.longValue());
		assertEquals("", theCheEcState._clerkVesselCode);
		assertEquals(0, theCheEcState._clerkContainerKey.longValue());
		assertEquals(0, theCheEcState._clerkLastLandedChe.longValue());
		assertEquals(0, theCheEcState._clerkTeuLanded.longValue());
		assertEquals(0, theCheEcState._cheTrailer.longValue());
		assertFalse(theCheEcState._inCommsFail);
		assertFalse(theCheEcState._chassisFetchReq);
		assertFalse(theCheEcState._manualDispatch);
		assertFalse(theCheEcState._hasOverheightGear);
		assertFalse(theCheEcState._firstLiftTookPlace);
		assertEquals("", theCheEcState._loginName);
		assertEquals("", theCheEcState._autoCheTechnicalStatus);
		assertEquals("", theCheEcState._autoCheOperationalStatus);
		assertEquals("", theCheEcState._autoCheWorkStatus);
		assertEquals("", theCheEcState._attachedChassisId);
		// Boxed on both sides and compared exactly as 0.0.
		assertEquals(Float.valueOf(0.0f), theCheEcState._relativeQueuePositionForQC);
		assertFalse(theCheEcState._waitingForTruckInsert);
		assertEquals(0, theCheEcState._cheLane.longValue());
	}
}
