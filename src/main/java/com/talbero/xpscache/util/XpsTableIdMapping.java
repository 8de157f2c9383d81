/*
 * Looks up the converter registered for an integer table id in one shared, fixed registry. A
 * single private instance is built when the class is initialized, and its constructor fills a hash
 * map from ids to converter singletons. The static getBentoConverter method reads from that map
 * through getMap. It returns the converter, or throws if the id has no entry. After construction
 * the shown code only reads the map and never changes it.
 */
package com.talbero.xpscache.util;

import com.talbero.xpscache.IBentoConverter;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Maps table ids onto table-specific bento converters.
 *
 * @see IBentoConverter
 *
 */
public final class XpsTableIdMapping
{
	/**
	 * Fails fast instead of returning null, so the NotNull contract holds for every id that
	 * returns at all.
	 */
	@NotNull
	public static IBentoConverter getBentoConverter(final int inTableId)
	{
		// The int id is autoboxed to an Integer key, and HashMap.get returns null when no entry
		// exists. For example, id 30 yields GroupBentoConverter's instance, while ids 7, 8 and 22
		// have no entry and come back null.
		IBentoConverter converter = INSTANCE.getMap().get(inTableId);
		if (null == converter)
		{
			// For id 8 the message reads "No bento converter found for table id 8." An unknown id
			// is an unchecked error here, so callers that may pass ids from outside this table
			// must catch it or check first.
			throw new IllegalStateException(String.format("No bento converter found for table id %d.", inTableId));
		}
		return converter;
	}

	/**
	 * Returns the live map itself rather than a copy; it is private, so only this class reaches
	 * it.
	 */
	@NotNull
	private Map<Integer, IBentoConverter> getMap()
	{
		return _map;
	}

	/**
	 * Instance field initializers run before the constructor body, so the map already exists when
	 * the puts below execute.
	 */
	private final Map<Integer, IBentoConverter> _map = new HashMap<Integer, IBentoConverter>();

	/**
	 * Private, so INSTANCE is the only object ever built. Each getInstance call runs once, during
	 * class initialization. If any of them throws, the class fails to initialize and every later
	 * getBentoConverter call fails too.
	 */
	private XpsTableIdMapping()
	{
		_map.put(62, AppColorPaletteInfoBentoConverter.getInstance());
		_map.put(30, GroupBentoConverter.getInstance());
		_map.put(61, MenuHotKeyBentoConverter.getInstance());
		_map.put(63, ReportConfigurationBentoConverter.getInstance());
		_map.put(64, ReportPackageBentoConverter.getInstance());
		_map.put(54, RoleBentoConverter.getInstance());
		_map.put(45, SharedParametersBentoConverter.getInstance());
		_map.put(29, UserBentoConverter.getInstance());
		_map.put(31, SessionBentoConverter.getInstance());
		_map.put(52, BerthActivityBentoConverter.getInstance());
		_map.put(77, BerthAllocationBentoConverter.getInstance());
		_map.put(69, TransShipmentBentoConverter.getInstance());
		_map.put(40, CraneActivityBentoConverter.getInstance());
		_map.put(51, AbbLoadRecordBentoConverter.getInstance());
		_map.put(11, CheBentoConverter.getInstance());
		_map.put(107, CheECStateBentoConverter.getInstance());
		_map.put(39, CheZoneBentoConverter.getInstance());
		_map.put(56, EcEventBentoConverter.getInstance());
		_map.put(75, PdsAlarmBentoConverter.getInstance());
		_map.put(115, EcAlarmBentoConverter.getInstance());
		_map.put(9, PoolBentoConverter.getInstance());
		_map.put(84, PoolCheCountBentoConverter.getInstance());
		_map.put(71, TransferPointBentoConverter.getInstance());
		_map.put(18, EdiInterchangeBentoConverter.getInstance());
		_map.put(17, EdiPartnerBentoConverter.getInstance());
		_map.put(66, TransportItemBentoConverter.getInstance());
		_map.put(65, TransportOrderBentoConverter.getInstance());
		_map.put(67, TripBentoConverter.getInstance());
		_map.put(57, EcUserBentoConverter.getInstance());
		_map.put(6, CarBentoConverter.getInstance());
		_map.put(36, RailStateBentoConverter.getInstance());
		_map.put(16, RouteRestrictionBentoConverter.getInstance());
		_map.put(5, TrainVisitBentoConverter.getInstance());
		_map.put(25, WorkShiftBentoConverter.getInstance());
		_map.put(10, PointOfWorkBentoConverter.getInstance());
		_map.put(1, WorkQueueBentoConverter.getInstance());
		_map.put(100, ContainerPositionBentoConverter.getInstance());
		_map.put(99, ContainerSparcsBentoConverter.getInstance());
		_map.put(34, ContainerArgoBentoConverter.getInstance());
		_map.put(1000, ContainerMovementBentoConverter.getInstance());
		_map.put(73, PoolEquipmentBentoConverter.getInstance());
		_map.put(119, PoolMemberBentoConverter.getInstance());
		_map.put(24, HazCargoBentoConverter.getInstance());
		_map.put(42, ListViewFormatBentoConverter.getInstance());
		_map.put(2, AfBentoConverter.getInstance());


		_map.put(49, SectionFactorFilterBentoConverter.getInstance());
		_map.put(48, StowFactorFilterBentoConverter.getInstance());
		_map.put(114, AutostowFactorFilterBentoConverter.getInstance());
		_map.put(37, UserFilterBentoConverter.getInstance());
		_map.put(58, WheeledMtFilterBentoConverter.getInstance());
		_map.put(116, QuotaFilterBentoConverter.getInstance());
		_map.put(111, CheFilterBentoConverter.getInstance());
		_map.put(83, YardMoveFilterBentoConverter.getInstance());
		_map.put(120, EmptySelectionFilterBentoConverter.getInstance());

		_map.put(113, FlexFieldBentoConverter.getInstance());
		_map.put(76, LocalHubBentoConverter.getInstance());

		// Ids 19 and 21 are each put twice; the later converter replaces the earlier one.
		_map.put(19, ServiceMappingBentoConverter.getInstance());
		_map.put(20, DischargeMappingBentoConverter.getInstance());
		_map.put(28, TrainServiceMappingBentoConverter.getInstance());
		_map.put(21, GroupMappingBentoConverter.getInstance());
		_map.put(46, LineGroupMappingBentoConverter.getInstance());
		_map.put(26, PodMappingBentoConverter.getInstance());
		_map.put(23, LineOperatorMappingBentoConverter.getInstance());
		_map.put(27, PolMappingBentoConverter.getInstance());
		// Because of this put, getBentoConverter(19) returns LinePortMappingBentoConverter.
		// ServiceMappingBentoConverter.getInstance() was still called above, so its side effects
		// still happen.
		_map.put(19, LinePortMappingBentoConverter.getInstance());
		// Likewise, getBentoConverter(21) returns GroupDestinationMappingBentoConverter, not
		// GroupMappingBentoConverter.
		_map.put(21, GroupDestinationMappingBentoConverter.getInstance());
		_map.put(38, PriorityCodeMappingBentoConverter.getInstance());
		_map.put(43, DischargeHubMappingBentoConverter.getInstance());
		_map.put(59, RailcarDestinationBlockMappingBentoConverter.getInstance());
		_map.put(70, TrainMaxMappingBentoConverter.getInstance());

		_map.put(41, NonConCargoObjBentoConverter.getInstance());
		_map.put(44, RecapViewFormatBentoConverter.getInstance());
		_map.put(47, ReeferDetailBentoConverter.getInstance());

		_map.put(92, RefDataEquipmentTypeBentoConverter.getInstance());
		_map.put(94, RefDataCommodityBentoConverter.getInstance());
		_map.put(93, RefDataPortCodeBentoConverter.getInstance());
		_map.put(95, RefDataGroupBentoConverter.getInstance());
		_map.put(96, RefDataLineOperatorBentoConverter.getInstance());
		_map.put(97, RefDataSpecialStowBentoConverter.getInstance());
		_map.put(98, RefDataVesselCodeBentoConverter.getInstance());
		_map.put(117, RefDataCraneDelayTypeBentoConverter.getInstance());

		_map.put(13, ServiceBentoConverter.getInstance());
		_map.put(12, ShipVisitBentoConverter.getInstance());
		_map.put(103, TbdUnitBentoConverter.getInstance());
		_map.put(118, ValidationConfigBentoConverter.getInstance());
		_map.put(14, WeightGroupBentoConverter.getInstance());
		_map.put(32, WorkInstructionBentoConverter.getInstance());
		_map.put(108, WorkExecutionBentoConverter.getInstance());
		_map.put(109, WorkAssignmentBentoConverter.getInstance());
		_map.put(72, WherenetAlarmBentoConverter.getInstance());

		_map.put(3, AgBentoConverter.getInstance());
		_map.put(4, ArBentoConverter.getInstance());

		_map.put(85, DeliveryRangeBentoConverter.getInstance());
		_map.put(82, YmfRangeBentoConverter.getInstance());

		_map.put(112, BlockDispatchOptionsBentoConverter.getInstance());
		_map.put(81, MoveKindAllowedBentoConverter.getInstance());
		_map.put(15, StackNoteBentoConverter.getInstance());
		_map.put(33, StackStatusBentoConverter.getInstance());
		_map.put(55, TruckDriverBentoConverter.getInstance());
		_map.put(124, DeckingServiceDistBentoConverter.getInstance());
	}

	/**
	 * This is the only static field, so it is set during class initialization, which the first
	 * getBentoConverter call triggers. The JVM's class-initialization rules ensure the constructor
	 * has finished filling the map before any thread can read INSTANCE.
	 */
	private static final XpsTableIdMapping INSTANCE = new XpsTableIdMapping();
}
