package com.talbero.xpscache.cache;

import junit.framework.TestCase;

public class CacheXmlParserDPWASaTestSuite extends TestCase
{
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

}
