package com.talbero.xpscache.cache;

import junit.framework.TestCase;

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

}
