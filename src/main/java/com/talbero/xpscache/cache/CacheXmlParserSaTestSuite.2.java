package com.talbero.xpscache.cache;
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

import junit.framework.TestCase;

import org.testng.annotations.Test;
import org.xml.sax.SAXException;

public class CacheXmlParserSaTestSuite extends TestCase {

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
	"   <item value=\"Fo&#xFF;&#x01;&#xB9;xy\"/>\n" +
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
}
