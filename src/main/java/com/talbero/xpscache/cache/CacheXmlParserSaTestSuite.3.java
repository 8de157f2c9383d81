package com.talbero.xpscache.cache;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.ParserConfigurationException;

import junit.framework.TestCase;

import org.testng.annotations.Test;
import org.xml.sax.SAXException;

/**
 * Feeds one sample document for each root element to CacheXmlParser and checks the result right
 * after each parse.
 */
public class CacheXmlParserSaTestSuite extends TestCase {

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
        InputStream serviceXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + "<Service gkey=\"-2008974835\" pkey=\"-2008974835\" tableId=\"13\" recordIndex=\"1\" groupID=\"-2008974835\" objectVersion=\"9\" serviceName=\"TBA\" carrierMode=\"1\"><portRotation> <item value=\"AKL\"/> <item value=\"HKG\"/> <item value=\"\"/> <item value=\"\"/></portRotation><portSymbol><item value=\"A\"/> <item value=\"H\"/> <item value=\"&#x01;\"/> <item value=\"\"/></portSymbol> </Service>").getBytes("UTF-8"));

        // Every document declares XML 1.1 because XML 1.0 rejects a character reference such as
        // the &#x01; in portSymbol. The declaration must stay the first characters of each string,
        // since anything before "<?xml" makes the document malformed. This document also sends
        // empty value attributes and whitespace between list items.
        parser.parse(serviceXml);
        testService(parser);

        // work queue
        InputStream workQueueXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + "<WorkQueue gkey=\"0\" pkey=\"-2046251263\" tableId=\"1\" recordIndex=\"1\" objectVersion=\"0\" objectOrder=\"10.000000\" type=\"2\" fission=\"0\" firstRelatedShift=\"0\"\n"
        + "               locationQualifier=\"T\" location=\"TRUCK\" code=\"ROAD\" deck=\"\" row=\"\" name=\"Road Queue\" deleteReadinessTime=\"2007-02-14 02:35:07.000 UTC\"\n"
        + "               doubleCycleFromSequence=\"0\" note=\"\" computed20sProjectionCount=\"0\" computed40sProjectionCount=\"0\" vesselLcg=\"2147483647\"\n"
        + "               doubleCycleToSequence=\"0\" doubleCycleCompanion=\"0\" useProductivity=\"false\" productivity=\"250\" dualProductivity=\"280\"\n"
        + "               absBerthCallSlaveId=\"0\" maximumTeuCap=\"200\" percentCapToStartPriority=\"100\" penaltyForExceedingPerCap=\"0\" twinProductivity=\"280\"\n"
        + "               tlsWqSortKey=\"0\" tlsWqIdKey=\"0\" qhasWIsSentToTLS=\"false\" qSaveCompletedMoves=\"false\" qIsBlue=\"false\" qPermanent=\"true\"\n"
        + "               qServiceOrderQueue=\"false\" qAllowCntr40=\"true\" qAllowCntr20=\"true\" qManualSequenceMode=\"false\" qYardLoadbackQueue=\"false\"\n"
        + "               tandemProductivity=\"500\" quadProductivity=\"1000\"/>").getBytes("UTF-8"));

        // Timestamps throughout these documents take the form "yyyy-MM-dd HH:mm:ss.SSS UTC".
        // vesselLcg is 2147483647, exactly Integer.MAX_VALUE. The tag spans several lines, and the
        // newlines between attributes are plain whitespace to XML.
        parser.parse(workQueueXml);
        testWorkQueue(parser);

        // che
        InputStream cheXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + "<Che gkey=\"0\" pkey=\"-2047590389\" recordIndex=\"4\" tableId=\"11\" objectVersion=\"2\" pool=\"-788172791\" pow=\"0\" vesselCode=\"\" mtsStatus=\"1\" ittDispatchMode=\"1\"\n"
        + "         terminal=\"\" plannedTerminal=\"\" mtsPlatformSize=\"1\" rangeSelBlock=\"\" rangeFirstRow=\"0\" rangeLastRow=\"0\" rangeFirstColumn=\"0\"\n"
        + "         rangeLastColumn=\"0\"\n"
        + "         allowedBoxes=\"65\" nominatedChassisSectionIndex=\"0\" alternativeRadioId=\"1\" defaultEcCommunicator=\"1\" currentEcCommunicator=\"1\"\n"
        + "         maximumWeight=\"600\"\n"
        + "         fullName=\"RTG 02\" shortName=\"R02\" defaultProgram=\"\" cheKind=\"2\" cheOperatingMode=\"1\" hasMdt=\"true\" maximumHeight=\"1460\" icon=\"27\" cheId=\"2\"\n"
        + "         screenType=\"1\" screenHorizontal=\"40\" screenVertical=\"8\" numFunctionKeys=\"10\" extendedAddress=\"02\" maximumTeu=\"2\" isInJobStepMode=\"false\"\n"
        + "         assistState=\"0\" scaleOn=\"false\" noLoginRequired=\"false\" automationActive=\"false\" dispatchRequested=\"false\" sendsPdsWeight=\"false\"\n"
        + "         suspendAutoDispatch=\"false\" twinCarryCapable=\"false\" manualDispatchPending=\"false\" twinLiftCapable=\"false\" mtsDamaged=\"false\" usesPds=\"false\"\n"
        + "         configurableTrailer=\"false\" inactiveQJobPending=\"false\" nominalLength20Capable=\"false\" nominalLength40Capable=\"false\"\n"
        + "         nominalLength45Capable=\"false\" nominalLength24Capable=\"false\" nominalLength48Capable=\"false\" nominalLength53Capable=\"false\"\n"
        + "         nominalLength30Capable=\"false\" twinDiffWgtAllowance=\"990\" scaleWeightUnit=\"7\" relativeQueuePositionForQC=\"0.000000\"\n"
        + "         waitingForTruckInsert=\"false\"\n"
        + "         tandemLiftCapable=\"false\" maxTandemWeight=\"0\" proximityRadius=\"0\" quadLiftCapable=\"false\" maxQuadWeight=\"600\"/>").getBytes("UTF-8"));

        // Che also spreads its attributes over several lines. Its pool attribute is the value that
        // the PointOfWork document points back to.
        parser.parse(cheXml);
        testChe(parser);

        // pool
        InputStream poolXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + "<Pool gkey=\"0\" pkey=\"-882785271\" tableId=\"9\"  recordIndex=\"3\" objectVersion=\"1\" owner=\"\" name=\"YARD\" poolLocked=\"false\" dispatcherLocked=\"false\" ittPool=\"false\" primeRoutePool=\"false\" dispatcherAddress=\"-731568353\"/>").getBytes("UTF-8"));

        // Pool's pkey is not the pool value that Che and PointOfWork share, and dispatcherAddress
        // is a negative key.
        parser.parse(poolXml);
        testPool(parser);

        // pow
        InputStream powXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + "<PointOfWork gkey=\"0\" tableId=\"10\"  pkey=\"-300901110\" recordIndex=\"1\" objectVersion=\"4\" ownerPoolReference=\"-788172791\" name=\"UNASSIGNED\" clerk=\"\" visit=\"\" cheId=\"0\" craneWidth=\"18.000000\" production=\"25.000000\" dualProduction=\"28.000000\" dispatchMode=\"1\" doubleCycling=\"false\" needSendVisitToAbb=\"false\" isBulkRunPow=\"false\" isRailPow=\"false\" doesTwoTwentiesLoad=\"false\" doesTwoTwentiesDischarge=\"false\" isDischargingToBuffer=\"false\" isRoadPow=\"false\" laneName=\"\" quayOrder=\"200\" loadRequest=\"0\" loadAck=\"0\" yardCrane1=\"0\" yardCrane2=\"0\" yardCrane3=\"0\" yardCrane4=\"0\" yardCrane5=\"0\" maximumPms=\"3\" pushRate=\"50\" autoPushRate=\"false\" relativePriority=\"50\" voiceChannel=\"\" lastQuayOrRailAccess=\"NEVER\" qcVesselReference=\"\" qcLastMoveType=\"9\" qcVesselBay=\"\" roadObjective=\"0\" bufferName=\"\" craneReachLeft=\"0.000000\" craneReachRight=\"0.000000\" doNotMakeLate=\"false\" terminalCode=\"\" twinProduction=\"28.000000\" lastDispatchTime=\"NEVER\" minimumPms=\"0\" jobListPriority=\"0\" cheWaitingAtPow=\"\" tandemProduction=\"50.000000\" quadProduction=\"100.000000\"/>").getBytes("UTF-8"));

        // ownerPoolReference equals the pool attribute of the Che document, not the pkey of the
        // Pool document. Decimal fields carry six places, and lastQuayOrRailAccess and
        // lastDispatchTime hold the word NEVER instead of a timestamp.
        parser.parse(powXml);
        testPow(parser);

        // che ec state - yes, a separate document type
        InputStream ecStateXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + "<CheECState gkey=\"0\"  tableId=\"11\" pkey=\"-2047590389\" recordIndex=\"4\" objectVersion=\"2\" cheStatus=\"2\" talkStatus=\"2\" messageStatus=\"1\" lastTime=\"PAST\" timeCompleteLastJob=\"PAST\" timeLogInOut=\"PAST\" timeAvailableUnavailable=\"PAST\" timeOutOfService=\"PAST\" timeLift=\"PAST\" timeFinish=\"PAST\" timeDispatch=\"PAST\" jobDistance=\"0\" toJobDistance=\"0\" ladenTravel=\"0\" emptyTravel=\"0\" lastPosition=\"\" lastPut=\"\" planPosition=\"\" currentPositionSectionIndex=\"0\" lastPositionSectionIndex=\"0\" assignedChe=\"0\" cheQualifiers=\"V \" lastWorkInstructionReference=\"0\" inProgram=\"2\" jobStepState=\"0\" jobStepCompleteTime=\"NEVER\" lastJobstepTransition=\"PAST\" currentlyToggledWiRef=\"0\" acceptJobDonePressTime=\"PAST\" clerkPowReference=\"0\" clerkVesselCode=\"\" clerkContainerKey=\"0\" clerkLastLandedChe=\"0\" clerkTeuLanded=\"0\" cheTrailer=\"0\" inCommsFail=\"false\" chassisFetchReq=\"false\" manualDispatch=\"false\" hasOverheightGear=\"false\" firstLiftTookPlace=\"false\" loginName=\"\" autoCheTechnicalStatus=\"\" autoCheOperationalStatus=\"\" autoCheWorkStatus=\"\" attachedChassisId=\"\" relativeQueuePositionForQC=\"0.000000\" waitingForTruckInsert=\"false\"/>").getBytes("UTF-8"));

        // CheECState repeats the tableId 11, the pkey and the recordIndex 4 of the Che document
        // above, so those keys alone do not tell the two apart; only the root element differs.
        parser.parse(ecStateXml);
        testEcState(parser);

        // shipvisit
        InputStream shipVisitXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + " <ShipVisit gkey=\"0\"  tableId=\"12\" pkey=\"-508508148\" recordIndex=\"1\" objectVersion=\"4\" visitReference=\"VESTEST\" flags=\"0\" vesselCode=\"CMJG\" inVoyage=\"01\" outVoyage=\"01\" vesselClass=\"JJS\" vesselName=\"CMA CGM JAGUAR\" lineOperator=\"CMA\" vesselBerth=\"C3\" serviceReference=\"0\" serviceGkey=\"0\" currentPort=\"\" starboardSideTo=\"false\" sternSideTo=\"false\" britishWeight=\"false\" britishHeight=\"false\" fahrenheitTemperature=\"false\" eta=\"2007-04-20 15:00:00.000 UTC\" etd=\"2007-04-21 15:00:00.000 UTC\" ata=\"PAST\" atd=\"PAST\" gm=\"0\" meanDraft=\"0\" trim=\"0\" activateYard=\"PAST\" cargoCutoff=\"PAST\" gantry=\"0\" startWork=\"2007-04-20 15:00:00.000 UTC\" inVesselReference=\"\" lloydsCode=\"1\" visitPhase=\"7\" berthLocation=\"10500\" bowToSternLength=\"21000\" bridgeToBowLength=\"0\" estimatedLoads=\"0\" estimatedDischarges=\"0\" arrivalOffPort=\"PAST\" lastSharedDataChange=\"PAST\" revisionNumber=\"1\" nationality=\"\" ingressVertex=\"0\" egressVertex=\"0\" receiveStatus=\"%\" shipWidth=\"0\" distanceFromDock=\"0\" slipFold=\"0\" slipWidth=\"0\" visitTerminal=\"\" stationSmd=\"\" stationTime=\"PAST\" periodicStart=\"NEVER\" periodicEnd=\"NEVER\" periodicRecur=\"-1000\" strategyReference=\"-716911571\" absBerthCallType=\"0\" absBerthCallSlaveId=\"0\" absCallRemarks=\"\" stopWork=\"PAST\" absBollardAft=\"\" absBollardFore=\"\" absBollardAftOffset=\"\" absBollardForeOffset=\"\" estimatedOtherMoves=\"0\" vesselCategory=\"0\" nextPortOfCall=\"\" previousPortOfCall=\"\" sealCheckForDischarges=\"false\" sealCheckForLoads=\"false\" callSign=\"\" berthAllocationStatus=\"\" updateCount=\"0\">\n"
        + "  <flexStrings>\n"
        + "  </flexStrings>\n"
        + "  <flexDates>\n"
        + "   <item value=\"2007-02-14 02:35:07.000 UTC\"/>\n"
        + "   <item value=\"2007-08-12 12:45:07.000 UTC\"/>\n"
        + "  </flexDates>\n"
        + " </ShipVisit>").getBytes("UTF-8"));

        // A space and newline sit between the declaration and the root, which XML allows.
        // flexStrings holds only whitespace and so no items, while flexDates holds two timestamps.
        // eta and etd are timestamps, while ata and atd are given as the word PAST.
        parser.parse(shipVisitXml);
        testShipVisit(parser);

        // role
        InputStream roleXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + " <Role gkey=\"0\" pkey=\"-1096519882\" tableId=\"54\" recordIndex=\"0\" objectVersion=\"2\" sessionId=\"0\" name=\"scheduler\" state=\"0\" statusMessage=\"\"/>").getBytes("UTF-8"));

        // Role and Session use recordIndex 0, while the other documents use 1 or higher.
        parser.parse(roleXml);
        testRole(parser);

        // session
        InputStream sessionXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + " <Session gkey=\"0\" pkey=\"-918044129\" tableId=\"31\"  recordIndex=\"0\" objectVersion=\"6\" userId=\"-176947427\" lastLogin=\"2011-02-09 18:32:32.461 UTC\" lastActivity=\"2011-02-09 18:32:32.477 UTC\" autoLoggedIn=\"true\" ipAddress=\"192.168.1.102\" message=\"\" serverMain=\"true\" serverRdt=\"false\" serverOdbc=\"false\" serverMiv=\"false\" serverUmler=\"false\" serverAbs=\"false\" serverSaic=\"false\" tsClientIpAddress=\"0.0.0.0\" openVesselReference=\"0\" openVesselLock=\"false\" sparcsVersion=\"2.2-dev 102245 20110209_0728\" maximumMemoryAvailable=\"-1\" maximumMemoryUsed=\"39792640\" serverRtactcs=\"false\" serverAbb=\"false\" serverSavcor=\"false\" serverRefcon=\"false\" serverTls=\"false\" serverWherenet=\"false\" scheduling=\"false\" serverRdtBackup=\"false\" principalCheId=\"0\" serverAutoCheOdbc=\"false\" serverAuxiliaryPlanner=\"false\"/>").getBytes("UTF-8"));

        // Session carries tableId 31, the same value ContainerArgo carries later. lastLogin and
        // lastActivity have non-zero milliseconds (.461 and .477), unlike the .000 in the other
        // documents.
        parser.parse(sessionXml);
        testSession(parser);

        // menuHotKey
        InputStream menuHotKeyXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + " <MenuHotKey gkey=\"0\" pkey=\"-2145659587\"  tableId=\"61\" recordIndex=\"1\" objectVersion=\"0\" menuNumber=\"0\" menuItem=\"0\" menuName=\"Vessel\" itemText=\"Scan &amp; Filter Vessel Position\" commandId=\"0\" assignedControlKey=\"32\"/>").getBytes("UTF-8"));

        // &amp; in itemText is the escaped form of a single ampersand, and a bare & would make the
        // document malformed. The last SharedParameters item escapes one the same way.
        parser.parse(menuHotKeyXml);
        testMenuHotKey(parser);

        // craneShift
        InputStream craneShiftXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + " <WorkShift gkey=\"0\"  tableId=\"25\" pkey=\"-1422669799\" recordIndex=\"1\" objectVersion=\"9\" visit=\"DEFAULT\" ownerPow=\"-300901110\" production=\"250\" dualProduction=\"280\" aboveDeckPenalty=\"0\" startTime=\"PAST\" duration=\"UNSPECIFIED\" cost=\"0.000000\" craneOperator=\"\" clerk1=\"\" clerk2=\"\" craneOperatorLogin=\"\" clerk1Login=\"\" radioId=\"\" nextShift=\"0\" nextShiftPriority=\"1\" workState=\"5\" berthLocation=\"-1\" shiftName=\"\" firstLiftTime=\"PAST\" lastLiftTime=\"PAST\" twinProduction=\"280\" shiftRTGs=\"0\" shiftForks=\"0\" shiftRTGAssignment=\"0\" shiftForkAssignment=\"0\" shiftRTGFollowQC=\"true\" shiftForkFollowQC=\"true\" tandemProduction=\"500\" quadProduction=\"1000\"/>").getBytes("UTF-8"));

        // ownerPow equals the pkey of the PointOfWork document parsed earlier. duration holds the
        // word UNSPECIFIED, just as startTime holds PAST, and berthLocation is -1.
        parser.parse(craneShiftXml);
        testCraneShift(parser);

        // EcUser
        InputStream ecUserXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\" encoding=\"windows-1252\"?>\n"
        + " <EcUser gkey=\"0\" pkey=\"-1966572231\" tableId=\"57\"  recordIndex=\"3\" objectVersion=\"1\" name=\"\" userId=\"\" password=\"0x\">\n"
        + "  <programNames>\n"
        + "   <item value=\"Alpha\"/>\n"
        + "   <item value=\"Bravo\"/>\n"
        + "   <item value=\"Charlie\"/>\n"
        + "   <item value=\"Delta\"/>\n"
        + "   <item value=\"Echo\"/>\n"
        + "   <item value=\"Fo&#xFF;&#x01;&#xB9;xtrot\"/>\n"
        + "  </programNames>\n"
        + " </EcUser>").getBytes("UTF-8"));

        // The body is all ASCII, so its UTF-8 bytes read the same under the windows-1252 encoding
        // it declares. Characters beyond ASCII come in only as numeric references, which name code
        // points whatever the byte encoding. The &#x01; among them is well-formed only because the
        // declaration says XML 1.1.
        parser.parse(ecUserXml);
        testEcUser(parser);

        // SharedParameters
        InputStream sharedParametersXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + " <SharedParameters gkey=\"0\" pkey=\"-1608827603\" tableId=\"45\" recordIndex=\"4\" objectVersion=\"4\" id=\"KEYPRM\" version=\"4\" name=\"\">\n"
        + "  <parameters>\n"
        + "   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n"
        + "   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n"
        + "   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n"
        + "   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n"
        + "   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n"
        + "   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n"
        + "   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n"
        + "   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n"
        + "   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n"
        + "   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n"
        + "   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rai\"/>\n"
        + "   <item value=\"INV-Inventory,CHE-Operator,HAT-Hatch Clerk,RAI-Rail Inventory,CHA-Chassis,RRC-M&amp;R,\"/>\n"
        + "  </parameters>\n"
        + " </SharedParameters>").getBytes("UTF-8"));

        // The parameters list holds twelve items. The first eleven are identical, and the last is
        // longer and ends in a comma, so the list carries both duplicates and a trailing-comma
        // value.
        parser.parse(sharedParametersXml);
        testSharedParameters(parser);

        // Berth Model
        InputStream berthModelXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + " <BerthModel gkey=\"0\" pkey=\"-1038070422\" tableId=\"106\"  recordIndex=\"1\" objectVersion=\"0\" name=\"C3\" berthLengthCm=\"21000\" waterSideRight=\"true\">\n"
        + "  <berthStart x=\"1.000000\" y=\"4.000000\"/>\n"
        + "  <berthEnd x=\"2.000000\" y=\"3.000000\"/>\n"
        + "  <bollards/>\n"
        + " </BerthModel>").getBytes("UTF-8"));

        // berthStart and berthEnd are single nested elements with x and y attributes rather than
        // list items, and bollards is an empty self-closing element.
        parser.parse(berthModelXml);
        testBerthModel(parser);

        // ContainerPosition
        InputStream containerPositionXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + "<ContainerPosition gkey=\"10006\" pkey=\"-136676062\" tableId=\"34\"  recordIndex=\"6\" objectVersion=\"0\" locType=\"Y\" locId=\"SAPO\" locSlot=\".1\" locOrientation=\"1\">\n"
        + " <locPdsCoordinates x=\"0.5670000\" y=\"2.000000\" z=\"4.000000\"/>\n"
        + "</ContainerPosition>").getBytes("UTF-8"));

        // The x coordinate of locPdsCoordinates has seven decimal places, while y and z have six.
        parser.parse(containerPositionXml);
        testContainerPosition(parser);

        // User
        InputStream userXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + " <User gkey=\"0\" tableId=\"29\"  pkey=\"-1764648675\" recordIndex=\"1\" objectVersion=\"0\" groupId=\"-180022498\" userType=\"32767\" ipAddress=\"\" lastChangePassword=\"2007-02-14 02:35:07.000 UTC\" lastLogin=\"PAST\" name=\"Yard Editor\" password=\"0x3F3B34304234\"/>").getBytes("UTF-8"));

        // userType is 32767, which is Short.MAX_VALUE. The Group document below uses the same
        // value for its type attribute.
        parser.parse(userXml);
        testUser(parser);

        // AppColorPaletteInfo
        InputStream paletteXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + " <AppColorPaletteInfo gkey=\"0\" pkey=\"-1894388674\" tableId=\"62\"  recordIndex=\"24\" objectVersion=\"0\" colorNum=\"68\" colorRed=\"255\" colorGreen=\"255\" colorBlue=\"0\"/>").getBytes("UTF-8"));

        parser.parse(paletteXml);
        testPalette(parser);

        // ContainerArgo
        InputStream containerXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + "<ContainerArgo gkey=\"10006\" pkey=\"-136676062\" tableId=\"31\" recordIndex=\"6\" objectVersion=\"0\" bundleKey=\"0\" updateTime=\"2007-03-13 16:46:01.000 UTC\" lastMoveTime=\"2007-03-13 16:46:01.000 UTC\" preferCelsiusTemp=\"true\" desiredOnPowerState=\"false\" sentReeferRequest=\"false\" od=\"false\" tynes=\"false\" liveReefer=\"false\" damage=\"false\" hold1=\"false\" hold2=\"false\" hold3=\"false\" changed=\"true\" folded=\"false\" cou=\"false\" unVerified=\"false\" multHazard=\"false\" onPower=\"false\" wasDelivered=\"false\" addSlaveHeights=\"false\" transferableRelease=\"false\" validateReleaseGroup=\"false\" wheeledCare=\"false\" mustPlanToWheels=\"false\" specialBox=\"false\" addSlaveWeights=\"false\" verifiedLoadList=\"false\" plugProjection=\"false\" stop=\"false\" equipmentHeight=\"2590\" weight=\"15000\" weightAdvised=\"0\" weightGateMeasured=\"0\" weightYardMeasured=\"0\" reeferTemp=\"0.000000\" upperReeferTemp=\"0.000000\" lowerReeferTemp=\"0.000000\" overdimensionTop=\"0\" overdimensionRight=\"0\" overdimensionLeft=\"0\" overdimensionFront=\"0\" overdimensionBack=\"0\" arriveVisit=\"TRUCK\" departVisit=\"VESTEST\" qArrive=\"T\" qDepart=\"V\" qCategory=\"E\" qStatus=\"F\" qReeferType=\" \" qRehandle=\" \" qHazStowReq=\" \" qEquipmentType=\" \" qCheckDigit=\" \" qFtxQualifier=\" \" equipmentId=\"TEST3010001\" bookingNumber=\"\" service=\"\" equipmentType=\"4200 \" loadPort=\"\" dischargePort=\"JKT\" destination=\"\" origin=\"\" equipmentFeature=\"\" lineOperator=\"\" group=\"\" stow1=\"\" stow2=\"\" stow3=\"\" commodity=\"\" remarks=\"\" userValidated1=\"\" userValidated2=\"\" userValidated3=\"\" user1=\"\" user2=\"\" user3=\"\" user4=\"\" user5=\"\" user6=\"\" user7=\"\" user8=\"\" user9=\"\" user10=\"\" userA=\"\" userB=\"\" userC=\"\" userD=\"\" userE=\"\" userF=\"\" userG=\"\" userH=\"\" userI=\"\" userJ=\"\" userK=\"\" userL=\"\" userM=\"\" userN=\"\" userO=\"\" hostKey=\"\" chassis=\"\" transId=\"\" ufvFlexDate1=\"NEVER\" ufvFlexDate2=\"NEVER\" ufvFlexDate3=\"NEVER\" ufvFlexDate4=\"NEVER\" ufvFlexDate5=\"NEVER\" ufvFlexDate6=\"NEVER\" ufvFlexDate7=\"NEVER\" ufvFlexDate8=\"NEVER\" rnDTime=\"NEVER\" yardInTime=\"NEVER\" yardOutTime=\"NEVER\" appointmentTime=\"NEVER\" userTime=\"NEVER\" lastReeferTime=\"NEVER\" lastReeferTemp=\"0.000000\" inventoryTime=\"PAST\" bundledOn=\"\" tareWeight=\"0\" payload=\"0\" equipRequestId=\"\" note=\"\" damageCode=\"\" visitState=\"1\" transitState=\"0\" fireCode=\"\" drayStatus=\"0\" seal1=\"\" seal2=\"\" seal3=\"\" seal4=\"\" positionOnTruck=\"\" truckLicense=\"\" truckCompany=\"\" truckDriver=\"\" customsAgent=\"\" shipper=\"\" consignee=\"\" exchangeLane=\"\" containerGrade=\"\" importDelivGroup=\"\" eCn=\"\" reeferComment=\"\" deliveryTask=\"\" opdPort1=\"\" billOfLading=\"\" boxStrength=\"\" lowBillOfLading=\"\" bookingRelease=\"\" containerCondition=\"\" facilityId=\"\" userValidated4=\"\" userValidated5=\"\" mnRStatus=\"\" directHandling=\"false\" chassisType=\"\" chassisLineOp=\"\" n4StowFactor=\"\">\n"
        + "  <hazards>\n"
        + "   <item value=\"\"/>\n"
        + "   <item value=\"\"/>\n"
        + "   <item value=\"\"/>\n"
        + "   <item value=\"\"/>\n"
        + "   <item value=\"\"/>\n"
        + "   <item value=\"\"/>\n"
        + "  </hazards>\n"
        + "  <flexStringsCntr>\n"
        + "  </flexStringsCntr>\n"
        + "  <bundleSlaves/>\n"
        + " </ContainerArgo>").getBytes("UTF-8"));

        // ContainerArgo has the gkey, pkey and recordIndex 6 of ContainerPosition but tableId 31,
        // the same tableId the Session document carries. Values such as equipmentType "4200 " and
        // the single-space q attributes end in spaces that XML keeps. hazards holds six empty
        // values, and flexStringsCntr holds only whitespace.
        parser.parse(containerXml);
        testContainer(parser);

        // RecapViewFormat
        InputStream recapXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + " <RecapViewFormat gkey=\"0\" pkey=\"-1763788500\"  tableId=\"44\" recordIndex=\"1\" objectVersion=\"0\" version=\"1\" name=\"scan Recap\" owner=\"0\" filter=\"0\" defaultTimeFrame=\"F\" rowLevels=\"1\" columnLevels=\"1\" auxiliaryInfo=\"-\" headStyle=\"R\" cellStyle=\"R\" screenLocationH=\"0\" screenLocationV=\"0\">\n"
        + "  <fields>\n"
        + "   <field field=\"DPRT\" fieldSort=\"true\"/>\n"
        + "   <field field=\"LNTH\" fieldSort=\"true\"/>\n"
        + "  </fields>\n"
        + " </RecapViewFormat>").getBytes("UTF-8"));

        // The fields list holds elements with their own named attributes instead of item value
        // pairs, and the Group privileges below follow the same pattern.
        parser.parse(recapXml);
        testRecap(parser);

        // Group
        InputStream groupXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + " <Group gkey=\"0\" pkey=\"-2141604834\"  tableId=\"30\" recordIndex=\"1\" objectVersion=\"0\" type=\"32767\" name=\"Ship Planning\" lastChange=\"2007-02-14 02:35:07.000 UTC\" stevedoreName=\"\" lineOperators=\"%\">\n"
        + "  <privileges>\n"
        + "   <privilege code=\"ACCSHP\" privilege=\"1\" locked=\"false\"/>\n"
        + "   <privilege code=\"ACTLST\" privilege=\"0\" locked=\"false\"/>\n"
        + "   <privilege code=\"ALCMOD\" privilege=\"0\" locked=\"false\"/>\n"
        + "  </privileges>\n"
        + " </Group>").getBytes("UTF-8"));

        parser.parse(groupXml);
        testGroup(parser);

        // SectionFactorFilter
        InputStream sffXml = new ByteArrayInputStream((""
        + "<?xml version=\"1.1\"?>\n"
        + " <SectionFactorFilter gkey=\"0\" pkey=\"-717654735\" tableId=\"49\" recordIndex=\"2\" groupID=\"-717654735\" objectVersion=\"0\" name=\"import\" userGroup=\"-1393499106\" rectLeft=\"0\" rectTop=\"0\" rectRight=\"0\" rectBottom=\"0\" categorySet1=\"0\" categorySet2=\"0\" categorySet3=\"0\" categorySet4=\"0\" categorySet5=\"0\" categorySet6=\"0\" categorySet7=\"0\" categorySet8=\"0\" realPosSet=\"0\" seqPosSet=\"0\" careBooleans=\"135180\" inclBooleans=\"2149427451\" only40=\"false\" fullWarn=\"95\" tierLimit=\"0\" sortCriteria=\"51\" direct=\"false\" ignoreWeightGroups=\"false\" super=\"false\" version=\"1\" wheeledEmpty=\"-1\" quota=\"-1\" careBooleans2=\"0\" inclBooleans2=\"0\" quotaPriority=\"0\">\n"
        + "  <textFields>\n"
        + "   <textField attributeName=\"CTGY\" textValue=\"I\"/>\n"
        + "   <textField attributeName=\"SCEI\" textValue=\"ST,HZ,DN,OO\"/>\n"
        + "   <textField attributeName=\"    \" textValue=\"\"/>\n"
        + "  </textFields>\n"
        + "  <wtArray>\n"
        + "   <wtArray weightField=\"QWGT\" weightLower=\"-1\" weightUpper=\"-1\"/>\n"
        + "   <wtArray weightField=\"MGWT\" weightLower=\"-1\" weightUpper=\"-1\"/>\n"
        + "  </wtArray>\n"
        + " </SectionFactorFilter>").getBytes("UTF-8"));

        // inclBooleans is 2149427451, above Integer.MAX_VALUE of 2147483647, so it does not fit a
        // signed int, though it is under the unsigned 32-bit limit of 4294967295. The
        // attributeName of four spaces keeps all four, since XML does not trim attributes that
        // have no declared type. The inner wtArray elements share their parent's name.
        parser.parse(sffXml);
        testSectionFactorFilter(parser);
    }
}
