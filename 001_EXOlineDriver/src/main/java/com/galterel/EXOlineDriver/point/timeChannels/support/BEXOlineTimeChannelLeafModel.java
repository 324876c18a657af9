/*
 * Describes one time channel as a Niagara struct: an index, a device, a dpe and a channel name,
 * plus one day-plan child for each weekday from Monday to Sunday and an eighth for holidays. The
 * static make factory fills the four identity properties and builds all eight day plans from the
 * same channel index and parentItems map, tagging each with its BEXOlineWeekDayEnum day. toLeaf
 * then wraps the populated model in a BEXOlineTimeChannelLeaf. Values live in the struct's
 * property slots and are read and written only through the generated getters and setters, never
 * through Java fields.
 */
package com.galterel.EXOlineDriver.point.timeChannels.support;

import com.galterel.EXOlineDriver.point.timeChannels.BEXOlineTimeChannelLeaf;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariable;

import java.util.Map;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Defaults mark an unfilled model, with index -1, the three strings set to "Unknown" and a fresh
 * empty day plan in each day slot; make overwrites all twelve properties.
 */
@NiagaraType
@NiagaraProperties({ @NiagaraProperty(name = "index", type = "BInteger", defaultValue = "BInteger.make(-1)"),
					 @NiagaraProperty(name = "device", type = "BString", defaultValue = "BString.make(\"Unknown\")"),
					 @NiagaraProperty(name = "dpe", type = "BString", defaultValue = "BString.make(\"Unknown\")"),
					 @NiagaraProperty(name = "timeChannelName", type = "BString", defaultValue = "BString.make(\"Unknown\")"),
					 @NiagaraProperty(name = "monday", type = "BEXOlineDayPlanLeafModel", defaultValue = "new BEXOlineDayPlanLeafModel()"),
					 @NiagaraProperty(name = "tuesday", type = "BEXOlineDayPlanLeafModel", defaultValue = "new BEXOlineDayPlanLeafModel()"),
					 @NiagaraProperty(name = "wednesday", type = "BEXOlineDayPlanLeafModel", defaultValue = "new BEXOlineDayPlanLeafModel()"),
					 @NiagaraProperty(name = "thursday", type = "BEXOlineDayPlanLeafModel", defaultValue = "new BEXOlineDayPlanLeafModel()"),
					 @NiagaraProperty(name = "friday", type = "BEXOlineDayPlanLeafModel", defaultValue = "new BEXOlineDayPlanLeafModel()"),
					 @NiagaraProperty(name = "saturday", type = "BEXOlineDayPlanLeafModel", defaultValue = "new BEXOlineDayPlanLeafModel()"),
					 @NiagaraProperty(name = "sunday", type = "BEXOlineDayPlanLeafModel", defaultValue = "new BEXOlineDayPlanLeafModel()"),
					 @NiagaraProperty(name = "holiday", type = "BEXOlineDayPlanLeafModel", defaultValue = "new BEXOlineDayPlanLeafModel()") })

public class BEXOlineTimeChannelLeafModel extends BStruct
{
	/*+--------------------------------------+
	  | Generated Stubs											 |
	  +--------------------------------------+*/
	
	/*-= index =-*/
	public static final Property          index        	  = newProperty(0, BInteger.make(-1).getInt(), null);
	// Reads the int held by the index Property, which stays at the default -1 until setIndex or
	// make assigns a channel index.
	public        int                         getIndex()                       { return getInt(index);                            }
	public        void                        setIndex(int v)                    { setInt(index, v, null);                               }
	
	/*-= device =-*/
	public static final Property          device        	  = newProperty(0, BString.make("Unknown"), null);
	// Like dpe and timeChannelName, the device string stays "Unknown" until make or its setter
	// supplies a real value.
	public        String                         getDevice()                       { return getString(device);                            }
	public        void                        setDevice(String v)                    { setString(device, v, null);                               }

	/*-= dpe =-*/
	public static final Property          dpe        	  = newProperty(0, BString.make("Unknown"), null);
	public        String                         getDpe()                       { return getString(dpe);                            }
	public        void                        setDpe(String v)                    { setString(dpe, v, null);                               }

	/*-= timeChannelName =-*/
	public static final Property          timeChannelName        	  = newProperty(0, BString.make("Unknown"), null);
	public        String                         getTimeChannelName()                       { return getString(timeChannelName);                            }
	public        void                        setTimeChannelName(String v)                    { setString(timeChannelName, v, null);                               }

	/*-= monday =-*/
	public static final Property          monday        	  = newProperty(0, new BEXOlineDayPlanLeafModel(), null);
	// The cast holds as long as the monday slot is written only through setMonday or keeps its
	// default, since both are BEXOlineDayPlanLeafModel.
	public        BEXOlineDayPlanLeafModel                         getMonday()                       { return (BEXOlineDayPlanLeafModel)get(monday);                            }
	public        void                        setMonday(BEXOlineDayPlanLeafModel v)                    { set(monday, v, null);                               }

	/*-= tuesday =-*/
	public static final Property          tuesday        	  = newProperty(0, new BEXOlineDayPlanLeafModel(), null);
	public        BEXOlineDayPlanLeafModel                         getTuesday()                       { return (BEXOlineDayPlanLeafModel)get(tuesday);                            }
	public        void                        setTuesday(BEXOlineDayPlanLeafModel v)                    { set(tuesday, v, null);                               }

	/*-= wednesday =-*/
	public static final Property          wednesday        	  = newProperty(0, new BEXOlineDayPlanLeafModel(), null);
	public        BEXOlineDayPlanLeafModel                         getWednesday()                       { return (BEXOlineDayPlanLeafModel)get(wednesday);                            }
	public        void                        setWednesday(BEXOlineDayPlanLeafModel v)                    { set(wednesday, v, null);                               }

	/*-= thursday =-*/
	public static final Property          thursday        	  = newProperty(0, new BEXOlineDayPlanLeafModel(), null);
	public        BEXOlineDayPlanLeafModel                         getThursday()                       { return (BEXOlineDayPlanLeafModel)get(thursday);                            }
	public        void                        setThursday(BEXOlineDayPlanLeafModel v)                    { set(thursday, v, null);                               }

	/*-= friday =-*/
	public static final Property          friday        	  = newProperty(0, new BEXOlineDayPlanLeafModel(), null);
	public        BEXOlineDayPlanLeafModel                         getFriday()                       { return (BEXOlineDayPlanLeafModel)get(friday);                            }
	public        void                        setFriday(BEXOlineDayPlanLeafModel v)                    { set(friday, v, null);                               }

	/*-= saturday =-*/
	public static final Property          saturday        	  = newProperty(0, new BEXOlineDayPlanLeafModel(), null);
	public        BEXOlineDayPlanLeafModel                         getSaturday()                       { return (BEXOlineDayPlanLeafModel)get(saturday);                            }
	public        void                        setSaturday(BEXOlineDayPlanLeafModel v)                    { set(saturday, v, null);                               }
	
	/*-= sunday =-*/
	public static final Property          sunday        	  = newProperty(0, new BEXOlineDayPlanLeafModel(), null);
	public        BEXOlineDayPlanLeafModel                         getSunday()                       { return (BEXOlineDayPlanLeafModel)get(sunday);                            }
	public        void                        setSunday(BEXOlineDayPlanLeafModel v)                    { set(sunday, v, null);                               }

	/*-= holiday =-*/
	public static final Property          holiday        	  = newProperty(0, new BEXOlineDayPlanLeafModel(), null);
	// The holiday plan sits beside the seven weekday plans as an eighth; make builds it with
	// BEXOlineWeekDayEnum.Holiday, ordinal 7.
	public        BEXOlineDayPlanLeafModel                         getHoliday()                       { return (BEXOlineDayPlanLeafModel)get(holiday);                            }
	public        void                        setHoliday(BEXOlineDayPlanLeafModel v)                    { set(holiday, v, null);                               }


	/*+--------------------------------------+
	  | End of Generated Stubs								 |
	  +--------------------------------------+*/

	/*+--------------------------------------+
	  | Derived								 							 |
	  +--------------------------------------+*/

	public Type getType() { return TYPE; }
	/**AUTOGENERATED**/ public static final Type TYPE = Sys.loadType(BEXOlineTimeChannelLeafModel.class);
	
	// Builds a fully populated model: the four identity values go straight into their properties,
	// then each day slot gets a plan from BEXOlineDayPlanLeafModel.make, called with the same
	// timeChannelIndex and parentItems and that day's enum constant. For example, make(2, ...)
	// yields index 2 and eight plans, all built for channel 2 and differing only in their day tag.
	// This method passes parentItems on unchanged and does not read it itself.
	public static BEXOlineTimeChannelLeafModel make(int timeChannelIndex, String device, String dpe, String timeChannelName, Map<String, BEXOlineVariable> parentItems)
	{
		// The model starts from the defaults, so a property left out of the steps below would keep
		// -1 or "Unknown".
		BEXOlineTimeChannelLeafModel res = new BEXOlineTimeChannelLeafModel();
		res.setIndex(timeChannelIndex);
		res.setDevice(device);
		res.setDpe(dpe);
		res.setTimeChannelName(timeChannelName);
		// Days are filled in enum ordinal order, from Monday (0) to Holiday (7); the Unknown
		// constant (8) is not given a day plan here.
		res.setMonday(BEXOlineDayPlanLeafModel.make(timeChannelIndex, BEXOlineWeekDayEnum.Monday, parentItems));
		res.setTuesday(BEXOlineDayPlanLeafModel.make(timeChannelIndex, BEXOlineWeekDayEnum.Tuesday, parentItems));
		res.setWednesday(BEXOlineDayPlanLeafModel.make(timeChannelIndex, BEXOlineWeekDayEnum.Wednesday, parentItems));
		res.setThursday(BEXOlineDayPlanLeafModel.make(timeChannelIndex, BEXOlineWeekDayEnum.Thursday, parentItems));
		res.setFriday(BEXOlineDayPlanLeafModel.make(timeChannelIndex, BEXOlineWeekDayEnum.Friday, parentItems));
		res.setSaturday(BEXOlineDayPlanLeafModel.make(timeChannelIndex, BEXOlineWeekDayEnum.Saturday, parentItems));
		res.setSunday(BEXOlineDayPlanLeafModel.make(timeChannelIndex, BEXOlineWeekDayEnum.Sunday, parentItems));
		res.setHoliday(BEXOlineDayPlanLeafModel.make(timeChannelIndex, BEXOlineWeekDayEnum.Holiday, parentItems));
		return res;
	}
	
	// Each call constructs a new BEXOlineTimeChannelLeaf from this model; nothing is cached, so
	// two calls give two distinct leaf objects.
	public BEXOlineTimeChannelLeaf toLeaf()
	{
		return new BEXOlineTimeChannelLeaf(this);
	}
}
