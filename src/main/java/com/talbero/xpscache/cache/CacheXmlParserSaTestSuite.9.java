package com.talbero.xpscache.cache;
import com.talbero.community.bento.BentoInstant;
import com.talbero.xpscache.XpsObjectConverterUtil;
import com.talbero.xpscache.cache.objects.XpoChe;
import com.talbero.xpscache.cache.objects.XpoService;
import com.talbero.xpscache.cache.objects.XpoWorkQueue;
import java.util.ArrayList;
import java.util.Map;

import junit.framework.TestCase;

public class CacheXmlParserSaTestSuite extends TestCase
{
    private void testChe(CacheXmlParser inParser)
    {
        //--  check the element attrs
        Map<String,String> attrMap = inParser.getHandler().getAttributeMap();

        assertEquals("0", attrMap.get("_gkey"));
        assertEquals("-2047590389", attrMap.get("_pkey"));
        assertEquals("4", attrMap.get("_recordIndex"));
        assertEquals("2", attrMap.get("_objectVersion"));
        assertEquals("-788172791", attrMap.get("_pool"));
        assertEquals("0", attrMap.get("_pow"));
        assertEquals("", attrMap.get("_vesselCode"));
        assertEquals("1", attrMap.get("_mtsStatus"));
        assertEquals("1", attrMap.get("_ittDispatchMode"));
        assertEquals("", attrMap.get("_terminal"));
        assertEquals("", attrMap.get("_plannedTerminal"));
        assertEquals("1", attrMap.get("_mtsPlatformSize"));
        assertEquals("", attrMap.get("_rangeSelBlock"));
        assertEquals("0", attrMap.get("_rangeFirstRow"));
        assertEquals("0", attrMap.get("_rangeLastRow"));
        assertEquals("0", attrMap.get("_rangeFirstColumn"));
        assertEquals("0", attrMap.get("_rangeLastColumn"));
        assertEquals("65", attrMap.get("_allowedBoxes"));
        assertEquals("0", attrMap.get("_nominatedChassisSectionIndex"));
        assertEquals("1", attrMap.get("_alternativeRadioId"));
        assertEquals("1", attrMap.get("_defaultEcCommunicator"));
        assertEquals("1", attrMap.get("_currentEcCommunicator"));
        assertEquals("600", attrMap.get("_maximumWeight"));
        assertEquals("RTG 02", attrMap.get("_fullName"));
        assertEquals("R02", attrMap.get("_shortName"));
        assertEquals("", attrMap.get("_defaultProgram"));
        assertEquals("2", attrMap.get("_cheKind"));
        assertEquals("1", attrMap.get("_cheOperatingMode"));
        assertEquals("true", attrMap.get("_hasMdt"));
        assertEquals("1460", attrMap.get("_maximumHeight"));
        assertEquals("27", attrMap.get("_icon"));
        assertEquals("2", attrMap.get("_cheId"));
        assertEquals("1", attrMap.get("_screenType"));
        assertEquals("40", attrMap.get("_screenHorizontal"));
        assertEquals("8", attrMap.get("_screenVertical"));
        assertEquals("10", attrMap.get("_numFunctionKeys"));
        assertEquals("02", attrMap.get("_extendedAddress"));
        assertEquals("2", attrMap.get("_maximumTeu"));
        assertEquals("false", attrMap.get("_isInJobStepMode"));
        assertEquals("false", attrMap.get("_scaleOn"));
        assertEquals("false", attrMap.get("_noLoginRequired"));
        assertEquals("false", attrMap.get("_automationActive"));
        assertEquals("false", attrMap.get("_dispatchRequested"));
        assertEquals("false", attrMap.get("_sendsPdsWeight"));
        assertEquals("false", attrMap.get("_suspendAutoDispatch"));
        assertEquals("false", attrMap.get("_twinCarryCapable"));
        assertEquals("false", attrMap.get("_manualDispatchPending"));
        assertEquals("false", attrMap.get("_twinLiftCapable"));
        assertEquals("false", attrMap.get("_mtsDamaged"));
        assertEquals("false", attrMap.get("_usesPds"));
        assertEquals("false", attrMap.get("_configurableTrailer"));
        assertEquals("false", attrMap.get("_inactiveQJobPending"));
        assertEquals("false", attrMap.get("_nominalLength20Capable"));
        assertEquals("false", attrMap.get("_nominalLength40Capable"));
        assertEquals("false", attrMap.get("_nominalLength45Capable"));
        assertEquals("false", attrMap.get("_nominalLength24Capable"));
        assertEquals("false", attrMap.get("_nominalLength48Capable"));
        assertEquals("false", attrMap.get("_nominalLength53Capable"));
        assertEquals("false", attrMap.get("_nominalLength30Capable"));
        assertEquals("990", attrMap.get("_twinDiffWgtAllowance"));
        assertEquals("7", attrMap.get("_scaleWeightUnit"));
        assertEquals("0.000000", attrMap.get("_relativeQueuePositionForQC"));
        assertEquals("false", attrMap.get("_waitingForTruckInsert"));
        assertEquals("false", attrMap.get("_tandemLiftCapable"));
        assertEquals("0", attrMap.get("_maxTandemWeight"));
        assertEquals("0", attrMap.get("_proximityRadius"));
        assertEquals("false", attrMap.get("_quadLiftCapable"));
        assertEquals("600", attrMap.get("_maxQuadWeight"));


          //  check the object
        XpoChe che = (XpoChe) inParser.getHandler().getObject();

        assertEquals(0L,  che._gkey.longValue());
        assertEquals(-2047590389L, che._pkey.longValue());
        assertEquals(2L, che._objectVersion.longValue());
        assertEquals(-788172791L, che._pool.longValue());
        assertEquals(0L, che._pow.longValue());
        assertEquals("", che._vesselCode);
        assertEquals(1L, che._mtsStatus.longValue());
        assertEquals(1L, che._ittDispatchMode.longValue());
        assertEquals("", che._terminal);
        assertEquals("", che._plannedTerminal);
        assertEquals(1, che._mtsPlatformSize.longValue());
        assertEquals(65, che._allowedBoxes.longValue());
        assertEquals(0, che._nominatedChassisSectionIndex.longValue());
        assertEquals(1, che._alternativeRadioId.longValue());
        assertEquals(1, che._defaultEcCommunicator.longValue());
        assertEquals(1, che._currentEcCommunicator.longValue());
        assertEquals(600, che._maximumWeight.longValue());
        assertEquals("RTG 02", che._fullName);
        assertEquals("R02", che._shortName);
        assertEquals("", che._defaultProgram);
        assertEquals(2, che._cheKind.longValue());
        assertEquals(1, che._cheOperatingMode.longValue()); //cheOperatingMode
        assertEquals(true, che._hasMdt.booleanValue());
        assertEquals(1460, che._maximumHeight.longValue());
        assertEquals(27, che._icon.longValue());
        assertEquals(2, che._cheId.longValue());
        assertEquals(1, che._screenType.longValue());
        assertEquals(40, che._screenHorizontal.longValue());
        assertEquals(8, che._screenVertical.longValue());
        assertEquals(10, che._numFunctionKeys.longValue());
        assertEquals("02", che._extendedAddress);
        assertEquals(2, che._maximumTeu.longValue());
        assertFalse(che._isInJobStepMode);
        assertFalse(che._scaleOn);
        assertFalse(che._noLoginRequired);
        assertFalse(che._automationActive);
        assertFalse(che._dispatchRequested);
        assertFalse(che._sendsPdsWeight);
        assertFalse(che._suspendAutoDispatch);
        assertFalse(che._twinCarryCapable);
        assertFalse(che._manualDispatchPending);
        assertFalse(che._twinLiftCapable);
        assertFalse(che._mtsDamaged);
        assertFalse(che._usesPds);
        assertFalse(che._configurableTrailer);
        assertFalse(che._inactiveQJobPending);
        assertFalse(che._nominalLength20Capable);
        assertFalse(che._nominalLength40Capable);
        assertFalse(che._nominalLength45Capable);
        assertFalse(che._nominalLength24Capable);
        assertFalse(che._nominalLength48Capable);
        assertFalse(che._nominalLength53Capable);
        assertFalse(che._nominalLength30Capable);
        assertEquals(990, che._twinDiffWgtAllowance.longValue());
        assertEquals(7, che._scaleWeightUnit.longValue());
        assertFalse(che._tandemLiftCapable);
        assertEquals(0L, che._maxTandemWeight.longValue());
        assertEquals(0, che._proximityRadius.longValue());
        assertFalse(che._quadLiftCapable);
        assertEquals(600, che._maxQuadWeight.longValue());
    }


    private void testService(CacheXmlParser inParser)
    {
        inParser.getHandler().getAttributeMap();
        XpoService service = (XpoService) inParser.getHandler().getObject();
        Map<String,ArrayList<String>> arrayMap = inParser.getHandler().getArrayMap();
        ArrayList<String> portSymbolList = arrayMap.get("_portSymbol");
        assertTrue(portSymbolList.contains("\u0001"));
        String[] portSymbolArr = service._portSymbol;
        assertEquals("A", portSymbolArr[0]);
        assertEquals("H", portSymbolArr[1]);
        assertEquals("\u0001", portSymbolArr[2]);
        assertEquals("", portSymbolArr[3]);
    }

    private void testWorkQueue(CacheXmlParser inParser)
    {
        //--  check the element attrs
        Map<String,String> attrMap = inParser.getHandler().getAttributeMap();

        assertEquals("0", attrMap.get("_gkey"));
        assertEquals("-2046251263", attrMap.get("_pkey"));
        assertEquals("0", attrMap.get("_objectVersion"));
        assertEquals("10.000000", attrMap.get("_objectOrder"));
        assertEquals("2", attrMap.get("_type"));
        assertEquals("0", attrMap.get("_fission"));
        assertEquals("0", attrMap.get("_firstRelatedShift"));
        assertEquals("T", attrMap.get("_locationQualifier"));
        assertEquals("TRUCK", attrMap.get("_location"));
        assertEquals("ROAD", attrMap.get("_code"));
        assertEquals("", attrMap.get("_deck"));
        assertEquals("", attrMap.get("_row"));
        assertEquals("Road Queue", attrMap.get("_name"));
        assertEquals("2007-02-14 02:35:07.000 UTC",  attrMap.get("_deleteReadinessTime"));
        assertEquals("0",  attrMap.get("_doubleCycleFromSequence"));
        assertEquals("",  attrMap.get("_note"));
        assertEquals("0",  attrMap.get("_computed20sProjectionCount"));
        assertEquals("0",  attrMap.get("_computed40sProjectionCount"));
        assertEquals("2147483647",  attrMap.get("_vesselLcg"));
        assertEquals("0",  attrMap.get("_doubleCycleToSequence"));
        assertEquals("0",  attrMap.get("_doubleCycleCompanion"));
        assertEquals("false",  attrMap.get("_useProductivity"));
        assertEquals("250",  attrMap.get("_productivity"));
        assertEquals("280",  attrMap.get("_dualProductivity"));
        assertEquals("0",  attrMap.get("_absBerthCallSlaveId"));
        assertEquals("200",  attrMap.get("_maximumTeuCap"));
        assertEquals("100",  attrMap.get("_percentCapToStartPriority"));
        assertEquals("0",  attrMap.get("_penaltyForExceedingPerCap"));
        assertEquals("280",  attrMap.get("_twinProductivity"));
        assertEquals("0",  attrMap.get("_tlsWqSortKey"));
        assertEquals("0",  attrMap.get("_tlsWqIdKey"));
        assertEquals("false",  attrMap.get("_qhasWIsSentToTLS"));
        assertEquals("false",  attrMap.get("_qSaveCompletedMoves"));
        assertEquals("false",  attrMap.get("_qIsBlue"));
        assertEquals("true",  attrMap.get("_qPermanent"));
        assertEquals("false",  attrMap.get("_qServiceOrderQueue"));
        assertEquals("true",  attrMap.get("_qAllowCntr40"));
        assertEquals("true",  attrMap.get("_qAllowCntr20"));
        assertEquals("false",  attrMap.get("_qManualSequenceMode"));
        assertEquals("false",  attrMap.get("_qYardLoadbackQueue"));
        assertEquals("500",  attrMap.get("_tandemProductivity"));
        assertEquals("1000",  attrMap.get("_quadProductivity"));


        //  check the object
        XpoWorkQueue wq = (XpoWorkQueue) inParser.getHandler().getObject();

        assertEquals(0L,  wq._gkey.longValue());
        assertEquals(-2046251263L,  wq._pkey.longValue());
        assertEquals(0L,  wq._objectVersion.longValue());
        assertEquals(Float.valueOf(10.0f),  wq._objectOrder);
        assertEquals(2L,  wq._type.longValue());
        assertEquals(0L,  wq._fission.longValue());
        assertEquals(0L,  wq._firstRelatedShift.longValue());
        assertEquals('T',  wq._locationQualifier.charValue());
        assertEquals("TRUCK",  wq._location);
        assertEquals("ROAD",  wq._code);
        assertEquals("",  wq._deck);
        assertEquals("",  wq._row);
        assertEquals("Road Queue",  wq._name);
        assertEquals( BentoInstant.parseStringToDate("2007-02-14 02:35:07.000 UTC") ,  wq._deleteReadinessTime);
        assertEquals(0L,  wq._doubleCycleFromSequence.longValue());
        assertEquals("",  wq._note);
        assertEquals(0L,  wq._computed20sProjectionCount.longValue());
        assertEquals(0L,  wq._computed40sProjectionCount.longValue());
        assertEquals(2147483647L,  wq._vesselLcg.longValue());
        assertEquals(0L,  wq._doubleCycleToSequence.longValue());
        assertEquals(0L,  wq._doubleCycleCompanion.longValue());
        assertFalse(wq._useProductivity);
        assertEquals(250L,  wq._productivity.longValue());
        assertEquals(280L,  wq._dualProductivity.longValue());
        assertEquals(0L,  wq._absBerthCallSlaveId.longValue());
        assertEquals(200L,  wq._maximumTeuCap.longValue());
        assertEquals(100L,  wq._percentCapToStartPriority.longValue());
        assertEquals(0L,  wq._penaltyForExceedingPerCap.longValue());
        assertEquals(280L,  wq._twinProductivity.longValue());
        assertEquals(0L,  wq._tlsWqSortKey.longValue());
        assertEquals(0L,  wq._tlsWqIdKey.longValue());
        assertFalse(wq._qhasWIsSentToTLS);
        assertFalse(wq._qSaveCompletedMoves);
        assertFalse(wq._qIsBlue);
        assertTrue(wq._qPermanent.booleanValue());
        assertFalse(wq._qServiceOrderQueue);
        assertTrue(wq._qAllowCntr40.booleanValue());
        assertTrue(wq._qAllowCntr20.booleanValue());
        assertFalse(wq._qManualSequenceMode);
        assertFalse(wq._qYardLoadbackQueue);
        assertEquals(500L,  wq._tandemProductivity.longValue());
        assertEquals(1000L,  wq._quadProductivity.longValue());
    }


    public void testBitSetConversion()
    {
        // --use numbers with the high order bit set and check their unsigned string forms.

        //                                                          // U32
        long v1 = (1L << 31) + (1 << 0);                            // 2147483649
        String v1_as_U32_String = Long.toString(v1);                // expected --> "2147483649"
        assertEquals(    "2147483649" ,  v1_as_U32_String);

        //                                                          // U16
        int v2 = (1 << 15) + (1 << 0);                              // 32769
        String v2_as_U16_Field = Integer.toString(v2);              // expected --> "32769"

        assertEquals(    "32769" ,  v2_as_U16_Field);

        //                                                          // U8
        short v3 = (short) ((1 << 7) + (1 << 0));                   // 129
        String v3_as_U8_Field = Short.toString(v3);                 // expected --> "129"

        assertEquals(    "129" ,  v3_as_U8_Field);

        //
        //  Test that they are converted into signed forms with the high order bit as MSB:
        //
        //  parseBitSet32 takes a "U32" string value and returns a "S32" means signed.
        //  parseBitSet16 takes a "U16" string value and returns a "S16".
        //  parseBitSet8 takes a "U8" string value and returns a "S8".

        int v1_TO_S32 = XpsObjectConverterUtil.parseBitSet32( v1_as_U32_String);
        assertEquals(  -2147483647, v1_TO_S32 );

        short v2_TO_S16 = XpsObjectConverterUtil.parseBitSet16(v2_as_U16_Field);
        assertEquals(  (short) -32767, v2_TO_S16 );

        short v3_TO_S8 = (short) XpsObjectConverterUtil.parseBitSet8( v3_as_U8_Field);
        assertEquals(  (short) -127, v3_TO_S8 );
    }
}
