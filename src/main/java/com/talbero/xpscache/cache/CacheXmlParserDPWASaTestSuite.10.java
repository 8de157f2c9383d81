package com.talbero.xpscache.cache;

import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.cache.objects.XpoBerthModel;
import com.talbero.xpscache.cache.objects.XpoGroup;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

/**
 * Checks CacheXmlParser output at two levels for each record type: the raw strings the handler
 * collects, and the typed object it then builds. Both levels are asserted from the same parser, so
 * the parse has to finish before either helper runs.
 */
public class  CacheXmlParserDPWASaTestSuite extends TestCase {

    /**
     * Private and takes an argument, so the JUnit 3 runner never calls it on its own. The caller
     * must pass a parser that has already consumed a group record. Otherwise the map lookups
     * return null and the list calls below throw.
     */
    private void testGroup(CacheXmlParser inParser){

            //test pur parsing
            java.util.Map<String,String> attributeMap = inParser.getHandler().getAttributeMap();
            // The array map is kept apart from the attribute map. Repeated elements land here as
            // an ordered list of strings, not as a single attribute value.
            Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();

            // Every raw value is a String, numbers included. So these compare against "0", not 0,
            // and the typed checks further down compare the converted values.
            assertEquals("0", attributeMap.get("_gkey"));
            // The sign is kept in the raw text. A parser that dropped the minus sign or read the
            // key as unsigned would fail here, not only in the object check.
            assertEquals("-1988675554", attributeMap.get("_pkey"));
            // The record index is checked only in the raw map. Nothing below asserts it on the
            // built object.
            assertEquals("2", attributeMap.get("_recordIndex"));
            assertEquals("1", attributeMap.get("_objectVersion"));
            assertEquals("4", attributeMap.get("_type"));
            assertEquals("Server", attributeMap.get("_name"));
            // The timestamp is stored verbatim, with milliseconds and the zone suffix. Any
            // reformatting during parsing breaks this string comparison.
            assertEquals("2007-10-10 19:30:13.000 UTC", attributeMap.get("_lastChange"));
            // An attribute present with no value comes back as an empty string, not null. The
            // object check below holds the same rule for the field.
            assertEquals("", attributeMap.get("_stevedoreName"));
            // Stored exactly as given, with no pattern handling at the parsing stage.
            assertEquals("%", attributeMap.get("_lineOperators"));
            
            // Each element of the privilege array is one string, its fields joined by commas in
            // document order.
            ArrayList<String> privs = arrayMap.get("_privileges");
            // 235 elements means valid indices 0 to 234. The per-index checks below cover every
            // one of them, so a change in count also shifts what each index must hold.
            assertEquals(privs.size(), 235);
            // Raw form is three comma-separated fields, e.g. "ACCSHP,1,false": code, then a 0 or 1
            // field, then a flag.
            assertEquals("ACCSHP,1,false" , privs.get(0));
            assertEquals("ACTLST,1,false", privs.get(1));
            assertEquals("ALCMOD,1,false", privs.get(2));
            assertEquals("ALLCPM,1,false", privs.get(3));
            assertEquals("ALLOCY,1,false", privs.get(4));
            // First entry whose middle field is 0 rather than 1. Entries at indices 5, 123, 129,
            // 174, 177, 199 and 201 carry 0, and all others carry 1.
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
           
            // The entries run in ascending code order. Inserting or removing one in the source
            // data shifts every later index here and in the object block, so the two lists must be
            // edited together.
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
            // Tabs and spaces between the arguments only align the columns and have no effect on
            // the comparison.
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
            // Another 0 entry. Together with its six siblings, these are the only checks that a
            // middle field other than 1 survives parsing.
            assertEquals("EISADT,0,false",	        privs.get(123));
            assertEquals("EQFLWN,1,false",	        privs.get(124));
            assertEquals("FNLIZE,1,false",	        privs.get(125));
            assertEquals("HAZEDT,1,false",	        privs.get(126));
            assertEquals("HDRLCN,1,false",	        privs.get(127));
            assertEquals("HEAPLS,1,false",	        privs.get(128));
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
            assertEquals("PRTPAM,0,false",	        privs.get(174));
            assertEquals("PWPEDT,1,false",	        privs.get(175));
            assertEquals("PWRFLO,1,false",	        privs.get(176));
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
            assertEquals("SHROPN,0,false",	        privs.get(199));
            assertEquals("SIZEAR,1,false",	        privs.get(200));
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
            // The third field is "false" in all 235 entries, so no assertion here would notice a
            // flag value being lost or swapped.
            assertEquals("YRDTPU,1,false",	        privs.get(234));


            //test object instantiation
            XpoGroup group = (XpoGroup)inParser.getHandler().getObject();
            // getObject() is cast without a check. If the handler built a different type, the test
            // stops with ClassCastException before any assertion. The key fields are boxed, so
            // longValue() throws if a field was left null.
            assertEquals(0, group._gkey.longValue());
            // The expected literal fits in an int and is widened to long for the comparison. A key
            // outside the int range would need an L suffix to compile.
            assertEquals(-1988675554, group._pkey.longValue());
            // The raw map gives "1", and the object must hold the converted number. This ties the
            // two levels together for the version field.
            assertEquals(1, group._objectVersion.longValue());
            // Only the conversion from "4" is checked here. The value is taken as it stands.
            assertEquals(4, group._type.longValue());
            // Read from the same attribute as the raw "_name" and expected unchanged.
            assertEquals("Server", group._name);
            // The expected value is built with BentoInstant.parseStringToDate on the same text as
            // the raw map. The test passes only if the object's field compares equal to what that
            // method returns for this string.
            assertEquals( BentoInstant.parseStringToDate("2007-10-10 19:30:13.000 UTC"), group._lastChange);
            // The empty string carries through to the object as "", not null, matching the raw
            // map.
            assertEquals("", group._stevedoreName);
            assertEquals("%", group._lineOperators);

            // Each raw privilege string becomes one XpoGroupPrivilegesElement, and the list keeps
            // the raw order.
            List<XpoGroup.XpoGroupPrivilegesElement> priveleges = group._privileges;
            // Must match the raw count of 235. An element dropped or merged during object building
            // shows up here first.
            assertEquals(priveleges.size(), 235);
            // Summary form quotes each field and follows every field with a comma, the last one
            // included. Raw "ACCSHP,1,false" becomes {"ACCSHP","1","false",}. Expected strings
            // escape the quotes with backslashes.
            assertEquals("{\"ACCSHP\",\"1\",\"false\",}" , priveleges.get(0).getSummaryString());
            assertEquals("{\"ACTLST\",\"1\",\"false\",}"  , priveleges.get(1).getSummaryString());
            assertEquals("{\"ALCMOD\",\"1\",\"false\",}"  , priveleges.get(2).getSummaryString());
            assertEquals("{\"ALLCPM\",\"1\",\"false\",}"  , priveleges.get(3).getSummaryString());
            assertEquals("{\"ALLOCY\",\"1\",\"false\",}"  , priveleges.get(4).getSummaryString());
            // Object-level counterpart of the first 0 entry. The middle field stays the text "0"
            // inside the summary.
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

            // Same ordering rule as the raw list. Index n here must describe the same privilege as
            // index n above.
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
            // Object-level check of the 0 entry at index 123.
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
            // Object-level check of the 0 entry at index 174.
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
            // Last index, 234, matching the raw list's final entry.
            assertEquals("{\"YRDTPU\",\"1\",\"false\",}"	,priveleges.get(234).getSummaryString());
        }

        /**
         * Same contract as the group helper: the passed parser must already hold a berth model
         * record, and its handler object must be an XpoBerthModel.
         */
        private void testBerthModel(CacheXmlParser inParser){
            java.util.Map<String,String> attributeMap = inParser.getHandler().getAttributeMap();
            // Needed here only for the bollard array, which the record has but leaves empty.
            Map<String, ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();

            // A zero key is kept as the text "0" and later read back as 0.
            assertEquals("0",attributeMap.get("_gkey"));
            // Negative key kept with its sign, as for the group record.
            assertEquals("-2125767830",attributeMap.get("_pkey"));
            // Record index is checked only in raw form, as in the group helper.
            assertEquals("8",attributeMap.get("_recordIndex"));
            // Raw version "0" is checked against the object's 0 below.
            assertEquals("0",attributeMap.get("_objectVersion"));
            assertEquals("K1704",attributeMap.get("_name"));
            // Raw length text. The object check expects the same number as a Long.
            assertEquals("28000",attributeMap.get("_berthLengthCm"));
            // Raw boolean text. It is converted to a Boolean on the object.
            assertEquals("true",attributeMap.get("_waterSideRight"));
            // Raw coordinates are two comma-separated numbers printed with six decimals. The
            // object prints them differently, shown below.
            assertEquals("0.000000,0.000000",attributeMap.get("_berthStart"));
            assertEquals("0.000000,0.000000",attributeMap.get("_berthEnd"));

            // The array key exists even though no elements were parsed. The lookup returns an
            // empty list, not null, or size() would throw.
            ArrayList<String> bmBollElements = arrayMap.get("_bollards");
            // Zero elements is the expected count for this record, not a parse gap.
            assertEquals(bmBollElements.size() , 0);

            //test object instantiation
            XpoBerthModel berth = (XpoBerthModel)inParser.getHandler().getObject();
            // Field is boxed. longValue() throws if the zero key was not set.
            assertEquals(0,berth._gkey.longValue());
            // Fits in an int, so the int literal widens to long, as with the group key.
            assertEquals(-2125767830,berth._pkey.longValue());
            // Confirms the raw "0" became the number 0 on the object.
            assertEquals(0,berth._objectVersion.longValue());
            assertEquals("K1704",berth._name);
            // "28000" converts to 28000 with no scaling applied between the raw text and the
            // field.
            assertEquals(28000,berth._berthLengthCm.longValue());
            // booleanValue() unboxes, so a field left null ends the test with NullPointerException
            // rather than a failed assertion.
            assertTrue(berth._waterSideRight.booleanValue());
            // The object's toString prints each coordinate as a double in braces. Raw
            // "0.000000,0.000000" becomes "{0.0,0.0}", so the trailing zeros are gone.
            assertEquals("{0.0,0.0}", berth._berthStart.toString());
            // The end point follows the same format as the start point.
            assertEquals("{0.0,0.0}", berth._berthEnd.toString());

            // The object list is built empty rather than null when the raw array has no elements.
            List<XpoBerthModel.XpoBerthModelBollardsElement> bollards = berth._bollards;
            // Matches the raw count of zero. The list must exist for size() to run.
            assertEquals(bollards.size() , 0);
        }

}
