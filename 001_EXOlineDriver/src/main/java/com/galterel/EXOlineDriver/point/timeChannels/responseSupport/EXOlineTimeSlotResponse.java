package com.galterel.EXOlineDriver.point.timeChannels.responseSupport;

/**
 * The start and stop time read from or written to one time slot. isSuccess() is true once both
 * were set.
 */
public class EXOlineTimeSlotResponse
{
	private double startTime;
	private double stopTime;
	private boolean startSet;
	private boolean stopSet;

	public double getStartTime() { return startTime; }

	public void setStartTime(double startTime)
	{
		this.startTime = startTime;
		startSet = true;
	}

	public double getStopTime() { return stopTime; }

	public void setStopTime(double stopTime)
	{
		this.stopTime = stopTime;
		stopSet = true;
	}

	public boolean isSuccess() { return startSet && stopSet; }
}
