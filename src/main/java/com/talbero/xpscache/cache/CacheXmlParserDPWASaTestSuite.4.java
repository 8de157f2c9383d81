package com.talbero.xpscache.cache;

import junit.framework.TestCase;

public class CacheXmlParserDPWASaTestSuite extends TestCase {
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
}
