package com.talbero.xpscache.cache;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import junit.framework.TestCase;

import org.testng.annotations.Test;
import org.xml.sax.SAXException;

/**
 * Feeds one CacheXmlParser a sample document for each cache object type in turn, checks each
 * result right after its parse, and at the end checks that all results were collected. The
 * documents run in ascending tableId order, from 1 up to 112. The Che and CheECState samples both
 * use tableId 11.
 */
public class CacheXmlParserDPWASaTestSuite extends TestCase {

    /**
     * The method name begins with "test", so a JUnit 3 runner finds it through TestCase by name.
     * The TestNG annotation lets a TestNG run pick it up as well.
     */
    @Test
    public void testParsingEntities() throws SAXException, ParserConfigurationException, UnsupportedEncodingException {

        // The attributes span several lines inside one start tag, and some are separated by two
        // spaces. XML treats any run of whitespace between attributes as a plain separator. Empty
        // values such as deck, row and note are written as empty strings. vesselLcg carries
        // 2147483647, which is Integer.MAX_VALUE, so integer reading is exercised at the top of
        // the int range. objectOrder uses the six-decimal form "20.000000", which the float fields
        // share throughout these samples. deleteReadinessTime shows the timestamp form used across
        // the samples: date, time with milliseconds, then the literal word UTC.
        String workQueueXml = "<?xml version=\"1.0\"?>\n<WorkQueue gkey=\"0\" pkey=\"-1928189951\"  tableId=\"1\" recordIndex=\"2\" objectVersion=\"2\" objectOrder=\"20.000000\" type=\"2\" fission=\"0\"\n" +
                "          firstRelatedShift=\"0\" locationQualifier=\"R\" location=\"RAIL\" code=\"RAIL\" deck=\"\" row=\"\" name=\"Rail Queue\"\n" +
                "          deleteReadinessTime=\"2008-01-16 23:37:45.000 UTC\" doubleCycleFromSequence=\"0\" note=\"\" computed20sProjectionCount=\"0\"\n" +
                "          computed40sProjectionCount=\"0\" vesselLcg=\"2147483647\" doubleCycleToSequence=\"0\" doubleCycleCompanion=\"0\" useProductivity=\"false\"\n" +
                "          productivity=\"250\" dualProductivity=\"280\" absBerthCallSlaveId=\"0\" maximumTeuCap=\"200\" percentCapToStartPriority=\"100\"\n" +
                "          penaltyForExceedingPerCap=\"0\" twinProductivity=\"280\" tlsWqSortKey=\"0\" tlsWqIdKey=\"0\" qhasWIsSentToTLS=\"false\"\n" +
                "          qSaveCompletedMoves=\"false\" qIsBlue=\"false\" qPermanent=\"true\" qServiceOrderQueue=\"false\" qAllowCntr40=\"false\"\n" +
                "          qAllowCntr20=\"true\" qManualSequenceMode=\"false\" qYardLoadbackQueue=\"false\" tandemProductivity=\"500\" quadProductivity=\"1000\"/>";

        // The final count is read from this parser's handler after the last parse. Every document
        // must therefore go through this one instance for all 28 objects to be counted.
        CacheXmlParser parser = new CacheXmlParser();
        // The prolog declares no encoding and there is no byte-order mark, so an XML parser reads
        // these bytes as UTF-8. The bytes are encoded to match that default. The named-charset
        // form of getBytes is why the method declares UnsupportedEncodingException.
        InputStream workQueueIs = new ByteArrayInputStream(workQueueXml.getBytes("UTF-8"));
        // ByteArrayInputStream holds no system resource and closing it has no effect, so none of
        // the streams in this method are closed.
        parser.parse(workQueueIs);
        // Each check is made straight after its own parse and before the next document is read.
        // Keep that pairing when adding or moving a block.
        testWorkQueue(parser);


        // Af nests wtArray inside wtArray. The outer element is a bare container, and each inner
        // one carries weightField, weightLower and weightUpper. The same element name therefore
        // appears at two depths, and an entry must not be taken for its container. textFields is
        // present but holds only whitespace. The root is closed by an explicit end tag after its
        // children, unlike self-closing roots such as WorkQueue.
        String afXml = "<?xml version=\"1.0\"?>\n<Af gkey=\"0\" pkey=\"-2141240318\"  tableId=\"2\" recordIndex=\"1\" objectVersion=\"4\" name=\"ALL\" userGroup=\"0\" rectLeft=\"0\" rectTop=\"0\"\n" +
                "          rectRight=\"0\" rectBottom=\"0\" categorySet1=\"0\" categorySet2=\"0\" categorySet3=\"0\" categorySet4=\"0\" categorySet5=\"0\"\n" +
                "          categorySet6=\"0\" categorySet7=\"0\" categorySet8=\"0\" realPosSet=\"0\" seqPosSet=\"0\" careBooleans=\"135168\"\n" +
                "          inclBooleans=\"1237808370\" only40=\"false\" fullWarn=\"95\" tierLimit=\"0\" sortCriteria=\"50\" direct=\"false\"\n" +
                "          ignoreWeightGroups=\"false\" super=\"false\" version=\"1\" wheeledEmpty=\"-1\" quota=\"0\" careBooleans2=\"0\" inclBooleans2=\"0\">\n" +
                "  <textFields>\n  </textFields>\n" +
                "   <wtArray>\n" +
                "   <wtArray weightField=\"QWGT\" weightLower=\"-1\" weightUpper=\"-1\"/>\n" +
                "   <wtArray weightField=\"MGWT\" weightLower=\"-1\" weightUpper=\"-1\"/>\n" +
                "   </wtArray>\n  </Af>";

        // The second document goes through the same parser, so from here on the handler already
        // holds the WorkQueue object.
        InputStream afIs = new ByteArrayInputStream(afXml.getBytes("UTF-8"));
        parser.parse(afIs);
        testAF(parser);


        // Several Ag values are padding or placeholder text rather than data. booking is a percent
        // sign followed by a run of spaces. category, vesselRef and dischargePort are a single
        // question mark. XML does not trim attribute values, so booking keeps its full padded
        // length after parsing. weightLower and weightUpper are -1 here, as in the Af weight
        // entries.
        String agXml = "<?xml version=\"1.0\"?>\n<Ag gkey=\"0\" pkey=\"-581827069\" tableId=\"3\" recordIndex=\"2\" objectVersion=\"1\" ownerRef=\"-1022600958\" priority=\"502\"\n" +
                "          category=\"?\" vesselRef=\"?\" dischargePort=\"?\" booking=\"%                        \" projection=\"0\" dagName=\"\"\n" +
                "          weightLower=\"-1\" weightUpper=\"-1\" agKind=\"1\" specialStow=\"%\" minTemperature=\"9990\" maxTemperature=\"9990\"\n" +
                "          receiveStatus=\"%\" active=\"true\" direct=\"false\" super=\"false\" acceptOverflow=\"false\" alternateRanges=\"false\"\n" +
                "          temperatureRangeDefined=\"false\" lookNoFurther=\"false\"/>";

        InputStream agIs = new ByteArrayInputStream(agXml.getBytes("UTF-8"));
        parser.parse(agIs);
        testAG(parser);


        // selBlock is "M27" followed by three spaces, and XML attribute handling keeps those
        // spaces. The sel and ord ranges list their columns in opposite orders: selFirstColumn is
        // 9 and selLastColumn is 1, while ordFirstColumn is 1 and ordLastColumn is 9. A "first"
        // value is therefore not always below its "last". desiredTurnOver is 32767, which is
        // Short.MAX_VALUE.
        String arXml = "<?xml version=\"1.0\"?>\n<Ar gkey=\"0\" pkey=\"-936408828\" tableId=\"4\" recordIndex=\"1\" objectVersion=\"1\" ownerRef=\"-118355197\"\n" +
                "          priority=\"1010\" selBlock=\"M27   \" selFirstRow=\"1\" selLastRow=\"41\" selFirstColumn=\"9\" selLastColumn=\"1\"\n" +
                "          ordFirstRow=\"1\" ordLastRow=\"41\" ordFirstColumn=\"1\" ordLastColumn=\"9\" tierLimit=\"5\" zSeq=\"E\" majorAxis=\"X\"\n" +
                "          minTier=\"1\" maxContainers=\"0\" startTime=\"0\" stopTime=\"0\" edParmSet=\"0\" active=\"true\" direct=\"false\"\n" +
                "          super=\"false\" keySlots=\"false\" protectFromDelete=\"false\" mountsOnly=\"false\" stackForTwinLift=\"false\"\n" +
                "          autoCreateFollowOnMove=\"false\" desiredTurnOver=\"32767\"/>";

        InputStream arIs = new ByteArrayInputStream(arXml.getBytes("UTF-8"));
        parser.parse(arIs);
        testAR(parser);

        // The time fields here hold the words PAST and NEVER rather than timestamps, and
        // periodicRecur is negative. These fields cannot be read as plain dates or unsigned
        // numbers. lineOp is three spaces, which parse as three spaces, not as an empty string.
        // trainRef is the text NO_TRAIN, not a number.
        String trainVisitXml = "<?xml version=\"1.0\"?>\n<TrainVisit gkey=\"0\" pkey=\"-2092304123\"  tableId=\"5\" recordIndex=\"1\" objectVersion=\"1\" trainRef=\"NO_TRAIN\" inBound=\"true\" track=\"\"\n" +
                "          destination=\"\" serviceReference=\"0\" serviceGkey=\"0\" lineOp=\"   \" trainName=\"\" trainCusName1=\"\" trainCusName2=\"\"\n" +
                "          arrivalOffPort=\"PAST\" eta=\"PAST\" startWork=\"PAST\" stopWork=\"PAST\" etd=\"PAST\" leaveOffPort=\"PAST\" visitPhase=\"9\"\n" +
                "          periodicStart=\"NEVER\" periodicEnd=\"NEVER\" periodicRecur=\"-1000\" estLoads=\"0\" estDischarges=\"0\" ata=\"PAST\" atd=\"PAST\"\n" +
                "          visitPhaseComment=\"4\" trainCusName3=\"\" trainMaxWeight=\"0\" trainMaxLength=\"0\" trainTerminalCode=\"\" hostDeletedThisTrain=\"false\"\n" +
                "          trainUser1=\"\" trainUser2=\"\" trainUser3=\"\" trainUser4=\"\" trainRailOp=\"\"/>";

        InputStream trainVisitIs = new ByteArrayInputStream(trainVisitXml.getBytes("UTF-8"));
        parser.parse(trainVisitIs);
        testTrainVisit(parser);

        // owner is empty. This Pool's pkey does not equal the ownerPoolReference in the
        // PointOfWork sample or the pool value in the Che sample, so the samples do not link Pool
        // to those documents by key.
        String poolXml = "<?xml version=\"1.0\"?>\n<Pool gkey=\"0\" pkey=\"-1880497399\"  tableId=\"9\" recordIndex=\"8\" objectVersion=\"1\" owner=\"\" name=\"K32\" poolLocked=\"false\" dispatcherLocked=\"false\"\n" +
                "          ittPool=\"false\" primeRoutePool=\"false\" dispatcherAddress=\"0\"/>";

        InputStream poolIs = new ByteArrayInputStream(poolXml.getBytes("UTF-8"));
        parser.parse(poolIs);
        testPool(parser);

        // ownerPoolReference carries the same value as pool in the Che sample below. The float
        // fields (craneWidth, production, craneReachLeft, craneReachRight and the others) all use
        // six decimals. lastQuayOrRailAccess and lastDispatchTime use NEVER in place of a
        // timestamp. Many text fields, such as clerk, visit and laneName, are empty strings.
        String powXml = "<?xml version=\"1.0\"?>\n<PointOfWork gkey=\"0\" pkey=\"-1340758262\"  tableId=\"10\" recordIndex=\"4\" objectVersion=\"2\" ownerPoolReference=\"-1558295543\" name=\"K33\" clerk=\"\"\n" +
                "          visit=\"\" cheId=\"102\" craneWidth=\"18.000000\" production=\"25.000000\" dualProduction=\"28.000000\" dispatchMode=\"1\"\n" +
                "          doubleCycling=\"false\" needSendVisitToAbb=\"false\" isBulkRunPow=\"false\" isRailPow=\"false\" doesTwoTwentiesLoad=\"false\"\n" +
                "          doesTwoTwentiesDischarge=\"false\" isDischargingToBuffer=\"false\" isRoadPow=\"false\" laneName=\"\" quayOrder=\"100\" loadRequest=\"0\"\n" +
                "          loadAck=\"0\" yardCrane1=\"0\" yardCrane2=\"0\" yardCrane3=\"0\" yardCrane4=\"0\" yardCrane5=\"0\" maximumPms=\"3\" pushRate=\"50\"\n" +
                "          autoPushRate=\"false\" relativePriority=\"50\" voiceChannel=\"\" lastQuayOrRailAccess=\"NEVER\" qcVesselReference=\"\" qcLastMoveType=\"9\"\n" +
                "          qcVesselBay=\"\" roadObjective=\"0\" bufferName=\"\" craneReachLeft=\"0.000000\" craneReachRight=\"0.000000\" doNotMakeLate=\"false\"\n" +
                "          terminalCode=\"\" twinProduction=\"28.000000\" lastDispatchTime=\"NEVER\" minimumPms=\"0\" jobListPriority=\"0\" cheWaitingAtPow=\"\"\n" +
                "          tandemProduction=\"50.000000\" quadProduction=\"100.000000\"/>";

        InputStream powIs = new ByteArrayInputStream(powXml.getBytes("UTF-8"));
        parser.parse(powIs);
        testPow(parser);

        // Booleans throughout are the lowercase words true and false. relativeQueuePositionForQC,
        // waitingForTruckInsert and cheLane also appear, under the same names, on the CheECState
        // sample. Attribute names are therefore not unique to one root type. pkey, tableId and
        // recordIndex are the same as in CheECState.
        String cheXml = "<?xml version=\"1.0\"?>\n<Che gkey=\"0\" pkey=\"-2138265077\"  tableId=\"11\" recordIndex=\"22\" objectVersion=\"6\" pool=\"-1558295543\" pow=\"0\" vesselCode=\"\" mtsStatus=\"1\"\n" +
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

        InputStream cheIs = new ByteArrayInputStream(cheXml.getBytes("UTF-8"));
        parser.parse(cheIs);
        testChe(parser);

        // CheECState repeats the gkey, pkey, tableId, recordIndex and objectVersion of the Che
        // sample above. The final count of 28 includes both, so two documents with identical keys
        // are expected to give two objects, not one. cheQualifiers is "V" followed by a space, and
        // the space survives parsing. Nearly every time field uses PAST, and jobStepCompleteTime
        // uses NEVER.
        String ecStateXml = "<?xml version=\"1.0\"?>\n<CheECState gkey=\"0\" pkey=\"-2138265077\"  tableId=\"11\" recordIndex=\"22\" objectVersion=\"6\" cheStatus=\"2\" talkStatus=\"2\" messageStatus=\"1\"\n" +
                "            lastTime=\"PAST\" timeCompleteLastJob=\"PAST\" timeLogInOut=\"PAST\" timeAvailableUnavailable=\"PAST\" timeOutOfService=\"PAST\"\n" +
                "            timeLift=\"PAST\" timeFinish=\"PAST\" timeDispatch=\"PAST\" jobDistance=\"0\" toJobDistance=\"0\" ladenTravel=\"0\" emptyTravel=\"0\"\n" +
                "            lastPosition=\"\" lastPut=\"\" planPosition=\"\" currentPositionSectionIndex=\"0\" lastPositionSectionIndex=\"0\" assignedChe=\"0\"\n" +
                "            cheQualifiers=\"V \" lastWorkInstructionReference=\"0\" inProgram=\"2\" jobStepState=\"0\" jobStepCompleteTime=\"NEVER\"\n" +
                "            lastJobstepTransition=\"PAST\" currentlyToggledWiRef=\"0\" acceptJobDonePressTime=\"PAST\" clerkPowReference=\"0\" clerkVesselCode=\"\"\n" +
                "            clerkContainerKey=\"0\" clerkLastLandedChe=\"0\" clerkTeuLanded=\"0\" cheTrailer=\"0\" inCommsFail=\"false\" chassisFetchReq=\"false\"\n" +
                "            manualDispatch=\"false\" hasOverheightGear=\"false\" firstLiftTookPlace=\"false\" loginName=\"\" autoCheTechnicalStatus=\"\"\n" +
                "            autoCheOperationalStatus=\"\" autoCheWorkStatus=\"\" attachedChassisId=\"\" relativeQueuePositionForQC=\"0.000000\"\n" +
                "            waitingForTruckInsert=\"false\" cheLane=\"0\"/>";

        InputStream ecStateIs = new ByteArrayInputStream(ecStateXml.getBytes("UTF-8"));
        parser.parse(ecStateIs);
        testEcState(parser);

        // ShipVisit mixes real timestamps (eta, etd, startWork, stopWork) with PAST and NEVER in
        // other time fields, so one object carries both forms. absBollardAftOffset is negative.
        // flexStrings and flexDates are child containers holding only whitespace, and the root
        // ends with an explicit end tag. visitReference here is the same text as outboundCarrier
        // in the NonConCargoObj sample.
        String shipVisitXml = "<?xml version=\"1.0\"?>\n<ShipVisit gkey=\"0\" pkey=\"-1474867444\"  tableId=\"12\" recordIndex=\"3\" objectVersion=\"2\" visitReference=\"MAUA19\" flags=\"0\" vesselCode=\"MONT\"\n" +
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
                "  <flexStrings>\n  </flexStrings>\n" +
                "  <flexDates>\n  </flexDates>\n" +
                "</ShipVisit>";
        InputStream shipVisitIs = new ByteArrayInputStream(shipVisitXml.getBytes("UTF-8"));
        parser.parse(shipVisitIs);
        testShipVisit(parser);


        // portRotation and portSymbol are long lists of item elements. Only the first item of each
        // has a value, MAW and M. Every later item is written as value="", so the document holds
        // them as entries with an empty value. Items sit one to a line in some places and several
        // to a line, separated by spaces, in others. Whitespace-only text between elements occurs
        // in both layouts.
        String serviceXml = "<?xml version=\"1.0\"?>\n<Service gkey=\"0\" pkey=\"-1631461619\"  tableId=\"13\" recordIndex=\"12\" objectVersion=\"8\" serviceName=\"MAW\" carrierMode=\"3\">\n" +
                "  <portRotation>\n" +
                "   <item value=\"MAW\"/>\n   <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/> <item value=\"\"/>\n" +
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
                "  </portRotation>\n  <portSymbol>\n  <item value=\"M\"/>\n" +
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
                "  </portSymbol>\n</Service>";
        InputStream serviceIs = new ByteArrayInputStream(serviceXml.getBytes("UTF-8"));
        parser.parse(serviceIs);
        testService(parser);


        // The root element is WorkShift. The crane-shift wording exists only in the variable and
        // check names. duration is the word UNSPECIFIED, another non-numeric marker besides PAST.
        // berthLocation is -1. shiftRTGFollowQC and shiftForkFollowQC are the only flags set to
        // true.
        String craneShiftXml = "<?xml version=\"1.0\"?>\n<WorkShift gkey=\"0\" pkey=\"-2098370791\"  tableId=\"25\" recordIndex=\"10\" objectVersion=\"2\" visit=\"DEFAULT\" ownerPow=\"-1012127222\"\n" +
                "            production=\"250\" dualProduction=\"280\" aboveDeckPenalty=\"0\" startTime=\"PAST\" duration=\"UNSPECIFIED\"\n" +
                "            cost=\"0.000000\" craneOperator=\"\" clerk1=\"\" clerk2=\"\" craneOperatorLogin=\"\" clerk1Login=\"\" radioId=\"\"\n" +
                "            nextShift=\"0\" nextShiftPriority=\"1\" workState=\"5\" berthLocation=\"-1\" shiftName=\"\" firstLiftTime=\"PAST\"\n" +
                "            lastLiftTime=\"PAST\" twinProduction=\"280\" shiftRTGs=\"0\" shiftForks=\"0\" shiftRTGAssignment=\"0\"\n" +
                "            shiftForkAssignment=\"0\" shiftRTGFollowQC=\"true\" shiftForkFollowQC=\"true\" tandemProduction=\"500\"\n" +
                "            quadProduction=\"1000\"/>";
        InputStream craneShiftIs = new ByteArrayInputStream(craneShiftXml.getBytes("UTF-8"));
        parser.parse(craneShiftIs);
        testCraneShift(parser);

        // userType is 32767, Short.MAX_VALUE. lastLogin uses PAST while lastChangePassword holds a
        // timestamp. groupId does not equal the Group sample's pkey, so this User is not linked to
        // that Group by key within this run.
        String userXml = "<?xml version=\"1.0\"?>\n<User gkey=\"0\" pkey=\"-1920250595\"  tableId=\"29\" recordIndex=\"6\" objectVersion=\"2\" groupId=\"-992668386\" userType=\"32767\" ipAddress=\"\"\n" +
                "             lastChangePassword=\"2009-07-28 14:41:40.000 UTC\" lastLogin=\"PAST\" name=\"clt2\" password=\"0x\"/>";
        InputStream userIs = new ByteArrayInputStream(userXml.getBytes("UTF-8"));
        parser.parse(userIs);
        testUser(parser);

        // privileges is a list of privilege elements. Each has a six-letter code, a privilege
        // value of 0 or 1, and a locked flag, and most lines hold two elements side by side.
        // lineOperators is a lone percent sign, written the same way as receiveStatus in the Ag
        // and ShipVisit samples.
        String groupXml = "<?xml version=\"1.0\"?>\n<Group gkey=\"0\" pkey=\"-1988675554\"  tableId=\"30\" recordIndex=\"2\" objectVersion=\"1\" type=\"4\" name=\"Server\"\n" +
                "              lastChange=\"2007-10-10 19:30:13.000 UTC\" stevedoreName=\"\" lineOperators=\"%\">\n" +
                "  <privileges>\n" +
                "   <privilege code=\"ACCSHP\" privilege=\"1\" locked=\"false\"/> <privilege code=\"ACTLST\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"ALCMOD\" privilege=\"1\" locked=\"false\"/> <privilege code=\"ALLCPM\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"ALLOCY\" privilege=\"1\" locked=\"false\"/> <privilege code=\"ALNEVR\" privilege=\"0\" locked=\"false\"/>\n" +
                "   <privilege code=\"APFRPR\" privilege=\"1\" locked=\"false\"/> <privilege code=\"AUTSTW\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"BAPISO\" privilege=\"1\" locked=\"false\"/> <privilege code=\"BERTHS\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"BERTHX\" privilege=\"1\" locked=\"false\"/> <privilege code=\"BSPARM\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"BUNDLE\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CHCKDH\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CHKVCG\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CKTOOL\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMACCN\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMACRR\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMASGN\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMBKNG\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMCDLV\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMCHGB\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMCHGO\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMCHSS\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMCOMD\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMCONM\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMCONS\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMCSLT\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMCTGY\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMDCRR\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMDEST\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMDOC1\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMDOC2\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMDOC3\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMDPRT\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMDSGP\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMDTVS\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMECNO\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMEDAN\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMEQTP\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMIMOC\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMINSP\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMLOPR\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMLPRT\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMLSTO\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMLTON\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMNOTE\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMPOUN\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMPRTC\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMQWGT\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMRCID\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMRELT\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMRELV\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMRFRT\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMRLSE\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMRMRK\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMRPWR\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMSCAC\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMSEL1\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMSEL2\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMSEL3\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMSEL4\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMSPCD\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMSRVC\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMSTAT\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMTMCF\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMTRNS\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMUNDR\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMUS10\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMUSR1\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMUSR2\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMUSR3\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMUSR4\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMUSR5\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMUSR6\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMUSR7\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMUSR8\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMUSR9\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMUSRA\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMUSRB\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMUSRC\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMUSRD\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMUSRE\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMUSRF\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMUSRG\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMUSV1\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMUSV2\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMUSV3\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CMVFLL\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CMVRFY\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CNGCOL\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CNGPAL\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"COMPLT\" privilege=\"1\" locked=\"false\"/> <privilege code=\"COMPYD\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CONFRM\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CRANES\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CREATE\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CRNEDT\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CRNSCH\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CTEQID\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CTROBT\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CTRSTK\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"CTRTIR\" privilege=\"1\" locked=\"false\"/> <privilege code=\"CTRWTC\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"DEFPLN\" privilege=\"1\" locked=\"false\"/> <privilege code=\"DELETE\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"DELETO\" privilege=\"1\" locked=\"false\"/> <privilege code=\"DMPBLK\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"DRWODI\" privilege=\"1\" locked=\"false\"/> <privilege code=\"ECACTP\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"ECBASC\" privilege=\"1\" locked=\"false\"/> <privilege code=\"ECCNSL\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"ECPARM\" privilege=\"1\" locked=\"false\"/> <privilege code=\"ECPEQS\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"ECPOWS\" privilege=\"1\" locked=\"false\"/> <privilege code=\"ECPUSH\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"EDCRID\" privilege=\"1\" locked=\"false\"/> <privilege code=\"EDIMEN\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"EDITAF\" privilege=\"1\" locked=\"false\"/> <privilege code=\"EDITCN\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"EDRULE\" privilege=\"1\" locked=\"false\"/> <privilege code=\"EDTCAF\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"EDTSAT\" privilege=\"1\" locked=\"false\"/> <privilege code=\"EISADT\" privilege=\"0\" locked=\"false\"/>\n" +
                "   <privilege code=\"EQFLWN\" privilege=\"1\" locked=\"false\"/> <privilege code=\"FNLIZE\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"HAZEDT\" privilege=\"1\" locked=\"false\"/> <privilege code=\"HDRLCN\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"HEAPLS\" privilege=\"1\" locked=\"false\"/> <privilege code=\"HIDECD\" privilege=\"0\" locked=\"false\"/>\n" +
                "   <privilege code=\"HNDSWP\" privilege=\"1\" locked=\"false\"/> <privilege code=\"IBSTOW\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"IMPACT\" privilege=\"1\" locked=\"false\"/> <privilege code=\"LCKPLN\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"LISTCF\" privilege=\"1\" locked=\"false\"/> <privilege code=\"LISTVW\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"LOGDIN\" privilege=\"1\" locked=\"false\"/> <privilege code=\"LSTRMN\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"MANDIS\" privilege=\"1\" locked=\"false\"/> <privilege code=\"MAPAPY\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"MAPCED\" privilege=\"1\" locked=\"false\"/> <privilege code=\"MAPPER\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"MENRAL\" privilege=\"1\" locked=\"false\"/> <privilege code=\"MENSHP\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"MENYRD\" privilege=\"1\" locked=\"false\"/> <privilege code=\"MNUDGN\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"MNUFSN\" privilege=\"1\" locked=\"false\"/> <privilege code=\"MNUFUG\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"MNUHOT\" privilege=\"1\" locked=\"false\"/> <privilege code=\"MOVSTF\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"MSHWND\" privilege=\"1\" locked=\"false\"/> <privilege code=\"MTMERG\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"MWQWND\" privilege=\"1\" locked=\"false\"/> <privilege code=\"NOSPEC\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"PLANCR\" privilege=\"1\" locked=\"false\"/> <privilege code=\"PLANCS\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"PLANCY\" privilege=\"1\" locked=\"false\"/> <privilege code=\"PLANRM\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"PLANRR\" privilege=\"1\" locked=\"false\"/> <privilege code=\"PLANRS\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"PLANRY\" privilege=\"1\" locked=\"false\"/> <privilege code=\"PLANSC\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"PLANSR\" privilege=\"1\" locked=\"false\"/> <privilege code=\"PLANSS\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"PLANSY\" privilege=\"1\" locked=\"false\"/> <privilege code=\"PLANYC\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"PLANYM\" privilege=\"1\" locked=\"false\"/> <privilege code=\"PLANYR\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"PLANYS\" privilege=\"1\" locked=\"false\"/> <privilege code=\"PLANYY\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"PRJEDT\" privilege=\"1\" locked=\"false\"/> <privilege code=\"PRJRMN\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"PRNBNW\" privilege=\"1\" locked=\"false\"/> <privilege code=\"PRNCOL\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"PRTPAM\" privilege=\"0\" locked=\"false\"/> <privilege code=\"PWPEDT\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"PWRFLO\" privilege=\"1\" locked=\"false\"/> <privilege code=\"PWRSEL\" privilege=\"0\" locked=\"false\"/>\n" +
                "   <privilege code=\"QCKSTO\" privilege=\"1\" locked=\"false\"/> <privilege code=\"QUICKC\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"QUICKR\" privilege=\"1\" locked=\"false\"/> <privilege code=\"QUICKS\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"QUICKY\" privilege=\"1\" locked=\"false\"/> <privilege code=\"RCPCHG\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"RCTIFY\" privilege=\"1\" locked=\"false\"/> <privilege code=\"REQMTS\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"RESEND\" privilege=\"1\" locked=\"false\"/> <privilege code=\"RESPLN\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"RHLMLR\" privilege=\"1\" locked=\"false\"/> <privilege code=\"RLAUTO\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"RQACTD\" privilege=\"1\" locked=\"false\"/> <privilege code=\"RSAPLN\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"RVOTHR\" privilege=\"1\" locked=\"false\"/> <privilege code=\"SCENCD\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"SCRPRV\" privilege=\"1\" locked=\"false\"/> <privilege code=\"SECTWY\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"SETDOR\" privilege=\"1\" locked=\"false\"/> <privilege code=\"SFENCD\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"SHPKIL\" privilege=\"1\" locked=\"false\"/> <privilege code=\"SHROPN\" privilege=\"0\" locked=\"false\"/>\n" +
                "   <privilege code=\"SIZEAR\" privilege=\"1\" locked=\"false\"/> <privilege code=\"SNDMIL\" privilege=\"0\" locked=\"false\"/>\n" +
                "   <privilege code=\"SRVCED\" privilege=\"1\" locked=\"false\"/> <privilege code=\"STKNOT\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"STRTUP\" privilege=\"1\" locked=\"false\"/> <privilege code=\"STVIEW\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"TKPLNR\" privilege=\"1\" locked=\"false\"/> <privilege code=\"TLPAIR\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"TLRECP\" privilege=\"1\" locked=\"false\"/> <privilege code=\"TLTWIN\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"TRAPCS\" privilege=\"1\" locked=\"false\"/> <privilege code=\"TRCRRC\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"TRCRRS\" privilege=\"1\" locked=\"false\"/> <privilege code=\"TRCTYP\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"TRDELV\" privilege=\"1\" locked=\"false\"/> <privilege code=\"TRDLRC\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"TRKPLN\" privilege=\"1\" locked=\"false\"/> <privilege code=\"TRNFLP\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"TRNLED\" privilege=\"1\" locked=\"false\"/> <privilege code=\"TUPLNR\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"VESLCL\" privilege=\"1\" locked=\"false\"/> <privilege code=\"VESLCR\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"VESLDL\" privilege=\"1\" locked=\"false\"/> <privilege code=\"VESLED\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"VESLLK\" privilege=\"1\" locked=\"false\"/> <privilege code=\"VESLSC\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"VESLTM\" privilege=\"1\" locked=\"false\"/> <privilege code=\"VHTSCT\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"VIEWAL\" privilege=\"1\" locked=\"false\"/> <privilege code=\"VIEWEC\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"VISERR\" privilege=\"1\" locked=\"false\"/> <privilege code=\"WQACTD\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"WRNCPM\" privilege=\"1\" locked=\"false\"/> <privilege code=\"YRDSSS\" privilege=\"1\" locked=\"false\"/>\n" +
                "   <privilege code=\"YRDTPU\" privilege=\"1\" locked=\"false\"/>\n  </privileges>\n</Group>";
        InputStream groupIs = new ByteArrayInputStream(groupXml.getBytes("UTF-8"));
        parser.parse(groupIs);
        testGroup(parser);


        // Both timestamps carry non-zero milliseconds, unlike the ".000" values elsewhere, so the
        // millisecond part is read rather than assumed to be zero. maximumMemoryAvailable is -1
        // while maximumMemoryUsed is a positive eight-digit number, so these count fields accept
        // negatives. This pkey reappears as sessionId in the Role sample.
        String sessionXml = "<?xml version=\"1.0\"?>\n<Session gkey=\"0\" pkey=\"-1559960801\"  tableId=\"31\" recordIndex=\"0\" objectVersion=\"6\" userId=\"-1061757155\"\n" +
                "             lastLogin=\"2011-06-03 23:26:44.036 UTC\" lastActivity=\"2011-06-03 23:26:44.067 UTC\" autoLoggedIn=\"true\"\n" +
                "             ipAddress=\"10.40.4.58\" message=\"\" serverMain=\"true\" serverRdt=\"false\" serverOdbc=\"false\"\n" +
                "             serverMiv=\"false\" serverUmler=\"false\" serverAbs=\"false\" serverSaic=\"false\" tsClientIpAddress=\"0.0.0.0\"\n" +
                "             openVesselReference=\"0\" openVesselLock=\"false\" sparcsVersion=\"? ? build ?\" maximumMemoryAvailable=\"-1\"\n" +
                "             maximumMemoryUsed=\"60628992\" serverRtactcs=\"false\" serverAbb=\"false\" serverSavcor=\"false\"\n" +
                "             serverRefcon=\"false\" serverTls=\"false\" serverWherenet=\"false\" scheduling=\"false\" serverRdtBackup=\"false\"\n" +
                "             principalCheId=\"0\" serverAutoCheOdbc=\"false\" serverAuxiliaryPlanner=\"false\"/>";

        InputStream sessionIs = new ByteArrayInputStream(sessionXml.getBytes("UTF-8"));
        parser.parse(sessionIs);
        testSession(parser);

        // RailState has no attributes beyond the identity fields, and all its data sits in
        // children. There are six theTrackState entries, each with a trackName written as digits
        // and two state numbers. theTrackCarXOffsets is an empty self-closing element, so a list
        // may appear with no entries and no end tag.
        String railStateXml = "<?xml version=\"1.0\"?>\n<RailState gkey=\"0\" pkey=\"-1112683740\"  tableId=\"36\" recordIndex=\"1\" objectVersion=\"1\">\n" +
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
        InputStream railStateIs = new ByteArrayInputStream(railStateXml.getBytes("UTF-8"));
        parser.parse(railStateIs);
        testRailState(parser);


        // selBlock is "M26" padded with three spaces, as in the Ar sample. The sel and ord column
        // ranges again run in opposite directions, 9 to 1 and 1 to 9. ordFirstTrack and
        // ordLastTrack are both 0.
        String cheZoneXml = "<?xml version=\"1.0\"?>\n<CheZone gkey=\"0\" pkey=\"-1810181337\"  tableId=\"39\" recordIndex=\"5\" objectVersion=\"1\" cheId=\"11\" selBlock=\"M26   \" selFirstRow=\"1\"\n" +
                "              selLastRow=\"36\" selFirstColumn=\"9\" selLastColumn=\"1\" ordFirstRow=\"1\" ordLastRow=\"36\" ordFirstColumn=\"1\"\n" +
                "              ordLastColumn=\"9\" ordFirstTrack=\"0\" ordLastTrack=\"0\"/>";
        InputStream cheZoneIs = new ByteArrayInputStream(cheZoneXml.getBytes("UTF-8"));
        parser.parse(cheZoneIs);
        testCheZone(parser);

        // Several attributes are a single space rather than empty: inboundCarrierQueue,
        // outboundCarrierQueue, category, and the slot location qualifiers. After parsing, a
        // single space and an empty string are different values. currentSlots and plannedSlots are
        // empty self-closing lists.
        String nonConCargoObjXml = "<?xml version=\"1.0\"?>\n<NonConCargoObj gkey=\"0\" pkey=\"-1039235543\" tableId=\"41\" recordIndex=\"2\" objectVersion=\"2\" refNum=\"DEHAM00002\" description=\"\"\n" +
                "              type=\"1\" unitCount=\"1\" weight=\"295\" weightDistributionMethod=\"2\" vcg=\"50\" height=\"391\" length=\"1020\"\n" +
                "              width=\"325\" lineOperator=\"\" loadPort=\"\" dischargePort=\"\" inboundCarrierQueue=\" \" inboundCarrier=\"\"\n" +
                "              outboundCarrierQueue=\" \" outboundCarrier=\"MAUA19\" loadPortCall=\"\" dischargePortCall=\"\" destination=\"\"\n" +
                "              hazardCode1=\"\" hazardCode2=\"\" hazardCode3=\"\" currentSlotLocationQualifier=\" \" currentSlotLocationCode=\"\"\n" +
                "              plannedSlotLocationQualifier=\" \" plannedSlotLocationCode=\"\" bookingLotId=\"\" bookingLotItemNumber=\"0\"\n" +
                "              bookingLotKey=\"\" category=\" \" commodity=\"\" stowCode=\"\" reeferTemperature=\"0\" packageType=\"\">\n" +
                "  <currentSlots/>\n" +
                "  <plannedSlots/>\n" +
                "</NonConCargoObj>";

        InputStream nonConCargoObjIs = new ByteArrayInputStream(nonConCargoObjXml.getBytes("UTF-8"));
        parser.parse(nonConCargoObjIs);
        testNonConCargoObj(parser);

        // fields is a list of field elements, each with a four-character field code and a
        // fieldSort flag, and every fieldSort here is true. name is the digit string "180" but
        // sits in a text attribute. owner is a negative key value.
        String listViewFormatXml = "<?xml version=\"1.0\"?>\n<ListViewFormat gkey=\"0\" pkey=\"-905128150\"  tableId=\"42\" recordIndex=\"1\" objectVersion=\"1\" version=\"1\" name=\"180\" owner=\"-1591600866\"\n" +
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
                "  </fields>\n</ListViewFormat>";


        InputStream listViewFormatIs = new ByteArrayInputStream(listViewFormatXml.getBytes("UTF-8"));
        parser.parse(listViewFormatIs);
        testListViewFormat(parser);


        // RecapViewFormat uses the same fields and field child structure as ListViewFormat, here
        // with five entries. owner is 0 rather than a key. auxiliaryInfo is a single hyphen.
        // rowLevels is 3 and columnLevels is 2.
        String recapViewFormatXml = "<?xml version=\"1.0\"?>\n<RecapViewFormat gkey=\"0\" pkey=\"-1997853396\"  tableId=\"44\" recordIndex=\"3\" objectVersion=\"1\" version=\"1\" name=\"Outbound List\"\n" +
                "               owner=\"0\" filter=\"0\" defaultTimeFrame=\"F\" rowLevels=\"3\" columnLevels=\"2\" auxiliaryInfo=\"-\"\n" +
                "               headStyle=\"R\" cellStyle=\"R\" screenLocationH=\"0\" screenLocationV=\"0\">\n" +
                "  <fields>\n" +
                "   <field field=\"LOPR\" fieldSort=\"true\"/>\n" +
                "   <field field=\"LNTH\" fieldSort=\"true\"/>\n" +
                "   <field field=\"CON2\" fieldSort=\"true\"/>\n" +
                "   <field field=\"DCRR\" fieldSort=\"true\"/>\n" +
                "   <field field=\"DPRT\" fieldSort=\"true\"/>\n  </fields>\n" +
                "</RecapViewFormat>";


        InputStream recapViewFormatIs = new ByteArrayInputStream(recapViewFormatXml.getBytes("UTF-8"));
        parser.parse(recapViewFormatIs);
        testRecapViewFormat(parser);


        // parameters is one flat item list in which names and values alternate: a six-character
        // code, then its value as text. The pairing exists only through position. The list has an
        // even length, and dropping or inserting a single item would shift every later pair.
        // Values include negatives such as -1 and -3000, and 32767.
        String sharedParametersXml = "<?xml version=\"1.0\"?>\n<SharedParameters gkey=\"0\" pkey=\"-491749331\"  tableId=\"45\" recordIndex=\"2\" objectVersion=\"2\" id=\"ECPRM1\" version=\"4\" name=\"\">\n" +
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

        InputStream sharedParametersIs = new ByteArrayInputStream(sharedParametersXml.getBytes("UTF-8"));
        parser.parse(sharedParametersIs);
        testSharedParameters(parser);


        // The whole document is on one line. sessionId equals the Session sample's pkey, so within
        // this run Role refers to an object parsed earlier. recordIndex is 0, as in the Session
        // sample.
        String roleXml = "<?xml version=\"1.0\"?>\n<Role gkey=\"0\" pkey=\"-1689729482\" tableId=\"54\"  recordIndex=\"0\" objectVersion=\"5\" sessionId=\"-1559960801\" name=\"server\" state=\"2\" statusMessage=\"\"/>";
        InputStream roleIs = new ByteArrayInputStream(roleXml.getBytes("UTF-8"));
        parser.parse(roleIs);
        testRole(parser);

        // programNames holds fifteen items: seven three-letter names followed by eight empty
        // values. name and userId are both the text "2222".
        String ecUserXml = "<?xml version=\"1.0\"?>\n<EcUser gkey=\"0\" pkey=\"-1100729543\" tableId=\"57\"  recordIndex=\"2\" objectVersion=\"3\" name=\"2222\" userId=\"2222\" password=\"0x21212121\">\n" +
                "  <programNames>\n" +
                "   <item value=\"INV\"/>\n   <item value=\"CHE\"/>\n   <item value=\"HAT\"/>\n   <item value=\"RAI\"/>\n" +
                "   <item value=\"RLT\"/>\n   <item value=\"SEL\"/>\n   <item value=\"DAM\"/>\n   <item value=\"\"/>\n" +
                "   <item value=\"\"/>\n   <item value=\"\"/>\n   <item value=\"\"/>\n   <item value=\"\"/>\n" +
                "   <item value=\"\"/>\n   <item value=\"\"/>\n   <item value=\"\"/>\n" +
                "  </programNames>\n" +
                "</EcUser>";
        InputStream ecUserIs = new ByteArrayInputStream(ecUserXml.getBytes("UTF-8"));
        parser.parse(ecUserIs);
        testEcUser(parser);

        // recordIndex 226 is the largest among these samples. itemText contains spaces inside the
        // value. menuNumber and menuItem are both 0.
        String menuHotKeyXml = "<?xml version=\"1.0\"?>\n<MenuHotKey gkey=\"0\" pkey=\"-2142616771\"  tableId=\"61\" recordIndex=\"226\" objectVersion=\"1\" menuNumber=\"0\" menuItem=\"0\" menuName=\"Debug\"\n" +
                "                itemText=\"Logical Block Codes\" commandId=\"0\" assignedControlKey=\"32\"/>";
        InputStream menuHotKeyIs = new ByteArrayInputStream(menuHotKeyXml.getBytes("UTF-8"));
        parser.parse(menuHotKeyIs);
        testMenuHotKey(parser);


        // The colour components are negative: colorRed is -1, and colorGreen and colorBlue are
        // -26215. They are not stored in a 0 to 255 range here, so reading them needs signed
        // numbers.
        String paletteXml = "<?xml version=\"1.0\"?>\n<AppColorPaletteInfo gkey=\"0\" pkey=\"-2117959362\" tableId=\"62\" recordIndex=\"13\" objectVersion=\"1\" colorNum=\"12\" colorRed=\"-1\"\n" +
                "                colorGreen=\"-26215\" colorBlue=\"-26215\"/>";
        InputStream paletteIs = new ByteArrayInputStream(paletteXml.getBytes("UTF-8"));
        parser.parse(paletteIs);
        testPalette(parser);

        // The whole document is on one line. binName ends in a single trailing space, which
        // parsing keeps. moveKinds is a ten-character string of the letters T and F, carried as
        // one text value.
        String moveKindAllowedXml = "<?xml version=\"1.0\"?>\n<MoveKindAllowed gkey=\"0\" pkey=\"-2123346607\" tableId=\"81\" recordIndex=\"144\" objectVersion=\"1\" binName=\"W27B02 \" moveKinds=\"FFFTTTFFFF\"/>";
        InputStream moveKindAllowedIs = new ByteArrayInputStream(moveKindAllowedXml.getBytes("UTF-8"));
        parser.parse(moveKindAllowedIs);
        testMoveKindAllowed(parser);

        // objectVersion is 0, the only zero version among these samples. berthStart and berthEnd
        // are child elements, not attributes, each carrying x and y as six-decimal floats, both at
        // the origin here. bollards is an empty self-closing list. berthLengthCm is 28000.
        String berthModelXml = "<?xml version=\"1.0\"?>\n<BerthModel gkey=\"0\" pkey=\"-2125767830\" tableId=\"106\" recordIndex=\"8\" objectVersion=\"0\" name=\"K1704\" berthLengthCm=\"28000\" waterSideRight=\"true\">\n" +
                "  <berthStart x=\"0.000000\" y=\"0.000000\"/>\n" +
                "  <berthEnd x=\"0.000000\" y=\"0.000000\"/>\n" +
                "  <bollards/>\n" +
                "</BerthModel>";
        InputStream berthModelIs = new ByteArrayInputStream(berthModelXml.getBytes("UTF-8"));
        parser.parse(berthModelIs);
        testBerthModel(parser);


        // This is the last sample; its parse brings the handler to the 28 objects counted below.
        // blockOptionDispatcher is a number set among boolean flags.
        String blockDispatchOptionsXml = "<?xml version=\"1.0\"?>\n<BlockDispatchOptions gkey=\"0\" pkey=\"-2103205008\" tableId=\"112\" recordIndex=\"1\" objectVersion=\"2\" blockName=\"M21\"\n" +
                "                blockOptInclPreposition=\"false\" blockOptInclHousekeeping=\"false\" blockOptionDispatcher=\"0\"\n" +
                "                blockOptionOptimize=\"false\" blockOptionPartialMoves=\"false\"/>";

        InputStream blockDispatchOptionsIs = new ByteArrayInputStream(blockDispatchOptionsXml.getBytes("UTF-8"));
        parser.parse(blockDispatchOptionsIs);
        testBlockDispatchOptions(parser);

        // The handler keeps every object parsed so far across all the documents above.
        List<AbstractXpsCacheObject> objectList = parser.getHandler().getObjectArrayList();
        // 28 is the number of documents parsed above, one object per root element. Nested entries
        // such as privileges, items, fields and track states are expected not to add to it. Adding
        // or removing a sample document means changing this number. Every sample has gkey 0, and
        // Che and CheECState share their keys, so the count also expects none of them to have
        // replaced another in the list.
        assertEquals(28, objectList.size());
    }

}
