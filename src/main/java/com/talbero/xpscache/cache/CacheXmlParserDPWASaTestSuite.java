package com.talbero.xpscache.cache;

import junit.framework.TestCase;

/**
 * Test class for parsing cache XML. It declares constant XML fixtures, each a serialized
 * record of a different entity type, used as test input.
 */
public class CacheXmlParserDPWASaTestSuite extends TestCase {

    /**
     * Prefix shared by every fixture. An XML declaration must be the very first thing in a
     * document, with no whitespace or text before it, so fixtures must begin with this constant
     * and never put anything ahead of it. The trailing newline puts the root element on the second
     * line. It is only cosmetic, because whitespace after the declaration is allowed. Because this
     * and each fixture are static final String concatenations of literals, every fixture is a
     * compile-time constant. The fixtures all follow one shape: a single root element named after
     * the entity, with gkey="0" plus pkey, tableId, recordIndex and objectVersion, then the type's
     * own fields. The CHE and CHE_EC_STATE fixtures share the same pkey, tableId and recordIndex,
     * so a lookup keyed on those alone cannot tell the two records apart.
     */
    private static final String XML_VERSION_LINE = "<?xml version=\"1.0\"?>\n";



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

}
