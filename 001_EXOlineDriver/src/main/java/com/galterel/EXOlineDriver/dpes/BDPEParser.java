/*
 * Holds controller directories as read-only child components. The AddController action resolves an
 * ord, requires it to be a directory that contains a load.mdl file, and adds a
 * BControllerDirectory child built from that ord. The varargs constructor runs the same action for
 * each ord it is given. getDPESourceDirectories reads those children back keyed by their nav
 * names.
 */
package com.galterel.EXOlineDriver.dpes;

import com.galterel.EXOlineDriver.utils.GeneralUtils;

import java.util.HashMap;
import java.util.Map;

import javax.baja.file.BDirectory;
import javax.baja.file.BIDirectory;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *
 * Main component to hold DPE sources and parse them.
 */
@NiagaraType
@NiagaraAction
(
    name = "AddController",
    parameterType = "BOrd",
    defaultValue = "BOrd.make(\"file:^\")",
    facets = @Facet("BFacets.make(BFacets.TARGET_TYPE, BString.make(\"baja:IDirectory\"))")
)
public class BDPEParser extends BComponent {
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Action "AddController"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot:AddController
   * @see com.galterel.EXOlineDriver.dpes.BDPEParser#AddController
   */
  public static final Action AddController = newAction(0,BOrd.make("file:^"),BFacets.make("targetType",BString.make("baja:IDirectory")));
  
  /**
   * Invoke action on this component.
   * @see com.galterel.EXOlineDriver.dpes.BDPEParser#AddController
   */
  public void AddController(BOrd parameter) { invoke(AddController,parameter,null); }
  
  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDPEParser.class);
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////
  
  private final static BIcon icon = BIcon.std("script.png");
  
  ////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////
  
  public BDPEParser() {}

  // Ords are checked and added in the order given, and the first invalid one throws and aborts
  // construction.
  public BDPEParser(BOrd... sourceDirectories) {
    for (BOrd bord : sourceDirectories) {
      doAddController(bord);
    }
  }
  
  ////////////////////////////////////////////////////////////////
  // Icon
  ////////////////////////////////////////////////////////////////
  
  @Override
  public BIcon getIcon() { return icon; }

  ////////////////////////////////////////////////////////////////
  // Action Methods
  ////////////////////////////////////////////////////////////////
  
  public void doAddController(BOrd parameter) {
    // The ord is resolved on each get() call, and anything that is not a BDirectory fails with the
    // "not a valid directory" exception.
    if (parameter.get() instanceof BDirectory) {
      BIFile[] files = ((BDirectory)parameter.get()).listFiles();

      boolean valid = false;
      // Every entry is checked, and valid becomes true if any nav name equals load.mdl in any
      // letter case.
      for (BIFile file : files) {
        if (file.getNavName().toLowerCase().equals("load.mdl")) {
          valid = true;
        }
      }
      
      if (valid) { 
        BIDirectory directory = (BIDirectory) parameter.get();
        // The child slot is named after the directory, made a valid slot name, and is read-only.
        add(GeneralUtils.getComponentValidName(directory.getNavName()), new BControllerDirectory(parameter), Flags.READONLY);
      } else {
        throw new BajaRuntimeException("That is not a valid Controller directory. load.mdl file missing");
      }
    } else {
      throw new BajaRuntimeException("That is not a valid directory");
    }
  }
  
  ////////////////////////////////////////////////////////////////
  // Helper Methods
  ////////////////////////////////////////////////////////////////
  
  public Map<String, BControllerDirectory> getDPESourceDirectories() {
    Map<String, BControllerDirectory> folders = new HashMap<>(); 
    
    // Only dynamic slots whose type is exactly BControllerDirectory are collected. Children that
    // share a nav name leave only the last one in the map, and the HashMap has no fixed order.
    for (Property property : getDynamicPropertiesArray()) {
      if (property.getType().equals(BControllerDirectory.TYPE)) {
        BControllerDirectory directory = (BControllerDirectory) get(property);
        folders.put(directory.getNavName(), directory);
      }
    }
    
    return folders;
  }
}
