/*
 * Holds the four time-slot responses of one day plan, each slot pre-filled with a fresh
 * EXOlineTimeSlotResponse, and reports the day as successful only when every slot does.
 */
package com.galterel.EXOlineDriver.point.timeChannels.responseSupport;

public class EXOlineDayPlanResponse
{
	private boolean success = false;
	private EXOlineTimeSlotResponse[] slots;
	
	public EXOlineDayPlanResponse()
	{
		slots = new EXOlineTimeSlotResponse[4];
		slots[0] = new EXOlineTimeSlotResponse();
		slots[1] = new EXOlineTimeSlotResponse();
		slots[2] = new EXOlineTimeSlotResponse();
		slots[3] = new EXOlineTimeSlotResponse();
	}
	
	public boolean isSuccess()
	{
		// Only the four slot flags decide the result, so a single failed slot fails the whole day;
		// a null stored through setSlot makes this throw NullPointerException.
		return slots[0].isSuccess() && slots[1].isSuccess() && slots[2].isSuccess() && slots[3].isSuccess();
	}
	
	public EXOlineTimeSlotResponse getSlot(int slotIndex)
	{
		return slots[slotIndex];
	}
	
	public void setSlot(int slotIndex, EXOlineTimeSlotResponse timeSlotResponse)
	{
		slots[slotIndex] = timeSlotResponse;
	}
}
