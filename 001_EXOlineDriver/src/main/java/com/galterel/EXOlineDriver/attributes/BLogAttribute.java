package com.galterel.EXOlineDriver.attributes;

import com.galterel.EXOlineDriver.specs.BEXOlineLoggingFunctionType;
import com.galterel.EXOlineDriver.specs.BEXOlineLoggingPeriod;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Logger attribute for one logged point. Log and Channel are derived from Point by
 * calculatePageAndChannel and are not kept in sync automatically when Point changes.
 */
@NiagaraType
@NiagaraProperties(
                    {
                      // Function and Period default to their Unknown members until the parser
                      // assigns them.
                      @NiagaraProperty
                      (
                        name = "Point",
                        type = "BInteger",
                        defaultValue = "BInteger.make(0)"
                      ),
                      @NiagaraProperty
                              (
                                      name = "Log",
                                      type = "BInteger",
                                      defaultValue = "BInteger.make(0)"
                              ),
                      @NiagaraProperty
                      (
                        name = "Channel",
                        type = "BInteger",
                        defaultValue = "BInteger.make(0)"
                      ),
                      @NiagaraProperty
                      (
                        name = "Function",
                        type = "BEXOlineLoggingFunctionType",
                        defaultValue = "BEXOlineLoggingFunctionType.Unknown"
                      ),
                      @NiagaraProperty
                      (
                        name = "Period",
                        type = "BEXOlineLoggingPeriod",
                        defaultValue = "BEXOlineLoggingPeriod.Unknown"
                      ),
                      @NiagaraProperty
                      (
                        name = "Category",
                        type = "BString",
                        defaultValue = "BString.make(\"Unknown\")"
                      )
                    }
)

public class BLogAttribute extends BAttribute
{
//region Property Point

  /**
   * Slot for the <i>Point</i> Property.
   */
  public static final Property Point = newProperty( 0, BInteger.make(0).getInt() , null );
  
   /** Get the <i>Point</i> Property.
   */
   public int getPoint() { return getInt( Point ); }
  
   /** Set the <i>Point</i> Property.
   */
   public void setPoint( int v ) { setInt( Point, v, null ); }
  
//endregion Property Point

//region Property Log

  /**
   * Slot for the <i>Log</i> Property.
   */
  public static final Property Log = newProperty( 0, BInteger.make(0).getInt() , null );
  
   /** Get the <i>Log</i> Property.
   */
   public int getLog() { return getInt( Log ); }
  
   /** Set the <i>Log</i> Property.
   */
   public void setLog( int v ) { setInt( Log, v, null ); }
  
//endregion Property Log

//region Property Channel

  /**
   * Slot for the <i>Channel</i> Property.
   */
  public static final Property Channel = newProperty( 0, BInteger.make(0).getInt() , null );
  
   /** Get the <i>Channel</i> Property.
   */
   public int getChannel() { return getInt( Channel ); }
  
   /** Set the <i>Channel</i> Property.
   */
   public void setChannel( int v ) { setInt( Channel, v, null ); }
  
//endregion Property Channel

//region Property Function

  /**
   * Slot for the <i>Function</i> Property.
   */
  public static final Property Function = newProperty( 0, BEXOlineLoggingFunctionType.Unknown , null );
  
   /** Get the <i>Function</i> Property.
   */
   public BEXOlineLoggingFunctionType getFunction() { return (BEXOlineLoggingFunctionType)get( Function ); }
  
   /** Set the <i>Function</i> Property.
   */
   public void setFunction( BEXOlineLoggingFunctionType v ) { set( Function, v, null ); }
  
//endregion Property Function

//region Property Period

  /**
   * Slot for the <i>Period</i> Property.
   */
  public static final Property Period = newProperty( 0, BEXOlineLoggingPeriod.Unknown , null );
  
   /** Get the <i>Period</i> Property.
   */
   public BEXOlineLoggingPeriod getPeriod() { return (BEXOlineLoggingPeriod)get( Period ); }
  
   /** Set the <i>Period</i> Property.
   */
   public void setPeriod( BEXOlineLoggingPeriod v ) { set( Period, v, null ); }
  
//endregion Property Period
   //region Property Category

   /**
    * Slot for the <i>Category</i> Property.
    */
   public static final Property Category = newProperty( 0, BString.make("Unknown") , null );

   /** Get the <i>Category</i> Property.
    */
   public String getCategory() { return getString( Category ); }

   /** Set the <i>Category</i> Property.
    */
   public void setCategory( String v ) { setString( Category, v, null ); }

   //endregion Property Category

//region Type

   @Override
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BLogAttribute.class);

//endregion Type

   /**
    * Splits the point number into the log (leading digits) and the channel (last digit).
    */
   public void calculatePageAndChannel()
   {
     // Group 1 is greedy and takes every digit but the last, so group 2 always holds exactly one
     // digit.
     String regex = "(\\d*)(\\d)+";
     // The int becomes decimal text. For a negative point, find() skips the minus sign, so -15
     // gives Log 1 and Channel 5.
     String point = this.getPoint() + "";
     Pattern pattern = Pattern.compile(regex);
     Matcher matcher = pattern.matcher(point);

     // find() always succeeds, since the decimal form of an int has at least one digit.
     if (matcher.find())
     {
       // A single-digit point leaves group 1 empty, which parseInt would reject. For example,
       // Point 7 gives Log 0 and Channel 7.
       if (matcher.group(1).equals(""))
       {
         this.setLog(0);
       }
       else
       {
         // For example, Point 1234 gives Log 123 and Channel 4.
         this.setLog(Integer.parseInt(matcher.group(1)));
       }
       this.setChannel(Integer.parseInt(matcher.group(2)));
     }
   }

}
