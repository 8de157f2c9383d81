package com.talbero.xpscache.cache;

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

import junit.framework.TestCase;

import org.testng.annotations.Test;
import org.xml.sax.SAXException;

/**
 * Parses the DPWA seed file and checks that the handler emits objects grouped by kind, in a fixed
 * order of kinds, with known counts and pkeys.
 */
public class CacheXmlParserDPWASaTestSuite extends TestCase {
    private static final String EC_USER = "<?xml version=\"1.0\"?>\n<EcUser gkey=\"0\" pkey=\"-1100729543\" tableId=\"57\"  recordIndex=\"2\" objectVersion=\"3\" name=\"2222\" userId=\"2222\" password=\"0x21212121\">\n  <programNames>\n   <item value=\"INV\"/>\n   <item value=\"CHE\"/>\n   <item value=\"HAT\"/>\n   <item value=\"RAI\"/>\n   <item value=\"RLT\"/>\n   <item value=\"SEL\"/>\n   <item value=\"DAM\"/>\n   <item value=\"\"/>\n   <item value=\"\"/>\n   <item value=\"\"/>\n   <item value=\"\"/>\n   <item value=\"\"/>\n   <item value=\"\"/>\n   <item value=\"\"/>\n   <item value=\"\"/>\n  </programNames>\n</EcUser>";
    private static final String MENU_HOT_KEY = "<?xml version=\"1.0\"?>\n<MenuHotKey gkey=\"0\" pkey=\"-2142616771\"  tableId=\"61\" recordIndex=\"226\" objectVersion=\"1\" menuNumber=\"0\" menuItem=\"0\" menuName=\"Debug\"\n                itemText=\"Logical Block Codes\" commandId=\"0\" assignedControlKey=\"32\"/>";
    private static final String APP_PALETTE = "<?xml version=\"1.0\"?>\n<AppColorPaletteInfo gkey=\"0\" pkey=\"-2117959362\" tableId=\"62\" recordIndex=\"13\" objectVersion=\"1\" colorNum=\"12\" colorRed=\"-1\"\n                colorGreen=\"-26215\" colorBlue=\"-26215\"/>";
    private static final String MOVE_KIND_ALLOWED = "<?xml version=\"1.0\"?>\n<MoveKindAllowed gkey=\"0\" pkey=\"-2123346607\" tableId=\"81\" recordIndex=\"144\" objectVersion=\"1\" binName=\"W27B02 \" moveKinds=\"FFFTTTFFFF\"/>";
    private static final String BERTH_MODEL = "<?xml version=\"1.0\"?>\n<BerthModel gkey=\"0\" pkey=\"-2125767830\" tableId=\"106\" recordIndex=\"8\" objectVersion=\"0\" name=\"K1704\" berthLengthCm=\"28000\" waterSideRight=\"true\">\n  <berthStart x=\"0.000000\" y=\"0.000000\"/>\n  <berthEnd x=\"0.000000\" y=\"0.000000\"/>\n  <bollards/>\n</BerthModel>";
    private static final String BLOCK_DISPATCH_OPTIONS = "<?xml version=\"1.0\"?>\n<BlockDispatchOptions gkey=\"0\" pkey=\"-2103205008\" tableId=\"112\" recordIndex=\"1\" objectVersion=\"2\" blockName=\"M21\"\n                blockOptInclPreposition=\"false\" blockOptInclHousekeeping=\"false\" blockOptionDispatcher=\"0\"\n                blockOptionOptimize=\"false\" blockOptionPartialMoves=\"false\"/>";
    /**
     * Resolved through AppSettingsFactory.getFile, so the seed file has to be reachable from the
     * test classpath.
     */
    private static final String SEED_FILE = "classpath:/seedfile_DPWA_AEMS_Bridge.xml";

    /**
     * This method walks the object list as consecutive runs of one kind each and checks the last
     * object of every run.
     */
    @Test
    public void testParsingSeedFile() throws SAXException, ParserConfigurationException, UnsupportedEncodingException {
        CacheXmlParser parser = new CacheXmlParser();
        File seedFile = AppSettingsFactory.getFile(SEED_FILE);
        parser.parse(seedFile);

        // Objects come out in the order the handler built them, and every index below depends on
        // that order.
        List<AbstractXpsCacheObject> objectList = parser.getHandler().getObjectArrayList();
        // The run lengths below add up to this total. The last run ends at index 990, which is 991
        // - 1. If objects are added to or removed from the seed, update both this total and the
        // matching run length.
        assertEquals(991, objectList.size());

        // This is the number of objects of the kind about to be fetched. Adding it to currIndex
        // moves from the last object of the previous run to the last object of this run.
        int numThisKindOfObjectsInSeed = 4;
        // The four work queues sit at indexes 0 to 3, so the last one is at index 3.
        int currIndex = numThisKindOfObjectsInSeed - 1;

        // If the order of kinds in the seed changes, this cast and the ones below fail with
        // ClassCastException before any pkey is compared.
        XpoWorkQueue workQueue = (XpoWorkQueue)objectList.get(currIndex);
        assertEquals(-264794367, workQueue._pkey.longValue());
        // Two filters follow the work queues, so 3 + 2 = 5, the last of the filters at indexes 4
        // and 5.
        numThisKindOfObjectsInSeed = 2;
        currIndex += numThisKindOfObjectsInSeed;
        XpoAf filter = (XpoAf)objectList.get(currIndex);
        assertEquals(-1022600958, filter._pkey.longValue());
        numThisKindOfObjectsInSeed = 2;
        currIndex += numThisKindOfObjectsInSeed;
        XpoAg ag = (XpoAg)objectList.get(currIndex);
        assertEquals(-118355197, ag._pkey.longValue());
        numThisKindOfObjectsInSeed = 2;
        currIndex += numThisKindOfObjectsInSeed;
        XpoAr ar = (XpoAr)objectList.get(currIndex);
        assertEquals(-9148156, ar._pkey.longValue());
        numThisKindOfObjectsInSeed = 1;
        currIndex += numThisKindOfObjectsInSeed;
        XpoTrainVisit tv = (XpoTrainVisit) objectList.get(currIndex);
        assertEquals(-2092304123, tv._pkey.longValue());
        numThisKindOfObjectsInSeed = 7;
        currIndex += numThisKindOfObjectsInSeed;
        XpoPool pool = (XpoPool)objectList.get(currIndex);
        assertEquals(-174018295, pool._pkey.longValue());
        numThisKindOfObjectsInSeed = 7;
        currIndex += numThisKindOfObjectsInSeed;
        XpoPointOfWork pow = (XpoPointOfWork)objectList.get(currIndex);
        assertEquals(-6226166, pow._pkey.longValue());
        // Each CHE has its own EC state record. The 60 CHEs end at index 84, and the 60 EC states
        // end at 84 + 60 = 144.
        numThisKindOfObjectsInSeed = 60;
        currIndex += numThisKindOfObjectsInSeed;
        XpoChe che = (XpoChe) objectList.get(currIndex);
        assertEquals(-39710709, che._pkey.longValue());
        numThisKindOfObjectsInSeed = 60;
        currIndex += numThisKindOfObjectsInSeed;
        XpoCheECState cheEcState = (XpoCheECState) objectList.get(currIndex);
        // Expects the same pkey as the last CHE, so the EC states are written in the same order as
        // the CHEs they belong to.
        assertEquals(-39710709, cheEcState._pkey.longValue());
        numThisKindOfObjectsInSeed = 3;
        currIndex += numThisKindOfObjectsInSeed;
        XpoShipVisit svisit = (XpoShipVisit) objectList.get(currIndex);
        assertEquals(-19376884, svisit._pkey.longValue());
        numThisKindOfObjectsInSeed = 16;
        currIndex += numThisKindOfObjectsInSeed;
        XpoService service = (XpoService) objectList.get(currIndex);
        assertEquals(-212236787, service._pkey.longValue());
        numThisKindOfObjectsInSeed = 7;
        currIndex += numThisKindOfObjectsInSeed;
        XpoWorkShift craneShift = (XpoWorkShift) objectList.get(currIndex);
        assertEquals(-186071783, craneShift._pkey.longValue());
        numThisKindOfObjectsInSeed = 6;
        currIndex += numThisKindOfObjectsInSeed;
        XpoUser user = (XpoUser) objectList.get(currIndex);
        assertEquals(-635077347, user._pkey.longValue());
        numThisKindOfObjectsInSeed = 13;
        currIndex += numThisKindOfObjectsInSeed;
        XpoGroup group = (XpoGroup) objectList.get(currIndex);
        assertEquals(-157896930, group._pkey.longValue());
        numThisKindOfObjectsInSeed = 1;
        currIndex += numThisKindOfObjectsInSeed;
        XpoSession session = (XpoSession) objectList.get(currIndex);
        assertEquals(-1797625569, session._pkey.longValue());
        numThisKindOfObjectsInSeed = 1;
        currIndex += numThisKindOfObjectsInSeed;
        XpoRailState railstate = (XpoRailState) objectList.get(currIndex);
        assertEquals(-1112683740, railstate._pkey.longValue());
        numThisKindOfObjectsInSeed = 6;
        currIndex += numThisKindOfObjectsInSeed;
        XpoCheZone chezone = (XpoCheZone) objectList.get(currIndex);
        assertEquals(-505956825, chezone._pkey.longValue());
        numThisKindOfObjectsInSeed = 2;
        currIndex += numThisKindOfObjectsInSeed;
        XpoNonConCargoObj ncco = (XpoNonConCargoObj) objectList.get(currIndex);
        assertEquals(-590656215, ncco._pkey.longValue());
        numThisKindOfObjectsInSeed = 1;
        currIndex += numThisKindOfObjectsInSeed;
        XpoListViewFormat lvf = (XpoListViewFormat) objectList.get(currIndex);
        assertEquals(-905128150, lvf._pkey.longValue());
        numThisKindOfObjectsInSeed = 20;
        currIndex += numThisKindOfObjectsInSeed;
        XpoRecapViewFormat rvf = (XpoRecapViewFormat) objectList.get(currIndex);
        assertEquals(-30763220, rvf._pkey.longValue());
        numThisKindOfObjectsInSeed = 14;
        currIndex += numThisKindOfObjectsInSeed;
        XpoSharedParameters shparm = (XpoSharedParameters) objectList.get(currIndex);
        assertEquals(-27394259, shparm._pkey.longValue());
        numThisKindOfObjectsInSeed = 4;
        currIndex += numThisKindOfObjectsInSeed;
        XpoRole role = (XpoRole) objectList.get(currIndex);
        assertEquals(-378514378, role._pkey.longValue());
        numThisKindOfObjectsInSeed = 4;
        currIndex += numThisKindOfObjectsInSeed;
        XpoEcUser ecuser = (XpoEcUser) objectList.get(currIndex);
        assertEquals(-103601863, ecuser._pkey.longValue());
        // Menu hot keys, palette entries and move-kind rows are the three largest runs. They end
        // at 242 + 322 = 564, 564 + 256 = 820 and 820 + 154 = 974.
        numThisKindOfObjectsInSeed = 322;
        currIndex += numThisKindOfObjectsInSeed;
        XpoMenuHotKey mhk = (XpoMenuHotKey) objectList.get(currIndex);
        assertEquals(-1946819, mhk._pkey.longValue());
        numThisKindOfObjectsInSeed = 256;
        currIndex += numThisKindOfObjectsInSeed;
        XpoAppColorPaletteInfo acpi = (XpoAppColorPaletteInfo) objectList.get(currIndex);
        assertEquals(-2933954, acpi._pkey.longValue());
        numThisKindOfObjectsInSeed = 154;
        currIndex += numThisKindOfObjectsInSeed;
        XpoMoveKindAllowed mka = (XpoMoveKindAllowed) objectList.get(currIndex);
        assertEquals(-20237231, mka._pkey.longValue());
        numThisKindOfObjectsInSeed = 9;
        currIndex += numThisKindOfObjectsInSeed;
        XpoBerthModel bmodel = (XpoBerthModel) objectList.get(currIndex);
        assertEquals(-237350550, bmodel._pkey.longValue());
        numThisKindOfObjectsInSeed = 7;
        currIndex += numThisKindOfObjectsInSeed;
        // The last run is 983 + 7 = 990, the final index of the list. Any object after it would
        // need a larger total in the size check above.
        XpoBlockDispatchOptions bdo = (XpoBlockDispatchOptions) objectList.get(currIndex);
        assertEquals(-231098768, bdo._pkey.longValue());
    }
}
